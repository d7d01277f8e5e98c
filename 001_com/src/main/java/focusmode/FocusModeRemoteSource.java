/*
 * Fetches an access token from a remote endpoint whose base URL is chosen once, when the class
 * loads, from system-property environment checks. fetchWeChatToken first passes through
 * checkPermissionAndNetwork, which needs both user agreement and a connected network. It then
 * builds an API proxy through HttpUtils, runs the call synchronously and parses the JSON body.
 * Refused checks, empty parameters, an empty body, a non-zero retcode, missing data and caught
 * network, JSON or IO exceptions all end in null, so callers see only a token string or null.
 */
package focusmode;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.networkmanager.exception.NetworkCallFailedException;
import com.vivo.assistant.vcorentbus.focusmode.data.FocusModeApi;

import app.service2.SdkServiceRegistry;

import app.startup.HttpUtils;

import java.io.IOException;
import java.util.Map;

import app.util3.Logger;
import app.log3.NetUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.UiAuthUtils;
import app.sysprop.SystemPropertyUtils;

public class FocusModeRemoteSource {
    public static String baseUrl;

    static {
        baseUrl = "";
        if (SystemPropertyUtils.isTravelEnvType1()) {
            baseUrl = "http://trip-test.example:8080/wechat/";
        } else if (SystemPropertyUtils.isTravelEnvType2()) {
            baseUrl = "https://trip-pre.example/wechat/";
        } else {
            baseUrl = "https://trip.example/wechat/";
        }
    }

    /**
     * This is a blocking network call and must run off the main thread; it returns data.token only
     * when retcode is 0.
     */
    @WorkerThread
    public String fetchWeChatToken(@NonNull Map<String, String> paramMap) {
        String methodMsg = "getWeChatToken";
        if (!checkPermissionAndNetwork(methodMsg)) {
            return null;
        }
        // An empty parameter map returns null before any request is built.
        if (paramMap.isEmpty()) {
            Logger.debug("FocusModeRemoteSource", methodMsg + ",url is empty,return null");
            return null;
        }
        try {
            FocusModeApi focusModeApi = HttpUtils.createApi(FocusModeApi.class, baseUrl);
            ResponseBody responseBody = HttpUtils.executeCall(focusModeApi.getWeChatToken(paramMap));
            Logger.debug("FocusModeRemoteSource", "responseBody: " + responseBody);
            if (responseBody != null) {
                // OkHttp's string() reads the whole body into memory.
                String json = responseBody.string();
                if (TextUtils.isEmpty(json)) {
                    Logger.debug("FocusModeRemoteSource", "getWeChatToken responseBody is empty");
                    return null;
                }
                JSONObject jsonObject = new JSONObject(json);
                // optInt yields 0 when retcode is missing or not numeric, so a body without
                // retcode is treated as success and goes on to read data.
                int code = jsonObject.optInt("retcode");
                Logger.debug("FocusModeRemoteSource", "retCode: " + code);
                if (code == 0) {
                    // getJSONObject throws JSONException when data is absent or not an object; the
                    // catch below turns that into null.
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (TextUtils.isEmpty(jsonData.toString()) || "null".equals(jsonData.toString())) {
                        Logger.debug("FocusModeRemoteSource", methodMsg + ",jsonData is null or empty,return false");
                        return null;
                    }
                    // A missing token also throws JSONException and ends in null.
                    return jsonData.getString("token");
                }
            }
        } catch (NetworkCallFailedException e) {
            Logger.error("FocusModeRemoteSource", methodMsg + ",getCode = " + e.getMessage());
        } catch (JSONException e) {
            Logger.error("FocusModeRemoteSource", methodMsg + ",getCode = " + e.getMessage());
        } catch (IOException e) {
            Logger.error("FocusModeRemoteSource", methodMsg + ",getCode = " + e.getMessage());
        }
        // Reached for a null body, a non-zero retcode or any caught exception.
        return null;
    }

    /**
     * Permission is checked first, so network state is queried only after agreement holds; both
     * checks use the app context from the SDK service registry.
     */
    public boolean checkPermissionAndNetwork(String tag) {
        if (!UiAuthUtils.checkAndSyncAgreePermission(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            Logger.debug("FocusModeRemoteSource", tag + ",is not agree permission");
            return false;
        } else if (!NetUtils.isNetConnected(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            Logger.debug("FocusModeRemoteSource", tag + ",network disconnect,return");
            return false;
        } else {
            return true;
        }
    }
}
