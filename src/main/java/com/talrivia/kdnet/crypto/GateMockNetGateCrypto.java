/*
 * Same seed transform as MockServerNetGateCrypto: LegacyCrypto.encryptMockServerKey.
 */
package com.talrivia.kdnet.crypto;

public class GateMockNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return com.LegacyCrypto.encryptMockServerKey(wholeKey);
    }
}
