package com.vivo.assistant.ui.match.list.observer;

/**
 * Told when the match data it registered for (EventRegistry) has changed, so the screen redraws.
 */
public interface MatchDataObserver {
    void update();
}
