/*
 * Gateway crypto whose gateway_enc seed is transformed by SecurityUtils.StockData.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class StockDataServerNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.StockData(wholeKey);
    }
}
