/*
 * Keeps one process-wide registry that maps a Class key to an INorsabexService. register,
 * getService and unregister are plain HashMap operations. The instance is created lazily by
 * double-checked locking on the volatile field. Registering the same class again replaces the
 * earlier service.
 */
package app.service4;

import com.vivo.assistant.flight.norsabex.manager.INorsabexService;

import java.util.HashMap;

public class NorsabexServiceManager {
    public HashMap<Class, INorsabexService> services = new HashMap();
    public static volatile NorsabexServiceManager instance = null;

    public static NorsabexServiceManager getInstance() {
        if (instance == null) {
            synchronized (NorsabexServiceManager.class) {
                if (instance == null) {
                    instance = new NorsabexServiceManager();
                }
            }
        }
        return instance;
    }

    public void register(Class clazz, INorsabexService service) {
        this.services.put(clazz, service);
    }

    public INorsabexService getService(Class clazz) {
        return this.services.get(clazz);
    }

    public void unregister(Class clazz) {
        this.services.remove(clazz);
    }
}
