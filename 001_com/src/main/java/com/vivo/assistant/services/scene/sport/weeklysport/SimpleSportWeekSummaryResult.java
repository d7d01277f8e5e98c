/*
 * Turns the simple week-summary response into a Boolean. It calls BuildRequest on the given
 * request, so each call makes a new network request, and then reads retcode and data from the
 * JSON.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseResult;

import org.json.JSONObject;

public class SimpleSportWeekSummaryResult extends BaseResult<Boolean, SimpleSportWeekSummaryRequest> {
    private static final String TAG = "SimpleSportWeekSummaryResult";

    public SimpleSportWeekSummaryResult(Context context) {
        super(context);
    }

    public Boolean revertToInfoStruct(@NonNull SimpleSportWeekSummaryRequest request) {
        // Stays null when retcode is present but not "0", so callers can get null as well as true
        // or false.
        Boolean hasSportWeekSummary = null;
        String _netInfo = request.BuildRequest();
        CommonLogger.d(TAG, "netInfo: " + _netInfo);
        // An empty or null response, such as one from a request that skipped the call, gives
        // false.
        if (TextUtils.isEmpty(_netInfo)) {
            CommonLogger.d(TAG, "revertToInfoStruct netInfo null");
            return Boolean.valueOf(false);
        }
        try {
            JSONObject _jsonObj = new JSONObject(_netInfo);
            if (_jsonObj.has("retcode")) {
                if (TextUtils.equals(_jsonObj.getString("retcode"), "0")) {
                    if (_jsonObj.has("data")) {
                        String _data = _jsonObj.getString("data");
                        if (TextUtils.isEmpty(_data)) {
                            return Boolean.valueOf(false);
                        }
                        // The data string is parsed as a Boolean, and whatever JsonUtils returns
                        // is passed through unchanged.
                        hasSportWeekSummary = (Boolean) JsonUtils.fromJson(_data, Boolean.class);
                        CommonLogger.d(TAG, "hasSportWeekSummary: " + hasSportWeekSummary);
                    } else {
                        return Boolean.valueOf(false);
                    }
                }
                return hasSportWeekSummary;
            }
            // A response without retcode gives false, and any parse error is caught and also gives
            // false.
            return Boolean.valueOf(false);
        } catch (Throwable t) {
            CommonLogger.d(TAG, "revertToInfoStruct, t = ", t);
            return Boolean.valueOf(false);
        }
    }
}
