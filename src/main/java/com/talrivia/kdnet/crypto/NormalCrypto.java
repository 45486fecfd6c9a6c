/*
 * Default "x=" body cipher, LegacyCrypto.encryptNormalBody; BOCCrypto overrides it.
 */
package com.talrivia.kdnet.crypto;

public class NormalCrypto extends BaseNetCrypto {

    @Override
    protected String encryptBody(byte[] params) {
        return com.LegacyCrypto.encryptNormalBody(params);
    }
}
