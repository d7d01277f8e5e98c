/*
 * Builds the query for the short sport user-info endpoint and returns the raw response text, which
 * SimpleSportUserInfoResult then parses.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.ui.AdHelper;

public class SimpleSportUserInfoRequest extends BaseRequest<String> {
    private static final String TAG = "SimpleSportUserInfoRequest";

    private String mOpenId;
    private String mToken;

    /**
     * Leaves openId and token null, so BuildRequest always returns null.
     */
    public SimpleSportUserInfoRequest(Context Context) {
        super(Context);
    }

    public SimpleSportUserInfoRequest(Context Context, String openId, String token) {
        super(Context);
        mOpenId = openId;
        mToken = token;
    }

    @Override
    public String BuildRequest() {
        // Missing credentials or no network both give null before any call, and the result parser
        // treats null as no data.
        if (TextUtils.isEmpty(mOpenId) || TextUtils.isEmpty(mToken)) {
            return null;
        }
        if(!AdHelper.isNetworkAvailable(getContext())){
            return null;
        }
        StringBuilder params = new StringBuilder();
        // For openId "abc" and token "t1" the body is "openId=abc&token=t1".
        params.append("openId=").append(mOpenId).append("&").append("token=").append(mToken);
        String mURLRequest = NetRequestHelper.getInstance(getContext(), 2)
                .request(NetRequestHelper.URL_SIMPLE_SPORT_USER_INFO, params);
        return mURLRequest;
    }
}
