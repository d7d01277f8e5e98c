/*
 * Exposes one shared instance that hands a Context to TipsHelperSdk on init. Its other methods
 * forward notification, debug-logging and network-environment calls to GuideNotificationHelper,
 * SLog and TipsHelperSdk.
 */
package com.vivo.helpguide;

import android.content.Context;

import com.vivo.tipshelper.TipsHelperSdk;
import com.vivo.tipshelper.annotation.NonNull;
import com.vivo.tipshelper.callback.CallBack;
import com.vivo.tipshelper.data.NetEnv;
import com.vivo.tipshelper.util.common.SLog;


public final class HelpGuideSdk {
    private static final String TAG = "HelpGuideSdk";

    private HelpGuideSdk() {
    }

    /**
     * The JVM initializes the holder class only on the first getInstance call, so the single
     * instance is created lazily and exactly once.
     */
    public static class SingletonHolder {
        public static final HelpGuideSdk instance = new HelpGuideSdk();
    }

    public static HelpGuideSdk getInstance() {
        return SingletonHolder.instance;
    }

    public void init(@NonNull Context context) {
        // Passes true, so the application Context reaches TipsHelperSdk instead of the caller's.
        init(context, true);
    }

    public HelpGuideSdk init(@NonNull Context context, boolean z) {
        SLog.i(TAG, "init");
        // With false, the caller's Context itself is passed through.
        if (z) {
            context = context.getApplicationContext();
        }
        TipsHelperSdk.getInstance().init(context);
        return this;
    }

    /**
     * Returns whatever GuideNotificationHelper.showNotification returns.
     */
    public boolean showGuideNotification(Context context, String str, String str2, int i, CallBack<Boolean> callBack) {
        SLog.i(TAG, "showGuideNotification title:" + str + " content:" + str2 + " guideId:" + i);
        return GuideNotificationHelper.showNotification(context, str, str2, i, callBack);
    }

    public void cancelGuideNotification(Context context, int i) {
        GuideNotificationHelper.cancelNotification(context, i);
    }

    public void setDebug(boolean z) {
        SLog.setDebugMode(z);
    }

    public void setRunEnv(NetEnv netEnv) {
        TipsHelperSdk.getInstance().setRunEnv(netEnv);
    }
}
