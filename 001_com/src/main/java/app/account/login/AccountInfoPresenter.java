/*
 * Fetches the logged-in account's profile by validating the stored token against a remote
 * endpoint, saves any changed profile fields, and hands the result to an ActivityHolder as a JSON
 * string. getAccountInfoForResult stores its arguments in the presenter's public fields and starts
 * either NewTokenRequest or OldTokenRequest on its own thread. Each request's onResult then routes
 * the parsed response to callBackSuccess, callbackForTokenInvalid or callBackStat. Every outcome
 * ends in callBackResult, which posts the string to the main thread. The request threads read the
 * shared fields only when they run, so those fields must be set before start().
 */
package app.account.login;

import android.app.Activity;
import android.text.TextUtils;

import j0.AccountFeatures;
import util.AppContext;
import app.recommend.MainThreadExecutor;

import java.util.HashMap;

import org.json.JSONObject;

import app.log.Logger;

import app.account2.ActivityHolder;
import app.account2.BBKAccountManager;
import app.account2.AccountStore;
import app.account2.ConnectCallback;
import app.account2.HttpConnect;
import app.presenter.ActivityCallback;

/**
 * 双token 获取用户信息
 */

public class AccountInfoPresenter extends ActivityCallback {
    private static final String TAG = "AccountInfoResultPresenter";
    /**
     * Read by callbackForTokenInvalid to decide whether to show the password dialog for the
     * current request.
     */
    public boolean shouldShowDialog;
    /**
     * Set only by onActivityAction from AccountStore; sent as a request header by NewTokenRequest
     * and reported by callBackSuccess when the response has no openid.
     */
    public String openid;
    public Activity activity;
    /**
     * Receiver of every result string; when null, results are dropped silently.
     */
    public ActivityHolder callback;
    /**
     * Only OldTokenRequest reads this flag, to choose between the SDK-token and user-token
     * endpoints.
     */
    public boolean shouldValidateToken;

    @Override
    public void onActivityAction(boolean showDialog, Activity activity, ActivityHolder holder) {
        // Capture the stored openid before the request starts, because getAccountInfoForResult
        // does not set it itself.
        openid = AccountStore.getInstance().getOpenId();
        // This entry point always asks for token validation, so OldTokenRequest uses the
        // user-token endpoint.
        getAccountInfoForResult(showDialog, activity, true, holder);
    }

    public final void callBackResult(final String result) {
        // Results are produced on request or network threads, so delivery is moved to the main
        // thread before the holder is touched.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the posted task, so it sees whatever holder is set
                // when the task executes.
                if (callback != null) {
                    Logger.info(TAG, "callBackResult callback");
                    callback.onResult(result);
                }
            }
        });
    }

    public final void callBackFailed() {
        Logger.info(TAG, "callBackFailed failed");
        // A transport failure and an unparseable response both end here, so the caller cannot tell
        // them apart; both arrive as stat 13.
        callBackStat(13, "网络连接错误");
    }

    public final void callBackStat(int stat, String msg) {
        Logger.info(TAG, "callBackStat stat:" + stat + ",failed: " + msg);
        try {
            // For example, callBackStat(1, msg) produces {"stat":1,"msg":msg}; if building the
            // JSON throws, the error is only logged and the holder gets no result.
            JSONObject json = new JSONObject();
            json.put("stat", stat);
            json.put("msg", msg);
            callBackResult(json.toString());
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    /**
     * callBackSuccess，获取用户信息、存储帐号信息
     */
    public final void callBackSuccess(JSONObject json) {
        // Each non-empty field is written to AccountStore only when it differs from the stored
        // value, which avoids rewriting unchanged entries.
        Logger.info(TAG, "callBackSuccess");
        String username = "";
        String email = json.optString("email");
        String sk = "";
        String name = "";
        // username is overwritten in the order email, phone, name, so the last non-empty one wins;
        // email "a@b", phonenum "138" and an empty name give username "138".
        if (AccountFeatures.isNotEmpty(email)) {
            username = email;
            String sk_old = AccountStore.getInstance().getAccountInfo("email");
            if (!email.equals(sk_old)) {
                AccountStore.getInstance().updateAccountInfo("email", email);
            }
        }
        String phone = json.optString("phonenum");
        if (AccountFeatures.isNotEmpty(phone)) {
            username = phone;
            String sk_old = AccountStore.getInstance().getAccountInfo("phonenum");
            if (!phone.equals(sk_old)) {
                AccountStore.getInstance().updateAccountInfo("phonenum", phone);
            }
        }
        name = json.optString("name");
        if (AccountFeatures.isNotEmpty(name)) {
            username = name;
            String sk_old = AccountStore.getInstance().getAccountInfo("name");
            if (!name.equals(sk_old)) {
                AccountStore.getInstance().updateAccountInfo("name", name);
            }
        }
        sk = json.optString("sk");
        if (AccountFeatures.isNotEmpty(sk)) {
            String sk_old = AccountStore.getInstance().getAccountInfo("sk");
            if (!sk.equals(sk_old)) {
                AccountStore.getInstance().updateAccountInfo("sk", sk);
            }
        }
        String openId = json.optString("openid");
        if (AccountFeatures.isNotEmpty(openId)) {
            if (!openId.equals(AccountStore.getInstance().getAccountInfo("openid"))) {
                AccountStore.getInstance().updateAccountInfo("openid", openId);
            }
        } else {
            // missing on the server: report the locally known openid
            openId = openid;
        }
        // Empty fields are still put into the map as empty strings, so the result always carries
        // all six keys.
        HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("username", username);
        info.put("openid", openId);
        info.put("phonenum", phone);
        info.put("email", email);
        info.put("sk", sk);
        // The token comes from AccountStore, not from the response.
        info.put("vivotoken", AccountStore.getInstance().getToken());
        JSONObject jsonInfo = AccountFeatures.mapToJson(info);
        callBackResult(jsonInfo.toString());
    }

    /**
     * callbackForTokenInvalid，token无效
     */
    public final void callbackForTokenInvalid(String result) {
        // The raw server response is forwarded unchanged, whether or not the dialog was shown.
        Logger.info(TAG, "callbackForExampleTokenInvalid");
        if (shouldShowDialog) {
            // The dialog needs a live Activity, so a missing or finishing activity skips it, but
            // the result is still delivered.
            if (activity != null && !activity.isFinishing()) {
                BBKAccountManager.getInstance(AppContext.getContext())
                        .showVerifyPwdDialog(1, AppContext.getContext().getPackageName(), activity, null);
            }
        }
        callBackResult(result);
    }

    public void getAccountInfoForResult(boolean showDialog, Activity activity, boolean shouldValidateToken, ActivityHolder holder) {
        Logger.debug(TAG, "getAccountInfoForResult showDialog : " + showDialog + ", shouldValidateToken : " + shouldValidateToken);
        // When logged out, the method returns before storing the holder or starting a request, so
        // the caller receives no result at all.
        if (!AccountStore.getInstance().isLogin()) {
            Logger.warn(TAG, "SysAppOpenTokenPresenter, account not login return");
            return;
        }
        Logger.info(TAG, "SysAppOpenTokenPresenter, account is login");
        // These fields must be assigned before the thread starts, because the request and its
        // callbacks read them from the presenter.
        this.shouldShowDialog = showDialog;
        this.activity = activity;
        this.shouldValidateToken = shouldValidateToken;
        this.callback = holder;
        // Only one of the two request flows runs per call, chosen by
        // AccountFeatures.useNewTokenApi().
        if (AccountFeatures.useNewTokenApi()) {
            new NewTokenRequest().start();
        } else {
            new OldTokenRequest().start();
        }
    }

    /**
     * 老版用户信息验证或用户存在
     */
    public class OldTokenRequest extends Thread implements ConnectCallback {
        @Override
        public void onResult(HttpConnect conn, Object data, int connStatus, String respond) {
            // The connection is cancelled first, so each branch below handles the response after
            // the connection is released.
            conn.cancel();
            Logger.info(TAG, "AccountInfoOldTokenRequest respond connStatus:" + connStatus);
            // Only connStatus 300 leads to JSON parsing; 202 is reported as a network failure and
            // any other status as stat 1.
            if (connStatus == 300) {
                Logger.info(TAG, "AccountInfoOldTokenRequest respond success");
                try {
                    JSONObject json = new JSONObject(respond);
                    String id = json.optString("openid");
                    String localOpenid = openid;
                    // The stored openid is replaced only when both the server and the local value
                    // are non-empty and they differ.
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(localOpenid)) {
                        if (!localOpenid.equals(id)) {
                            AccountStore.getInstance().updateAccountInfo("openid", id);
                            Logger.warn(TAG, "openid is changed by server, modify to new openid");
                        }
                    }
                    int stat = json.optInt("stat");
                    // Both 441 and 20002 go to the token-invalid path, 200 goes to the success
                    // path, and any other stat is passed on with the server's msg.
                    switch (stat) {
                        case 441:
                        case 20002:
                            callbackForTokenInvalid(respond);
                            break;
                        case 200:
                            callBackSuccess(json);
                            break;
                        default:
                            callBackStat(stat, json.optString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                    // Malformed JSON in a 300 response is reported the same way as a failed
                    // connection.
                    callBackFailed();
                }
            } else if (connStatus == 202) {
                callBackFailed();
            } else {
                callBackStat(1, "未知异常");
            }
        }

        @Override
        public void run() {
            // Thread.run() does nothing here because no Runnable was given to the constructor; the
            // request logic follows.
            super.run();
            Logger.info(TAG, "AccountInfoOldTokenRequest run");
            String uri;
            HashMap<String, String> extHeaders = new HashMap<String, String>();
            // The com.evmerel.cloud package always uses the user-token endpoint. Other callers use the
            // SDK endpoint only when validation was not requested.
            if (!shouldValidateToken && !"com.evmerel.cloud".equals(AppContext.getContext().getPackageName())) {
                Logger.info(TAG, "AccountInfoOldTokenRequest mShouldValidateToken false");
                uri = getValidateSdkTokenUrl(); //SDK秘钥验证接口
            } else {
                Logger.info(TAG, "AccountInfoOldTokenRequest mShouldValidateToken true");
                uri = getValidateUserTokenUrl(); //用户token验证接口
                // A failure to read the region code is ignored, so the request is still sent, just
                // without the regionCode header.
                try {
                    String regionCode = AccountStore.getInstance().getRegionCode();
                    if (!TextUtils.isEmpty(regionCode)) {
                        extHeaders.put("regionCode", regionCode);
                    }
                } catch (Exception e) {
                }
            }
            // access_token is sent on both endpoints; only the user-token endpoint also gets
            // regionCode.
            String token = AccountStore.getInstance().loadToken();
            extHeaders.put("access_token", token);
            new HttpConnect(AppContext.getContext(), null, null).connect(uri, null, extHeaders, 4,
                    1, null, this);
        }
    }

    /**
     * 新版用户信息验证或用户存在
     */
    public class NewTokenRequest extends Thread implements ConnectCallback {
        @Override
        public void onResult(HttpConnect conn, Object data, int connStatus, String respond) {
            // Response handling matches OldTokenRequest.onResult in every branch, including the
            // openid update and the stat routing.
            conn.cancel();
            Logger.info(TAG, "AccountInfoNewTokenRequest respond connStatus:" + connStatus);
            if (connStatus == 300) {
                Logger.info(TAG, "AccountInfoNewTokenRequest respond success");
                try {
                    JSONObject json = new JSONObject(respond);
                    String id = json.optString("openid");
                    String localOpenid = openid;
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(localOpenid)) {
                        if (!localOpenid.equals(id)) {
                            AccountStore.getInstance().updateAccountInfo("openid", id);
                            Logger.warn(TAG, "openid is changed by server, modify to new openid");
                        }
                    }
                    int stat = json.optInt("stat");
                    switch (stat) {
                        case 441:
                        case 20002:
                            callbackForTokenInvalid(respond);
                            break;
                        case 200:
                            callBackSuccess(json);
                            break;
                        default:
                            callBackStat(stat, json.optString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                    callBackFailed();
                }
            } else if (connStatus == 202) {
                callBackFailed();
            } else {
                callBackStat(1, "未知异常");
            }
        }

        @Override
        public void run() {
            super.run();
            Logger.info(TAG, "AccountInfoNewTokenRequest run");
            HashMap<String, String> extHeaders = new HashMap<String, String>();
            // The new endpoint identifies the user by token plus openid headers, so an openid
            // never set by onActivityAction is sent as null.
            String vivotoken = AccountStore.getInstance().getStoredToken();
            extHeaders.put("vivotoken", vivotoken);
            extHeaders.put("openid", openid);
            // regionCode is always attempted here, with failures ignored just as in
            // OldTokenRequest.
            try {
                String regionCode = AccountStore.getInstance().getRegionCode();
                if (!TextUtils.isEmpty(regionCode)) {
                    extHeaders.put("regionCode", regionCode);
                }
            } catch (Exception e) {
            }
            new HttpConnect(AppContext.getContext(), null, null).connect(getNewTokenUrl(), null, extHeaders, 4,
                    1, null, this);
        }
    }

    /**
     * Endpoint getters are public instance methods, so each request reads its URL at run time.
     */
    public String getNewTokenUrl() {
        return "https://account.example/login/validateToken";
    }

    public String getValidateUserTokenUrl() {
        return "https://account.example/auth/user/validateToken";
    }

    public String getValidateSdkTokenUrl() {
        return "https://account.example/login/user/validateSDKToken";
    }
}
