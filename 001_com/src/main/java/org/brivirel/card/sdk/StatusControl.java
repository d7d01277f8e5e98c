/*
 * Tracks whether the card engine can be used and keeps that answer current. setCloudControlFlag
 * stores the host app id and flag, takes the application context and sets isSupportCard from a
 * check of the engine's card service and package version; it has to run before
 * registerStatusChangeReceiver, which needs both that context and the host id. The receiver reacts
 * to cloud control broadcasts named with the host app id and to updates of the platform package:
 * it re-runs the check or clears support, destroys the CardClient and tells the
 * EngineStatusListener. isUseNewEngine picks which action names are used throughout.
 */
package org.brivirel.card.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import org.brivirel.card.api.EngineStatusListener;
import org.brivirel.card.sdk.utils.CardConfig;
import org.brivirel.card.sdk.utils.CardUtils;
import org.brivirel.card.sdk.utils.LogUtils;

public class StatusControl {
    private static final String TAG = "StatusControl";
    /**
     * Lowest platform versionCode that isEngineAvailable accepts; a version equal to it counts as
     * supported.
     */
    private static final int MIN_VERSION_CODE = 10320186;
    private static final String CARD_SERVICE_ACTION =
            "org.brivirel.render.jsruntime.multiprocess.CardV8Service";
    private static final String NEW_CARD_SERVICE_ACTION =
            "org.brivirel.render.jsruntime.multiprocess.NewCardV8Service";
    private static Uri CARD_PROVIDER_URI = Uri.parse("content://brivirel.card.provider/");
    private static Uri ALT_CARD_PROVIDER_URI = Uri.parse("content://brivirel.vivo.card.provider/");
    private static String CLOUD_CONTROL_ACTION = "com.vivo.hybrid.cloudcontrol.change";
    private static String NEW_CLOUD_CONTROL_ACTION = "com.vivo.card.hybrid.cloudcontrol.change";
    private static String hostAppId;
    /**
     * Holds the versionCode given to setCloudControlFlag, so the receiver can pass the same value
     * again when it re-checks the engine.
     */
    private static int controlFlag = 0;
    private static CloudControlReceiver receiver;
    public static boolean isSupportCard = false;
    public static boolean isUseNewEngine = false;
    private static Context appContext;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor preferencesEditor;
    private static EngineStatusListener engineStatusListener;

    static String FLAG_DISABLED = "disabled";
    static String FLAG_ENABLED = "enabled";

    /**
     * Re-checks the engine on each call; a null context forces isSupportCard to false but leaves
     * the earlier appContext in place.
     */
    public static void setCloudControlFlag(String appid, int versionCode, Context context) {
        LogUtils.d(TAG, "setCloudControlFlag  : " + context);
        hostAppId = appid;
        controlFlag = versionCode;
        if (context != null) {
            appContext = context.getApplicationContext();
            isSupportCard = isEngineAvailable();
        } else {
            LogUtils.w(TAG, "setCloudControlFlag context is null");
            isSupportCard = false;
        }
    }

    public static void setEngineStatusListener(EngineStatusListener listener) {
        engineStatusListener = listener;
    }


    /**
     * Creates at most one receiver, so later calls do nothing until unRegisterStatusChangeReceiver
     * clears it; without a context from setCloudControlFlag it only logs.
     */
    synchronized static public void registerStatusChangeReceiver() {
        if (appContext != null) {
            if (receiver == null) {
                receiver = new CloudControlReceiver();
                IntentFilter filter = new IntentFilter();
                // The action is the base action with hostAppId appended, so for the id "abc" the
                // receiver listens for CLOUD_CONTROL_ACTION + "abc"; isUseNewEngine chooses which
                // base is used.
                filter.addAction((!isUseNewEngine ? CLOUD_CONTROL_ACTION : NEW_CLOUD_CONTROL_ACTION) + hostAppId);
                appContext.registerReceiver(receiver, filter);

                // The same filter, now also holding the package-replaced action and the package
                // data scheme, is registered again for the same receiver.
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                filter.addDataScheme("package");
                appContext.registerReceiver(receiver, filter);
            }
        } else {
            LogUtils.w(TAG, "registerStatusChangeReceiver context is null");
        }
    }

    synchronized static public void unRegisterStatusChangeReceiver() {
        if (appContext != null && receiver != null) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    static class CloudControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Either action name is accepted here, whatever isUseNewEngine is set to.
            if ((CLOUD_CONTROL_ACTION + hostAppId).equals(action) ||
                    (NEW_CLOUD_CONTROL_ACTION + hostAppId).equals(action)) {
                // An "enabled" flag re-runs the engine check with the stored id, flag and context
                // before the listener hears of it; any flag value other than "enabled" or
                // "disabled" is ignored.
                if (FLAG_ENABLED.equals(intent.getStringExtra("flag"))) {
                    StatusControl.setCloudControlFlag(hostAppId, controlFlag, appContext);
                    if (engineStatusListener != null) {
                        engineStatusListener.onSdkEnabled();
                    }
                } else if (FLAG_DISABLED.equals(intent.getStringExtra("flag"))) {
                    // Support is dropped at once, without a check, and the client is destroyed
                    // only after the listener has been told.
                    isSupportCard = false;
                    if (engineStatusListener != null) {
                        engineStatusListener.onSdkDisabled();
                    }
                    CardClient.getInstance().destroy();
                }
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                // apk包升级了
                String packageName = "";
                Uri data = intent.getData();
                if (data != null) {
                    packageName = data.getSchemeSpecificPart();
                }
                // Only an update of the platform package counts; the old client is destroyed
                // before support is re-checked, so the listener hears onEngineUpdated with
                // isSupportCard already refreshed.
                if (CardConfig.getPlatform().equals(packageName)) {
                    CardClient.getInstance().destroy();
                    StatusControl.setCloudControlFlag(hostAppId, controlFlag, appContext);
                    if (engineStatusListener != null) {
                        engineStatusListener.onEngineUpdated();
                    }
                }
            }
        }
    }

    /**
     * Support needs a resolvable card service and a platform versionCode of at least
     * MIN_VERSION_CODE; a package lookup that throws or returns null yields false.
     */
    private static boolean isEngineAvailable() {
        if (appContext != null) {
            if (hasCardService(appContext)) {
                int versionCode = 0;
                try {
                    PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(
                            CardUtils.getPlatformName(), 0);
                    if (packageInfo == null) {
                        LogUtils.w(TAG, "Get package information fail");
                        return false;
                    }
                    versionCode = packageInfo.versionCode;
                } catch (Exception e) {
                    LogUtils.e(TAG, "Get package information error", e);
                    return false;
                }
                LogUtils.d(TAG, "Platform versionCode is :" + versionCode);
                return MIN_VERSION_CODE <= versionCode;
            } else {
                LogUtils.d(TAG, "Platform does not support");
                return false;
            }
        }
        LogUtils.d(TAG, "isEngineAvailable context is null");
        return false;
    }

    private static boolean hasCardService(Context context) {
        // isUseNewEngine picks which service action is resolved; any matching service, enabled or
        // not because of MATCH_ALL, counts.
        Intent intent = new Intent(!isUseNewEngine ? CARD_SERVICE_ACTION : NEW_CARD_SERVICE_ACTION);
        List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent,
                PackageManager.MATCH_ALL);
        return list.size() > 0;
    }

    private static boolean isHybridCardInstalled(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo("com.vivo.card.hybrid", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }
}
