/*
 * Keeps one process-wide registry that maps an interface type to the object registered for it. The
 * single instance is held in the nested InstanceHolder and reached through getInstance. register
 * works out the key with getInterfaceClass, which tests each directly implemented interface with
 * the recursive implementsInterface. getContextInterface later looks the object up by that same
 * interface class.
 */
package com.vivo.assistant.baseapp;

import java.util.HashMap;
import java.util.Map;

public class ContextInterfaceManager {

    public interface IContextInterface {
    }

    public static class InstanceHolder {
        public static ContextInterfaceManager instance = new ContextInterfaceManager();

        public static ContextInterfaceManager getInstance() {
            return instance;
        }
    }

    public static ContextInterfaceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public Map<Class<? extends IContextInterface>, IContextInterface> interfaces = new HashMap<>();

    public <T extends IContextInterface> T getContextInterface(Class<T> cls) {
        // Returns null when nothing was registered under cls; the cast is unchecked.
        return (T) interfaces.get(cls);
    }

    // Finds the first directly implemented interface that derives from IContextInterface
    public final Class<? extends IContextInterface> getInterfaceClass(IContextInterface anInterface) {
        // Only the concrete class's own interfaces are checked, not those inherited from
        // superclasses. Example: Impl implements Runnable and IFoo, where IFoo extends
        // IContextInterface. Runnable fails the test and IFoo passes, so IFoo becomes the key.
        Class<?>[] interfaces = anInterface.getClass().getInterfaces();
        for (Class<?> cls : interfaces) {
            if (implementsInterface(cls, IContextInterface.class)) {
                return (Class<? extends IContextInterface>) cls;
            }
        }
        // Reached when no direct interface qualifies, so all such objects share this one key.
        return IContextInterface.class;
    }

    public final boolean implementsInterface(Class<?> inter, Class<?> target) {
        if (inter == target) {
            return true;
        }
        if (inter == null) {
            return false;
        }

        Class<?>[] interfaces = inter.getInterfaces();
        if (interfaces.length == 0) {
            return false;
        }

        for (Class<?> faces : interfaces) {
            if(implementsInterface(faces,target)){
                return true;
            }
        }

        return false;
    }

    public <T extends IContextInterface> void register(T anInterface) {
        // A later object with the same key replaces the earlier one in the map.
        interfaces.put(getInterfaceClass(anInterface), anInterface);
    }
}
