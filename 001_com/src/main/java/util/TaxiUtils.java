package util;

import android.content.Context;

import com.vivo.assistant.component.utils.PackageRecord;

/**
 * Facts about the taxi apps the travel cards can hand over to.
 */
public final class TaxiUtils {
    /** The Baidu map app, which carries the Baidu taxi service. */
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    private TaxiUtils() {
    }

    /** True when the app that offers the Baidu taxi is installed. */
    public static boolean isBaiduTaxiInstalled(Context context) {
        if (context == null) {
            return false;
        }
        return PackageRecord.isPackageInstalled(context, BAIDU_MAP_PACKAGE);
    }
}
