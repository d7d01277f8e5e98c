package com.vivo.assistant.stats.report;

import com.vivo.assistant.util.StatisticsUtils;

/**
 * Clicks on an online tips card, sent as clicks of the "TIPS" card: deleting the tip, and opening
 * the app or the page the tip links to ("1#" + package for an app, "2#" + link for a page).
 */
public final class TipsStatistics {
    private static final String TYPE_KEY = "TIPS";
    private static final String CARD_CODE = "tips";

    private TipsStatistics() {
    }

    public static void reportDelete(int tipsId, boolean fromMirafen) {
        StatisticsUtils.reportClick(TYPE_KEY, CARD_CODE, "delete", String.valueOf(tipsId), null, fromMirafen);
    }

    public static void reportAppOpen(String btnName, int tipsId, String packageName, boolean fromMirafen) {
        StatisticsUtils.reportClick(TYPE_KEY, CARD_CODE, btnName, String.valueOf(tipsId), "1#" + packageName,
                fromMirafen);
    }

    public static void reportH5Open(String btnName, int tipsId, String link, boolean fromMirafen) {
        StatisticsUtils.reportClick(TYPE_KEY, CARD_CODE, btnName, String.valueOf(tipsId), "2#" + link, fromMirafen);
    }
}
