/*
 * Top-level data of the startup response: config, bottom tabs, explore entries, domain-to-IP pairs
 * and overlapping app entries.
 */
package com.veltarel.initconfig;

import com.privovex.kdcoremodel.BaseModel;

import java.util.ArrayList;

/**
 * 初始化接口返回的结构体
 */
public class InitModule extends BaseModel {
    public ConfModule conf;   //配置
    public ArrayList<TabModule> tabs;  //标签页
    public ArrayList<ExplorerItemModule> explores;   //explore页面的样式
    public ArrayList<HttpDnsModule> httpDns;  //初始化的IP地址接口
    public ArrayList<OverlapAppBean> overlap_apps;  //重叠App列表
}
