/*
 * Static helpers with no shared state: a connectivity check that combines mobile and Wi-Fi status
 * read from the SDK's application context, a reflective call that adds a private flag to a window,
 * and a filter that keeps only ASCII letters and digits in a string.
 */
package app.util2;

import android.view.Window;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

import app.log3.JoviLog;
import app.log3.NetUtils;
import app.service2.SdkServiceRegistry;

public class FillScheduleUtils {
    public static boolean isNetworkConnected() {
        boolean isNetConnect = NetUtils.isMonetConnected(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        boolean isWifiConnect = NetUtils.isWifiConnected(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("isNetConnect = ");
        stringBuilder.append(isNetConnect);
        stringBuilder.append(",isWifiConnect = ");
        stringBuilder.append(isWifiConnect);
        JoviLog.debug("FillScheduleUtils", stringBuilder.toString());
        // Returns true if either check reports a connection; false only when both are false.
        if (!isNetConnect && !isWifiConnect) {
            return false;
        }
        return true;
    }

    // Calls the hidden Window.addPrivateFlags via reflection.
    public static void setPrivateFlags(Window window) {
        try {
            // If the method cannot be found or invoked, the exception is caught below and only
            // logged, so the window is left unchanged.
            Method method = window.getClass().getMethod("addPrivateFlags", new Class[]{Integer.TYPE});
            if (method != null) {
                method.setAccessible(true);
                method.invoke(window, new Object[]{Integer.valueOf(4194304)});
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FillScheduleUtils", "setPrivateFlags error", e);
        }
    }

    public static String stripNonAlphanumeric(String str) {
        // Removes every character outside A-Z, a-z and 0-9, e.g. "AB-12 c" becomes "AB12c".
        return Pattern.compile("[^a-zA-Z0-9]").matcher(str).replaceAll("").trim();
    }
}
