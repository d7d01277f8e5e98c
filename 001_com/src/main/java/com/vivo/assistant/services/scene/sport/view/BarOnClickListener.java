package com.vivo.assistant.services.scene.sport.view;

/**
 * Told which bar of a HistogramView the user tapped; isBackToToday is true when it is the last
 * bar (today).
 */
public interface BarOnClickListener {
    void itemOnClick(HistogramView.HistogramEntity entity, boolean isBackToToday);
}
