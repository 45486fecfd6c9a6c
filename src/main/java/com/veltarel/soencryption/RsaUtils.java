package com.veltarel.soencryption;

/**
 * RSA encryption to a Base64 X.509 public key (block format of RsaEncryptor).
 */
public class RsaUtils {

    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        return RsaEncryptor.encrypt(data, publicKey);
    }
}
