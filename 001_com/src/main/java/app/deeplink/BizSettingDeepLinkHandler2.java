/*
 * Routes a deep link to the business settings screen behind two checks from the base class. If the
 * app feature is off, the user must accept a permission dialog, which activates the link and then
 * starts the screen. If the feature is on but the AI card is off, an opening guide dialog appears
 * only when the action calls for one. Every path that reaches the screen goes through
 * startBizSettingActivity, which also finishes the launching activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.BaseBizSettingActivity;

import app.deeplink.base.BaseDeepLink;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.pageclick.PageClickHelper;
import app.resource.ResourceUtils;
import app.transit.AppUtils;

public class BizSettingDeepLinkHandler2 extends BaseDeepLink {

    /**
     * Returns true on every path, whether the screen opened or a dialog is still waiting; the real
     * outcome comes later through the dialog listeners.
     */
    public static boolean handleDeepLink(final Context context, final String action, String str, final String str3, String str4, final Uri uri) {
        if (!isAppFeatureEnabled()) {
            // The lambda passes str4 and then str3, in the order onPermissionChoice forwards them
            // to activation, so both dialog paths activate with the same values.
            showPermissionDialog(context, DetachableClickListener.wrap((dialog, which) -> BizSettingDeepLinkHandler2.onPermissionChoice(context, action, str4, str3, uri, dialog, which)), action);
            return true;
        }
        if (!isAiCardEnabled()) {
            // With the AI card off and no guide needed for this action, the screen opens at once
            // without any dialog.
            if (!AppUtils.needShowOpenGuide(action)) {
                startBizSettingActivity(context, action, str3, uri);
                return true;
            }
            // The source name is resolved once, before the dialog shows, and the click report on
            // the positive button uses it.
            final String aliveSourceName = PageClickHelper.getAliveSourceName(action);
            showDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    // -2 and -1 are the negative and positive buttons, as the log text shows; any
                    // other id does nothing and leaves the activity open. The negative branch
                    // casts directly, so context must be an Activity here.
                    if (which == -2) {
                        JoviLog.debug("DeepLinkForBizSetting", "DeepLinkForBizSetting hasOpen = BUTTON_NEGATIVE");
                        ((Activity) context).finish();
                    } else if (which == -1) {
                        // Activation runs before the screen opens, the same order as in
                        // onPermissionChoice, and the click is reported only after the screen has
                        // started.
                        activateDeepLink(context, action, str4, str3);
                        JoviLog.debug("DeepLinkForBizSetting", "DeepLinkForBizSetting hasOpen = BUTTON_POSITIVE");
                        openBizSetting(context, action, str3, uri);
                        PageClickHelper.reportClickInfo(aliveSourceName, ResourceUtils.getString(R.string.open_assistant), ResourceUtils.getString(R.string.open_widget_card));
                    }
                }
            }), String.format(context.getString(R.string.may_open_widget_card), context.getString(R.string.app_name)), String.format(context.getString(R.string.open_alert_text), context.getString(R.string.app_name)));
            return true;
        }
        startBizSettingActivity(context, action, str3, uri);
        return true;
    }
 
    public static void openBizSetting(Context context, String str, String str2, Uri uri) {
        startBizSettingActivity(context, str, str2, uri);
    }
    /**
     * A context that is not an Activity, such as an application context, is simply left running
     * instead of failing a cast.
     */
    private static void finishIfActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
 
    /**
     * The extras tell the target screen that it came from a deep link, which action it was entered
     * from and which key to show. The intent starts before the caller is finished because the
     * caller's context launches it.
     */
    public static void startBizSettingActivity(Context context, String str, String str2, Uri uri) {
        Intent intent = new Intent(context, BaseBizSettingActivity.class);
        intent.putExtra("isFromDeepLink", true);
        intent.putExtra("enter_from", str);
        intent.putExtra("key", str2);
        intent.addFlags(268468224);
        context.startActivity(intent);
        finishIfActivity(context);
        ActivityTransitions.overrideOpenAnimation(context);
    }

    /**
     * Negative only closes the caller. Positive activates the link with the action, str2 and str3,
     * then opens the settings screen, which also closes the caller.
     */
    private static void onPermissionChoice(Context context, String str, String str2, String str3, Uri uri, DialogInterface dialog, int which) {
        if (which == -2) {
            JoviLog.debug("DeepLinkForBizSetting", "DeepLinkForBizSetting hasPermission = BUTTON_NEGATIVE");
            finishIfActivity(context);
        } else if (which == -1) {
            JoviLog.debug("DeepLinkForBizSetting", "DeepLinkForBizSetting hasPermission = BUTTON_POSITIVE");
            activateDeepLink(context, str, str2, str3);
            startBizSettingActivity(context, str, str3, uri);
        }
    }
}
