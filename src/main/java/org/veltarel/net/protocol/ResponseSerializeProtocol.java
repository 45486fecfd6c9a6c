package org.veltarel.net.protocol;

import java.lang.reflect.Type;

/**
 * Turns the decoded reply text into the service method's response type.
 */
public interface ResponseSerializeProtocol {
    <T> T fromJson(Type type, String originResponse);
}
