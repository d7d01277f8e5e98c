/*
 * Sends an account's profile and sport settings to two server endpoints as JSON POST requests over
 * a shared OkHttp client, and reports the outcome through callback interfaces. Each body wraps a
 * field map under "data" and the account token under "tokenParam". A reply counts as success only
 * when its JSON "retcode" is 0. The profile update parks its callback in a map keyed by the
 * request's start time, so a caller can drop it with removeCallBack or clearCallBack before the
 * reply arrives and then hear nothing. The sport-settings update reads the account itself and
 * calls its callback directly, with no way to cancel it.
 */
package com.vivo.assistant.services.scene.sport;

import android.text.TextUtils;

import com.vivo.common.util.ConnectionChecker;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.net.NetClientManager;
import com.vivo.assistant.services.net.NetRequestHelper;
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

public class PersonalInfoUpdateUtil {
    private static final String TAG = "PersonalInfoUpdateUtil";
    private static String SPORT_UPDATE_USERINFO_URL = null;
    private static String UPDATE_SPORT_USERINFO_URL = null;
    /**
     * Created on the first getInstance call and then shared by every later caller, so the callback
     * map below is shared too.
     */
    private static PersonalInfoUpdateUtil apiUtil;
    /**
     * Maps a request code to the profile callback still waiting for its reply. Entries are added
     * on the caller's thread and read or removed in OkHttp's callbacks. Two calls in the same
     * millisecond get the same key: the second put replaces the first callback, and whichever
     * reply arrives first uses and removes it.
     */
    HashMap<Long, OnUpdateCallBack> updateCallBackHashMap = new HashMap<>();
    private final OkHttpClient okHttpClient;

    static {
        // Both endpoints are built once at class load by appending a path name to
        // NetRequestHelper.BASE_URL.
        SPORT_UPDATE_USERINFO_URL = NetRequestHelper.BASE_URL + "updateAcctInfo";
        UPDATE_SPORT_USERINFO_URL = NetRequestHelper.BASE_URL + "updateSetting";
    }

    public static PersonalInfoUpdateUtil getInstance() {
        if (apiUtil == null) {
            apiUtil = new PersonalInfoUpdateUtil();
        }
        return apiUtil;
    }

    private PersonalInfoUpdateUtil() {
        // Requests reuse the client held by NetClientManager, so they share its configuration.
        this.okHttpClient = NetClientManager.getInstance().getOkHttpClient();
    }

    /**
     * Returns the request code at once, while the callback fires later on an OkHttp thread. For a
     * null bean, no network or a JSON build error, onError runs before the method returns, and the
     * returned code was never stored, so removeCallBack on it does nothing.
     */
    public long updatePersonalInfo(AccountBean accountBean, OnUpdateCallBack onUpdateCallBack) {
        // The request time doubles as the key of the pending callback.
        long requestCode = System.currentTimeMillis();
        // Either check passing is treated as online.
        if (ConnectionChecker.isNetworkConnected() || ConnectionChecker.isNetworkAvailable()) {
            if (accountBean == null) {
                if (onUpdateCallBack != null) {
                    onUpdateCallBack.onError();
                }
                return requestCode;
            }
            JSONObject jsonDatas = getDataJsonByAccountBean(accountBean);
            if (TextUtils.isEmpty(jsonDatas.toString())) {
                if (onUpdateCallBack != null) {
                    onUpdateCallBack.onError();
                }
                return requestCode;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject jsonToken = new JSONObject();
                jsonToken.put("token", accountBean.getVivotoken());
                jsonObject.put("data", jsonDatas);
                jsonObject.put("tokenParam", jsonToken);
            } catch (Exception e) {
                if (onUpdateCallBack != null) {
                    onUpdateCallBack.onError();
                }
                return requestCode;
            }
            // The "Connection: close" header asks the server to close the connection after
            // replying instead of keeping it open for reuse.
            Request request = new Request.Builder().url(SPORT_UPDATE_USERINFO_URL).post(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).addHeader("Connection", "close").build();
            // With a null callback nothing is stored, so the reply handlers below find no entry
            // and ignore the outcome.
            if (onUpdateCallBack != null) {
                this.updateCallBackHashMap.put(Long.valueOf(requestCode), onUpdateCallBack);
            }
            CommonLogger.d("network-check", "send  request =" + PersonalInfoUpdateUtil.class.getName());
            this.okHttpClient.newCall(request).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                    CommonLogger.d("PersonalInfoUpdateUtil", "updatePersonalInfo,failure");
                    // The entry is looked up again rather than using the captured callback, which
                    // is what lets removeCallBack or clearCallBack silence a failure that arrives
                    // later.
                    if (PersonalInfoUpdateUtil.this.updateCallBackHashMap.containsKey(Long.valueOf(requestCode))) {
                        OnUpdateCallBack currentCallBack = (OnUpdateCallBack) PersonalInfoUpdateUtil.this.updateCallBackHashMap.get(Long.valueOf(requestCode));
                        if (currentCallBack != null) {
                            currentCallBack.onError();
                        }
                        PersonalInfoUpdateUtil.this.updateCallBackHashMap.remove(Long.valueOf(requestCode));
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (PersonalInfoUpdateUtil.this.updateCallBackHashMap.containsKey(Long.valueOf(requestCode))) {
                        OnUpdateCallBack currentCallBack = (OnUpdateCallBack) PersonalInfoUpdateUtil.this.updateCallBackHashMap.get(Long.valueOf(requestCode));
                        if (currentCallBack != null) {
                            try {
                                String result;
                                // Returning here still runs the finally block, so the entry is
                                // removed even on a bodiless response.
                                if (response.body() == null) {
                                    currentCallBack.onError();
                                    return;
                                }
                                result = response.body().string();
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws if "retcode" is missing or not numeric, and that
                                // ends in onError through the catch. For example, {"retcode":0}
                                // calls onSuccess with the same bean that was sent, while
                                // {"retcode":1} calls onError.
                                int retCode = jsonObject.getInt("retcode");
                                if (retCode == 0) {
                                    currentCallBack.onSuccess(accountBean);
                                } else {
                                    currentCallBack.onError();
                                }
                            } catch (Exception e) {
                                currentCallBack.onError();
                            } finally {
                                // Removing the entry whatever the outcome means each stored
                                // callback fires at most once.
                                PersonalInfoUpdateUtil.this.updateCallBackHashMap.remove(Long.valueOf(requestCode));
                            }
                        }
                    }
                }
            });
            return requestCode;
        }
        CommonLogger.d("PersonalInfoUpdateUtil", "net work not connected");
        if (onUpdateCallBack != null) {
            onUpdateCallBack.onError();
        }
        return requestCode;
    }

    /**
     * Uses the account bean held by VivoAccountManager instead of a parameter. It returns no
     * request code and captures the callback directly, so nothing can cancel it once the request
     * is queued.
     */
    public void updatePersonalSportInfo(final onUpdateSportInfoCallBack onUpdateSportInfoCallBack) {
        if (ConnectionChecker.isNetworkConnected() || ConnectionChecker.isNetworkAvailable()) {
            AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
            if (accountBean == null) {
                if (onUpdateSportInfoCallBack != null) {
                    onUpdateSportInfoCallBack.onError();
                }
                return;
            }
            JSONObject jsonDatas = getDataJsonBySportAccountBean(accountBean);
            if (TextUtils.isEmpty(jsonDatas.toString())) {
                if (onUpdateSportInfoCallBack != null) {
                    onUpdateSportInfoCallBack.onError();
                }
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject jsonToken = new JSONObject();
                jsonToken.put("token", accountBean.getVivotoken());
                jsonObject.put("data", jsonDatas);
                jsonObject.put("tokenParam", jsonToken);
            } catch (Exception e) {
                if (onUpdateSportInfoCallBack != null) {
                    onUpdateSportInfoCallBack.onError();
                }
                return;
            }
            // Posts to the settings endpoint with the same body layout and header as the profile
            // update.
            this.okHttpClient.newCall(new Request.Builder().url(UPDATE_SPORT_USERINFO_URL).post(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).addHeader("Connection", "close").build()).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                    CommonLogger.d("PersonalInfoUpdateUtil", "updatePersonalInfo,failure");
                    if (onUpdateSportInfoCallBack != null) {
                        onUpdateSportInfoCallBack.onError();
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (onUpdateSportInfoCallBack == null) {
                        return;
                    }
                    try {
                        // The body is read before it is checked. A null body throws here and the
                        // catch below turns that into onError.
                        String result = response.body().string();
                        if (response.body() == null) {
                            onUpdateSportInfoCallBack.onError();
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        int retCode = jsonObject.getInt("retcode");
                        // Only a retcode of 0 counts as success. Any other value, or a reply that
                        // is not valid JSON, reaches onError.
                        if (retCode == 0) {
                            onUpdateSportInfoCallBack.onSuccess();
                        } else {
                            onUpdateSportInfoCallBack.onError();
                        }
                    } catch (Exception e) {
                        onUpdateSportInfoCallBack.onError();
                    }
                }
            });
            return;
        }
        CommonLogger.d("PersonalInfoUpdateUtil", "net work not connected");
        if (onUpdateSportInfoCallBack != null) {
            onUpdateSportInfoCallBack.onError();
        }
    }

    /**
     * Dropping a pending entry makes its later reply silent. An unknown code is ignored.
     */
    public void removeCallBack(long requestCode) {
        if (this.updateCallBackHashMap.containsKey(Long.valueOf(requestCode))) {
            this.updateCallBackHashMap.remove(Long.valueOf(requestCode));
        }
    }

    /**
     * Silences every pending profile update. Sport-settings callbacks are not stored here, so they
     * are not affected.
     */
    public void clearCallBack() {
        this.updateCallBackHashMap.clear();
    }

    /**
     * Builds the full profile field set for the profile endpoint. put throws only for a value
     * JSONObject can't hold, such as a non-finite number. In that case the fields put so far are
     * kept and the rest are left out of the request.
     */
    private JSONObject getDataJsonByAccountBean(AccountBean accountBean) {
        JSONObject jsonDatas = new JSONObject();
        try {
            jsonDatas.put("openId", accountBean.getOpenId());
            jsonDatas.put("gender", accountBean.getGender());
            jsonDatas.put("birthday", accountBean.getBirthday());
            jsonDatas.put("age", accountBean.getAge());
            jsonDatas.put("location", accountBean.getLocation());
            jsonDatas.put("height", accountBean.getHeight());
            jsonDatas.put("weight", accountBean.getWeight());
            jsonDatas.put("exerciseTarget", accountBean.getExerciseTarget());
            jsonDatas.put("voiceBroadCast", accountBean.getVoiceBroadCast());
            jsonDatas.put("voiceType", accountBean.getVoiceType());
            jsonDatas.put("weightTarget", accountBean.getWeightTarget());
            jsonDatas.put("rankSwitch", accountBean.getRankSwitch());
            jsonDatas.put("noticeSwitch", accountBean.getRankSwitchNotify());
        } catch (JSONException e) {
            CommonLogger.e(TAG, "JSONException");
        }
        return jsonDatas;
    }

    /**
     * Sends only the settings fields of the profile above, leaving out gender, birthday, age,
     * location, height and weight. It follows the same partial-fill rule on a JSONException.
     */
    private JSONObject getDataJsonBySportAccountBean(AccountBean accountBean) {
        JSONObject jsonDatas = new JSONObject();
        try {
            jsonDatas.put("openId", accountBean.getOpenId());
            jsonDatas.put("exerciseTarget", accountBean.getExerciseTarget());
            jsonDatas.put("voiceBroadCast", accountBean.getVoiceBroadCast());
            jsonDatas.put("voiceType", accountBean.getVoiceType());
            jsonDatas.put("weightTarget", accountBean.getWeightTarget());
            jsonDatas.put("rankSwitch", accountBean.getRankSwitch());
            // The server key "noticeSwitch" is filled from getRankSwitchNotify, so the key name
            // and the getter name differ.
            jsonDatas.put("noticeSwitch", accountBean.getRankSwitchNotify());
        } catch (JSONException e) {
            CommonLogger.e(TAG, "JSONException");
        }
        return jsonDatas;
    }

    /**
     * Callback for the sport-settings update. onSuccess carries no data because nothing from the
     * reply is passed back.
     */
    public interface onUpdateSportInfoCallBack {
        void onError();

        void onSuccess();
    }

    /**
     * Callback for the profile update. onSuccess hands back the bean that was sent, not data
     * parsed from the reply.
     */
    public interface OnUpdateCallBack {
        void onError();

        void onSuccess(AccountBean accountBean);
    }
}
