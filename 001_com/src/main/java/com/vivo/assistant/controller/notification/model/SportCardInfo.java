/*
 * Holds a sport card's texts, running state, workout figures and control callbacks. update copies
 * all seven fields from another SportCardInfo, sharing the same SportInfo and listener objects
 * rather than copying them.
 */
package com.vivo.assistant.controller.notification.model;

import android.content.Context;

public class SportCardInfo implements ExpandedCardInfo {
    public String title;
    public String subtitle;
    public String time;
    public boolean isRunning;
    public SportInfo sportData;
    public SportClickListener clickListener;
    /** The card was clicked outside its buttons. */
    public boolean nonButtonArea;

    public void update(ExpandedCardInfo from) {
        SportCardInfo fromSportCardInfo;
        // An argument of any other type, null included, leaves this card unchanged.
        if (from instanceof SportCardInfo) {
            fromSportCardInfo = (SportCardInfo) from;
            this.title = fromSportCardInfo.title;
            this.subtitle = fromSportCardInfo.subtitle;
            this.time = fromSportCardInfo.time;
            this.isRunning = fromSportCardInfo.isRunning;
            this.sportData = fromSportCardInfo.sportData;
            this.clickListener = fromSportCardInfo.clickListener;
            this.nonButtonArea = fromSportCardInfo.nonButtonArea;
        }
    }

    /**
     * One callback for each control: pause, end and continue.
     */
    public interface SportClickListener {
        void onPauseClick(Context context);
        void onEndClick(Context context);
        void onContinueClick(Context context);
    }

    /**
     * Workout figures are kept as ready-made strings, except the step count.
     */
    public static class SportInfo {
        public int type;
        public boolean enabled;
        public String duration;
        public String calories;
        public String distance;
        public int steps;
        public String pace;
    }
}
