package com.vivo.assistant.sport.listener;

/**
 * Told when a page of the sport guide is done.
 */
public interface SportGuideListener {

    /** The user goes on to the next page of the guide. */
    void onNext();

    /** The user confirmed the last page; listeners that only follow the pages ignore it. */
    default void onEnterClick() {
        onNext();
    }
}
