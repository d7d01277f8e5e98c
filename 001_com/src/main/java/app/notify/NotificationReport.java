/*
 * Builds flat string maps that describe notification clicks and exposures and hands them to
 * analytics reporters. Auth clicks go to AnalyticsTracker under id 2. The other methods send
 * immediate events under 00043|053, using the current millisecond time as a string. sc_layer is
 * derived from a card source through CardTypeMapper as sceneType/sceneSource. Later puts on the
 * same key replace earlier ones, and several methods depend on this to override default values.
 */
package app.notify;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import log.AppLog;
import app.resource.ResourceUtils;
import app.train.card.AnalyticsTracker;

public class NotificationReport {

    /**
     * Logs and returns without reporting when either cardType or createType is null or empty;
     * click_status is always 8.
     */
    public static void reportAuthNotificationClick(Context context, String cardType, String createType) {
        if (TextUtils.isEmpty(createType) || TextUtils.isEmpty(cardType)) {
            AppLog.debug("NotificationClickReport_00043", "create_type or service_type is null");
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("service_type", cardType);
        hashMap.put("click_status", "8");
        hashMap.put("create_type", createType);
        AppLog.debug("NotificationClickReport_00043", "reportAuthNotificationClick params = " + hashMap);
        AnalyticsTracker.sender.getInstance().report(context, "2", hashMap);
    }

    /**
     * nt_jp is read from a string resource; all values except the three arguments are fixed.
     */
    public static void reportRpaNotificationExposure(String abstractNotificationType, String isAd, String notifyFrom) {
        HashMap<String, String> hashMap = new HashMap<>();
        String cardType = CardTypeMapper.toCardSceneType("LUCKY_MONEY");
        hashMap.put("sc_layer", cardType + "/" + CardTypeMapper.toSceneSource("LUCKY_MONEY"));
        hashMap.put("nt_ty", abstractNotificationType);
        hashMap.put("is_ad", isAd);
        hashMap.put("nt_from", notifyFrom);
        hashMap.put("cd_ty", "rpa");
        hashMap.put("nt_jp", ResourceUtils.getString(2131233969));
        // A second put on sc_layer replaces the LUCKY_MONEY value, so abstract_type/rpa is what
        // the event carries.
        hashMap.put("sc_layer", "abstract_type/rpa");
        hashMap.put("nt_inf", "");
        DataReporter.singleImmediateEvent("00043|053", System.currentTimeMillis() + "", null, hashMap);
    }

    /**
     * Nothing is reported for a null or empty notifyType. Defaults are set first and then
     * overridden in order: new_tv switches nt_from to push, an ONLINE_COMMON_CARD source sets
     * is_ad to 1, and any other_op type replaces sc_layer, is_ad, nt_from and cd_ty with fixed
     * operation values.
     */
    public static void reportSceneNotificationExposure(String notifyInf, String notifyType, String notifySource, String isScene) {
        if (TextUtils.isEmpty(notifyType)) {
            return;
        }
        String currentTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> hashMap = new HashMap<>();
        String sceneSource = CardTypeMapper.toCardSceneType(notifySource);
        hashMap.put("sc_layer", sceneSource + "/" + CardTypeMapper.toSceneSource(notifySource));
        hashMap.put("nt_from", "scene");
        hashMap.put("is_ad", "0");
        hashMap.put("nt_ty", notifyType);
        hashMap.put("nt_inf", "");
        hashMap.put("nt_jp", ResourceUtils.getString(2131233760));
        hashMap.put("cd_ty", isScene);
        hashMap.put("btn", "");
        if (notifyType.equals("new_tv")) {
            hashMap.put("nt_from", "push");
        }
        String onlineCardType = "ONLINE_COMMON_CARD";
        if (onlineCardType.equals(notifySource)) {
            hashMap.put("is_ad", "1");
        }
        if (notifyType.startsWith("other_op")) {
            hashMap.put("sc_layer", "abstract_type/other");
            hashMap.put("is_ad", "1");
            hashMap.put("nt_from", "push");
            hashMap.put("cd_ty", "op");
            // nt_inf gets the second underscore-separated part as a JSON id, e.g. TIPS_42 splits
            // into TIPS and 42 and gives {"id":"42"}; the length check excludes the bare 5-char
            // TIPS_.
            if (notifyInf != null && notifyInf.contains("TIPS_") && notifyInf.length() > 5) {
                String[] split = notifyInf.split("_");
                hashMap.put("nt_inf", "{\"id\":\"" + split[1] + "\"}");
            } else {
                hashMap.put("nt_inf", "");
            }
        }
        DataReporter.singleImmediateEvent("00043|053", currentTime, null, hashMap);
    }

    /**
     * Any null or empty optional argument is sent as an empty string, so the map always holds all
     * eight keys, with btn always empty.
     */
    public static void reportNotificationEvent(String sceneCard, String cardType, String notifyType, String isAd, String notifyFrom, String notifyJump, String notifyInf) {
        HashMap<String, String> hashMap = new HashMap<>();
        String sceneSource = CardTypeMapper.toCardSceneType(sceneCard);
        hashMap.put("sc_layer", sceneSource + "/" + CardTypeMapper.toSceneSource(sceneCard));
        if (TextUtils.isEmpty(cardType)) {
            cardType = "";
        }
        hashMap.put("cd_ty", cardType);
        if (TextUtils.isEmpty(notifyType)) {
            notifyType = "";
        }
        hashMap.put("nt_ty", notifyType);
        if (TextUtils.isEmpty(isAd)) {
            isAd = "";
        }
        hashMap.put("is_ad", isAd);
        if (TextUtils.isEmpty(notifyFrom)) {
            notifyFrom = "";
        }
        hashMap.put("nt_from", notifyFrom);
        if (TextUtils.isEmpty(notifyJump)) {
            notifyJump = "";
        }
        hashMap.put("nt_jp", notifyJump);
        if (TextUtils.isEmpty(notifyInf)) {
            notifyInf = "";
        }
        hashMap.put("nt_inf", notifyInf);
        hashMap.put("btn", "");
        DataReporter.singleImmediateEvent("00043|053", String.valueOf(System.currentTimeMillis()), null, hashMap);
    }
}
