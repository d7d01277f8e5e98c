package com.vivo.assistant.ui.offlineentertainment;

/**
 * A novel entry of the offline entertainment data.
 */
public interface NovelEntry extends OfflineBookItem {
}
