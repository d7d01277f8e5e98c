/*
 * Fetches city recommendations for one AiePosition by overriding three SceneInfoFetcher hooks: the
 * query URL, the query string and the response parser. The query string carries the latitude and
 * longitude formatted to three decimals, a hot or near type, and a baidu or google coordinate
 * type, all chosen from the constructor flags. initInfo accepts only retcode "0" with non-empty
 * data. It deserializes data into CityRecommendInfo, then attaches the sortData and source parts,
 * and returns null when parsing fails or the code is not "0".
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonHelper;
import com.vivo.analytics.util.LogUtil;
import com.vivo.assistant.services.info.SceneInfoFetcher;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.net.NetConstants;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InitCityRecommendInfo extends SceneInfoFetcher<CityRecommendInfo> {
    private final String TAG = "InitCityRecommendInfo";
    private AiePosition mPosition;
    private boolean mIsNear = false;
    private boolean mIsChina = true;

    /**
     * Position must be non-null because getBulidQueryString reads its coordinates without a check.
     */
    public InitCityRecommendInfo(Context mContext, @NonNull AiePosition position, boolean isNear, boolean isChina) {
        super(mContext);
        mPosition = position;
        mIsNear = isNear;
        mIsChina = isChina;
    }

    @Override
    @NonNull
    public String getQueryUrl() {
        return NetConstants.CITY_RECOMMEND_URL;
    }

    @Override
    public @NonNull
    StringBuilder getBulidQueryString() {
        // Takes the China-locale number format and casts it to DecimalFormat. If getting it or
        // casting it throws, df becomes null and a new DecimalFormat is used instead.
        DecimalFormat df;
        try {
            df = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        } catch (Exception e) {
            e.printStackTrace();
            df = null;
        }
        if (df == null) {
            df = new DecimalFormat("#.000");
        }
        // The pattern "#.000" gives exactly three fraction digits: 116.40739 becomes 116.407, and
        // 0.5 becomes .500 because the integer digit is optional.
        df.applyPattern("#.000");
        String longitudeStr = df.format(mPosition.getLongitude());
        String latitudeStr = df.format(mPosition.getLatitude());
        // Latitude goes first, for example lat=39.904&lon=116.407.
        StringBuilder sb = new StringBuilder()
                .append("lat=").append(latitudeStr)
                .append("&lon=").append(longitudeStr);
        if (!mIsNear) {
            sb.append("&type=hot");
        } else {
            sb.append("&type=near");
        }
        // Full example with isNear true and isChina false:
        // lat=39.904&lon=116.407&type=near&coordinateType=google.
        sb.append("&coordinateType=");
        // The flag only names the coordinate system to the server; the position values themselves
        // are sent unchanged.
        if (mIsChina) {
            sb.append("baidu");
        } else {
            sb.append("google");
        }
        LogUtil.d(TAG, "sb=" + sb.toString());
        return sb;
    }

    @Override
    public CityRecommendInfo initInfo(String response) {
        // data stays empty unless retcode is "0". An empty data value later skips parsing, so the
        // method returns null.
        String data = "";
        String retCode;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws when retcode is missing, and that path returns null. When retcode
            // is present, it is stored in the inherited mRetCode before it is compared.
            retCode = jsonObject.getString("retcode");
            mRetCode = retCode;
            if (TextUtils.equals(retCode, "0")) {
                data = jsonObject.getString("data");
            }
            LogUtil.d(TAG, "data=" + data);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        CityRecommendInfo cityRecommendInfo = null;
        // Deserialization runs only for retcode "0" with non-empty data. Every other response
        // falls through and returns null.
        if (TextUtils.equals(retCode, "0") && !TextUtils.isEmpty(data)) {
            cityRecommendInfo = JsonHelper.fromJson(data, CityRecommendInfo.class);
            String children_json = "";
            String sourceJson = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                // A missing sortData key throws at this point and makes the whole result null,
                // even though the main object has already parsed.
                children_json = jsonObject.getString("sortData");
                if (children_json != null && cityRecommendInfo != null) {
                    cityRecommendInfo.setCityRecommendChildInfo(JsonHelper.fromJson(children_json, CityRecommendChildInfo.class));
                }
                // source is optional. If it is absent, the exception is only printed, sourceJson
                // stays empty, and no CitySource is attached.
                try {
                    sourceJson = jsonObject.getString("source");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            if (!TextUtils.isEmpty(sourceJson)) {
                CitySource citySource = JsonHelper.fromJson(sourceJson, CitySource.class);
                if (cityRecommendInfo != null) {
                    cityRecommendInfo.setSource(citySource);
                }
            }
        }
        return cityRecommendInfo;
    }

}
