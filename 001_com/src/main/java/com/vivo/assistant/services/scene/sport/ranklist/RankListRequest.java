/*
 * Builds the query for the step ranking of one date and district and posts it through
 * NetRequestHelper, returning the server's raw reply. The constructors set the date, the district
 * code and the manual flag. BuildRequest checks, in order, the login state, the openId, the
 * district, the date and the token, and returns null at the first failure. It also returns null
 * when the server-corrected clock and the device clock fall on different calendar days. Otherwise
 * it sends openId, token, date, districtCode and manual, and RankListResult interprets the reply.
 */
package com.vivo.assistant.services.scene.sport.ranklist;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.time.StartupTracker;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.util.SceneDateUtils;

import java.util.Calendar;

public class RankListRequest extends BaseRequest<String>{
    private static final String TAG = RankListRequest.class.getSimpleName();

    private String mDate; //格式：yyyy-MM-dd
    private String mDistrictCode; // 城市id
    /**
     * Sent as 1 or 0; it stays 0 unless the four-argument constructor gets true.
     */
    private int mManual;

    /**
     * Leaves the date and the district null, so BuildRequest returns null unless those fields are
     * set some other way.
     */
    public RankListRequest(Context context) {
        super(context);
    }

    /**
     * @param context 上下文
     * @param date 格式：yyyy-MM-dd
     * @param districtCode 城市id
     */
    public RankListRequest(Context context, String date, String districtCode) {
        super(context);
        mDate = date;
        mDistrictCode = districtCode;
    }

    /**
     *
     * @param context 上下文
     * @param date 格式：yyyy-MM-dd
     * @param districtCode 城市id
     * @param manual 是否为主动的
     */
    public RankListRequest(Context context, String date, String districtCode, boolean manual) {
        super(context);
        mDate = date;
        mDistrictCode = districtCode;
        mManual = manual ? 1 : 0;
    }

    @Override
    public String BuildRequest() {
        CommonLogger.d(TAG, "BuildRequest");
        StringBuilder request = new StringBuilder();
        // The account singletons are read on each call, so a logout after construction still stops
        // the request.
        if (!VivoAccount.getInstance().isLogin()) {
            CommonLogger.d(TAG, "is out login");
            return null;
        } else if (TextUtils.isEmpty(VivoAccountManager.getInstance().getAccountBean().
                getOpenId())) {
            CommonLogger.d(TAG, "openid is empty");
            return null;
        } else if (TextUtils.isEmpty(mDistrictCode)) {
            CommonLogger.d(TAG, "adcode is empty");
            return null;
        } else if (TextUtils.isEmpty(mDate)){
            CommonLogger.d(TAG, "date is empty");
            return null;
        } else if (TextUtils.isEmpty(VivoAccountManager.getInstance().getAccountBean().
                getVivotoken())){
            CommonLogger.d(TAG, "token is empty");
            return null;
        }

        // 校正后的时间与系统时间不在同一天时不请求
        if (StartupTracker.getTimeOffset() != 0) {
            long correctTime = System.currentTimeMillis() + StartupTracker.getTimeOffset();
            Calendar sysTime = Calendar.getInstance();
            sysTime.setTimeInMillis(correctTime);
            String sysDate = SceneDateUtils.formatDate(sysTime, "yyyy-MM-dd");

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            String currentDate = SceneDateUtils.formatDate(calendar, "yyyy-MM-dd");
            // The dates are compared as yyyy-MM-dd text. For example, a device clock at 23:59 plus
            // an offset of five minutes lands on the next date, so no request is sent.
            if (!TextUtils.equals(sysDate, currentDate)) {
                CommonLogger.d(TAG, "system time not today:" + StartupTracker.getTimeOffset());
                return null;
            }
        }

        // The date and the district are appended as given, without URL encoding.
        request.append("openId=").append(VivoAccountManager.getInstance().getAccountBean()
                .getOpenId()).append("&token=")
                .append(VivoAccountManager.getInstance().getAccountBean().getVivotoken())
                .append("&date=").append(mDate).
                append("&districtCode=").append(mDistrictCode).append("&manual=").append(mManual);
        // The reply string, including the no_net and net_err markers, goes back unchanged to
        // RankListResult.
        return NetRequestHelper.getInstance(getContext(), 2)
                .postRequest(NetRequestHelper.URL_RANK_LIST, request);
    }
}
