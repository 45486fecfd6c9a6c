/*
 * Uses the BaseNetCrypto "x=" flow, with SecurityUtils.encryptUrlN as the body cipher.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class MT4NetGateCrypto extends BaseNetCrypto {


    @Override
    protected String encryptBody(byte[] params) {
     return  SecurityUtils.encryptUrlN(params);
    }
}
