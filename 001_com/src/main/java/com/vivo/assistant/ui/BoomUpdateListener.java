package com.vivo.assistant.ui;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.View;

/**
 * Moves every piece of a BoomView along its path as the burst progresses (0 to 1) and spins it,
 * every other piece the other way; the view hides itself when the burst is over.
 */
class BoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /** Degrees a piece turns over the whole burst. */
    private static final int SPIN = 720;
    private final BoomView view;
    /** The pieces' turns when the burst started. */
    private int[] startRotations;

    BoomUpdateListener(BoomView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        if (startRotations == null) {
            startRotations = view.rotations.clone();
        }
        int turn = (int) (progress * SPIN);
        for (int i = 0; i < view.pathMeasures.size() && i < view.positions.length; i++) {
            PathMeasure measure = view.pathMeasures.get(i);
            measure.getPosTan(measure.getLength() * progress, view.position, null);
            view.positions[i] = new PointF(view.position[0], view.position[1]);
            view.rotations[i] = ((startRotations[i] + (i % 2 == 0 ? turn : -turn)) % 360 + 360) % 360;
        }
        view.invalidate();
        if (progress >= 1.0f) {
            view.setVisibility(View.GONE);
        }
    }
}
