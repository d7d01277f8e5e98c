package com.vivo.assistant.ui;

import android.widget.SeekBar;

/**
 * Turns the seek bar position of a GoalPreferences into its goal: min plus the progress, rounded
 * down to whole steps (500 for steps, 1 otherwise), and shows it.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final GoalPreferences preferences;

    SeekBarListener(GoalPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int step = preferences.step > 0 ? preferences.step : 1;
        preferences.goal = preferences.min + (progress / step) * step;
        if (preferences.goalText != null) {
            preferences.goalText.setText(String.valueOf(preferences.goal));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar settles on the step the goal was rounded to.
        seekBar.setProgress(preferences.goal - preferences.min);
    }
}
