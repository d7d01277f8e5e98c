package com.vivo.tipssdk;

import android.content.Context;

import app.util3.Logger;
import tips.util.TipsLib;

/**
 * Entry of the in-app tips SDK: keeps the app context, opens the Tips app at this app's module,
 * and asks it for smart notifications.
 */
public final class TipsSdk {
    private static final String TAG = "TipsSdk";
    private static final TipsSdk INSTANCE = new TipsSdk();

    private Context appContext;
    private boolean debugMode;

    private TipsSdk() {
    }

    public static TipsSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        TipsLib.cachePackageInfo(appContext);
        if (debugMode) {
            Logger.debug(TAG, "init " + appContext.getPackageName());
        }
    }

    public synchronized Context getAppContext() {
        return appContext;
    }

    /** Turns on the SDK's debug logging. */
    public synchronized void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Opens the Tips app at this app's module; false when it cannot be opened or init was not called. */
    public boolean enterTips() {
        Context context = getAppContext();
        if (context == null) {
            Logger.warn(TAG, "enterTips before init");
            return false;
        }
        return TipsLib.enterTips(context, TipsLib.getModuleId(context), true);
    }

    /**
     * Asks the Tips app to push the smart notification registered for the page key of the
     * package; nothing happens before init.
     */
    public void smartNotiExcute(String jumpPageIdKey, String packageName) {
        Context context = getAppContext();
        if (context == null) {
            Logger.warn(TAG, "smartNotiExcute before init");
            return;
        }
        if (debugMode) {
            Logger.debug(TAG, "smartNotiExcute " + jumpPageIdKey + " for " + packageName);
        }
        TipsLib.showSmartNoti(context, packageName, jumpPageIdKey, 0);
    }
}
