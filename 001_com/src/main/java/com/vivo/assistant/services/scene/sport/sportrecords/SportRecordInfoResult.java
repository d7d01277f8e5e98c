/*
 * Converts the records-query response into a SportRecordsList. revertToInfoStruct calls the
 * request's BuildRequest, which performs the network call, then returns a result only when retcode
 * is "0" and data is non-empty. Every other outcome returns null.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseResult;

import org.json.JSONObject;

public class SportRecordInfoResult extends BaseResult<SportRecordsList, SportRecordsInfoRequest> {
    private final static String TAG = "SportRecordInfoResult";
    public SportRecordInfoResult(Context context) {
        super(context);
    }

    @Override
    public SportRecordsList revertToInfoStruct(@NonNull SportRecordsInfoRequest request) {
        // Each call triggers a new network request, because BuildRequest fetches instead of
        // building a reusable object.
        String netInfo = request.BuildRequest();
        if (TextUtils.isEmpty(netInfo)) {
            CommonLogger.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        }
        SportRecordsList rel = null;
        try {
            JSONObject origin = new JSONObject(netInfo);
            if(!origin.has("retcode")){
                return null;
            }
            String retcode = origin.getString("retcode");
            // retcode is read with getString, so a numeric 0 in the JSON also matches "0".
            if(!TextUtils.equals(retcode, "0")){//返回retcode==0 表示处理成功，继续处理数据。否则返回null
                return null;
            }
            if(!origin.has("data")){
                return null;
            }
            String data = origin.getString("data");
            if(TextUtils.isEmpty(data)){
                return null;
            }
            // The whole response, not just the data field, is mapped onto SportRecordsList.
            rel = JsonUtils.fromJson(netInfo, SportRecordsList.class);
        } catch (Throwable t) {
            // Parsing or mapping errors leave rel null, so the caller sees the same null as for a
            // rejected response.
            CommonLogger.d(TAG, "revertToInfoStruct, t = ", t);
        }
        return rel;
    }
}
