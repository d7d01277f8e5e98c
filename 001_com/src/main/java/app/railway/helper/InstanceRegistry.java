/*
 * Keeps at most one Component per Component class in a static map that is created on the first
 * put. get, put and remove synchronize on the class, and a null class or object is ignored.
 */
package app.railway.helper;

import train.sdk.api.Component;

import java.util.HashMap;
import java.util.Map;

public class InstanceRegistry {
    public static Map<Class<? extends Component>, Component> instances;

    public static synchronized Component get(Class<? extends Component> cls) {
        // Returns null until something has been put for that class.
        return cls != null && instances != null ? (Component) instances.get(cls) : null;
    }

    public static synchronized void put(Class<? extends Component> cls, Component obj) {
        if (cls != null && obj != null) {
            if (instances == null) {
                instances = new HashMap();
            }

            instances.put(cls, obj);
        }
    }

    public static synchronized void remove(Class<? extends Component> cls) {
        if (cls != null && instances != null) {
            instances.remove(cls);
        }
    }
}
