/*
 * Opens the more-settings screen from a deep link, passing parm both as the activation action and
 * as the fragment argument key. handleSceneDeepLink has two paths. When the app feature is off, it
 * activates at once for parm "activate" or otherwise asks through a permission dialog. Otherwise
 * it launches directly, since the AI-card state is only logged. jumpToSceneMoreSettingsActivity
 * builds the intent and finishes the context itself when it is an Activity. Every finish in this
 * class is guarded by an instanceof check, so a plain Context is accepted.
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
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.ui.MoreSettingsActivity;

public class DeepLinkForSceneMoreSettings extends BaseDeepLink {

    /**
     * Returns true on all paths; pkg is the identifier handed to activateDeepLink.
     */
    public static boolean handleSceneDeepLink(final Context context, final String from, final String op, final String parm, final String pkg,final Uri uri) {
        JoviLog.debug("DeepLinkForSceneMoreSettings", "hasPermission = " + isAppFeatureEnabled() + ",hasOpen = " + isAiCardEnabled() + ",parm = " + parm);
        if (!isAppFeatureEnabled()) {
            // A parm of "activate" skips the dialog and activates straight away.
            if ("activate".equals(parm)) {
                activateDeepLink(context, from, pkg, parm);
                jumpToSceneMoreSettingsActivity(context, from, uri,parm);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } else {
                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                JoviLog.debug("DeepLinkForSceneMoreSettings", "DeepLinkForSceneMoreSettings hasPermission = BUTTON_POSITIVE");
                                activateDeepLink(context, from, pkg, parm);
                                // Nothing is finished here because the jump method finishes an
                                // Activity context itself.
                                forwardToSceneMoreSettings(context, from, uri,parm);
                                WidgetEventReporter.reportWidgetClick("other",uriToLink(uri),ResourceUtils.getString(R.string.deeplink_card_accept),"");
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                JoviLog.debug("DeepLinkForSceneMoreSettings", "DeepLinkForSceneMoreSettings hasPermission = BUTTON_NEGATIVE");
                                // Both branches return, so a decline neither activates nor
                                // reports.
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                    return;
                                } else {
                                    return;
                                }

                            default:
                                break;
                        }
                    }
                }), from);
            }
        } else {
            jumpToSceneMoreSettingsActivity(context, from, uri,parm);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        return true;
    }

    public static void forwardToSceneMoreSettings(Context context, String from, Uri uri,String parm) {
        jumpToSceneMoreSettingsActivity(context, from, uri,parm);
    }

    public static void jumpToSceneMoreSettingsActivity(Context context, String from, Uri uri,String parm) {
        Intent intent = new Intent(context, MoreSettingsActivity.class);
        intent.putExtra("fromCard", false);
        String portAuthority = TextUtils.isEmpty(from) ? "deeplink" : from;
        String enterFrom;
        // The source "mirafen" maps to "hb" and takes precedence over uri; otherwise a non-null
        // uri's string is used, then from, then "deeplink". For example, from "mirafen" with any
        // uri gives "hb", and from null with a null uri gives "deeplink".
        if (!TextUtils.isEmpty(portAuthority) && "mirafen".equals(portAuthority)) {
            enterFrom = "hb";
        } else if (uri != null) {
            enterFrom = uri.toString();
        } else {
            enterFrom = portAuthority;
        }
        JoviLog.debug("DeepLinkForSceneMoreSettings", "jumpToSceneMoreSettingsActivity，from = " + enterFrom);
        intent.putExtra("isFromDeepLink", true);
        // parm travels as the fragment arguments key, so the value "activate" also reaches the
        // settings screen.
        intent.putExtra(":settings:fragment_args_key", parm);
        intent.putExtra("enter_from", enterFrom);
        context.startActivity(intent);
        // The host is finished right after the screen starts when the context is an Activity; a
        // plain Context is left as it is.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

    }
}
