/*
 * Builds event-parameter maps for a popup's show and click events and for a submit click, and
 * sends each one immediately through FlightReporter with the current time in milliseconds as a
 * string. getUserId prefers the account's open ID and falls back to the "id" entry in default
 * shared preferences, which can be null if absent. The two popup reports put an empty openid when
 * the user is not logged in, and both use the same fixed window and src values.
 */
package app.util2;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.flight.R;

import account.AccountManager2;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import flight6.FlightReporter;

import java.util.HashMap;
import java.util.Map;

public class ReportHelper {
    public static String getUserId() {
        String openId = AccountManager2.getInstance().getOpenId();
        return TextUtils.isEmpty(openId) ? PreferenceManager.getDefaultSharedPreferences(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).getString("id", null) : openId;
    }

    public static void reportPopupClick(String btn) {
        // Each report uses its own event ID; the click report adds btn and jp_to, which the show
        // report does not send.
        Map hashMap = new HashMap(16);
        hashMap.put("cd_ty", "fl");
        if (AccountManager2.getInstance().isLoggedIn()) {
            hashMap.put("openid", getUserId());
        } else {
            hashMap.put("openid", "");
        }
        hashMap.put("window", "航班经停弹窗");
        hashMap.put("src", "飞机出行");
        hashMap.put("jp_to", "");
        hashMap.put("info", "");
        hashMap.put("btn", btn);
        FlightReporter.reportSingleImmediateEvent("00119|053", System.currentTimeMillis() + "", hashMap);
    }

    public static void reportPopupShow() {
        Map hashMap = new HashMap(16);
        hashMap.put("cd_ty", "fl");
        if (AccountManager2.getInstance().isLoggedIn()) {
            hashMap.put("openid", getUserId());
        } else {
            hashMap.put("openid", "");
        }
        hashMap.put("window", "航班经停弹窗");
        hashMap.put("src", "飞机出行");
        hashMap.put("info", "");
        FlightReporter.reportSingleImmediateEvent("00118|053", System.currentTimeMillis() + "", hashMap);
    }

    public static void reportClick(String layer, String cardType, String page, String src) {
        Map hashMap = new HashMap(16);
        hashMap.put("sc_layer", layer);
        hashMap.put("cd_ty", cardType);
        hashMap.put("page", page);
        hashMap.put("click_loc", ResourceUtils.getString(R.string.notranslate_submit));
        hashMap.put("info", "");
        // src is added only when non-empty; otherwise the key is left out of the map entirely
        // rather than sent as an empty value.
        if (!TextUtils.isEmpty(src)) {
            hashMap.put("src", src);
        }
        FlightReporter.reportSingleImmediateEvent("00225|053", System.currentTimeMillis() + "", hashMap);
    }
}
