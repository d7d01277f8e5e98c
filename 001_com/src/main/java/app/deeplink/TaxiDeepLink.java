/*
 * Hands a taxi deep link to the taxi module service after two gates, the app feature and the AI
 * card. handleTaxiLink treats parm "activate" under a closed gate as activation only. Otherwise a
 * closed gate shows a dialog whose positive answer activates the link and calls jumpToTaxi. With
 * both gates open, it calls jumpToTaxi and finishes the activity. jumpToTaxi looks up
 * IGalraDexModuleService on each call and forwards four strings to it; the context itself is not
 * passed to the service.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import account.AccountManager2;
import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.deeplink.base.PermissionReportInfo;
import app.deeplink.widget.DeepLinkDispatch;
import log.AppLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.taxi.IGalraDexModuleService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;

/**
 * Extends DeepLinkDispatch but calls the gating helpers through BaseDeepLink directly.
 */
public class TaxiDeepLink extends DeepLinkDispatch {

    private static final String TAG = "DeepLinkForTaxi";

    public static boolean handleTaxiLink(final Context context, final String from, final String to, final String parm, final String module, final Uri paramUri) {
        AppLog.debug(TAG, "jumpToActivity from =" + from + ",to=" + to + ",parm=" + parm);
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            if ("activate".equals(parm)) {
                BaseDeepLink.activateDeepLink(context, from, module, parm);
            } else {
                // The permission report uses the code "sp" and the sport title string, together
                // with the source.
                PermissionReportInfo authReportInfo = new PermissionReportInfo("sp", ResourceUtils.getString(R.string.assistant_set_title_sport_name), from);
                final Uri uri = paramUri;
                BaseDeepLink.showPermissionDialogWithReport(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                AppLog.debug(TAG, "DeepLinkForTaxi hasPermission = BUTTON_POSITIVE");
                                BaseDeepLink.activateDeepLink(context, from, module, parm);
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(uri), ResourceUtils.getString(R.string.action_authorized), "");
                                // Arguments are positional: to, parm and module land in
                                // jumpToTaxi's param, module and type, so any change on either
                                // side must keep this order.
                                TaxiDeepLink.jumpToTaxi(context, from, to, parm, module);
                                // After the taxi jump, reads the openId from the current account
                                // bean and reports the window click with the authorized label.
                                SportDataReportUtil.reportPermissionWindowClick("sp", AccountManager2.getInstance().getAccountBean().getOpenId(), ResourceUtils.getString(R.string.assistant_set_title_sport_name), from, ResourceUtils.getString(R.string.action_authorized));
                                return;
                            case -2:
                                AppLog.debug(TAG, "DeepLinkForTaxi hasPermission = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), from, authReportInfo);
            }
        } else if (!BaseDeepLink.isAiCardEnabled()) {
            if ("activate".equals(parm)) {
                BaseDeepLink.activateDeepLink(context, from, module, parm);
            } else if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
                AppLog.debug(TAG, "DeepLinkForTaxi context state error");
            } else {
                final Uri uri2 = paramUri;
                BaseDeepLink.showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                AppLog.debug(TAG, "DeepLinkForTaxi hasOpen = BUTTON_POSITIVE");
                                BaseDeepLink.activateDeepLink(context, from, module, parm);
                                // Positive answers do not finish the activity; only the negative
                                // buttons and the direct path below do.
                                TaxiDeepLink.jumpToTaxi(context, from, to, parm, module);
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(uri2), ResourceUtils.getString(R.string.action_start_use), "");
                                return;
                            case -2:
                                AppLog.debug(TAG, "DeepLinkForTaxi hasOpen = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), context.getString(R.string.switch_do_next_dialog_service_content));
            }
        } else {
            // With both gates open, the activity is finished after jumpToTaxi returns, whether or
            // not the service was found.
            jumpToTaxi(context, from, to, parm, module);
            ((Activity) context).finish();
        }
        // True on every path, including the activate and context-error branches.
        return true;
    }

    public static void jumpToTaxi(Context context, String from, String param, String module, String type) {
        IGalraDexModuleService taxiService = AppFrameApplication.getInstance().getServiceManager().findService(IGalraDexModuleService.class);
        // A missing service is only logged: the jump is skipped, and no error reaches the caller.
        if (taxiService == null) {
            AppLog.debug(TAG, "jumpToTaxi is null");
        } else {
            taxiService.jumpTaxi(from, param, module, type);
        }
    }
}
