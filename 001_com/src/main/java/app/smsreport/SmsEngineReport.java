/*
 * Sends a delayed single SMS engine analytics event with code "053|10005". The scene and type
 * fields are left empty, and analytic_module is fixed to "SMS".
 */
package app.smsreport;

import java.util.HashMap;

import app.agreement.DataReporter;

public class SmsEngineReport {
    public static void reportSmsEngine(String engineType, String protocolVersion, String notificationType, String ruleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("big_scene",  "");
        params.put("small_scene", "");
        params.put("main_type",  "");
        params.put("detail_type", "");
        params.put("analytic_module", "SMS");
        params.put("engine_type", engineType);
        params.put("protocol_version", protocolVersion);
        params.put("notification_type", notificationType);
        params.put("uuid", ruleId);
        // The current time in milliseconds is passed as a string in the second argument, and null
        // is passed as the third.
        DataReporter.singleDelayEvent("053|10005", String.valueOf(System.currentTimeMillis()), null, params);
    }
}
