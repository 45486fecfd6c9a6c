/*
 * Turns service interfaces into dynamic proxies. Each call on a proxy is routed to a
 * GServiceMethod built once per Method from its annotations, cached, and invoked with the call's
 * arguments. With validateEagerly set before createServiceProxy, every declared method is parsed
 * when the proxy is created rather than on first call.
 */
package org.veltarel.net;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ServiceProxyFactory {
    private boolean validateEagerly;
    private final Map<Method, GServiceMethod<?>> serviceMethodCache = new ConcurrentHashMap<>();

    public <T> T createServiceProxy(final Class<T> service) {
        // Eager parsing applies only to interfaces; Proxy.newProxyInstance itself throws
        // IllegalArgumentException for a non-interface.
        if (validServiceInterface(service) && validateEagerly) {
            preDealService(service);
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[]{service}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // If the method is a method from Object then defer to normal invocation.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }

                        GServiceMethod<?> serviceMethod = loadServiceMethod(method);
                        return serviceMethod.invoke(args);
                    }
                });
    }

    private void preDealService(Class service) {
        Method[] methods = service.getDeclaredMethods();
        for (Method method : methods) {
            loadServiceMethod(method);
        }
    }

    private GServiceMethod<?> loadServiceMethod(Method method) {
        GServiceMethod<?> gServiceMethod = serviceMethodCache.get(method);
        // Two threads missing the cache at the same moment can both parse the method; the later
        // put replaces the earlier entry.
        if (gServiceMethod == null) {
            gServiceMethod = GServiceMethod.parserAnnotation(method);
            synchronized (serviceMethodCache) {
                serviceMethodCache.put(method, gServiceMethod);
            }
        }

        return gServiceMethod;
    }

    private boolean validServiceInterface(Class service) {
        return service.isInterface();
    }

    public void validateEagerly(boolean validateEagerly) {
        this.validateEagerly = validateEagerly;
    }
}
