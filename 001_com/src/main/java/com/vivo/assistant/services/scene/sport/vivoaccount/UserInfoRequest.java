/*
 * Builds the full user-info query from openId and token, and returns the raw response text that
 * UserInfoResult parses into an AccountBean.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.ui.AdHelper;

public class UserInfoRequest extends BaseRequest<String> {
    private String mOpenId;
    private String mToken;

    /**
     * Leaves openId and token null, so BuildRequest always returns null.
     */
    public UserInfoRequest(Context Context) {
        super(Context);
    }

    public UserInfoRequest(Context Context, String openId, String token) {
        super(Context);
        mOpenId = openId;
        mToken = token;
    }

    @Override
    public String BuildRequest() {
        // Missing credentials or an unavailable network give null before any request is sent.
        // Otherwise the body is "openId=<id>&token=<token>".
        if (TextUtils.isEmpty(mOpenId) || TextUtils.isEmpty(mToken)) {
            return null;
        }
        if(!AdHelper.isNetworkAvailable(getContext())){
            return null;
        }
        StringBuilder params = new StringBuilder();
        params.append("openId=").append(mOpenId).append("&").append("token=").append(mToken);
        String mURLRequest = NetRequestHelper.getInstance(getContext(), 2)
                .request(NetRequestHelper.URL_USER_INFO, params);
        return mURLRequest;
    }
}
