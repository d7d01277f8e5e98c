package calnevex;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public class NotificationListenerProxy {

    public final Object target;

    public NotificationListenerProxy(Object target) {
        this.target = target;
    }

    public static final ReflectTarget listenerClass = ReflectTarget.wrap("android.service.notification.NotificationListenerService");

    /**
     * currentUser is boxed into the argument array and unboxed by reflection to match the int
     * parameter. Failures are only logged; the RemoteException of the system call is declared for
     * callers, as the call is made reflectively.
     */
    public void registerSystemService(Context context, ComponentName componentName, int currentUser) throws RemoteException {
        listenerClass.invokeMethod(target, "registerAsSystemService", new Class[]{Context.class, ComponentName.class, int.class}, new Object[]{context, componentName, currentUser});
    }

    public void unregisterSystemService() throws RemoteException {
        listenerClass.invokeNoArg(target, "unregisterAsSystemService");
    }
}
