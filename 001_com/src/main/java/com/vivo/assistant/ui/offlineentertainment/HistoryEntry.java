package com.vivo.assistant.ui.offlineentertainment;

/**
 * One row of the browsing history: what it shows (picture, title, subtitle, when it was last
 * opened) and what a tap opens.
 */
abstract class HistoryEntry {
    long mTime;
    String picUrl;
    String title;
    String subTitle;

    abstract void onItemClick();
}
