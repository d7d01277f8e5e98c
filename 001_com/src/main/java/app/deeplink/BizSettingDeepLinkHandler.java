/*
 * Opens the app-suggestion settings screen from a deep link, behind the same two checks as the
 * other handlers. A disabled app feature leads to a permission dialog handled by
 * onBizPermissionResult. A disabled AI card leads to a confirmation dialog built inline, and
 * otherwise startAppSuggestSettings runs straight away. Each path that reaches the screen goes
 * through startAppSuggestSettings, which starts the activity, finishes the host and applies the
 * open transition.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.appsuggest.AppSuggestSettingsActivity;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.resource.ResourceUtils;

public class BizSettingDeepLinkHandler extends BaseDeepLink {

    /**
     * Alias for startAppSuggestSettings with the same argument order: str is the source and str2
     * the key.
     */
    public static void openBizSettings(Context context, String str, String str2, Uri uri) {
        startAppSuggestSettings(context, str, str2, uri);
    }

    /**
     * With a non-Activity context, such as an application context, nothing is finished.
     */
    public static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static boolean handleDeepLink(final Context context, final String from, String enter_to, final String name, final String param, final Uri uri) {
        if (!isAppFeatureEnabled()) {
            DetachableClickListener onClickListener = DetachableClickListener.wrap((dialog, which) -> onBizPermissionResult(context, from, param, name, uri, dialog, which));
            showPermissionDialog(context, onClickListener, from);
        } else if (!isAiCardEnabled()) {
            // Negative finishes the host directly, while positive leaves finishing to
            // startAppSuggestSettings. Other button values fall through and do nothing. Both
            // formatted strings passed after the listener take jovi_agreement_mine as their
            // argument.
            showDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == -2) {
                        JoviLog.debug("DeepLinkForBizSetting", "DeepLinkForBizSetting hasOpen = BUTTON_NEGATIVE");
                        ((Activity) context).finish();
                    } else if (which == -1) {
                        BaseDeepLink.activateDeepLink(context, from, param, name);
                        JoviLog.debug("DeepLinkForBizSetting", "DeepLinkForBizSetting hasOpen = BUTTON_POSITIVE");
                        BizSettingDeepLinkHandler.openBizSettings(context, from, name, uri);
                        String intent = BaseDeepLink.uriToLink(uri);
                        WidgetEventReporter.reportWidgetClick("other", intent, ResourceUtils.getString(2131234165), "");
                    }
                }
            }), String.format(context.getString(2131234520), context.getString(com.vivo.assistant.R.string.jovi_agreement_mine)), String.format(context.getString(com.vivo.assistant.R.string.jovi_kg_dialog_message), context.getString(com.vivo.assistant.R.string.jovi_agreement_mine)));
        } else {
            startAppSuggestSettings(context, from, name, uri);
        }
        return true;
    }

    /**
     * The extras tell the settings screen it came from a deep link, from which source, and which
     * key to use. The host is finished only after the new screen has been requested, and the
     * transition override follows.
     */
    public static void startAppSuggestSettings(Context context, String from, String name, Uri uri) {
        Intent intent = new Intent(context, AppSuggestSettingsActivity.class);
        intent.putExtra("isFromDeepLink", true);
        intent.putExtra("enter_from", from);
        intent.putExtra("key", name);
        intent.setFlags(268468224);
        context.startActivity(intent);

        finishActivity(context);
        ActivityTransitions.overrideOpenAnimation(context);
    }

    /**
     * Negative finishes the host, and positive activates the link and opens the screen. Unlike the
     * inline AI-card dialog, this path sends no widget click report.
     */
    public static void onBizPermissionResult(Context context, String from, String param, String name,
                                             Uri uri, DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                JoviLog.debug("DeepLinkForBizSetting", "DeepLinkForBizSetting hasPermission = BUTTON_POSITIVE");
                BaseDeepLink.activateDeepLink(context, from, param, name);
                startAppSuggestSettings(context, from, name, uri);
            }
        } else {
            JoviLog.debug("DeepLinkForBizSetting", "DeepLinkForBizSetting hasPermission = BUTTON_NEGATIVE");
            finishActivity(context);
        }
    }
}
