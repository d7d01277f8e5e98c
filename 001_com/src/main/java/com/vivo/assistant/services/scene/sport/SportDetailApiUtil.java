/*
 * Sends sport-record requests to the server over a shared OkHttp client: fetching one jogging or
 * cycling record, uploading a new record, and fetching a share link for a record. Each public
 * request method uses the current time in milliseconds as a request code, stores the caller's
 * callback in infoCallBackHashMap under that code, and returns the code. The OkHttp callback later
 * looks the code up, reports onSuccess or onError, and removes the entry. A caller can cancel its
 * interest with removeCallBack, after which a late response finds no entry and is ignored.
 * Requests are signed with the current account's openId and token, and a missing account or eid
 * fails at once on the caller's thread.
 */
package com.vivo.assistant.services.scene.sport;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.net.NetClientManager;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.sport.info.SportReportBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SportDetailApiUtil {
    private static final String TAG = "SportDetailApiUtil";
    private static SportDetailApiUtil sportApiUtil;
    /**
     * The get URLs end in "?" so query parameters can be appended directly, while the add URLs
     * take a JSON body instead.
     */
    private static final String SPORT_GET_JOPPING_URL = NetRequestHelper.baseUrl + "getJogging?";
    private static final String SPORT_ADD_JOPPING_URL = NetRequestHelper.baseUrl + "addJogging";
    private static final String SPORT_GET_CYCLING_URL = NetRequestHelper.baseUrl + "getCycling?";
    private static final String SPORT_ADD_CYCLING_URL = NetRequestHelper.baseUrl + "addCycling";
    private static final String SPORT_SHARE_URL = NetRequestHelper.baseUrl + "getExerciseShareUrl?";
    /**
     * Taken from NetClientManager when the singleton is built, so every request made here shares
     * that client's settings.
     */
    private final OkHttpClient okHttpClient = NetClientManager.getInstance().getOkHttpClient();
    /**
     * Holds pending callbacks keyed by request code, from enqueue until the response or failure is
     * handled or removeCallBack drops them. Only non-null callbacks are stored, so a request sent
     * without a callback still goes out but its result is discarded unread.
     */
    HashMap<Long, OnInfoCallBack> infoCallBackHashMap = new HashMap();

    /**
     * The record query delivers a SportReportBean to onSuccess, while the upload and share
     * requests deliver the server's "data" field as a String.
     */
    public interface OnInfoCallBack<T> {
        void onError();

        void onSuccess(T t);
    }

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static SportDetailApiUtil getInstance() {
        if (sportApiUtil == null) {
            sportApiUtil = new SportDetailApiUtil();
        }
        return sportApiUtil;
    }

    private SportDetailApiUtil() {
    }

    /**
     * A type of 0 selects the jogging endpoint and any other value selects cycling. The returned
     * code can be passed to removeCallBack. On the early error paths the same kind of code is
     * returned, but nothing was registered under it.
     */
    public long querySportHistoryInfo(int type, String eid, OnInfoCallBack onInfoCallBack) {
        // The millisecond timestamp also serves as the key into infoCallBackHashMap.
        long requestCode = System.currentTimeMillis();
        if (TextUtils.isEmpty(eid)) {
            if (onInfoCallBack != null) {
                onInfoCallBack.onError();
            }
            return requestCode;
        }
        // The openId and token go into the query string, so no request can be formed without a
        // signed-in account.
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        if (accountBean == null) {
            if (onInfoCallBack != null) {
                onInfoCallBack.onError();
            }
            return requestCode;
        }
        // This final copy is the value captured by the anonymous callback below.
        final long requestCode2 = requestCode;
        if (onInfoCallBack != null) {
            this.infoCallBackHashMap.put(Long.valueOf(requestCode), onInfoCallBack);
        }
        // For example, type 0 with openId "a", token "t" and eid "e" gives baseUrl +
        // "getJogging?openId=a&token=t&eid=e", with the values appended as given.
        Request request = new Request.Builder().url(new StringBuilder().append(type == 0 ? SPORT_GET_JOPPING_URL : SPORT_GET_CYCLING_URL).append("openId=").append(accountBean.getOpenId()).append("&token=").append(accountBean.getVivotoken()).append("&eid=").append(eid).toString()).get().addHeader("Connection", "close").build();
        CommonLogger.d("network-check", "send  request =" + SportDetailApiUtil.class.getName());
        // OkHttp runs these callbacks on its own background thread, so OnInfoCallBack methods are
        // not called on the requesting thread.
        this.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CommonLogger.d(SportDetailApiUtil.TAG, "querySportHistoryInfo,failure");
                // A missing entry means the caller passed no callback or already removed it.
                // Removing the entry right after onError makes it fire only once.
                if (SportDetailApiUtil.this.infoCallBackHashMap.containsKey(Long.valueOf(requestCode2))) {
                    ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                    SportDetailApiUtil.this.infoCallBackHashMap.remove(Long.valueOf(requestCode2));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (SportDetailApiUtil.this.infoCallBackHashMap.containsKey(Long.valueOf(requestCode2))) {
                    try {
                        // Returning here still runs the finally block, so the entry is removed on
                        // this path too.
                        if (response.body() == null) {
                            ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                            return;
                        }
                        String string = response.body().string();
                        JSONObject jsonObject = new JSONObject(string);
                        // A non-object body or a missing "retcode" or "data" throws and ends in
                        // the catch block as onError. Only a retcode of 0 counts as success, and
                        // JsonUtils maps "data" into a SportReportBean.
                        if (jsonObject.getInt("retcode") == 0) {
                            ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onSuccess(JsonUtils.fromJson(jsonObject.getString("data"), SportReportBean.class));
                        } else {
                            ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                        }
                    } catch (Exception e) {
                        CommonLogger.d(SportDetailApiUtil.TAG, "querySportHistoryInfo,error");
                        ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                    } finally {
                        // Removing the entry in finally means each request code is consumed once,
                        // whichever branch ran.
                        SportDetailApiUtil.this.infoCallBackHashMap.remove(Long.valueOf(requestCode2));
                    }
                }
            }
        });
        return requestCode;
    }

    /**
     * Uploads a record to the jogging endpoint when type is 0 and to cycling otherwise. A JSON
     * failure or a missing account ends in onError before any network call is made.
     */
    public long addSportHistoryInfo(int type, SportReportBean sportReportBean, OnInfoCallBack onInfoCallBack) {
        long requestCode = System.currentTimeMillis();
        String requestJson = null;
        try {
            requestJson = toRequestJson(sportReportBean);
        } catch (JSONException e) {
            if (onInfoCallBack != null) {
                onInfoCallBack.onError();
            }
            e.printStackTrace();
            return requestCode;
        }
        // toRequestJson returns "" when no account is signed in, and that case is reported here as
        // an error.
        if (TextUtils.isEmpty(requestJson)) {
            if (onInfoCallBack != null) {
                onInfoCallBack.onError();
            }
            return requestCode;
        }
        final long requestCode2 = requestCode;
        Request request = new Request.Builder().url(type == 0 ? SPORT_ADD_JOPPING_URL : SPORT_ADD_CYCLING_URL).post(RequestBody.create(MediaType.parse("application/json"), requestJson)).addHeader("Connection", "close").build();
        if (onInfoCallBack != null) {
            this.infoCallBackHashMap.put(Long.valueOf(requestCode), onInfoCallBack);
        }
        CommonLogger.d("network-check", "send  request =" + SportDetailApiUtil.class.getName());
        this.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CommonLogger.d(SportDetailApiUtil.TAG, "addSportHistoryInfo,failure");
                if (SportDetailApiUtil.this.infoCallBackHashMap.containsKey(Long.valueOf(requestCode2))) {
                    ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                    SportDetailApiUtil.this.infoCallBackHashMap.remove(Long.valueOf(requestCode2));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (SportDetailApiUtil.this.infoCallBackHashMap.containsKey(Long.valueOf(requestCode2))) {
                    try {
                        if (response.body() == null) {
                            ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                            return;
                        }
                        String string = response.body().string();
                        CommonLogger.d(SportDetailApiUtil.TAG, "addSportHistoryInfo" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        // On success the caller receives "data" as a raw string. Only then is
                        // flag_update_server_records set to true in the default shared
                        // preferences, and apply writes it asynchronously. The flag is set only
                        // when a callback was registered, because this whole block is gated by
                        // containsKey.
                        if (jsonObject.getInt("retcode") == 0) {
                            ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onSuccess(jsonObject.getString("data"));
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.sContext).edit();
                            editor.putBoolean("flag_update_server_records", true);
                            editor.apply();
                            CommonLogger.d("SportRecordsActivity", "update flag to update records");
                        } else {
                            ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                        }
                    } catch (Exception e) {
                        CommonLogger.d(SportDetailApiUtil.TAG, "addSportHistoryInfo,error");
                        ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                    } finally {
                        SportDetailApiUtil.this.infoCallBackHashMap.remove(Long.valueOf(requestCode2));
                    }
                }
            }
        });
        return requestCode;
    }

    /**
     * Builds the body {"tokenParam":{"openId":…,"token":…},"data":{…}}, where data is the bean
     * serialized by JsonUtils with every field except "eid". Returns "" when no account is signed
     * in.
     */
    private String toRequestJson(SportReportBean sportReportBean) throws JSONException {
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        if (accountBean == null) {
            return "";
        }
        JSONObject tokenJson = new JSONObject();
        tokenJson.put("openId", accountBean.getOpenId());
        tokenJson.put("token", accountBean.getVivotoken());
        JSONObject dataJson = new JSONObject(JsonUtils.toJson(sportReportBean));
        dataJson.remove("eid");
        JSONObject requestJson = new JSONObject();
        requestJson.put("tokenParam", tokenJson);
        requestJson.put("data", dataJson);
        return requestJson.toString();
    }

    /**
     * Fetches a share result for a record eid and passes the server's "data" string unchanged to
     * onSuccess. The request-code rules are the same as in querySportHistoryInfo.
     */
    public long queryShareInfo(String eid, OnInfoCallBack onInfoCallBack) {
        long requestCode = System.currentTimeMillis();
        if (TextUtils.isEmpty(eid)) {
            if (onInfoCallBack != null) {
                onInfoCallBack.onError();
            }
            return requestCode;
        }
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        if (accountBean == null) {
            if (onInfoCallBack != null) {
                onInfoCallBack.onError();
            }
            return requestCode;
        }
        final long requestCode2 = requestCode;
        // For example, openId "a", token "t" and eid "e" give baseUrl +
        // "getExerciseShareUrl?openId=a&token=t&eid=e".
        Request request = new Request.Builder().url(SPORT_SHARE_URL + "openId=" + accountBean.getOpenId() + "&token=" + accountBean.getVivotoken() + "&eid=" + eid).get().addHeader("Connection", "close").build();
        if (onInfoCallBack != null) {
            this.infoCallBackHashMap.put(Long.valueOf(requestCode), onInfoCallBack);
        }
        this.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CommonLogger.d(SportDetailApiUtil.TAG, "queryShareInfo,failure");
                if (SportDetailApiUtil.this.infoCallBackHashMap.containsKey(Long.valueOf(requestCode2))) {
                    ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (SportDetailApiUtil.this.infoCallBackHashMap.containsKey(Long.valueOf(requestCode2))) {
                    try {
                        if (response.body() == null) {
                            ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                            return;
                        }
                        String string = response.body().string();
                        CommonLogger.d(SportDetailApiUtil.TAG, "queryShareInfo:success");
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("retcode") == 0) {
                            ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onSuccess(jsonObject.getString("data"));
                        } else {
                            ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonLogger.d(SportDetailApiUtil.TAG, "queryShareInfo,error");
                        ((OnInfoCallBack) SportDetailApiUtil.this.infoCallBackHashMap.get(Long.valueOf(requestCode2))).onError();
                    } finally {
                        // The entry is removed after every response outcome, including the early
                        // return on a null body.
                        SportDetailApiUtil.this.infoCallBackHashMap.remove(Long.valueOf(requestCode2));
                    }
                }
            }
        });
        return requestCode;
    }

    /**
     * The network call itself keeps running, but its result finds no entry and is dropped. Unknown
     * or already-finished codes are ignored.
     */
    public void removeCallBack(long requestCode) {
        if (this.infoCallBackHashMap.containsKey(Long.valueOf(requestCode))) {
            this.infoCallBackHashMap.remove(Long.valueOf(requestCode));
        }
    }
}
