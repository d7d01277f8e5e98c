/*
 * Reacts to the super power save broadcast while car mode is enabled. One static receiver is
 * created on the first registration and registered on the SDK's application context. On "entered"
 * it starts the car mode service with true and calls JoviWeiXinBroadcastHelper. On "exited" it
 * starts the service and, after a delay, calls ExtendUtils. Each branch acts only if the system
 * property sys.super_power_save agrees with the broadcast. Unregistering clears the receiver, so
 * the next registration builds a new one.
 */
package com.vivo.carmode.helper;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import org.brivirel.card.sdk.utils.LogUtils;
import app.service2.SdkServiceRegistry;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;
import carmode.util.StaticHandler;
import com.vivo.analysis.tools.SystemProperties;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.carmode.CarModeUtils;

/**
 * 处理超级续航
 */
public class SuperSavePowerHelper {
    public static final String logTag = CarModeTags.prefixTag("SuperSavePowerHelper");
    /**
     * Shared by all callers; null means no receiver has been created since the last unregister.
     */
    public static volatile BroadcastReceiver superPowerSaveReceiver;

    public static boolean isSuperPowerSaveOn() {
        return SystemProperties.getBoolean("sys.super_power_save", false);
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public static void registerSuperPowerSaveReceiver(final Context context) {
        // Registration does nothing while car mode is disabled.
        if (!CarModeUtils.isCarModeEnabled()) {
            LogUtils.debug(logTag, "registerReceiver return, car mode state is disable ");
            return;
        }
        if (superPowerSaveReceiver == null) {
            superPowerSaveReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    LogUtils.debug(logTag, "onReceive broadcast");
                    // Car mode is checked again on receive, since it may have been turned off
                    // after registration.
                    if (!CarModeUtils.isCarModeEnabled()) {
                        return;
                    }
                    LogUtils.debug(logTag, "onReceive start");
                    if (intent != null) {
                        String spsAction = intent.getStringExtra("sps_action");
                        LogUtils.debug(logTag, "sps_state = " + spsAction);
                        // The property check ignores a broadcast that disagrees with the current
                        // state: "entered" acts only while the property is true, and "exited" only
                        // while it is false.
                        if ("entered".equals(spsAction)) {
                            if (!isSuperPowerSaveOn()) {
                                LogUtils.debug(logTag, "sps_state entered ignored, super power save is off");
                                return;
                            }
                            CarModeUtils.startCarModeService(context,true);
                            JoviWeiXinBroadcastHelper.exitCarModeWeiXinBroadcast(context);
                        } else if ("exited".equals(spsAction)) {
                            if (isSuperPowerSaveOn()) {
                                LogUtils.debug(logTag, "sps_state exited ignored, super power save is on");
                                return;
                            }
                            CarModeUtils.startCarModeService(context);
                            // The handler sits in a one-element array so the delayed Runnable can
                            // clear pending messages and drop the reference after it runs.
                            Handler[] handlerHolder = { new StaticHandler<>(context) };
                            handlerHolder[0].postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs 5000 ms after the "exited" broadcast, after the service
                                    // start above.
                                    ExtendUtils.restoreWeiXinBroadcast(context);
                                    if (handlerHolder != null &&
                                            handlerHolder[0] != null) {
                                        handlerHolder[0].removeCallbacksAndMessages(null);
                                        handlerHolder[0] = null;
                                    }
                                }
                            }, 5000L);
                        }
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter("intent.action.super_power_save_send");
        try {
            // From API 34, registering a receiver for non-system broadcasts needs an explicit
            // export flag. RECEIVER_EXPORTED lets broadcasts from other apps reach it.
            if (Build.VERSION.SDK_INT >= 34) {
                // Registers on the SDK's application context, not on the context passed in, and
                // unregistering uses the same context.
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(superPowerSaveReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(superPowerSaveReceiver, filter);
            }
        } catch (Exception e) {
            LogUtils.error(logTag, "registerReceiver: " + e.getMessage());
        }
    }

    public static void unregisterSuperPowerSaveReceiver(Context context) {
        LogUtils.debug(logTag, "unregisterReceiver");
        if (superPowerSaveReceiver != null) {
            try {
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(superPowerSaveReceiver);
            } catch (Exception e) {
                LogUtils.error(logTag, "unregisterReceiver: " + e.getMessage());
            } finally {
                // Clears the field even if unregistering throws, so the next registration creates
                // a fresh receiver.
                superPowerSaveReceiver = null;
            }
            LogUtils.debug(logTag, "has unregisterReceiver");
        }
    }

}
