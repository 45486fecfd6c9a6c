/*
 * Gateway crypto whose seed is transformed by SecurityUtils.videoRSA.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class VideoNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.videoRSA(wholeKey);
    }
}
