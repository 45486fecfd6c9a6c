package org.veltarel.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.veltarel.net.protocol.ResponseSerializeProtocol;

/**
 * Response serializer of a service interface; GsonSerializeImpl when absent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SERIALIZE {
    Class<? extends ResponseSerializeProtocol> value();
}
