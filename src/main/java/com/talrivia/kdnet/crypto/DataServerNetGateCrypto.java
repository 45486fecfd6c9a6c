/*
 * Gateway crypto using LegacyCrypto.encryptDataServerKey, matching encryptPayload's code 366
 * branch.
 */
package com.talrivia.kdnet.crypto;

public class DataServerNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return com.LegacyCrypto.encryptDataServerKey(wholeKey);
    }
}
