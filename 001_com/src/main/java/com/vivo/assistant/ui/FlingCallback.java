package com.vivo.assistant.ui;

/**
 * End of a fling on the trend view: the axis is rescaled to the bars now visible, fading from the
 * old labels when the maximum changed.
 */
class FlingCallback implements Runnable {
    private final SportHistoryTrendView view;

    FlingCallback(SportHistoryTrendView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.isAnimating = view.updateMaxValue();
        if (view.isAnimating) {
            view.previousAxisLabels.clear();
            view.previousAxisLabels.addAll(view.axisLabels);
        }
        view.updateAxisLabels();
        view.postInvalidate();
    }
}
