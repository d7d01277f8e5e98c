/*
 * Opens the atomic-notification settings screen from a deep link, passing on the link's scene
 * query value. handleAtomicSettingsLink checks only whether the app feature is enabled. If it is
 * not, the permission dialog is shown: a positive answer activates the deep link and then calls
 * jumpToAtomicSettings, and a negative answer finishes the calling activity. When the feature is
 * already enabled, it jumps straight away with no dialog.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.deeplink.base.BaseDeepLink;
import log.AppLog;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.AtomicNotificationSettingsActivity;
import com.vivo.assistant.settings.AtomicNotificationSettingsFragment;

public class AtomicNotificationDeepLink extends BaseDeepLink {

    private static final String TAG = "DeepLinkForAtomicNotificationSetting";

    public static void jumpToAtomicSettings(Context context, String fromPackageName, Uri paramUri) {
        try {
            // A null paramUri throws here and lands in the catch below, so nothing is started.
            String scene = paramUri.getQueryParameter(AtomicNotificationSettingsFragment.sceneKey);

            Intent mSettings = new Intent(context, AtomicNotificationSettingsActivity.class);
            mSettings.setPackage("com.vivo.assistant");
            mSettings.putExtra(AtomicNotificationSettingsFragment.sceneKey, scene);
            AppLog.debug(TAG, "parseDeepLink = " + mSettings.getExtras());
            mSettings.addFlags(268468224);
            // The screen is started before the cast on the next line, so a context that is not an
            // Activity still opens it, and the ClassCastException is only logged.
            context.startActivity(mSettings);
            ((Activity) context).finish();
        } catch (Exception e) {
            AppLog.error(TAG, "jumpNavigationActivity Exception:" + e.getMessage());
        }
    }

    public static boolean handleAtomicSettingsLink(final Context context, final String from, final String to, final String parm, final String module, final Uri paramUri) {
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            BaseDeepLink.showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // -1 is the positive button and -2 the negative one, as the log lines state;
                    // any other index is ignored.
                    switch (which) {
                        case -1:
                            AppLog.debug(TAG, "DeepLinkForNavigation hasPermission = BUTTON_POSITIVE");
                            BaseDeepLink.activateDeepLink(context, from, module, parm);
                            AtomicNotificationDeepLink.jumpToAtomicSettings(context, module, paramUri);
                            return;
                        case -2:
                            AppLog.debug(TAG, "DeepLinkForNavigation hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), from);
        } else {
            jumpToAtomicSettings(context, module, paramUri);
        }
        // Returns true on every path, including while the dialog is still waiting for an answer.
        return true;
    }
}
