/*
 * Handles a deep link to the express feature by checking two base-class gates before forwarding to
 * the express module's agreement screen. handleMainDeepLink takes one of three paths. When the app
 * feature is off it shows a permission dialog. When only the AI card is off it shows a default
 * dialog. Otherwise it jumps at once. Accepting either dialog activates the link, jumps, finishes
 * the hosting Activity and reports the click. jumpToExpressAgreement is the only route into the
 * express module and is public for direct calls.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

public class DeepLinkForAllExpress extends BaseDeepLink {

    /**
     * Returns true on all three paths, before any dialog button is pressed. The context is cast to
     * Activity on every path, so callers must pass an Activity.
     */
    public static boolean handleMainDeepLink(final Context context, final String from, final String caller, final String action, final String pkg,final Uri uri) {
        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug("DeepLinkForAllExpress", "DeepLinkForMain hasPermission = BUTTON_POSITIVE");
                            // Acceptance activates the link with pkg as its identifier before
                            // jumping, then closes the host and records the accept label for this
                            // link.
                            activateDeepLink(context, from, pkg, action);
                            jumpToExpressAgreement(context, from, caller, action, pkg, uri);
                            ((Activity) context).finish();
                            WidgetEventReporter.reportWidgetClick("other",uriToLink(uri),ResourceUtils.getString(R.string.deeplink_card_accept),"");
                            break;
                        // Declining only closes the host; nothing is activated or reported.
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForAllExpress", "DeepLinkForMain hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                        default:
                            break;
                    }
                }
            }), from);
        } else if (!isAiCardEnabled()) {
            // Here the feature is allowed but the AI card is off; the message is built by
            // inserting the feature name into the must-open template.
            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug("DeepLinkForAllExpress", "DeepLinkForMain hasOpen = BUTTON_POSITIVE");
                            activateDeepLink(context, from, pkg, action);
                            jumpToExpressAgreement(context, from, caller, action, pkg, uri);
                            ((Activity) context).finish();
                            WidgetEventReporter.reportWidgetClick("other",uriToLink(uri),ResourceUtils.getString(R.string.deeplink_has_accept),"");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForAllExpress", "DeepLinkForMain hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                        default:
                            break;
                    }
                }
            }), String.format(context.getString(R.string.deeplink_permission_must_open), new Object[]{context.getString(R.string.deeplink_feature_name)}));
        } else {
            // Both checks passed, so the jump happens without asking.
            jumpToExpressAgreement(context, from, caller, action, pkg, uri);
            ((Activity) context).finish();
        }
        return true;
    }

    public static void jumpToExpressAgreement(Context context, String from, String caller, String action, String id, Uri uri) {
        // The entry source falls back to "deeplink" when from is null or empty, and a non-null uri
        // overrides both: from "widget" with a null uri gives "widget", while the same call with
        // any uri gives that uri's full string.
        String portAuthority = TextUtils.isEmpty(from) ? "deeplink" : from;
        if (uri != null) {
            portAuthority = uri.toString();
        }
        // If the service manager has no express module registered, the lookup yields null and the
        // jump is skipped without any log.
        IExpressModuleService expressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        if (expressModuleService != null) {
            expressModuleService.jumpToExpressAgreement(true, portAuthority);
        }
    }
}
