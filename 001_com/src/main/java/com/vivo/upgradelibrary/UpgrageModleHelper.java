package com.vivo.upgradelibrary;

import android.app.Activity;
import android.content.Context;

import com.vivo.upgradelibrary.upmode.SilentInstaller;
import com.vivo.upgradelibrary.upmode.UpGradeState;

/**
 * Holds what the app gave the upgrade library: its context and the callbacks the upgrade screens
 * call (leaving the app, showing a toast, an upgrade screen entering or leaving multi-window).
 */
public final class UpgrageModleHelper {

    /** Told when the upgrade ends by leaving the app. */
    public interface OnExitApplicationCallback extends com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback {
    }

    /** Asked before the library shows a toast (named by its string resource); false suppresses it. */
    public interface ToastListener {
        boolean onShowToast(String resName);
    }

    public interface OnActivityMultiWindowChangedCallback {
        void onActivityMultiWindowChanged(Activity activity, boolean isInMultiWindowMode);
    }

    /** Told when a background download ended and the package can be installed silently. */
    public interface InstallOptimal {
        void onApkDownloadEnd(SilentInstaller installer);
    }

    /** Told how an upgrade running without dialogs went. */
    public interface OnUpgradeStateListener {
        void onUpgradeState(UpGradeState state);
    }

    private static volatile UpgrageModleHelper sInstance;
    private static Context sContext;
    public OnExitApplicationCallback mExitApplicationCallback;
    private ToastListener mToastListener;
    private OnActivityMultiWindowChangedCallback mMultiWindowChangedCallback;
    private InstallOptimal mInstallOptimal;
    private OnUpgradeStateListener mUpgradeStateListener;

    private UpgrageModleHelper() {
    }

    public static UpgrageModleHelper getInstance() {
        if (sInstance == null) {
            synchronized (UpgrageModleHelper.class) {
                if (sInstance == null) {
                    sInstance = new UpgrageModleHelper();
                }
            }
        }
        return sInstance;
    }

    /** Keeps the app's context for the upgrade screens. */
    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public void setOnExitApplicationCallback(OnExitApplicationCallback callback) {
        mExitApplicationCallback = callback;
    }

    public void setToastListener(ToastListener listener) {
        mToastListener = listener;
    }

    public ToastListener getmToastListener() {
        return mToastListener;
    }

    public void setOnActivityMultiWindowChangedCallback(OnActivityMultiWindowChangedCallback callback) {
        mMultiWindowChangedCallback = callback;
    }

    public OnActivityMultiWindowChangedCallback getOnActivityMultiWindowChangedCallback() {
        return mMultiWindowChangedCallback;
    }

    public void setInstallOptimal(InstallOptimal installOptimal) {
        mInstallOptimal = installOptimal;
    }

    public InstallOptimal getInstallOptimal() {
        return mInstallOptimal;
    }

    public void setOnUpgradeStateListener(OnUpgradeStateListener listener) {
        mUpgradeStateListener = listener;
    }

    public OnUpgradeStateListener getOnUpgradeStateListener() {
        return mUpgradeStateListener;
    }
}
