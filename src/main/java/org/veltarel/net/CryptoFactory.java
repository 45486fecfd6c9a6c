/*
 * Builds a CryptoProtocol from its class through the no-argument constructor, made accessible
 * first so a private one works too.
 */
package org.veltarel.net;

import java.lang.reflect.Constructor;

import org.veltarel.net.protocol.CryptoProtocol;

/**
 * Makes the crypto named by @CRYPTO; private constructors (GATECrypto) are opened for it.
 */
class CryptoFactory {
    static CryptoProtocol createCrypto(Class<? extends CryptoProtocol> cryptoClass) throws InstantiationException, IllegalAccessException {
        return ReflectCreator.create(cryptoClass);
    }

    static class ReflectCreator {
        static <T> T create(Class<T> clazz) throws InstantiationException, IllegalAccessException {
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
                // A missing constructor, or one that throws, surfaces as InstantiationException,
                // with the original exception kept as its cause.
                InstantiationException ie = new InstantiationException(clazz.getName());
                ie.initCause(e);
                throw ie;
            }
        }
    }
}
