/*
 * Gates a deep link to the schedule home screen behind BaseDeepLink's permission and AI-card
 * checks, but an authority of "activate" skips both dialogs and activates and launches at once.
 * Other authorities get the permission dialog or the default dialog. A positive answer activates,
 * launches, reports a widget click and finishes, and a negative answer only finishes. finish is
 * called only when the context really is an Activity. startPolymeric does the launch by filling
 * the context's IGetJumpParam data and passing it to ScheduleAllActivity.launch.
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

public class SchedulePolymericDeepLink extends BaseDeepLink {
    /**
     * 日程主页
     */
    public static boolean checkAndJumpPolymeric (final Context context, final String mKey, final String mParam, final String authority,
                                                 final String origin, final Uri uri){
        // Always returns true. When both checks pass, the launch runs with no activation, no
        // dialog and no click report.
        if (!isAppFeatureEnabled()) {
            // The "activate" authority bypasses the permission dialog, and the same bypass is
            // repeated for the AI-card check below.
            if ("activate".equals(authority)) {
                activateDeepLink(context, mKey, origin, authority);
                startPolymeric(context, mKey, mParam, authority, origin, uri);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } else {
                // This dialog receives mKey as its extra argument, while the other deep-link
                // classes pass origin.
                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                AppLog.debug("DeepLinkForScheduleMain", "DeepLinkForPolymeric hasPermission = BUTTON_POSITIVE");
                                activateDeepLink(context, mKey, origin, authority);
                                // On a positive answer the steps run in this order: activate,
                                // launch, report the click, then finish.
                                jumpToPolymeric(context, mKey, mParam, authority, origin, uri);
                                WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                        ResourceUtils.getString(2131234529), "");
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                AppLog.debug("DeepLinkForScheduleMain", "DeepLinkForPolymeric hasPermission = BUTTON_NEGATIVE");
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                break;
                        }
                    }
                }), mKey);
            }
        } else if (!isAiCardEnabled()){
            if ("activate".equals(authority)) {
                activateDeepLink(context, mKey, origin, authority);
                startPolymeric(context, mKey, mParam, authority, origin, uri);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } else {
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                AppLog.debug("DeepLinkForScheduleMain", "DeepLinkForScheduleMain hasOpen = BUTTON_POSITIVE");
                                activateDeepLink(context, mKey, origin, authority);
                                jumpToPolymeric(context, mKey, mParam, authority, origin, uri);
                                WidgetEventReporter.reportWidgetClick("other", uriToLink(uri),
                                        ResourceUtils.getString(2131234165), "");
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                AppLog.debug("DeepLinkForScheduleMain", "DeepLinkForScheduleMain hasOpen = BUTTON_NEGATIVE");
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                break;
                        }
                    }
                }), String.format(context.getString(R.string.sep_ai_common_main_book), context.getString(R.string.schedule_assistant_name)));
            }
        } else {
            startPolymeric(context, mKey, mParam, authority, origin, uri);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        return true;
    }

    /**
     * Entry point used by the dialog callbacks. It forwards its six arguments positionally to
     * startPolymeric.
     */
    public static void jumpToPolymeric(final Context mContext, final String mKey, final String mParam, final String authority
            , final String origin, final Uri uri) {
        startPolymeric(mContext,mKey,mParam,authority,origin,uri);
    }

    /**
     * Returns without launching when the context does not implement IGetJumpParam. Otherwise it
     * fills the data object the context returns and launches with that object.
     */
    public static void startPolymeric(final Context context, final String origin, final String authority, final String param
            , final String key, final Uri uri) {
        if(!(context instanceof IGetJumpParam)) {
            return;
        }
        MainActivity.NotificationIntentData data = (MainActivity.NotificationIntentData)((IGetJumpParam) context).getJumpParam();
        // A null or empty origin falls back to "deeplink", which then goes through the
        // URI-or-value branch below.
        String tempFrom = origin;
        if (TextUtils.isEmpty(tempFrom)) {
            tempFrom = "deeplink";
        }
        // Mapping: "mirafen" becomes "hb", "core_nt" is kept as is, and anything else becomes the
        // full URI string when a URI exists. Otherwise the value itself is kept.
        if (!TextUtils.isEmpty(tempFrom) && "mirafen".equals(tempFrom)) {
            data.enterFrom = "hb";
        } else if (!TextUtils.isEmpty(tempFrom) && "core_nt".equals(tempFrom)) {
            data.enterFrom = tempFrom;
        } else {
            data.enterFrom = uri != null ? uri.toString() : tempFrom;
        }
        // key and param are copied as given. For example origin "mirafen" with key "k1" and param
        // "p2" yields enterFrom "hb", notificationKey "k1" and pushId "p2".
        data.notificationKey = key;
        data.pushId = param;
        data.isFromDeepLink = true;
        // The checkIn query parameter is read from the URI whenever the entry source contains the
        // checkout-time widget marker, so uri must be non-null whenever that marker is present.
        if(data.enterFrom.contains("v_widgets_select_checkoutTime")) {
            data.mCheckIn = uri.getQueryParameter("checkIn");
        }
        AppLog.debug("DeepLinkForScheduleMain", "mKey = " + data.notificationKey + ",mEnterFrom = " + data.enterFrom + ",mParam = " + data.pushId + ",mIsDeepLink = " + data.isFromDeepLink);
        ScheduleAllActivity.launch(context,data);
    }
}
