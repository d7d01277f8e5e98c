/*
 * Opens MainSettingActivity from a suggestion deep link. handleJoviSuggestionLink shows the
 * permission dialog when the app feature is off, shows a default confirm dialog when only the AI
 * card is off, and otherwise jumps directly. Each positive answer activates the link, opens the
 * screen and reports the widget click; each negative answer finishes the calling activity.
 * openJoviSuggestion simply calls jumpToMainSettings, which starts the screen and then finishes
 * the context.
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
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.MainSettingActivity;

public class JoviSuggestionDeepLink extends BaseDeepLink {
    private static final String TAG = "DeepLinkForJoviSuggestion";

    public static void openJoviSuggestion(final Context context, final String from, final Uri uri) {
        jumpToMainSettings(context, from, uri);
    }

    public static boolean handleJoviSuggestionLink(final Context context, final String from, final String to, final String param, final String module, final Uri paramUri) {
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            BaseDeepLink.showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button casts the context to Activity, so callers must pass an
                    // Activity.
                    switch (which) {
                        case -1:
                            AppLog.debug(TAG, "DeepLinkForJoviSuggestion hasPermission = BUTTON_POSITIVE");
                            BaseDeepLink.activateDeepLink(context, from, module, param);
                            JoviSuggestionDeepLink.openJoviSuggestion(context, from, paramUri);
                            // The permission path reports the authorized label, while the AI-card
                            // path below reports the start-use label.
                            WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(paramUri), ResourceUtils.getString(R.string.action_authorized), "");
                            return;
                        case -2:
                            AppLog.debug(TAG, "DeepLinkForJoviSuggestion hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), from);
        } else if (!BaseDeepLink.isAiCardEnabled()) {
            BaseDeepLink.showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case -1:
                            BaseDeepLink.activateDeepLink(context, from, module, param);
                            AppLog.debug(TAG, "DeepLinkForJoviSuggestion hasOpen = BUTTON_POSITIVE");
                            JoviSuggestionDeepLink.openJoviSuggestion(context, from, paramUri);
                            WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(paramUri), ResourceUtils.getString(R.string.action_start_use), "");
                            return;
                        case -2:
                            AppLog.debug(TAG, "DeepLinkForJoviSuggestion hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), String.format(context.getString(R.string.switch_do_next_hint), new Object[]{context.getString(R.string.agreement_footer)}));
        } else {
            jumpToMainSettings(context, from, paramUri);
        }
        // Returns true on all three paths, even while a dialog is still showing.
        return true;
    }

    public static void jumpToMainSettings(Context context, String from, Uri paramUri) {
        Intent intentMainSettings = new Intent(context, MainSettingActivity.class);
        intentMainSettings.putExtra("fromCard", false);
        // Source tag rules: an empty from becomes "deeplink" and the uri is ignored. A non-empty
        // from is replaced by the uri string when a uri is present, and kept as it is when the uri
        // is null. For example, from "widget" with no uri stays "widget".
        if (TextUtils.isEmpty(from)) {
            from = "deeplink";
        } else if (paramUri != null) {
            from = paramUri.toString();
        }
        intentMainSettings.putExtra("isFromDeepLink", true);
        intentMainSettings.putExtra("enter_from", from);
        intentMainSettings.addFlags(268468224);
        // The screen is started before the context is finished. Because the cast below is not
        // caught, a non-Activity context starts the screen and then throws ClassCastException to
        // the caller.
        context.startActivity(intentMainSettings);
        ((Activity) context).finish();
    }
}
