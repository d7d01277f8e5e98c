/*
 * Reports widget clicks through DataReporter's gated immediate path and keeps a one-time report
 * flag in default preferences. reportWidgetButton picks a button label from the permission state
 * and then delegates to reportWidgetClick, which builds the map.
 */
package app.agreement;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import java.util.HashMap;

import app.auth.UiAuthUtils;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

public class WidgetEventReporter {

    /**
     * When the guide is agreed, the label starts as R.string.operation_author_btn_after, otherwise
     * as empty. A disabled AI card switch then overrides either choice with the open-switch
     * resource.
     */
    public static void reportWidgetButton(String src, String from, String to) {
        Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        String btn = UiAuthUtils.isGuideAgreed(mContext) ? ResourceUtils.getString(R.string.operation_author_btn_after) : "";
        if (!StatusBarAICardManager.getInstance().isEnabled()) {
            btn = ResourceUtils.getString(R.string.notranslate_open_switch);
        }
        reportWidgetClick(src, from, btn, to);
    }

    /**
     * Keys follow argument position: src goes under "pos", from under "src", window under "btn"
     * and openId under "info".
     */
    public static void reportWidgetClick(String src, String from, String window, String openId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pos", src);
        params.put("src", from);
        params.put("btn", window);
        params.put("info", openId);
        DataReporter.singleImmediateEvent("", String.valueOf(System.currentTimeMillis()), null, params);
    }

    // Sets the one-time report flag once the device check passes.
    public static void reportStatusOnce(Context context) {
        // The stored value defaults to false and is cast to Boolean before unboxing.
        boolean dataReportStatus = ((Boolean) GenericPrefs.getDefaultPref(context, "sg_report_00108", false)).booleanValue();
        // Only the flag is written here and no event is posted. Once the flag is true, later calls
        // leave it unchanged.
        if (UiAuthUtils.isDeviceProvisioned(context) && !dataReportStatus) {
            GenericPrefs.putDefaultPref(context, "sg_report_00108", true);
        }
    }
}
