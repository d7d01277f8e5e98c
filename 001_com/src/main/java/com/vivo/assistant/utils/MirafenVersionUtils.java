package com.vivo.assistant.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * Version of the board app (com.vivo.mirafen) that shows this app's cards outside it. The version
 * code is read once and kept; -1 or 0 means not read yet (or not installed), and setVersion(-1)
 * makes the next reader read it again.
 */
public class MirafenVersionUtils {
    private static final String TAG = "MirafenVersionUtils";
    public static final String MIRAFEN_PACKAGE = "com.vivo.mirafen";

    private static volatile int sVersion = -1;

    public static PackageInfo getMirafenPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(MIRAFEN_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.debug(TAG, "mirafen not installed");
        } catch (Exception e) {
            JoviLog.error(TAG, "getMirafenPackageInfo " + e.getMessage());
        }
        return null;
    }

    /**
     * Reads the installed version code into the cache.
     */
    public static void initVersion() {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        PackageInfo info = getMirafenPackageInfo(sdkContext == null ? null : sdkContext.getAppContext());
        sVersion = info == null ? -1 : info.versionCode;
        JoviLog.debug(TAG, "mirafen version " + sVersion);
    }

    public static void refreshVersion() {
        initVersion();
    }

    public static void setVersion(int version) {
        sVersion = version;
    }

    /**
     * The cached version code, as last read or set.
     */
    public static int getVersion() {
        return sVersion;
    }

    /**
     * The version code, read first when it is not known yet.
     */
    public static int getVersionCode() {
        if (sVersion <= 0) {
            initVersion();
        }
        return sVersion;
    }

    public static int getMirafenVersion() {
        return getVersionCode();
    }
}
