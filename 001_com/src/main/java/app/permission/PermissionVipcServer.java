/*
 * Serves permission and switch state over a data bus under the "biz_permission" schema, using
 * "mmkv" as its storage name. Callers go through process(), which parses a JSON request, checks
 * that the guide was agreed and that StatusBarAICardManager is enabled, then picks a payload
 * builder by command code and replies at once. dispatch() runs the same command switch without
 * those checks and pushes the result through notifyData on an IO task. Each reply is a JSON string
 * with retcode, data and extradata keys: 200 success, 301 no permission, 300 function off, 1000
 * bad request. getInstance creates and registers one instance per process.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.sport.config.ISportConfig;
import com.vivo.assistant.ui.UiUtils;
import com.vivo.assistant.vipc.permission.PermissionDataParam;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import app.auth.UiAuthUtils;
import app.mitavo.MitaVoHolder;
import util.ArgumentChecker;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import vipc.VipcServerBase;
import config.ConfigRegistry;

import org.json.JSONObject;

/**
 * =======================================================
 * <p>
 * description:权限数据服务端
 * =======================================================
 */
public class PermissionVipcServer extends VipcServerBase {
    private static final String TAG = "PermissionVipcServer";
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built and registered
     * server.
     */
    public static volatile PermissionVipcServer instance;
    /**
     * The application context when one exists, otherwise the context passed in. Read later for
     * shared preferences, sport config and the permission check.
     */
    public Context context;

    public PermissionVipcServer(Context context) {
        JoviLog.debug(TAG, "PermissionVipcServer,init");
        if (context.getApplicationContext() != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
    }

    /**
     * Double-checked locking on the volatile field. MitaVoHolder.init runs before the server is
     * built, and register() runs once, inside the lock, so registration happens once per process.
     */
    public static PermissionVipcServer getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionVipcServer.class) {
                if (instance == null) {
                    MitaVoHolder.init(context);
                    instance = new PermissionVipcServer(context);
                    instance.register();
                }
            }
        }
        return instance;
    }

    /**
     * Pushes data instead of answering a request, and skips the permission and scene checks that
     * process applies. It returns true even for an unknown command, because the 1000 error JSON is
     * still sent.
     */
    public boolean dispatch(int cmd, String from) {
        JoviLog.debug(TAG, "dispatcher:" + from + ",cmd:" + cmd);
        final String cardUIData;
        switch (cmd) {
            case 110000: {
                cardUIData = buildSuccessResult(getAssistantPermissionContent());
                break;
            }
            case 110001: {
                cardUIData = buildSuccessResult(getScheduleSwitchContent());
                break;
            }
            case 110002: {
                cardUIData = buildSuccessResult(getSportSwitchContent());
                break;
            }
            default:
                cardUIData = buildErrorResult();
                break;
        }

        ArgumentChecker.checkNotNull(cardUIData, "can not dispatcher null CardUIData");
        JoviLog.debug(TAG, "dispatcher:" + cardUIData);
        // Delivery runs as an IO task through the IThread service, so dispatch returns before
        // notifyData is called. The result is final so the Runnable can capture it.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                notifyData(Response.obtainData(cardUIData));
            }
        });
        return true;
    }

    /**
     * Used for a request that does not parse and for an unknown command code. data and extradata
     * are empty strings. JSON errors are only logged, so a string is always returned.
     */
    public final String buildErrorResult() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("retcode", 1000
            );
            jsonObject.put("data", "");
            jsonObject.put("extradata", "");

        } catch (Exception e) {
            JoviLog.warn(TAG, "getSchedulePermissionStatus:" + e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Wraps a payload with retcode 200. Example for command 110000:
     * {"retcode":200,"data":{"cmd_type":110000,"assistant_permission_switch":<state>},"extradata":""}.
     */
    public final String buildSuccessResult(JSONObject assistantPermission) {
        JoviLog.debug(TAG, "querySuccessData E");
        JSONObject generalDataObject = new JSONObject();
        try {
            generalDataObject.put("retcode", 200);
            generalDataObject.put("data", assistantPermission);
            generalDataObject.put("extradata", "");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "querySuccessData Exception:", e);
        }
        return generalDataObject.toString();
    }

    /**
     * cmd_type repeats the request code, so the receiver can tell the payload kinds apart inside
     * the shared data key.
     */
    public final JSONObject getAssistantPermissionContent() {
        JSONObject generalPermission = new JSONObject();
        try {
            generalPermission.put("cmd_type", 110000);
            generalPermission.put("assistant_permission_switch",
                    UiUtils.getAiSwitchState());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getAssistantPermissionContent Exception:", e);
        }
        return generalPermission;
    }
    /**
     * assistant permission error  result,{"retcode":301,"data":"","extradata":""}
     */
    public final String buildPermissionDisableResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("retcode", 301);
            result.put("data", "");
            result.put("extradata", "");
        } catch (Exception e) {
            JoviLog.warn(TAG, "buildPermissionDisableResultObject:" + e.getMessage());
        }
        return result.toString();
    }
    /**
     * function disable error  result,{"retcode":300,"data":"","extradata":""}
     */
    public final String buildFunctionDisableResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("retcode", 300);
            result.put("data", "");
            result.put("extradata", "");
        } catch (Exception e) {
            JoviLog.warn(TAG, "buildFunctionDisableResultObject:" + e.getMessage());
        }
        return result.toString();
    }

    /**
     * Nests the per-scene flags from getScheduleSwitchStatus under switch_status, tagged with
     * cmd_type 110001.
     */
    public final JSONObject getScheduleSwitchContent() {
        JSONObject generalPermission = new JSONObject();
        try {
            generalPermission.put("cmd_type", 110001);
            generalPermission.put("switch_status",
                    getScheduleSwitchStatus());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getAssistantPermissionContent Exception:", e);
        }
        return generalPermission;
    }
    /**
     * Reads six booleans from the default shared preferences and turns each into 1 or 0. A missing
     * key counts as true, so with no stored values all six report 1. calendar_switch_status comes
     * from the "schedule_select" key.
     */
    public final JSONObject getScheduleSwitchStatus() {
        JSONObject switchStatus = new JSONObject();
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        try {
            //0，关闭开关，1，使能开关
            switchStatus.put("hotel_switch_status",
                    sharedPreferences.getBoolean("hotel_select", true)?1:0);
            switchStatus.put("film_switch_status",
                    sharedPreferences.getBoolean("film_select", true)?1:0);
            switchStatus.put("train_switch_status",
                    sharedPreferences.getBoolean("train_select", true)?1:0);
            switchStatus.put("flight_switch_status",
                    sharedPreferences.getBoolean("flight_select", true)?1:0);
            switchStatus.put("meeting_switch_status",
                    sharedPreferences.getBoolean("meeting_select", true) ?1:0);
            switchStatus.put("calendar_switch_status",
                    sharedPreferences.getBoolean("schedule_select", true)?1:0);
        } catch (Exception e) {
            JoviLog.warn(TAG, "getSchedulePermissionStatus:" + e.getMessage());
        }
        return switchStatus;
    }


    /**
     * Same shape as the schedule payload, tagged 110002, with a single sport flag under
     * switch_status.
     */
    public final JSONObject getSportSwitchContent() {
        JSONObject generalPermission = new JSONObject();
        try {
            generalPermission.put("cmd_type",
                    110002);
            generalPermission.put("switch_status",
                    getSportSwitchStatus());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getSportSwitchContent Exception:", e);
        }
        return generalPermission;
    }

    public final JSONObject getSportSwitchStatus() {
        JSONObject switchStatus = new JSONObject();
        // The default config from ConfigRegistry is cast to ISportConfig. The cast happens before
        // the try, so a failure here is not caught by it.
        ISportConfig config =
                (ISportConfig) ConfigRegistry.getDefaultConfig(context);

        // Writes 1 when the sport config reports enabled, else 0.
        try {
            //0，关闭开关，1，使能开关
            switchStatus.put("sport_switch_status",
                    config.isEnable()?1:0);

        } catch (Exception e) {
            JoviLog.warn(TAG, "getSportSwitchStatus:" + e.getMessage());
        }
        return switchStatus;
    }
    @Override
    public String getSchema() {
        return "biz_permission";
    }

    @NonNull
    @Override
    public String getStorage() {
        return "mmkv";
    }

    /**
     * Checks run in a fixed order, and the first failure decides the reply. An unparseable request
     * gets 1000, then a missing guide agreement gets 301, then a disabled status bar card gets
     * 300. So with no agreement and the card off, the caller sees 301, not 300.
     */
    @NonNull
    @Override
    public Response process(Param param) {
        String str = param.getStringData();
        JoviLog.debug(TAG, "process:" + str);
        PermissionDataParam requestBean = GsonTool.fromJson(str, PermissionDataParam.class);
        if (requestBean == null) {
            return createResponse(buildErrorResult());
        }
        //1、判断权限是否授予，未授予则返回301
        boolean isPermission = isPermissionGranted(context);
        if (!isPermission) {
            return createResponse(buildPermissionDisableResult());
        }
        //2、判断场景功能开关是否打开，未打开则返回300
        boolean isSceneEnabled = isSceneEnable(context);
        if (!isSceneEnabled) {
            return createResponse(buildFunctionDisableResult());
        }
        String cardUIData;
        // The same command-to-builder mapping as dispatch. Any other code falls to the 1000 error.
        switch (requestBean.getCmd()) {
            case 110000: {
                cardUIData = buildSuccessResult(getAssistantPermissionContent());
                break;
            }
            case 110001: {
                cardUIData = buildSuccessResult(getScheduleSwitchContent());
                break;
            }
            case 110002:{
                cardUIData = buildSuccessResult(getSportSwitchContent());
                break;
            }
            default:
                cardUIData = buildErrorResult();
                break;
        }

        return createResponse(cardUIData);
    }

    private boolean isPermissionGranted(Context context) {
        boolean isPermissionGranted = UiAuthUtils.isGuideAgreed(context);
        JoviLog.debug(TAG, "isPermission = " + isPermissionGranted);
        return isPermissionGranted;
    }

    private boolean isSceneEnable(Context context) {
        boolean isSceneEnabled =
                StatusBarAICardManager.getInstance().isEnabled();
        JoviLog.debug(TAG, " isSceneEnable=" + isSceneEnabled);
        return isSceneEnabled;
    }

    /**
     * Wraps the JSON string in a Response, the same way dispatch does before notifyData.
     */
    private Response createResponse(String data) {
        JoviLog.debug(TAG, "createResponse:" + data);
        return Response.obtainData(data);
    }
}
