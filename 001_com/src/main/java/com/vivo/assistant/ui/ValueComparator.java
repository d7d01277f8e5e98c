package com.vivo.assistant.ui;

import java.util.Comparator;

/**
 * Orders the trend bars by value, highest first, so the first item after sorting is the peak.
 */
class ValueComparator implements Comparator<HistoryItem2> {
    private final SportHistoryTrendView view;

    ValueComparator(SportHistoryTrendView view) {
        this.view = view;
    }

    @Override
    public int compare(HistoryItem2 a, HistoryItem2 b) {
        return Integer.compare(b.value, a.value);
    }
}
