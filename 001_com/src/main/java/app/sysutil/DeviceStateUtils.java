/*
 * Static checks of device and account state. Two read the app context from the ISdkContext
 * service, two ask AccountManager2, and isNetworkConnected uses the context it is given.
 */
package app.sysutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.pad.settings.PadSyncSettingManager;

import account.AccountManager2;

import app.auth.UiAuthUtils;
import app.service2.SdkServiceRegistry;

public class DeviceStateUtils {
    public DeviceStateUtils() {
    }

    /**
     * True only when both UiAuthUtils.isGuideAgreed and isStatusBarAiEnabled hold. No network
     * state is read, and the second check is skipped when the first is false.
     */
    public static boolean isNetworkUsable() {
        return UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()) && UiAuthUtils.isStatusBarAiEnabled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
    }

    /**
     * Returns the account's open id from AccountManager2.
     */
    public static String getConfigValue() {
        return AccountManager2.getInstance().getOpenId();
    }

    public static boolean isPadSyncEnabled() {
        return PadSyncSettingManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).isDataSyncOn();
    }

    /**
     * A null context, no active network, or an active network that is not available all give
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        }
    }

    /**
     * True exactly when AccountManager2 reports a logged-in account.
     */
    public static boolean isFeatureEnabled() {
        return AccountManager2.getInstance().isLoggedIn();
    }
}
