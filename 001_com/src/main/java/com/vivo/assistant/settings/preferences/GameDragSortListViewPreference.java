package com.vivo.assistant.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of games shown on the card: a long press picks a row up and dropping it on another row
 * moves it there, which sets the card order. The dragging is RaceDragSortListViewPreference's.
 */
public class GameDragSortListViewPreference extends RaceDragSortListViewPreference {

    public GameDragSortListViewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GameDragSortListViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameDragSortListViewPreference(Context context) {
        super(context);
    }
}
