/*
 * Opens the sport settings page from a deep link, with the same three-way gating and activation
 * shortcuts as the running handler. When the app feature or AI card is off, "activate" and
 * "activate_scene_sport" only activate, the latter reporting a sport window first, and leave the
 * host open. Other names go through a permission dialog or a default dialog whose positive button
 * activates, opens settings and reports the click. When both are on, openSportSettings runs
 * directly and finishes the host if it is an Activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.vivo.assistant.R;
import com.vivo.assistant.compat.BaseSportModule;
import com.vivo.assistant.compat.SportDelegate;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.resource.ResourceUtils;

public class SportSettingDeepLinkHandler extends BaseDeepLink {

    /**
     * Returns true on every path. A pending dialog finishes the host itself only on the negative
     * button; the positive path relies on openSportSettings to do it.
     */
    public static boolean handleDeepLink(final Context context, final String from, String enter_to, final String name, final String param, final Uri uri) {
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            if ("activate".equals(name)) {
                activateDeepLink(context, from, param, name);
            } else if ("activate_scene_sport".equals(name)) {
                reportSportWindow(context, param);
                activateDeepLink(context, from, param, name);
            } else {
                // This permission dialog gets only the source, and its positive handler reports
                // just the widget click.
                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != -2) {
                            if (which == -1) {
                                JoviLog.debug("DeepLinkForSportSetting", "DeepLinkForSportSetting hasPermission = BUTTON_POSITIVE");
                                activateDeepLink(context, from, param, name);
                                openSportSettings(context, from, uri);
                                String intent = uriToLink(uri);
                                WidgetEventReporter.reportWidgetClick("other", intent, ResourceUtils.getString(R.string.jovi_agreement_operate_access), "");
                            }
                        } else {
                            JoviLog.debug("DeepLinkForSportSetting", "DeepLinkForSportSetting hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                        }
                    }
                }), from);
            }
        } else if (!BaseDeepLink.isAiCardEnabled()) {
            if ("activate".equals(name)) {
                activateDeepLink(context, from, param, name);
            } else if ("activate_scene_sport".equals(name)) {
                reportSportWindow(context, param);
                activateDeepLink(context, from, param, name);
            } else {
                // The default dialog uses the same sport message as the running handler; only the
                // log tags and the page opened differ.
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != -2) {
                            if (which == -1) {
                                JoviLog.debug("DeepLinkForSportSetting", "DeepLinkForSportSetting hasOpen = BUTTON_POSITIVE");
                                activateDeepLink(context, from, param, name);
                                openSportSettings(context, from, uri);
                                String intent = uriToLink(uri);
                                WidgetEventReporter.reportWidgetClick("other", intent, ResourceUtils.getString(R.string.red_run_continue), "");
                            }
                        } else {
                            JoviLog.debug("DeepLinkForSportSetting", "DeepLinkForSportSetting hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                        }
                    }
                }), context.getString(R.string.jovi_sport_dialog_message));
            }
        } else {
            openSportSettings(context, from, uri);
        }
        return true;
    }

    public static void openSportSettings(Context context, String from, Uri uri) {
        // Unlike the running page there is no session check: the settings page opens with source
        // "12" and the flag whatever the sport state.
        BaseSportModule.BaseSportRouter.RouterParams params = new BaseSportModule.BaseSportRouter.RouterParams()
                .setFrom("12")
                .addFlags(268435456);
        SportDelegate.getInstance().getCurrentSportRouter().startSportSettingPage(context, params);
        // The instanceof check allows a non-Activity context, in which case no host is finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
