package com.vivo.assistant.data.report;

import com.vivo.assistant.util.StatisticsUtils;

/**
 * Reports that a tips card was created, as an exposure of the "TIPS" card carrying the tip's type
 * and id.
 */
public final class CardReporter {

    private CardReporter() {
    }

    /**
     * @param tipsType the type of the tip shown (see TipsCreateFactoryUtil)
     * @param tipsId   the id of the tip, 0 when the tip has none of its own
     */
    public static void report(int tipsType, int tipsId) {
        StatisticsUtils.reportCardEvent("TIPS", "tips", "create", tipsType + "#" + tipsId, null, false);
    }
}
