/*
 * Gateway crypto that transforms the gateway_enc seed with SecurityUtils.arbitrageRSA.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class ArbitrageNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.arbitrageRSA(wholeKey);
    }
}
