/*
 * Builds a form-encoded query for one page of likes on one date and posts it through
 * NetRequestHelper, returning the server's raw reply string. The constructor fixes the date, page
 * size and paging timestamp. BuildRequest reads the login state, openId and token from the account
 * singletons each time it runs. It returns null without touching the network when the user is
 * logged out, or when the openId or the date is empty. PraiseListResult calls BuildRequest and
 * interprets what it returns.
 */
package com.vivo.assistant.services.scene.sport.praiselist;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

public class PraiseListRequest extends BaseRequest<String>{
    private static final String TAG = PraiseListRequest.class.getSimpleName();
    private int mPageSize; //每页的数量
    private long mLastTimestamp; // 点赞时间
    private String mDate; //格式：yyyy-MM-dd

    /**
     * @param context 上下文
     * @param date 格式：yyyy-MM-dd
     * @param pageSize 每页的数量
     * @param timestamp 点赞时间
     */
    public PraiseListRequest(Context context, String date, int pageSize, long timestamp) {
        super(context);
        mDate = date;
        mPageSize = pageSize;
        mLastTimestamp = timestamp;
    }

    @Override
    public String BuildRequest() {
        CommonLogger.d(TAG, "BuildRequest");
        StringBuilder request = new StringBuilder();
        if (!VivoAccount.getInstance().isLogin()) {
            CommonLogger.d(TAG, "is out login");
            return null;
        } else if (TextUtils.isEmpty(VivoAccountManager.getInstance().getAccountBean().
                getOpenId())) {
            CommonLogger.d(TAG, "openid is empty");
            return null;
        } else if (TextUtils.isEmpty(mDate)) {
            CommonLogger.d(TAG, "date is empty");
            return null;
        }

        request.append("openId=").append(VivoAccountManager.getInstance().getAccountBean()
                .getOpenId()).append("&token=")
                .append(VivoAccountManager.getInstance().getAccountBean().getVivotoken())
                .append("&date=").append(mDate).
                append("&pageSize=").append(mPageSize);

        // Zero or a negative value leaves lastTimestamp out, so a timestamp of 0 sends only
        // openId, token, date and pageSize.
        if (mLastTimestamp > 0) {
            request.append("&lastTimestamp=").append(mLastTimestamp);
        }

        // The reply comes back unchanged, including the no_net and net_err markers that
        // PraiseListResult tests for.
        return NetRequestHelper.getInstance(getContext(), 2)
                .postRequest(NetRequestHelper.URL_PRAISE_LIST, request);

    }
}
