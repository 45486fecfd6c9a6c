/*
 * Gateway crypto using SecurityUtils.rsaEncryptS, as encryptPayload does for code 369.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class TalentNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.rsaEncryptS(wholeKey);
    }
}
