/*
 * Decides whether the AI engine package supports the scene system by reading a wake-sleep version
 * from its manifest meta-data and keeping it in a static field. init registers a package listener.
 * When the engine is added, removed or replaced, the listener re-reads the version and passes the
 * event on to the listener given to init. isSupportScenesys uses the stored value first and asks
 * the package manager only when none is stored.
 */
package com.vivo.assistant.services.scene.sleep.scenesys;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.SleepEventListener;

public class PackageRecord4AIengine {

    private static final String TAG = "PackageRecord4AIengine";

    private static final String PACKAGENAME_AIENGINE = "com.vivo.aiengine";
    private static final String PACKAGENAME_ASSISTANT = "com.vivo.assistant";


    /**
     * Null means never read. Once set it stays set, even when a later read throws, e.g. after the
     * engine is removed the old value remains.
     */
    private static Integer mMetaDataVersion = null;
    /**
     * Computed on first call and never refreshed for the life of the process.
     */
    private static Boolean isSelfSupportScenesys = null;
    private static SleepEventListener mRegPackageListener;

    private static SleepEventListener mPackageListener =
            new SleepEventListener() {
                @Override
                public void onPackageBroadcastReceived(String action, String packageName) {
                    if (action == null) {
                        return;
                    }
                    if (action.equals(Intent.ACTION_PACKAGE_ADDED) ||
                            action.equals(Intent.ACTION_PACKAGE_REMOVED) ||
                            action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                        if (packageName == null) {
                            return;
                        }
                        // The version is re-read before forwarding, so the registered listener
                        // sees the fresh value.
                        if (packageName.equals(PACKAGENAME_AIENGINE)) {
                            getSleepVersion();
                            if (mRegPackageListener != null) {
                                mRegPackageListener.onPackageBroadcastReceived(action, PACKAGENAME_AIENGINE);
                            }
                        }
                    }
                }
            };

    public static void init(@NonNull SleepEventListener listener) {
        PackageUtils.registerPackageListener(PACKAGENAME_AIENGINE, mPackageListener);
        // The listener is stored after registration, so a broadcast arriving in between is handled
        // but not forwarded.
        mRegPackageListener = listener;
    }

    public static void deInit() {
        PackageUtils.unregisterPackageListener(PACKAGENAME_AIENGINE);
        mRegPackageListener = null;
    }

    public static boolean isSelfSupportScenesys() {
        if (isSelfSupportScenesys == null) {
            // Compares the assistant's own version code against 43000.
            isSelfSupportScenesys = PackageUtils.isVersionAtLeast(PACKAGENAME_ASSISTANT, 43000);
        }
        return isSelfSupportScenesys;
    }

    public static boolean isSupportScenesys() {
        int version;
        if (mMetaDataVersion != null) {
            version = mMetaDataVersion;
        }else{
            version = getSleepVersion();
        }
        // A version that could never be read counts as 0, which gives false.
        return version>=1;
    }

    public static int getVersion() {
        return PackageUtils.getVersionCode(PACKAGENAME_AIENGINE);
    }

    private static int getSleepVersion() {

        try {
            ApplicationInfo applicationInfo = VivoAssistantApplication.getInstance()
                    .getPackageManager()
                    .getApplicationInfo(PACKAGENAME_AIENGINE, PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                // A missing key reads as 0. A null metaData bundle throws into the catch, leaving
                // the earlier value.
                mMetaDataVersion = applicationInfo.metaData.getInt("com.vivo.aiengine.wakesleep.version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonLogger.i(TAG,  "sleep version---->" + mMetaDataVersion);

        // 0 is returned only when no value has ever been read.
        if (mMetaDataVersion == null) {
            return 0;
        } else {
            return mMetaDataVersion;
        }
    }
}
