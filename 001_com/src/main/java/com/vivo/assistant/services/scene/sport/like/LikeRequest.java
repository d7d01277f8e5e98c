/*
 * Sends a like or cancel-like for one target on one date as a form-encoded POST and returns the
 * raw response text. BuildRequest first requires a logged-in account with an open id, plus
 * non-empty date and target. It returns null if any of these fails, so nothing is sent. The like
 * flag picks the endpoint, and the account's open id and token go into the body with the date and
 * target.
 */
package com.vivo.assistant.services.scene.sport.like;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

public class LikeRequest extends BaseRequest<String> {

    private static final String TAG = "LikeRequest";

    private String mDate;
    private String mTargetId;
    private boolean mLike;

    /**
     * This constructor leaves date and target null, so BuildRequest on such an instance always
     * returns null.
     */
    public LikeRequest(Context mContext) {
        super(mContext);
    }

    public LikeRequest(Context mContext, String date, String targetId, boolean like) {
        super(mContext);

        mTargetId = targetId;
        mDate = date;
        mLike = like;
    }

    @Override
    public String BuildRequest() {

        CommonLogger.d(TAG, "BuildRequest");

        StringBuilder builder = new StringBuilder();



        // Each failed check returns null before any network call; LikeResult treats null as no
        // response.
        if (!VivoAccount.getInstance().isLogin()) {
            CommonLogger.d(TAG, "is out login");
            return null;
        }

        String openid = VivoAccountManager.getInstance().getAccountBean().getOpenId();

        if (TextUtils.isEmpty(openid)) {
            CommonLogger.d(TAG, "openid is empty");
            return null;
        }

        if (TextUtils.isEmpty(mDate)) {
            CommonLogger.d(TAG, "date is empty");
            return null;
        }

        if (TextUtils.isEmpty(mTargetId)) {
            CommonLogger.d(TAG, "targetId is empty");

            return null;
        }

        // Example body: "openId=o1&token=t1&date=d1&targetId=x1". Values are appended exactly as
        // they are held.
        builder.append("openId=").append(VivoAccountManager.getInstance().getAccountBean().getOpenId())
                .append("&token=").append(VivoAccountManager.getInstance().getAccountBean().getVivotoken())
                .append("&date=").append(mDate)
                .append("&targetId=").append(mTargetId);

        String url;
        // true posts to the like endpoint, false to the cancel endpoint; the body is the same for
        // both.
        if (mLike) {
            url = NetRequestHelper.LIKE_URL;
        } else {
            url = NetRequestHelper.CANCEL_LIKE_URL;
        }

        return NetRequestHelper.getInstance(getContext(), 2).postRequest(url, builder);

    }
}
