/*
 * Serves five boolean settings kept in default SharedPreferences through a data-bus server with
 * schema "biz_settings". process decodes the request JSON into a command and a parameter, and
 * resolveCmd routes 110003 to an update and 110004 to a read. Each reply is wrapped as retcode 200
 * with the settings object, or retcode 400 with empty data. The dispatch methods push the current
 * settings, or a given object, through notifyData on an IO task. getInstance builds and registers
 * the single instance once, after MitaVoHolder.init.
 */
package settings.vipc;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vipc.settings.SettingsDataParam;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import app.mitavo.MitaVoHolder;
import log.AppLog;
import app.service2.SdkServiceRegistry;

import org.json.JSONException;
import org.json.JSONObject;

import vipc.VipcServerBase;

/**
 * <p>Description  : Settings Vipc Server.</p>
 *
 */
public class SettingsVipcServer extends VipcServerBase {

    private static final String TAG = "SettingsVipcServer";
    public static volatile SettingsVipcServer instance;
    @Override
    public String getSchema() {
        return "biz_settings";
    }
    @NonNull
    @Override
    public String getStorage() {
        return "mmkv";
    }

    public Context context;
    /**
     * The order of this array fixes which request keys updateSettings accepts and which keys
     * getSettingsJson returns. city_select has no stored value of its own; it reads and writes the
     * jovi_advice_city_switch_select entry.
     */
    public String[] selectKeys = {"parking_select","work_select","city_select","jovi_advice_city_switch_select","express_select"};

    public SettingsVipcServer(Context context) {
        AppLog.debug(TAG, "SettingsVipcServer,init");
        this.context = context;
    }

    /**
     * 单例模式实现
     */
    public static SettingsVipcServer getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (SettingsVipcServer.class) {
            if (instance != null) {
                return instance;
            }
            MitaVoHolder.init(context);
            instance = new SettingsVipcServer(context);
            instance.register();
        }
        return instance;
    }

    private Response createResponse(String result) {
        AppLog.debug(TAG, "createResponse:" + result);
        return Response.obtainData(result);
    }

    @NonNull
    @Override
    public Response process(Param param) {
        String json = param.getStringData();
        AppLog.debug(TAG, "process:" + json);
        // When decoding yields null, the reply is the retcode 400 JSON and no command runs.
        SettingsDataParam settingsDataParam = GsonTool.fromJson(json, SettingsDataParam.class);
        if (settingsDataParam == null) {
            return createResponse(errorData());
        }
        String data = resolveCmd(settingsDataParam.getCmd(), settingsDataParam.getParam());
        return createResponse(data);
    }

    /**
     * root only appears in the log. The pushed body is always the current settings wrapped with
     * retcode 200.
     */
    public void dispatchSettings(String root) {
        AppLog.debug(TAG, "dispatcher:" + root);
        final Response response = Response.obtainData(successData(getSettingsJson()));
        notifyAsync(response);
    }

    public void dispatchJson(JSONObject jsonObject) {
        AppLog.debug(TAG, "dispatcher:" + jsonObject);
        final Response response = Response.obtainData(successData(jsonObject));
        notifyAsync(response);
    }

    /**
     * Posting to the IO task lets the caller return before notifyData runs.
     */
    private void notifyAsync(@NonNull final Response response) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                notifyData(response); //在 IO 线程中通知数据
            }
        });
    }


    public final String resolveCmd(int cmd, String param) {
        String result;
        switch (cmd) {
            // For example, cmd 110003 with param {"work_select":false} stores false for
            // work_select. The reply is retcode 200 with all five keys.
            case 110003:
                result = handleUpdate(param);
                break;
            case 110004:
                result = successData(getSettingsJson());
                break;
            // Any other command, including 0 from a request without a cmd field, gets the retcode
            // 400 reply.
            default:
                result = errorData();
        }
        return result;
    }

    public final String handleUpdate(String param) {
        boolean success = updateSettings(param);
        if (success) {
            return successData(getSettingsJson());
        }
        return errorData();
    }

    public final String errorData() {
        JSONObject data = new JSONObject();
        try {
            data.put("retcode", 400);
            data.put("data", "");
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "querySuccessData Exception:", e);
        }
        String json = data.toString();
        return json;
    }

    public final String successData(JSONObject srcJson) {
        JSONObject data = new JSONObject();
        try {
            data.put("retcode", 200);
            data.put("data", srcJson);
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "querySuccessData Exception:", e);
        }
        String json = data.toString();
        return json;
    }

    /**
     *
     * @param queryJson {
     *     "parking_select": false,
     *     "work_select": false,
     *     "city_select": false,
     *     "jovi_advice_city_switch_select": false,
     *     "express_select": true
     * }
     */
    public final boolean updateSettings(String queryJson) {
        // haveUpdate becomes true once any listed key is present, even when its value equals the
        // stored one. A param of {"foo":1} therefore returns false, and handleUpdate replies with
        // retcode 400.
        boolean haveUpdate = false;
        try {
            JSONObject querySettings = new JSONObject(queryJson);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            for (String selectKey : selectKeys) {
                if (querySettings.has(selectKey)) {
                    haveUpdate = true;
                    // optBoolean yields true or false for a boolean or the strings "true"/"false";
                    // any other value, such as 1, is read as false.
                    boolean state = querySettings.optBoolean(selectKey);
                    AppLog.debug(TAG, "updateSettings key:" + selectKey + " state:" + state);
                    // If one request holds both city_select and jovi_advice_city_switch_select,
                    // both write the same entry. The later key in selectKeys order,
                    // jovi_advice_city_switch_select, wins.
                    if (TextUtils.equals(selectKey,"city_select")) {
                        editor.putBoolean("jovi_advice_city_switch_select", state); //city_select 存储在 jovi_advice_city_switch_select 下
                    } else {
                        editor.putBoolean(selectKey, state);
                    }
                }
            }
            if (haveUpdate) {
                editor.apply();
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so malformed JSON writes nothing and
            // returns false.
            AppLog.warn(TAG, "querySettingsData:" + e.getMessage());
        }
        return haveUpdate;
    }

    public final JSONObject getSettingsJson() {
        JSONObject data = new JSONObject();
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            for (String selectKey : selectKeys) {
                if (TextUtils.equals(selectKey, "city_select")) {
                    //city_select 读取 jovi_advice_city_switch_select 的值
                    boolean state = preferences.getBoolean("jovi_advice_city_switch_select", true);
                    // city_select and jovi_advice_city_switch_select always report the same value,
                    // because both read one entry.
                    data.put(selectKey, state);
                } else {
                    // 通用的处理，直接根据传入的key来获取数据
                    boolean state = preferences.getBoolean(selectKey, true);
                    data.put(selectKey, state);
                }
            }
        } catch (JSONException e) {
            AppLog.warn(TAG, "getSettingsData:" + e.getMessage());
        }
        return data;
    }
}
