/*
 * Registers this module with the awareness framework for one ability, receives its callbacks, and
 * forwards the nested "params" JSON to GalraDexPresenter. The constructor sets awarenessFrame and
 * params first because register and unRegister pass both on every call. The registration is
 * restored in three ways. An IPC disconnection schedules a delayed unregister-then-register retry,
 * turning the AIE switch on re-registers at once, and a data clear or install of the engine
 * package re-registers on the business handler. bindRetryCount and reconnectLimitReached hold the
 * shared retry state.
 */
package galradex;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.aisdk.AISdkManager;
import com.vivo.aisdk.awareness.AwarenessFrame;
import com.vivo.aisdk.awareness.api.ResponseResult;
import com.vivo.aisdk.awareness.ipc.IPCConnListener;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.taxi.IGalraDexContextInterface;
import com.vivo.assistant.component.utils.aie.AIEHelper;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import com.vivo.analytics.util.LogUtil;

import app.didi.DidiDataReport;

import app.thread.BusinessHandlerHolder;

import app.taxi2.GalraDexPresenter;

import org.json.JSONArray;
import org.json.JSONObject;

import taxi2.AbstractTaxiModule;

/**
 * 超级滴滴模块类
 */
public class GalraDexReceiver extends AbstractTaxiModule {
    private static final String TAG = "GalraDexReceiver";

    /**
     * Since the check is bindRetryCount <= maxBindRetry, counts 0 to 14 each schedule a retry, so
     * up to 15 retries run before the limit branch is taken.
     */
    public int maxBindRetry = 14; // 最大重连次数
    public int bindRetryCount = 0; // 已经重连次数
    /**
     * Set the first time the limit branch runs so that failure is reported once; nothing in this
     * class sets it back to false.
     */
    public boolean reconnectLimitReached = false; // 连接达到次数标记

    public IPCConnListener ipcConnListener = new IPCConnListener() {
        @Override
        public void onServiceConnected(String serviceIntent) {
            LogUtil.debug(TAG, "onServiceConnected = " + serviceIntent);
            // A successful bind restarts the backoff, so the next disconnection waits 2000 ms
            // again.
            bindRetryCount = 0;
        }

        @Override
        public void onServiceDisconnected(String serviceIntent) {
            LogUtil.debug(TAG, "onServiceDisconnected"
                    + " = " + serviceIntent
                    + " thread = " + Thread.currentThread().getName()
                    + ";mBindRetryCount=" + bindRetryCount);
            // Retries run only while the AIE privacy switch is on. When it is off the count is
            // reset and nothing is scheduled, leaving re-registration to the switch callback and
            // the package events.
            if (AIEHelper.isAIEPrivacySwitchEnabled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                //未达到最大重连次数，继续重连，否则不重连，上报失败数据
                if (bindRetryCount <= maxBindRetry) {
                    // Each retry unregisters before registering, and the count rises only after
                    // register returns, so the delay grows linearly: count 0 waits (0+1)*2000 =
                    // 2000 ms, count 14 waits 30000 ms.
                    BusinessHandlerHolder.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unRegister();
                            register();
                            bindRetryCount++;
                        }
                    }, (bindRetryCount + 1) * 2000);
                } else {
                    LogUtil.debug(TAG, "bind count > max time");
                    if (!reconnectLimitReached) {
                        DidiDataReport.reportSendFail("maximum number of reconnections exceeded");
                        reconnectLimitReached = true;
                    }
                }
            } else {
                bindRetryCount = 0;
                LogUtil.debug(TAG, "AIE siwtch is close");
            }
        }
    };
    public AwarenessFrame awarenessFrame;
    public String params;


    public GalraDexReceiver() {
        awarenessFrame = (AwarenessFrame) AISdkManager.useAwareness();
        // Built once and reused unchanged by every register and unRegister call.
        params = buildParams();
        LogUtil.debug(TAG, "mParams = " + params);

        GalraDexPresenter.getInstance().register();

        IGalraDexContextInterface galraDexContextInterface = ContextInterfaceManager.getInstance()
                .getContextInterface(IGalraDexContextInterface.class);

        if (null != galraDexContextInterface) {
            galraDexContextInterface.initDalteTra();
        }

        try {
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            // Only a change to enabled re-registers; turning the switch off leaves the current
            // registration as it is.
            AIEHelper.getInstance(context).addCallback(new AIEHelper.AIESwitchCallback() {

                @Override
                public void onSwitchChanged(boolean isChecked) {
                    LogUtil.debug(TAG, "onSwitchChanged isEnabled=" + isChecked);
                    if (isChecked) {
                        unRegister();
                        register();
                    }
                }
            });
        } catch (Exception e) {
            // A failure here is only logged, and the receiver then has no switch callback for the
            // rest of its life.
            LogUtil.errorWithThrowable(TAG, "[getContentResolver().registerContentObserver] e : ", e);
        }
    }

    @Override
    public void onCallBack(ResponseResult result) {
        if (result == null) {
            LogUtil.error(TAG, "onCallBack result is null");
            DidiDataReport.reportSendFail("AIE result is empty");
            return;
        }
        try {
            // The data is a JSON object whose "params" field is itself a JSON string. An empty
            // field or invalid JSON at either level is reported as a send failure, and nothing
            // reaches the presenter.
            JSONObject jsonObject = new JSONObject(result.getData());
            String params = jsonObject.optString("params");
            if (TextUtils.isEmpty(params)) {
                LogUtil.error(TAG, "onCallBack params is null, return");
                DidiDataReport.reportSendFail("params is empty");
                return;
            }
            jsonObject = new JSONObject(params);
            // endAddress is removed only from this copy, which feeds the log line; the presenter
            // receives the original params string with endAddress intact.
            jsonObject.remove("endAddress");
            LogUtil.debug(TAG, "onCallBack abilityId = 1000-FF000001, params = " + jsonObject.toString());

            GalraDexPresenter.getInstance().onDealWithData(params);
        } catch (Exception e) {
            DidiDataReport.reportSendFail("onCallBack data type cannot convert to json");
            LogUtil.error(TAG, "onCallBack json exception: " + e);
        }
    }

    @Override
    public void onPackageEvent(String action, String pkgName) {
        if (!TextUtils.equals(pkgName, "com.vivo.aiengine")) {
            return;
        }
        if (action != null) {
            LogUtil.debug(TAG, "action = " + action);
            // The re-register is posted to the same business handler the disconnection retries
            // use, instead of running on the caller's thread.
            if (action.equals(Intent.ACTION_PACKAGE_DATA_CLEARED) || action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                // aiengine 数据被清除或重新安装时重新注册
                BusinessHandlerHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        unRegister();
                        // 重新注册
                        register();
                    }
                });
            }
        }
    }

    @Override
    public void onNotificationSwitchChanged(boolean isChecked) {
        // Only switching off acts here; switching on is ignored by this method.
        if (!isChecked) {
            LogUtil.debug(TAG, "galraDex switch: " + isChecked);
            GalraDexPresenter.getInstance().onCancelGalraDex();
        }
    }

    /**
     * 注册IPC监听
     */
    public final void registerIpcListener() {
        // Exceptions are logged at debug level with the stack trace, and other Throwables at error
        // level with only their message. Neither is rethrown, so register carries on.
        try {
            awarenessFrame.addIpcConnListener(ipcConnListener);
        } catch (Exception e) {
            LogUtil.debugWithThrowable(TAG, "addIpcConnListener exception:", e);
        } catch (Throwable throwable) {
            LogUtil.error(TAG, "addIpcConnListener throwable:" + throwable.getMessage());
        }
    }

    /**
     * 生成注册参数
     *
     * @return params
     */
    public final String buildParams() {
        String params = null;
        JSONArray speechInfo = new JSONArray();
        JSONObject info = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            info.put("abilityId", "1000-FF000001");
            speechInfo.put(info);
            // "abilities" holds the array as a string, giving
            // {"abilities":"[{\"abilityId\":\"1000-FF000001\"}]"} rather than a nested array; on a
            // JSON error the method returns null.
            parameters.put("abilities", speechInfo.toString());
            params = parameters.toString();
        } catch (Exception e) {
            LogUtil.debug(TAG, "initParams json exception = " + e);
        }
        return params;
    }

    /**
     * 反注册IPC监听
     */
    public final void unregisterIpcListener() {
        try {
            awarenessFrame.removeIpcConnListener(ipcConnListener);
        } catch (Exception e) {
            LogUtil.debugWithThrowable(TAG, "removeIpcConnListener exception:", e);
        } catch (Throwable throwable) {
            LogUtil.error(TAG, "removeIpcConnListener throwable:" + throwable.getMessage());
        }
    }

    @Override
    public void register() {
        LogUtil.debug(TAG, "register ipc,threadName = " + Thread.currentThread().getName());
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);

        // A null sdkContext does not block registration. It is skipped only when a context exists
        // and reports ObriVik Didi unsupported.
        if (sdkContext != null && !ComponentUtils.isGalraDexSupported(sdkContext.getAppContext())) {
            LogUtil.debug(TAG, "SystemUI\u7248\u672c\u4e0d\u652f\u6301");
            return;
        }

        ResponseResult result = awarenessFrame.register(params, this);
        // A null result ends here, before the IPC listener is added or super.register runs.
        if (result == null) {
            return;
        }
        LogUtil.debug(TAG, "register result=" + result.toString());

        int code = result.getCode();
        // A non-200 code is handled like a dropped connection, so a delayed retry may be
        // scheduled, yet this call still adds the IPC listener and runs super.register.
        if (code != 200) {
            DidiDataReport.reportSendFail("reg fail code=" + code);
            ipcConnListener.onServiceDisconnected(null);
        }
        registerIpcListener();
        super.register();
    }

    @Override
    public void unRegister() {
        LogUtil.debug(TAG, "unRegister ipc");

        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);

        if (sdkContext != null && !ComponentUtils.isGalraDexSupported(sdkContext.getAppContext())) {
            return;
        }

        ResponseResult result = awarenessFrame.unRegister(params, this);
        // As in register, a null result skips removing the IPC listener and super.unRegister.
        if (result == null) {
            return;
        }
        LogUtil.debug(TAG, "unRegister result=" + result.toString());
        unregisterIpcListener();
        super.unRegister();
    }
}
