package com.veltarel.soencryption;

import com.android.volley.b;

/**
 * Encrypts data for the server: RSA to the key table's server key, as Base64 text.
 */
public class DataEncryptor {

    public String encrypt(byte[] data) throws Exception {
        return ByteEncoder.encode(RsaEncryptor.encrypt(data, b.d));
    }
}
