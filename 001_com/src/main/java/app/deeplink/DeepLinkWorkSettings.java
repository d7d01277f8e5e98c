/*
 * Handles the work-settings deep link, which opens WorkActivity only when MirafenUtils reports
 * Mirafen as installed. Gating follows the sibling handlers: a permission dialog when
 * isAppFeatureEnabled() is false, a direct launch when both it and isAiCardEnabled() are true, and
 * a default dialog otherwise. Every launch goes through startWorkActivity, which rewrites the
 * entry source, starts WorkActivity in a cleared new task and then finishes the host.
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

import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.ui.WorkActivity;

import veldevia.MirafenUtils;

public class DeepLinkWorkSettings extends BaseDeepLink {
    /**
     * Without Mirafen installed, the link is dropped and the Activity closed before any dialog.
     * Always returns true. The context must be an Activity.
     */
    public static boolean handleWorkSettingsDeepLink(final Context context,final String scheme,final String host, final String path, final String params, final Uri uri) {
        // This check runs before any gating, so a failed check closes the host even when the
        // feature and AI card flags would have launched directly.
        if (!MirafenUtils.isMirafenInstalled(context)) {
            AppLog.debug("DeepLinkForWorkSettings","mirafen is not installed, return");
            ((Activity)context).finish();
            return true;
        }
        if(!isAppFeatureEnabled()) {
            final String enterFrom1 = scheme;
            final String primaryParams = params;
            final String subParams = path;
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE :
                            AppLog.debug("DeepLinkForWorkSettings","DeepLinkForWorkSettings hasPermission = BUTTON_POSITIVE");
                            // The positive branch does not call finish() itself; startWorkActivity
                            // closes the host after launching.
                            activateDeepLink(context, enterFrom1, primaryParams, subParams);
                            jumpToWorkSettings(context, enterFrom1, uri);
                            WidgetEventReporter.reportWidgetClick("other",uriToLink(uri), ResourceUtils.getString(2131234529),"");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            AppLog.debug("DeepLinkForWorkSettings","DeepLinkForWorkSettings hasPermission = BUTTON_NEGATIVE");
                            ((Activity)context).finish();
                        default:
                            break;
                    }
                }
            }),enterFrom1);
        } else {
            if(isAiCardEnabled()) {
                // The direct launch skips activateDeepLink. The host still closes inside
                // startWorkActivity.
                startWorkActivity(context,scheme,uri);
            } else {
                final String enterFrom1 = scheme;
                final String primaryParams = params;
                final String subParams = path;
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE :
                                // Here activation runs before the log line, while the permission
                                // branch logs first. Either way the link is activated before the
                                // launch.
                                activateDeepLink(context, enterFrom1, primaryParams, subParams);
                                AppLog.debug("DeepLinkForWorkSettings","DeepLinkForWorkSettings hasOpen = BUTTON_POSITIVE");
                                jumpToWorkSettings(context, enterFrom1, uri);
                                WidgetEventReporter.reportWidgetClick("other",uriToLink(uri), ResourceUtils.getString(2131234165),"");
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                AppLog.debug("DeepLinkForWorkSettings","DeepLinkForWorkSettings hasOpen = BUTTON_NEGATIVE");
                                ((Activity)context).finish();
                            default:
                                break;
                        }
                    }
                }),String.format(context.getString(2131231846), context.getString(2131230877)));
            }
        }
        return true;
    }

    /**
     * Public entry point that only delegates to startWorkActivity.
     */
    public static void jumpToWorkSettings(Context context,String enterFrom, final Uri uri) {
        startWorkActivity(context, enterFrom, uri);
    }

    /**
     * Starts WorkActivity with fromCard set to false, then closes the host. The context must be an
     * Activity because of the cast at the end.
     */
    private static void startWorkActivity(Context context, String enterFrom, Uri uri) {
        Intent intent = new Intent(context, WorkActivity.class);
        intent.putExtra("fromCard", false);
        if(TextUtils.isEmpty(enterFrom)) {
            enterFrom = "deeplink";
        } else {
            if(null != uri)
                enterFrom = uri.toString();
        }
        intent.putExtra("isFromDeepLink",true);
        intent.putExtra("enter_from", enterFrom);

        // NEW_TASK with CLEAR_TASK starts WorkActivity at the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity)context).finish();
    }
}
