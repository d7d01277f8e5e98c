package com.vivo.assistant.ui.offlineentertainment;

/**
 * A quick game entry of the offline entertainment data.
 */
public interface QuickGameEntry extends GameData {
}
