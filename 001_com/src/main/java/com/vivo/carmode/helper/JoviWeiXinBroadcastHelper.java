/*
 * Controls a system setting that turns a car mode message broadcast feature on or off, and
 * announces each change to the agent package by an explicit broadcast.
 * sendWeiXinBroadcastWhenReady writes the off state directly. Turning the feature on requires the
 * speech service in JoviVoiceManager to be connected; if it is not, the method rebinds first and
 * reports the outcome through WeiXinBroadcastCallback. Support is read from the agent package
 * metadata and cached in a static flag. registerWeiXinObserver watches the same setting and hands
 * changes to a listener. That listener is also stored statically, so the rebind path can report a
 * failed enable to it.
 */
package com.vivo.carmode.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;
import app.callback.ServiceListener;
import app.log3.JoviLog;
import appusage.CarModeDataReportUtils;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;

public class JoviWeiXinBroadcastHelper {
    public static final String TAG = CarModeTags.prefixTag(JoviWeiXinBroadcastHelper.class.getSimpleName());
    /**
     * Caches only a positive result; a false answer is recomputed on each call.
     */
    public static boolean weiXinSupported = false;
    public ContentObserver observer;
    /**
     * Static so the rebind path in sendWeiXinBroadcastWhenReady can reach the listener from the
     * last registerWeiXinObserver; cleared on unregister.
     */
    public static WeiXinStateListener callback;

    public static void sendWeiXinBroadcastWhenReady(final Context context,
                                                    final boolean isEnable,
                                                    final WeiXinBroadcastCallback callback) {
        JoviLog.debug(TAG, "sendWeiXinBroadcast isEnable = " + isEnable);
        // Disabling needs no service connection: the setting is written as 0 and the callback
        // reports success immediately.
        if (!isEnable) {
            sendCarModeBroadcast(context, false);
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        if (JoviVoiceManager.getInstance().isJoviVoiceConnected()) {
            JoviLog.debug(TAG, "sendWeiXinBroadcast serviceConnected !");
            sendCarModeBroadcast(context, isEnable);
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            // rebindJovi may answer synchronously with a nonzero network code, or later through
            // its handler once the service connects.
            JoviVoiceManager.getInstance().rebindJovi(new ServiceListener() {
                @Override
                public void onServiceConnected(int state) {
                    JoviLog.debug(TAG, "onServiceConnected b = " + state);
                    CarModeDataReportUtils.reportVoiceError(2, state);
                    if (context == null) {
                        JoviLog.debug(TAG, "jovi weiXin broadcastHelper context == null");
                        if (callback != null) {
                            callback.onResult(false);
                        }
                        return;
                    }
                    // If a tip was shown for this state, the status bar is collapsed and the
                    // registered state listener is told the feature is off. The callback is not
                    // called here; it is handed to showJoviVoiceFailTips instead.
                    boolean show = ExtendUtils.showJoviVoiceFailTips(context, state, callback);
                    if (show) {
                        JoviLog.info(TAG, "can not use joviVoice, return");
                        CarModeReceiverHelper.collapseStatusBar(context);
                        if (getCallback() != null) {
                            getCallback().onStateChanged(false);
                        }
                        return;
                    }
                    // State 0 means connected, as in JoviVoiceManager; any other state not handled
                    // by a tip reports failure.
                    if (state == 0) {
                        setWeiXinBroadcast(context, isEnable);
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                }

                @Override
                public void onServiceDisconnected() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
        }
    }

    public static void sendCarModeBroadcast(Context context, boolean isEnable) {
        JoviLog.debug(TAG, "sendWeiXinBroadcast " + isEnable);
        // The setting is written before the car mode check, so it is saved even when car mode is
        // off and no broadcast is sent.
        writeBroadcastEnableSetting(context, isEnable);
        if (!CarModeUtils.isCarModeEnabled()) {
            JoviLog.debug(TAG, "carMode is not enable return");
            return;
        }
        Intent updateIntent = new Intent("com.vivo.agent.action.CARD_MODE_BROADCAST");
        // Targets the first agent package when it is installed and the second otherwise, making
        // the intent explicit.
        if (PackageRecord.isPackageInstalled(context, "com.vivo.agent")) {
            updateIntent.setPackage("com.vivo.agent");
        } else {
            updateIntent.setPackage("com.vivo.base.agent");
        }
        context.sendBroadcast(updateIntent);
    }

    public static void writeBroadcastEnableSetting(Context context, boolean isEnable) {
        try {
            Settings.System.putInt(context.getContentResolver(), "car_mode_broadcast_enable",
                    isEnable ? 1 : 0);
        } catch (Exception e) {
            JoviLog.error(TAG, e.getMessage());
        }
    }

    public static boolean isWeiXinBroadcastEnabled(Context context) {
        try {
            int isEnable = Settings.System.getInt(context.getContentResolver(),
                    "car_mode_broadcast_enable", 0);
            // Only 1 counts as enabled; an absent setting defaults to 0.
            boolean enable = isEnable == 1;
            JoviLog.debug(TAG, "weiXinBroadcastStateEnable enable = " + enable);
            return enable;
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "weiXinBroadcastStateEnable Exception:", e);
        }
        return false;
    }

    public static boolean isSupportWeiXinBroadcast(Context context) {
        if (weiXinSupported) {
            return true;
        }
        if (!JoviVoiceManager.getInstance().isJoviAvailable()) {
            return false;
        }
        JoviLog.debug(TAG, "isSupportWeiXinBroadcast start");
        try {
            PackageManager m = context.getPackageManager();
            ApplicationInfo info = null;
            // Uses the same package choice as the broadcast target. A missing package throws
            // NameNotFoundException, which is caught and leaves the flag unchanged.
            if (PackageRecord.isPackageInstalled(context, "com.vivo.agent")) {
                info = m.getApplicationInfo("com.vivo.agent", PackageManager.GET_META_DATA);
            } else {
                info = m.getApplicationInfo("com.vivo.base.agent", PackageManager.GET_META_DATA);
            }
            if (info.metaData != null) {
                JoviLog.debug(TAG, "info.metaData != null");
                // getBoolean returns false when the key is absent.
                weiXinSupported = info.metaData
                        .getBoolean("msgBroadcastSupported");
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "isSupportWeiXinBroadcast = " + e.getMessage());
        }
        JoviLog.debug(TAG, "isSupport = " + weiXinSupported);
        return weiXinSupported;
    }

    public static void setWeiXinBroadcast(Context context, boolean isEnable) {
        sendCarModeBroadcast(context, isEnable);
    }

    public static void exitCarModeWeiXinBroadcast(Context context) {
        JoviLog.debug(TAG, "exitCarModeWeiXinBroadcast ");
        writeBroadcastEnableSetting(context, false);
        // Unlike sendCarModeBroadcast, this broadcasts whether or not car mode is enabled, so the
        // agent is told about the exit in every case.
        Intent updateIntent = new Intent("com.vivo.agent.action.CARD_MODE_BROADCAST");
        if (PackageRecord.isPackageInstalled(context, "com.vivo.agent")) {
            updateIntent.setPackage("com.vivo.agent");
        } else {
            updateIntent.setPackage("com.vivo.base.agent");
        }
        context.sendBroadcast(updateIntent);
    }

    public void registerWeiXinObserver(final Context context, Handler handler, final WeiXinStateListener listener) {
        // When the feature is unsupported, neither the static listener nor the observer is
        // installed.
        if (!isSupportWeiXinBroadcast(context)) {
            return;
        }
        callback = listener;
        if (observer == null) {
            // The observer is built once; later registrations reuse the context and listener it
            // first captured, although the static callback is updated on each call.
            observer = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    boolean weiXinBroadcastEnable = isWeiXinBroadcastEnabled(context);
                    JoviLog.debug(TAG, "onChanged + enable " + weiXinBroadcastEnable);
                    if (listener != null) {
                        listener.onStateChanged(weiXinBroadcastEnable);
                    }
                }
            };
        }
        try {
            Uri cardmodeBroadcastUri = Settings.System.getUriFor("car_mode_broadcast_enable");
            CarModeApplication.getAppContext().getContentResolver()
                    .registerContentObserver(cardmodeBroadcastUri, true, observer);
        } catch (Exception e) {
            JoviLog.error(TAG, "registerWeiXinObserver = " + e.getMessage());
        }
    }

    public void unregisterWeiXinObserver() {
        if (observer != null) {
            try {
                // The static listener is cleared before unregistering, so it is gone even if
                // unregister throws.
                callback = null;
                CarModeApplication.getAppContext().getContentResolver()
                        .unregisterContentObserver(observer);
            } catch (Exception e) {
                JoviLog.error(TAG, "unregisterWeiXinObserver e = " + e.getMessage());
            }
        }
    }

    public interface WeiXinBroadcastCallback {
        void onResult(boolean success);
    }

    public interface WeiXinStateListener {
        void onStateChanged(boolean enable);
    }

    public static WeiXinStateListener getCallback() {
        return callback;
    }
}
