/*
 * Handles the OkHttp response to the bind-status POST sent by QueryAlipayBindRunnable. A 200 body
 * is parsed as JSON. When its code is "0", the result is written to the owning
 * AuthorizationManager (alipayBound, alipayDp) and to the default prefs under
 * account_alipay_bind_result before the query's BinderInter is told. Transport failures, non-200
 * codes, empty bodies, other codes and parse errors are only logged, so the BinderInter is not
 * called in those cases.
 */
package com.vivo.assistant.securitypermiss;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import app.log3.JoviLog;
import thread.MainThreadRunner;
import app.prefs.GenericPrefs;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class AuthorizationManager$QueryAlipayBindRunnable$AlipayBindStatusCallback implements Callback {

    public final AuthorizationManager$QueryAlipayBindRunnable runnable;

    public AuthorizationManager$QueryAlipayBindRunnable$AlipayBindStatusCallback(AuthorizationManager$QueryAlipayBindRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        JoviLog.debug("AuthorizationManager", "queryAlipayBindStatus onFailure");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null) {
            JoviLog.warn("AuthorizationManager", "queryAlipayBindStatus response is null");
            return;
        }
        JoviLog.debug("AuthorizationManager", "queryAlipayBindStatus response.code() = " + response.code());
        if (response.code() == 200) {
            try {
                if (response.body() == null) {
                    return;
                }
                String data = response.body().string();
                JoviLog.debug("AuthorizationManager", "queryAlipayBindStatus data: " + data);
                if (TextUtils.isEmpty(data)) {
                    JoviLog.error("AuthorizationManager", "queryAlipayBindStatus responseData is empty");
                    return;
                }
                // The data object is read before the code is checked, so a response without it
                // throws JSONException and ends in the catch block even when the code is "0".
                JSONObject responseObject = new JSONObject(data);
                JSONObject jsonObj = responseObject.getJSONObject("data");
                if ("0".equals(responseObject.getString("code"))) {
                    // A query sent with alipayBindType ("0", used by the unbind confirmation) is
                    // reported as unbound without reading isBind. The listener is called directly
                    // on the OkHttp callback thread here, while the other branch posts to the main
                    // thread.
                    if (this.runnable.manager.alipayBindType.equals(this.runnable.type)) {
                        JoviLog.debug("AuthorizationManager", "queryAlipayBindStatus unbind ");
                        this.runnable.manager.alipayBound = false;
                        this.runnable.inter.onBind(false);
                        GenericPrefs.putDefaultPref(runnable.manager.activity, "account_alipay_bind_result", Boolean.FALSE);
                    } else {
                        AuthorizationManager manager = runnable.manager;
                        manager.alipayBound = jsonObj.getBoolean("isBind");
                        JoviLog.debug("AuthorizationManager", "queryAlipayBindStatus mAliPayBind: " + manager.alipayBound);
                        GenericPrefs.putDefaultPref(manager.activity, "account_alipay_bind_result", manager.alipayBound);
                        if (jsonObj.has("bindDp")) {
                            manager.alipayDp = jsonObj.getString("bindDp");
                            // bindDp arrives URL-encoded; for example "x%20y" decodes to "x y".
                            // alipayDp is only replaced when the field is present, so an earlier
                            // link survives a response without it.
                            manager.alipayDp = URLDecoder.decode(manager.alipayDp, StandardCharsets.UTF_8.name());
                            JoviLog.info("AuthorizationManager", "queryAlipayBindStatus dp=" + manager.alipayDp);
                        }
                        MainThreadRunner.post(new AuthorizationManager$QueryAlipayBindRunnable$AlipayBindStatusCallback$AlipayBindStatusNotifier(this));
                    }
                }
                JoviLog.info("AuthorizationManager", "queryAlipayBindStatus object msg=" + responseObject.getString("msg"));
            } catch (Exception e) {
                JoviLog.errorWithThrowable("AuthorizationManager", "queryAlipayBindStatus Exception ", e);
            }
        }
    }
}
