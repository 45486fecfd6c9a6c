package com;

import android.content.Context;

import com.android.volley.b;
import com.veltarel.soencryption.AesUtils;
import com.veltarel.soencryption.ByteEncoder;
import com.veltarel.soencryption.RsaEncryptor;

import java.net.URLEncoder;
import java.security.PublicKey;

/**
 * Request encryption of the x=&lt;cipher&gt; protocols and of the gateway key seeds: RSA to the server's
 * public key from the key table. Bodies come out as URL-encoded Base64 text, ready for "x=". The reply key
 * (encript_key) is a random 16-char AES key that travels inside the encrypted body.
 */
public class LegacyCrypto {

    private static volatile PublicKey serverKey;
    private static volatile String encryptKey;

    /** Reads the server key from the key table; fails if the table holds no usable key. */
    public static synchronized void load() {
        if (serverKey == null) {
            try {
                serverKey = RsaEncryptor.publicKey(b.d);
            } catch (Exception e) {
                throw new IllegalStateException("server key unusable", e);
            }
        }
    }

    /** Makes the reply key of this app run. */
    public static void init(Context context) {
        load();
        encryptKey = generateEncryptionKey();
    }

    public static String getEncryptKey() {
        if (encryptKey == null) {
            encryptKey = generateEncryptionKey();
        }
        return encryptKey;
    }

    public static String generateEncryptionKey() {
        return new AesUtils().getKey();
    }

    private static byte[] rsa(byte[] data) {
        load();
        try {
            return RsaEncryptor.encrypt(data, serverKey);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    private static String body(byte[] data) {
        try {
            return URLEncoder.encode(ByteEncoder.encode(rsa(data)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encrypt357(byte[] data) {
        return body(data);
    }

    public static String encrypt358(byte[] data) {
        return body(data);
    }

    public static String encrypt360(byte[] data) {
        return body(data);
    }

    public static String encrypt361(byte[] data) {
        return body(data);
    }

    public static String encrypt362(byte[] data) {
        return body(data);
    }

    public static String encrypt363(byte[] data) {
        return body(data);
    }

    public static String encryptNormalBody(byte[] data) {
        return body(data);
    }

    public static String encryptBocBody(byte[] data) {
        return body(data);
    }

    public static String encryptIcbcBody(byte[] data) {
        return body(data);
    }

    public static String encryptPfBody(byte[] data) {
        return body(data);
    }

    public static String encryptFutureBody(byte[] data) {
        return body(data);
    }

    public static byte[] encryptBaseServerKey(byte[] wholeKey) {
        return rsa(wholeKey);
    }

    public static byte[] encryptMockServerKey(byte[] wholeKey) {
        return rsa(wholeKey);
    }

    public static byte[] encryptDataServerKey(byte[] wholeKey) {
        return rsa(wholeKey);
    }

    public static byte[] encryptPayServerKey(byte[] wholeKey) {
        return rsa(wholeKey);
    }
}
