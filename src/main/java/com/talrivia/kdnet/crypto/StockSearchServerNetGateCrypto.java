/*
 * Gateway crypto whose gateway_enc seed is transformed by SecurityUtils.quoteSearch.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class StockSearchServerNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.quoteSearch(wholeKey);
    }
}
