/*
 * Routes a deep link into the main screen through the same two gates as the other handlers: app
 * feature off leads to a permission dialog, AI card off leads to an opening dialog, and with both
 * on the main screen opens directly. Under either gate, the keys "activate" and
 * "activate_scene_sport" skip the dialog and activate at once; the second reports a sport window
 * first. Each opening path activates the link, fills the jump parameters held by the context
 * through launchMain, and finishes the activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.deeplink.IGetJumpParam;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.obrivik.flipObrivik.FlipScheduleActivity;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.util4.XFlipDeviceUtil;

public class MainDeepLinkHandler extends BaseDeepLink {

    /**
     * Returns true on every path. The String uri goes to activation and becomes the notification
     * key; uri1 is only turned into a link for the click reports. Each path casts context to
     * Activity to finish it, so context must be one.
     */
    public static boolean handleDeepLink(final Context context, final String enterFrom, final String action, final String key, String uri, final Uri uri1, final String from){
        if (!isAppFeatureEnabled()){
            // Only these two keys skip the dialog. Any other key, null included, opens nothing
            // until the user accepts.
            if ("activate".equals(key)) {
                activateDeepLink(context, enterFrom, uri, key);
                launchMain(context, enterFrom, action, key, uri, from, uri1);
                ((Activity) context).finish();
            } else if ("activate_scene_sport".equals(key)) {
                // Only the sport key reports a sport window, and the report happens before
                // activation and launch.
                reportSportWindow(context, uri);
                activateDeepLink(context, enterFrom, uri, key);
                launchMain(context, enterFrom, action, key, uri, from, uri1);
                ((Activity) context).finish();
            } else {
                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == -2) {
                            JoviLog.debug("DeepLinkForMain", "DeepLinkForMain hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                        } else if (which == -1) {
                            JoviLog.debug("DeepLinkForMain", "DeepLinkForMain hasPermission = BUTTON_POSITIVE");
                            activateDeepLink(context, enterFrom, uri, key);
                            launchMain(context, enterFrom, action, key, uri, from, uri1);
                            ((Activity) context).finish();
                            // finish() does not end this method, so the click report still runs
                            // after the activity has been asked to close. The label records that
                            // the user agreed to open the assistant.
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri1), ResourceUtils.getString(R.string.agree_open_assistant), "");
                        }
                    }
                }), enterFrom);
            }
        }else if (!isAiCardEnabled()) {
            if ("activate".equals(key)) {
                activateDeepLink(context, enterFrom, uri, key);
                launchMain(context, enterFrom, action, key, uri, from, uri1);
                ((Activity) context).finish();
            } else if ("activate_scene_sport".equals(key)) {
                reportSportWindow(context, uri);
                activateDeepLink(context, enterFrom, uri, key);
                launchMain(context, enterFrom, action, key, uri, from, uri1);
                ((Activity) context).finish();
            } else {
                // Unlike the permission branch, this dialog gets a message built from the app
                // name, and its positive click is reported with a different label.
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == -2) {
                            JoviLog.debug("DeepLinkForMain", "DeepLinkForMain hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                        } else if (which == -1) {
                            JoviLog.debug("DeepLinkForMain", "DeepLinkForMain hasOpen = BUTTON_POSITIVE");
                            activateDeepLink(context, enterFrom, uri, key);
                            launchMain(context, enterFrom, action, key, uri, from, uri1);
                            ((Activity) context).finish();
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri1), ResourceUtils.getString(R.string.widget_open_visual), "");
                        }
                    }
                }), String.format(context.getString(R.string.open_alert_text), context.getString(R.string.app_name)));
            }
        }else {
            // With both the feature and the AI card enabled, nothing is activated: the main screen
            // launches for every key.
            launchMain(context, enterFrom, action, key, uri, from, uri1);
            ((Activity) context).finish();
        }
        return true;
    }

    /**
     * Does nothing unless context implements IGetJumpParam, and its jump param must be a
     * MainActivity.NotificationIntentData. Callers finish the activity either way.
     */
    public static void launchMain(Context context, String enterFrom, String action, String key, String uri, String from, final Uri uri1){
        // The params object belongs to the context and is changed in place, so the fields set
        // below are what the launch receives.
        if (context instanceof IGetJumpParam){
            MainActivity.NotificationIntentData launchParams = (MainActivity.NotificationIntentData) ((IGetJumpParam) context).getJumpParam();
            // Worked cases: enterFrom "" becomes "deeplink"; from "main" forces "deeplink"
            // whatever enterFrom is; from null or "widget" with enterFrom "card" keeps "card".
            if (TextUtils.isEmpty(enterFrom)){
                enterFrom = "deeplink";
            }
            if (TextUtils.isEmpty(from) || !TextUtils.equals(from,"main")){
                launchParams.enterFrom = enterFrom;
            } else {
                launchParams.enterFrom = "deeplink";
            }
            launchParams.isFromDeepLink = true;
            // The key is stored as the notification type and the string uri as the notification
            // key, so the deep-link target travels in those two fields.
            launchParams.notificationType = key;
            launchParams.notificationKey = uri;
            JoviLog.debug("DeepLinkForMain", "mKey = " + launchParams.notificationKey + ",mEnterFrom = " + launchParams.enterFrom + ",mParam = " + launchParams.pushId + ",mIsDeepLink = " + launchParams.isFromDeepLink);
            // Only the SCHEDULE key on a folded flip device goes to the flip schedule screen.
            // Every other case, including SCHEDULE on an unfolded device, uses MainActivity.
            if ("SCHEDULE".equals(key)) {
                if (XFlipDeviceUtil.getInstance().isDeviceFolded()) {
                    FlipScheduleActivity.launch(context, launchParams);
                    JoviLog.debug("DeepLinkForMain", "isFlipOutScreen type: " + key);
                } else {
                    MainActivity.startAndFinish(context, launchParams);
                }
            } else {
                MainActivity.startAndFinish(context, launchParams);
            }
        }
    }
}
