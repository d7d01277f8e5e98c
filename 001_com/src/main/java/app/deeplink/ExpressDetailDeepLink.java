/*
 * Gates a deep link to the express detail screen behind two BaseDeepLink checks, then forwards the
 * link's query parameters to the express module service. checkAndJumpExpressDetail picks one of
 * three paths. When the app feature is off it shows the permission dialog. When the AI card
 * setting is off it shows the default dialog. Otherwise it jumps at once. In both dialog paths a
 * positive answer activates the deep link, jumps, finishes the Activity and reports a widget
 * click, and a negative answer only finishes the Activity. jumpToExpressDetail validates the URI
 * and builds the service call.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import log.AppLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

public class ExpressDetailDeepLink extends BaseDeepLink {

    /**
     * Always returns true, whichever path runs, even though the jump may happen later inside a
     * dialog callback. Every path casts the context to Activity to finish it, so the context must
     * be an Activity.
     */
    public static boolean checkAndJumpExpressDetail(final Context context, final String origin, final String authority, final String mKey,
                                                    final String mParam, final Uri uri) {
        if (!isAppFeatureEnabled()) {
            // The click listener is wrapped by DetachableClickListener, and the permission dialog
            // receives origin as its extra argument.
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            AppLog.debug("DeepLinkForExpressDetail", "DeepLinkForMain hasPermission = BUTTON_POSITIVE");
                                activateDeepLink(context, origin, mParam, mKey);
                                jumpToExpressDetail(context, origin, authority, mKey, mParam, uri);
                                ((Activity)context).finish();
                                // The click is reported after finish() has been requested. The
                                // link is derived from the URI and paired with a resource string
                                // that differs between the permission dialog and the default
                                // dialog.
                                WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                        ResourceUtils.getString(2131234529), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForExpressDetail", "DeepLinkForMain hasPermission = BUTTON_NEGATIVE");
                            ((Activity)context).finish();
                            break;
                    }
                }
            }), origin);
        } else if (!isAiCardEnabled()){
            // The default dialog text is the sep_ai_common_main_book format filled with the
            // assistant name string.
            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            AppLog.debug("DeepLinkForExpressDetail", "DeepLinkForMain hasOpen = BUTTON_POSITIVE");
                            activateDeepLink(context, origin, mParam, mKey);
                            jumpToExpressDetail(context, origin, authority, mKey, mParam, uri);
                            ((Activity)context).finish();
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                    ResourceUtils.getString(2131234165), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForExpressDetail", "DeepLinkForMain hasOpen = BUTTON_NEGATIVE");
                            ((Activity)context).finish();
                            break;
                    }
                }
            }), String.format(context.getString(R.string.sep_ai_common_main_book),context.getString(R.string.schedule_assistant_name)));
        } else {
            // Both checks passed, so the jump happens without a dialog, without activation and
            // without a widget click report.
            jumpToExpressDetail(context, origin, authority, mKey, mParam, uri);
            ((Activity)context).finish();
        }
        return true;
    }

    /**
     * Does nothing apart from a log line when uri is null or when cpcode, mailno or expressid is
     * missing or empty. The context, authority, mKey and mParam arguments are not read.
     */
    public static void jumpToExpressDetail(final Context context, final String origin,
                                            final String authority, final String mKey, final String mParam, final Uri uri) {
        if (uri == null) {
            return;
        }
        String cpCode = uri.getQueryParameter("cpcode");
        if (TextUtils.isEmpty(cpCode)) {
            AppLog.debug("DeepLinkForExpressDetail","parseDeepLink, jumpToCaptureActivity failed, cpCode is null");
            return;
        }
        String mailNo = uri.getQueryParameter("mailno");
        if (TextUtils.isEmpty(mailNo)) {
            AppLog.debug("DeepLinkForExpressDetail","parseDeepLink, jumpToCaptureActivity failed, mailNo is null");
            return;
        }
        String expressid = uri.getQueryParameter("expressid");
        if (TextUtils.isEmpty(expressid)) {
            AppLog.debug("DeepLinkForExpressDetail","parseDeepLink, jumpToCaptureActivity failed, expressId is null");
            return;
        }

        // mobile, datasource and secretKey are optional, and only a missing parameter is replaced,
        // so the service never receives null for them. For example
        // "?cpcode=A&mailno=B&expressid=C" passes mobile "", datasource "" and secretKey "".
        String mobile = uri.getQueryParameter("mobile");
        if (mobile == null) {
            AppLog.debug("DeepLinkForExpressDetail", "parseDeepLink, mobile is null");
            mobile = "";
        }
        String datasource = uri.getQueryParameter("datasource");
        if (datasource == null) {
            AppLog.debug("DeepLinkForExpressDetail", "parseDeepLink, dataSource is null");
            datasource = "";
        }
        String secretKey = uri.getQueryParameter("secretKey");
        if (secretKey == null) {
            AppLog.debug("DeepLinkForExpressDetail", "parseDeepLink, secretKey is null");
            secretKey = "";
        }

        // A null or empty origin is reported as "deeplink", and any other origin passes through
        // unchanged.
        String enterFrom = origin;
        if (TextUtils.isEmpty(enterFrom)) {
            enterFrom = "deeplink";
        }
        // If the service manager returns no express module service, the jump is skipped without
        // any log line.
        IExpressModuleService iExpressModuleService =
                AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        if (iExpressModuleService != null) {
            iExpressModuleService.jumpToExpressDetail(enterFrom, mailNo, cpCode, datasource, expressid, mobile, secretKey);
        }
    }

}
