/*
 * Sends two analytics events through DataReporter, each stamped with the current time in
 * milliseconds as a string.
 */
package com.vivo.assistant.services.scene.luckymoney;

import app.transit.AppUtils;

import java.util.HashMap;

import app.agreement.DataReporter;

public class LuckyMoneyDataReportUtil {
    public static void reportLuckyMoneyHelpClick(String page, String btn, String info) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("btn", btn);
        // The info key is only added when the value is non-empty, so it is left out rather than
        // sent blank.
        if (!AppUtils.isEmpty(info)) {
            params.put("info", info);
        }
        // Help clicks go through the delayed call, and the stay event goes through the immediate
        // one.
        DataReporter.singleDelayEvent("00151|053", String.valueOf(System.currentTimeMillis()), null, params);
    }

    public static void reportLuckyMoneyStay() {
        DataReporter.singleImmediateEvent("00110|053", System.currentTimeMillis() + "", null, null);
    }
}
