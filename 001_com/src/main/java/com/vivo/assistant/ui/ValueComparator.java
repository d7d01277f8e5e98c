package com.vivo.assistant.ui;

import java.util.Comparator;

/**
 * Orders the trend bars by value, highest first, so the first item after sorting is the peak.
 */
class ValueComparator implements Comparator<TrendBarItem> {
    private final SportHistoryTrendView view;

    ValueComparator(SportHistoryTrendView view) {
        this.view = view;
    }

    @Override
    public int compare(TrendBarItem a, TrendBarItem b) {
        return Integer.compare(b.value, a.value);
    }
}
