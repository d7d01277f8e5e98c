/*
 * Opens the sport running experience from a deep link, or in activation mode only activates it.
 * With the app feature or AI card disabled, the names "activate" and "activate_scene_sport"
 * activate without any dialog, opening or finishing, and the latter reports a sport window first.
 * Any other name shows a permission dialog carrying report info, or a default dialog with the
 * sport message. With both enabled, openSportPage runs at once: it resumes a running or paused
 * session, otherwise opens the sport main page on its running tab, and then finishes an Activity
 * host.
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

public class RunningDeepLinkHandler extends BaseDeepLink {

    /**
     * Always returns true, including when a dialog is left waiting for the user.
     */
    public static boolean handleDeepLink(final Context context, final String from, String enter_to, final String name, final String param, final Uri uri) {
        JoviLog.debug("DeepLinkForSportRunning", "parseDeepLink,uri:2");
        if (!isAppFeatureEnabled()) {
            if ("activate".equals(name)) {
                activateDeepLink(context, from, param, name);
            } else if ("activate_scene_sport".equals(name)) {
                reportSportWindow(context, param);
                activateDeepLink(context, from, param, name);
            } else {
                // The report info holds the "sp" code, the running title and the source, the same
                // values the positive button passes to reportPermissionWindowClick below.
                PermissionReportInfo reportInfo = new PermissionReportInfo(
                        "sp",
                        ResourceUtils.getString(R.string.red_run),
                        from
                );
                showPermissionDialogWithReport(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // -1 is the branch logged as BUTTON_POSITIVE and -2 the one logged as
                        // BUTTON_NEGATIVE; any other value does nothing.
                        if (which != -2) {
                            if (which == -1) {
                                JoviLog.debug("DeepLinkForSportRunning", "DeepLinkForSportRunning hasPermission = BUTTON_POSITIVE");
                                activateDeepLink(context, from, param, name);
                                openSportPage(context, from, uri);
                                String intent = uriToLink(uri);
                                WidgetEventReporter.reportWidgetClick(
                                        "other",
                                        intent,
                                        ResourceUtils.getString(R.string.jovi_agreement_operate_access),
                                        "");
                                // The account bean is read from AccountManager2 at click time to
                                // supply the open id for this second report.
                                SportDataReportUtil.reportPermissionWindowClick("sp", AccountManager2.getInstance().getAccountBean().getOpenId(), ResourceUtils.getString(R.string.red_run), from, ResourceUtils.getString(R.string.jovi_agreement_operate_access));
                            }
                        } else {
                            JoviLog.debug("DeepLinkForSportRunning", "DeepLinkForSportRunning hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                        }
                    }
                }), from, reportInfo);
            }
        } else if (!isAiCardEnabled()) {
            if ("activate".equals(name)) {
                activateDeepLink(context, from, param, name);
            } else if ("activate_scene_sport".equals(name)) {
                reportSportWindow(context, param);
                activateDeepLink(context, from, param, name);
            } else {
                // Unlike the permission dialog, a positive click here sends only the widget click
                // report, labelled with the continue string.
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != -2) {
                            if (which == -1) {
                                JoviLog.debug("DeepLinkForSportRunning", "DeepLinkForSportRunning hasOpen = BUTTON_POSITIVE");
                                activateDeepLink(context, from, param, name);
                                openSportPage(context, from, uri);
                                String intent = uriToLink(uri);
                                WidgetEventReporter.reportWidgetClick("other", intent, ResourceUtils.getString(R.string.red_run_continue), "");
                            }
                        } else {
                            JoviLog.debug("DeepLinkForSportRunning", "DeepLinkForSportRunning hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                        }
                    }
                }), context.getString(R.string.jovi_sport_dialog_message));
            }
        } else {
            JoviLog.debug("DeepLinkForSportRunning", "parseDeepLink,uri:3");
            openSportPage(context, from, uri);
        }
        return true;
    }

    public static void openSportPage(Context context, String from, Uri uri) {
        // A running or paused session goes straight back to its sporting page
        if (SportDelegate.getInstance().isSportingOrPaused()) {
            SportDelegate.getInstance().getCurrentSportRouter().startSportingPage(context, new BaseSportModule.BaseSportRouter.RouterParams()
                    .setSportType(SportDelegate.getInstance().getCyclingFlag())
                    .setFrom("12")
                    .addFlags(268435456));
            // The early return keeps the main page from being started on top of the resumed
            // session.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }
        // For a fresh start the router gets the same source "12" and flag as the resume path, plus
        // the running tab to select.
        BaseSportModule.BaseSportRouter.RouterParams params = new BaseSportModule.BaseSportRouter.RouterParams()
                .setFrom("12")
                .setTabIndex("running")
                .addFlags(268435456);
        SportDelegate.getInstance().getCurrentSportRouter().startSportMainPage(context, params);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
