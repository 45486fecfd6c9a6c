/*
 * Gateway crypto whose gateway_enc seed goes through SecurityUtils.clusteringSearch before Base64.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class ClusteringSearchServerNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.clusteringSearch(wholeKey);
    }
}
