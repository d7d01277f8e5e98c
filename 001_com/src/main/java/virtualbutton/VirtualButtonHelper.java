package virtualbutton;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

/**
 * Whether the phone's virtual-button app is there for car mode: supported when the app offers the
 * manager service that the car-mode float window binds to, enabled when the app is moreover not
 * switched off.
 */
public class VirtualButtonHelper {
    private static final String PACKAGE = "com.vivo.virtualbutton";
    private static final String SERVICE_ACTION = "com.vivo.virtualbutton.service.VirtualButtonManagerService";

    private VirtualButtonHelper() {
    }

    public static boolean isVirtualButtonSupported() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        Intent intent = new Intent(SERVICE_ACTION).setPackage(PACKAGE);
        try {
            return context.getPackageManager().resolveService(intent, 0) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isVirtualButtonEnabled() {
        if (!isVirtualButtonSupported()) {
            return false;
        }
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(PACKAGE);
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
