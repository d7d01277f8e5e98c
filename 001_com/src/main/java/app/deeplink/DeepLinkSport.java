/*
 * Routes a deep link to the sport operation page. In each of the two feature gates, the "activate"
 * and "activate_scene_sport" parms only activate (the latter reports the sport window first); they
 * neither open the page nor finish the Activity. Any other parm shows a dialog whose positive
 * button activates, opens the page and reports the click. When both gates pass, the page opens at
 * once. startSportOperationPage builds router parameters, passes them to the current sport router,
 * and finishes the context when it is an Activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.vivo.assistant.R;
import com.vivo.assistant.compat.BaseSportModule;
import com.vivo.assistant.compat.SportDelegate;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;

import account.AccountManager2;
import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.deeplink.base.PermissionReportInfo;
import app.log3.JoviLog;
import app.resource.ResourceUtils;

/**
 * <p>deeplink 跳转运动</p>
 */
public class DeepLinkSport extends BaseDeepLink {

    /**
     * Delegates to startSportOperationPage; the positive dialog buttons use this as their entry
     * point.
     */
    public static void openSportPage(Context context, String from, Uri data) {
        startSportOperationPage(context, from, data);
    }

    /**
     * Always returns true, including on the activate-only paths and when the context check below
     * declines to show a dialog.
     */
    public static boolean handleDeepLink(final Context context, final String from, final String to, final String parm, final String strId, final Uri data) {
        JoviLog.debug("DeepLinkForOperationWebview", "jumpToActivity from =" + from + ",to=" + to + ",parm=" + parm);
        if (!isAppFeatureEnabled()) {
            if ("activate".equals(parm)) {
                activateDeepLink(context, from, strId, parm);
            } else if ("activate_scene_sport".equals(parm)) {
                reportSportWindow(context, strId);
                activateDeepLink(context, from, strId, parm);
            } else {
                // The report info (code "sp", the sport label and the source) goes along with the
                // permission dialog so the dialog itself can be reported.
                final PermissionReportInfo reportInfo = new PermissionReportInfo("sp", ResourceUtils.getString(R.string.frequentlyTrip_simple_sport), from);
                showPermissionDialogWithReport(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                JoviLog.debug("DeepLinkForOperationWebview", "DeepLinkForSport hasPermission = BUTTON_POSITIVE");
                                BaseDeepLink.activateDeepLink(context, from, strId, parm);
                                DeepLinkSport.openSportPage(context, from, data);
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(data), ResourceUtils.getString(R.string.continuing), ResourceUtils.getString(R.string.assistant_view_receive_activity));
                                // Only the permission branch reports the window click with the
                                // account's open id; the default-dialog branch below does not.
                                SportDataReportUtil.reportPermissionWindowClick("sp", AccountManager2.getInstance().getAccountBean().getOpenId(), ResourceUtils.getString(R.string.frequentlyTrip_simple_sport), from, ResourceUtils.getString(R.string.continuing));
                                return;
                            case -2:
                                JoviLog.debug("DeepLinkForOperationWebview", "DeepLinkForSport hasPermission = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), from, reportInfo);
            }
        } else if (!isAiCardEnabled()) {
            if ("activate".equals(parm)) {
                activateDeepLink(context, from, strId, parm);
            } else if ("activate_scene_sport".equals(parm)) {
                reportSportWindow(context, strId);
                activateDeepLink(context, from, strId, parm);
            } else if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
                JoviLog.debug("DeepLinkForOperationWebview", "DeepLinkForSport context state error");
            } else {
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                JoviLog.debug("DeepLinkForOperationWebview", "DeepLinkForSport hasOpen = BUTTON_POSITIVE");
                                BaseDeepLink.activateDeepLink(context, from, strId, parm);
                                DeepLinkSport.openSportPage(context, from, data);
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(data), ResourceUtils.getString(R.string.continueenable), ResourceUtils.getString(R.string.assistant_view_receive_activity));
                                return;
                            case -2:
                                JoviLog.debug("DeepLinkForOperationWebview", "DeepLinkForSport hasOpen = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), context.getString(R.string.sport_run_vivoserver));
            }
        } else {
            // Both gates pass, so the page opens directly and its method handles finishing.
            startSportOperationPage(context, from, data);
        }
        return true;
    }

    public static void startSportOperationPage(Context context, String from, Uri data) {
        // The "12" source value and the flag are passed through to the router unchanged.
        BaseSportModule.BaseSportRouter.RouterParams params = new BaseSportModule.BaseSportRouter.RouterParams()
                                        .setFrom("12")
                                        .addFlags(268435456);
        SportDelegate.getInstance().getCurrentSportRouter().startOperationPage(context, params);

        // A context that is not an Activity opens the page without anything being finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
