package com.vivo.assistant.ui.schedule;

import android.content.Context;

import com.vivo.ui.view.AILinearLayoutManager;

/**
 * Layout manager of the schedule list: the card list's scaled-scroll manager with the given
 * orientation and direction.
 */
public class ScheduleLinearLayoutManager extends AILinearLayoutManager {

    public ScheduleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context);
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }
}
