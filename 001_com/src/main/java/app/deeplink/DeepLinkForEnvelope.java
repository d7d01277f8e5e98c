/*
 * Routes a deep link to the envelope screen through the same two-level permission gate as the
 * other deep-link handlers, then through an agreement prompt. handleEnvelopeDeepLink decides
 * whether a dialog is needed. Every accepted or ungated path goes through checkEnvelopeAgreement.
 * When showForcedDialogCheck rejects the "envelope_select" key, it shows a forced agreement dialog
 * whose click stores that key as true. Otherwise it starts EnvelopeActivity and finishes the
 * calling Activity. forwardToEnvelope and jumpToEnvelopeActivity only build and launch the intent.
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
import com.vivo.assistant.ui.EnvelopeActivity;

public class DeepLinkForEnvelope extends BaseDeepLink {

    /**
     * Returns true on every path, before any dialog answer; id is handed to activateDeepLink as
     * the link's identifier.
     */
    public static boolean handleEnvelopeDeepLink(final Context context, final String from, String caller, final String action, final String id,final Uri uri) {
        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug("DeepLinkForEnvelope", "DeepLinkForEnvelope hasPermission = BUTTON_POSITIVE");
                            // Unlike the decline branch, acceptance does not finish the host here;
                            // checkEnvelopeAgreement finishes it after launching or after its own
                            // dialog is clicked.
                            activateDeepLink(context, from, id, action);
                            checkEnvelopeAgreement(context, from,uri);
                            WidgetEventReporter.reportWidgetClick("other",uriToLink(uri),ResourceUtils.getString(R.string.deeplink_card_accept),"");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForEnvelope", "DeepLinkForEnvelope hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                        default:
                            break;
                    }
                }
            }), from);
        } else if (!isAiCardEnabled()) {
            // The AI-card dialog uses an envelope-specific message rather than the generic
            // must-open template the other handlers format.
            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug("DeepLinkForEnvelope", "DeepLinkForEnvelope hasOpen = BUTTON_POSITIVE");
                            activateDeepLink(context, from, id, action);
                            checkEnvelopeAgreement(context, from,uri);
                            WidgetEventReporter.reportWidgetClick("other",uriToLink(uri),ResourceUtils.getString(R.string.deeplink_has_accept),"");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForEnvelope", "DeepLinkForEnvelope hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;
                        default:
                            break;
                    }
                }
            }), context.getString(R.string.envelope_ai_card_not_open));
        } else {
            checkEnvelopeAgreement(context, from,uri);
        }
        return true;
    }

    public static void checkEnvelopeAgreement(final Context context, final String from,final Uri uri) {
        // When the check for "envelope_select" fails, the agreement dialog is shown and this
        // method returns without launching; the launch then happens only from the dialog's click
        // handler.
        if (!showForcedDialogCheck(context, "envelope_select")) {
            String envelopeName = context.getString(R.string.envelope_name);
            // The envelope name fills both placeholders of the hint string.
            showForcedDialog(context, context.getString(R.string.deeplink_envelope_agreement_hint, envelopeName, envelopeName), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The listener ignores which button was pressed: any click stores the
                    // preference, launches the envelope screen and finishes the host.
                    BaseDeepLink.putBooleanPreference(context, "envelope_select", true);
                    forwardToEnvelope(context,from,uri);
                    ((Activity)context).finish();
                }
            });
            return;
        } else {
            jumpToEnvelopeActivity(context, from, uri);
            ((Activity)context).finish();
        }
    }

    public static void forwardToEnvelope(Context context,String from,Uri uri) {
        jumpToEnvelopeActivity(context,from,uri);
    }

    public static void jumpToEnvelopeActivity(Context context, String from, Uri uri) {
        Intent intent = new Intent(context, EnvelopeActivity.class);
        // SINGLE_TOP reuses an EnvelopeActivity already on top of the task, and NEW_TASK lets the
        // launch work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // enter_from is a non-null uri's string, else from, else "deeplink" when from is null or
        // empty.
        String portAuthority = TextUtils.isEmpty(from) ? "deeplink" : from;
        if (uri != null) {
            portAuthority = uri.toString();
        }
        intent.putExtra("isFromDeepLink", true);
        intent.putExtra("enter_from", portAuthority);
        context.startActivity(intent);
    }
}
