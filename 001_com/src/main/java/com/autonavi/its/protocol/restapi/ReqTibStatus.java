/*
 * Queries the status of one information panel. The constructor stores the user key, panel id and
 * city code and adds them unencoded as the key, panelid and adcode parameters, with a header from
 * APIUtil. dealBusinessData parses the JSON reply and stores its info text as the message. Time
 * and description are filled in only when the status equals 1.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName ReqTibStatus
 * @Description request intelligent board status
 */
public class ReqTibStatus extends BaseRequest {

	public static final String TYPE = "ReqTibStatus";

	private static final String URL = "https://restapi.amap.com/v3/infoboard/status?";

	private String mPanelId;
	private String mCityCode;
	private String mTime;
	private String mStatusDescription;

	private void setPanelId(String panelId) {
		mPanelId = panelId;
	}

	private void setCityCode(String cityCode) {
		mCityCode = cityCode;
	}

	private void setTime(String time) {
        mTime = time;
    }

	private void setStatusDescription(String statusDescription) {
        mStatusDescription = statusDescription;
    }

	public ReqTibStatus(String userKey, String panelId, String cityCode) {
		setUserKey(userKey);
		setPanelId(panelId);
		setCityCode(cityCode);
		addParams("key", getUserKey());
		addParams("panelid", getPanelId());
		addParams("adcode", getCityCode());
		setHeader(APIUtil.getHeader(
				RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
	}

	public String getCityCode() {
		return mCityCode;
	}

	public String getPanelId() {
		return mPanelId;
	}

	public String getTime() {
        return mTime;
    }

	public String getStatusDescription() {
        return mStatusDescription;
    }

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getUrl() {
		return URL;
	}

	@Override
	public void dealBusinessData(String businessData) {
	    // A null or empty body is treated as a failure, and a fixed message is placed in the
	    // response content. The msg, time and description fields are left untouched.
	    if (TextUtils.isEmpty(businessData)) {
            setIsBusinessSuccess(false);
            setResponseContent("请求失败！");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(businessData);
            // A missing status defaults to 0 and counts as failure. optInt also accepts a numeric
            // string, so both "status":1 and "status":"1" count as success.
            int status = jsonObject.optInt("status", 0);
            setIsBusinessSuccess(status == 1);
            // The info text becomes the message in both outcomes. When the key is absent,
            // optString yields an empty string.
            setMsg(jsonObject.optString("info"));
            if (isBusinessSuccess()) {
                // Time and description are set only on success. After a failed reply, getTime and
                // getStatusDescription keep whatever they held before.
                setTime(jsonObject.optString("time"));
                setStatusDescription(jsonObject.optString("description"));
            }
        } catch (JSONException e) {
            // Malformed JSON keeps the exception for the caller and marks failure. The message is
            // left as it was.
            setException(e);
            setIsBusinessSuccess(false);
        }
	}
}
