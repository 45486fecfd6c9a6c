/*
 * BaseNetCrypto variant whose "x=" body comes from LegacyCrypto.encryptPfBody.
 */
package com.talrivia.kdnet.crypto;

public class PFCrypto extends BaseNetCrypto {

    @Override
    protected String encryptBody(byte[] params) {
        return com.LegacyCrypto.encryptPfBody(params);
    }
}
