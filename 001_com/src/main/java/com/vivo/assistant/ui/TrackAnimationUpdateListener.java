package com.vivo.assistant.ui;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Grows the current segment of a SportDetailTrackView with its animator: the drawn path is the
 * measured segment up to the animated length, and the glowing dot sits at its end. At the full
 * length the next segment starts.
 */
class TrackAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SportDetailTrackView trackView;
    private final float length;
    private final TrackFinishListener finishListener;
    private final ValueAnimator animator;

    TrackAnimationUpdateListener(SportDetailTrackView trackView, float length, TrackFinishListener finishListener, ValueAnimator animator) {
        this.trackView = trackView;
        this.length = length;
        this.finishListener = finishListener;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int index = trackView.currentIndex;
        if (index < 0 || index >= trackView.paths.size()) {
            return;
        }
        float value = (Float) valueAnimator.getAnimatedValue();
        PathMeasure measure = trackView.pathMeasures.get(index);
        Path path = trackView.paths.get(index);
        path.reset();
        measure.getSegment(0, value, path, true);
        measure.getPosTan(value, trackView.position, null);
        trackView.invalidate();
        if (value >= length) {
            // Only once per segment: the next one has its own animator and listener.
            animator.removeAllUpdateListeners();
            trackView.animateNextPath(finishListener);
        }
    }
}
