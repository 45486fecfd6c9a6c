package com.talrivia.kdnet.event;

// Android安全 签失败事件
public class SignErrorEvent {
}
