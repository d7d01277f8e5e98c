/*
 * Runs a SimpleRankListRequest and turns its response text into a SimpleRankListBean. An empty
 * response gives null. "no_net" gives a bean with code 40000, and "net_err" or any malformed
 * response gives a bean with code 30000. Only a retcode of "0" with a non-empty data field leads
 * to the bean being parsed from that field.
 */
package com.vivo.assistant.services.scene.sport.simpleranklist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import app.util3.Logger;
import com.vivo.assistant.base.BaseResult;
import com.vivo.assistant.base.DataCallback;

import org.json.JSONObject;

public class SimpleRankListResult extends BaseResult<SimpleRankListBean, SimpleRankListRequest> {
    public static final String NETWORK_ERR_CODE = "30000";
    public static final String NETWORK_NO_CODE = "40000";
    private static final String TAG = "SimpleRankListResult";

    public SimpleRankListResult(Context context, DataCallback<SimpleRankListBean> listener) {
        super(context, listener);
    }

    public SimpleRankListResult(Context context) {
        super(context);
    }

    @Override // com.vivo.assistant.base.BaseResult
    public SimpleRankListBean revertToInfoStruct(@NonNull SimpleRankListRequest request) {
        // The network call happens here, inside BuildRequest, so this method blocks until the
        // request returns.
        String netInfo = request.BuildRequest();
        if (TextUtils.isEmpty(netInfo)) {
            Logger.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        }
        if (TextUtils.equals("no_net", netInfo)) {
            SimpleRankListBean nullBean = new SimpleRankListBean();
            nullBean.setRetcode(NETWORK_NO_CODE);
            return nullBean;
        } else if (TextUtils.equals("net_err", netInfo)) {
            SimpleRankListBean totalBean = new SimpleRankListBean();
            totalBean.setRetcode(NETWORK_ERR_CODE);
            return totalBean;
        } else {
            SimpleRankListBean totalBean2 = new SimpleRankListBean();
            try {
                JSONObject responseJsonObject = new JSONObject(netInfo);
                // A JSON reply with a retcode other than "0" skips every branch and returns the
                // fresh bean with no fields set, so its retcode stays null.
                if (!responseJsonObject.has("retcode")) {
                    totalBean2.setRetcode(NETWORK_ERR_CODE);
                    return totalBean2;
                } else if (TextUtils.equals(responseJsonObject.getString("retcode"), "0")) {
                    if (!responseJsonObject.has("data")) {
                        Logger.d(TAG, "revertToInfoStruct no data");
                        totalBean2.setRetcode(NETWORK_ERR_CODE);
                        return totalBean2;
                    }
                    String data = responseJsonObject.getString("data");
                    if (TextUtils.isEmpty(data)) {
                        Logger.d(TAG, "revertToInfoStruct data null");
                        totalBean2.setRetcode(NETWORK_ERR_CODE);
                        return totalBean2;
                    }
                    // Replaces the fresh bean with one parsed from the data string, so the
                    // returned retcode comes from that string and not from the outer reply.
                    totalBean2 = JsonUtils.fromJson(data, SimpleRankListBean.class);
                }
            } catch (Throwable t) {
                Logger.d(TAG, "revertToInfoStruct, t = ", t);
                totalBean2.setRetcode(NETWORK_ERR_CODE);
            }
            return totalBean2;
        }
    }
}
