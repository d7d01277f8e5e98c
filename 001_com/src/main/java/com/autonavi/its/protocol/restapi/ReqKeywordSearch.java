/*
 * Requests one page of keyword results. The constructor turns keywords, city, page and page size
 * into parameters. When the status is 1, dealBusinessData parses the answer's POI array into the
 * list that getPoiList returns.
 */
package com.autonavi.its.protocol.restapi;

import android.text.TextUtils;

import com.autonavi.its.common.restapi.APIUtil;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.POI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keyword POI search within a city, one page at a time. Success is reported through status/info.
 */
public class ReqKeywordSearch extends BaseRequest {

    public static final String TYPE = "ReqKeywordSearch";

    private static final String URL = "https://restapi.amap.com/v3/place/text?";

    private String mKeywords;

    private String mCity;

    private int mPage;

    /**
     * Holds the value as passed, even when it is zero or negative and so is not sent.
     */
    private int mPageSize;

    private List<POI> mPoiList = new ArrayList<POI>();

    public ReqKeywordSearch(String userKey, String keywords, String city, int page, int pageSize) {
        setUserKey(userKey);
        mKeywords = keywords;
        mCity = city;
        // Pages count from 1; a smaller value asks for the first page.
        mPage = page < 1 ? 1 : page;
        mPageSize = pageSize;

        addParams("key", getUserKey());
        addParams("keywords", getKeywords());
        // A null or empty city leaves the city parameter out.
        if (!TextUtils.isEmpty(getCity())) {
            addParams("city", getCity());
        }
        addParams("page", getPage());
        // The offset parameter is sent only for a positive size; for 0 or less the request carries
        // no offset.
        if (pageSize > 0) {
            addParams("offset", getPageSize());
        }
        setHeader(APIUtil.getHeader(RequestManager.getAppContext(), "com.autonavi.its", "2.5"));
    }

    @Override
    public void dealBusinessData(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            setIsBusinessSuccess(false);
            setResponseContent("请求失败！");
            return;
        }
        try {
            JSONObject responseObject = new JSONObject(responseString);
            // Success is set before the list is parsed, so the isBusinessSuccess check below sees
            // it; a missing status reads as -1 and counts as failure.
            setIsBusinessSuccess(responseObject.optInt("status", -1) == 1);
            setMsg(responseObject.optString("info"));
            if (isBusinessSuccess()) {
                // An answer without a pois array gets whatever POI.parserArray returns for null.
                mPoiList = POI.parserArray(responseObject.optJSONArray("pois"));
            }
        } catch (JSONException e) {
            // Reached only when the body is not JSON; msg and the list keep their earlier
            // contents.
            setException(e);
            setIsBusinessSuccess(false);
        }
    }

    public String getKeywords() {
        return mKeywords;
    }

    public String getCity() {
        return mCity;
    }

    public int getPage() {
        return mPage;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * Never null; empty until a successful response is parsed.
     */
    public List<POI> getPoiList() {
        return mPoiList;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getUrl() {
        return URL;
    }
}
