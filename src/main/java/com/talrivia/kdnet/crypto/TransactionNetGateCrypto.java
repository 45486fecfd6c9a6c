/*
 * Gateway crypto using SecurityUtils.rsaEncryptP, as encryptPayload does for code 368.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class TransactionNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.rsaEncryptP(wholeKey);
    }
}
