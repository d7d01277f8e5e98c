package com.vivo.analytics.util;

import com.vivo.assistant.utils.ActivityUtils;

import util.SystemUtil;

/**
 * The region the reports go to: the overseas build (isGlobal) and, there, the country of the
 * phone's locale.
 */
public final class RegionUtil {
    public static boolean isGlobal = SystemUtil.isOverseas();

    public static boolean isRussia = isGlobal && "RU".equals(ActivityUtils.getCountryCode());

    public static boolean isIndia = isGlobal && "IN".equals(ActivityUtils.getCountryCode());

    private RegionUtil() {
    }
}
