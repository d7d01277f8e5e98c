/*
 * Builds the step-history query for one openId over a start and an end date, and returns the raw
 * response text for SportSearchStepInfoResult.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;

public class SportSearchStepInfoRequest extends BaseRequest<String> {
    private String mOpenId;
    private String mToken;
    private String mStartDate;
    private String mEndDate;

    /**
     * Leaves all four values null, so BuildRequest always returns null.
     */
    public SportSearchStepInfoRequest(Context Context) {
        super(Context);
    }

    public SportSearchStepInfoRequest(Context Context, String openId, String token, String startDate, String endDate) {
        super(Context);
        mOpenId = openId;
        mToken = token;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    @Override
    public String BuildRequest() {
        // All four values must be non-empty. Unlike the two user-info requests, this one does not
        // check network availability first.
        if (TextUtils.isEmpty(mOpenId) || TextUtils.isEmpty(mToken) ||
                TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mEndDate)) {
            return null;
        }
        StringBuilder params = new StringBuilder();
        // With openId "a", token "t", start "S" and end "E" the body is
        // "openId=a&token=t&startDate=S&endDate=E".
        params.append("openId=").append(mOpenId).append("&").append("token=").append(mToken)
        .append("&").append("startDate=").append(mStartDate).append("&")
        .append("endDate=").append(mEndDate);
        String mURLRequest =NetRequestHelper.getInstance(getContext(), 2)
                .request(NetRequestHelper.URL_SEARCH_STEP_INFO, params);
        return mURLRequest;
    }
}
