/*
 * Builds one ScenicSpotInfo for a spot by asking two providers and merging their answers. The
 * constructor puts a SanmaoProvider at index 0 and a BaiduSceneryProvider at index 1, and
 * mergeSceneryProvider depends on that order because it casts each index to its concrete type.
 * Each call first stores the id and location on the shared provider instances and then reads the
 * results back through their argument-less getters. The returned record gets ScenicSpotFlags, a
 * brand line and a cp label, and which values it gets depends on which providers answered.
 */
package com.vivo.assistant.services.scene.scenicspot.serviceprovider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.scenicspot.MapUtils;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotFlags;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotInfo;
import com.vivo.assistant.services.scene.scenicspot.location.LocationPosition;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取poi
 * 先获取三毛的
 * 再获取百度的
 * <p>
 * 以三毛的poi为主，拿百度检索出来的信息添加到三毛的poi中
 */
public class SceneryProviderManager {
    private static final String TAG = "SceneryProviderManager-Scenery";

    /**
     * Used for the map version lookup, the string resources and the network helper.
     */
    private Context mContext;

    /**
     * Index 0 must stay SanmaoProvider and index 1 BaiduSceneryProvider. mergeSceneryProvider
     * casts by position, so reordering these entries or inserting before them throws
     * ClassCastException.
     */
    private ArrayList<SceneryProvider> mSceneryProviderList = null;

    public SceneryProviderManager(Context context) {
        mContext = context;
        mSceneryProviderList = new ArrayList<>();
        //三毛的provider
        SanmaoProvider sanmaoProvider = new SanmaoProvider(context);
        mSceneryProviderList.add(sanmaoProvider);
        //百度的provider
        BaiduSceneryProvider baiduProvider = new BaiduSceneryProvider();
        mSceneryProviderList.add(baiduProvider);
    }

    /**
     * Returns null when neither provider yields info. Otherwise it returns the merged record
     * described in mergeSceneryProvider.
     */
    @Nullable
    public ScenicSpotInfo getScenicSpotInfo(int id, LocationPosition locationPosition) {
        return mergeSceneryProvider(id, locationPosition);
    }

    /**
     * 获取各provider信息，合并
     *
     * @param id               三毛id
     * @param locationPosition locationPosition
     * @return ScenicSpotInfo
     */
    @SuppressLint("StringFormatInvalid")
    private ScenicSpotInfo mergeSceneryProvider(int id, @Nullable LocationPosition locationPosition) {
        // The inputs are stored on the providers before their getScenicSpotInfo calls below,
        // because those getters take no arguments. A null locationPosition is still handed to the
        // second provider; only the coordinate logging is skipped.
        CommonLogger.d(TAG, "mergeSceneryProvider:id=" + id);
        ((SanmaoProvider) mSceneryProviderList.get(0)).setId(id);
        ((BaiduSceneryProvider) mSceneryProviderList.get(1)).setLocationPosition(locationPosition);
        if (locationPosition != null) {
            CommonLogger.d(TAG, "mergeSceneryProvider:Latitude=" + locationPosition.getLatitude() + "Longitude" + locationPosition.getLongitude());
        }
        ScenicSpotInfo sanmaoSpotInfo = mSceneryProviderList.get(0).getScenicSpotInfo();
        ScenicSpotInfo baiduSpotInfo = null;
        long baiduMapVersion = MapUtils.getBaiduMapVersion(mContext);
        // The second provider is queried only when the version lookup returns -1 or at least 820.
        // For example, a value of 819 leaves baiduSpotInfo null, so the result comes from the
        // Sanmao-only branch or is null.
        if ((baiduMapVersion == -1) || (baiduMapVersion >= 820)) {
            baiduSpotInfo = mSceneryProviderList.get(1).getScenicSpotInfo();
        }
        // When both providers answer, the Sanmao record is kept and only the Baidu SceneryPoiInfo
        // is copied into it. Flags type is 0 in this case.
        if (sanmaoSpotInfo != null && baiduSpotInfo != null) {
            CommonLogger.d(TAG, "all is not null");
            sanmaoSpotInfo.setSceneryPoiInfo(baiduSpotInfo.getSceneryPoiInfo());
            ScenicSpotFlags scenicSpotFlags = new ScenicSpotFlags();
            scenicSpotFlags.id = sanmaoSpotInfo.getId();
            scenicSpotFlags.name = sanmaoSpotInfo.getName();
            scenicSpotFlags.type = 0;
            sanmaoSpotInfo.setScenicSpotFlags(scenicSpotFlags);
            String baiduMap = mContext.getString(R.string.baidu_map);
            // An empty brand is formatted as logo_info with the map name alone. A non-empty brand
            // such as X becomes logo_info of "X、" followed by the map name.
            if (TextUtils.isEmpty(sanmaoSpotInfo.getBrand())) {
                sanmaoSpotInfo.setBrand(mContext.getString(R.string.logo_info, baiduMap));
            } else {
                String brand = sanmaoSpotInfo.getBrand() + "、" + baiduMap;
                sanmaoSpotInfo.setBrand(mContext.getString(R.string.logo_info, brand));
            }
            sanmaoSpotInfo.setCp("三毛游");
            return sanmaoSpotInfo;
        } else if (sanmaoSpotInfo == null && baiduSpotInfo != null) {
            // In the Baidu-only case, the record takes its name and English name from the POI name
            // and gets flags type 2. An introduction request keyed by that POI name is also sent;
            // its reply can only add an intro picture id.
            CommonLogger.d(TAG, "saomao is  null");
            StringBuilder params = new StringBuilder();
            params.append("name=").append(baiduSpotInfo.getSceneryPoiInfo().getName());
            int httpGetIntroductionId = 2;
            String ressult =
                    NetRequestHelper.getInstance(mContext, httpGetIntroductionId).request(NetRequestHelper.requestUrl, params);
            ScenicSpotFlags scenicSpotFlags = new ScenicSpotFlags();
            scenicSpotFlags.id = baiduSpotInfo.getId();
            scenicSpotFlags.name = baiduSpotInfo.getSceneryPoiInfo().getName();
            scenicSpotFlags.type = 2;
            baiduSpotInfo.setScenicSpotFlags(scenicSpotFlags);
            baiduSpotInfo.setBrand(mContext.getString(R.string.logo_info, mContext.getString(R.string.baidu_map)));
            baiduSpotInfo.setName(baiduSpotInfo.getSceneryPoiInfo().getName());
            baiduSpotInfo.setEnName(baiduSpotInfo.getSceneryPoiInfo().getName());

            // An empty reply returns here, before setCp. In this case the record is returned
            // without the cp label that the JSON path below sets.
            if (TextUtils.isEmpty(ressult)) {
                return baiduSpotInfo;
            }

            try {
                JSONObject jsonObject = new JSONObject(ressult);
                // A missing retcode or an unparsable reply throws JSONException, which the catch
                // absorbs, and the record is still returned with its cp label. Only retcode "0"
                // with a non-empty data value sets the intro picture id.
                String retcode = jsonObject.getString("retcode");
                if (TextUtils.equals(retcode, "0")) {
                    String data = "";
                    if (jsonObject.has("data")) {
                        data = jsonObject.getString("data");
                    }
                    CommonLogger.d(TAG, "data=" + data);
                    if (!TextUtils.isEmpty(data)) {
                        baiduSpotInfo.setIntroPicId(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            baiduSpotInfo.setCp("百度地图");
            return baiduSpotInfo;
        } else if (sanmaoSpotInfo != null && baiduSpotInfo == null) {
            // In the Sanmao-only case, flags type is 1. The brand is wrapped in logo_info only
            // when it is non-empty, so an empty brand stays empty.
            CommonLogger.d(TAG, "baidu is  null");
            ScenicSpotFlags scenicSpotFlags = new ScenicSpotFlags();
            scenicSpotFlags.id = sanmaoSpotInfo.getId();
            scenicSpotFlags.name = sanmaoSpotInfo.getName();
            scenicSpotFlags.type = 1;
            sanmaoSpotInfo.setScenicSpotFlags(scenicSpotFlags);
            if (!TextUtils.isEmpty(sanmaoSpotInfo.getBrand())) {
                sanmaoSpotInfo.setBrand(mContext.getString(R.string.logo_info, sanmaoSpotInfo.getBrand()));
            }
            sanmaoSpotInfo.setCp("三毛游");
            return sanmaoSpotInfo;
        }

        // Reached when both providers return null, including when the version check skipped the
        // second provider.
        return null;
    }
}
