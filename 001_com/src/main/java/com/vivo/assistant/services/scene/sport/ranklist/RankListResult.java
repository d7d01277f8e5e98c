/*
 * Turns the reply of a RankListRequest into a RankListBean. revertToInfoStruct runs the request
 * through BuildRequest and gives null only when that returns null or an empty string. Every other
 * failure becomes a bean that carries only a retcode, either NETWORK_NO_CODE or NETWORK_ERR_CODE,
 * so callers can show a network state. A successful reply is deserialized from its data member
 * with JsonUtils.
 */
package com.vivo.assistant.services.scene.sport.ranklist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseResult;
import com.vivo.assistant.base.DataCallback;

import org.json.JSONObject;

public class RankListResult extends BaseResult<RankListBean, RankListRequest> {
    /**
     * These are local markers written into RankListBean.retcode: 30000 for an error reply or a
     * parse failure, and 40000 when there is no network.
     */
    public static final String NETWORK_ERR_CODE = "30000";
    public static final String NETWORK_NO_CODE = "40000";
    private static final String TAG = RankListResult.class.getSimpleName();

    public RankListResult(Context c, DataCallback<RankListBean> callback) {
        super(c, callback);
    }

    public RankListResult(Context c) {
        super(c);
    }

    @Override
    public RankListBean revertToInfoStruct(@NonNull RankListRequest request) {
        String netInfo = request.BuildRequest();
        // A refused request, such as a logged-out user or a day mismatch, gives null rather than a
        // coded bean.
        if (TextUtils.isEmpty(netInfo)) {
            CommonLogger.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        } else if (TextUtils.equals("no_net", netInfo)) {
            RankListBean rankListBean = new RankListBean();
            rankListBean.setRetcode(NETWORK_NO_CODE);
            return rankListBean;
        } else if (TextUtils.equals("net_err", netInfo)) {
            RankListBean rankListBean = new RankListBean();
            rankListBean.setRetcode(NETWORK_ERR_CODE);
            return rankListBean;
        } else {
            RankListBean data = new RankListBean();
            try {
                JSONObject info = new JSONObject(netInfo);
                // A retcode other than "0" returns the bean at the end with its retcode left null,
                // unlike a reply with no retcode at all, which is marked with NETWORK_ERR_CODE.
                if (info.has("retcode")) {
                    if (TextUtils.equals(info.getString("retcode"), "0")) {
                        if (!info.has("data")) {
                            CommonLogger.d(TAG, "revertToInfoStruct no data");
                            data.setRetcode(NETWORK_ERR_CODE);
                            return data;
                        }
                        String dataStr = info.getString("data");
                        if (TextUtils.isEmpty(dataStr)) {
                            CommonLogger.d(TAG, "revertToInfoStruct data null");
                            data.setRetcode(NETWORK_ERR_CODE);
                            return data;
                        }
                        // The parsed bean's retcode comes only from the data JSON, so it may be
                        // null on success.
                        return JsonUtils.fromJson(dataStr, RankListBean.class);
                    }
                } else {
                    data.setRetcode(NETWORK_ERR_CODE);
                }
            } catch (Throwable e) {
                CommonLogger.d(TAG, "revertToInfoStruct, t = ", e);
                data.setRetcode(NETWORK_ERR_CODE);
            }
            return data;
        }
    }
}
