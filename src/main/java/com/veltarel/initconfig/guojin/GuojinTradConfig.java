/*
 * Plain data model holding a url, key, secret_key and three channel fields, all strings that stay
 * null until assigned.
 */
package com.veltarel.initconfig.guojin;

import com.privovex.kdcoremodel.BaseModel;

public class GuojinTradConfig extends BaseModel{

    public String url;
    public String key;
    public String secret_key;
    public String channel_id;
    public String channelType;
    public String XH5ChannelNo;
}
