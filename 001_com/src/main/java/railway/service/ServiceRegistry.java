package railway.service;

import java.util.HashMap;

public class ServiceRegistry {
    public static volatile ServiceRegistry instance;
    // Both railway SDK copies register here: ISydeToService and IRailwayService implementations.
    public HashMap<Class, Object> services = new HashMap<>();

    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * A second register under the same class replaces the first; get returns null for a class
     * never registered or since unregistered.
     */
    public void register(Class cls, Object service) {
        services.put(cls,service);
    }

    /**
     * The service registered under the interface, as the caller's type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<?> cls) {
        return (T) services.get(cls);
    }

    public void unregister(Class cls) {
        services.remove(cls);
    }
}
