package com.vivo.assistant.ui.offlineentertainment;

/**
 * A book as the offline entertainment card names it in reports.
 */
public interface BookItemInfo {
    int getBookId();

    String getBookName();
}
