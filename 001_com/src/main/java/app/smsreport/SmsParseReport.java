/*
 * Sends a delayed single SMS parse analytics event with code "053|10006", carrying scene, detail
 * type, sign, engine type and rule id, with analytic_module fixed to "SMS".
 */
package app.smsreport;

import java.util.HashMap;

import app.agreement.DataReporter;

public class SmsParseReport {
    public static void reportSmsParse(String bigScene, String detailType, String parserName, String engineType, String sign, String ruleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("big_scene",  bigScene);
        params.put("small_scene", "");
        params.put("main_type",  "");
        params.put("detail_type", detailType);
        // parser_name is sent empty, and the parserName argument goes into the "vendor" key
        // instead.
        params.put("parser_name", "");
        params.put("vendor", parserName);
        params.put("sign", sign);
        params.put("analytic_module", "SMS");
        params.put("engine_type", engineType);
        params.put("uuid", ruleId);
        DataReporter.singleDelayEvent("053|10006", String.valueOf(System.currentTimeMillis()), null, params);
    }
}
