/*
 * Requests praise info for an account and date and returns the server's raw reply string, which
 * SportPraiseInfoResult then parses.
 */
package com.vivo.assistant.services.scene.sport;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;

public class SportPraiseInfoRequest extends BaseRequest<String> {
    private static final String TAG = "SportPraiseInfoRequest";
    private String mOpenId;
    private String mRequestDate;
    private String mToken;

    public SportPraiseInfoRequest(Context context, String openId, String token, String requestDate) {
        super(context);
        this.mOpenId = openId;
        this.mToken = token;
        this.mRequestDate = requestDate;
    }

    /**
     * Returns null with no network call when openId or token is empty. Otherwise it sends the form
     * openId=…&token=…&date=… to praiseInfoUrl and blocks until the reply string comes back.
     */
    @Override
    public String BuildRequest() {
        if (TextUtils.isEmpty(this.mOpenId) || TextUtils.isEmpty(this.mToken)) {
            return null;
        }
        StringBuilder Form = new StringBuilder();
        Form.append("openId=").append(this.mOpenId).append("&token=").append(this.mToken).append("&date=").append(this.mRequestDate);
        String netString = NetRequestHelper.getInstance(getContext(), 2).requestString(NetRequestHelper.praiseInfoUrl, Form);
        CommonLogger.d(TAG, "netString: " + netString);
        return netString;
    }
}
