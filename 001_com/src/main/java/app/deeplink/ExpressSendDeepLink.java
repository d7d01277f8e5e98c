/*
 * Gates a deep link to the express send screen with the same permission and AI-card checks and the
 * same dialog flow as the other deep-link classes, then starts the send Activity through
 * ExpressActivityStarter. checkAndJumpExpressSend chooses between the permission dialog, the
 * default dialog and a direct jump, and it finishes the calling Activity on every answer.
 * jumpToExpressSend only turns the origin into the entry-source string it hands to the starter.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import log.AppLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.ExpressActivityStarter;
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

public class ExpressSendDeepLink extends BaseDeepLink {

    /**
     * Always returns true. The context is cast to Activity on every path, so it must be an
     * Activity.
     */
    public static boolean checkAndJumpExpressSend(final Context context, final String origin, final String authority, final String mKey,
                                                  final String mParam, final Uri uri) {
        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            AppLog.debug("DeepLinkForExpressSend", "DeepLinkForMain hasPermission = BUTTON_POSITIVE");
                                // On a positive answer it activates the link, starts the send
                                // screen and finishes the Activity, then reports the widget click
                                // with this dialog's resource string.
                                activateDeepLink(context, origin, mParam, mKey);
                                jumpToExpressSend(context, origin, authority, mKey, mParam, uri);
                                ((Activity)context).finish();
                                WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                        ResourceUtils.getString(2131234529), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForExpressSend", "DeepLinkForMain hasPermission = BUTTON_NEGATIVE");
                            ((Activity)context).finish();
                            break;
                    }
                }
            }), origin);
        } else if (!isAiCardEnabled()){
            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            AppLog.debug("DeepLinkForExpressSend", "DeepLinkForMain hasOpen = BUTTON_POSITIVE");
                            activateDeepLink(context, origin, mParam, mKey);
                            jumpToExpressSend(context, origin, authority, mKey, mParam, uri);
                            ((Activity)context).finish();
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                    ResourceUtils.getString(2131234165), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForExpressSend", "DeepLinkForMain hasOpen = BUTTON_NEGATIVE");
                            ((Activity)context).finish();
                            break;
                    }
                }
            }), String.format(context.getString(R.string.sep_ai_common_main_book), context.getString(R.string.schedule_assistant_name)));
        } else {
            // Both checks passed, so no activation and no click report happen on this path.
            jumpToExpressSend(context, origin, authority, mKey, mParam, uri);
            ((Activity)context).finish();
        }
        return true;
    }

    public static void jumpToExpressSend(final Context context, final String origin, final String authority, final String mKey,
                                          final String mParam, final Uri uri) {
        // The entry source is mapped as follows: null or "" becomes "deeplink", "clock" becomes a
        // fixed guide link, and "hb" and "core_nt" stay as they are. Any other value, such as
        // "widget", is replaced by the whole URI string, so uri must be non-null in that case.
        String tempFrom = origin;
        if (TextUtils.isEmpty(tempFrom)) {
            tempFrom = "deeplink";
        } else if(tempFrom.equals("clock")) {
            tempFrom = "assistant://guide.example/guide?from=clock&to=allexpress";
        } else if(!"hb".equals(tempFrom) && !"core_nt".equals(tempFrom)) {
            tempFrom = uri.toString();
        }
        // The starter returned for the send screen is chained through clearTask() and newTask()
        // before invoke(). The authority, mKey and mParam arguments are not used here.
        ExpressActivityStarter.startExpressSendActivity(context, tempFrom).clearTask().newTask().invoke();
    }
}
