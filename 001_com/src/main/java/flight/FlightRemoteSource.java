/*
 * Wraps the flight-card server calls so callers on a worker thread get a parsed result or null,
 * never a thrown network error. Every fetch method first runs checkPreconditions and gives up with
 * null when it fails. Otherwise it builds a FlightApiService for a base URL, runs the call
 * synchronously through HttpUtils, logs the outcome, and most paths also send it to
 * FlightDataReport under an interface label. The static base URLs are fixed once at class load.
 * The per-instance lastRequestTimes map throttles fetchFlightSubInfo by subscription code.
 */
package flight;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.flight.FlightApplication;
import com.vivo.assistant.flight.data.source.FlightApiService;
import com.vivo.assistant.flight.model.NorsabexH5Link;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.networkmanager.exception.NetworkCallFailedException;
import com.vivo.assistant.vbs.beans.scene.flight.FlightBindChangeInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightBindInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;

import app.auth.UiAuthUtils;
import app.card6.FlightUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.startup.HttpUtils;
import app.sysprop.SystemPropertyUtils;
import flight6.FlightDataReport;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 访问服务端辅助类
 */

@SuppressWarnings("ALL")
public class FlightRemoteSource {
    /**
     * Static initializers run in textual order, so this value and the one below are always
     * replaced by the static block that follows.
     */
    public static String tripBaseUrl = "https://travel-main.example/";

    public static String norsabexBaseUrl = "https://travel-main.example/";

    /** System property naming this machine's flight server (e.g. http://localhost:8791/). */
    public static final String SERVER_PROPERTY = "debug.flight.server";

    static {
        // Picks one environment for both base URLs. The test-server check wins over the preonline
        // check, and the live URLs are the fallback. The choice is made once per class load, so
        // toggling the system properties later has no effect on these fields.
        if (SystemPropertyUtils.isTestServerEnabled()) {
            tripBaseUrl = "https://travel-stage.example";
            norsabexBaseUrl = "https://journey-qa.example/norsabex/";
        } else {
            if (SystemPropertyUtils.isPreonlineServerEnabled()) {
                tripBaseUrl = "https://travel-stage.example/";
                norsabexBaseUrl = "http://journey-stage.example/norsabex/";
            } else {
                tripBaseUrl = "https://travel-main.example/";
                norsabexBaseUrl = "https://journey-live.example/norsabex/";
            }
        }
    }

    /**
     * Maps a subscription code to the last time, in epoch milliseconds, that isAllowRequest saw
     * it. Only isAllowRequest reads or writes it, and it lives for as long as this instance does.
     */
    public HashMap<String, Long> lastRequestTimes = new HashMap();

    /** The server SERVER_PROPERTY names, read at each request, and tripBaseUrl when it is unset. */
    public static String tripBaseUrl() {
        // The property is read on each call rather than cached, so changing it takes effect on the
        // next request without reloading the class. An empty or missing value falls back to the
        // static field.
        String server = SystemPropertyUtils.getSystemProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(server) ? tripBaseUrl : server;
    }

    public FlightRemoteSource() {
    }

    /**
     * Requests flight info for the given query parameters, with the device info map sent
     * alongside. Returns null when the preconditions fail, when the body parses to null, or when
     * the network call throws NetworkCallFailedException.
     */
    @WorkerThread
    public FlightSceneInfo fetchFlightInfo(@NonNull Map<String, String> paramMap, String triggerScene) {
        if(!checkPreconditions("getFlightInfo")) {
            return null;
        }
        try {
            FlightApiService flightApiService = HttpUtils.createApi(FlightApiService.class, tripBaseUrl());
            FlightSceneInfo flightSceneInfo = HttpUtils.executeCall(flightApiService.getFlightInfo(paramMap, FlightUtils.buildDeviceInfoMap(FlightApplication.getContext())));
            if (flightSceneInfo == null) {
                JoviLog.debug("FlightRemoteSource", "getFlightInfo,flightSceneInfo is null,return triggerScene:"+triggerScene);
                FlightDataReport.reportRequestFailure("flightinfos",
                        triggerScene,
                        GsonTool.toJson(paramMap),
                        "flightSceneInfo is empty");
                return null;
            }
            JoviLog.debug("FlightRemoteSource", "getFlightInfo,params = "+paramMap+",flightSceneInfo = "+flightSceneInfo+" triggerScene ="+triggerScene);
            // The success outcome goes through the same reporting method as failures; only the
            // last argument tells them apart.
            FlightDataReport.reportRequestFailure("flightinfos",
                    triggerScene,
                    GsonTool.toJson(paramMap),
                    "success");
            return flightSceneInfo;
        } catch (NetworkCallFailedException e) {
            JoviLog.error("FlightRemoteSource", "getFlightInfo,getCode = "+e.getCode()+"," +e.getMessage()+",triggerScene:"+triggerScene);

            FlightDataReport.reportRequestFailure("flightinfos",
                    triggerScene,
                    GsonTool.toJson(paramMap),
                    "request exception");
            return null;
        }
    }

    /**
     * Like fetchFlightInfo, but keyed by a single subscription code, which is also the report
     * payload instead of JSON. Repeated calls for the same code are throttled by isAllowRequest
     * before any network work happens.
     */
    @WorkerThread
    public FlightSceneInfo fetchFlightSubInfo(@NonNull String subCode, String triggerScene) {
        if(!checkPreconditions("getFlightSubInfo")) {
            return null;
        }
        // This runs after checkPreconditions, so a call rejected for permission, switch or network
        // reasons does not record a timestamp for the code.
        if(!isAllowRequest(subCode)){
            JoviLog.debug("FlightRemoteSource", "getFlightSubInfo ,subCode = "+subCode+ " is not allow request,return null"+" triggerScene:"+triggerScene);
            return null;
        }
        try {
            FlightApiService flightApiService = HttpUtils.createApi(FlightApiService.class, tripBaseUrl());
            FlightSceneInfo flightSceneInfo = HttpUtils.executeCall(flightApiService.getFlightSubInfos(subCode, FlightUtils.buildDeviceInfoMap(FlightApplication.getContext())));
            if (flightSceneInfo == null) {
                JoviLog.debug("FlightRemoteSource", "getFlightSubInfo,flightSceneInfo is null,return triggerScene:" + triggerScene);
                FlightDataReport.reportRequestFailure("flightsubinfos",
                        triggerScene,
                        subCode,
                        "flightSceneInfo is null");
                return null;
            }
            JoviLog.debug("FlightRemoteSource", "getFlightSubInfo,subCode = " + subCode + ",flightSceneInfo = " + flightSceneInfo + ",triggerScene:" + triggerScene);
            FlightDataReport.reportRequestFailure("flightsubinfos",
                    triggerScene,
                    subCode,
                    "success");

            return flightSceneInfo;
        } catch (NetworkCallFailedException e) {
            JoviLog.error("FlightRemoteSource", "getFlightSubInfo,getCode = "+e.getCode()+"," +e.getMessage()+",triggerScene:"+triggerScene);

            FlightDataReport.reportRequestFailure("flightsubinfos",
                    triggerScene,
                    subCode,
                    "request exception");
            return null;
        }
    }

    /**
     * Sends a subscribe request and returns the raw response body text rather than a parsed
     * object.
     */
    @WorkerThread
    public String fetchFlightSubscribe(@NonNull Map<String, String> paramMap, String triggerScene) {
        if(!checkPreconditions("getFlightSubscribe")) {
            return null;
        }
        try {
            FlightApiService flightApiService = HttpUtils.createApi(FlightApiService.class, tripBaseUrl());
            ResponseBody responseBody = HttpUtils.executeCall(flightApiService.getFlightSubscribe(paramMap, FlightUtils.buildDeviceInfoMap(FlightApplication.getContext())));
            if (responseBody == null) {
                JoviLog.debug("FlightRemoteSource", "getFlightSubscribe,responseBody is null,return null triggerScene:"+triggerScene);
                FlightDataReport.reportRequestFailure("subflight",
                        triggerScene,
                        GsonTool.toJson(paramMap),
                        "responseBody is null");
                return null;
            }
            // Reading the body can throw an I/O error. That error falls to the generic catch
            // below, which still ends in the shared "request exception" report and a null result.
            String flightSubscribeStr = responseBody.string();
            JoviLog.debug("FlightRemoteSource", "getFlightSubscribe,params = "+paramMap+",flightSubscribeStr = "+flightSubscribeStr+",triggerScene:"+triggerScene);
            FlightDataReport.reportRequestFailure("subflight",
                    triggerScene,
                    GsonTool.toJson(paramMap),
                    "success");
            return flightSubscribeStr;
        } catch (NetworkCallFailedException e) {
            JoviLog.error("FlightRemoteSource", "getFlightSubscribe,getCode = "+e.getCode()+"," +e.getMessage()+",triggerScene:"+triggerScene);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightRemoteSource", "getFlightSubscribe,Exception:", e);
        }
        // Both catch blocks fall through to this single report, so network and parsing failures
        // are recorded with the same label.
        FlightDataReport.reportRequestFailure("subflight",
                triggerScene,
                GsonTool.toJson(paramMap),
                "request exception");
        return null;
    }

    /**
     * Mirrors fetchFlightSubscribe for unsubscribing, with the same null-body, success and
     * shared-failure reporting structure.
     */
    @WorkerThread
    public String fetchFlightUnSubscribe(@NonNull Map<String, String> paramMap, String triggerScene){
        if(!checkPreconditions("getFlightUnSubscribe")) {
            return null;
        }
        try {
            FlightApiService flightApiService = HttpUtils.createApi(FlightApiService.class, tripBaseUrl());
            ResponseBody responseBody = HttpUtils.executeCall(flightApiService.getFlightUnSubscribe(paramMap, FlightUtils.buildDeviceInfoMap(FlightApplication.getContext())));
            if (responseBody == null) {
                JoviLog.debug("FlightRemoteSource", "getFlightUnSubscribe,responseBody is null,return null triggerScene："+triggerScene);
                FlightDataReport.reportRequestFailure("unsubflight",
                        triggerScene,
                        GsonTool.toJson(paramMap),
                        "responseBody is null");
                return null;
            }
            String flightUnSubscribeStr = responseBody.string();
            JoviLog.debug("FlightRemoteSource", "getFlightUnSubscribe,params = "+paramMap+",flightUnSubscribeStr = "+flightUnSubscribeStr+",triggerScene ="+triggerScene);
            FlightDataReport.reportRequestFailure("unsubflight",
                    triggerScene,
                    GsonTool.toJson(paramMap),
                    "success");
            return flightUnSubscribeStr;
        } catch (NetworkCallFailedException e) {
            JoviLog.error("FlightRemoteSource", "getFlightUnSubscribe,getCode = "+e.getCode()+"," +e.getMessage()+",triggerScene ="+triggerScene);
         } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightRemoteSource", "getFlightUnSubscribe,Exception:", e);
        }
        FlightDataReport.reportRequestFailure("unsubflight",
                triggerScene,
                GsonTool.toJson(paramMap),
                "request exception");
        return null;
    }

    /**
     * getNorsabexH5Link
     */
    @WorkerThread
    public String fetchNorsabexH5Link(@NonNull Map<String, String> paramMap, String triggerScene){
        // Fetches a web page link for the given parameters. Unlike the calls above, it sends no
        // device info map. It returns the link only when the response carries non-empty data.
        if(!checkPreconditions("getUmetripH5Link")) {
            return null;
        }
        // An empty parameter map is rejected before any request, and nothing is reported for it.
        if(paramMap.isEmpty()) {
            JoviLog.debug("FlightRemoteSource", "getNorsabexH5Link,data is empty,return null triggerScene:"+triggerScene);
            return null;
        }
        try {
            JoviLog.debug("FlightRemoteSource", "getNorsabexH5Link,request:"+paramMap+",triggerScene:"+triggerScene);
            FlightApiService flightApiService = HttpUtils.createApi(FlightApiService.class, tripBaseUrl());
            NorsabexH5Link responseBody = HttpUtils.executeCall(flightApiService.getNorsabexH5Link(paramMap));
            // The two failure labels separate a missing response object ("h5Url is empty") from a
            // response whose data is empty ("url is empty").
            if (responseBody == null || TextUtils.isEmpty(responseBody.data)) {
                FlightDataReport.reportRequestFailure("getFlightH5Info",
                        triggerScene,
                        GsonTool.toJson(paramMap),
                        responseBody != null ? "url is empty" : "h5Url is empty");
                return null;
            }
            String h5Url = responseBody.data;
            JoviLog.debug("FlightRemoteSource", "getNorsabexH5Link,response:"+h5Url+",triggerScene:"+triggerScene);
            FlightDataReport.reportRequestFailure("getFlightH5Info",
                    triggerScene,
                    GsonTool.toJson(paramMap),
                    "success");
             return h5Url;
        } catch (NetworkCallFailedException e) {
            JoviLog.error("FlightRemoteSource", "getNorsabexH5Link,getCode = "+e.getCode()+"," +e.getMessage()+",triggerScene:"+triggerScene);
            FlightDataReport.reportRequestFailure("getFlightH5Info",
                    triggerScene,
                    GsonTool.toJson(paramMap),
                    "request exception");
        }
        return null;
    }

    /**
     * Returns false when the same code was recorded less than 1000 ms ago. A refusal still
     * refreshes the timestamp, so steady retries keep the window open. Example: calls at t=0, 600
     * and 1500 ms. The call at 0 is allowed because there is no entry. At 600 the gap is 600, so
     * it is refused and the stamp moves to 600. At 1500 the gap is 900, so it is refused again.
     */
    public final boolean isAllowRequest(String sub) {
        if (this.lastRequestTimes.get(sub) != null) {
            long lastTimeStamp = ((Long) this.lastRequestTimes.get(sub)).longValue();
            // Math.abs also refuses when the clock has moved back by less than a second since the
            // recorded time.
            if (Math.abs(System.currentTimeMillis() - lastTimeStamp) < 1000) {
                this.lastRequestTimes.put(sub, Long.valueOf(System.currentTimeMillis()));
                JoviLog.debug("FlightRemoteSource", "isAllowRequest true data:" + sub);
                return false;
            }
        }
        // A first request for a code, or one at least 1000 ms after the last stamp, records the
        // current time and is allowed.
        this.lastRequestTimes.put(sub, Long.valueOf(System.currentTimeMillis()));
        JoviLog.debug("FlightRemoteSource", "isAllowRequest false data:" + sub);
        return true;
    }

    /**
     * Applies three gates in order and stops at the first failure: user agreement, the status-bar
     * AI card switch, then network connectivity. The tag appears only in the debug log line.
     */
    public boolean checkPreconditions(String tag) {
        // The agreement check goes first, so no switch or network state is queried for a user who
        // has not agreed.
        if (!UiAuthUtils.checkAndSyncAgreePermission(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            JoviLog.debug("FlightRemoteSource", tag + ",is not agree permission");
            return false;
        }
        IFlightContextInterface flightContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
        if (!flightContextInterface.isStatusBarAICardEnable()) {
            JoviLog.debug("FlightRemoteSource", tag + ",scene main switch is off,return");
            return false;
        }
        if (!LocationNetworkUtils.isNetworkConnected()) {
            JoviLog.debug("FlightRemoteSource", tag + ",network disconnect,return");
            return false;
        }
        return true;
    }

    /**
     * 查询绑定状态的服务端接口访问
     */
    @WorkerThread
    public FlightBindInfo fetchBindStatus(@NonNull Map<String, String> paramMap) {
        // Queries the bind status. Unlike the methods above, it reports nothing to
        // FlightDataReport on any path; it only logs.
        if (!checkPreconditions("queryBindStatus")) {
            return null;
        }
        try {
            // Uses the static norsabexBaseUrl directly, so the SERVER_PROPERTY override read by
            // tripBaseUrl() does not apply to bind calls.
            FlightApiService flightApiService = HttpUtils.createApi(FlightApiService.class, norsabexBaseUrl);
            FlightBindInfo flightBindInfo = HttpUtils.executeCall(flightApiService.queryBindStatus(paramMap));
            if (flightBindInfo == null) {
                JoviLog.debug("FlightRemoteSource", "queryBindStatus,responseBody is null,return null triggerScene：");
                return null;
            }
            String flightUnSubscribeStr = flightBindInfo.toString();
            JoviLog.debug("FlightRemoteSource", "queryBindStatus,params = " + paramMap + ",flightUnSubscribeStr = " + flightUnSubscribeStr);
            return flightBindInfo;
        } catch (NetworkCallFailedException e) {
            JoviLog.error("FlightRemoteSource", "queryBindStatus,getCode = " + e.getCode() + "," + e.getMessage());
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightRemoteSource", "queryBindStatus,Exception:", e);
        }
        return null;
    }


    /**
     * 调用接口同步绑定状态变更
     */
    @WorkerThread
    public FlightBindChangeInfo fetchBindChange(@NonNull Map<String, String> paramMap) {
        // Syncs a bind status change to the server, using the same norsabexBaseUrl as
        // fetchBindStatus. It reports outcomes under the "umetripchangebind" label.
        if (!checkPreconditions("norsabexBindChange")) {
            return null;
        }
        try {
            FlightApiService flightApiService = HttpUtils.createApi(FlightApiService.class, norsabexBaseUrl);
            FlightBindChangeInfo flightBindChangeInfo = HttpUtils.executeCall(flightApiService.norsabexBindChange(paramMap));
            if (null == flightBindChangeInfo) {
                JoviLog.debug("FlightRemoteSource", "norsabexBindChange,responseBody is null,return null");
                // This method takes no trigger scene, so its reports carry the fixed string
                // "triggerScene" in that position.
                FlightDataReport.reportRequestFailure("umetripchangebind",
                    "triggerScene",
                    GsonTool.toJson(paramMap),
                    "responseBody is null");
                return null;
            }
            String flightBindChangeStr = flightBindChangeInfo.toString();
            JoviLog.debug("FlightRemoteSource", "norsabexBindChange,params = " + paramMap + ",norsabexBindChangeStr = " + flightBindChangeStr + ",triggerScene =" + "triggerScene");
            FlightDataReport.reportRequestFailure("umetripchangebind",
                "triggerScene",
                GsonTool.toJson(paramMap),
                "success");
            JoviLog.debug("FlightRemoteSource", "norsabexBindChangeResult===="+flightBindChangeInfo.getData());
            return flightBindChangeInfo;
        } catch (NetworkCallFailedException e) {
            JoviLog.error("FlightRemoteSource", "norsabexBindChange,getCode = " + e.getCode() + "," + e.getMessage());
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightRemoteSource", "norsabexBindChange,Exception:", e);
        }
        // Reached from either catch block, so network and other exceptions share the "request
        // exception" report before null is returned.
        FlightDataReport.reportRequestFailure("umetripchangebind",
            "triggerScene",
            GsonTool.toJson(paramMap),
            "request exception");
        return null;
    }

}
