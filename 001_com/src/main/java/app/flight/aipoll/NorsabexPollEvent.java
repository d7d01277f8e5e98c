/*
 * Keeps one registration with an awareness service for a single ability, receives its JSON pushes
 * and turns matching payloads into fence data that triggers flight card refreshes. register and
 * unregister toggle an atomic flag and pair an IPC connection listener with the ability
 * registration. A failed registration, a dropped connection, or changes to the AIE switch, the
 * power switch or the aiengine package all lead to a delayed retry on the shared work handler,
 * which runs unregister then register. Retries stop once the counter passes the maximum, until a
 * switch or package event resets it.
 */
package app.flight.aipoll;

import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.analytics.util.JsonUtil;
import com.norsabex.flightsdk.business.data.NorsabexFenceData;
import com.norsabex.flightsdk.init.NorsabexSdk;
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
import com.vivo.assistant.flight.R;

import app.agreement.ErrorBuryingPoint;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.webview.V5WebViewHandlers;

import flight4.FlightDataManager;

import task.SafeRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class NorsabexPollEvent extends CommApiCallBack<ResponseResult> {

    public static volatile NorsabexPollEvent mInstance;

    public AwarenessFrame mAwarenessFrame;

    /**
     * Retries are scheduled only while mBindRetryCount is at most this value; at 51 they stop.
     */
    public int maxRetryCount = 50;
    /**
     * Sets the retry delay; successful registration and the switch and package listeners reset it
     * to 0.
     */
    public int mBindRetryCount = 0;
    /**
     * Set before registration is attempted, so after a failed attempt the instance still counts as
     * registered and the retry's unregister goes through.
     */
    public AtomicBoolean registered = new AtomicBoolean(false);

    /**
     * Replaced on every callback carrying the registered ability id, even when the parsed payload
     * has no extra part.
     */
    public NorsabexFenceData mFenceData;

    public NorsabexPollEvent() {
        // If this is null, register and unregister log and return without doing anything.
        mAwarenessFrame = (AwarenessFrame) AISdkManager.useAwareness();
        initListeners();
    }

    public static NorsabexPollEvent getInstance() {
        if (mInstance == null) {
            synchronized (NorsabexPollEvent.class) {
                if (mInstance == null) {
                    mInstance = new NorsabexPollEvent();
                }
            }
        }
        return mInstance;
    }

    private void initListeners() {
        JoviLog.debug("NorsabexPollEvent", "init");
        // Each of the three listeners below resets the retry counter and, only while registered,
        // schedules a fresh retry, so a change in the environment restarts the back-off at its
        // shortest delay.
        AIEHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).addCallback(new AIEHelper.AIESwitchCallback() {
            @Override
            public void onSwitchChanged(boolean isEnabled) {
                JoviLog.debug("NorsabexPollEvent", "onSwitchChanged AIE isEnabled=" + isEnabled + ", t=" + System.currentTimeMillis());
                if (isEnabled) {
                    canRetry = true;
                    mBindRetryCount = 0;
                    if (registered.get()) {
                        retryAfterDisconnect();
                    }
                }
            }
        });
        ObrivikPowerHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).addCallback(new ObrivikPowerHelper.ObrivikPowerSwitchCallback() {
            @Override
            public void onSwitchChanged(boolean isOpen) {
                JoviLog.debug("NorsabexPollEvent", "onSwitchChanged ObrivikPower isOpen=" + isOpen);
                if (!isOpen) {
                    canRetry = true;
                    mBindRetryCount = 0;
                    if (registered.get()) {
                        retryAfterDisconnect();
                    }
                }
            }
        });
        // Registered with an empty filter and narrowed here to the aiengine package; an install,
        // update, removal or data clear of it triggers the reset.
        PackageRecord.addPackageListener("", new PackageRecord.PackageListener() {
            @Override
            public void onPackageBroadcastReceived(String action, String pkgName) {
                String packageName = "com.vivo.aiengine";
                if (TextUtils.equals(pkgName, packageName) && action != null) {
                    JoviLog.debug("NorsabexPollEvent", "onPackageBroadcastReceived packageName=" + pkgName + ", action=" + action);
                    switch (action) {
                        case Intent.ACTION_PACKAGE_REPLACED:
                        case Intent.ACTION_PACKAGE_DATA_CLEARED:
                        case Intent.ACTION_PACKAGE_REMOVED:
                        case Intent.ACTION_PACKAGE_ADDED:
                            // retry
                            canRetry = true;
                            mBindRetryCount = 0;
                            if (registered.get()) {
                                retryAfterDisconnect();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * A dropped connection schedules a retry; a connection only logs.
     */
    public IPCConnListener ipcConnListener = new IPCConnListener() {
        @Override
        public void onServiceConnected(String serviceName) {
            JoviLog.debug("NorsabexPollEvent", "onServiceConnected = " + serviceName);
        }

        @Override
        public void onServiceDisconnected(String serviceName) {
            JoviLog.debug("NorsabexPollEvent", "onServiceDisconnected = " + serviceName + " thread = " + Thread.currentThread().getName());
            retryAfterDisconnect();
        }
    };

    public boolean canRetry = true;

    public void register() {
        // This call runs on every register attempt, before the null and duplicate checks.
        ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class).initDalteTra();
        if (mAwarenessFrame == null) {
            JoviLog.warn("NorsabexPollEvent", "register mAwarenessFrame is null");
            return;
        }
        if (registered.get()) {
            JoviLog.warn("NorsabexPollEvent", "has register, return");
            return;
        }
        registered.set(true);
        try {
            // A listener failure is logged but does not stop the ability registration.
            mAwarenessFrame.addIpcConnListener(ipcConnListener);
        } catch (Throwable e) {
            JoviLog.error("NorsabexPollEvent", "addIpcConnListener throwable:" + e.getMessage());
        }
        ResponseResult rr = mAwarenessFrame.register(buildAbilityJson(), (CommApiCallBack) this);
        JoviLog.debug("NorsabexPollEvent", "register result=" + rr);
        // A null result and a non-200 code both report the failure and schedule a retry; only code
        // 200 resets the counter.
        if (rr == null) {
            ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.norsabex_ai_poll), "client", "register for pid=" + Process.myPid() + ", failure1=" + rr);
            scheduleRegisterRetry();
        } else if (rr.getCode() != 200) {
            JoviLog.debug("NorsabexPollEvent", "register fail");
            ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.norsabex_ai_poll), "client", "register for pid=" + Process.myPid() + ", failure2=" + rr.getCode());
            scheduleRegisterRetry();
        } else {
            ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.norsabex_ai_poll), "client", "register for pid=" + Process.myPid() + " success");
            mBindRetryCount = 0;
        }
    }

    public void unregister() {
        if (mAwarenessFrame == null) {
            JoviLog.warn("NorsabexPollEvent", "unRegister mAwarenessFrame is null");
            return;
        }
        if (!registered.get()) {
            JoviLog.warn("NorsabexPollEvent", "don't register");
            return;
        }
        // Clearing the flag and removing any queued retry first keeps a pending retry from
        // re-registering after an explicit unregister.
        registered.set(false);
        V5WebViewHandlers.getWorkHandler().removeCallbacks(retryRunnable);
        try {
            mAwarenessFrame.removeIpcConnListener(ipcConnListener);
        } catch (Throwable e) {
            JoviLog.error("NorsabexPollEvent", "addIpcConnListener throwable:" + e.getMessage());
        }
        ResponseResult rr = mAwarenessFrame.unRegister(buildAbilityJson(), (CommApiCallBack) this);
        JoviLog.debug("NorsabexPollEvent", "unRegister result=" + rr);
    }

    private String buildAbilityJson() {
        // The same fixed payload is used to register and to unregister, so both calls name the
        // same ability.
        String jsonStrTemp = "{\"abilities\":[{\"abilityId\":\"AKM00014\"}]}";
        return jsonStrTemp;
    }

    /**
     * Runs on the work handler and raises the counter after register: with the count at 1, a
     * failing register posts a 20 s delay and the count then becomes 2; a successful register
     * resets it to 0 and it ends at 1.
     */
    public Runnable retryRunnable = new SafeRunnable() {
        @Override
        public void catchRun() {
            JoviLog.debug("NorsabexPollEvent", "real retry mBindRetryCount=" + mBindRetryCount);
            unregister();
            register();
            mBindRetryCount++;
        }
    };

    private void retryAfterDisconnect() {
        scheduleRegisterRetry();
    }

    // 重试间隔随重试次数线性增长，超过最大次数后不再重试
    private void scheduleRegisterRetry() {
        JoviLog.debug("NorsabexPollEvent", "registerRetry mBindRetryCount=" + mBindRetryCount);
        // The check is strictly greater, so counts 0 through 50 still schedule; any earlier
        // pending retry is removed, so only one is queued.
        if (mBindRetryCount > maxRetryCount) {
            canRetry = false;
            ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.norsabex_ai_poll), "client", "register for pid=" + Process.myPid() + ", failure3 exceed maxtimes");
            JoviLog.debug("NorsabexPollEvent", "register count > max time");
        } else {
            canRetry = true;
            V5WebViewHandlers.getWorkHandler().removeCallbacks(retryRunnable);
            // The delay is 10 s times (count + 1): count 0 waits 10 s, count 4 waits 50 s, count
            // 50 waits 510 s.
            V5WebViewHandlers.getWorkHandler().postDelayed(retryRunnable, (10 * 1000L * (mBindRetryCount + 1)));
        }
    }


    public NorsabexFenceData getFenceData() {
        return mFenceData;
    }

    /**
     * @param data 数据为 JSON，包含 abilityId 和 params
     */
    @Override
    public void onCallBack(ResponseResult data) {
        //机票监听返回数据
        if (data == null) {
            JoviLog.error("NorsabexPollEvent", "onCallBack result is null");
            return;
        }
        String value = data.getData();
        if (TextUtils.isEmpty(value)) {
            JoviLog.error("NorsabexPollEvent", "onCallBack data is empty");
            ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.norsabex_ai_poll), "client", "data is empty");
            return;
        }
        JSONObject object;
        try {
            object = new JSONObject(value);
            // optString returns an empty string for a missing key, so an absent abilityId falls to
            // the invalid-data branch and does not throw.
            String abilityId = object.optString("abilityId");
            String params = object.optString("params");
            if (TextUtils.isEmpty(params)) {
                JoviLog.error("NorsabexPollEvent", "onCallBack params is null, return");
                ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.norsabex_ai_poll), "client", "params is empty");
                return;
            }
            // Only payloads for the registered ability are parsed; extra data must be present
            // before the entry time is stamped and the UI and card refreshes run.
            if (abilityId.equals("AKM00014")) {
                JoviLog.info("NorsabexPollEvent", "flight callback data");
                mFenceData = JsonUtil.fromJson(params, NorsabexFenceData.class);
                if (mFenceData != null) {
                    if (mFenceData.getExtra() != null) {
                        mFenceData.setEnterTime(System.currentTimeMillis());
                        NorsabexSdk.refreshUI();
                        FlightDataManager.getInstance().updateObriVikForNewUi("hb");
                        FlightDataManager.getInstance().requestUpdateCardInfo("newUi");
                        JoviLog.info("NorsabexPollEvent", "extra data is ===" + mFenceData.getExtra().getIata());
                    }
                    JoviLog.info("NorsabexPollEvent", "extra data is=========" + mFenceData.getExtra());
                }
            } else {
                JoviLog.error("NorsabexPollEvent", "invalid Data!");
            }
            // Every callback with non-empty params is reported here, whether or not its ability id
            // matched.
            ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.norsabex_ai_poll), "norsabex_ai_poll", "ai_params=" + params);
        } catch (JSONException e) {
            // Only a value that is not a valid JSON object reaches this branch; the optString
            // calls do not throw.
            JoviLog.error("NorsabexPollEvent", "onCallBack parse error:" + e.getMessage());
            ErrorBuryingPoint.reportError("fl", ResourceUtils.getString(R.string.norsabex_ai_poll), "client", "onCallBack data type cannot convert to json");
        }
    }
}
