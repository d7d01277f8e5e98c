/*
 * Keeps the car recommendation feature in step with the AIE privacy switch and turns incoming
 * service lists into a CarRecvServiceBean for CarRecvServiceManager. The first getInstance call
 * builds the singleton, whose init starts the service when the switch is on (unless the phone
 * counts as low-memory) and then watches the global setting, so later flips call startService or
 * stopService. startService registers a broadcast PendingIntent for list updates and, if the last
 * handled list held items, asks for the current list silently. Pushed broadcasts
 * (onReceiveService) and request replies both end in handleServices, which parses items, stores
 * whether any survived, reports the ids and hands the bean to the manager.
 */
package com.vivo.assistant.recservice.car;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.aie.AIEHelper;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;
import com.vivo.assistant.recservice.car.scenes.CarSceneServiceBridge;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;

import app.service2.SdkServiceRegistry;

import app.daltetra.BroadcastIntentHolder;

import java.util.ArrayList;

import app.log3.SystemUtil2;
import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenleria.FfpmReporter;

public class CarRecvService {
    private static final String TAG = "CarRecvService";

    /**
     * Sent by request() to fetch the current list.
     */
    public static final String BUSINESS_ID_GETSERVICELIST = "rec-car-getServiceList";
    /**
     * Sent by register with a broadcast holder and by unregister without one, so the same id both
     * subscribes and unsubscribes.
     */
    public static final String BUSINESS_ID_UPDATESERVICELIST = "rec-car-updateServiceList";
    public static final String BUSINESS_ID_DATAREFRESH = "rec-car-dataRefresh";

    public static final String BUSINESS_ID_DISPLAY = "rec-car-display";
    public static final String BUSINESS_ID_CLICK = "rec-car-click";
    public static final String BUSINESS_ID_LOSEINTEREST = "rec-car-loseInterest";

    /**
     * Action of the Intent that register wraps for the update subscription.
     */
    public static final String CAR_PENDING_INTENT_ACTION = "com.vivo.assistant.car.rec.action";
    public static final String WATCH_PENDING_INTENT_ACTION = "com.vivo.assistant.watch.rec.action";

    /**
     * Preference key that is true only when the last handled list kept at least one item;
     * startService requests a list only when it is true, and the false default means a first start
     * skips the request.
     */
    private static final String CAR_HAS_SERVICE = "CAR_HAS_SERVICE";

    /**
     * request() accepts data only with this code; any other code is reported and the data is
     * dropped.
     */
    private static final int CODE_SUCCESS = 200;

    private static final int REG_STATE_NONE = 0;
    private static final int REG_STATE_SUCCESS = 1;
    private static final int REG_STATE_FAILURE = -1;

    /**
     * registerTask retries while mRegisterRetryCount is at most this value; with 2, a register
     * that keeps failing runs once plus two retries (count goes 1, 2, 3 and the third check stops
     * it). The count is never lowered, so the limit spans the instance's whole life.
     */
    private int RGGISTER_MAX_COUNT = 2;

    /**
     * Written by register's and unregister's callbacks; unregister sends nothing unless it equals
     * REG_STATE_SUCCESS.
     */
    private int regState;

    private int mRegisterRetryCount = 0;

    private Context mContext;
    private SharedPreferences mPreferences;

    /**
     * new Handler() binds to the Looper of the thread that first builds the singleton, and
     * registerTask runs there.
     */
    private Handler mHandler = new Handler();

    /**
     * volatile so the unsynchronized first check in getInstance sees a fully built instance.
     */
    private static volatile CarRecvService sInstance;

    /**
     * Double-checked locking: the first caller's context is kept for good and later ones are
     * ignored, and since the constructor runs init, that first call may already register and start
     * observing the setting.
     */
    public static CarRecvService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CarRecvService.class) {
                if (sInstance == null) {
                    sInstance = new CarRecvService(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * An empty or missing array clears the flag, reports an empty id list and tells the manager to
     * dismiss its services, returning before any bean is built.
     */
    private void handleServices(String requestTime, String extKeyId, JSONArray itemArray, Bundle extra) {
        if (itemArray == null || itemArray.length() == 0) {
            JoviLog.debug(TAG, "handleServices itemInfoList == null");
            mPreferences.edit().putBoolean(CAR_HAS_SERVICE, false).apply();
            CarRecvReport.reportCarRecv("", mContext.getString(R.string.car_lv_response), mContext.getString(R.string.receive_response) + ": pid=" + Process.myPid() + ", uniqueIds=; requestIds=" + requestTime);
            CarRecvServiceManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).dismissServices();
            return;
        }

        CarRecvServiceBean bean = new CarRecvServiceBean();
        // The bean's request id is whatever the caller passes: the responseId extra of a broadcast
        // or the requestId of a request reply.
        bean.setRequestId(requestTime);
        bean.setBusinessId(extKeyId);

        int size = itemArray.length();

        ArrayList<CarRecvServiceData> dataList = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        // Items are handled one by one, so a malformed item is reported and skipped while the rest
        // still reach the manager.
        for (int i = 0; i <= size - 1; i++) {
            JoviLog.debug(TAG, "handleServices i=" + i);
            try {
                JSONObject itemObject = itemArray.getJSONObject(i);
                // 标题
                String title = itemObject.optString("title", "");

                String uniqueId = itemObject.optString("uniqueId", "");

                String intentId = itemObject.optString("intentId", "");

                String intentName = itemObject.optString("intentName", "");

                long changedTime = itemObject.optLong("changedTime", 0);

                String packageName = itemObject.optString("packageName", "");

                int userId = itemObject.optInt("userId", 0);

                String skillParams = itemObject.optString("skillParams", "");

                String uiParams = itemObject.optString("uiParams", "");

                // serviceId is not read from the item; it is derived from uniqueId.
                String serviceId = CombWdChecker.getAieServiceId(uniqueId);

                JoviLog.debug(TAG, "uniqueId=" + uniqueId + ", title=" + title + ", serviceId=" + serviceId + ", intentId=" + intentId + ", intentName=" + intentName + ", changedTime=" + changedTime + ", packageName=" + packageName + ", userId=" + userId + ", skillParams=" + skillParams + ", uiParams=" + uiParams);

                CarRecvServiceData data = CarSceneServiceBridge.buildServiceBean(title, uniqueId, serviceId, intentId, intentName, changedTime, packageName, userId, skillParams, uiParams);
                // A null from buildServiceBean drops the item without any report, and its id stays
                // out of the reported list.
                if (data != null) {
                    // Ids are joined with a trailing comma, e.g. items "a" and "b" give "a,b,"
                    // which the trim below turns into "a,b".
                    builder.append(data.getUniqueId());
                    builder.append(",");

                    dataList.add(data);
                }

            } catch (Exception e) {
                JoviLog.error(TAG, "handleServices exception " + e.getMessage());
                // 上报服务端接受资源数据异常
                FfpmReporter.reportFfpmWithTwoExData("10004_65",
                        3, 0,
                        "10004_65_3",
                        "pid=" + Process.myPid(),
                        "handleServices parse error. errMsg=" + e.getMessage());
            }

        }

        // If every item failed or was dropped, the flag goes false, yet the manager still receives
        // a bean with an empty list.
        if (dataList.isEmpty()) {
            mPreferences.edit().putBoolean(CAR_HAS_SERVICE, false).apply();
        } else {
            mPreferences.edit().putBoolean(CAR_HAS_SERVICE, true).apply();
        }

        // Guarded because deleteCharAt(-1) on an empty builder would throw
        // StringIndexOutOfBoundsException.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        CarRecvReport.reportCarRecv("", mContext.getString(R.string.car_lv_response), mContext.getString(R.string.receive_response) + ": pid=" + Process.myPid() + ", uniqueIds=" + builder.toString() + "; requestIds=" + requestTime);


        bean.setDataList(dataList);
        bean.setExtra(extra);

        // The manager is fetched through the SDK context's application context, not mContext.
        CarRecvServiceManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).handleServices(bean);
    }

    private void init() {
        // 低内存手机不处理该功能
        if (SystemUtil2.isLowMemPhone(mContext)) {
            return;
        }
        if (isModulesEnabled()) {
            startService();
        }
        // The observer is registered even when the switch is off, so turning it on later starts
        // the service.
        startListen();
    }

    private boolean isModulesEnabled() {
        boolean isAIEPrivacyOpen = AIEHelper.isAIEPrivacySwitchEnabled(mContext);
        JoviLog.debug(TAG, "isModulesEnabled isAIEPrivacyOpen=" + isAIEPrivacyOpen);
        return isAIEPrivacyOpen;
    }

    private void startListen() {
        // onChange runs for every change notification, so each notification while the switch is on
        // calls startService and registers again.
        ContentObserver contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (isModulesEnabled()) {
                    startService();
                } else {
                    stopService();
                }
            }
        };
        Uri uri = Settings.Global.getUriFor("vivo_aie_privacy_switch");
        // notifyForDescendants is true, so changes under the setting's URI also trigger the
        // observer.
        mContext.getContentResolver().registerContentObserver(uri, true, contentObserver);
    }

    private void startService() {
        JoviLog.info(TAG, "startService");
        // Called only for its side effect of creating the manager before any list can arrive.
        CarRecvServiceManager.getInstance(mContext);
        register();
        // A list is fetched at start only if the previous list had items; otherwise the feature
        // waits for a pushed update.
        if (mPreferences.getBoolean(CAR_HAS_SERVICE, false)) {
            request();
        } else {
            JoviLog.debug(TAG, "startService no need request");
        }

    }

    private void stopService() {
        JoviLog.info(TAG, "stopService");
        unregister();
    }

    /**
     * Sends the given business id and payload as a local request; both outcomes are only logged,
     * nothing is retried.
     */
    public void feedback(String businessId, JSONObject data) {
        RecRequestWrapper request = IntentionKitHelper.createAssistantRequest(businessId, data, null, null);
        IntentionKitHelper.getInstance(mContext).requestLocal(request, new IntentionKitHelper.IntentionCallback() {
            @Override
            public void onFailure(String msg) {
                JoviLog.info(TAG, "feedbackRecServiceList onFailure");
            }

            @Override
            public void onSuccess(RecResponseWrapper response) {
                JoviLog.info(TAG, "feedbackRecServiceList onSuccess");
                int code = response.getCode();
                String msg = response.getMsg();
            }
        });
    }

    public void onReceiveService(Intent result) {
        JoviLog.debug(TAG, "onReceive businessId:" + result.getStringExtra("businessId") + ", requestId:" + result.getStringExtra("responseId") + ", requestPkg:" + result.getStringExtra("requestPkg") + ", requestTime:" + result.getLongExtra("requestTime", 0L) + ", responseTime:" + result.getLongExtra("responseTime", 0L) + ", data:" + result.getStringExtra("data") + ", extra:" + result.getBundleExtra("extra"));

        // The broadcast's responseId is used as the request id passed to handleServices.
        String requestTime = result.getStringExtra("responseId");
        String extKeyId = result.getStringExtra("businessId");
        String data = result.getStringExtra("data");
        Bundle extra = result.getBundleExtra("extra");

        try {
            JSONObject jsonObject = new JSONObject(data);
            // optJSONArray returns null when the key is missing or not an array, which
            // handleServices treats as an empty list.
            JSONArray itemInfoList = jsonObject.optJSONArray("itemInfoList");
            JoviLog.debug(TAG, "onReceive array=" + itemInfoList);
            handleServices(requestTime, extKeyId, itemInfoList, extra);
        } catch (JSONException e) {
            JoviLog.error(TAG, "onReceive JSONException:" + e.getMessage());
            // A parse failure only clears the flag; unlike the empty-list path it neither reports
            // nor dismisses services.
            mPreferences.edit().putBoolean(CAR_HAS_SERVICE, false).apply();
        }
    }

    /**
     * 注册
     */
    public void register() {
        Intent carIntent = new Intent(CAR_PENDING_INTENT_ACTION);
        carIntent.setFlags(0);
        // setPackage limits delivery of the broadcast to the named package.
        carIntent.setPackage("com.vivo.assistant");

        BroadcastIntentHolder intentHolder = new BroadcastIntentHolder();
        // FLAG_MUTABLE lets the sender fill in extras when it fires the broadcast, which
        // onReceiveService then reads; FLAG_UPDATE_CURRENT updates a matching existing
        // PendingIntent instead of keeping stale extras.
        intentHolder.setBroadcast(0, carIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        RecRequestWrapper request = IntentionKitHelper.createAssistantRequest(BUSINESS_ID_UPDATESERVICELIST, null, null, intentHolder);
        IntentionKitHelper.getInstance(mContext).requestCloud(request, new IntentionKitHelper.IntentionCallback() {
                    @Override
                    public void onFailure(String msg) {
                        JoviLog.info(TAG, "register onFailure:" + msg);
                        // Each failure raises the count and schedules registerTask in 5 s, which
                        // decides whether another attempt is allowed.
                        regState = REG_STATE_FAILURE;
                        mRegisterRetryCount++;

                        FfpmReporter.reportFfpmWithTwoExData("10004_66",
                                3, 0,
                                "10004_66_3",
                                "pid=" + Process.myPid(),
                                "register car error msg=" + msg);

                        mHandler.postDelayed(registerTask, 5000);
                    }

                    @Override
                    public void onSuccess(RecResponseWrapper response) {
                        JoviLog.info(TAG, "register onSuccess:" + response);
                        regState = REG_STATE_SUCCESS;
                    }
                }
        );
    }

    /**
     * 请求
     */
    public void request() {
        RecRequestWrapper request = IntentionKitHelper.createAssistantRequest(BUSINESS_ID_GETSERVICELIST, null, null, null);
        // Sent through requestSilent; the reply reaches handleServices only when its code is 200.
        IntentionKitHelper.getInstance(mContext).requestSilent(request, new IntentionKitHelper.IntentionCallback() {
            @Override
            public void onFailure(String msg) {
                JoviLog.info(TAG, "requestRecServiceList onFailure:" + msg);

                FfpmReporter.reportFfpmWithTwoExData("10004_65",
                        3, 0,
                        "10004_65_3",
                        "pid=" + Process.myPid(),
                        "request onFailure errMsg=" + msg);
            }

            @Override
            public void onSuccess(RecResponseWrapper response) {
                JoviLog.info(TAG, "requestRecServiceList onSuccess:" + response);
                int code = response.getCode();
                if (code == CODE_SUCCESS) {
                    CarRecvReport.reportCarRecv("", mContext.getString(R.string.car_lv_request), mContext.getString(R.string.send_request_succ) + ": pid=" + Process.myPid());
                    String requestId = response.getRequestId();
                    String businessId = response.getBusinessId();
                    Bundle extra = response.getExtra();
                    JSONObject data = response.getData();
                    // A success without data clears the flag but leaves the services the manager
                    // already has.
                    if (data == null) {
                        mPreferences.edit().putBoolean(CAR_HAS_SERVICE, false).apply();
                    } else {
                        JSONArray itemInfoList = data.optJSONArray("itemInfoList");
                        handleServices(requestId, businessId, itemInfoList, extra);
                    }
                } else {
                    String errMsg = response.getMsg();

                    FfpmReporter.reportFfpmWithTwoExData("10004_65",
                            3, 0,
                            "10004_65_3",
                            "pid=" + Process.myPid(),
                            "request onSuccess errorCode=" + code + ", errMsg=" + errMsg);
                }


            }
        });
    }

    /**
     * 撤销注册
     */
    public void unregister() {
        // Unregistering happens only after a confirmed registration; while register is pending or
        // has failed, stopService sends nothing.
        if (regState != REG_STATE_SUCCESS) {
            return;
        }

        // Same business id as register but with no broadcast holder, sent through requestOnline
        // rather than requestCloud.
        RecRequestWrapper request = IntentionKitHelper.createAssistantRequest(BUSINESS_ID_UPDATESERVICELIST, null, null, null);
        IntentionKitHelper.getInstance(mContext).requestOnline(request, new IntentionKitHelper.IntentionCallback() {
                    @Override
                    public void onFailure(String msg) {
                        JoviLog.info(TAG, "unregisterRecServiceList onFailure");

                        FfpmReporter.reportFfpmWithTwoExData("10004_66",
                                3, 0,
                                "10004_66_3",
                                "pid=" + Process.myPid(),
                                "unregister car error msg=" + msg);
                    }

                    @Override
                    public void onSuccess(RecResponseWrapper response) {
                        JoviLog.info(TAG, "unregisterRecServiceList onSuccess");
                        // Resetting the state makes a second unregister return early until
                        // register succeeds again.
                        regState = REG_STATE_NONE;
                    }
                }
        );
    }

    /**
     * Posted only by register's failure callback; it calls register again until the retry count
     * passes RGGISTER_MAX_COUNT.
     */
    private Runnable registerTask = new Runnable() {
        @Override
        public void run() {
            if (mRegisterRetryCount <= RGGISTER_MAX_COUNT) {
                register();
            } else {
                JoviLog.info(TAG, "registerTask max!!!");
            }
        }
    };

    /**
     * Private so instances come only from getInstance; init runs inside getInstance's synchronized
     * block, so a first call may block on registration setup.
     */
    private CarRecvService(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        init();
    }
}
