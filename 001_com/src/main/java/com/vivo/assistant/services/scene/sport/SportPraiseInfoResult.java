/*
 * Runs a SportPraiseInfoRequest on the calling thread and turns its reply into an Integer,
 * returning null on any failure.
 */
package com.vivo.assistant.services.scene.sport;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseResult;

import org.json.JSONObject;

public class SportPraiseInfoResult extends BaseResult<Integer, SportPraiseInfoRequest> {
    private static final String TAG = "SportPraiseInfoResult";

    public SportPraiseInfoResult(Context context) {
        super(context);
    }

    /**
     * Returns the integer only when "retcode" reads "0" and "data" is a non-empty integer string.
     * For example, {"retcode":0,"data":"12"} gives 12 and a retcode of 1 gives null. A data value
     * of "x" throws NumberFormatException, which is caught and gives null.
     */
    @Override
    public Integer revertToInfoStruct(@NonNull SportPraiseInfoRequest baseRequest2) {
        String netInfo = baseRequest2.BuildRequest();
        if (TextUtils.isEmpty(netInfo)) {
            CommonLogger.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(netInfo);
            if (!jsonObject.has("retcode")) {
                return null;
            }
            // getString also accepts a numeric retcode, turning 0 into "0".
            if (!TextUtils.equals(jsonObject.getString("retcode"), "0")) {
                return null;
            }
            if (!jsonObject.has("data")) {
                return null;
            }
            String data = jsonObject.getString("data");
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            return Integer.valueOf(Integer.parseInt(data));
        } catch (Throwable t) {
            CommonLogger.d(TAG, "revertToInfoStruct, t = ", t);
        }
        return null;
    }
}
