/*
 * Reports notification events under 00042|053 with a timestamp string, and turns null or empty
 * arguments into empty strings before putting them in the map. Legacy and ordinary scene calls go
 * through reportNotificationWithId. Scene types that start with other_op go to
 * reportAbstractNotification, which takes sc_layer from the caller. Status reports post through
 * the IBuryingPoint service taken from SdkServiceRegistry instead of DataReporter.
 */
package app.notify;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import java.util.HashMap;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.service2.SdkServiceRegistry;

public class NotificationTracker {

    @Deprecated
    public static void reportNotificationLegacy(String cardType, String notifyType, String isAd, String sourceCode, String targetType, String eventDetails) {
        // Call the full method, passing a default value for notifyId.
        reportNotificationWithId(cardType, notifyType, isAd, sourceCode, targetType, eventDetails, 0);
    }

    /**
     * sc_layer is always built from cardType through CardTypeMapper, and cardType is not sent any
     * other way; notifyId is sent as its decimal string, so the legacy path sends 0.
     */
    public static void reportNotificationWithId(String cardType, String notifyType, String isAd,
                                                String sourceCode, String targetType, String eventDetails, int notifyId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_layer", CardTypeMapper.toCardSceneType(cardType) + "/" + CardTypeMapper.toSceneSource(cardType));

        if (TextUtils.isEmpty(notifyType)) {
            notifyType = "";
        }

        hashMap.put("nt_ty", notifyType);

        if (TextUtils.isEmpty(isAd)) {
            isAd = "";
        }

        hashMap.put("is_ad", isAd);

        if (TextUtils.isEmpty(sourceCode)) {
            sourceCode = "";
        }

        hashMap.put("nt_from", sourceCode);

        if (TextUtils.isEmpty(targetType)) {
            targetType = "";
        }

        hashMap.put("cd_ty", targetType);

        if (TextUtils.isEmpty(eventDetails)) {
            eventDetails = "";
        }

        hashMap.put("nt_inf", eventDetails);
        hashMap.put("nt_id", String.valueOf(notifyId));

        DataReporter.singleImmediateEvent("00042|053", String.valueOf(System.currentTimeMillis()), null, hashMap);
    }
    /**
     * A null or empty jumpType reports nothing.
     */
    public static void reportSceneNotification(String jumpType, String eventDetails, String cardType, int notifyId) {
        if (TextUtils.isEmpty(jumpType)) {
            return;
        }

        // Determine the notification source.
        String notifyFrom = "new_tv".equals(jumpType) ? "push" : "scene";

        // nt_ty becomes the fixed other_op even for longer types such as other_op_x, and this path
        // sends no nt_id.
        if (jumpType.startsWith("other_op")) {
            reportAbstractNotification("abstract_type/other", "other_op", "1", "push", eventDetails, "");
            return;
        }

        // Other types keep is_ad 0, with nt_from push for new_tv and scene for anything else.
        reportNotificationWithId(cardType, jumpType, "0", notifyFrom, eventDetails, "", notifyId);
    }

    /**
     * nt_ty is always empty and is_ad 0, and nt_inf holds status= followed by status, e.g. shown
     * gives status=shown. targetType is put as given, so cd_ty may be null.
     */
    public static void reportNotificationStatus(String cardType, String status, String targetType, int notifyId, String notifyFrom) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sc_layer", CardTypeMapper.toCardSceneType(cardType) + "/" + CardTypeMapper.toSceneSource(cardType));
        hashMap.put("nt_ty", "");
        hashMap.put("is_ad", "0");

        if (TextUtils.isEmpty(notifyFrom)) {
            notifyFrom = "";
        }
        hashMap.put("nt_from", notifyFrom);
        hashMap.put("cd_ty", targetType);
        hashMap.put("nt_inf", "status=" + status);
        hashMap.put("nt_id", String.valueOf(notifyId));

        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00042|053", String.valueOf(System.currentTimeMillis()), hashMap);
    }

    /**
     * sc_layer is put unchanged, possibly null, while the other five fields fall back to empty
     * strings; no nt_id key is added.
     */
    public static void reportAbstractNotification(String sc_layer, String notificationType, String isAd, String notifyFrom, String targetType, String details) {
        HashMap<String, String> hashMap = new HashMap<>();

        // Map the parameters directly to the report keys, handling nulls.
        hashMap.put("sc_layer", sc_layer);
        hashMap.put("nt_ty", TextUtils.isEmpty(notificationType) ? "" : notificationType);
        hashMap.put("is_ad", TextUtils.isEmpty(isAd) ? "" : isAd);
        hashMap.put("nt_from", TextUtils.isEmpty(notifyFrom) ? "" : notifyFrom);
        hashMap.put("cd_ty", TextUtils.isEmpty(targetType) ? "" : targetType);
        hashMap.put("nt_inf", TextUtils.isEmpty(details) ? "" : details);

        DataReporter.singleImmediateEvent("00042|053", String.valueOf(System.currentTimeMillis()), null, hashMap);
    }
}
