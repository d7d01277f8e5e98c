package com.vivo.assistant.ui;

/**
 * Told by a weekly container when its shown period changes and when the previous/next period
 * buttons become available (state 0) or not (any other value). The containers call it under
 * their own names; those default to the three methods an implementer gives.
 */
public interface DateChangeListener {
    void onDateScopeChanged(String dateScope);

    void onPrevStateChanged(int state);

    void onNextStateChanged(int state);

    default void onDateChanged(String date) {
        onDateScopeChanged(date);
    }

    default void onPeriodChanged(String period) {
        onDateScopeChanged(period);
    }

    default void onPageChanged(int state) {
        onPrevStateChanged(state);
    }

    default void onSecondPageChanged(int state) {
        onNextStateChanged(state);
    }
}
