/*
 * Turns the system close-system-dialogs broadcast into a home key callback.
 * registerHomeKeyReceiver stores the listener weakly, creates the receiver once and registers it
 * on the SDK application context. Each received intent goes through handleIntent to
 * processHomeFinish, which calls onHomeKeyPressed only when the broadcast's "reason" extra equals
 * "homekey". unregisterHomeKeyReceiver removes the receiver and clears it, so a later registration
 * builds a new one.
 */
package com.vivo.carmode.helper;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import carmode.util.CarModeTags;

import java.lang.ref.WeakReference;

public class HomeKeyReceiverHelper {

    public static final String TAG = CarModeTags.prefixTag(HomeKeyReceiverHelper.class.getSimpleName());
    public BroadcastReceiver homeKeyReceiver = null;
    /**
     * Held weakly so this helper does not keep the listener alive. Once the listener is collected,
     * home key broadcasts are dropped without a callback.
     */
    public WeakReference<HomeKeyListener> listenerRef = null;

    public static void handleIntent(HomeKeyReceiverHelper helper, Intent intent) {
        helper.processHomeFinish(intent);
    }

    public final void processHomeFinish(Intent intent) {
        String action = intent.getAction();
        JoviLog.debug(TAG, "processHomeFinish action = " + action);
        // Other actions, and other or absent reasons, fall through without a callback; for
        // example, a reason other than "homekey" is ignored.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra("reason");
            JoviLog.debug(TAG, "processHomeFinish reason = " + reason);
            if ("homekey".equals(reason)) {
                if (listenerRef != null) {
                    HomeKeyListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onHomeKeyPressed();
                    }
                }
            }
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void registerHomeKeyReceiver(HomeKeyListener listener) {
        JoviLog.debug(TAG, "registerHomeKeyReceiver");
        // Each call replaces the listener, even when the receiver already exists from an earlier
        // registration.
        listenerRef = new WeakReference<>(listener);
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null || listenerRef == null) {
                        return;
                    }
                    try {
                        handleIntent(HomeKeyReceiverHelper.this, intent);
                    } catch (Exception e) {
                        JoviLog.error(TAG, "registerHomeKeyReceiver exception : " +
                                e.getMessage());
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            // From API level 34 the overload taking RECEIVER_EXPORTED is used. Older levels use
            // the two-argument form, which the SuppressLint annotation covers.
            if (Build.VERSION.SDK_INT >= 34) {
                SdkServiceRegistry.getService(ISdkContext.class)
                        .getAppContext()
                        .registerReceiver(homeKeyReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                SdkServiceRegistry.getService(ISdkContext.class)
                        .getAppContext()
                        .registerReceiver(homeKeyReceiver, filter);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "registerReceiver failed, b=" + e.getMessage());
        }
    }

    public void unregisterHomeKeyReceiver() {
        JoviLog.debug(TAG, "unregisterHomeKeyReceiver");
        if (homeKeyReceiver != null) {
            try {
                SdkServiceRegistry.getService(ISdkContext.class)
                        .getAppContext()
                        .unregisterReceiver(homeKeyReceiver);
                // Cleared only after a successful unregister. If unregister throws, the reference
                // is kept and the next registration reuses the same receiver object.
                homeKeyReceiver = null;
            } catch (Exception e) {
                JoviLog.error(TAG, "unregisterReceiver failed, b=" + e.getMessage());
            }
        }
    }

    public interface HomeKeyListener {
        void onHomeKeyPressed();
    }
}
