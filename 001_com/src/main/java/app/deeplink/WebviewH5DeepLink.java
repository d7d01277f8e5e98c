/*
 * Handles a deep link that opens a URL in the in-app webview. handleLink follows the usual
 * permission and AI card checks, with one shortcut. When the AI card is off but reportOperation is
 * "activate", it activates the link and opens the URL without a dialog. Every open or decline path
 * finishes the host here, guarded by instanceof. jumpToImpressionH5 reads titleBarType from the
 * link query. It returns on an empty URL or a URL DomainChecker rejects, and otherwise starts the
 * webview activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import app.deeplink.base.BaseDeepLink;
import app.agreement.WidgetEventReporter;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.url.domain.DomainChecker;
import app.webview.IntentUtil;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

public class WebviewH5DeepLink extends BaseDeepLink {

    /**
     * Delegates to jumpToImpressionH5 with the same arguments.
     */
    public static void openWebviewH5(Context context, String reportFrom, Uri data, String url) {
        jumpToImpressionH5(context, reportFrom, data, url);
    }



    /**
     * Takes the target url in addition to the usual handler arguments. Returns true on every path,
     * even before a dialog is answered; deviceType is not read.
     */
    public static boolean handleLink(final Context context, final String reportFrom, final String deviceType, final String reportOperation, final String keySubType, final Uri data, final String url) {

        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForWebviewSdkH5", "DeepLinkForWebviewSdkH5 hasPermission = BUTTON_NEGATIVE");
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug("DeepLinkForWebviewSdkH5", "DeepLinkForWebviewSdkH5 hasPermission = BUTTON_POSITIVE");
                            activateDeepLink(context, reportFrom, keySubType, reportOperation);
                            openWebviewH5(context, reportFrom, data, url);

                            // 上报
                            WidgetEventReporter.reportWidgetClick(
                                    "other",
                                    uriToLink(data), ResourceUtils.getString(2131234529),
                                    ""
                            );
                            // jumpToImpressionH5 never finishes the host, so the handler does it
                            // here, even when the URL was rejected.
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                            return;
                        default:
                            return;
                    }
                }
            }), reportFrom);
        } else if (!isAiCardEnabled()) {
            // The shortcut skips the open dialog and does not report a widget click.
            if ("activate".equals(reportOperation)) {
                activateDeepLink(context, reportFrom, keySubType, reportOperation);
                jumpToImpressionH5(context, reportFrom, data, url);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return true;
            }

            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForWebviewSdkH5", "DeepLinkForWebviewSdkH5 hasOpen = BUTTON_NEGATIVE");
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug("DeepLinkForWebviewSdkH5", "DeepLinkForWebviewSdkH5 hasOpen = BUTTON_POSITIVE");
                            activateDeepLink(context, reportFrom, keySubType, reportOperation);
                            openWebviewH5(context, reportFrom, data, url);
                            // 上报
                            WidgetEventReporter.reportWidgetClick(
                                    "other",
                                    uriToLink(data), ResourceUtils.getString(2131234165),
                                    ""
                            );

                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                            return;
                        default:
                            return;
                    }
                }
            }), String.format(context.getString(2131231846), context.getString(2131230877)));
        } else {
            // Enabled path: opens without activation or click report, then finishes the host.
            jumpToImpressionH5(context, reportFrom, data, url);

            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        return true;
    }

    /**
     * 校验域名后打开webview
     */
    public static void jumpToImpressionH5(Context context, String from, Uri data, String url) {
        JoviLog.debug("DeepLinkForWebviewSdkH5", "jumpToImpressionH5Activity from=" + from + "url=" + url);
        // An empty URL returns before the query is parsed; callers still finish the host.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int titleBarType = 1;

        if (data != null) {
            String typeString = data.getQueryParameter("titleBarType");
            if (!TextUtils.isEmpty(typeString)) {
                // Examples: "titleBarType=2" gives 2; "abc" throws NumberFormatException and falls
                // back to 1; a missing parameter keeps 1; "-3" parses to -3 and is passed on
                // unchanged.
                try {
                    titleBarType = Integer.parseInt(typeString);
                } catch (NumberFormatException e) {
                    titleBarType = 1;
                }
            }
        }

        // The domain check runs after titleBarType is parsed. A rejected URL is logged and nothing
        // opens.
        if (!DomainChecker.isAllowedDomain(url)) {
            JoviLog.debug("DeepLinkForWebviewSdkH5", "the url is invalid");
            return;
        }

        JoviLog.debug("DeepLinkForWebviewSdkH5", "titleBarType  = " + titleBarType);

        IntentUtil.startV5WebViewActivity(context, url, from, titleBarType);
    }

}
