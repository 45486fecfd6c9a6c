/*
 * BaseNetCrypto variant encrypting the "x=" body with LegacyCrypto.encryptIcbcBody.
 */
package com.talrivia.kdnet.crypto;

public class ICBCCrypto extends BaseNetCrypto {

    @Override
    protected String encryptBody(byte[] params) {
        return com.LegacyCrypto.encryptIcbcBody(params);
    }
}
