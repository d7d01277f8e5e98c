/*
 * Routes a deep link to the main settings screen behind the base class gates. If the app feature
 * is off, a permission dialog decides. If the AI card is on, the screen opens at once. If the card
 * is off, an opening guide dialog appears only when needShowOpenGuide asks for it for the entry
 * source; otherwise the screen opens directly. All openings go through startMainSettingActivity,
 * which starts the screen and then finishes the caller.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.MainSettingActivity;

import app.deeplink.base.BaseDeepLink;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.pageclick.PageClickHelper;
import app.resource.ResourceUtils;
import app.transit.AppUtils;

public class MainSettingDeepLinkHandler extends BaseDeepLink {

    /**
     * Returns true on every path; dialog outcomes are handled later by the listeners. The lambda
     * passes action before key, the same order activateDeepLink gets in the positive guide branch.
     */
    public static boolean handleDeepLink(final Context context, final String enterFrom, final String str2, final String key, final String action, final Uri uri) {
        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap((dialog, which) -> MainSettingDeepLinkHandler.onPermissionChoice(context, enterFrom, action, key, uri, dialog, which)), enterFrom);
            return true;
        }
        // The AI card check comes before the guide check, so with the card enabled the guide
        // dialog never appears.
        if (isAiCardEnabled()){
            startMainSettingActivity(context, enterFrom, key, uri);
            return true;
        }
        if (AppUtils.needShowOpenGuide(enterFrom)){
            // Resolved once from the entry source before the dialog shows; only the positive click
            // report uses it.
            final String aliveSourceName = PageClickHelper.getAliveSourceName(enterFrom);
            showDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    // -2 is the negative button and -1 the positive one, as the log text shows;
                    // other ids do nothing. The negative branch casts directly, so context must be
                    // an Activity here.
                    if (i == -2) {
                        JoviLog.debug("DeepLinkForMainSetting", "DeepLinkForMainSetting hasOpen = BUTTON_NEGATIVE");
                        ((Activity) context).finish();
                    } else if (i == -1) {
                        // Activation runs before the screen opens, and the click is reported only
                        // after the screen has started.
                        activateDeepLink(context, enterFrom, action, key);
                        JoviLog.debug("DeepLinkForMainSetting", "DeepLinkForMainSetting hasOpen = BUTTON_POSITIVE");
                        MainSettingDeepLinkHandler.openMainSetting(context, enterFrom, key, uri);
                        PageClickHelper.reportClickInfo(aliveSourceName, ResourceUtils.getString(R.string.open_assistant), ResourceUtils.getString(R.string.open_widget_card));
                    }
                }
            }), String.format(context.getString(R.string.may_open_widget_card), context.getString(R.string.app_name)), String.format(context.getString(R.string.open_alert_text), context.getString(R.string.app_name)));
            return true;
        }
        startMainSettingActivity(context, enterFrom, key, uri);
        return true;
    }
 
    public static void openMainSetting(Context context, String str, String str2, Uri uri) {
        startMainSettingActivity(context, str, str2, uri);
    }
 
    private static void finishIfActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
 
    /**
     * The intent carries only the deep-link marker and the entry source as extras. It starts
     * before the caller is finished, and a context that is not an Activity is used to start it but
     * not closed.
     */
    public static void startMainSettingActivity(Context context, String str, String str2, Uri uri) {
        Intent intent = new Intent(context, MainSettingActivity.class);
        intent.putExtra("isFromDeepLink", true);
        intent.putExtra("enter_from", str);
        intent.addFlags(268468224);
        context.startActivity(intent);
        finishIfActivity(context);
        ActivityTransitions.overrideOpenAnimation(context);
    }

    /**
     * Negative closes the caller without opening anything. Positive activates with the entry
     * source, action and key, then opens the settings screen, which also closes the caller.
     */
    private static void onPermissionChoice(Context context, String str, String str2, String str3, Uri uri, DialogInterface dialog, int which) {
        if (which == -2) {
            JoviLog.debug("DeepLinkForMainSetting", "DeepLinkForMainSetting hasPermission = BUTTON_NEGATIVE");
            finishIfActivity(context);
        } else if (which == -1) {
            JoviLog.debug("DeepLinkForMainSetting", "DeepLinkForMainSetting hasPermission = BUTTON_POSITIVE");
            activateDeepLink(context, str, str2, str3);
            startMainSettingActivity(context, str, str3, uri);
        }
    }
}
