/*
 * Opens the sport main page from a deep link, or the running session when one is active. The flow
 * matches the cycling and chooser links. Activation-only params never show a dialog. Other params
 * get the permission dialog with report info when the feature is disabled, or the default dialog
 * when the AI card check fails. A passing AI card check opens the page for any param. The default
 * dialog here is shown only when context is an Activity that is not finishing. A positive click
 * activates the link and calls openSportPage.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vivo.assistant.R;
import com.vivo.assistant.compat.BaseSportModule;
import com.vivo.assistant.compat.SportDelegate;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.deeplink.base.PermissionReportInfo;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import account.AccountManager2;

/**
 * 跳转进入运动主界面
 */
public class SportDeepLink extends BaseDeepLink {

    private static final String TAG = "DeepLinkForSport";

    /**
     * Returns true on every path, including the logged context-error branch, where no dialog and
     * no navigation happen.
     */
    public static boolean handleDeepLink(final Context context, final String from, final String to, final String param, final String pkg, final Uri uri) {

        JoviLog.debug(TAG, "jumpToActivity from =" + from + ",to=" + to + ",parm=" + param);
        if (!isAppFeatureEnabled()) {
            if ("activate".equals(param)) {

                activateDeepLink(context, from, pkg, param);

            } else if ("activate_scene_sport".equals(param)) {
                // The scene-sport param reports the sport window before activating; plain
                // "activate" skips the report, and neither shows a dialog.
                reportSportWindow(context, pkg);
                activateDeepLink(context, from, pkg, param);
            } else {

                // The report info carries scene type "sp", the scene label and from. The same
                // values are sent again with the account open id when allow is clicked.
                PermissionReportInfo reportInfo = new PermissionReportInfo("sp", ResourceUtils.getString(R.string.peel_authorize_scene), from);
                showPermissionDialogWithReport(context, DetachableClickListener.wrap((dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug(TAG, "DeepLinkForSport hasPermission = BUTTON_POSITIVE");
                            activateDeepLink(context, from, pkg, param);
                            openSportPage(context, from, uri);
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(R.string.to_allow), "");
                            SportDataReportUtil.reportPermissionWindowClick("sp", AccountManager2.getInstance().getAccountBean().getOpenId(),
                                    ResourceUtils.getString(R.string.peel_authorize_scene), from, ResourceUtils.getString(R.string.to_allow));
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug(TAG, "DeepLinkForSport hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                    }
                }), from, reportInfo);
            }

        } else {
            // With the feature enabled, a passing AI card check opens the page for every param,
            // skipping the activation-only cases.
            if (!isAiCardEnabled()) {
                if ("activate".equals(param)) {

                    activateDeepLink(context, from, pkg, param);

                } else if ("activate_scene_sport".equals(param)) {
                    reportSportWindow(context, pkg);
                    activateDeepLink(context, from, pkg, param);
                } else {
                    // The dialog is shown only for a live Activity. Otherwise the request is only
                    // logged, and the caller is neither navigated nor finished.
                    if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {

                        // The negative button finishes the Activity without activating, and the
                        // message is the plain warning text with no format argument.
                        showDefaultDialog(context, DetachableClickListener.wrap((dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    JoviLog.debug(TAG, "DeepLinkForSport hasOpen = BUTTON_POSITIVE");
                                    activateDeepLink(context, from, pkg, param);
                                    openSportPage(context, from, uri);
                                    WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(R.string.jovibrain_open), "");
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    JoviLog.debug(TAG, "DeepLinkForSport hasOpen = BUTTON_NEGATIVE");
                                    ((Activity) context).finish();
                                    break;
                            }
                        }), context.getString(R.string.app_feature_close_warning_content));

                    } else {
                        JoviLog.debug(TAG, "DeepLinkForSport context state error");
                    }
                }

            } else {
                openSportPage(context, from, uri);
            }
        }
        return true;
    }

    public static void openSportPage(Context context, String from, Uri uri) {
        // A running or paused session takes precedence, opening the sporting page with the cycling
        // flag and source "12" instead of the main page.
        if (SportDelegate.getInstance().isSportingOrPaused()) {
            SportDelegate.getInstance().getCurrentSportRouter().startSportingPage(context, new BaseSportModule.BaseSportRouter.RouterParams()
                    .setSportType(SportDelegate.getInstance().getCyclingFlag())
                    .setSource("12")
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }

        } else {
            // Otherwise the main screen opens on its "main" page with source "12" and NEW_TASK.
            BaseSportModule.BaseSportRouter.RouterParams routerParams = new BaseSportModule.BaseSportRouter.RouterParams()
                    .setSource("12")
                    .setPage("main")
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SportDelegate.getInstance().getCurrentSportRouter().startSportMainPage(context, routerParams);
            // Finishing is skipped for a non-Activity context.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
