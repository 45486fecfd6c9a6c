package org.ellalix.prefs;

/**
 * Two-way text codec for stored preference values: decrypt(encrypt(v)) gives v back.
 */
public interface StringCodec {
    String encrypt(String value);

    String decrypt(String value);
}
