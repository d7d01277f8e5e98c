/*
 * Turns the short sport user-info response into a SportAccountBean, performing the network call
 * itself through the request's BuildRequest. A bean comes back only for retcode "0" with a
 * non-empty data string that parses to a bean with a non-empty openId. Every other path returns
 * null.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.base.BaseResult;

import org.json.JSONObject;

public class SimpleSportUserInfoResult extends BaseResult<SportAccountBean, SimpleSportUserInfoRequest> {
    private static final String TAG = "SimpleSportUserInfoResult";

    public SimpleSportUserInfoResult(Context context) {
        super(context);
    }

    @Override
    public SportAccountBean revertToInfoStruct(@NonNull SimpleSportUserInfoRequest request) {
        // The request runs here on the calling thread, so this method waits for the response text.
        String netInfo = request.BuildRequest();
        if (TextUtils.isEmpty(netInfo)) {
            LogUtils.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        }
        try {
            JSONObject obj = new JSONObject(netInfo);
            if (!obj.has("retcode")) {
                return null;
            }
            SportAccountBean tempUserInfoBean = null;
            String rebcode = obj.getString("retcode");
            // A retcode other than "0" leaves the bean null, and null is what is returned.
            if (TextUtils.equals(rebcode, "0")) {
                if (!obj.has("data")) {
                    return null;
                }
                String data = obj.getString("data");
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                tempUserInfoBean = JsonUtils.fromJson(data, SportAccountBean.class);
                if (tempUserInfoBean != null) {
                    if (TextUtils.isEmpty(tempUserInfoBean.getOpenId())) {
                        return null;
                    }
                }
            }
            return tempUserInfoBean;

        } catch (Throwable t) {
            LogUtils.d(TAG, "revertToInfoStruct, t = ", t);
        }
        return null;
    }
}
