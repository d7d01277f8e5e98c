package com.vivo.assistant.ui;

/**
 * A DateChangeListener for the weekly pages, implemented in page terms: the period text and
 * whether the previous and next pages are available.
 */
public interface WeeklyPageCallback extends DateChangeListener {
    @Override
    void onPeriodChanged(String period);

    void onPreviousPageChanged(int available);

    void onNextPageChanged(int available);

    @Override
    default void onDateScopeChanged(String dateScope) {
        onPeriodChanged(dateScope);
    }

    @Override
    default void onPrevStateChanged(int state) {
        onPreviousPageChanged(state);
    }

    @Override
    default void onNextStateChanged(int state) {
        onNextPageChanged(state);
    }
}
