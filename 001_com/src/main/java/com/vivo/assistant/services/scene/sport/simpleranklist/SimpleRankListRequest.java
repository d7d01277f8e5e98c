/*
 * Builds the form-style parameters for the simple rank list call and sends them with
 * NetRequestHelper, returning the raw response text. BuildRequest first checks the login state,
 * the account openId, the district code, the date and the token. It also checks the clock offset.
 * It returns null at the first failure, with no request sent, and SimpleRankListResult reads that
 * null as no result.
 */
package com.vivo.assistant.services.scene.sport.simpleranklist;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.time.TimeOffsetUtils;
import app.util3.Logger;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import app.log3.TimeUtils;

import java.util.Calendar;

public class SimpleRankListRequest extends BaseRequest<String> {
    private static final String TAG = "SimpleRankListRequest";

    private String mDate;
    private String mDistrictCode;

    public SimpleRankListRequest(Context context) {
        super(context);
    }

    /**
     * Date and district code are needed by BuildRequest; an instance built with the context-only
     * constructor leaves both null and always yields null.
     */
    public SimpleRankListRequest(Context context, String date, String districtCode) {
        super(context);
        mDate = date;
        mDistrictCode = districtCode;
    }

    @Override
    public String BuildRequest() {
        Logger.d(TAG, "BuildRequest");
        StringBuilder builder = new StringBuilder();
        if (!VivoAccount.getInstance().isLogin()) {
            Logger.d(TAG, "is out login");
            return null;
        }
        if (TextUtils.isEmpty(VivoAccountManager.getInstance().getAccountBean().getOpenId())) {
            Logger.d(TAG, "openid is empty");
            return null;
        }
        if (TextUtils.isEmpty(mDistrictCode)) {
            Logger.d(TAG, "adcode is empty");
            return null;
        }
        if (TextUtils.isEmpty(mDate)) {
            Logger.d(TAG, "date is empty");
            return null;
        }
        if (TextUtils.isEmpty(VivoAccountManager.getInstance().getAccountBean().getVivotoken())) {
            Logger.d(TAG, "token is empty");
            return null;
        }
        // With a time offset applied, only request when the corrected date is still today
        if (TimeOffsetUtils.getTimeOffset() != 0) {
            // Example: an offset that moves a 23:30 local time past midnight yields a different
            // yyyy-MM-dd string than the plain current time, so the request is skipped.
            long time = System.currentTimeMillis() + TimeOffsetUtils.getTimeOffset();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            String dateStr = TimeUtils.format(calendar, "yyyy-MM-dd");
            Calendar ts = Calendar.getInstance();
            ts.setTimeInMillis(System.currentTimeMillis());
            if (!TextUtils.equals(dateStr, TimeUtils.format(ts, "yyyy-MM-dd"))) {
                Logger.d(TAG, "system time not today:" + TimeOffsetUtils.getTimeOffset());
                return null;
            }
        }
        // Parameter order is openId, token, date, districtCode; the openId and token are read
        // again from the account bean at this point.
        builder.append("openId=").append(VivoAccountManager.getInstance().getAccountBean().getOpenId()).append("&token=")
                .append(VivoAccountManager.getInstance().getAccountBean().getVivotoken()).append("&date=")
                .append(mDate).append("&districtCode=").append(mDistrictCode);
        // The result is handed back as-is. SimpleRankListResult treats "no_net" and "net_err" as
        // special strings and parses anything else as JSON.
        return NetRequestHelper.getInstance(getContext(), 2).requestData(NetRequestHelper.SIMPLE_RANK_LIST_URL, builder);
    }
}
