package app.express4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log3.JoviLog;

/**
 * Opens a parcel's tracking page from the express cards. The entry the user came from is kept
 * with setQuickAppParams and goes along with the next detail opened.
 */
public final class ExpressUtils {
    private static final String TAG = "ExpressUtils";

    private static volatile String sEnterFrom = "";

    private ExpressUtils() {
    }

    /** The entry (card, list, notification ...) the next detail page is opened from. */
    public static void setQuickAppParams(String enterFrom) {
        sEnterFrom = enterFrom == null ? "" : enterFrom;
    }

    public static String getQuickAppParams() {
        return sEnterFrom;
    }

    /**
     * Opens the tracking page of the parcel: its waybill number travels in expressTime, the
     * courier's code in packageName and the page's key in courierPhone.
     */
    public static void clickToExpressDetail(Context context, ExpressInfo2 info) {
        if (context == null || info == null || TextUtils.isEmpty(info.getExpressTime())) {
            JoviLog.error(TAG, "clickToExpressDetail no parcel");
            return;
        }
        String url = app.express.ExpressUtils.buildTrackingUrl(context, info.getExpressTime(),
                info.getPackageName(), info.getCourierPhone() == null ? "" : info.getCourierPhone());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("enter_from", sEnterFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "clickToExpressDetail " + e.getMessage());
        }
    }
}
