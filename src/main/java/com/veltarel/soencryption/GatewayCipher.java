package com.veltarel.soencryption;

/**
 * AES cipher of one gateway request: encrypts the body and decrypts the reply with the same key and IV.
 */
public interface GatewayCipher {

    /** Returns null if encryption fails. */
    byte[] encrypt(byte[] data);

    /** Decrypts the raw reply bytes, gunzipping the plain text when compressed is set. */
    String decrypt(byte[] data, boolean compressed) throws Exception;
}
