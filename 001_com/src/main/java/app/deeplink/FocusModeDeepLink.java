/*
 * Handles a deep link into the focus-mode share flow using two checks inherited from BaseDeepLink.
 * If isAppFeatureEnabled() is false, handleDeepLink shows the permission dialog. If it is true but
 * isAiCardEnabled() is false, it shows the default dialog instead. If both pass, it shares at
 * once. In either dialog, the positive button calls activateDeepLink and then performShare, which
 * goes to shareToWeChat, and the negative button only finishes. The context is cast to Activity
 * and finished on each button and after sharing, so callers must pass an Activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.vcorentbus.IFocusmodeService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.resource.ResourceUtils;

/**
 * 专注模式跳转处理
 */
public class FocusModeDeepLink extends BaseDeepLink {

    private static final String TAG = "DeepLinkForFocusMode";

    /**
     * Returns true on every branch, including while a dialog is still waiting for a click. The
     * share itself runs later in the listener, or immediately when both checks pass.
     */
    public static boolean handleDeepLink(final Context context, final String from, final String to, final String param, final String pkg, final Uri uri) {

        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap((dialog, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        JoviLog.debug(TAG, "DeepLinkForFocusMode hasPermission = BUTTON_POSITIVE");
                        activateDeepLink(context, from, pkg, param);
                        performShare(context, from, uri);
                        // The click is reported with type "other", the link form of uri and the
                        // allow-button label, after sharing has already finished the activity.
                        WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(R.string.to_allow), "");
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        JoviLog.debug(TAG, "DeepLinkForFocusMode hasPermission = BUTTON_NEGATIVE");
                        ((Activity) context).finish();
                        break;
                }
            }), from);
        } else {
            if (!isAiCardEnabled()) {
                // The default dialog's message fills the format placeholder of the default warning
                // text with the card service name.
                showDefaultDialog(context, DetachableClickListener.wrap((dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            activateDeepLink(context, from, pkg, param);
                            JoviLog.debug(TAG, "DeepLinkForFocusMode hasOpen = BUTTON_POSITIVE");
                            performShare(context, from, uri);
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(R.string.jovibrain_open), "");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug(TAG, "DeepLinkForFocusMode hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                    }
                }), String.format(context.getString(R.string.app_feature_close_warning_content_default), context.getString(R.string.card_service)));
            } else {
                shareToWeChat(context, from, uri);
            }
        }
        return true;
    }

    public static void performShare(Context context, String from, Uri uri) {
        shareToWeChat(context, from, uri);
    }

    public static void shareToWeChat(Context context, String from, Uri uri) {
        // The service is looked up from the application's service manager on each call. If none is
        // registered the share is skipped, but the activity is still finished.
        IFocusmodeService focusService = AppFrameApplication.getInstance().getServiceManager().findService(IFocusmodeService.class);
        if (focusService != null) {
            focusService.shareToWeChatState();
        }
        ((Activity) context).finish();
    }
}
