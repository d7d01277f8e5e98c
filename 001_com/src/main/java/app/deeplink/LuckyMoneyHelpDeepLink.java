/*
 * Opens LuckyMoneyHelpActivity from a deep link and reports the visit. handleLuckyMoneyLink
 * applies two gates: the permission dialog when the app feature is off, and a confirm dialog
 * carrying the suggest-mine text when only the AI card is off. jumpToLuckyMoneyHelp does not
 * finish the context itself, so each opening path in handleLuckyMoneyLink finishes the activity
 * right after calling it.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import log.AppLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneyDataReportUtil;
import com.vivo.assistant.services.scene.luckymoney.LuckyMoneyHelpActivity;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

public class LuckyMoneyHelpDeepLink extends BaseDeepLink {

    /**
     * Used by both dialog listeners. The from value is not passed on, so the help screen receives
     * only the isFromDeepLink extra.
     */
    public static void openLuckyMoneyHelp(final Context context, final Uri uri) {
        jumpToLuckyMoneyHelp(context, uri);
    }

    public static boolean handleLuckyMoneyLink(final Context context, final String from, final String to, final String param, final String module, final Uri paramUri) {
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            BaseDeepLink.showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // -1 and -2 are the positive and negative buttons named in the log lines.
                        case -1:
                            AppLog.debug("DeepLinkForLuckMoneyHelp", "DeepLinkForLuckMoneyHelp hasPermission = BUTTON_POSITIVE");
                            BaseDeepLink.activateDeepLink(context, from, module, param);
                            // The order is activate, open, finish, then report; finish does not
                            // stop this method, so the report still runs.
                            LuckyMoneyHelpDeepLink.openLuckyMoneyHelp(context, paramUri);
                            ((Activity) context).finish();
                            WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(paramUri), ResourceUtils.getString(R.string.action_authorized), "");
                            return;
                        case -2:
                            AppLog.debug("DeepLinkForLuckMoneyHelp", "DeepLinkForLuckMoneyHelp hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), from);
        } else if (!BaseDeepLink.isAiCardEnabled()) {
            // Second gate: this confirm dialog shows the suggest-mine string instead of the
            // formatted next-step hint.
            BaseDeepLink.showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case -1:
                            AppLog.debug("DeepLinkForLuckMoneyHelp", "DeepLinkForLuckMoneyHelp hasOpen = BUTTON_POSITIVE");
                            BaseDeepLink.activateDeepLink(context, from, module, param);
                            LuckyMoneyHelpDeepLink.openLuckyMoneyHelp(context, paramUri);
                            ((Activity) context).finish();
                            WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(paramUri), ResourceUtils.getString(R.string.action_start_use), "");
                            return;
                        case -2:
                            AppLog.debug("DeepLinkForLuckMoneyHelp", "DeepLinkForLuckMoneyHelp hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), context.getString(R.string.switch_suggest_mine));
        } else {
            // Direct path: there is no dialog, and the activity is finished after the help screen
            // is started.
            jumpToLuckyMoneyHelp(context, paramUri);
            ((Activity) context).finish();
        }
        // Returns true on every path.
        return true;
    }

    public static void jumpToLuckyMoneyHelp(Context context, Uri paramUri) {
        Intent intent = new Intent(context, LuckyMoneyHelpActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("isFromDeepLink", true);
        context.startActivity(intent);
        // The report link falls back to the literal "isFromDeepLink" when no uri is given;
        // otherwise it is the uri's full string. The source argument is that same literal in both
        // cases.
        String link = "isFromDeepLink";
        if (paramUri != null) {
            link = paramUri.toString();
        }
        // The report runs after startActivity, so a launch that throws is not reported.
        LuckyMoneyDataReportUtil.reportLuckyMoneyHelpClick(ResourceUtils.getString(R.string.assistant_set_title_lucky_money_name), "isFromDeepLink", link);
    }
}
