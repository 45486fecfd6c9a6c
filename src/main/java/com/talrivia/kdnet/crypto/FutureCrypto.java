/*
 * BaseNetCrypto variant whose "x=" body comes from LegacyCrypto.encryptFutureBody.
 */
package com.talrivia.kdnet.crypto;

public class FutureCrypto extends BaseNetCrypto {

    @Override
    protected String encryptBody(byte[] params) {
        return com.LegacyCrypto.encryptFutureBody(params);
    }
}
