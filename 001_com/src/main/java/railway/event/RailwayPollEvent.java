/*
 * Registers the railway business with the AI SDK's awareness frame and turns its callbacks into
 * railway request events. register and unregister toggle the shared registered flag; a failed
 * registration or a lost IPC connection schedules retryTask on a work handler with a delay that
 * grows with retryCount, and retries stop once the count exceeds maxRetryCount. Switch, package
 * and date-change hooks reset the count and restart retries while registered. onCallBack reads
 * each result's type and forwards it to RailwayDefaultEvent at once or after a random
 * two-to-six-minute delay.
 */
package railway.event;

import android.content.Intent;
import android.text.TextUtils;

import com.vivo.aisdk.AISdkManager;
import com.vivo.aisdk.awareness.AwarenessFrame;
import com.vivo.aisdk.awareness.api.ResponseResult;
import com.vivo.aisdk.awareness.internal.CommApiCallBack;
import com.vivo.aisdk.awareness.ipc.IPCConnListener;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.aie.AIEHelper;
import com.vivo.assistant.component.utils.power.ObrivikPowerHelper;
import com.vivo.assistant.train.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

import app.train.ticket.TrainDataManager;

import app.webview.V5WebViewHandlers;

import com.norsabex.flightsdk.business.impl.ServiceManager;

import task.SafeRunnable;

public class RailwayPollEvent extends CommApiCallBack<ResponseResult> {
    private static final String TAG = "RailwayPollEvent";
    /**
     * Retries are scheduled while retryCount is at most this value; once it is exceeded,
     * retryEnabled is cleared and the failure reported.
     */
    public int maxRetryCount = 50;

    public static volatile RailwayPollEvent instance;
    public int retryCount = 0;

    public AwarenessFrame awarenessFrame;
    /**
     * Set by register before the frame call and cleared by unregister; it also decides whether the
     * reset hooks restart retries.
     */
    public AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Cleared only when the retry limit is exceeded; resetOnDateChange uses it to tell whether
     * retries had stopped.
     */
    public boolean retryEnabled = true;

    /**
     * Unregisters first so register's already-registered check passes, then counts the attempt.
     * Because register calls retryRegister before the increment, the count lags: initial failure
     * at 0 waits 10 s, the failure inside the first retry again sees 0 and waits 10 s, then 1
     * gives 20 s, 2 gives 30 s.
     */
    public Runnable retryTask = new SafeRunnable() {
        @Override
        public void catchRun() {
            AppLog.debug(TAG, "real retry mBindRetryCount=" + retryCount);
            unregister();
            register();
            retryCount++;
        }
    };

    /**
     * Only disconnection acts: it schedules a re-registration through the normal retry path,
     * counted against the same limit.
     */
    public IPCConnListener connListener = new IPCConnListener() {
        @Override
        public void onServiceConnected(String s) {
            AppLog.debug(TAG, "onServiceConnected = " + s);
        }

        @Override
        public void onServiceDisconnected(String s) {
            AppLog.debug(TAG, "onServiceDisconnected = " + s + " thread = " + Thread.currentThread().getName());
            retryRegister();
        }
    };

    /**
     * Attaches the reset listeners on construction, after obtaining the awareness frame.
     */
    public RailwayPollEvent() {
        awarenessFrame = (AwarenessFrame) AISdkManager.useAwareness();
        initListeners();
    }

    /**
     * Double-checked creation; it locks on RailwayDefaultEvent's class, the same monitor that
     * class's own getInstance uses.
     */
    public static RailwayPollEvent getInstance() {
        if (instance == null) {
            synchronized (RailwayDefaultEvent.class) {
                if (instance == null) {
                    instance = new RailwayPollEvent();
                }
            }
        }
        return instance;
    }

    private void initListeners() {
        AppLog.debug(TAG, "init");
        // Each listener below (AIE switched on, ObrivikPower switched off, AI engine package
        // changed) resets the retry budget and retries only while registered.
        AIEHelper.getInstance(ServiceManager.getService(ISdkContext.class).getAppContext()).addCallback(new AIEHelper.AIESwitchCallback() {
            @Override
            public void onSwitchChanged(boolean aie) {
                AppLog.debug(TAG, "onSwitchChanged AIE isEnabled=" + aie + ", t=" + System.currentTimeMillis());
                if (aie) {
                    retryEnabled = true;
                    retryCount = 0;
                    if (registered.get()) {
                        retryRegister();
                    }
                }
            }
        });
        ObrivikPowerHelper.getInstance(ServiceManager.getService(ISdkContext.class).getAppContext()).addCallback(new ObrivikPowerHelper.ObrivikPowerSwitchCallback() {
            @Override
            public void onSwitchChanged(boolean obrivikPower) {
                AppLog.debug(TAG, "onSwitchChanged ObrivikPower isOpen=" + obrivikPower);
                if (!obrivikPower) {
                    retryEnabled = true;
                    retryCount = 0;
                    if (registered.get()) {
                        retryRegister();
                    }
                }
            }
        });
        // Only the install, replace, remove and data-clear actions for that one package reset
        // retries; other packages and actions are ignored.
        PackageRecord.addPackageListener("", new PackageRecord.PackageListener() {
            @Override
            public void onPackageBroadcastReceived(String action, String packageName) {
                if (TextUtils.equals(packageName, "com.vivo.aiengine") && action != null) {
                    AppLog.debug(TAG, "onPackageBroadcastReceived packageName=" + packageName + ", action=" + action);
                    switch (action) {
                        case Intent.ACTION_PACKAGE_REPLACED:
                        case Intent.ACTION_PACKAGE_DATA_CLEARED:
                        case Intent.ACTION_PACKAGE_REMOVED:
                        case Intent.ACTION_PACKAGE_ADDED:
                            retryEnabled = true;
                            retryCount = 0;
                            if (registered.get()) {
                                retryRegister();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Fixed JSON body sent unchanged to both register and unRegister, so the two calls name the
     * same ability.
     */
    private String buildRegisterParams() {
        return "{\"abilities\":[{\"abilityId\":\"AKM00006\",\"params\":{\"businessKey\":\"railway\"}}]}";
    }

    /**
     * Removing the pending retryTask before posting keeps at most one retry queued, so repeated
     * triggers replace rather than stack delays. The delay is (retryCount + 1) times 10 s; for
     * example, a count of 4 gives 50 s.
     */
    private void retryRegister() {
        AppLog.debug(TAG, "registerRetry mBindRetryCount=" + retryCount);
        if (retryCount > maxRetryCount) {
            retryEnabled = false;
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.railway_ai_poll), "client",
                    "register for pid=" + android.os.Process.myPid() + ", failure3 exceed maxtimes");
            AppLog.debug(TAG, "register count > max time");
            return;
        }
        retryEnabled = true;
        V5WebViewHandlers.getWorkHandler().removeCallbacks(retryTask);
        V5WebViewHandlers.getWorkHandler().postDelayed(retryTask, (retryCount + 1) * (10 * 1000L));
    }

    /**
     * The count is reset on every call, but a retry is scheduled only when retries had stopped and
     * the flag says registered; otherwise the next failure simply starts from zero.
     */
    public void resetOnDateChange() {
        AppLog.debug(TAG, "dateChangeReset");
        retryCount = 0;
        if (!retryEnabled) {
            retryEnabled = true;
            if (registered.get()) {
                retryRegister();
            }
        }
    }

    @Override
    public void onCallBack(ResponseResult result) {
        // Null results and empty data are logged and dropped without any event; empty data is also
        // reported.
        if (result == null) {
            AppLog.error(TAG, "onCallBack result is null");
            return;
        }
        final String data = result.getData();
        if (TextUtils.isEmpty(data)) {
            AppLog.error(TAG, "onCallBack data is empty");
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.railway_ai_poll), "client", "data is empty");
            return;
        }


        // random delay of 2 to 6 minutes
        long delayTime = (new Random().nextInt(5) + 2) * 60 * 1000;
        final String delayTimeTemp = String.valueOf(delayTime / 60 / 1000);
        AppLog.debug(TAG, "onCallBack data:" + data + ",delayTime:" + delayTime);

        try {
            // data is parsed twice: its params field is itself a JSON string holding the type, and
            // a missing type makes getString throw into the catch.
            String params = new JSONObject(data).optString("params");

            if (TextUtils.isEmpty(params)) {
                AppLog.error(TAG, "onCallBack params is null, return");
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.railway_ai_poll), "client", "params is empty,requestTime:" + delayTime);
                return;
            }
            String aiType = new JSONObject(params).getString("type");
            switch (aiType) {
                case "accurate": {
                    // The raw data string, not the parsed params, is passed as the request path,
                    // and the minute count as the delay field.
                    TrainDataManager.getInstance().getHandlerInstance().postDelayed(new SafeRunnable() {
                        @Override
                        public void catchRun() {
                            RailwayDefaultEvent.getInstance().sendRequestEvent("event_ai_accurate", data, delayTimeTemp);
                        }
                    }, delayTime);
                    break;
                }
                case "accurate_immediately": {
                    // Sent at once on this thread, skipping the random delay, and delayTime is
                    // zeroed so the report below shows 0.
                    RailwayDefaultEvent.getInstance().sendRequestEvent("event_ai_accurate_immediately", data, "accurate_immediately");
                    delayTime = 0;
                    break;
                }
                case "vague": {
                    TrainDataManager.getInstance().getHandlerInstance().postDelayed(new SafeRunnable() {
                        @Override
                        public void catchRun() {
                            RailwayDefaultEvent.getInstance().sendRequestEvent("event_ai_vague", data, RailwayDefaultEvent.defaultParam);
                        }
                    }, delayTime);
                    break;
                }
            }
            // Reached for any parsed type, including ones that match no case and send nothing.
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.railway_ai_poll), "client", "ai_type=" + aiType + ",requestTime:" + delayTime);
        } catch (JSONException e) {
            AppLog.error(TAG, "onCallBack parse error:" + e.getMessage());
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.railway_ai_poll), "client", "onCallBack data type cannot convert to json,requestTime:" + delayTime);
        }
    }


    /**
     * initDalteTra runs on every call, before the null and already-registered checks. registered is
     * set before the frame call and stays set on failure, so a retry must unregister first.
     */
    public void register() {
        ITrainContextInterface trainContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
        trainContextInterface.initDalteTra();
        if (awarenessFrame == null) {
            AppLog.warn(TAG, "register mAwarenessFrame is null");
            return;
        }
        if (registered.get()) {
            AppLog.warn(TAG, "has register, return");
            return;
        }
        registered.set(true);
        try {
            // A failure to add the connection listener is only logged; registration still goes
            // ahead.
            awarenessFrame.addIpcConnListener(connListener);
        } catch (Throwable e) {
            AppLog.error(TAG, "addIpcConnListener throwable:" + e.getMessage());
        }
        ResponseResult result = awarenessFrame.register(buildRegisterParams(), this);
        AppLog.debug(TAG, "register result=" + result);

        // A null result and any code other than 200 are both reported and retried; only 200 is
        // reported as success.
        if (result == null) {
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.railway_ai_poll), "client",
                    "register for pid=" + android.os.Process.myPid() + ", failure1=" + result);
            retryRegister();
        } else {
            int code = result.getCode();
            if (code != 200) {
                AppLog.debug(TAG, "register fail");
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.railway_ai_poll), "client",
                        "register for pid=" + android.os.Process.myPid() + ", failure2=" + code);
                retryRegister();
                return;
            }
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.railway_ai_poll), "client",
                    "register for pid=" + android.os.Process.myPid() + " success");
        }
    }

    /**
     * Clears the flag first, so a second call returns early; the unRegister result is only logged,
     * and a pending retryTask stays queued.
     */
    public void unregister() {
        if (awarenessFrame == null) {
            AppLog.warn(TAG, "unRegister mAwarenessFrame is null");
            return;
        }
        if (!registered.get()) {
            AppLog.warn(TAG, "don't register");
            return;
        }
        registered.set(false);
        try {
            awarenessFrame.removeIpcConnListener(connListener);
        } catch (Throwable e) {
            AppLog.error(TAG, "addIpcConnListener throwable:" + e.getMessage());
        }
        ResponseResult result = awarenessFrame.unRegister(buildRegisterParams(), this);
        AppLog.debug(TAG, "unRegister result=" + result);
    }
}
