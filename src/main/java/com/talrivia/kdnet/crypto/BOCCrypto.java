/*
 * NormalCrypto variant whose "x=" body is encrypted by LegacyCrypto.encryptBocBody.
 */
package com.talrivia.kdnet.crypto;

public class BOCCrypto extends NormalCrypto {

    @Override
    protected String encryptBody(byte[] params) {
        return com.LegacyCrypto.encryptBocBody(params);
    }
}
