/*
 * Turns the supported-game list reply into a SupportGameListInfo: revertToInfoStruct runs the
 * request itself and branches on the JSON retcode. Code 0 with data gives a parsed object, code 30
 * gives a marker holding only that code, and other outcomes, including errors, give null.
 */
package com.vivo.assistant.services.scene.game.providers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseResult;

import org.json.JSONObject;

public class SupportGameListResult extends BaseResult<SupportGameListInfo, GameSupportListNetRequest> {
    private static final String TAG = "SupportGameListResult-VivoAssistantGame";

    public SupportGameListResult(Context context) {
        super(context);
    }

    @Override
    public SupportGameListInfo revertToInfoStruct(@NonNull GameSupportListNetRequest request) {
        SupportGameListInfo supportGameListInfo = null;
        String netInfo = request.BuildRequest();
        CommonLogger.d(TAG, "netInfo="+netInfo);
        if (TextUtils.isEmpty(netInfo)) {
            CommonLogger.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(netInfo);
            // A reply without retcode, or with a code other than 0 or 30, falls through and
            // returns the still-null value.
            if (jsonObject.has("retcode")) {
                String retcode = jsonObject.getString("retcode");
                if(TextUtils.equals(retcode, "0")){
                    if (!jsonObject.has("data")) {
                        return supportGameListInfo;
                    }
                    if (TextUtils.isEmpty(jsonObject.getString("data"))) {
                        return supportGameListInfo;
                    }
                    // The whole reply, not just its data field, is mapped onto
                    // SupportGameListInfo; data is only checked for presence above.
                    supportGameListInfo = JsonUtils.fromJson(netInfo, SupportGameListInfo.class);
                    if (supportGameListInfo != null) {
                        CommonLogger.d(TAG, "supportGameListInfo =" + supportGameListInfo.toString());
                    }
                }else if(TextUtils.equals(retcode, "30")){
                    // For code 30 the caller gets a non-null object whose retcode tells it apart
                    // from a real list.
                    supportGameListInfo = new SupportGameListInfo();
                    supportGameListInfo.setRetcode("30");
                }
            }
        } catch (Throwable t) {
            CommonLogger.d(TAG, "revertToInfoStruct, t = ", t);
            supportGameListInfo = null;
        }
        return supportGameListInfo;
    }
}
