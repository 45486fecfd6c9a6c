/*
 * Pairs a domain name with an IP address from the startup response.
 */
package com.veltarel.initconfig;

import com.privovex.kdcoremodel.BaseModel;

public class HttpDnsModule extends BaseModel  {
    public String domain;
    public String ip;
}
