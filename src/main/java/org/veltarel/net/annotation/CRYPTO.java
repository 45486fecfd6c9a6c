package org.veltarel.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.veltarel.net.protocol.CryptoProtocol;

/**
 * Crypto protocol of a service interface; DefaultCrypto when absent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CRYPTO {
    Class<? extends CryptoProtocol> value();
}
