/*
 * Fetches sport records for a date range. BuildRequest sends openId, token, startDate and endDate
 * to the records-info endpoint and returns the raw response, which SportRecordInfoResult then
 * checks and parses.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;

public class SportRecordsInfoRequest extends BaseRequest<String> {
    private final static String TAG = "SportRecordsInfoRequest";
    private String mOpenId;
    private String mToken;
    private String mStartDate;
    private String mEndDate;
    public SportRecordsInfoRequest(Context context) {
        super(context);
    }

    /**
     * The start and end dates are sent as given; no format or ordering is checked here.
     */
    public SportRecordsInfoRequest(Context context, String openId, String token, String startDate, String endDate) {
        super(context);
        mOpenId = openId;
        mToken = token;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    @Override
    public String BuildRequest() {
        // Without openId or token no request is made, and the null return leads
        // SportRecordInfoResult to return null.
        if(TextUtils.isEmpty(mOpenId) || TextUtils.isEmpty(mToken)){
            return null;
        }
        // A null start or end date is appended as the text "null", because StringBuilder.append
        // writes null that way.
        StringBuilder sb = new StringBuilder();
        sb.append("openId=")
                .append(mOpenId)
                .append("&token=")
                .append(mToken)
                .append("&startDate=")
                .append(mStartDate)
                .append("&endDate=")
                .append(mEndDate);
        String url = NetRequestHelper.SPORT_RECORDS_INFO_URL;
        String netInfo = NetRequestHelper.getInstance(getContext(), 2).requestData(url, sb);
        CommonLogger.d(TAG, "netString: " + netInfo);
        return netInfo;
    }
}
