/*
 * Process-wide map from a RailwayService class to the one instance stored for it, created lazily
 * on the first put; every accessor shares one class lock.
 */
package railway.helper;

import datacallback.RailwayService;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务注册表
 */
public class ServiceRegistry {
    /**
     * Null until the first successful putService; get and remove treat null as empty.
     */
    public static Map<Class<? extends RailwayService>, RailwayService> services;

    /**
     * 获取服务
     */
    public synchronized static RailwayService getService(Class<? extends RailwayService> key) {
        if (key == null || services == null) {
            return null;
        }
        return services.get(key);
    }

    /**
     * 存入服务
     */
    public synchronized static void putService(Class<? extends RailwayService> key, RailwayService value) {
        // A null key or value is ignored. A second put for the same class replaces the earlier
        // instance.
        if (key == null || value == null) {
            return;
        }
        if (services == null) {
            services = new HashMap<>();
        }
        services.put(key, value);
    }

    /**
     * 移除服务
     */
    public synchronized static void removeService(Class<? extends RailwayService> key) {
        if (key == null || services == null) {
            return;
        }
        services.remove(key);
    }

}
