/*
 * Instantiates classes from a list of names by reflection and returns the built objects in input
 * order. A name whose class is missing or cannot be built is dropped without notice, so the result
 * can be shorter than the input.
 */
package com.vivo.assistant.baseapp.frame;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LoadClassHelp<T> {
    public LoadClassHelp() {
    }

    public List<T> loadClass(Context context, List<String> cls) {
        Constructor constructor;
        List<T> list = new ArrayList<>();
        Iterator it = cls.iterator();
        while (true) {
            if (it.hasNext()) {
                String className = (String) it.next();
                Class loadClass = loadClass(className);
                if (loadClass == null) {
                    continue;
                } else {
                    try {
                        // getConstructor sees only a public constructor taking exactly one
                        // Context; if none exists or it throws, the no-argument constructor is
                        // tried next.
                        constructor = loadClass.getConstructor(new Class[]{Context.class});
                        constructor.setAccessible(true);
                        list.add((T) constructor.newInstance(new Object[]{context}));
                    } catch (Exception e) {
                        try {
                            list.add((T) loadClass.newInstance());
                        } catch (IllegalAccessException | InstantiationException e2) {
                        }
                    }
                }
            } else { // it.hasNext()== false
                break;
            }
        }
        return list;
    }

    /**
     * Returns null instead of throwing when the name is unknown, which makes the caller skip it.
     */
    private static Class loadClass(String cName) {

        try {
            return Class.forName(cName);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
