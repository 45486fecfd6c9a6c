/*
 * Builds the response serializer class named by a service's @SERIALIZE through
 * CryptoFactory.ReflectCreator, passing its reflection exceptions straight to the caller.
 */
package org.veltarel.net;

import org.veltarel.net.protocol.ResponseSerializeProtocol;

/**
 * Makes the serializer named by @SERIALIZE.
 */
class SerializeFactory {
    static ResponseSerializeProtocol createSerialize(Class<? extends ResponseSerializeProtocol> serializeClass) throws InstantiationException, IllegalAccessException {
        return CryptoFactory.ReflectCreator.create(serializeClass);
    }
}
