/*
 * Gateway crypto using LegacyCrypto.encryptMockServerKey, as encryptPayload does for code 365.
 */
package com.talrivia.kdnet.crypto;

public class MockServerNetGateCrypto extends BaseNetGateCrypto {


    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return com.LegacyCrypto.encryptMockServerKey(wholeKey);
    }
}
