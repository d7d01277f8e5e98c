/*
 * Opens the main settings screen from a deep link or, when the source is the park widget, switches
 * the main switch on instead. Only the app feature check gates it: when the feature is off, a
 * permission dialog routes its result to onHomeSettingsPermissionResult; otherwise
 * openHomeSettings runs directly. After the user accepts the permission, a park widget source goes
 * to the main activity through openMainWithJumpParam rather than to openHomeSettings, so the park
 * widget behaves differently before and after consent.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;
import com.vivo.assistant.deeplink.IGetJumpParam;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.MainSettingActivity;
import com.vivo.assistant.ui.MainActivity;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.resource.ResourceUtils;

public class HomeSettingsDeepLinkHandler extends BaseDeepLink {
    public static boolean handleDeepLink(final Context context, final String from, String enter_to, final String name, final String param, final Uri uri) {
        if (!isAppFeatureEnabled()) {
            DetachableClickListener onClickListener = DetachableClickListener.wrap((dialog, which) -> onHomeSettingsPermissionResult(context, from, param, name, uri, dialog, which));
            showPermissionDialog(context, onClickListener, from);
            return true;
        }
        openHomeSettings(context, from, name, uri);
        return true;
    }

    /**
     * str is the source and str2 the index of the item to highlight. Worked cases: str2 "3" gives
     * high_light 3, while "abc" or null makes parseInt throw, which logs the message and falls
     * back to -1.
     */
    public static void openHomeSettings(Context context, String str, String str2, Uri parse) {
        int i;
        // The park widget only turns the main switch on instead of opening the settings page
        if (TextUtils.equals(str, "parkwidget")) {
            SwitchStateController.turnOnMainSwitch(context, 1, null);
        } else {
            Intent intent = new Intent(context, MainSettingActivity.class);
            intent.putExtra("isFromDeepLink", true);
            try {
                i = Integer.parseInt(str2);
            } catch (Exception e) {
                JoviLog.error("DeepLinkForHomeSettings", "jumpToHomeSettingsActivity index:" + e.getMessage());
                i = -1;
            }
            intent.putExtra("high_light", i);
            intent.putExtra("enter_from", str);
            intent.addFlags(268468224);
            context.startActivity(intent);
        }
        // Both branches end by finishing the host and overriding the open animation, so the park
        // widget path also closes the host screen.
        finishActivity(context);
        ActivityTransitions.overrideOpenAnimation(context);
    }

    private static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Does nothing unless the context implements IGetJumpParam, and the jump param it returns must
     * be a MainActivity.NotificationIntentData for the cast to succeed. enterFrom prefers the full
     * link: with a uri it is uri.toString(), and without one it is from, which defaults to
     * "deeplink" when empty.
     */
    public static void openMainWithJumpParam(Context context, String from, Uri parse) {
        if (context instanceof IGetJumpParam) {
            MainActivity.NotificationIntentData launchParams = (MainActivity.NotificationIntentData) ((IGetJumpParam) context).getJumpParam();
            if (TextUtils.isEmpty(from)) {
                from = "deeplink";
            }
            launchParams.enterFrom = parse == null ? from : parse.toString();
            launchParams.isFromDeepLink = true;
            MainActivity.startAndFinish(context, launchParams);
        }
    }

    /**
     * Only the positive button sends the widget click report, labelled with the set-operation
     * string; the negative button just finishes the host.
     */
    private static void onHomeSettingsPermissionResult(Context context, String from, String param, String name,
                                                       Uri uri, DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                JoviLog.debug("DeepLinkForHomeSettings", "DeepLinkForHomeSettings hasPermission = BUTTON_POSITIVE");
                activateDeepLink(context, from, param, name);
                if (TextUtils.equals(from, "parkwidget")) {
                    openMainWithJumpParam(context, from, uri);
                } else {
                    openHomeSettings(context, from, name, uri);
                }
                String intent = uriToLink(uri);
                WidgetEventReporter.reportWidgetClick(
                        "other",
                        intent,
                        ResourceUtils.getString(R.string.jovi_agreement_operate_set),
                        "");
            }
        } else {
            JoviLog.debug("DeepLinkForHomeSettings", "DeepLinkForHomeSettings hasPermission = BUTTON_NEGATIVE");
            finishActivity(context);
        }
    }
}
