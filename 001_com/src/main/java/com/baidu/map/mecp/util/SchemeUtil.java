/*
 * Checks a string for a fixed URI scheme prefix; null or empty gives false.
 */
package com.baidu.map.mecp.util;

import android.text.TextUtils;

public class SchemeUtil {

    public static boolean isBaiduMapScheme(String schemeStr) {
        if (TextUtils.isEmpty(schemeStr)) {
            return false;
        }
        return schemeStr.startsWith("baidumap://");

    }
}
