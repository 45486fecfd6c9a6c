/*
 * Gateway crypto using LegacyCrypto.encryptPayServerKey, the same routine as encryptPayload's
 * matching branch.
 */
package com.talrivia.kdnet.crypto;

// 支付编码 367
public class PayServerNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return com.LegacyCrypto.encryptPayServerKey(wholeKey);
    }
}
