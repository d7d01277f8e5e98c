package locator;

import com.vivo.a.d.ServiceHandle;
import com.vivo.assistant.train.sydeto.init.ISydeToService;

import railway.service.ServiceRegistry;

/**
 * Finds the railway module's services (storage, UI) that RailwayInit registered with the
 * ServiceRegistry; null for a service not registered.
 */
public final class ServiceLocator {
    private static volatile ServiceLocator sInstance;

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        if (sInstance == null) {
            synchronized (ServiceLocator.class) {
                if (sInstance == null) {
                    sInstance = new ServiceLocator();
                }
            }
        }
        return sInstance;
    }

    public ISydeToService get(Class<?> type) {
        return ServiceRegistry.getInstance().get(type);
    }

    public ISydeToService getService(Class<?> type) {
        return get(type);
    }

    /**
     * The system's window manager service (rotation watching ...).
     */
    public static ServiceHandle getWindowManager() {
        return ServiceHandle.of("window", "android.view.IWindowManager");
    }
}
