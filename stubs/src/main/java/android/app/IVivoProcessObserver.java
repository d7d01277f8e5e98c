// Stand-in for android.app.IVivoProcessObserver: the phone maker's framework addition to android.* (not in the public Android API).
// The binder interface a process observer implements; the system side that calls it is not on this platform.
package android.app;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IVivoProcessObserver extends IInterface {

    void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities, String packageName,
            String componentName, ComponentName component);

    void onProcessDied(int pid, int uid, String processName, String packageName);

    void onForegroundServicesChanged(int pid, int uid, int serviceTypes, String processName, String packageName);

    void onProcessCreated(int pid, int processUid, String processName, String packageName);

    abstract class Stub extends Binder implements IVivoProcessObserver {

        private static final String DESCRIPTOR = "android.app.IVivoProcessObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
