/*
 * Asks the package manager about one fixed package, reporting whether it is installed and its
 * version name as an integer; a null context or any exception yields false or 0.
 */
package com.baidu.map.mecp.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class BaiduMapVersionUtil {

    public static boolean isBaiduMapInstalled(Context context) {
        boolean isBaiduMapInstalled = false;
        if (null != context) {
            try {
                // Throws when the package is absent, so the catch is how "not installed" is
                // reported.
                PackageInfo pi = context.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
                if (null != pi.versionName && pi.versionName.length() >= 0) {
                    isBaiduMapInstalled = true;
                }
            } catch (Exception e) {
                isBaiduMapInstalled = false;
                e.printStackTrace();
            }
        }

        return isBaiduMapInstalled;
    }

    public static int getBaiduMapVersionCode(Context context) {
        try {
            if (null == context) {
                return 0;
            }
            int versionCode = 0;
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
            String version = pi.versionName;
            if (null != version && version.length() > 0) {
                // Dots are dropped and the digits parsed as one number: "10.5.0" gives 1050;
                // non-numeric names throw and fall through to return 0.
                versionCode = Integer.valueOf(version.trim().replace(".", "").trim());
            }

            return versionCode;

        } catch (Exception e) {
            // Ignore, return 0;
        }
        return 0;

    }
}
