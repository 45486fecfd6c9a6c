/*
 * Gateway crypto using LegacyCrypto.encryptBaseServerKey, as encryptPayload does for code 364.
 */
package com.talrivia.kdnet.crypto;

public class BaseServerNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return com.LegacyCrypto.encryptBaseServerKey(wholeKey);
    }
}
