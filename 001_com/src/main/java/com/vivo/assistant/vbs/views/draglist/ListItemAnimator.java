package com.vivo.assistant.vbs.views.draglist;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator for the drag-sortable lists. A dragged row is moved, not changed, so the change
 * cross-fade is switched off (it would make the row blink when its data is rebound); moves and
 * removals run a little faster than the default.
 */
public class ListItemAnimator extends DefaultItemAnimator {
    private static final long MOVE_DURATION = 200;
    private static final long REMOVE_DURATION = 150;

    public ListItemAnimator() {
        setSupportsChangeAnimations(false);
        setMoveDuration(MOVE_DURATION);
        setRemoveDuration(REMOVE_DURATION);
    }
}
