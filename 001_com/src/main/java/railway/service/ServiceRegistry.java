package railway.service;

import com.vivo.assistant.train.sydeto.init.ISydeToService;

import java.util.HashMap;

public class ServiceRegistry {
    public static volatile ServiceRegistry instance;
    public HashMap<Class, ISydeToService> services = new HashMap<>();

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
    public void register(Class cls, ISydeToService service) {
        services.put(cls,service);
    }

    public ISydeToService get(Class cls) {
        return services.get(cls);
    }

    public void unregister(Class cls) {
        services.remove(cls);
    }
}
