package com.vivo.assistant.controller.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

import org.brivirel.card.sdk.utils.LogUtils;

import upgrade.VersionUpgradeManager;

/**
 * The app's upgrade as the board app asks for it: whether a newer version is out, and the upgrade
 * the user confirmed there. The upgrade service is not there (see VersionUpgradeManager): a
 * confirmed upgrade goes on to VersionUpgradeManager, which opens the app store.
 */
public class UpdateController {
    private static final String TAG = "UpdateController";
    private static volatile UpdateController sInstance;

    /** Told what the upgrade check found. */
    public interface UpdateCallback {
        void onUpdate(AppUpdateInfo updateInfo);
    }

    private UpdateController() {
    }

    public static UpdateController getInstance() {
        if (sInstance == null) {
            synchronized (UpdateController.class) {
                if (sInstance == null) {
                    sInstance = new UpdateController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Asks whether a newer version is out. Without the upgrade service the check cannot run: the
     * exit callback is told, so the caller stops waiting for an answer.
     */
    public void checkUpdate(UpdateCallback callback, OnExitApplicationCallback exitCallback) {
        LogUtils.i(TAG, "checkUpdate: no upgrade service to ask");
        if (exitCallback != null) {
            exitCallback.onExitApplication();
        }
    }

    /**
     * The upgrade the user confirmed (updateFrom tells where it was asked, mode how): nothing to
     * do when the installed version has reached sceneVersionCode already, else the app store
     * opens this app. Without a context the upgrade cannot start and the exit callback is told.
     */
    public void checkUpdate(int updateFrom, int sceneVersionCode, Context context, int mode,
                            OnExitApplicationCallback exitCallback) {
        LogUtils.i(TAG, "checkUpdate from " + updateFrom + " sceneVersionCode " + sceneVersionCode + " mode " + mode);
        if (context == null) {
            if (exitCallback != null) {
                exitCallback.onExitApplication();
            }
            return;
        }
        if (sceneVersionCode > 0 && getVersionCode(context) >= sceneVersionCode) {
            LogUtils.i(TAG, "checkUpdate: version " + sceneVersionCode + " installed already");
            return;
        }
        VersionUpgradeManager.getInstance().startUpgrade(mode);
    }

    private static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.w(TAG, "getVersionCode " + e.getMessage());
            return 0;
        }
    }
}
