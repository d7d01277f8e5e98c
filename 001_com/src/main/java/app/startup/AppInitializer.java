/*
 * Fills the static DeviceInfo2 fields from SystemUtil2 and the package's version code. init uses
 * double-checked locking on the volatile instance, so the constructor runs only while instance is
 * still null; later calls do nothing, even with another Application.
 */
package app.startup;

import android.app.Application;

import com.vivo.VivoAssistantApplication;

import app.calendar2.ComponentUtils;
import app.log3.SystemUtil2;
import app.util4.DeviceInfo2;

public class AppInitializer {

    public static volatile AppInitializer instance;
    public AppInitializer(Application application) {
        DeviceInfo2.model = SystemUtil2.getPhoneModel();
        DeviceInfo2.productId = SystemUtil2.getRawInternetName();
        DeviceInfo2.systemVersion = SystemUtil2.getDeviceSerial();
        DeviceInfo2.appVersion = ComponentUtils.getVersionCode(application, application.getPackageName())+"";
    }

    public static void init(Application application) {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    // Because instance is volatile, other threads that see it non-null also see
                    // the DeviceInfo2 values written by the constructor.
                    instance = new AppInitializer(application);
                }
            }
        }
    }

    /** As init(Application), with the app's own Application. */
    public static void init() {
        init(VivoAssistantApplication.getAppFrameApplication());
    }
}
