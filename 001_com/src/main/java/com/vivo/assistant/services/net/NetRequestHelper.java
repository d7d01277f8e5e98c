/*
 * Sends the scene services' HTTP requests synchronously through the shared OkHttpClient and
 * returns the body text. getInstance keeps one helper per server type. The request overloads build
 * a form body, optionally append the device and app parameters from getCommonParams, and hand it
 * to execute, which turns any failure or non-2xx answer into null. fetch puts the instance's host
 * in front of a path, and the express methods pass complete parameters of their own.
 * requestDataFromNet puts the common parameters in the query and posts a JSON body.
 */
package com.vivo.assistant.services.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.IOException;

import app.log3.JoviLog;
import app.log3.SystemUtil2;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking requests of the scene services to their servers, over NetClientManager's client: form
 * posts (parameters as "a=1&b=2"), JSON posts and gets. Each returns the response body, or null
 * when the request failed or the server did not answer 2xx. Call it off the main thread.
 * The instance type picks the server: TYPE_ASSISTANT (2) or TYPE_TICKET (12).
 */
public class NetRequestHelper {
    private static final String TAG = "NetRequestHelper";
    /**
     * Server types, used as keys in sInstances; only TYPE_TICKET changes the host getHost returns,
     * and every other value gets the assistant host.
     */
    public static final int TYPE_ASSISTANT = 2;
    public static final int TYPE_TICKET = 12;

    private static final String ASSISTANT_HOST = "https://assistant-api.example";
    private static final String TICKET_HOST = "https://ticket-api.example";

    // sport
    public static final String BASE_URL = ASSISTANT_HOST + "/sport/";
    /**
     * The same value as BASE_URL under a second name.
     */
    public static final String baseUrl = BASE_URL;
    public static final String URL_USER_INFO = BASE_URL + "getAcctInfo";
    public static final String URL_SIMPLE_SPORT_USER_INFO = BASE_URL + "getSimpleAcctInfo";
    public static final String URL_SEARCH_STEP_INFO = BASE_URL + "getStepInfo";
    public static final String URL_RANK_LIST = BASE_URL + "getRankList";
    public static final String SIMPLE_RANK_LIST_URL = BASE_URL + "getSimpleRankList";
    public static final String URL_PRAISE_LIST = BASE_URL + "getPraiseList";
    public static final String praiseInfoUrl = BASE_URL + "getPraiseInfo";
    public static final String LIKE_URL = BASE_URL + "like";
    public static final String CANCEL_LIKE_URL = BASE_URL + "cancelLike";
    public static final String SPORT_RECORDS_INFO_URL = BASE_URL + "getExerciseRecords";
    public static final String DELETE_J_RECORD_URL = BASE_URL + "deleteJogging";
    public static final String DELETE_C_RECORD_URL = BASE_URL + "deleteCycling";
    public static final String SPORT_WEEK_SUMMARY = BASE_URL + "getWeekSummary";
    public static final String SIMPLE_SPORT_WEEK_SUMMARY = BASE_URL + "getSimpleWeekSummary";
    // sleep (callers append the query)
    public static final String sSleepMainCardUrl = ASSISTANT_HOST + "/sleep/mainCard?";
    public static final String sWakeUpCardUrl = ASSISTANT_HOST + "/sleep/wakeUpCard?";
    public static final String sSleepFastAppCardUrl = ASSISTANT_HOST + "/sleep/fastAppCard?";
    // paths on the server of the instance's type
    public static final String SUPPORT_GAME_LIST_PATH = "/game/supportList";
    public static final String GAME_VIDEO_LIST_PATH = "/game/videoList";
    public static final String SUBSCRIBE_PATH = "/flight/subscribe";
    public static final String UNSUBSCRIBE_PATH = "/flight/unsubscribe";
    public static final String QUERY_BY_SUB_CODE_PATH = "/flight/queryBySubCode";
    // scenic spots, express, film
    public static final String SCENIC_DETAIL_URL = ASSISTANT_HOST + "/scenic/detail";
    public static final String requestUrl = ASSISTANT_HOST + "/scenic/introduction";
    public static final String BIND_PHONE_URL = ASSISTANT_HOST + "/express/bindPhone";
    public static final String FETCH_CODE_URL = ASSISTANT_HOST + "/express/fetchCode?";
    private static final String EXPRESS_SUBSCRIBE_URL = ASSISTANT_HOST + "/express/subscribe";
    private static final String EXPRESS_CANCEL_SUBSCRIBE_URL = ASSISTANT_HOST + "/express/cancelSubscribe";
    private static final String EXPRESS_CAPTCHA_URL = ASSISTANT_HOST + "/express/captcha";
    private static final String EXPRESS_QUERY_URL = ASSISTANT_HOST + "/express/query";
    private static final String EXPRESS_POLL_URL = ASSISTANT_HOST + "/express/poll";
    private static final String FILM_QUERY_URL = ASSISTANT_HOST + "/film/query";
    // ticket booking server
    private static final String TICKET_CONFIG_PATH = "/config";
    private static final String TICKET_TOKEN_PATH = "/token";
    private static final String TICKET_DOWNLOAD_PATH = "/apkDownloadUrl";
    private static final String TICKET_TASKS_PATH = "/tasks";

    /**
     * Both content types name UTF-8, which RequestBody.create then uses to encode the string.
     */
    private static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
    /**
     * One helper per type, created on the first request for it; all access is inside synchronized
     * blocks on this array, since SparseArray does no locking of its own.
     */
    private static final SparseArray<NetRequestHelper> sInstances = new SparseArray<>();

    private final Context mContext;
    private final int mType;

    private NetRequestHelper(Context context, int type) {
        // The application context is kept when there is one, so a cached helper does not keep a
        // shorter-lived context alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mType = type;
    }

    public static NetRequestHelper getInstance(Context context, int type) {
        synchronized (sInstances) {
            // Only the first call for a type stores its context; later calls for that type get the
            // same helper, whatever context they pass.
            NetRequestHelper helper = sInstances.get(type);
            if (helper == null) {
                helper = new NetRequestHelper(context, type);
                sInstances.put(type, helper);
            }
            return helper;
        }
    }

    /** The storage chip id (eMMC) of the device, "" when unknown. */
    public static String readEmmcId() {
        String id = SystemUtil2.getEmmcIdForP();
        // A null id becomes "" and surrounding whitespace is trimmed, so callers can test it with
        // isEmpty.
        return id == null ? "" : id.trim();
    }

    /** The storage chip id (UFS) of the device, "" when unknown. */
    public static String readStorageId() {
        String id = SystemUtil2.getUfsIdForP();
        return id == null ? "" : id.trim();
    }

    /** The device id sent with the requests: eMMC id, else UFS id. */
    public String getEmmcId() {
        String id = readEmmcId();
        // When the eMMC id is empty the UFS id is used, which may also be "".
        return TextUtils.isEmpty(id) ? readStorageId() : id;
    }

    private String getHost() {
        return mType == TYPE_TICKET ? TICKET_HOST : ASSISTANT_HOST;
    }

    /** Parameters every request of the app carries: device id, model, system and app version. */
    private String getCommonParams() {
        // Values are appended as they are, in a fixed order joined by "&", giving
        // "emmcid=X&model=M&sysver=S&appver=V".
        StringBuilder sb = new StringBuilder();
        sb.append("emmcid=").append(getEmmcId());
        sb.append("&model=").append(Build.MODEL);
        sb.append("&sysver=").append(Build.VERSION.RELEASE);
        sb.append("&appver=").append(getAppVersionName());
        return sb.toString();
    }

    private String getAppVersionName() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // A missing package or version name yields "" rather than failing the request.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            // Empty parts are dropped so no stray "&" appears: join("", "b=2") is "b=2",
            // join("a=1", null) is "a=1", and join("a=1", "b=2") is "a=1&b=2".
            return second == null ? "" : second;
        }
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return first + "&" + second;
    }

    private String execute(Request request) {
        // try-with-resources closes the response on every path, so its connection goes back to the
        // pool.
        try (Response response = NetClientManager.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A status outside 2xx, or a missing body, is logged with the code and becomes null,
            // the same as a network error.
            if (!response.isSuccessful() || body == null) {
                JoviLog.error(TAG, "request failed: " + request.url() + " code=" + response.code());
                return null;
            }
            // The whole body is read into a string before the response is closed.
            return body.string();
        } catch (IOException | RuntimeException e) {
            JoviLog.error(TAG, "request error: " + request.url() + " " + e.getMessage());
            return null;
        }
    }

    /** Posts the form parameters, with the common parameters when withCommonParams. */
    public String request(String url, CharSequence params, boolean withCommonParams) {
        // Null params become an empty form.
        String form = params == null ? "" : params.toString();
        if (withCommonParams) {
            // Params "a=1" give "a=1&emmcid=…"; empty params give the common parameters alone.
            form = join(form, getCommonParams());
        }
        // An empty url returns null without any network call.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(form, FORM_TYPE)).build();
        return execute(request);
    }

    /** Posts the form parameters with the common parameters. */
    public String request(String url, CharSequence params) {
        return request(url, params, true);
    }

    /** Gets the url (its query is the caller's). */
    public String request(CharSequence url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return execute(new Request.Builder().url(url.toString()).get().build());
    }

    /**
     * This and the next three methods are form posts with the common parameters, the same as
     * request(url, params).
     */
    public String requestData(String url, CharSequence params) {
        return request(url, params, true);
    }

    public String doRequest(String url, CharSequence params) {
        return request(url, params, true);
    }

    public String requestString(String url, CharSequence params) {
        return request(url, params, true);
    }

    public String postRequest(String url, CharSequence params) {
        return request(url, params, true);
    }

    /** Posts to a path on this instance's server. */
    public String fetch(String path, CharSequence params) {
        // On a TYPE_TICKET instance, fetch("/config", "") posts the common parameters alone to the
        // ticket host's "/config".
        return request(getHost() + path, params, true);
    }

    public String sendRequest(String path, CharSequence params) {
        return fetch(path, params);
    }

    /** Posts a JSON body to the film server. */
    public String requestDataFromNet(String json) {
        // The common parameters go into the query because the body carries the JSON; a null json
        // posts an empty body.
        Request request = new Request.Builder().url(FILM_QUERY_URL + "?" + getCommonParams())
                .post(RequestBody.create(json == null ? "" : json, JSON_TYPE)).build();
        return execute(request);
    }

    // express: the caller's parameters already hold the common ones
    public String requestSubscribe(String params, String subCode) {
        // The subscription code is appended to the caller's parameters: "a=1" and "X" give
        // "a=1&subCode=X", and a null code sends "subCode=".
        return request(EXPRESS_SUBSCRIBE_URL, join(params, "subCode=" + (subCode == null ? "" : subCode)), false);
    }

    public String requestCancelSubscribe(String params) {
        // The express posts pass withCommonParams false, so params must already hold any device
        // data the server needs.
        return request(EXPRESS_CANCEL_SUBSCRIBE_URL, params, false);
    }

    public String requestCaptcha(String params) {
        return request(EXPRESS_CAPTCHA_URL, params, false);
    }

    public String requestQueryExpress(String params) {
        return request(EXPRESS_QUERY_URL, params, false);
    }

    public String requestPollExpress(String params) {
        return request(EXPRESS_POLL_URL, params, false);
    }

    // ticket booking server
    public String requestConfig() {
        // These post to this instance's host; on a helper of another type they go to the assistant
        // host with the same path.
        return fetch(TICKET_CONFIG_PATH, "");
    }

    public String requestToken() {
        return fetch(TICKET_TOKEN_PATH, "");
    }

    public String requestDownloadUrl(String packageName) {
        // A null package name is sent as an empty "pkg=" value.
        return fetch(TICKET_DOWNLOAD_PATH, "pkg=" + (packageName == null ? "" : packageName));
    }

    public String requestTasks() {
        return fetch(TICKET_TASKS_PATH, "");
    }
}
