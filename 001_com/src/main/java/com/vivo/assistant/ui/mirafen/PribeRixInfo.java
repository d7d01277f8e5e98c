package com.vivo.assistant.ui.mirafen;

import android.os.Bundle;

/**
 * What the data service sends the mirafen board in one message: the state (arg1), the view data
 * of the shown cards, and whether a sport or race card is among them (those change while shown,
 * so they are polled).
 */
class PribeRixInfo {
    /** The user has not agreed yet or notifications are off: the board shows the guide. */
    static final int STATE_GUIDE = 0;
    /** Nothing to show. */
    static final int STATE_EMPTY = 1;
    /** At least one card is shown. */
    static final int STATE_CARDS = 2;

    int state = STATE_EMPTY;
    /** Title, card count and per card its type key, key, type name and card code. */
    Bundle assistantView = new Bundle();
    boolean hasSport;
    boolean hasRace;
}
