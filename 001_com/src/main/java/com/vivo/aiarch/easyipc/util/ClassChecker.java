package com.vivo.aiarch.easyipc.util;

/**
 * Checks the types handed to the library before any connection is made.
 */
public final class ClassChecker {
    private ClassChecker() {
    }

    /**
     * Remote proxies are java.lang.reflect.Proxy instances, so only interfaces can be served.
     */
    public static void checkInterface(Class<?> clz) {
        if (clz == null) {
            throw new IllegalArgumentException("interface class must not be null");
        }
        if (!clz.isInterface()) {
            throw new IllegalArgumentException(clz.getName() + " is not an interface");
        }
    }
}
