/*
 * Receives drag-island service recommendations and passes them on. Building the singleton on an
 * island-capable device registers a broadcast target with the intention cloud and starts
 * DragRecvServer; a failed registration is retried through mHandler after 5 seconds.
 * onReceiveService copies the incoming intent's extras into JSON and pushes that through the
 * server. It then turns the itemInfoList inside the data extra into IslandServiceBean objects for
 * IslandRecvService.batchFeedback.
 */
package com.vivo.assistant.recservice.drag;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecResponseWrapper;
import com.vivo.assistant.recservice.island.IslandRecvService;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.scenes.StockSceneService;
import com.vivo.vipc.databus.request.Response;

import app.daltetra.BroadcastIntentHolder;

import java.util.ArrayList;
import java.util.List;

import util.SystemUtil;
import app.log3.TraceHelper;
import app.util3.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import zenleria.FfpmReporter;

public class DragRecvService {
    public static final String BUSINESS_ID_UPDATESERVICELIST = "rec-drag-island-updateServiceList";
    public static final String ISLAND_PENDING_INTENT_ACTION = "com.vivo.assistant.drag.island.rec.action";
    private static final int REG_STATE_FAILURE = -1;
    private static final int REG_STATE_NONE = 0;
    private static final int REG_STATE_SUCCESS = 1;
    private static final String TAG = "DragRecvService";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile DragRecvService sInstance;
    /**
     * With 2, a failing registration is tried three times in all. The first failure sets the count
     * to 1 and the second to 2, and both retries pass the check. After the third failure the count
     * is 3, and the task only logs.
     */
    private int RGGISTER_MAX_COUNT = 2;
    private Context mContext;
    /**
     * Created on the thread that builds the singleton, so that thread needs a Looper; retries are
     * posted here.
     */
    private Handler mHandler = new Handler();
    private int mRegisterRetryCount = 0;
    private DragRecvServer mServer = null;
    /**
     * The count is compared before each retry and is never reset, even after a success.
     */
    private Runnable registerTask = new Runnable() {
        public void run() {
            if (DragRecvService.this.mRegisterRetryCount <= DragRecvService.this.RGGISTER_MAX_COUNT) {
                DragRecvService.this.registerRecServiceList();
            } else {
                Logger.info(DragRecvService.TAG, "registerTask max!!!");
            }
        }
    };
    private int regState;

    private DragRecvService(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * The context from the first call is kept for the singleton's whole life; contexts passed
     * later are ignored.
     */
    public static DragRecvService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DragRecvService.class) {
                if (sInstance == null) {
                    sInstance = new DragRecvService(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Without island support nothing is registered and no server is created.
     */
    private void init() {
        if (SystemUtil.isSupportIsland(this.mContext)) {
            startService();
        }
    }

    private void startService() {
        Logger.info(TAG, "startService");
        // The cloud request is sent before the server is created and registered, so the server
        // starts whatever that request's outcome.
        registerRecServiceList();
        TraceHelper.INSTANCE.setTracingAllowed(true);
        this.mServer = new DragRecvServer();
        this.mServer.register();
    }

    public void onReceiveService(Intent intent) {
        TraceHelper.INSTANCE.beginAsyncTrace("IntentionService-assistant-drag-dispatch");
        deliverService(intent);
        TraceHelper.INSTANCE.endAsyncTrace("IntentionService-assistant-drag-dispatch");
    }

    /**
     * Asks the intention cloud under BUSINESS_ID_UPDATESERVICELIST and hands it a broadcast Intent
     * for ISLAND_PENDING_INTENT_ACTION addressed to the assistant package.
     */
    public void registerRecServiceList() {
        Intent intent = new Intent(ISLAND_PENDING_INTENT_ACTION);
        intent.setFlags(0);
        intent.setPackage("com.vivo.assistant");
        BroadcastIntentHolder holder = new BroadcastIntentHolder();
        holder.setBroadcast(0, intent, 167772160);
        IntentionKitHelper.getInstance(this.mContext).requestCloud(IntentionKitHelper.createAssistantRequest(BUSINESS_ID_UPDATESERVICELIST, null, null, holder), new IntentionKitHelper.IntentionCallback() {
            @Override
            public void onFailure(String errorMsg) {
                Logger.info(DragRecvService.TAG, "registerRecServiceList onFailure:" + errorMsg);
                // Each failure bumps the count and schedules registerTask after 5000 ms;
                // registerTask then decides whether to try again.
                DragRecvService.this.regState = REG_STATE_FAILURE;
                DragRecvService.this.mRegisterRetryCount = DragRecvService.this.mRegisterRetryCount + 1;
                FfpmReporter.reportFfpmWithTwoExData("10004_66", 3, 0, "10004_66_4", "pid=" + Process.myPid(), "register drag-island errorMsg=" + errorMsg);
                DragRecvService.this.mHandler.postDelayed(DragRecvService.this.registerTask, 5000);
            }

            @Override
            public void onSuccess(RecResponseWrapper responseWrapper) {
                Logger.info(DragRecvService.TAG, "registerRecServiceList onSuccess:" + responseWrapper);
                DragRecvService.this.regState = REG_STATE_SUCCESS;
                DragIslandReport.reportDragIsland(DragRecvService.this.mContext.getString(R.string.teleport_island_register), DragRecvService.this.mContext.getString(R.string.teleport_island_register_succ) + ": pid=" + Process.myPid());
            }
        });
    }

    /**
     * Builds one JSON object from the intent for the server, then parses the raw data extra
     * separately for the item list. A null intent still sends an empty object; the parse of the
     * empty string then throws and is caught.
     */
    private void deliverService(Intent intent) {
        JSONObject jsonObject = new JSONObject();
        String respRawData = "";
        if (intent != null) {
            try {
                String requestId;
                // code and responseTime are always written, as 0 when the extra is missing; string
                // extras are added only when present.
                jsonObject.put("code", intent.getIntExtra("code", 0));
                if (intent.getStringExtra("msg") != null) {
                    jsonObject.put("msg", intent.getStringExtra("msg"));
                }
                if (intent.getStringExtra("businessId") != null) {
                    jsonObject.put("businessId", intent.getStringExtra("businessId"));
                }
                if (intent.getStringExtra("requestId") != null) {
                    requestId = intent.getStringExtra("requestId");
                    jsonObject.put("requestId", requestId);
                    DragIslandReport.reportDragIsland(this.mContext.getString(R.string.teleport_island_receive_aie_data), this.mContext.getString(R.string.teleport_island_receive_aie_data_detail) + ": pid=" + Process.myPid() + ", requestId=" + requestId);
                }
                if (intent.getStringExtra("requestPkg") != null) {
                    jsonObject.put("requestPkg", intent.getStringExtra("requestPkg"));
                }
                jsonObject.put("responseTime", intent.getLongExtra("responseTime", 0));
                if (intent.getStringExtra("data") != null) {
                    jsonObject.put("data", intent.getStringExtra("data"));
                }
                // The same card JSON from StockSceneService is attached to each response that gets
                // this far without an exception.
                jsonObject.put("dfcfLiteCard", StockSceneService.CARDJSON);
                // Kept for the item-list parse below. A missing data extra leaves null here, so
                // that parse fails and its exception is caught.
                respRawData = intent.getStringExtra("data");
            } catch (Exception e) {
                Logger.error(TAG, "deliverService exception=" + e.getMessage());
                FfpmReporter.reportFfpmWithTwoExData("10004_65", 3, 0, "10004_65_4", "pid=" + Process.myPid(), "deliverService parse error. errMsg=" + e.getMessage());
            }
        }
        String respData = jsonObject.toString();
        Logger.info(TAG, "deliverService respData=" + respData);
        // The server is notified before the item list is handled, so the data goes out even when
        // itemInfoList is missing or malformed.
        this.mServer.notifyData(Response.obtainData(respData));
        try {
            // getJSONArray throws when itemInfoList is absent, so handleDragServices is skipped
            // and no batch feedback is sent.
            JSONArray array = new JSONObject(respRawData).getJSONArray("itemInfoList");
            Logger.debug(TAG, "deliverService array=" + array);
            handleDragServices(array);
        } catch (Exception e2) {
            Logger.error(TAG, "deliverService error:" + e2.getMessage());
        }
        DragIslandReport.reportDragIsland(this.mContext.getString(R.string.teleport_island_dispatcher), this.mContext.getString(R.string.teleport_island_dispatcher_data_detail) + ": pid=" + Process.myPid() + ", service=" + respData);
    }

    /**
     * Converts each item into an IslandServiceBean and sends the whole list in one batchFeedback
     * call after the loop. An item that fails to parse is logged, reported and skipped while the
     * rest still go through, so an empty or all-bad array yields an empty batch.
     */
    private void handleDragServices(JSONArray array) {
        if (array == null) {
            Logger.debug(TAG, "handleDragServices itemInfoList == null");
            return;
        }
        int total = array.length();
        List<IslandServiceBean> services = new ArrayList<>();
        int i = 0;
        while (true) {
            int i2 = i;
            if (i2 <= total - 1) {
                String intentId;
                String intentName;
                long expirationTime;
                int type;
                String packageName;
                int userId;
                String requestId;
                long startTime;
                String extra;
                String skillParams;
                String uiParams;
                Logger.debug(TAG, "handleDragServices i=" + i2);
                try {
                    JSONObject service = array.getJSONObject(i2);
                    Logger.debug(TAG, "handleDragServices service=" + service);
                    // The opt getters return empty text or 0 for missing keys, so an item with no
                    // fields still yields a bean.
                    String uniqueId = service.optString("uniqueId");
                    intentId = service.optString("intentId");
                    intentName = service.optString("intentName");
                    expirationTime = service.optLong("expirationTime");
                    type = service.optInt("type");
                    packageName = service.optString("packageName");
                    userId = service.optInt("userId");
                    requestId = service.optString("requestId");
                    startTime = service.optLong("startTime");
                    extra = service.optString("extra");
                    skillParams = service.optString("skillParams");
                    uiParams = service.optString("uiParams");
                    // serviceId is the text before the first '|': "abc|123" gives "abc", and a
                    // uniqueId without '|' is used whole.
                    String[] tmp = uniqueId.split("\\|");
                    String serviceId = tmp[0];
                    String logText = "uniqueId=" + uniqueId + ", serviceId=" + serviceId + ", intentId=" + intentId + ", intentName=" + intentName + ", expirationTime=" + expirationTime + ", type=" + type + ", packageName=" + packageName + ", userId=" + userId + ", requestId=" + requestId + ", startTime=" + startTime + ", extra=" + extra + ", skillParams=" + skillParams + ", uiParams=" + uiParams;
                    Logger.debug(TAG, logText);
                    services.add(new IslandServiceBean(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, userId, extra, skillParams, uiParams, requestId, startTime));
                } catch (Exception e) {
                    Logger.error(TAG, "handleDragServices exception " + e.getMessage());
                    FfpmReporter.reportFfpmWithTwoExData("10004_65", 3, 0, "10004_65_4", "pid=" + Process.myPid(), "handleDragServices parse error. errMsg=" + e.getMessage());
                }
                i = i2 + 1;
            } else {
                IslandRecvService.getInstance(this.mContext).batchFeedback("rec-drag-island-received", services);
                return;
            }
        }
    }
}
