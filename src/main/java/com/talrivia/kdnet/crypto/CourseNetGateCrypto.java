/*
 * Gateway crypto whose seed is transformed by SecurityUtils.courseRSA.
 */
package com.talrivia.kdnet.crypto;

import app.security.SecurityUtils;

public class CourseNetGateCrypto extends BaseNetGateCrypto {

    @Override
    byte[] encryptVector(byte[] wholeKey) {
        return SecurityUtils.courseRSA(wholeKey);
    }
}
