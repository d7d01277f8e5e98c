/*
 * Keeps one shared instance that registers with an intention service for suggested-island service
 * lists, fetches the current list, and turns each received item into an IslandServiceBean for
 * IslandRecviceManager. Setup runs once, in the constructor. On devices that support the island,
 * it registers and may fetch when the AIE privacy switch is on, and it installs content observers
 * that later start or stop registration as that switch changes. Lists reach handleServices either
 * from the intent given to onReceiveService or from the reply to request, and each parsed item is
 * echoed back as a received feedback. The ISLAND_HAS_SERVICE preference written by handleServices
 * decides whether the next start fetches, and regState links register to unregister.
 */
package com.vivo.assistant.recservice.island;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.aie.AIEHelper;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.manager.IslandRecviceManager;
import com.vivo.assistant.recservice.island.scenes.SceneServiceBridge;
import com.vivo.assistant.recservice.island.utils.ClickedIsLandUtils;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.service2.SdkServiceRegistry;

import app.daltetra.BroadcastIntentHolder;

import java.util.ArrayList;
import java.util.List;

import app.log3.SystemUtil2;
import app.util3.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenleria.FfpmReporter;

public class IslandRecvService {
    public static final String BUSINESS_ID_AUTOREMOVE = "rec-suggest-island-autoRemove";
    public static final String BUSINESS_ID_CLICK = "rec-suggest-island-click";
    public static final String BUSINESS_ID_DISPLAY = "rec-suggest-island-display";
    public static final String BUSINESS_ID_DRAG_RECEIVE = "rec-drag-island-received";
    public static final String BUSINESS_ID_GETSERVICELIST = "rec-suggest-island-getServiceList";
    public static final String BUSINESS_ID_RECEIVE = "rec-suggest-island-received";
    public static final String BUSINESS_ID_UI_RECEIVE = "rec-suggest-island-ui-received";
    public static final String BUSINESS_ID_UPDATESERVICELIST = "rec-suggest-island-updateServiceList";
    public static final String BUSINESS_ID_USERREMOVE = "rec-suggest-island-userRemove";
    private static final int CODE_SUCCESS = 200;
    /**
     * Preference key recording whether the last handled list produced at least one bean.
     */
    private static final String ISLAND_HAS_SERVICE = "ISLAND_HAS_SERVICE";
    public static final String ISLAND_PENDING_INTENT_ACTION = "com.vivo.assistant.suggest.island.rec.action";
    private static final int REG_STATE_FAILURE = -1;
    private static final int REG_STATE_NONE = 0;
    private static final int REG_STATE_SUCCESS = 1;
    private static final String TAG = "IslandRecvService";
    private static volatile IslandRecvService sInstance;
    /**
     * Holds -1 after a failed register, 1 after a successful one and 0 after a successful
     * unregister. unregister only sends its request while the value is 1.
     */
    private int regState;
    private int RGGISTER_MAX_COUNT = 2;
    /**
     * Only ever incremented, in register's onFailure, and read by registerTask when it runs.
     */
    private int mRegisterRetryCount = 0;
    /**
     * Created on the thread that constructs the instance, so delayed retries run on that thread's
     * looper.
     */
    private Handler mHandler = new Handler();
    private Runnable registerTask = new Runnable() {
        @Override
        public void run() {
            // The counter is incremented before the task is posted. With a limit of 2, failures
            // one and two each trigger another register. After the third failure the count is 3
            // and the task only logs.
            if (IslandRecvService.this.mRegisterRetryCount <= IslandRecvService.this.RGGISTER_MAX_COUNT) {
                IslandRecvService.this.register();
            } else {
                Logger.info(IslandRecvService.TAG, "registerTask max!!!");
            }
        }
    };
    private Context mContext;
    /**
     * Default shared preferences of mContext. In this class it holds only ISLAND_HAS_SERVICE.
     */
    private SharedPreferences mPreferences;

    /**
     * Parses every item of an itemInfoList array into beans, records whether any bean was built,
     * reports the joined ids and passes the list, possibly empty, to IslandRecviceManager. A null
     * or empty array only clears ISLAND_HAS_SERVICE and returns, so the manager is not called in
     * that case.
     */
    private void handleServices(JSONArray array) {
        if (array == null || array.length() == 0) {
            Logger.debug(TAG, "handleServices itemInfoList == null");
            this.mPreferences.edit().putBoolean(ISLAND_HAS_SERVICE, false).apply();
            return;
        }
        int length = array.length();
        ArrayList<IslandServiceBean> serviceBeans = new ArrayList<>();
        for (int i = 0; i <= length - 1; i++) {
            Logger.debug(TAG, "handleServices i=" + i);
            // Each item is parsed inside its own try, so a malformed entry is logged and reported
            // and the loop goes on with the next one.
            try {
                JSONObject service = array.getJSONObject(i);
                Logger.debug(TAG, "handleServices service=" + service);
                // The opt getters do not throw for a missing key. Strings fall back to an empty
                // string and numbers to 0.
                String uniqueId = service.optString("uniqueId");
                String intentId = service.optString("intentId");
                String intentName = service.optString("intentName");
                long expirationTime = service.optLong("expirationTime");
                int type = service.optInt("type");
                String packageName = service.optString("packageName");
                int userId = service.optInt("userId");
                String requestId = service.optString("requestId");
                long startTime = service.optLong("startTime");
                String extra = service.optString("extra");
                String skillParams = service.optString("skillParams");
                String uiParams = service.optString("uiParams");
                // The service id is the part of the uniqueId before '|', or before '#' when present
                String paramArray = uniqueId.split("\\|")[0];
                // Example: "abc|1" gives "abc", while "abc|1#2" first gives "abc" and then,
                // because it contains '#', "abc|1".
                if (uniqueId.contains("#")) {
                    paramArray = uniqueId.split("\\#")[0];
                }
                Logger.debug(TAG, "uniqueId=" + uniqueId + ", serviceId=" + paramArray + ", intentId=" + intentId + ", intentName=" + intentName + ", expirationTime=" + expirationTime + ", type=" + type + ", packageName=" + packageName + ", userId=" + userId + ", requestId=" + requestId + ", startTime=" + startTime + ", extra=" + extra + ", skillParams=" + skillParams + ", uiParams=" + uiParams);
                IslandServiceBean serviceBean = SceneServiceBridge.buildServiceBean(uniqueId, paramArray, intentId, intentName, expirationTime, type, packageName, userId, extra, skillParams, uiParams, requestId, startTime);
                // querySourceApp reads sourceApp from the contentInfo JSON nested in skillParams.
                // A missing or invalid value gives an empty source app.
                if (serviceBean != null) {
                    serviceBean.setSourceApp(querySourceApp(skillParams));
                }
                // Feedback goes out for every item that parsed, including ones for which
                // buildServiceBean returned null. In that case feedback sends its default empty
                // fields with a contentType of -1.
                getInstance(this.mContext).feedback(BUSINESS_ID_RECEIVE, serviceBean);
                if (serviceBean != null) {
                    serviceBeans.add(serviceBean);
                }
            } catch (Exception e2) {
                Logger.error(TAG, "handleServices exception " + e2.getMessage());
                FfpmReporter.reportFfpmWithTwoExData("10004_65", 3, 0, "10004_65_1", "pid=" + Process.myPid(), "handleServices parse error. errMsg=" + e2.getMessage());
            }
        }
        // The flag is true only when at least one bean was built. startService reads it to decide
        // whether to fetch the list.
        if (serviceBeans.isEmpty()) {
            this.mPreferences.edit().putBoolean(ISLAND_HAS_SERVICE, false).apply();
        } else {
            this.mPreferences.edit().putBoolean(ISLAND_HAS_SERVICE, true).apply();
        }
        StringBuilder uids = new StringBuilder();
        StringBuilder requestIds = new StringBuilder();
        // Ids come only from built beans, so items that threw or gave no bean are left out of the
        // report.
        for (IslandServiceBean serviceBean2 : serviceBeans) {
            uids.append(serviceBean2.getUniqueId());
            uids.append(",");
            requestIds.append(serviceBean2.getRequestId());
            requestIds.append(",");
        }
        // Trims the trailing comma: beans with ids u1 and u2 give "u1,u2" rather than "u1,u2,".
        // Both builders stay empty when no bean was built.
        if (uids.length() > 0) {
            uids.deleteCharAt(uids.length() - 1);
        }
        if (requestIds.length() > 0) {
            requestIds.deleteCharAt(requestIds.length() - 1);
        }
        SuggestIslandReport.reportIslandAIE(this.mContext.getString(R.string.receive_suggestion_response), this.mContext.getString(R.string.receive_response) + ": pid=" + Process.myPid() + ", uniqueIds=" + uids.toString() + "; requestIds=" + requestIds.toString());
        // The manager is looked up with the application context from the SDK registry, not with
        // mContext.
        IslandRecviceManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).handleServices(serviceBeans);
    }

    /**
     * Reads the JSON string extra "data" and forwards its itemInfoList array to handleServices. A
     * JSONException, including one for a missing itemInfoList key, is logged and nothing is
     * handled.
     */
    public void onReceiveService(Intent intent) {
        Logger.debug(TAG, "onReceive businessId:" + intent.getStringExtra("businessId") + ", requestId:" + intent.getStringExtra("requestId") + ", requestPkg:" + intent.getStringExtra("requestPkg") + ", requestTime:" + intent.getLongExtra("requestTime", 0) + ", responseTime:" + intent.getLongExtra("responseTime", 0) + ", data:" + intent.getStringExtra("data") + ", extra:" + intent.getBundleExtra("extra"));
        String data = intent.getStringExtra("data");
        try {
            JSONArray array = new JSONObject(data).getJSONArray("itemInfoList");
            Logger.debug(TAG, "onReceive array=" + array);
            handleServices(array);
        } catch (JSONException e2) {
            Logger.error(TAG, "onReceive JSONException:" + e2.getMessage());
        }
    }

    /**
     * Private, so instances come only from getInstance. Because init runs here, registration, the
     * first fetch and the observers are all set up by the first getInstance call.
     */
    private IslandRecvService(Context context) {
        this.mContext = context;
        this.mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        init();
    }

    /**
     * Double-checked locking on the class, with the volatile sInstance. The context of the first
     * call is kept, and later callers' contexts are ignored.
     */
    public static IslandRecvService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IslandRecvService.class) {
                if (sInstance == null) {
                    sInstance = new IslandRecvService(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Does nothing on devices without island support. Observers are registered even when the
     * privacy switch is off, so turning it on later still starts the service.
     */
    private void init() {
        if (!SystemUtil2.isSupportIsland(this.mContext)) {
            return;
        }
        if (isModulesEnabled()) {
            startService();
        }
        startListen();
    }

    /**
     * The AIE privacy switch is the only gate for starting or stopping.
     */
    private boolean isModulesEnabled() {
        boolean isAIEPrivacyOpen = AIEHelper.isAIEPrivacySwitchEnabled(this.mContext);
        Logger.debug(TAG, "isModulesEnabled isAIEPrivacyOpen=" + isAIEPrivacyOpen);
        return isAIEPrivacyOpen;
    }

    /**
     * Example: skillParams {"contentInfo":"{\"sourceApp\":\"x\"}"} gives "x". Empty or invalid
     * skillParams throws inside the try, is logged, and gives an empty string.
     */
    private String querySourceApp(String skillParams) {
        String sourceApp = "";
        try {
            String contentInfo = new JSONObject(skillParams).optString("contentInfo");
            if (!TextUtils.isEmpty(contentInfo)) {
                sourceApp = new JSONObject(contentInfo).optString("sourceApp");
            }
        } catch (Exception e2) {
            Logger.error(TAG, "querySourceApp exception=" + e2.getMessage());
        }
        return sourceApp;
    }

    /**
     * One observer watches both the global AIE privacy setting and the suggestion switch provider,
     * including descendant URIs. onChange tells them apart by URI prefix.
     */
    private void startListen() {
        ContentObserver contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // A null URI, or any URI outside the suggestion subtree, is treated as a privacy
                // switch change and re-evaluates start or stop. Suggestion switch URIs go to
                // ClickedIsLandUtils instead.
                if (uri == null || !uri.toString().startsWith("content://com.vivo.assistant.switchstateprovider/switchstate/suggestion/")) {
                    if (IslandRecvService.this.isModulesEnabled()) {
                        IslandRecvService.this.startService();
                    } else {
                        IslandRecvService.this.stopService();
                    }
                } else {
                    ClickedIsLandUtils.acceptSwitchChange(IslandRecvService.this.mContext, uri);
                }
            }
        };
        // The observer's Handler delivers onChange on the looper of the thread that ran init.
        this.mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor("vivo_aie_privacy_switch"), true, contentObserver);
        this.mContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/suggestion/"), true, contentObserver);
    }

    /**
     * Registration is always attempted, but the list is fetched only when the last handled list
     * produced a bean. The preference defaults to false, so with no stored value nothing is
     * fetched.
     */
    private void startService() {
        Logger.debug(TAG, "startService");
        register();
        if (this.mPreferences.getBoolean(ISLAND_HAS_SERVICE, false)) {
            request();
        } else {
            Logger.debug(TAG, "startService no need request");
        }
    }

    /**
     * Only unregisters; ISLAND_HAS_SERVICE keeps its current value.
     */
    private void stopService() {
        Logger.debug(TAG, "stopService");
        unregister();
    }

    /**
     * Sends an update-service-list request to the cloud with a BroadcastIntentHolder. Its intent
     * uses the ISLAND_PENDING_INTENT_ACTION action and is limited to the com.vivo.assistant
     * package. Each failure increments the retry count and schedules registerTask five seconds
     * later; success sets regState to 1.
     */
    public void register() {
        Intent pendingIntent = new Intent("com.vivo.assistant.suggest.island.rec.action");
        pendingIntent.setFlags(0);
        pendingIntent.setPackage("com.vivo.assistant");
        BroadcastIntentHolder broadcastIntentHolder = new BroadcastIntentHolder();
        broadcastIntentHolder.setBroadcast(0, pendingIntent, 167772160);
        RecRequestWrapper request = IntentionKitHelper.createAssistantRequest(BUSINESS_ID_UPDATESERVICELIST, null, null, broadcastIntentHolder);
        IntentionKitHelper.getInstance(this.mContext).requestCloud(request, new IntentionKitHelper.IntentionCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Logger.error(IslandRecvService.TAG, "register onFailure:" + errorMsg);
                IslandRecvService.this.regState = -1;
                IslandRecvService.this.mRegisterRetryCount = IslandRecvService.this.mRegisterRetryCount + 1;
                FfpmReporter.reportFfpmWithTwoExData("10004_66", 3, 0, "10004_66_1", "pid=" + Process.myPid(), "register suggest-island errorMsg=" + errorMsg);
                // Retry registration later; registerTask stops after RGGISTER_MAX_COUNT attempts
                IslandRecvService.this.mHandler.postDelayed(IslandRecvService.this.registerTask, 5000);
            }

            @Override
            public void onSuccess(RecResponseWrapper resultWrapper) {
                Logger.debug(IslandRecvService.TAG, "register onSuccess:" + resultWrapper);
                IslandRecvService.this.regState = 1;
            }
        });
    }

    /**
     * Sends the same business id without a broadcast holder, through requestOnline, and is skipped
     * unless the last register succeeded. regState returns to 0 only on success, so a failed
     * unregister leaves it at 1 and a later call tries again.
     */
    public void unregister() {
        if (this.regState == 1) {
            RecRequestWrapper request = IntentionKitHelper.createAssistantRequest(BUSINESS_ID_UPDATESERVICELIST, null, null, null);
            IntentionKitHelper.getInstance(this.mContext).requestOnline(request, new IntentionKitHelper.IntentionCallback() {
                @Override
                public void onFailure(String errorMsg) {
                    Logger.error(IslandRecvService.TAG, "unregisterRecServiceList onFailure:" + errorMsg);
                    FfpmReporter.reportFfpmWithTwoExData("10004_66", 3, 0, "10004_66_1", "pid=" + Process.myPid(), "unregister suggest-island errorMsg=" + errorMsg);
                }

                @Override
                public void onSuccess(RecResponseWrapper resultWrapper) {
                    Logger.debug(IslandRecvService.TAG, "unregisterRecServiceList onSuccess:" + resultWrapper);
                    IslandRecvService.this.regState = 0;
                }
            });
        }
    }

    /**
     * Fetches the current list silently. Only a 200 reply is parsed, and its itemInfoList goes to
     * handleServices. Other codes and parse errors are logged and reported, and ISLAND_HAS_SERVICE
     * keeps its old value.
     */
    public void request() {
        RecRequestWrapper request = IntentionKitHelper.createAssistantRequest(BUSINESS_ID_GETSERVICELIST, null, null, null);
        IntentionKitHelper.getInstance(this.mContext).requestSilent(request, new IntentionKitHelper.IntentionCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Logger.error(IslandRecvService.TAG, "requestRecServiceList onFailure:" + errorMsg);
                FfpmReporter.reportFfpmWithTwoExData("10004_65", 3, 0, "10004_65_1", "pid=" + Process.myPid(), "request onFailure errMsg=" + errorMsg);
            }

            @Override
            public void onSuccess(RecResponseWrapper resultWrapper) {
                Logger.debug(IslandRecvService.TAG, "requestRecServiceList onSuccess:" + resultWrapper);
                int code = resultWrapper.getCode();
                // 200 is the same value as CODE_SUCCESS.
                if (code == 200) {
                    SuggestIslandReport.reportIslandAIE(IslandRecvService.this.mContext.getString(R.string.receive_suggestion_request), IslandRecvService.this.mContext.getString(R.string.send_request_succ) + ": pid=" + Process.myPid());
                    JSONObject dataContent = resultWrapper.getData();
                    try {
                        JSONArray array = dataContent.getJSONArray("itemInfoList");
                        IslandRecvService.this.handleServices(array);
                    } catch (JSONException e2) {
                        Logger.error(IslandRecvService.TAG, "request exception " + e2.getMessage());
                        FfpmReporter.reportFfpmWithTwoExData("10004_65", 3, 0, "10004_65_1", "pid=" + Process.myPid(), "request onSuccess parse error. errMsg=" + e2.getMessage());
                    }
                } else {
                    String errMsg = resultWrapper.getMsg();
                    Logger.error(IslandRecvService.TAG, "request code=" + code + ", errMsg=" + errMsg);
                    FfpmReporter.reportFfpmWithTwoExData("10004_65", 3, 0, "10004_65_1", "pid=" + Process.myPid(), "request onSuccess errorCode=" + code + ", errMsg=" + errMsg);
                }
            }
        });
    }

    /**
     * Sends one local feedback for a list of beans under the given business id, as an infoList
     * array with one entry per non-null bean. A null or empty list still sends a request, with an
     * empty infoList.
     */
    public void batchFeedback(String businessId, List<IslandServiceBean> islandServiceBeans) {
        Logger.debug(TAG, "businessId : " + businessId);
        int contentType = -1;
        String uniqueId = "";
        String intentId = "";
        String packageName = "";
        int userId = 0;
        String extra = "";
        String skillParams = "";
        JSONArray dataArray = new JSONArray();
        if (islandServiceBeans != null && !islandServiceBeans.isEmpty()) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            JsonObject properties = null;
            for (int i = 0; i < islandServiceBeans.size(); i++) {
                IslandServiceBean serviceBean = islandServiceBeans.get(i);
                if (serviceBean != null) {
                    properties = null;
                    // contentType and properties are reset for each bean, so a value from one bean
                    // cannot carry over to the next.
                    contentType = -1;
                    uniqueId = serviceBean.getUniqueId();
                    intentId = serviceBean.getIntentId();
                    packageName = serviceBean.getPackageName();
                    userId = serviceBean.getUserId();
                    extra = serviceBean.getExtra();
                    skillParams = serviceBean.getSkillParams();
                    try {
                        // Gson returns null for null skillParams, and invalid JSON is caught, so
                        // both leave contentType at -1.
                        properties = gson.fromJson(skillParams, JsonObject.class);
                    } catch (JsonSyntaxException e2) {
                        Logger.error(TAG, "feedback fromJson error: " + e2.getMessage());
                    }
                    if (properties != null && properties.has("contentType")) {
                        contentType = properties.get("contentType").getAsInt();
                    }
                    dataArray.put(SkillRequestParamUtil.getBatchFeedbackDateJson(uniqueId, extra, intentId, contentType, packageName, userId));
                }
            }
        }
        JSONObject dateObj = new JSONObject();
        try {
            dateObj.put("infoList", dataArray);
        } catch (Exception e3) {
            Logger.error(TAG, "feedback putJson error: " + e3.getMessage());
        }
        Logger.debug(TAG, "businessId : " + businessId + ",serviceData:" + dateObj);
        RecRequestWrapper recRequest = IntentionKitHelper.createAssistantRequest(businessId, dateObj, null, null);
        Logger.debug(TAG, "recRequest : " + recRequest);
        // The reply is only logged; neither result changes any state here.
        IntentionKitHelper.getInstance(this.mContext).requestLocal(recRequest, new IntentionKitHelper.IntentionCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Logger.error(IslandRecvService.TAG, "feedbackRecServiceList onFailure:" + errorMsg);
            }

            @Override
            public void onSuccess(RecResponseWrapper resultWrapper) {
                Logger.debug(IslandRecvService.TAG, "feedbackRecServiceList onSuccess:" + resultWrapper);
                int code = resultWrapper.getCode();
                String msg = resultWrapper.getMsg();
            }
        });
    }

    /**
     * Single-bean form of batchFeedback that sends the object from getFeedbackDateJson directly
     * instead of an infoList array. A null bean sends empty ids, userId 0 and contentType -1.
     */
    public void feedback(String businessId, IslandServiceBean islandServiceBean) {
        Logger.debug(TAG, "businessId : " + businessId + "islandServiceBean : " + islandServiceBean);
        int contentType = -1;
        String uniqueId = "";
        String serviceId = "";
        String intentId = "";
        String intentName = "";
        String packageName = "";
        int userId = 0;
        String requestId = "";
        long startTime = 0;
        String extra = "";
        String skillParams = "";
        if (islandServiceBean != null) {
            Logger.debug(TAG, "islandServiceBean is : " + islandServiceBean);
            uniqueId = islandServiceBean.getUniqueId();
            serviceId = islandServiceBean.getServiceId();
            intentId = islandServiceBean.getIntentId();
            intentName = islandServiceBean.getIntentName();
            packageName = islandServiceBean.getPackageName();
            userId = islandServiceBean.getUserId();
            requestId = islandServiceBean.getRequestId();
            startTime = islandServiceBean.getStartTime();
            extra = islandServiceBean.getExtra();
            skillParams = islandServiceBean.getSkillParams();
        }
        Gson gs = new GsonBuilder().disableHtmlEscaping().create();
        JsonObject properties = null;
        try {
            // As in batchFeedback, null or invalid skillParams leaves properties null, and
            // contentType stays -1.
            properties = gs.fromJson(skillParams, JsonObject.class);
        } catch (JsonSyntaxException e2) {
            Logger.error(TAG, "feedback gs.fromJson : " + e2.getMessage());
        }
        if (properties != null && properties.has("contentType")) {
            contentType = properties.get("contentType").getAsInt();
        }
        // Only uniqueId, extra, intentId, contentType, packageName and userId go into the payload.
        JSONObject dateObj = SkillRequestParamUtil.getFeedbackDateJson(uniqueId, extra, intentId, contentType, packageName, userId);
        Logger.debug(TAG, "businessId : " + businessId);
        RecRequestWrapper recRequest = IntentionKitHelper.createAssistantRequest(businessId, dateObj, null, null);
        Logger.debug(TAG, "recRequest : " + recRequest);
        // The reply is only logged, as in batchFeedback.
        IntentionKitHelper.getInstance(this.mContext).requestLocal(recRequest, new IntentionKitHelper.IntentionCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Logger.error(IslandRecvService.TAG, "feedbackRecServiceList onFailure:" + errorMsg);
            }

            @Override
            public void onSuccess(RecResponseWrapper resultWrapper) {
                Logger.debug(IslandRecvService.TAG, "feedbackRecServiceList onSuccess:" + resultWrapper);
                int code = resultWrapper.getCode();
                String msg = resultWrapper.getMsg();
            }
        });
    }
}
