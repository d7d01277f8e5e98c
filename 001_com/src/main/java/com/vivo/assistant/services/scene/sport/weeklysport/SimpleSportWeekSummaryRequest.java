/*
 * Builds the query string for the simple week-summary endpoint and makes the network call
 * synchronously in BuildRequest, returning the raw response text that SimpleSportWeekSummaryResult
 * parses.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.ui.AdHelper;

public class SimpleSportWeekSummaryRequest extends BaseRequest<String> {
    private static final String TAG = "SimpleSportWeekSummaryRequest";
    private String mOpenId;
    private String mSundayDate;
    private String mToken;

    public SimpleSportWeekSummaryRequest(Context context) {
        super(context);
    }

    public SimpleSportWeekSummaryRequest(Context context, String openId, String token, String date) {
        super(context);
        this.mOpenId = openId;
        this.mToken = token;
        this.mSundayDate = date;
    }

    public String BuildRequest() {
        // Returns null without a network call when openId or token is empty or AdHelper refuses;
        // the result class then reports false.
        if (TextUtils.isEmpty(this.mOpenId) || TextUtils.isEmpty(this.mToken) || !AdHelper.isAllowed(getContext())) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // A null date is appended as the text null, giving date=null in the query.
        sb.append("openId=").append(this.mOpenId).append("&token=").append(this.mToken).append("&date=").append(this.mSundayDate);
        String netString = NetRequestHelper.getInstance(getContext(), 2).request(NetRequestHelper.SIMPLE_SPORT_WEEK_SUMMARY, sb);
        CommonLogger.d(TAG, "netString: " + netString);
        return netString;
    }
}
