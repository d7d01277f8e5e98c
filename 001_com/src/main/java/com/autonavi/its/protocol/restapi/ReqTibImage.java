/*
 * Requests the image for one information panel. The constructors store the user key, panel id and
 * city code and turn them into query parameters. They also add an optional size and a scale flag,
 * then attach an image network ability and a header built by APIUtil. Once the response arrives,
 * dealBusinessData reads any non-empty body as XML, and a status element in it marks the request
 * as failed and records its code and message.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;
import android.util.Xml;

import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.ability.net.VolleyImgRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName ReqTibImage
 * @Description request intelligent board image
 */
public class ReqTibImage extends BaseRequest {

	public static final String TYPE = "ReqTibVector";

	private static final String URL = "https://restapi.amap.com/v3/infoboard/image";

	/**
	 * The three-argument constructor uses these defaults, which are sent as size "960X600".
	 */
	private static final int DEFAULT_IMG_WIDTH = 960;
	private static final int DEFAULT_IMG_HEIGHT = 600;
	private String mPanelId;
	private String mCityCode;

	private void setPanelId(String panelId) {
		mPanelId = panelId;
	}

	private void setCityCode(String cityCode) {
		mCityCode = cityCode;
	}

	public ReqTibImage(String userKey, String panelId, String cityCode) {
		this(userKey, panelId, cityCode, DEFAULT_IMG_WIDTH, DEFAULT_IMG_HEIGHT,
				true);
	}

	public ReqTibImage(String userKey, String panelId, String cityCode,
			int width, int height) {
		this(userKey, panelId, cityCode, width, height, true);
	}

	public ReqTibImage(String userKey, String panelId, String cityCode, int width, int height,
			boolean scale) {
		setUserKey(userKey);
		setPanelId(panelId);
		setCityCode(cityCode);
		try {
			// Only the key is URL-encoded. Panel id and adcode are added exactly as given. Java
			// guarantees UTF-8, so the catch branch is not expected to run.
			addParams("key", URLEncoder.encode(getUserKey(), "utf-8"));
		} catch (UnsupportedEncodingException e) {

		}
		addParams("panelid", getPanelId());
		addParams("adcode", getCityCode());
		// Size is added only when both dimensions are positive. It is written as width, upper-case
		// X, height, so 800 and 480 give "800X480", while a width of 0 leaves the parameter out.
		if (width > 0 && height > 0) {
			addParams("size", "" + width + "X" + height);
		}
		// The scale flag is passed as a boolean, not as text like the other parameters.
		addParams("whscale", scale);
		setNetAbility(new VolleyImgRequest());
		setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
	}

	public String getCityCode() {
		return mCityCode;
	}

	public String getPanelId() {
		return mPanelId;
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
        // Success is set first, so an empty body, or XML that has no status element, counts as
        // success. Only a status tag turns it to failure.
        setIsBusinessSuccess(true);
	    if (TextUtils.isEmpty(businessData)) {
			return;
		}
	    try {
			ByteArrayInputStream inStream = new ByteArrayInputStream(businessData.getBytes("UTF-8"));
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inStream, "UTF-8");
			int eventType = parser.getEventType();
			// Walks every pull event up to the end of the document. Only START_TAG events are
			// inspected; the parser advances past every other event.
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						// A status element alone marks failure, whatever its value. For example,
						// <status>0</status> stores code 0 and sets success to false. nextText
						// moves the parser past the element's text.
						if("status".equals(name)) {
							String code = parser.nextText();
							setCode(Integer.parseInt(code));
							setIsBusinessSuccess(false);
						} else if ("message".equals(name)) {
							String msg = parser.nextText();
							setMsg(msg);
						}
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException | IOException e) {

		}
    }
}
