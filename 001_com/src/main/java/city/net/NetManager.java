/*
 * Sends form or JSON POST requests to remote servers and returns either the response body or a
 * short error-code string. Server hosts are chosen once in the static initializer from system
 * properties, and the derived endpoint strings stay fixed from then on. Callers take the lazily
 * created singleton and call postRequest, postRequestWithCommon or postRequestFull, the first two
 * delegating with default flags to the last. postRequestFull validates input, appends device
 * parameters, logs request and response headers, and throttles failure reports for the city
 * recommendation endpoint through failCount.
 */
package city.net;

import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.location.utils.LocationNetworkUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.auth.UiAuthUtils;
import log.AppLog;
import app.log3.DeviceIdUtils;
import app.util4.DeviceInfo2;
import app.brilaro.CursorUtils;
import app.agreement.ErrorBuryingPoint;
import app.resource.ResourceUtils;
import app.sysprop.SystemPropertyUtils;

public final class NetManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile NetManager instance;
    public static String serverUrl;
    public static String tripServerUrl; // 订单相关的域名
    public static String cityServerUrl; // 目的地相关的域名
    /**
     * Assigned once in the static initializer from whichever city host was chosen; postRequestFull
     * matches request URLs against it.
     */
    public static final String cityRecommendUrl; // 目的地相关接口
    public static final String ordersUrl;
    /**
     * Counts failures since the last report; see reportFail for the one-in-twenty cycle.
     */
    public int failCount = 0;

    /**
     * Must run before connect, because reading request properties from a connected URLConnection
     * throws IllegalStateException. Output is one key=value line per request header, then method,
     * timeouts and flags, e.g. "RequestMethod=POST" and "ConnectTimeout=5000".
     */
    public final String requestInfo(HttpURLConnection c) {
        if (c != null) {
            StringBuilder sbResult = new StringBuilder();
            Map<String, List<String>> requestProperties = c.getRequestProperties();
            for (Map.Entry<String, List<String>> entry : requestProperties.entrySet()) {
                sbResult.append(entry.getKey());
                sbResult.append("=");
                sbResult.append(entry.getValue());
                sbResult.append("\n");
            }
            sbResult.append("RequestMethod=");
            sbResult.append(c.getRequestMethod());
            sbResult.append("\n");
            sbResult.append("ConnectTimeout=");
            sbResult.append(c.getConnectTimeout());
            sbResult.append("\n");
            sbResult.append("ReadTimeout=");
            sbResult.append(c.getReadTimeout());
            sbResult.append("\n");
            sbResult.append("AllowUserInteraction=");
            sbResult.append("\n");
            sbResult.append(c.getAllowUserInteraction());
            sbResult.append("\n");
            sbResult.append("UseCaches=");
            sbResult.append(c.getUseCaches());
            sbResult.append("\n");
            sbResult.append("DoOutput=");
            sbResult.append(c.getDoOutput());
            sbResult.append("\n");
            sbResult.append("DoInput=");
            sbResult.append(c.getDoInput());

            return sbResult.toString();
        } else {
            return "connection is null";
        }
    }

    /**
     * Lists every response header as key=[values], one per line; postRequestFull calls it only
     * after reading a 200 response.
     */
    public final String responseHeaders(HttpURLConnection c) {
        if (c != null) {
            StringBuilder sbResult = new StringBuilder();
            Map<String, List<String>> headerFields = c.getHeaderFields();
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                sbResult.append(entry.getKey());
                sbResult.append("=");
                sbResult.append(entry.getValue());
                sbResult.append("\n");
            }

            return sbResult.toString();
        } else {
            return "connection is null";
        }
    }

    static {
        // The test-server and city-type properties are read once at class load; later changes do
        // not affect these URLs in the running process.
        if (SystemPropertyUtils.isTestServerEnabled()) {
            serverUrl = "http://10.101.104.125:8080/";
            tripServerUrl = "https://trip-test.example/";
        } else {
            serverUrl = "https://assistant-exercise.example/";
            tripServerUrl = "https://trip.example/";
        }
        // 目的地相关的域名
        if (SystemPropertyUtils.isTestCityType1()) {
            cityServerUrl = "";
        } else if (SystemPropertyUtils.isTestCityType2()) {
            cityServerUrl = "https://scene-trip-pre.example/";
        } else {
            cityServerUrl = "https://assistant-trip.example/";
        }
        // Built after both hosts are chosen, so the endpoints always follow the selected
        // environment.
        cityRecommendUrl = cityServerUrl + "cityRecommend";
        ordersUrl = tripServerUrl + "order/getOrdersByTime";
    }

    /** The city recommend interface; set after the static initializer above, from the same host. */
    public static final String CITY_RECOMMEND_URL = cityRecommendUrl;

    /**
     * The unsynchronized first check avoids locking once the instance exists; the second, under
     * the lock, stops two threads from both constructing one.
     */
    public static NetManager getInstance() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new builder of ampersand-prefixed key=value pairs, meant to follow the caller's
     * own parameters; values are appended as-is, without URL encoding.
     */
    public final StringBuilder buildCommonParams() {
        StringBuilder content = new StringBuilder();
        content.append("&imei=");
        content.append("");
        content.append("&emmcid=");
        content.append(DeviceInfo2.getEmmcId());
        content.append("&model=");
        content.append(DeviceInfo2.model);
        content.append("&pd=");
        content.append(DeviceInfo2.productId);
        content.append("&sysver=");
        content.append(DeviceInfo2.systemVersion);
        content.append("&appver=");
        content.append(DeviceInfo2.appVersion);
        content.append("&vaid=");
        content.append(DeviceIdUtils.getVaid(VivoAssistantApplication.application));
        return content;
    }

    /**
     * Reports the first failure, then stays silent while failCount climbs from 1 to 20; at 20 it
     * resets to 0, so the next failure is reported. Trace: failures 1 and 21 are reported, 2 to 20
     * are not, so one in twenty reaches ErrorBuryingPoint.
     */
    public final void reportFail(String errorCode) {
        AppLog.debug("NetManagerService", "reportFail-CityModule");
        if (failCount == 0) {
            AppLog.debug("NetManagerService", "reportFail count 0 - CityModule");
            ErrorBuryingPoint.reportError("city_strategy",
                    ResourceUtils.getString(2131234202), "client", errorCode);
            failCount ++;
        } else {
            failCount ++;
            if (failCount == 20) {
                failCount = 0;
            }
        }
    }

    /**
     * @param url      服务端的url
     * @param apiParam 接口参数
     * @return 服务端返回的数据，当发生错误时返回错误码
     */
    public String postRequest(String url, StringBuilder apiParam) {
        // Form-encoded request with the common device parameters appended.
        return postRequestWithCommon(url, apiParam, true);
    }

    /**
     * @param url             服务端的url
     * @param apiParam        接口参数
     * @param isWithCommonKey 是否组装常用参数
     * @return 服务端返回的数据，当发生错误时返回错误码
     */
    public final String postRequestWithCommon(String url, StringBuilder apiParam, boolean isWithCommonKey) {
        // Never sets the JSON content headers.
        return postRequestFull(url, apiParam, isWithCommonKey, false);
    }

    /**
     * @param url               服务端的url
     * @param apiParam          接口参数
     * @param isWithCommonKey   是否组装常用参数
     * @param isRequestJsonType 是否使用JSON数据
     * @return 服务端返回的数据，当发生错误时返回错误码
     */
    public final String postRequestFull(String url, StringBuilder apiParam, boolean isWithCommonKey, boolean isRequestJsonType) {
        HttpURLConnection connection = null;
        String errorCode = "";
        BufferedReader reader = null;
        StringBuilder response = new StringBuilder();
        StringBuilder logInfo = new StringBuilder();
        // Checks run in order: null parameters, AI card permission, empty URL, then network. The
        // first that fails returns its code without opening a connection.
        if (apiParam == null) {
            AppLog.error("NetManagerService", "requestDataFromPost: invalid content");
            errorCode = "invalid_param";
            return errorCode;
        }

        if (!UiAuthUtils.isAiCardEnabled(VivoAssistantApplication.application)) {
            AppLog.error("NetManagerService", "requestDataFromPost: no_permisson_or_open");
            errorCode = "no_permisson_or_open";
            return errorCode;
        }

        if (TextUtils.isEmpty(url)) {
            AppLog.error("NetManagerService", "requestDataFromPost: invalid server url");
            errorCode = "invalid_param";
            return errorCode;
        }

        if (!LocationNetworkUtils.isNetworkConnected()) {
            errorCode = "no_net";
            AppLog.error("NetManagerService", "requestDataFromPost: network disconnect");
            return errorCode;
        }

        try {
            URL serverUrl = new URL(url);
            connection = (HttpURLConnection) serverUrl.openConnection();
            connection.setRequestMethod("POST");
            if (isRequestJsonType) {
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("Accept", "application/json");
            }
            // 通用参数
            if (isWithCommonKey) {
                // The caller's builder is changed in place, so reusing one builder for a second
                // request appends the device parameters twice.
                apiParam.append(buildCommonParams());
            }

            // 5 s to connect and 10 s for each blocking read.
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setDoOutput(true);
            connection.setDoInput(true);

            logInfo.append("requestDataFromPost request header:\n");
            logInfo.append(requestInfo(connection));

            connection.connect();
            // The body is the builder's text in the platform default charset, written only after
            // connect.
            connection.getOutputStream().write(apiParam.toString().getBytes());

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                // A separator follows only non-empty lines, so blank lines vanish: lines "a", "",
                // "b" become "a", separator, "b", separator.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                    if (line.length() > 0) {
                        response.append(System.lineSeparator());
                    }
                }

                // A 200 body beginning with "Refused" counts as net_err; this return still runs
                // the finally cleanup.
                if (response.toString().startsWith("Refused")) {
                    errorCode = "net_err";
                    AppLog.error("NetManagerService", "requestDataFromPost Refused");
                    return errorCode;
                }

                logInfo.append("\nrequestDataFromPost response header:\n");
                logInfo.append(responseHeaders(connection));
            } else {
                // A non-200 response leaves the body and errorCode empty, so the caller gets an
                // empty string. Only URLs containing the city recommend endpoint report status
                // codes of 400 and above, e.g. a 503 calls reportFail("503").
                if (url.contains(cityRecommendUrl)) { // CityModule-目的地，上报接口返回码
                    int code = connection.getResponseCode();
                    if (code >= 400) {
                        reportFail(String.valueOf(code));
                    }
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, so Errors during I/O also become net_err. url is non-null here
            // because the empty check above would already have returned.
            errorCode = "net_err";
            AppLog.errorWithThrowable("NetManagerService", "requestDataFromPost, e = " + e.getMessage(), e);
            if (url.contains(cityRecommendUrl)) { // CityModule-目的地，上报报错信息
                reportFail(e.getMessage());
            }
        } finally {
            // Runs on every path out of the try, including the early Refused return.
            CursorUtils.closeQuietly(reader);
            if (connection != null) {
                connection.disconnect();
            }
        }

        // net_err returns skip the logging below, so only 200 and non-200 exchanges are logged.
        if ("net_err".equals(errorCode)) {
            return errorCode;
        }
        AppLog.debug("NetManagerService", logInfo.toString());
        // The full URL with parameters, which include device identifiers, and the body go through
        // debugPrivate rather than debug.
        AppLog.debugPrivate("NetManagerService",
                "requestDataFromPost request url:" + url + apiParam +
                        "\nrequestDataFromPost response body:" + response);
        return response.toString();
    }
}
