/*
 * Shows a one-time guide notification after an upgrade, gated by a global setting flag and the
 * status-bar AI card switch. isUpgradeNotificationShown reads the flag, treating a missing or
 * unreadable value as enabled. showUpgradeNotification checks that flag, the card manager and
 * help-guide support before asking HelpGuideSdk to post the notification. When the SDK's callback
 * reports true, the flag is written as 0 through setUpgradeNotificationShown, so later calls stop
 * early.
 */
package suggestion2;

import android.content.Context;
import android.provider.Settings;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.corewidget.R;
import com.vivo.helpguide.HelpGuideSdk;
import com.vivo.tipshelper.callback.CallBack;
import com.vivo.tipshelper.util.common.TipsUtils;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

public class UpgradeNotifier {

    public boolean isUpgradeNotificationShown() {
        // Shown by default when the setting is missing or cannot be read
        boolean z = true;
        try {
            // getInt without a default throws when the key is missing; the catch then leaves z
            // true. Any stored value other than 1, such as 0, disables the notification.
            if (Settings.Global.getInt(SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver(), "com_vivo_suggestion_component_upgrade_show") != 1) {
                z = false;
            }
        } catch (Exception e) {
            JoviLog.error("SuggestionComponentNotification", "getUpgradeNotificationShow error:" + e.getMessage());
        }
        JoviLog.debug("SuggestionComponentNotification", "getUpgradeNotificationShow:" + z);
        return z;
    }

    public void showUpgradeNotification() {
        JoviLog.debug("SuggestionComponentNotification", "handleUpgradeNotification");
        if (!isUpgradeNotificationShown()) {
            JoviLog.debug("SuggestionComponentNotification", "getUpgradeNotificationShow is prohibited!");
            return;
        }
        StatusBarAICardManager statusBarAICardManager = StatusBarAICardManager.getInstance();
        // If the AI card switch is off, nothing is shown and only a log line is written.
        if (statusBarAICardManager.isEnabled()) {
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            String string = context.getString(R.string.suggestion_upgrade_notification_title);
            String string2 = context.getString(R.string.suggestion_upgrade_notification_content);
            // The SDK is initialised before the support check and the show call, both of which
            // rely on it.
            HelpGuideSdk.getInstance().init(context);
            // When help guides are unsupported, the method returns silently and the flag stays
            // set, so the next call tries again.
            if (TipsUtils.tipsHelpGuideSupport(context)) {
                HelpGuideSdk.getInstance().showGuideNotification(context, string, string2, 1, new CallBack<Boolean>() {
                    @Override
                    public void callback(Boolean needToast) {
                        // Only a true result clears the flag; false leaves it set, so the
                        // notification is attempted again later.
                        if (needToast) {
                            UpgradeNotifier.this.setUpgradeNotificationShown(false);
                        } else {
                            JoviLog.debug("SuggestionComponentNotification", "handleUpgradeNotification: HelpGuide request err！");
                        }
                    }
                });
                return;
            }
            return;
        }
        JoviLog.debug("SuggestionComponentNotification", "notify: The function is prohibited!");
    }

    public void setUpgradeNotificationShown(boolean needToShow) {
        JoviLog.debug("SuggestionComponentNotification", "setUpgradeNotificationNeedShow:" + needToShow);
        // Writes 1 or 0, and isUpgradeNotificationShown treats only 1 as enabled.
        Settings.Global.putInt(SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver(), "com_vivo_suggestion_component_upgrade_show", needToShow ? 1 : 0);
    }
}
