/*
 * Runs on an IO thread posted by AuthorizationManager.queryAlipayBindStatus. It gathers device and
 * account identifiers into an AlipayBindQuery, serializes it with GsonTool and POSTs it as JSON to
 * the bind URL. The asynchronous result goes to AlipayBindStatusCallback, which reads type, inter
 * and manager back from this object.
 */
package com.vivo.assistant.securitypermiss;

import android.os.Build;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.networkmanager.utils.AssistHttpClient;

import account.AccountManager2;

import app.log3.DeviceIdUtils;
import app.log3.JoviLog;
import app.log3.SystemUtil2;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AuthorizationManager$QueryAlipayBindRunnable implements Runnable {

    public final String type;
    public final AuthorizationManager.BinderInter inter;
    public final AuthorizationManager manager;

    public AuthorizationManager$QueryAlipayBindRunnable(AuthorizationManager  authorizationManager, String type, AuthorizationManager.BinderInter inter) {
        this.manager = authorizationManager;
        this.type = type;
        this.inter = inter;
    }

    @Override
    public void run() {
        AlipayBindQuery param = new AlipayBindQuery();
        param.oaid = DeviceIdUtils.getOaid(this.manager.activity);
        param.vaid = DeviceIdUtils.getVaid(this.manager.activity);
        param.type = this.type;
        param.an = String.valueOf(Build.VERSION.RELEASE);
        param.openId = AccountManager2.getInstance().getAccountBean().getOpenId();
        param.imei = "";
        param.model = SystemUtil2.getPhoneModel();
        param.product = Build.PRODUCT;
        param.build = SystemUtil2.getDeviceSerial();
        param.u = SystemUtil2.getStorageCid();
        param.av = String.valueOf(Build.VERSION.SDK_INT);

        // getBindUrl ends with an openId parameter, so the account openId is appended as-is and
        // type follows; for openId X and type 1 the query ends in openId=X&type=1.
        String url = AuthorizationManager.getBindUrl() + param.openId + "&type=" + param.type;
        JoviLog.info("AuthorizationManager", "queryAlipayBindStatus url=" + url);
        String jsonStr = GsonTool.toJson(param);
        JoviLog.info("AuthorizationManager", "queryAlipayBindStatus json=" + jsonStr);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Request request = new Request.Builder()
                .addHeader("Connection", "close")
                .url(url)
                .post(body)
                .build();
        // enqueue returns at once, so run ends before the response arrives; the callback runs
        // later on an OkHttp dispatcher thread.
        AssistHttpClient.getInstance().getOkHttpClient().newCall(request).enqueue(new AuthorizationManager$QueryAlipayBindRunnable$AlipayBindStatusCallback(this));
    }
}
