package com.baidu.mapcom.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens route planning in the installed map app. finish() forgets the request it last sent.
 */
public final class BaiduMapRoutePlan {

    private static Uri sLastRequest;

    private BaiduMapRoutePlan() {
    }

    /**
     * Returns false when no app takes the request.
     */
    public static synchronized boolean openBaiduMapDrivingRoute(Context context, double startLat, double startLng,
            double endLat, double endLng) {
        Uri uri = Uri.parse("baidumap://map/direction?origin=" + startLat + "," + startLng
                + "&destination=" + endLat + "," + endLng + "&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        sLastRequest = uri;
        return true;
    }

    public static synchronized void finish(Context context) {
        sLastRequest = null;
    }

    public static synchronized Uri getLastRequest() {
        return sLastRequest;
    }
}
