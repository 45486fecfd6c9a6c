/*
 * Gateway crypto whose seed is transformed by SecurityUtils.service.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class ServiceNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.service(wholeKey);
    }
}
