/*
 * Supplies a SceneInfoFetcher with the recommendation URL and a coordinate query, and turns the
 * JSON response into a CityRecommendInfo. The query carries the position rounded to three
 * decimals, plus near or hot and the coordinate type. The parser records retcode in mRetCode and
 * reports non-zero codes, then parses data, its sortData and its optional source in turn. A
 * JSONException at any of these steps yields null.
 */
package com.vivo.assistant.services.scene.cityrecommendation.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.services.info.SceneInfoFetcher;
import com.vivo.assistant.services.scene.cityrecommendation.CitySource;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import log.AppLog;

import city.net.NetManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

/**
 * Requests city recommendations for a position; the coordinate type is baidu inside China and google elsewhere.
 */
public class InitCityRecommendInfo extends SceneInfoFetcher<CityRecommendInfo> {
    private final String TAG = "InitCityRecommendInfo";
    /**
     * Must be non-null; getBulidQueryString reads its latitude and longitude without a check.
     */
    private AiePosition mPosition;
    private boolean mIsChina;
    /**
     * Chooses type=near when true and type=hot otherwise.
     */
    private boolean mIsNear;

    public InitCityRecommendInfo(Context context, @NonNull AiePosition position, boolean isNear, boolean isChina) {
        super(context);
        this.mPosition = position;
        this.mIsNear = isNear;
        this.mIsChina = isChina;
    }




    @Override
    @NonNull
    public StringBuilder getBulidQueryString() {
        DecimalFormat df = null;
        try {
            // The cast throws if the locale's format is not a DecimalFormat; the fallback below
            // covers that case.
            df = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        } catch (Exception e) {
            AppLog.getStackTraceString(e);
        }
        if (df == null) {
            df = new DecimalFormat("#.000");
        }
        // The pattern is reapplied in both cases, giving three rounded decimals and no leading
        // zero; for example, 39.90469 becomes 39.905 and 0.5 becomes .500.
        df.applyPattern("#.000");
        String longitude = df.format(mPosition.getLongitude());
        String latitude = df.format(mPosition.getLatitude());
        StringBuilder sb = new StringBuilder();
        sb.append("lat=");
        sb.append(latitude);
        sb.append("&lon=");
        sb.append(longitude);
        // With near and China set, the query reads
        // lat=39.905&lon=116.407&type=near&coordinateType=baidu.
        sb.append(mIsNear ? "&type=near&coordinateType=" : "&type=hot&coordinateType=");
        sb.append(mIsChina ? "baidu" : "google");
        AppLog.debugPrivate(TAG, "sb=" + sb.toString());
        return sb;
    }

    @Override
    @NonNull
    public String getQueryUrl() {
        return NetManager.CITY_RECOMMEND_URL;
    }

    @Override
    public CityRecommendInfo initInfo(String response) {
        CityRecommendInfo cityRecommendInfo = null;
        try {
            String data = "";
            JSONObject rootObj = new JSONObject(response);
            // A missing retcode throws here, so the method returns null without setting mRetCode.
            String ret_code = rootObj.getString("retcode");
            mRetCode = ret_code;
            if (TextUtils.equals(ret_code, "0")) {
                data = rootObj.getString("data");
            } else {
                // On a non-zero code the code is reported and data stays empty, so nothing is
                // parsed.
                ErrorBuryingPoint.reportError("city_strategy", ResourceUtils.getString(2131234202), "client", ret_code);
            }
            AppLog.debug(TAG, "data=" + data);
            if (TextUtils.equals(ret_code, "0") && !TextUtils.isEmpty(data)) {
                // Only handed out once the nested JSON parsed, otherwise null is returned
                CityRecommendInfo parsedInfo = GsonTool.fromJson(data, CityRecommendInfo.class);
                JSONObject jsonObj2 = new JSONObject(data);
                // Unlike source below, a missing sortData key is not caught locally.
                String sortData = jsonObj2.getString("sortData");
                if (sortData != null && parsedInfo != null) {
                    parsedInfo.setCityRecommendChildInfo(GsonTool.fromJson(sortData, CityRecommendChildInfo.class));
                }
                String json = "";
                // A missing source is caught here, so the result is still returned, only without a
                // source.
                try {
                    json = jsonObj2.getString("source");
                } catch (JSONException e) {
                    AppLog.getStackTraceString(e);
                }
                if (!TextUtils.isEmpty(json)) {
                    CitySource source = GsonTool.fromJson(json, CitySource.class);
                    if (parsedInfo != null) {
                        parsedInfo.setSource(source);
                    }
                }
                cityRecommendInfo = parsedInfo;
            }
        } catch (JSONException e) {
            AppLog.getStackTraceString(e);
        }
        // Null for a non-zero code, empty data, a missing retcode or sortData, or any other
        // JSONException.
        return cityRecommendInfo;
    }
}
