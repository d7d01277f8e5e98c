/*
 * Deletes one sport record on the server. BuildRequest sends a form-style body made of openId,
 * token and eid. The prefix of eid chooses between two delete endpoints, and the raw response
 * string is returned for SportRecordsDeleteResult to parse.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;

/**
 * Description : 健身记录删除request
 */

public class SportRecordsDeleteRequest extends BaseRequest<String>  {
    private final String TAG = "SportRecordsDeleteRequest";
    private String mOpenId;
    private String mToken;
    /**
     * Record id; its prefix, J_ or C_, chooses the endpoint below.
     */
    private String mEid;

    public SportRecordsDeleteRequest(Context context) {
        super(context);
    }

    public SportRecordsDeleteRequest(Context context, String openId, String token, String eid) {
        super(context);
        mOpenId = openId;
        mToken = token;
        mEid = eid;
    }


    @Override
    public String BuildRequest() {
        // Only openId and token are checked; mEid must be non-null because startsWith is called on
        // it below.
        if (TextUtils.isEmpty(mOpenId) || TextUtils.isEmpty(mToken)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("openId=")
                .append(mOpenId)
                .append("&token=")
                .append(mToken)
                .append("&eid=")
                .append(mEid);
        // An eid with neither prefix leaves url empty, and that empty url is still passed to
        // requestData.
        String url = "";
        // the record id prefix selects the delete endpoint
        if (mEid.startsWith("J_")) {
            url = NetRequestHelper.DELETE_J_RECORD_URL;
        } else if (mEid.startsWith("C_")) {
            url = NetRequestHelper.DELETE_C_RECORD_URL;
        }
        // The response is returned unparsed; a null or empty string is turned into a null result
        // by the caller.
        String netInfo = NetRequestHelper.getInstance(getContext(), 2).requestData(url, sb);
        CommonLogger.d("SportRecordsInfoRequest", "netString: " + netInfo);
        return netInfo;
    }

}
