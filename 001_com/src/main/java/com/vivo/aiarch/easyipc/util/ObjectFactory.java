package com.vivo.aiarch.easyipc.util;

import com.vivo.aiarch.easyipc.IObjectFactory;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Factory built from a class: a concrete class is created with its no-argument constructor, an
 * interface through the implementation that ServiceLoader finds for it. The object is created
 * once, on first use.
 */
public class ObjectFactory<T> implements IObjectFactory<T> {
    private final Class<T> clz;
    private volatile T instance;

    public ObjectFactory(Class<T> clz) {
        this.clz = clz;
    }

    @Override
    public T getInstance() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = create();
                    instance = result;
                }
            }
        }
        return result;
    }

    private T create() {
        if (!clz.isInterface() && !java.lang.reflect.Modifier.isAbstract(clz.getModifiers())) {
            try {
                java.lang.reflect.Constructor<T> constructor = clz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + clz.getName(), e);
            }
        }
        Iterator<T> it = ServiceLoader.load(clz, clz.getClassLoader()).iterator();
        if (it.hasNext()) {
            return it.next();
        }
        throw new IllegalStateException("no implementation found for " + clz.getName());
    }
}
