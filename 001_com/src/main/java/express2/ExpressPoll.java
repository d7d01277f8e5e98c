/*
 * Keeps one registration with the AI SDK awareness frame for a fixed ability and restores it when
 * it is lost. register adds the IPC listener and registers this object as the callback. A null or
 * non-200 response, or an IPC disconnect, calls scheduleRetry. scheduleRetry posts retryTask with
 * a delay that grows with retryCount, and retryTask unregisters, registers again and counts the
 * attempt. An AI-engine switch turning on, a power switch turning off, or a package event for the
 * engine resets the count and reschedules if a registration is active. Each response pushed to
 * onCallBack is reported and raises the unauthorised-guide notification.
 */
package express2;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.aisdk.AISdkManager;
import com.vivo.aisdk.awareness.AwarenessFrame;
import com.vivo.aisdk.awareness.api.ResponseResult;
import com.vivo.aisdk.awareness.internal.CommApiCallBack;
import com.vivo.aisdk.awareness.ipc.IPCConnListener;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.aie.AIEHelper;
import com.vivo.assistant.component.utils.power.ObrivikPowerHelper;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.notification.ExpressNotificationManager;

import java.util.concurrent.atomic.AtomicBoolean;

import task.SafeRunnable;

import com.vivo.analytics.util.LogUtil;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import app.webview.V5WebViewHandlers;

/**
 * This object is passed as the callback to both register and unRegister, so the frame's pushes
 * arrive in onCallBack.
 */
public class ExpressPoll extends CommApiCallBack<ResponseResult> {

    public Context context;
    //Ai Sdk
    public AwarenessFrame awarenessFrame;
    //注册状态
    public AtomicBoolean registered = new AtomicBoolean(false);
    //重试次数
    public int retryCount = 0;

    /**
     * retryTask holds this lock around its unregister, register and increment sequence, so two
     * retry bodies never interleave.
     */
    public final Object lock = new Object();
    public boolean canRetry = true;

    public static volatile ExpressPoll instance;

    /**
     * Only the first caller's context is used, and its application context is stored, so the
     * singleton keeps no Activity alive. Later context arguments are ignored.
     */
    public static ExpressPoll getInstance(Context context) {
        if (instance == null) {
            synchronized (ExpressPoll.class) {
                if (instance == null) {
                    instance = new ExpressPoll(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ExpressPoll(Context context) {
        this.context = context;
        //获取AI Sdk的AwarenessFrame
        awarenessFrame = (AwarenessFrame) AISdkManager.useAwareness();
        LogUtil.debug("ExpressPollEvent", "mAwarenessFrame = " + awarenessFrame);

        //注册系统广播观察者
        initSwitchListeners();
    }

    private void initSwitchListeners() {
        LogUtil.debug("ExpressPollEvent", "init");
        // Each listener resets the retry state and re-registers while a registration is active
        AIEHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).addCallback(new AIEHelper.AIESwitchCallback() {
            @Override
            public void onSwitchChanged(boolean isEnabled) {
                LogUtil.debug("ExpressPollEvent", "onSwitchChanged AIE isEnabled=" + isEnabled + ", t=" + System.currentTimeMillis());
                // The AI-engine callback reacts only to the switch turning on. Turning it off
                // changes nothing.
                if (isEnabled) {
                    canRetry = true;
                    retryCount = 0;
                    if (registered.get()) {
                        scheduleRetry();
                    }
                }
            }
        });
        ObrivikPowerHelper.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).addCallback(new ObrivikPowerHelper.ObrivikPowerSwitchCallback() {
            @Override
            public void onSwitchChanged(boolean isOpen) {
                LogUtil.debug("ExpressPollEvent", "onSwitchChanged ObrivikPower isOpen=" + isOpen);
                // The polarity is the reverse of the AIE callback: only closing the power switch
                // resets and reschedules.
                if (!isOpen) {
                    canRetry = true;
                    retryCount = 0;
                    if (registered.get()) {
                        scheduleRetry();
                    }
                }
            }
        });
        // The callback filters for itself, acting only when the package is the engine package and
        // the action is one of the four listed package changes.
        PackageRecord.addPackageListener("", new PackageRecord.PackageListener() {
            @Override
            public void onPackageBroadcastReceived(String action, String packageName) {
                if (TextUtils.equals(packageName, "com.vivo.aiengine") && action != null) {
                    LogUtil.debug("ExpressPollEvent", "onPackageBroadcastReceived packageName=" + packageName + ", action=" + action);
                    switch (action) {
                        case "android.intent.action.PACKAGE_REPLACED":
                        case "android.intent.action.PACKAGE_DATA_CLEARED":
                        case "android.intent.action.PACKAGE_REMOVED":
                        case "android.intent.action.PACKAGE_ADDED":
                            canRetry = true;
                            retryCount = 0;
                            if (registered.get()) {
                                scheduleRetry();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private String getAbilityJson() {
        // register and unRegister send the same constant JSON, so the ability that is removed is
        // the one that was added.
        String jsonResult = "{\"abilities\":[{\"abilityId\":\"ABS010001\"}]}";


        return jsonResult;
    }

    @Override
    public void onCallBack(ResponseResult responseResult) {
        // A null result is reported and dropped. Any non-null result is reported with its data and
        // raises the notification, whatever the data holds.
        if (responseResult == null) {
            LogUtil.error("ExpressPollEvent", "onCallBack result is null");
            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.railway_ai_poll), "client", "responseResult is empty");
            return;
        }
        LogUtil.debug("ExpressPollEvent", "responseResult = " + responseResult);
        ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.railway_ai_poll), "client", "responseResult= " + responseResult.getData());
        ExpressNotificationManager.getInstance(context).notifyUnAuthGuide();

    }


    /**
     * A disconnect is the one IPC event that triggers recovery. A connect is only logged.
     */
    public IPCConnListener ipcListener = new IPCConnListener() {
        @Override
        public void onServiceConnected(String pkgName) {
            LogUtil.debug("ExpressPollEvent", "onServiceConnected = " + pkgName);

        }

        @Override
        public void onServiceDisconnected(String pkgName) {
            LogUtil.debug("ExpressPollEvent", "onServiceDisconnected = " + pkgName + " thread = " + Thread.currentThread().getName());
            scheduleRetry();
        }
    };

    /**
     * Returns early while already registered, so calling it twice does not register twice.
     * retryTask therefore calls unregister first.
     */
    public void register() {

        // initDalteTra runs on every call, even when the early returns below skip registration.
        ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).initDalteTra();


        LogUtil.debug("ExpressPollEvent", "registerDalteTra");
        if (awarenessFrame == null) {
            LogUtil.verbose("ExpressPollEvent", "register mAwarenessFrame is null");
            return;
        }
        if (registered.get()) {
            LogUtil.verbose("ExpressPollEvent", "has register, return");
            return;
        }

        // The flag is set before the attempt and stays true when the attempt fails. The listeners'
        // registered.get() checks then still reschedule, and the next unregister clears the flag.
        registered.set(true);
        try {
            // A failure to add the IPC listener is logged, and the registration still goes ahead.
            awarenessFrame.addIpcConnListener(ipcListener);
        } catch (Exception e) {

            LogUtil.error("ExpressPollEvent", "addIpcConnListener throwable:" + e.getMessage());
        }

        // The response maps to three outcomes: null is reported as failure1 and retried, a code
        // other than 200 is reported as failure2 and retried, and 200 is reported as success with
        // the count reset to 0.
        ResponseResult responseResult = awarenessFrame.register(getAbilityJson(), this);
        LogUtil.debug("ExpressPollEvent", "register result=" + responseResult);
        if (responseResult == null) {
            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.railway_ai_poll), "client", "register for pid=" + Process.myPid() + ", failure1=" + responseResult);
            scheduleRetry();
        } else {
            int code = responseResult.getCode();
            if (code != 200) {
                LogUtil.debug("ExpressPollEvent", "register fail");
                ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.railway_ai_poll), "client", "register for pid=" + Process.myPid() + ", failure2=" + code);
                scheduleRetry();
            } else {
                ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.railway_ai_poll), "client", "register for pid=" + Process.myPid() + " success");
                retryCount = 0;
            }
        }


    }

    //重试次数
    private static final int RETRY_MAX_COUNT = 50;
    //时间间隔,单位ms
    private static final int RETRY_TIME_INTERVAL = 10 * 1000;


    /**
     * The delay is (retryCount + 1) * 10 s: 10 s at count 0 and 510 s at count 50. Once retryCount
     * exceeds 50, nothing is posted until a successful registration or a switch or package event
     * resets the count to 0.
     */
    public final void scheduleRetry() {
        LogUtil.debug("ExpressPollEvent", "registerRetry mBindRetryCount=" + retryCount);
        // The stop condition is strict. A count of 50 still schedules a retry, and a count of 51
        // stops and reports failure3.
        if (retryCount > RETRY_MAX_COUNT) {
            canRetry = false;
            ErrorBuryingPoint.reportError("exp", ResourceUtils.getString(R.string.railway_ai_poll), "client", "register for pid=" + Process.myPid() + ", failure3 exceed maxtimes");
            LogUtil.debug("ExpressPollEvent", "register count > max time");
            return;
        } else {
            canRetry = true;
        }

        // Removing pending callbacks first keeps at most one retry queued. A new call replaces the
        // pending one and restarts its delay; for example, count 3 waits 40 s from this call.
        V5WebViewHandlers.getWorkHandler().removeCallbacks(retryTask);
        V5WebViewHandlers.getWorkHandler().postDelayed(retryTask, (retryCount + 1) * RETRY_TIME_INTERVAL);

    }

    /**
     * unregister must run first, because it clears the flag that would otherwise make register
     * return at once. The increment runs after register. After a success, register sets the count
     * to 0 and the increment leaves it at 1, so the next retry waits 20 s.
     */
    public Runnable retryTask = new SafeRunnable() {
        @Override
        public void catchRun() {
            synchronized (lock) {
                LogUtil.debug("ExpressPollEvent", "real retry mBindRetryCount=" + retryCount);
                unregister();
                register();
                retryCount++;

            }
        }

    };


    /**
     * Does nothing without a frame or when not registered. The flag is cleared before the frame
     * calls, so a later register can run again.
     */
    public void unregister() {

        if (awarenessFrame == null) {
            LogUtil.verbose("ExpressPollEvent", "unRegister mAwarenessFrame is null");
            return;
        }
        if (!registered.get()) {
            LogUtil.verbose("ExpressPollEvent", "don't register");
            return;
        }

        registered.set(false);
        try {
            // Any Throwable from removing the IPC listener is logged, and the frame unregistration
            // still goes ahead.
            awarenessFrame.removeIpcConnListener(ipcListener);
        } catch (Throwable e) {

            LogUtil.error("ExpressPollEvent", "addIpcConnListener throwable:" + e.getMessage());
        }

        // The unregister result is only logged. No outcome leads to a retry.
        ResponseResult responseResult = awarenessFrame.unRegister(getAbilityJson(), this);
        LogUtil.debug("ExpressPollEvent", "unRegister result=" + responseResult);
    }

}
