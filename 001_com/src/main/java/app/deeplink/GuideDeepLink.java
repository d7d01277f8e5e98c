/*
 * Routes a guide deep link to the main screen, using the same two checks as the other deep links
 * plus special param values. The params "activate" and "activate_scene_sport" skip any dialog and
 * only call activateDeepLink; the second reports the sport window first. Other params get a
 * confirmation dialog, and its positive button activates, opens MainActivity through
 * openMainWithJumpParam and finishes the caller. When the feature is enabled and isAiCardEnabled()
 * is true, the main screen opens directly.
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

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.resource.ResourceUtils;

/**
 * 跳转引导页
 */
public class GuideDeepLink extends BaseDeepLink {

    private static final String TAG = "DeepLinkForGuide";

    /**
     * Returns false in two cases: "show_guide" while the feature is disabled, and the direct open
     * when the AI card check passes. Every other branch returns true, even while a dialog is
     * pending.
     */
    public static boolean handleDeepLink(final Context context, final String from, final String to, final String param, final String pkg, final Uri uri, String fromwhere) {
        if (!isAppFeatureEnabled()) {

            if ("activate".equals(param)) {

                activateDeepLink(context, from, pkg, param);

            } else if ("activate_scene_sport".equals(param)) {
                reportSportWindow(context, pkg);
                activateDeepLink(context, from, pkg, param);

            } else {

                // With the feature disabled, "show_guide" returns before any dialog is built,
                // leaving the caller to handle it.
                if (TextUtils.equals("show_guide", param)) {
                    JoviLog.debug(TAG, "DeepLinkForGuide PARM_SHOW_GUIDE");
                    return false;
                }

                showPermissionDialog(context, DetachableClickListener.wrap((dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug(TAG, "DeepLinkForGuide hasPermission = BUTTON_POSITIVE");
                            activateDeepLink(context, from, pkg, param);
                            openMainWithJumpParam(context, from, to, param, pkg, uri);
                            ((Activity) context).finish();
                            // A non-empty fromwhere reports the click under the from value and
                            // pkg, with no link. Otherwise the click is reported as "other" with
                            // the link form of uri.
                            if (!TextUtils.isEmpty(fromwhere)) {
                                WidgetEventReporter.reportWidgetClick(from, "", ResourceUtils.getString(R.string.to_allow), pkg);
                            } else {
                                WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(R.string.to_allow), "");
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug(TAG, "DeepLinkForGuide hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                    }
                }), from);
            }
        } else {
            // This check comes before the param cases, so with the AI card enabled even "activate"
            // goes straight to the main screen and activateDeepLink is not called.
            if (isAiCardEnabled()) {
                openMainWithJumpParam(context, from, to, param, pkg, uri);
                ((Activity) context).finish();
                return false;
            }

            if ("activate".equals(param)) {

                activateDeepLink(context, from, pkg, param);

            } else if ("activate_scene_sport".equals(param)) {
                reportSportWindow(context, pkg);
                activateDeepLink(context, from, pkg, param);

            } else {

                showDefaultDialog(context, DetachableClickListener.wrap((dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug(TAG, "DeepLinkForGuide hasOpen = BUTTON_POSITIVE");
                            activateDeepLink(context, from, pkg, param);
                            openMainWithJumpParam(context, from, to, param, pkg, uri);
                            ((Activity) context).finish();
                            if (!TextUtils.isEmpty(fromwhere)) {
                                WidgetEventReporter.reportWidgetClick(from, "", ResourceUtils.getString(R.string.jovibrain_open), pkg);
                            } else {
                                WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(R.string.jovibrain_open), "");
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug(TAG, "DeepLinkForGuide hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                    }
                }), String.format(context.getString(R.string.app_feature_close_warning_content_default), context.getString(R.string.card_service)));
            }
        }
        return true;
    }

    public static void openMainWithJumpParam(Context context, String from, String to, String param, String pkg, Uri uri) {
        // Without an IGetJumpParam context nothing is opened, although the callers shown here
        // still finish the activity afterwards.
        if (!(context instanceof IGetJumpParam)) return;

        MainActivity.NotificationIntentData data =
                (MainActivity.NotificationIntentData) ((IGetJumpParam) context).getJumpParam();

        // The entry source prefers the full uri string, then from, then the literal "deeplink".
        // For example, from="" and uri=null gives "deeplink", while any non-null uri wins over
        // from.
        String enterFrom = TextUtils.isEmpty(from) ? "deeplink" : from;
        data.enterFrom = (uri != null) ? uri.toString() : enterFrom;
        data.isFromDeepLink = true;
        MainActivity.startAndFinish(context, data);
    }
}
