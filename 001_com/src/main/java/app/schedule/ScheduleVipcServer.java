/*
 * Serves schedule card data on the databus schema biz_hb_schedule, both on request and by pushing
 * updates. process answers queries. dispatchSchedule is called from ScheduleDataManager's handler
 * after the array changes, and it notifies subscribers on an IO task. Both paths check guide
 * agreement (code 2) and then the status bar AI card switch (code 3). Only then do they build a
 * success payload with code 1, the switch status and the card array. Creating the singleton
 * initialises MitaVoHolder and KvStorageManager and registers the card listener.
 */
package app.schedule;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.vipc.mirafen.ScheduleDataParam;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.UiAuthUtils;

import app.mitavo.MitaVoHolder;

import app.flight.store.KvStorageManager;

import app.service2.SdkServiceRegistry;

import vipc.VipcServerBase;

import util.ArgumentChecker;

public class ScheduleVipcServer extends VipcServerBase {

    public Context context;
    public ScheduleDataManager scheduleManager;
    public KvStorageManager.KvStore config;
    public static volatile ScheduleVipcServer instance;


    private Response createResponse(String responseData) {
        JoviLog.debug("ScheduleVipcServer", "createResponse:" + responseData);
        return Response.obtainData(responseData);
    }

    /**
     * Double-checked on a volatile field, so MitaVoHolder.init, construction and register() run
     * once.
     */
    public static ScheduleVipcServer getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (ScheduleVipcServer.class) {
            if (instance != null) {
                return instance;
            }
            MitaVoHolder.init(context);
            instance = new ScheduleVipcServer(context);
            instance.register();
            return instance;
        }
    }

    public ScheduleVipcServer(Context context) {
        JoviLog.debug("ScheduleVipcServer", "ScheduleVipcServer,init");
        this.context = context;
        // Must run before any getStore call, including the one inside the ScheduleDataManager
        // constructor below.
        KvStorageManager.init(context);
        config = KvStorageManager.getStore("biz_hb_schedule");
        this.scheduleManager = new ScheduleDataManager(context);
        // Registering here starts scene-change rebuilds as soon as the server exists.
        this.scheduleManager.registerListener();
    }

    private boolean isSceneEnabled(Context context) {
        boolean isSceneEnabled = StatusBarAICardManager.getInstance().isEnabled();
        JoviLog.debug("ScheduleVipcServer", " isSceneEnable=" + isSceneEnabled);
        return isSceneEnabled;
    }

    /**
     * Requests are refused with code 2 whenever UiAuthUtils.isGuideAgreed returns false.
     */
    private boolean hasPermission(Context context) {
        boolean isPermission = UiAuthUtils.isGuideAgreed(context);
        JoviLog.debug("ScheduleVipcServer", "isPermission = " + isPermission);
        return isPermission;
    }

    @NonNull
    @Override
    public Response process(Param param) {
        String requestData = param.getStringData();
        JoviLog.debug("ScheduleVipcServer", "process:" + requestData);
        // Parsing happens before the checks. A null result falls through to the unsupported-action
        // branch.
        ScheduleDataParam requestParam = GsonTool.fromJson(requestData, ScheduleDataParam.class);
        if (!hasPermission(context)) {
            return buildPermissionDeniedResponse();
        }

        if (!isSceneEnabled(context)) {
            return buildSwitchOffResponse();
        }

        // Action 0, query all, is the only action handled; any other action gets code -1.
        if (requestParam != null
                && requestParam.getAction() == 0) {
            return createResponse(queryAllScheduleData(requestParam));
        } else {
            JoviLog.debug("ScheduleVipcServer", "process--action:" + requestParam);
            return createResponse(buildErrorJson(-1, "unSupport action"));
        }
    }

    public final Response buildSwitchOffResponse() {
        JoviLog.debug("ScheduleVipcServer", "switch is off");
        return createResponse(buildErrorJson(3, "switch is off"));
    }

    public final Response buildPermissionDeniedResponse() {
        JoviLog.debug("ScheduleVipcServer", "permission is unauthorized");
        return createResponse(buildErrorJson(2, "permission is unauthorized"));
    }

    public void dispatchSchedule() {
        if (!hasPermission(context)) {
            sendResponse(buildPermissionDeniedResponse());
            return;
        }
        if (!isSceneEnabled(context)) {
            sendResponse(buildSwitchOffResponse());
            return;
        }
        // Uses the same stored limit key as ScheduleDataManager, defaulting to 5, so a push
        // matches the last requested size.
        String json = buildResultJson(Integer.valueOf(config.getString("max_card_number", "5")));
        ArgumentChecker.checkNotNull(json, "can not dispatcher null Data");
        JoviLog.debug("ScheduleVipcServer", "dispatcher:" + json);
        sendResponse(Response.obtainData(json));

    }

    @Override
    public String getSchema() {
        return "biz_hb_schedule";
    }

    @Override
    @NonNull
    public String getStorage() {
        return "mmkv";
    }


    /**
     * Error payloads carry the same fields as success ones, with switchStatus -1 and an empty
     * array, so clients can read both the same way.
     */
    public final String buildErrorJson(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("action", 0);
            json.put("switchStatus", -1);
            json.put("scheduleArray", new JSONArray());

        } catch (JSONException e) {
            JoviLog.warn("ScheduleVipcServer", "queryAllScheduleData:" + e.getMessage());
        }
        return json.toString();
    }


    public final String buildResultJson(int maxNumber) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", 1);
            json.put("msg", "success");
            json.put("action", 0);
            // 1 if any of the five type toggles is on, otherwise 0.
            json.put("switchStatus", isAnySelectEnabled(context) ? 1 : 0);
            // Passing a limit that differs from the current one stores it and rebuilds the array
            // inside ScheduleDataManager.
            json.put("scheduleArray", scheduleManager.getScheduleJsonArray(maxNumber));

        } catch (JSONException e) {
            JoviLog.warn("ScheduleVipcServer", "getResultJson:" + e.getMessage());
        }
        return json.toString();
    }

    public final boolean isAnySelectEnabled(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys default to true, so with no stored toggles switchStatus is 1.
        boolean swHotel = sharedPreferences.getBoolean("hotel_select", true);
        boolean swTrain = sharedPreferences.getBoolean("train_select", true);
        boolean swFlight = sharedPreferences.getBoolean("flight_select", true);
        boolean swMovie = sharedPreferences.getBoolean("film_select", true);
        boolean swMeeting = sharedPreferences.getBoolean("schedule_select", true);
        return swHotel || swTrain || swFlight || swMovie || swMeeting;
    }

    public final void sendResponse(@NonNull final Response response) {
        // notifyData runs on an IO task, so the caller returns before subscribers are notified.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                ScheduleVipcServer.this.notifyData(response);
            }
        });
    }

    public final String queryAllScheduleData(ScheduleDataParam dataParam) {
        int number = dataParam.getMaxNumber();
        JoviLog.debug("ScheduleVipcServer", "queryAllScheduleData,number:" + number);
        // Negative values are refused. 0 means the stored limit. A positive value is used as given
        // and becomes the stored limit through getScheduleJsonArray. Example: a request for 3 with
        // 5 stored stores 3 and returns at most 3 entries.
        if (number < 0) {
            return buildErrorJson(-1, "number should > 0");
        }


        return buildResultJson( number==0 ? Integer.valueOf(config.getString("max_card_number", "5")) : number);
    }


}
