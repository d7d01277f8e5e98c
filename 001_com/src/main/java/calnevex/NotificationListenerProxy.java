package calnevex;

import android.content.ComponentName;
import android.content.Context;

public class NotificationListenerProxy {

    public final Object target;

    public NotificationListenerProxy(Object target) {
        this.target = target;
    }

    public static final ReflectTarget listenerClass = ReflectTarget.wrap("android.service.notification.NotificationListenerService");

    /**
     * currentUser is boxed into the argument array and unboxed by reflection to match the int
     * parameter. Failures are only logged.
     */
    public void registerSystemService(Context context, ComponentName componentName, int currentUser) {
        listenerClass.invokeMethod(target, "registerAsSystemService", new Class[]{Context.class, ComponentName.class, int.class}, new Object[]{context, componentName, currentUser});
    }

    public void unregisterSystemService() {
        listenerClass.invokeNoArg(target, "unregisterAsSystemService");
    }
}
