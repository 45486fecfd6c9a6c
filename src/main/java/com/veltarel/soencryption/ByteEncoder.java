package com.veltarel.soencryption;

import java.util.Base64;

/**
 * Bytes to text and back: standard Base64 without line breaks.
 */
public class ByteEncoder {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
