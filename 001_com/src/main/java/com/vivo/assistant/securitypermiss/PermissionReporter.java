/*
 * Sends single immediate analytics events through DataReporter for permission windows, permission
 * button clicks and info switch changes. Each event carries a map of string fields and the current
 * time in milliseconds as a string.
 */
package com.vivo.assistant.securitypermiss;

import java.util.HashMap;
import java.util.Map;

import app.agreement.DataReporter;

public class PermissionReporter {
    public static void reportPermissionWindow(String cdType, String window, String openid, String src) {
        // Values go into the map as given; a null argument becomes a null value, which HashMap
        // allows.
        Map<String, String> dataMap = new HashMap();
        dataMap.put("cd_ty", cdType);
        dataMap.put("window", window);
        dataMap.put("openid", openid);
        dataMap.put("src", src);
        DataReporter.singleImmediateEvent("00118|053", String.valueOf(System.currentTimeMillis()), null, dataMap);
    }

    /**
     * Click events carry the same fields as window events plus btn.
     */
    public static void reportPermissionClick(String cdType, String window, String openid, String btn, String src) {
        Map<String, String> dataMap = new HashMap();
        dataMap.put("cd_ty", cdType);
        dataMap.put("window", window);
        dataMap.put("openid", openid);
        dataMap.put("btn", btn);
        dataMap.put("src", src);
        DataReporter.singleImmediateEvent("00119|053", String.valueOf(System.currentTimeMillis()), null, dataMap);
    }

    public static void reportInfoSwitch(String infoTp, String sw) {
        Map<String, String> dataMap = new HashMap();
        dataMap.put("info_ty", infoTp);
        dataMap.put("sw", sw);
        DataReporter.singleImmediateEvent("00163|053", String.valueOf(System.currentTimeMillis()), null, dataMap);
    }
}
