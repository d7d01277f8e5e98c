/*
 * Gates a deep link to the full schedule list behind BaseDeepLink's permission and AI-card checks,
 * using the same three-way dialog flow as the other deep-link classes. startScheduleAll does the
 * launch: it fills the jump parameters that the calling context exposes through IGetJumpParam and
 * hands them to ScheduleAllActivity.launch. jumpToScheduleAll is the entry point used by the
 * dialog callbacks and only delegates.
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
import com.vivo.assistant.R;
import com.vivo.assistant.deeplink.IGetJumpParam;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;

public class ScheduleHistoryDeepLink extends BaseDeepLink {

    /**
     * 历史日程
     */
    public static boolean checkAndJumpSchedule (final Context context, final String origin, final String authority, final String mKey,
                                                final String mParam, final Uri uri) {
        // Always returns true, and it casts the context to Activity to finish it, so the context
        // must be an Activity. When both checks pass, startScheduleAll is called directly with no
        // activation and no click report.
        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            AppLog.debug("DeepLinkForScheduleHistory", "DeepLinkForScheduleHistory hasPermission = BUTTON_POSITIVE");
                            // On a positive answer in either dialog it activates the link, opens
                            // the list and finishes the Activity, then reports the click with the
                            // resource string for that dialog.
                            activateDeepLink(context, origin, mParam, mKey);
                            jumpToScheduleAll(context, origin, uri);
                            ((Activity)context).finish();
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                    ResourceUtils.getString(2131234529), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForScheduleHistory", "DeepLinkForScheduleHistory hasPermission = BUTTON_NEGATIVE");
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
                            AppLog.debug("DeepLinkForScheduleHistory", "DeepLinkForScheduleHistory hasOpen = BUTTON_POSITIVE");
                            activateDeepLink(context, origin, mParam, mKey);
                            jumpToScheduleAll(context, origin, uri);
                            ((Activity)context).finish();
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                    ResourceUtils.getString(2131234165), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForScheduleHistory", "DeepLinkForScheduleHistory hasOpen = BUTTON_NEGATIVE");
                            ((Activity)context).finish();
                            break;
                    }
                }
            }), String.format(context.getString(R.string.sep_ai_common_main_book),context.getString(R.string.schedule_assistant_name)));
        } else {
            startScheduleAll(context, origin, uri);
            ((Activity)context).finish();
        }
        return true;
    }

    public static void jumpToScheduleAll(final Context context, final String origin, final Uri uri) {
        startScheduleAll(context,origin,uri);
    }

    public static void startScheduleAll(final Context context, final String origin, final Uri uri) {
        // A context that does not implement IGetJumpParam is ignored and nothing launches. The
        // callers still finish the Activity afterwards.
        if(!(context instanceof IGetJumpParam)) {
            return;
        }
        // The data object comes from the context and is filled in place before being passed to
        // launch.
        MainActivity.NotificationIntentData data = (MainActivity.NotificationIntentData)((IGetJumpParam) context).getJumpParam();
        String tmp = origin;
        if (TextUtils.isEmpty(tmp)) {
            tmp = "deeplink";
        }

        // The enter-from value is set as follows: "hb" is kept, and anything else becomes the full
        // URI string when uri is set. Otherwise it is the origin, or "deeplink" when the origin is
        // empty. For example a null origin with a null uri gives "deeplink".
        if (!TextUtils.isEmpty(tmp) && "hb".equals(tmp)) {
            data.enterFrom = "hb";
        } else {
            data.enterFrom = uri != null ? uri.toString() : tmp;
        }
        // The notification key is always cleared and the deep-link flag is always set. pushId
        // keeps whatever value the context's data already held.
        data.notificationKey = "";
        data.isFromDeepLink = true;
        AppLog.debug("DeepLinkForScheduleHistory", "mKey = " + data.notificationKey + ",mEnterFrom = " + data.enterFrom + ",mParam = " + data.pushId + ",mIsDeepLink = " + data.isFromDeepLink);
        ScheduleAllActivity.launch(context,data);
    }
}
