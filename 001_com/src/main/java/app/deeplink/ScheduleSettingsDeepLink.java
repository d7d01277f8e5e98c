/*
 * Gates a deep link to the main settings screen behind BaseDeepLink's permission and AI-card
 * checks, showing the permission or default dialog when a check fails. startSettings builds an
 * explicit Intent for MainSettingActivity with deep-link extras, starts it and finishes the
 * calling Activity itself. Because of that, the positive dialog branches and the direct branch
 * make no separate finish call. jumpToSettings is the entry point used by the dialogs and
 * delegates unchanged.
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

public class ScheduleSettingsDeepLink extends BaseDeepLink {
    /**
     * 日程设置
     */
    public static boolean checkAndJumpSettings (final Context context, final String origin, final String param, final String authority,
                                                final String mKey, final Uri uri) {
        // Always returns true. The negative answers finish the context cast to Activity, and so
        // does startSettings, so the context must be an Activity.
        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            AppLog.debug("DeepLinkForScheduleSettings", "DeepLinkForScheduleSettings hasPermission = BUTTON_POSITIVE");
                            // On a positive answer it activates the link and opens settings, which
                            // finishes the Activity, then reports the click with this dialog's
                            // resource string.
                            activateDeepLink(context, origin, mKey, authority);
                            jumpToSettings(context, origin, uri);
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                    ResourceUtils.getString(2131234529), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForScheduleSettings", "DeepLinkForScheduleSettings hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                    }
                }
            }), origin);
        } else if (!isAiCardEnabled()){
            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            activateDeepLink(context, origin, mKey, authority);
                            AppLog.debug("DeepLinkForScheduleSettings", "DeepLinkForScheduleSettings hasOpen = BUTTON_POSITIVE");
                            jumpToSettings(context, origin, uri);
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                    ResourceUtils.getString(2131234165), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForScheduleSettings", "DeepLinkForScheduleSettings hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                    }
                }
            }), String.format(context.getString(R.string.sep_ai_common_main_book), context.getString(R.string.schedule_assistant_name)));
        } else {
            // Both checks passed, so settings open with no activation and no click report.
            startSettings(context, origin, uri);
        }
        return true;
    }

    public static void jumpToSettings(final Context context, final String origin, final Uri uri) {
        startSettings(context,origin,uri);
    }

    public static void startSettings(final Context context, final String origin, final Uri uri) {
        // fromCard is false and isFromDeepLink is true on every launch through this method.
        Intent intent = new Intent(context, MainSettingActivity.class);
        intent.putExtra("fromCard", false);
        // The enter_from value is chosen as follows: a null or empty origin gives "deeplink" even
        // when a URI exists. A non-empty origin with a URI gives the URI string, and a non-empty
        // origin with no URI keeps the origin.
        String enterFrom = origin;
        if (TextUtils.isEmpty(enterFrom)) {
            enterFrom = "deeplink";
        } else if (uri != null) {
            enterFrom = uri.toString();
        }
        intent.putExtra("isFromDeepLink", true);
        intent.putExtra("enter_from", enterFrom);
        // finish() follows startActivity, and the cast requires the context to be an Activity.
        context.startActivity(intent);
        ((Activity)context).finish();
    }
}
