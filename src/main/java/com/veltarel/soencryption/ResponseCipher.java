package com.veltarel.soencryption;

import com.android.volley.b;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Decrypts a text reply: Base64 of a 16-byte IV followed by AES-128/CBC/PKCS5 cipher text, made with the
 * key the request sent (or the key table's default key). The plain text is gunzipped when asked.
 */
public class ResponseCipher {
    private final String key;

    public ResponseCipher() {
        this(b.a);
    }

    public ResponseCipher(String key) {
        this.key = key;
    }

    public String decrypt(String data) throws Exception {
        return decrypt(data, false);
    }

    public String decrypt(String data, boolean unGzip) throws Exception {
        byte[] all = ByteEncoder.decode(data.trim());
        if (all.length <= 16) {
            throw new IllegalArgumentException("reply too short to decrypt");
        }
        byte[] plain = AesUtils.cbc(Cipher.DECRYPT_MODE, key.getBytes(StandardCharsets.UTF_8),
                Arrays.copyOf(all, 16), Arrays.copyOfRange(all, 16, all.length));
        return new String(unGzip ? AesUtils.gunzip(plain) : plain, StandardCharsets.UTF_8);
    }

    /** The inverse of decrypt(data): a fresh random IV, then Base64(IV + cipher text). */
    static String encrypt(String key, byte[] data) throws Exception {
        byte[] iv = AesUtils.randomBytes(16);
        byte[] cipherText = AesUtils.cbc(Cipher.ENCRYPT_MODE, key.getBytes(StandardCharsets.UTF_8), iv, data);
        byte[] all = Arrays.copyOf(iv, 16 + cipherText.length);
        System.arraycopy(cipherText, 0, all, 16, cipherText.length);
        return ByteEncoder.encode(all);
    }
}
