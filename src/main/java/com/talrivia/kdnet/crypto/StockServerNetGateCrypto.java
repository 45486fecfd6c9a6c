/*
 * Gateway crypto whose seed is transformed by SecurityUtils.stockRSA.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class StockServerNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.stockRSA(wholeKey);
    }
}
