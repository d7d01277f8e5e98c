/*
 * Sends an authorization-management deep link through two gates before opening its target.
 * handleAuthorizationLink first checks the app feature; if it is off, it shows the permission
 * dialog, whose answer is handled by onBizSettingConfirm. If the feature is on but the AI card is
 * off, it shows a confirm dialog whose title and message are both formatted with the agreement
 * footer string. With both on, it jumps directly. jumpToAuthorizationManagement either starts the
 * account-linked flow for widget callers or opens AuthorizationManagementActivity, and it finishes
 * an Activity context afterwards.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import account.AccountManager2;
import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.ActivityTransitions;
import log.AppLog;
import app.resource.ResourceUtils;
import thread.MainThreadRunner;
import app.transit.TongChengAuthHelper;
import com.vivo.assistant.R;
import com.vivo.assistant.securitypermiss.AuthorizationManagementActivity;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

public class AuthorizationManagementDeepLink extends BaseDeepLink {

    public static void openAuthorizationManagement(Context context, String from, String to, String parm, Uri paramUri) {
        jumpToAuthorizationManagement(context, from, to, parm, paramUri);
    }

    /**
     * Finishes only when the context is an Activity, so callers can pass any Context without a
     * cast failing.
     */
    private static void finishIfActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static boolean handleAuthorizationLink(final Context context, final String from, final String to, final String parm, final String module, final Uri uri) {
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            // The lambda only forwards the button index; all branching for this dialog lives in
            // onBizSettingConfirm.
            BaseDeepLink.showPermissionDialog(context, DetachableClickListener.wrap((dialog,  which) -> {
                onBizSettingConfirm(context, from, module, parm, to, uri, dialog, which);
            }), from);
        } else if (!BaseDeepLink.isAiCardEnabled()) {
            BaseDeepLink.showDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case -1:
                            // The deep link is activated before the screen is opened, and then the
                            // click is reported with the start-use label.
                            BaseDeepLink.activateDeepLink(context, from, module, parm);
                            AppLog.debug("DeepLinkForAuthorizationManagement", "DeepLinkForBizSetting hasOpen = BUTTON_POSITIVE");
                            AuthorizationManagementDeepLink.openAuthorizationManagement(context, from, to, parm, uri);
                            WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(uri), ResourceUtils.getString(R.string.action_start_use), "");
                            return;
                        // Unlike the permission path, this negative button casts directly, so the
                        // context must be an Activity here.
                        case -2:
                            AppLog.debug("DeepLinkForAuthorizationManagement", "DeepLinkForBizSetting hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), String.format(context.getString(R.string.switch_do_next_confirm_title), new Object[]{context.getString(R.string.agreement_footer)}), String.format(context.getString(R.string.switch_do_next_hint), new Object[]{context.getString(R.string.agreement_footer)}));
        } else {
            jumpToAuthorizationManagement(context, from, to, parm, uri);
        }
        // Always true, whether the screen opened or a dialog is still waiting for an answer.
        return true;
    }

    public static void jumpToAuthorizationManagement(Context context, final String from, String to, String parm, Uri paramUri) {
        try {
            Intent intent;
            // TextUtils.equals accepts null, so a null from takes the else branch and opens
            // AuthorizationManagementActivity.
            if (TextUtils.equals(from, "widget")) {
                // Logged-in widget callers go to the auth helper's jump; otherwise the account
                // login is queued through MainThreadRunner.post instead of being run inline.
                if (AccountManager2.getInstance().isLoggedIn()) {
                    TongChengAuthHelper.jumpToTongCheng(context);
                } else {
                    MainThreadRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.debug("DeepLinkForAuthorizationManagement", "onClickTongCheng,tongcheng jump to login activity");
                            AccountManager2.getInstance().loginVivoAccount();
                        }
                    });
                }
            } else {
                intent = new Intent(context, AuthorizationManagementActivity.class);
                intent.putExtra("isFromDeepLink", true);
                intent.putExtra("enter_from", from);
                context.startActivity(intent);
                ActivityTransitions.overrideOpenAnimation(context);
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("DeepLinkForAuthorizationManagement", "jumpToAuthorizationManagementActivity error : ", e);
        } finally {
            // Runs on every outcome, including a thrown exception or a queued login, so an
            // Activity context is finished after each call.
            finishIfActivity(context);
        }
    }

    public static void onBizSettingConfirm(Context context, String from, String module, String parm, String to, Uri paramUri, DialogInterface dialog, int which) {
        // Activation runs before the jump. The negative button finishes through the guarded
        // helper, and any other button index is ignored.
        switch (which) {
            case -1:
                AppLog.debug("DeepLinkForAuthorizationManagement", "DeepLinkForBizSetting hasPermission = BUTTON_POSITIVE");
                BaseDeepLink.activateDeepLink(context, from, module, parm);
                jumpToAuthorizationManagement(context, from, to, parm, paramUri);
                return;
            case -2:
                AppLog.debug("DeepLinkForAuthorizationManagement", "DeepLinkForBizSetting hasPermission = BUTTON_NEGATIVE");
                finishIfActivity(context);
                return;
            default:
                return;
        }
    }
}
