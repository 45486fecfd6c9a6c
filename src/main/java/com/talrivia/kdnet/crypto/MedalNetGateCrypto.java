/*
 * Gateway crypto whose seed is transformed by SecurityUtils.medalRSA.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class MedalNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.medalRSA(wholeKey);
    }
}
