package com.vivo.assistant.ui;

/**
 * One bar of the SportHistoryTrendView: the day's value, its date ("yyyy-MM-dd"), the label under
 * the bar and whether the day is the first of its month.
 */
class TrendBarItem {
    private final SportHistoryTrendView view;
    int value;
    String day;
    String label = "";
    boolean firstOfMonth;

    TrendBarItem(SportHistoryTrendView view) {
        this.view = view;
    }

    /**
     * Same year and month as the other item's date; an item without a date matches nothing.
     */
    boolean sameMonth(TrendBarItem other) {
        if (other == null || day == null || other.day == null || day.length() < 7 || other.day.length() < 7) {
            return false;
        }
        return day.substring(0, 7).equals(other.day.substring(0, 7));
    }
}
