package com.vivo.assistant.ui.offlineentertainment;

/**
 * A quick game as the offline entertainment card names it in reports.
 */
public interface GameItemInfo {
    String getPackageName();

    String getName();
}
