/*
 * Lazily created singleton that wraps the RecognizeManager speech SDK. It builds the SDK with a
 * listener, binds to its service, tracks whether the service is connected, and forwards one
 * connection result to a pending ServiceListener. Building happens in the constructor, and again
 * in bindJoviService when it was skipped or reset. rebindJovi binds only when the network check
 * passes; otherwise it answers at once with the error code. SDK callbacks update connected and
 * then post the pending callback on handler, clearing it after one delivery. stopJoviVoiceService
 * tears this down and drops the singleton so the next getInstance starts fresh.
 */
package com.vivo.carmode.helper;

import android.content.Context;
import android.os.Handler;

import com.vivo.aivoice.recognizesdk.IRecognizeListener;
import com.vivo.aivoice.recognizesdk.RecognizeManager;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import app.callback.ServiceListener;
import app.log3.JoviLog;
import app.log3.NetUtils;
import appusage.CarModeDataReportUtils;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;
import carmode.util.StaticHandler;

public class JoviVoiceManager {
    public static final String TAG = CarModeTags.prefixTag(JoviVoiceManager.class.getSimpleName());
    /**
     * Set once the SDK builder has run. stopJoviVoiceService clears it, which makes the next bind
     * rebuild.
     */
    public boolean built;
    public boolean connected;
    public Context context = CarModeApplication.getAppContext();
    public Handler handler;
    /**
     * One-shot listener set by rebindJovi. It is consumed and nulled on the handler after the next
     * connect or disconnect event.
     */
    public ServiceListener callback;
    /**
     * Captured at construction; isJoviAvailable re-checks the packages when it is false.
     */
    public final boolean agentInstalled;

    public static volatile JoviVoiceManager instance = null;

    /**
     * Double-checked locking. It relies on instance being volatile, so other threads see a fully
     * constructed object.
     */
    public static JoviVoiceManager getInstance() {
        if (instance == null) {
            synchronized (JoviVoiceManager.class) {
                if (instance == null) {
                    instance = new JoviVoiceManager();
                }
            }
        }
        return instance;
    }

    public JoviVoiceManager() {
        agentInstalled = isAgentInstalled();
        buildRecognizeManager();
    }

    public final void bindJoviService() {
        JoviLog.debug(TAG, "bindJoviService hasBuilder = " + built);
        if (built) {
            RecognizeManager.getInstance().bindService();
        } else {
            buildRecognizeManager();
            if (built) {
                RecognizeManager.getInstance().bindService();
                JoviLog.debug(TAG, "bindService success");
            } else {
                JoviLog.warn(TAG, "buildRecognizeManager Fail, can not bindService");
            }
        }
    }

    public void bindJoviVoiceService() {
        JoviLog.debug(TAG, "bindJoviVoiceService");
        if (context != null && RecognizeManager.isSupport(context)) {
            if (handler == null) {
                handler = new StaticHandler<Context>(context);
            }
            bindJoviService();
        }
    }

    public final void buildRecognizeManager() {
        JoviLog.debug(TAG, "buildRecognizeManager");
        // Skips the build when there is no context, when the SDK reports the device unsupported,
        // or when the ExtendUtils switch is off. In those cases built stays false.
        if (context == null || !RecognizeManager.isSupport(context) || !ExtendUtils.getJoviUninstallSwitch()) {
            JoviLog.warn(TAG, "Context = " + context + " isSupport false ==> return");
            return;
        }
        IRecognizeListener recognizeListener = null;
        recognizeListener = new IRecognizeListener() {
            @Override
            public void onAsrResult(String s) { // 识别结果
                JoviLog.info(TAG, "onAsrResult s = " + s);
            }

            @Override
            public void onNluResult(String s) { // 语义结果
                JoviLog.info(TAG, "onNluResult s = " + s);
            }

            @Override
            public void onStatusChanged(int i) {
                JoviLog.info(TAG, "onStatusChanged i = " + i);
            }

            @Override
            public void onServiceConnected(final int state) {
                JoviLog.info(TAG, "onServiceConnected state = " + state);
                // The SDK reports success as state 0; any other value leaves the manager marked
                // disconnected.
                connected = state == 0;
                // With no pending callback, the state is reported through CarModeDataReportUtils.
                // A successful connect in that case also calls ExtendUtils.restoreWeiXinBroadcast.
                if (callback == null) {
                    CarModeDataReportUtils.reportVoiceError(1, state);
                    if (connected) {
                        ExtendUtils.restoreWeiXinBroadcast(context);
                    }
                }
                if (connected) {
                    CarModeUtils.put("has_agree_jovi_privacy", Boolean.TRUE);
                }
                if (handler != null) {
                    // Delivery goes through handler so the callback runs on its looper. If handler
                    // is null, the callback is neither called nor cleared.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onServiceConnected(state);
                            }
                            callback = null;
                        }
                    });
                }
            }

            @Override
            public void onServiceDisconnected() {
                JoviLog.info(TAG, "onServiceDisconnected");
                connected = false;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onServiceDisconnected();
                            }
                            callback = null;
                        }
                    });
                }
            }
        };
        new RecognizeManager.Builder().setAppId(context.getResources().getString(R.string.jovi_voice_app_id))//设置appId
                .setContext(context)
                .setRecognizeListener(recognizeListener)//设置回调
                .build();
        // Set right after build() returns; an exception from build() propagates and leaves it
        // false.
        built = true;
    }

    public boolean isJoviVoiceConnected() {
        JoviLog.info(TAG, "isConnectJoviVoiceService  = " + connected);
        return connected;
    }

    /**
     * Returns 0 when NetUtils reports a connection and -2 otherwise. Callers treat any nonzero
     * value as an error code.
     */
    public final int getNetworkState() {
        int networkState = 0;
        if (!NetUtils.isNetworkConnected(context)) {
            networkState = -2;
        }
        return networkState;
    }

    /**
     * Check Voice Assistant package installed.
     * @return true if installed.
     */
    public final boolean isAgentInstalled() {
        // Either package counts: the first only at or above the given version, the second at any
        // version.
        boolean agentInstalled = PackageRecord.isPackageInstalledWithVersion(context, "com.vivo.agent", 31000)
                || PackageRecord.isPackageInstalled(context, "com.vivo.base.agent");
        return agentInstalled;
    }

    /**
     * Check Voice Assistant package installed.
     * @return true if installed.
     */
    public boolean isJoviAvailable() {
        return agentInstalled || isAgentInstalled();
    }

    public void rebindJovi(ServiceListener cb) {
        // On an unsupported device, or after stopJoviVoiceService nulls the context, the callback
        // is never invoked.
        if (context == null || !RecognizeManager.isSupport(context)) {
            return;
        }
        int networkState = getNetworkState();
        JoviLog.debug(TAG, "rebindJovi networkState = " + networkState);
        // Example: when offline, getNetworkState gives -2, so cb.onServiceConnected(-2) runs
        // synchronously and no bind happens.
        if (networkState != 0) {
            if (cb != null) {
                cb.onServiceConnected(networkState);
            }
        } else {
            callback = cb;
            bindJoviVoiceService();
        }
    }

    public void startJoviVoice(String command) {
        JoviLog.info(TAG, "startJoviVoice command = " + command);
        // Rapid repeated calls are dropped by ExtendUtils.isDoubleClick before any other check.
        if (ExtendUtils.isDoubleClick()) {
            return;
        }
        if (context != null && RecognizeManager.isSupport(context)) {
            int networkState = getNetworkState();
            JoviLog.debug(TAG, "startJoviVoice networkState = " + networkState);
            // When offline, the request still goes to the SDK unless showJoviVoiceFailTips reports
            // that it showed a tip.
            if (networkState != 0) {
                boolean show = ExtendUtils.showJoviVoiceFailTips(context, networkState,
                        null);
                if (show) {
                    JoviLog.info(TAG, "can not use joviVoice, return");
                    return;
                }
            }
            RecognizeManager.getInstance().requestJovi(command, true);
        }
    }

    public void stopJoviVoiceService() {
        JoviLog.debug(TAG, "stopJoviVoiceService isConnect = " + connected);
        callback = null;
        if (handler != null) {
            // Removing all messages drops any posted callback delivery before the handler is
            // released.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        built = false;
        context = null;
        // Clearing instance means the next getInstance constructs a new manager with a fresh
        // context. This object keeps a null context, so its own later bind and start calls return
        // early.
        instance = null;
        connected = false;
        try {
            RecognizeManager.getInstance().unbindService();
        } catch (Exception e) {
            JoviLog.error(TAG, "stopJoviVoiceService unbindService exception " + e.getMessage());
        }
    }
}
