/*
 * Picks a ranking link (food, hotel or sight) for one of three client kinds from the topList of a
 * CityRecommendChildInfo. Each public getter fixes one type and one client constant, then
 * delegates to getRankUrl, which scans the list in order.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecommendChildInfo;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecommendRankInfo;

import java.util.List;

/**
 * 城市推荐三个入口的跳转地址
 *
 * quick_app: 快应用
 * h5: H5
 * app: 应用
 */
public class CityRecRankHelper {
    public static final String CLIENT_QUICK_APP = "quick_app";
    public static final String CLIENT_H5 = "h5";
    public static final String CLIENT_APP = "app";

    public static String getFoodRankAppUrl(CityRecommendChildInfo info) {
        return getRankUrl(info, "food", CLIENT_APP);
    }

    public static String getFoodRankH5Url(CityRecommendChildInfo info) {
        return getRankUrl(info, "food", CLIENT_H5);
    }

    public static String getFoodRankQuickAppUrl(CityRecommendChildInfo info) {
        return getRankUrl(info, "food", CLIENT_QUICK_APP);
    }

    public static String getHotelRankAppUrl(CityRecommendChildInfo info) {
        return getRankUrl(info, "hotel", CLIENT_APP);
    }

    public static String getHotelRankH5Url(CityRecommendChildInfo info) {
        return getRankUrl(info, "hotel", CLIENT_H5);
    }

    public static String getHotelRankQuickAppUrl(CityRecommendChildInfo info) {
        return getRankUrl(info, "hotel", CLIENT_QUICK_APP);
    }

    public static String getSightRankAppUrl(CityRecommendChildInfo info) {
        return getRankUrl(info, "sight", CLIENT_APP);
    }

    public static String getSightRankH5Url(CityRecommendChildInfo info) {
        return getRankUrl(info, "sight", CLIENT_H5);
    }

    public static String getSightRankQuickAppUrl(CityRecommendChildInfo info) {
        return getRankUrl(info, "sight", CLIENT_QUICK_APP);
    }

    /**
     * Returns the first non-empty URL of the requested client kind among entries whose type
     * matches. For example, entries [food with empty appUrl, food with appUrl "x"] give "x" for
     * food and app. Returns null for null info, an empty type, a null topList or no match. It also
     * returns null for a client string other than the three constants, since no branch returns and
     * the loop runs out.
     */
    private static String getRankUrl(CityRecommendChildInfo info, String type, String client) {
        if (info == null) {
            return null;
        }
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        List<CityRecommendRankInfo> topList = info.topList;
        if (topList != null) {
            for (CityRecommendRankInfo rankInfo: topList) {
                if (type.equals(rankInfo.type)) {
                    // An empty URL continues the scan instead of giving up, so a later entry of
                    // the same type can still supply the link.
                    if (CLIENT_APP.equals(client)) {
                        if (!TextUtils.isEmpty(rankInfo.appUrl)) {
                            return rankInfo.appUrl;
                        }
                        continue;
                    } else if (CLIENT_QUICK_APP.equals(client)) {
                        if (!TextUtils.isEmpty(rankInfo.quickappUrl)) {
                            return rankInfo.quickappUrl;
                        }
                        continue;
                    } else if (CLIENT_H5.equals(client)) {
                        if (!TextUtils.isEmpty(rankInfo.h5Url)) {
                            return rankInfo.h5Url;
                        }
                        continue;
                    }
                } else {
                    continue;
                }
            }
        }
        return null;
    }
}
