/*
 * Opens the flight privacy settings screen from a deep link. startNorsabexPrivacyPage asks the
 * flight context interface to start its privacy activity, applies the opening transition, and
 * finishes the hosting Activity; openPrivacySettings simply delegates to it. handleDeepLink shows
 * the permission or default dialog when either feature gate fails, and otherwise opens the page
 * straight away. Unlike the other deep-link handlers, it has no "activate" shortcut.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.resource.ResourceUtils;

/** 跳转到航旅隐私设置（NorsabexPrivacy）
 */
public class DeepLinkNorsabexPrivacy extends BaseDeepLink {

    public static void openPrivacySettings(final Context context, final String from, final Uri data) {
        startNorsabexPrivacyPage(context, from, data);
    }

    /**
     * The transition override comes after the start call so that it applies to this launch. The
     * Activity is finished here, so every caller that opens the page gets the finish as well.
     */
    public static void startNorsabexPrivacyPage(Context context, String from, Uri data) {
        ContextInterfaceManager.getInstance()
                .getContextInterface(IFlightContextInterface.class)
                .startNorsabexPrivacyActivity(context);
        ActivityTransitions.overrideOpenAnimation(context);

        ((Activity) context).finish();
    }

    /**
     * Always returns true, whether the page opened or a dialog is pending.
     */
    public static boolean handleDeepLink(final Context context, final String from, final String to, final String parm, final String strId, final Uri data) {
        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // A which of -1 activates, opens the page and reports the click. This
                        // branch does not call finish() itself because the page method already
                        // does.
                        case -1:
                            JoviLog.debug("DeepLinkForNorsabexPrivacySettings", "jumpToNorsabexPrivacySettings hasPermission = BUTTON_POSITIVE");
                            BaseDeepLink.activateDeepLink(context, from, strId, parm);
                            DeepLinkNorsabexPrivacy.openPrivacySettings(context, from, data);
                            WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(data), ResourceUtils.getString(R.string.continuing_privacy_set), "");
                            return;
                        // Declining only finishes the hosting Activity.
                        case -2:
                            JoviLog.debug("DeepLinkForNorsabexPrivacySettings", "jumpToNorsabexPrivacySettings hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), from);
        } else if (!isAiCardEnabled()) {
            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Here activation runs before the log line; the result is the same as in
                        // the permission branch.
                        case -1:
                            BaseDeepLink.activateDeepLink(context, from, strId, parm);
                            JoviLog.debug("DeepLinkForNorsabexPrivacySettings", "DeepLinkForNorsabexPrivacySettings hasOpen = BUTTON_POSITIVE");
                            DeepLinkNorsabexPrivacy.openPrivacySettings(context, from, data);
                            WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(data), ResourceUtils.getString(R.string.continueenable), "");
                            return;
                        case -2:
                            JoviLog.debug("DeepLinkForNorsabexPrivacySettings", "DeepLinkForNorsabexPrivacySettings hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), String.format(context.getString(R.string.deeplink_uncontinue), new Object[]{context.getString(R.string.app_common_navigation)}));
        } else {
            // Both gates pass, so the page opens with no dialog.
            startNorsabexPrivacyPage(context, from, data);
        }
        return true;
    }
}
