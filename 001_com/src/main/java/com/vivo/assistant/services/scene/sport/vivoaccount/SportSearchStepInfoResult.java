/*
 * Runs the step-history request and maps its response into a HistoryStepBean. It returns null for
 * an empty response, a missing retcode, a retcode other than "0", a missing data key or any thrown
 * error.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.base.BaseResult;

import org.json.JSONObject;

public class SportSearchStepInfoResult extends BaseResult<HistoryStepBean, SportSearchStepInfoRequest>{
    private static final String TAG = "SportSearchStepInfoResult";

    public SportSearchStepInfoResult(Context context) {
        super(context);
    }

    @Override
    public HistoryStepBean revertToInfoStruct(@NonNull SportSearchStepInfoRequest request) {
        String netInfo = request.BuildRequest();
        if (TextUtils.isEmpty(netInfo)) {
            LogUtils.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        }
        try {
            JSONObject obj = new JSONObject(netInfo);
            if (!obj.has("retcode")) {
                return null;
            }
            HistoryStepBean historyStepBean = null;
            String rebcode = obj.getString("retcode");
            if (TextUtils.equals(rebcode, "0")) {
                if (!obj.has("data")) {
                    return null;
                }
                // Unlike the user-info parsers, the whole response is parsed rather than just
                // data, so the bean also carries retcode. The data value is only checked for
                // presence, not for emptiness.
                historyStepBean = JsonUtils.fromJson(netInfo, HistoryStepBean.class);
            }
            return historyStepBean;

        } catch (Throwable t) {
            LogUtils.d(TAG, "revertToInfoStruct, t = ", t);
        }
        return null;
    }
}
