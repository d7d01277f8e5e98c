/*
 * Routes a deep link to the express delivery page, gated by two checks from BaseDeepLink. If the
 * app feature is off a permission dialog is shown. If only the AI card is off a confirmation
 * dialog with a formatted message is shown. Otherwise the page opens at once. Both dialogs work
 * the same way: the negative button finishes the host, and the positive one activates the link,
 * opens the page through openAllExpress, finishes and reports the click with a label that tells
 * the two dialogs apart. Every branch casts the context to Activity, so it must be one.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.ExpressActivityStarter;
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.resource.ResourceUtils;

public class AllExpressDeepLinkHandler extends BaseDeepLink {

    /**
     * Always returns true, even while a dialog is still waiting. The result only says the link was
     * claimed; the visible outcome happens later in a click listener.
     */
    public static boolean handleDeepLink(final Context context, final String from, String enter_to, final String name, final String param, final Uri uri) {
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            DetachableClickListener onClickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        JoviLog.debug("DeepLinkForAllExpress", "DeepLinkForMain hasPermission = BUTTON_NEGATIVE");
                        ((Activity) context).finish();
                        return;
                    }
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        JoviLog.debug("DeepLinkForAllExpress", "DeepLinkForMain hasPermission = BUTTON_POSITIVE");
                        activateDeepLink(context, from, param, name);
                        openAllExpress(context, from, enter_to, name, param, uri);
                        ((Activity) context).finish();
                        // The report runs after finish(), which only schedules the activity's end,
                        // so the lines after it still execute.
                        String intent = BaseDeepLink.uriToLink(uri);
                        WidgetEventReporter.reportWidgetClick("other", intent, ResourceUtils.getString(R.string.jovi_agreement_operate_access), "");
                    }
                }
            });
            showPermissionDialog(context, onClickListener, from);
        } else if (!BaseDeepLink.isAiCardEnabled()) {
            DetachableClickListener onClickListener1 = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        JoviLog.debug("DeepLinkForAllExpress", "DeepLinkForMain hasOpen = BUTTON_NEGATIVE");
                        ((Activity) context).finish();
                        return;
                    }
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        JoviLog.debug("DeepLinkForAllExpress", "DeepLinkForMain hasOpen = BUTTON_POSITIVE");
                        activateDeepLink(context, from, param, name);
                        openAllExpress(context, from, enter_to, name, param, uri);
                        ((Activity) context).finish();
                        String intent = BaseDeepLink.uriToLink(uri);
                        WidgetEventReporter.reportWidgetClick("other", intent, ResourceUtils.getString(R.string.red_run_continue), "");
                    }
                }
            });
            // The message resource is a format string whose placeholder is filled with the
            // jovi_agreement_mine text.
            String str = context.getString(R.string.jovi_kg_dialog_message);
            String format = String.format(str, context.getString(R.string.jovi_agreement_mine));
            showDefaultDialog(context, onClickListener1, format);
        } else {
            openAllExpress(context, from, enter_to, name, param, uri);
            ((Activity) context).finish();
        }
        return true;
    }

    public static void openAllExpress(Context context, String from, String enter_to, String name, String param, Uri uri) {
        // Known sources are passed on as they are, any other source is replaced by the full link
        if (TextUtils.isEmpty(from)) {
            from = "deeplink";
        } else if (from.equals("clock")) {
            from = "assistant://vivo.com/guide?from=clock&to=allexpress";
        } else if (!"hb".equals(from) && !"core_nt".equals(from) && !"watch".equals(from)) {
            from = uri.toString();
        }

        // The starter is configured fluently and acts only on invoke(). The deep link name travels
        // as the ai_notification_key extra; enter_to and param are not used here.
        ExpressActivityStarter.startExpressActivity(context, "isFromDeepLinkTrue", from).clearTask().newTask().setExtraData("ai_notification_key", name).invoke();
    }
}
