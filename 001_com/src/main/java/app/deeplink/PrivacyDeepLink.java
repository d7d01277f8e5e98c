/*
 * Opens the privacy page for a deep link with no permission or AI card checks; handleLink always
 * routes and returns true. openPrivacyPage sets the source the same way as the parking settings
 * page: an empty source becomes "deeplink", and otherwise the URI string replaces it when a URI is
 * present. It then starts the page in a new task and finishes the host, which is cast to Activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.deeplink.base.BaseDeepLink;
import com.vivo.assistant.settings.VivoPrivacyActivity;

public class PrivacyDeepLink extends BaseDeepLink {

    public static boolean handleLink(Context context, String reportFrom, String deviceType, String reportOperation, String keySubType, Uri data){
        openPrivacyPage(context, reportFrom, data);
        return true;
    }

    public static void openPrivacyPage(Context context, String reportFrom, Uri uri) {
        Intent intent = new Intent(context, VivoPrivacyActivity.class);
        intent.putExtra("fromCard", false);
        if (TextUtils.isEmpty(reportFrom)) {
            reportFrom = "deeplink";
        } else if (uri != null) {
            reportFrom = uri.toString();
        }
        intent.putExtra("isFromDeepLink", true);
        intent.putExtra("enter_from", reportFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
