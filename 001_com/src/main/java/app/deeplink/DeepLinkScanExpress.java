/*
 * Handles the scan-express deep link, gating it like the sibling handlers and then opening a
 * capture screen for a parcel named in the URI. When isAppFeatureEnabled() is false, a permission
 * dialog is shown. When it is true and isAiCardEnabled() is also true, the capture jump runs at
 * once. Otherwise a default dialog asks first. jumpToCaptureActivity needs non-empty cpcode and
 * mailno query parameters and picks one of two capture modes by which capture components the
 * device has.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import log.AppLog;
import app.resource.ResourceUtils;

import com.vivo.assistant.ExpressActivityStarter;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import app.express.ExpressTripartiteUtils;

import java.util.ArrayList;

public class DeepLinkScanExpress extends BaseDeepLink {
    /**
     * There is no "activate" path shortcut here: the link goes through a dialog unless both flags
     * are on. Always returns true.
     */
    public static boolean handleScanExpressDeepLink(final Context context, final String scheme, final String host, final String path, final String params, final Uri uri) {
        if(!isAppFeatureEnabled()) {
            final String enterFrom = scheme;
            final String mHost = host;
            final String primaryParams = params;
            final String subParams = path;
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Positive: activate, jump, close, then report. Negative only closes. Any
                        // other button code leaves the host open.
                        case DialogInterface.BUTTON_POSITIVE :
                            AppLog.debug("DeepLinkForScanExpress","DeepLinkForMain hasPermission = BUTTON_POSITIVE");
                            activateDeepLink(context, enterFrom, primaryParams, subParams);
                            jumpToCaptureActivity(context, enterFrom, mHost, subParams, primaryParams, uri);
                            ((Activity)context).finish();
                            WidgetEventReporter.reportWidgetClick("other",uriToLink(uri), ResourceUtils.getString(2131234529),"");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForScanExpress","DeepLinkForMain hasPermission = BUTTON_NEGATIVE");
                            ((Activity)context).finish();
                        default:
                            break;
                    }
                }
            }),enterFrom);
        } else {
            if(isAiCardEnabled()) {
                // This fast path skips activateDeepLink, so the capture screen opens without the
                // link being activated. The host closes afterwards in either case.
                jumpToCaptureActivity(context,scheme,host,path,params,uri);
                ((Activity)context).finish();
            } else {
                final String enterFrom = scheme;
                final String mHost = host;
                final String primaryParams = params;
                final String subParams = path;
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE :
                                AppLog.debug("DeepLinkForScanExpress","DeepLinkForMain hasOpen = BUTTON_POSITIVE");
                                activateDeepLink(context, enterFrom, primaryParams, subParams);
                                jumpToCaptureActivity(context, enterFrom, mHost, subParams, primaryParams, uri);
                                ((Activity)context).finish();
                                WidgetEventReporter.reportWidgetClick("other",uriToLink(uri), ResourceUtils.getString(2131234165),"");
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                AppLog.debug("DeepLinkForScanExpress","DeepLinkForMain hasOpen = BUTTON_NEGATIVE");
                                ((Activity)context).finish();
                            default:
                                break;
                        }
                    }
                }),String.format(context.getString(2131231846), context.getString(2131230877)));
            }

        }
        return true;
    }

    /**
     * 跳转到扫一扫Activity界面
     */
    public static void jumpToCaptureActivity(Context context,String enterFrom,final String scheme,final String host, final String path,final Uri uri) {
        if(null == uri) {
            return;
        }

        // For example, a link ending in ?cpcode=X&mailno=123 passes both checks and sends mailNo
        // "123" and cpCode "X" to the capture screen.
        final String cpCode = uri.getQueryParameter("cpcode");
        if (TextUtils.isEmpty(cpCode)) {
            AppLog.debug("DeepLinkForScanExpress","parseDeepLink, jumpToCaptureActivity failed, cpCode is null");
            return ;
        }

        final String mailNo = uri.getQueryParameter("mailno");
        if (TextUtils.isEmpty(mailNo)) {
            AppLog.debug("DeepLinkForScanExpress", "parseDeepLink, jumpToCaptureActivity failed, mailNo is null");
            return ;
        }

        // Unlike the polymer and work handlers, a non-empty enterFrom is kept as it is, not
        // replaced by the uri string. Only an empty one becomes "deeplink".
        String newEnterFrom;
        if (TextUtils.isEmpty(enterFrom)) {
            newEnterFrom = "deeplink";
        } else {
            newEnterFrom = enterFrom;
        }

        // Holds the single requested scan type for the launcher intent builder.
        ArrayList<String> scanTypes = new ArrayList<>();
        scanTypes.add("scan_code");

        //跳转到visionTouch的扫一扫Activity
        Intent intent = ExpressTripartiteUtils.buildVTouchLauncherIntent(
                "scenes","out_screen",
                "scan_code", scanTypes, null,
                "true",null,
                "false", true);

        // The built launcher intent is used only to check that it resolves; it is never started
        // here. The first branch needs vision support and a resolvable launcher and passes true to
        // startCaptureActivity. The second needs only the base package and passes false.
        if (ExpressTripartiteUtils.isVTouchVisionSupported(context) &&
                ExpressTripartiteUtils.canResolveActivity(context , intent)) {
            // The builder chain adds task-clearing and new-task options before invoke() starts the
            // capture screen.
            ExpressActivityStarter.startCaptureActivity(context, "isFromDeepLinkTrue", newEnterFrom, mailNo, cpCode, true)
                    .clearTask().newTask().invoke();

        } else if (ExpressTripartiteUtils.isVTouchBaseInstalled(context)) {
            ExpressActivityStarter.startCaptureActivity(context, "isFromDeepLinkTrue", newEnterFrom, mailNo, cpCode, false)
                    .clearTask().newTask().invoke();
        } else {
            // If neither component is available, only a log line is written; the user gets no
            // feedback.
            AppLog.debug("DeepLinkForScanExpress",
                    "phones don't support VTouch&VTouchBase ");
        }
    }
}
