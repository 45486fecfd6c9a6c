package org.veltarel.resource.dialog.result;

/**
 * activity 的 onActivityResult 结果，通过事件分发给需要处理的地方
 */
public class ActivityResultEvent {

    /**
     * Has no fields; receiving it only signals an OK result for request 1111.
     */
    public ActivityResultEvent() {
    }
}
