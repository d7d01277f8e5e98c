/*
 * Runs a LikeRequest and turns its JSON reply into a LikeBean carrying the numeric "retcode". The
 * request is sent inside revertToInfoStruct itself. The result is null on no reply, on a reply
 * without "retcode", or on any parse or number failure.
 */
package com.vivo.assistant.services.scene.sport.like;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseResult;

import org.json.JSONObject;

public class LikeResult extends BaseResult<LikeBean, LikeRequest> {

    private final String TAG = "LikeResult";

    public LikeResult(Context mContext) {
        super(mContext);
    }


    @Override
    public LikeBean revertToInfoStruct(@NonNull LikeRequest mRequest) {

        LikeBean likeBean = null;

        // The network call happens here, so this method blocks for as long as BuildRequest does.
        String netInfo = mRequest.BuildRequest();
        if (TextUtils.isEmpty(netInfo)) {
            CommonLogger.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        }

        try {
            JSONObject resultObject = new JSONObject(netInfo);

            // A reply without "retcode" leaves likeBean null, so the caller receives null.
            if (resultObject.has("retcode")) {
                String retCode = resultObject.getString("retcode");
                likeBean = new LikeBean();
                // Example: retcode "0" gives 0. Non-numeric text throws, and the catch below
                // returns null.
                likeBean.setRetCode(Integer.valueOf(retCode));

            }
        } catch (Throwable e) {
            CommonLogger.d(TAG, "revertToInfoStruct, t = ", e);
            return null;
        }

        return likeBean;
    }
}
