/*
 * Gateway crypto whose gateway_enc seed is transformed by SecurityUtils.rsaEncryptT.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class PortfolioNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.rsaEncryptT(wholeKey);
    }
}
