/*
 * Builds the openId, token and date query for the full week-summary endpoint and fetches it
 * synchronously in BuildRequest, returning the raw response for SportWeekSummaryResult to parse.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;

public class SportWeekSummaryRequest extends BaseRequest<String> {
    private String mOpenId;
    private String mSundayDate;
    private String mToken;

    public SportWeekSummaryRequest(Context context) {
        super(context);
    }

    public SportWeekSummaryRequest(Context context, String openId, String token, String date) {
        super(context);
        this.mOpenId = openId;
        this.mToken = token;
        this.mSundayDate = date;
    }

    public String BuildRequest() {
        // Unlike the simple request, no AdHelper check is made; only an empty openId or token
        // returns null without a network call.
        if (TextUtils.isEmpty(this.mOpenId) || TextUtils.isEmpty(this.mToken)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("openId=").append(this.mOpenId).append("&token=").append(this.mToken).append("&date=").append(this.mSundayDate);
        String netString = NetRequestHelper.getInstance(getContext(), 2).request(NetRequestHelper.SPORT_WEEK_SUMMARY, sb);
        // Logged under a literal tag string, as this class has no TAG field.
        CommonLogger.d("SportWeekSummaryUtil", "netString: " + netString);
        return netString;
    }
}
