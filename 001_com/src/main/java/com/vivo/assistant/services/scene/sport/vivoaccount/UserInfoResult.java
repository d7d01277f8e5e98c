/*
 * Runs the user-info request and turns its response into an AccountBean. The data value is read as
 * a string and parsed on its own. The bean is kept only when retcode is "0", data is non-empty and
 * the parsed bean has a non-empty openId; null comes back otherwise.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.base.BaseResult;

import org.json.JSONObject;

public class UserInfoResult extends BaseResult<AccountBean, UserInfoRequest> {
    private static final String TAG = "UserInfoResult";
    public UserInfoResult(Context context) {
        super(context);
    }

    @Override
    public AccountBean revertToInfoStruct(@NonNull UserInfoRequest request) {
        // BuildRequest performs the network call, so this method blocks the calling thread until
        // the response text arrives.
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
            AccountBean tempUserInfoBean = null;
            String rebcode = obj.getString("retcode");
            if (TextUtils.equals(rebcode, "0")) {
                if (!obj.has("data")) {
                    return null;
                }
                String data = obj.getString("data");
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                tempUserInfoBean = JsonUtils.fromJson(data, AccountBean.class);
                // A null parse result skips the openId check and is returned as null too.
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
