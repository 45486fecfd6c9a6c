package com.veltarel.soencryption;

/**
 * Reply decryption of the x=&lt;cipher&gt; protocols: same format as ResponseCipher, with the key the
 * request carried as encript_key.
 */
public class StringDecryptor extends ResponseCipher {

    public StringDecryptor(String key) {
        super(key);
    }
}
