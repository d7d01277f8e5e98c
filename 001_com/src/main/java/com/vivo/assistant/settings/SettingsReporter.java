package com.vivo.assistant.settings;

import ui.StatisticsReporter;

/**
 * Usage reports of the settings pages: page visits (with or without the entry source), item
 * clicks and switch changes, sent through StatisticsReporter.
 */
public class SettingsReporter {

    /** A visit of pageId, with the entry source StatisticsReporter keeps. */
    public static void reportPageEnter(String pageId) {
        StatisticsReporter.reportVisit(pageId);
    }

    public static void report(String pageId) {
        reportPageEnter(pageId);
    }

    public static void reportPage(String pageId) {
        reportPageEnter(pageId);
    }

    public static void reportPageVisit(String pageId) {
        reportPageEnter(pageId);
    }

    public static void reportEnter(String pageId) {
        reportPageEnter(pageId);
    }

    public static void reportEntry(String pageId) {
        reportPageEnter(pageId);
    }

    public static void reportSetting(String pageId) {
        reportPageEnter(pageId);
    }

    public static void reportSettingEntry(String pageId) {
        reportPageEnter(pageId);
    }

    /** A visit of pageId opened from the given source (a deep link or another app). */
    public static void reportEnterFrom(String source, String pageId) {
        StatisticsReporter.reportVisitWithSrc(source, pageId);
    }

    public static void reportDeepLinkEnter(String source, String pageId) {
        reportEnterFrom(source, pageId);
    }

    public static void reportDeepLinkEntry(String source, String pageId) {
        reportEnterFrom(source, pageId);
    }

    /** A click on button of page; info may be null. */
    public static void reportItemClick(String page, String button, String info) {
        StatisticsReporter.reportClickLevelTwo(page, button, info);
    }

    public static void reportItemClicked(String page, String button, String info) {
        reportItemClick(page, button, info);
    }

    public static void reportEvent(String page, String button, String info) {
        reportItemClick(page, button, info);
    }

    public static void reportSettingEvent(String page, String button, String info) {
        reportItemClick(page, button, info);
    }

    /** A switch of scene turned on ("1") or off ("0"). */
    public static void reportSwitchChanged(String scene, String switchType, String status) {
        StatisticsReporter.reportSwitchChange(scene, switchType, status);
    }

    public static void reportSettingChange(String scene, String switchType, String status) {
        reportSwitchChanged(scene, switchType, status);
    }
}
