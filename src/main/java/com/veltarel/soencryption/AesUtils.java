/*
 * Gives each instance its own random 16-character key and IV from 62 ASCII letters and digits, so
 * their UTF-8 bytes are exactly 16, the AES-128 key and block size. encrypt and decrypt run
 * AES/CBC/PKCS5 with that pair, so a reply must be decrypted by the same object that encrypted its
 * request. The static helpers are package-visible for classes that supply their own keys and IVs.
 */
package com.veltarel.soencryption;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5 with a random 16-char key and IV made for each instance. The key and IV go to the
 * server RSA-encrypted (key + IV), so it can decrypt the body and encrypt its reply with them.
 */
public class AesUtils implements GatewayCipher {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One shared SecureRandom serves all instances and helpers.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String key = randomText(16);
    private final String iv = randomText(16);

    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        try {
            return cbc(Cipher.ENCRYPT_MODE, key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8), data);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure returns null, as GatewayCipher states, while decrypt lets its exceptions
            // propagate.
            return null;
        }
    }

    @Override
    public String decrypt(byte[] data, boolean compressed) throws Exception {
        byte[] plain = cbc(Cipher.DECRYPT_MODE, key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8), data);
        // Gunzips before UTF-8 decoding when compressed is set; input that is not gzip then fails
        // with an IOException.
        return new String(compressed ? gunzip(plain) : plain, StandardCharsets.UTF_8);
    }

    static String randomText(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is uniform over the 62, so 16 of them carry about 95 bits, fewer than
            // 16 random bytes.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    static byte[] cbc(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        // A new Cipher per call, so the helpers share no cipher state between threads.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
