/*
 * Handles the main deep link by activating it directly, after a dialog, or not at all, depending
 * on isAppFeatureEnabled(), isAiCardEnabled() and the path. The paths "activate" and
 * "activate_scene_sport" activate at once; the latter first reports the sport window with params.
 * Any other path shows showPermissionDialog when the feature is off, or showDefaultDialog when the
 * feature is on but AI cards are off. A positive answer activates, closes the host and reports a
 * widget click. With both flags on, the host is simply closed. The branches cast the context to
 * Activity to close it.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import log.AppLog;
import app.resource.ResourceUtils;

import com.vivo.assistant.services.scene.sport.DetachableClickListener;

public class DeepLinkMain extends BaseDeepLink {
    /**
     * Always returns true. When a dialog is shown, the real work happens in its listener after
     * this method returns. host is not read.
     */
    public static boolean handleMainDeepLink(final Context context,final String scheme,final String host, final String path, final String params, final Uri uri) {
        if(!isAppFeatureEnabled()) {
            // The exact path "activate" skips the dialog even while the feature is disabled. A
            // null path fails equals and reaches the dialog.
            if("activate".equals(path)) {
                activateDeepLink(context, scheme, params, path);
                ((Activity)context).finish();
            } else if("activate_scene_sport".equals(path)) {
                // The sport window is reported with the raw params before activation runs.
                reportSportWindow(context, params);
                activateDeepLink(context, scheme, params, path);
                ((Activity)context).finish();
            } else {
                // Final locals captured by the anonymous listener. params and path keep their
                // roles as primary and sub parameters when passed to activateDeepLink.
                final String enterFrom = scheme;
                final String primaryParams = params;
                final String subParams = path;
                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE :
                                AppLog.debug("DeepLinkForPermission","DeepLinkForMain hasPermission = BUTTON_POSITIVE");
                                activateDeepLink(context, enterFrom, primaryParams, subParams);
                                ((Activity)context).finish();
                                WidgetEventReporter.reportWidgetClick("other",uriToLink(uri), ResourceUtils.getString(2131234529),"");
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                AppLog.debug("DeepLinkForPermission","DeepLinkForMain hasPermission = BUTTON_NEGATIVE");
                                ((Activity)context).finish();
                            default:
                                break;
                        }
                    }
                }),enterFrom);
            }
        } else {
            // With the feature and AI cards both on, nothing is activated and no dialog appears;
            // the host just closes.
            if(isAiCardEnabled()) {
                ((Activity)context).finish();
            } else {
                if("activate".equals(path)) {
                    activateDeepLink(context, scheme, params, path);
                    ((Activity)context).finish();
                } else if("activate_scene_sport".equals(path)) {
                    reportSportWindow(context, params);
                    activateDeepLink(context, scheme, params, path);
                    ((Activity)context).finish();
                } else {
                    final String enterFrom = scheme;
                    final String primaryParams = params;
                    final String subParams = path;
                    // The default dialog's message is built by inserting one string resource into
                    // another resource used as a format string.
                    showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE :
                                    AppLog.debug("DeepLinkForPermission","DeepLinkForPermission hasOpen = BUTTON_POSITIVE");
                                    activateDeepLink(context, enterFrom, primaryParams, subParams);
                                    ((Activity)context).finish();
                                    // The positive answer of the default dialog reports a
                                    // different resource string from the permission dialog, which
                                    // lets the two prompts be told apart in the click report.
                                    WidgetEventReporter.reportWidgetClick("other",uriToLink(uri), ResourceUtils.getString(2131234165),"");
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    AppLog.debug("DeepLinkForPermission","DeepLinkForPermission hasOpen = BUTTON_NEGATIVE");
                                    ((Activity)context).finish();
                                default:
                                    break;
                            }
                        }
                    }), String.format(context.getString(2131231846), context.getString(2131230877)));
                }
            }
        }
        return true;
    }
}
