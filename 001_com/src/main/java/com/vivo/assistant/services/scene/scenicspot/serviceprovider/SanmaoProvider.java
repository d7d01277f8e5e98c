/*
 * Gets scenic-spot details from a network service by numeric spot id. bulidRequestInfo sends
 * "scenicId=<id>" to the detail URL and returns the raw response, or null when the id is 0 or the
 * response is empty. request then parses the response envelope and maps its data field into a
 * ScenicSpotInfo.
 */
package com.vivo.assistant.services.scene.scenicspot.serviceprovider;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SanmaoProvider extends SceneryProvider<String> {

    private static final String TAG = "SanmaoProvider-Scenery";

    private int mId;
    private Context mContext;

    public SanmaoProvider(Context context) {
        mContext = context;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override
    protected String bulidRequestInfo() {
        // An id of 0, the field's default, means no spot and skips the network call.
        if (mId == 0) {
            CommonLogger.d(TAG, "cant find SanmaoProvider");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("scenicId=").append(mId);
        String url = NetRequestHelper.SCENIC_DETAIL_URL;
        String netString = NetRequestHelper.getInstance(mContext, 2).doRequest(url, sb);
        CommonLogger.d(TAG, "netString=" + netString);

        if (TextUtils.isEmpty(netString)) {
            return null;
        } else {
            return netString;
        }
    }

    @Override
    protected ScenicSpotInfo request(String netString) {
        if (TextUtils.isEmpty(netString)) {
            return null;
        }
        String retcode = "";
        String data = null;

        try {
            JSONObject jsonObject = new JSONObject(netString);
            if (!jsonObject.has("retcode")) {
                return null;
            }
            retcode = jsonObject.getString("retcode");
            // Only retcode "0" reads data; any other retcode leaves data null, so the method
            // returns null.
            if (TextUtils.equals(retcode, "0")) {
                if (!jsonObject.has("data")) {
                    return null;
                }
                data = jsonObject.getString("data");
                CommonLogger.d(TAG, "data=" + data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        ScenicSpotInfo scenicSpotInfo = null;
        // For example, retcode "0" with a non-empty data value yields the parsed data, while a
        // missing data key or retcode "1" yields null.
        if (TextUtils.equals("0", retcode) && !TextUtils.isEmpty(data)) {
            scenicSpotInfo = JsonUtils.fromJson(data, ScenicSpotInfo.class);
        }
        return scenicSpotInfo;
    }
}
