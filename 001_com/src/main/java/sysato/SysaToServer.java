/*
 * Serves sport data to VIPC clients under the schema biz_health and pushes updates to them.
 * getInstance builds a single server, which registers itself. process answers each request, while
 * dispatch wraps caller-supplied data and sends it through notifyData. Every answer is a JSON
 * string from buildResultJson holding action 0, a code and a message: 1 success, 2 permission not
 * granted, 3 card switch off, 5 sport off, -1 unsupported action. Both paths check the guide
 * agreement before the card switch, so a user with neither gets code 2.
 */
package sysato;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import app.auth.UiAuthUtils;
import app.mitavo.MitaVoHolder;
import app.log3.JoviLog;
import com.vivo.assistant.compat.SportDelegate;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.vipc.sport.SportDataParam;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import org.json.JSONException;
import org.json.JSONObject;

import vipc.VipcServerBase;

public class SysaToServer extends VipcServerBase {
    /**
     * Volatile so a thread that sees it non-null in getInstance's unlocked check also sees a fully
     * constructed server.
     */
    public static volatile SysaToServer instance;
    public Context context;
    /**
     * Overwritten by each successful action 0 request in process with the data string that was
     * sent back.
     */
    public String lastSportData;

    public SysaToServer(Context context) {
        JoviLog.debug("SysaToServer", "SysaToServer,init");
        this.context = context;
    }

    private Response switchOffResponse() {
        JoviLog.debug("SysaToServer", "switch is off");
        // Code 3 with an empty data field.
        return createResponse(buildResultJson(3, "switch is off", ""));
    }

    private Response permissionDeniedResponse() {
        JoviLog.debug("SysaToServer", "permission is unauthorized");
        // Code 2 with an empty data field.
        return createResponse(buildResultJson(2, "permission is unauthorized", ""));
    }

    private Response createResponse(String responseString) {
        JoviLog.debug("SysaToServer", "createResponse:" + responseString);
        return Response.obtainData(responseString);
    }

    /**
     * Double-checked lazy init on the volatile field. The first caller's context is kept, and
     * MitaVoHolder is initialised before the new server registers.
     */
    public static SysaToServer getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (SysaToServer.class) {
            if (instance != null) {
                return instance;
            }
            MitaVoHolder.init(context);
            instance = new SysaToServer(context);
            // register runs inside the lock, so concurrent first callers cannot create or register
            // a second server.
            instance.register();
        }
        return instance;

    }

    private boolean isSceneEnabled(Context context) {
        boolean isSceneEnable = StatusBarAICardManager.getInstance().isEnabled();
        JoviLog.debug("SysaToServer", " isSceneEnable=" + isSceneEnable);
        return isSceneEnable;
    }

    private boolean isPermissionGranted(Context context) {
        boolean isPermission = UiAuthUtils.isGuideAgreed(context);
        JoviLog.debug("SysaToServer", "isPermission = " + isPermission);
        return isPermission;
    }

    /**
     * 运动场景开关-开
     * true:开
     * flase:关
     */
    public final boolean isSportEnabled() {
        // Reads the default shared preferences of the stored context; a missing key counts as off.
        boolean isSportEnable = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sport_select", false);
        JoviLog.debug("SysaToServer", " isSportEnable=" + isSportEnable);
        return isSportEnable;
    }

    public final Response sportOffResponse() {
        JoviLog.debug("SysaToServer", "sport is off");
        return createResponse(buildResultJson(5, "sport is off", ""));
    }


    /**
     * Unlike process, this does not consult the sport switch or love health mode; permission and
     * the card switch alone decide whether the data goes out with code 1.
     */
    public void dispatch(String data){
        JoviLog.debug("SysaToServer", "dispatcher: "+isPermissionGranted(this.context) +"," + isSceneEnabled((this.context)));
        if (!isPermissionGranted(this.context)) {
            this.notifyData(permissionDeniedResponse());
        } else if(!isSceneEnabled(this.context)){
            this.notifyData(switchOffResponse());
        } else {
            this.notifyData(createResponse(buildResultJson(1, "success", data)));
        }
    }

    /**
     * Example: buildResultJson(2, "permission is unauthorized", "") gives
     * {"action":0,"code":2,"msg":"permission is unauthorized","data":""}. A JSONException is
     * logged and the fields already added are still returned.
     */
    public final String buildResultJson(int code, String msg, String data) {
        JSONObject jsonObejct = new JSONObject();
        try {
            jsonObejct.put("action", 0);
            jsonObejct.put("code", code);
            jsonObejct.put("msg", msg);
            jsonObejct.put("data", data);
        } catch (JSONException e) {
            JoviLog.warn("SysaToServer", "getResultJson:" + e.getMessage());
        }
        return jsonObejct.toString();
    }


    @Override
    public String getSchema() {
        return "biz_health";
    }

    @NonNull
    @Override
    public Response process(Param param) {
        String json = param.getStringData();
        JoviLog.debug("SysaToServer", "process:" + json);
        // Parsed before the checks, so the incoming JSON is converted even for requests that are
        // then refused.
        SportDataParam sportDataParam = GsonTool.fromJson(json, SportDataParam.class);
        if (!isPermissionGranted(this.context)) {
            return this.permissionDeniedResponse();
        } else if (!isSceneEnabled(this.context)) {
            return this.switchOffResponse();
        } else {
            // Either love health mode or the sport_select preference enables sport data; with both
            // off the answer is code 5.
            if (SportDelegate.getInstance().isLoveHealthMode() || isSportEnabled()) {
                // A null parse result or any action other than 0 gets code -1, and the parsed
                // object is logged.
                if (sportDataParam != null && sportDataParam.getAction() == 0) {
                    // Data is fetched from the sport service on every action 0 request rather than
                    // served from lastSportData.
                    lastSportData = SportSceneService.getInstance(context).getSysaToData();
                    return createResponse(buildResultJson(1, "success", lastSportData));
                } else {
                    JoviLog.debug("SysaToServer", "process--action:" + sportDataParam);
                    return createResponse(buildResultJson(-1, "unSupport action", ""));
                }
            }
            else {
                return sportOffResponse();
            }
        }
    }


}
