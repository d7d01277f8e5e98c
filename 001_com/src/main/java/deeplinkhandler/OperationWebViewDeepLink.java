package deeplinkhandler;

import android.content.Context;
import android.net.Uri;

import app.deeplink.WebviewH5DeepLink;
import app.deeplink.base.BaseDeepLink;

/**
 * Opens an operation (campaign) page: the link's "url" parameter, in the in-app web view, with
 * the same consent and domain checks as any H5 page link.
 */
public class OperationWebViewDeepLink extends BaseDeepLink {

    public static boolean handleDeepLink(Context context, String reportFrom, String deviceType,
                                         String reportOperation, String keySubType, Uri data) {
        String url = data == null ? null : data.getQueryParameter("url");
        return WebviewH5DeepLink.handleLink(context, reportFrom, deviceType, reportOperation, keySubType, data, url);
    }
}
