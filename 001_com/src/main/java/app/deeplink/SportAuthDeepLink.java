/*
 * Opens AuthorizationOptionsActivity for the sport authorization step from a deep link, with an
 * "activate" shortcut. handleSportAuthLink checks the app feature and then the AI card. When a
 * gate is closed and parm is "activate", it only activates the deep link: no dialog, no screen, no
 * finish. Otherwise a closed gate shows a dialog, and a positive answer activates the link, opens
 * the options screen and reports the click. openAuthorizationOptions starts the screen without
 * finishing, so the direct path finishes the activity itself.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import account.AccountManager2;
import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.deeplink.base.PermissionReportInfo;
import log.AppLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.R;
import com.vivo.assistant.securitypermiss.AuthorizationOptionsActivity;
import com.vivo.assistant.securitypermiss.PermissionStepConfig;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;

public class SportAuthDeepLink extends BaseDeepLink {

    private static final String TAG = "DeepLinkForSportAuthorization";

    /**
     * Logs from, to and parm on entry. Returns true on every path, including the activate and
     * context-error branches.
     */
    public static boolean handleSportAuthLink(final Context context, final String from, final String to, final String parm, final String module, Uri paramUri) {
        AppLog.debug(TAG, "jumpToActivity from =" + from + ",to=" + to + ",parm=" + parm);
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            if ("activate".equals(parm)) {
                BaseDeepLink.activateDeepLink(context, from, module, parm);
            } else {
                // The report info carries the code "sp", the sport title and the source, and is
                // handed to the dialog together with from.
                PermissionReportInfo authReportInfo = new PermissionReportInfo("sp", ResourceUtils.getString(R.string.assistant_set_title_sport_name), from);
                final Uri uri = paramUri;
                BaseDeepLink.showPermissionDialogWithReport(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                AppLog.debug(TAG, "DeepLinkForSport hasPermission = BUTTON_POSITIVE");
                                BaseDeepLink.activateDeepLink(context, from, module, parm);
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(uri), ResourceUtils.getString(R.string.action_authorized), "");
                                SportAuthDeepLink.openAuthorizationOptions(context);
                                // Reads the openId from the current account bean, then reports the
                                // window click with the sport title, the source and the authorized
                                // label.
                                SportDataReportUtil.reportPermissionWindowClick("sp", AccountManager2.getInstance().getAccountBean().getOpenId(), ResourceUtils.getString(R.string.assistant_set_title_sport_name), from, ResourceUtils.getString(R.string.action_authorized));
                                return;
                            case -2:
                                AppLog.debug(TAG, "DeepLinkForSport hasPermission = BUTTON_NEGATIVE");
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
                AppLog.debug(TAG, "DeepLinkForSport context state error");
            } else {
                final Uri uri2 = paramUri;
                // This dialog is given only the service-content string.
                BaseDeepLink.showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                AppLog.debug(TAG, "DeepLinkForSport hasOpen = BUTTON_POSITIVE");
                                BaseDeepLink.activateDeepLink(context, from, module, parm);
                                SportAuthDeepLink.openAuthorizationOptions(context);
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(uri2), ResourceUtils.getString(R.string.action_start_use), "");
                                return;
                            case -2:
                                AppLog.debug(TAG, "DeepLinkForSport hasOpen = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), context.getString(R.string.switch_do_next_dialog_service_content));
            }
        } else {
            // With both gates open, the screen opens and the activity finishes at once, even when
            // parm is "activate".
            openAuthorizationOptions(context);
            ((Activity) context).finish();
        }
        return true;
    }

    public static void openAuthorizationOptions(Context context) {
        Intent intent = new Intent(context, AuthorizationOptionsActivity.class);
        // The permission key is read from the static PermissionStepConfig.stepKey at launch time.
        intent.putExtra("extra_permission_key", PermissionStepConfig.stepKey);
        intent.addFlags(805306368);
        // Does not finish the context, so the dialog's positive paths leave the calling activity
        // open after this start.
        context.startActivity(intent);
    }
}
