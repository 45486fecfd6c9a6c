/*
 * Encrypts the gateway seed with RsaUtils.encryptByPublicKey, using the public key string embedded
 * in encrypt.
 */
package com.talrivia.kdnet.crypto;

import com.veltarel.soencryption.RsaUtils;

public class USerOwnGoldServerNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return encrypt(wholeKey);
    }

    public static byte[] encrypt(byte[] wholeKey) {
        // Any failure is printed and leaves this empty array, which Base64 turns into an empty
        // gateway_enc.
        byte[] encrypted = new byte[0];
        try {
            encrypted = RsaUtils.encryptByPublicKey(wholeKey, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKRQzQt0PxN3W59U/srsR7VWswbG/geRJ5n4JFPXpPBoX2MlsaHjwV7lX7BQ8/2ZKbddVaxYIBsoY/BgrHLi1HsCAwEAAQ==");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }
}
