/*
 * Dalvik class loader reading classes from a dex path; loadClass passes each lookup unchanged to
 * DexClassLoader and returns its result.
 */
package cn.com.xy.sms.sdk.dex;

import dalvik.system.DexClassLoader;

public class MyDexClassLoader extends DexClassLoader {

    public MyDexClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        Class<?> cl = super.loadClass(name);
        return cl;
    }
}
