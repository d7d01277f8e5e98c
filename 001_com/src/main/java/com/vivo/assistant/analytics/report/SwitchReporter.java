package com.vivo.assistant.analytics.report;

import ui.StatisticsReporter;

/**
 * Switch changes of the sport scene, sent as switch events: the new status ("1" on, "0" off) and
 * where it was switched (for example "con", the control center).
 */
public final class SwitchReporter {
    private static final String SWITCH_SPORT = "sport";

    private SwitchReporter() {
    }

    public static void reportSwitch(String status, String scene) {
        StatisticsReporter.reportSwitchChange(scene, SWITCH_SPORT, status);
    }

    /** The sport switch was turned on. */
    public static void reportSwitchOn() {
        StatisticsReporter.reportSwitchStatus("1");
    }
}
