package com.veltarel.soencryption;

import java.nio.charset.StandardCharsets;

/**
 * The prefs codec: encrypt encrypts a stored value (AES with a key derived by MD5 from the key table's
 * default key, random IV, Base64), decrypt turns it back. A value that was stored plain is returned as is.
 */
public class EncryptionUtil {

    private static String prefsKey() throws Exception {
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(com.android.volley.b.a.getBytes(StandardCharsets.UTF_8));
        return ByteEncoder.encode(md5).substring(0, 16);
    }

    public static String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            return ResponseCipher.encrypt(prefsKey(), value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("prefs value could not be encrypted", e);
        }
    }

    public static String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new ResponseCipher(prefsKey()).decrypt(value);
        } catch (Exception e) {
            return value;
        }
    }
}
