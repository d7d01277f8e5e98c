/*
 * Builds the click-action Bundle a card element carries and tags it with an integer type under one
 * shared key: 1 for a skill command, 2 for a deeplink, 3 for a PendingIntent. Skill Bundles carry
 * a JSON command string built with JSONObject. JSON errors are logged and swallowed, so every
 * method returns a Bundle, though its command may be only partly filled. Other builders in this
 * package nest such Bundles under their clickData key.
 */
package card.bundle;

import android.app.PendingIntent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import log.AppLog;

/**
 * 点击数据构建器
 * 支持三种类型的点击：
 * 1. Skill 类型 - 跳转网页或应用
 * 2. Deeplink 类型 - 应用间跳转
 * 3. PendingIntent 类型 - 自定义意图
 */
public class ClickDataBuilder {

    /** 带操作的 Deeplink */
    public static Bundle createDeeplinkWithAction(String url, String pkgName,
            boolean newTask, boolean clearTask, String action) {
        // Writes the same entries as createDeeplink and adds the action string under its own key.
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.clickData.type", 2);
        bundle.putString("lv.service.card.clickData.deeplink.url", url);
        bundle.putString("lv.service.card.clickData.deeplink.pkgName", pkgName);
        bundle.putBoolean("lv.service.card.clickData.deeplink.newTask", newTask);
        bundle.putBoolean("lv.service.card.clickData.deeplink.clearTask", clearTask);
        bundle.putString("lv.service.card.clickData.deeplink.action", action);
        return bundle;
    }

    /** 创建 Deeplink 跳转 */
    public static Bundle createDeeplink(String url, String pkgName, boolean newTask, boolean clearTask) {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.clickData.type", 2);
        bundle.putString("lv.service.card.clickData.deeplink.url", url);
        bundle.putString("lv.service.card.clickData.deeplink.pkgName", pkgName);
        bundle.putBoolean("lv.service.card.clickData.deeplink.newTask", newTask);
        bundle.putBoolean("lv.service.card.clickData.deeplink.clearTask", clearTask);
        return bundle;
    }

    /** 创建技能跳转（网页或镜像） */
    public static Bundle createSkillBundle(String webUrl, boolean isMirror) {
        Bundle bundle = new Bundle();
        // A null or empty webUrl returns an empty Bundle with no type key at all, whereas
        // createSkillBundleWithParams always sets type 1.
        if (TextUtils.isEmpty(webUrl)) {
            return bundle;
        }
        bundle.putInt("lv.service.card.clickData.type", 1);

        // The command names a fixed target package and operation. For example, webUrl "u" with
        // isMirror true gives params {"webURL":"u","_versionFallbackPolicy":1,"__mirror_type":1}.
        JSONObject cmd = new JSONObject();
        try {
            cmd.put("pkgName", "com.vivo.ai.gptagent");
            cmd.put("operationId", "deeplink_view");

            JSONObject paramsObj = new JSONObject();
            AppLog.debug("ClickDataHelper", "getParams:" + cmd);

            if (!TextUtils.isEmpty(webUrl)) {
                try {
                    paramsObj.putOpt("webURL", webUrl);
                    paramsObj.put("_versionFallbackPolicy", 1);
                    // The mirror key is added only when isMirror is true; otherwise it is absent
                    // rather than set to 0.
                    if (isMirror) {
                        paramsObj.put("__mirror_type", 1);
                    }
                } catch (Exception e) {
                    AppLog.error("ClickDataHelper", "buildSkillClickData paramsObj e:" + e.getMessage());
                }
            }
            cmd.put("params", paramsObj);
        } catch (Exception e) {
            AppLog.error("ClickDataHelper", "buildSkillClickData e:" + e.getMessage());
        }
        AppLog.debug("ClickDataHelper", "buildSkillClickData cmdprams:" + cmd.toString());
        // The command is serialized even after a caught exception, so a failure part-way leaves
        // only the keys put before it.
        bundle.putString("lv.service.card.clickData.skill.params", cmd.toString());
        return bundle;
    }

    /** 创建 PendingIntent 跳转 */
    public static Bundle createPendingIntentBundle(PendingIntent intent) {
        Bundle bundle = new Bundle();
        // Type 3 marks this Bundle as carrying a PendingIntent under the intent key.
        bundle.putInt("lv.service.card.clickData.type", 3);
        bundle.putParcelable("lv.service.card.clickData.pendingIntent.intent", intent);
        return bundle;
    }

    /** 创建技能跳转（带自定义参数） */
    public static Bundle createSkillBundleWithParams(String intentType, String targetId,
            String operationId, String intentName, String paramsJson) {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.clickData.type", 1);

        JSONObject cmd = new JSONObject();
        try {
            // When intentType equals the literal "intentType", targetId is stored as pkgName. Any
            // other value, including null, stores it as serviceId. operationId is stored in both
            // cases.
            if (TextUtils.equals(intentType, "intentType")) {
                cmd.put("pkgName", targetId);
                cmd.put("operationId", operationId);
            } else {
                cmd.put("serviceId", targetId);
                cmd.put("operationId", operationId);
            }
            if (!TextUtils.isEmpty(intentName)) {
                cmd.put("intentName", intentName);
            }

            JSONObject paramsObj = new JSONObject();
            // If paramsJson does not parse, the exception is caught and params stays the empty
            // object without the fallback key; an empty paramsJson also gives {}. For example,
            // {"a":1} gives params {"a":1,"_versionFallbackPolicy":1}.
            if (!TextUtils.isEmpty(paramsJson)) {
                try {
                    paramsObj = new JSONObject(paramsJson);
                    paramsObj.put("_versionFallbackPolicy", 1);
                } catch (Exception e) {
                    AppLog.error("ClickDataHelper", "buildSkillClickData paramsObj e:" + e.getMessage());
                }
            }
            cmd.put("params", paramsObj);
        } catch (Exception e) {
            AppLog.error("ClickDataHelper", "buildSkillClickData e:" + e.getMessage());
        }
        AppLog.debug("ClickDataHelper", "buildSkillClickData cmdprams:" + cmd);
        bundle.putString("lv.service.card.clickData.skill.params", cmd.toString());
        return bundle;
    }
}
