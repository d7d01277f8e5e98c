package com.vivo.frameworksupportLib.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Moves a CompatMoveBoolButton's thumb one frame at a time. Message 0 follows the button's
 * position animator from animStartTime (a tap); message 1 slides at an even speed from where a
 * drag left the thumb. Both end with the thumb at animEndOffset and the button told it settled.
 */
class AnimHandler extends Handler {

    private static final long FRAME_DELAY = 16L;
    private static final long DEFAULT_DURATION = 330L;

    private final WeakReference<CompatMoveBoolButton> mButton;

    AnimHandler(CompatMoveBoolButton button) {
        super(Looper.getMainLooper());
        mButton = new WeakReference<>(button);
    }

    @Override
    public void handleMessage(Message msg) {
        CompatMoveBoolButton button = mButton.get();
        if (button == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                stepTimed(button);
                break;
            case 1:
                stepEven(button);
                break;
            default:
                break;
        }
    }

    private void stepTimed(CompatMoveBoolButton button) {
        long duration = button.positionAnimator != null ? button.positionAnimator.getDuration() : DEFAULT_DURATION;
        long elapsed = SystemClock.elapsedRealtime() - button.animStartTime;
        float fraction = duration <= 0 ? 1.0F : Math.min(1.0F, (float) elapsed / duration);
        float value = fraction;
        if (button.positionAnimator != null && button.positionAnimator.getInterpolator() != null) {
            value = button.positionAnimator.getInterpolator().getInterpolation(fraction);
        }
        button.offset = button.animStartOffset + Math.round((button.animEndOffset - button.animStartOffset) * value);
        button.invalidate();
        if (fraction < 1.0F) {
            sendEmptyMessageDelayed(0, FRAME_DELAY);
        } else {
            button.offset = button.animEndOffset;
            button.finishToggleAnimation();
            button.invalidate();
        }
    }

    private void stepEven(CompatMoveBoolButton button) {
        // The whole travel takes about the same time as a tap's animation.
        int travel = Math.abs(button.animEndOffset - button.animStartOffset);
        int step = Math.max(1, (int) Math.ceil(travel * FRAME_DELAY / (double) DEFAULT_DURATION));
        int remaining = button.animEndOffset - button.offset;
        if (Math.abs(remaining) <= step) {
            button.offset = button.animEndOffset;
            button.finishToggleAnimation();
        } else {
            button.offset += remaining > 0 ? step : -step;
            sendEmptyMessageDelayed(1, FRAME_DELAY);
        }
        button.invalidate();
    }
}
