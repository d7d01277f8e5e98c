package app.teltano;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * One queued text effect on a TextView. GenerateTextEffectHelper applies a new task (state 0)
 * from drawEffect, and ends a running one (state 1) through start(listener).
 */
public abstract class EffectAnimateTask {

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    // 0 initial, 1 running, 2 ended, 3 cancelled.
    public int state = 0;
    public final CharSequence text;
    /**
     * The view may be collected, so every access checks for null.
     */
    public final WeakReference<TextView> viewRef;

    public EffectAnimateTask(CharSequence text, TextView textView) {
        this.text = text;
        this.viewRef = new WeakReference<>(textView);
    }

    public CharSequence getText() {
        return text;
    }

    public int getCurrentState() {
        return state;
    }

    /**
     * Starts the effect of a new task. A task whose view is gone is cancelled instead.
     */
    public void applyEffect() {
        if (state != 0) {
            return;
        }
        TextView textView = viewRef.get();
        if (textView == null) {
            state = 3;
            return;
        }
        state = 1;
        onApplyEffect(textView);
    }

    /**
     * Ends a running effect at once, leaving the view in its final state, and reports the new
     * state to the listener.
     */
    public void start(OnStateChangeListener listener) {
        if (state != 1) {
            return;
        }
        TextView textView = viewRef.get();
        if (textView != null) {
            onEndEffect(textView);
        }
        state = 2;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    // Sets the effect up on the view; the task is running from here.
    public abstract void onApplyEffect(TextView textView);

    // Puts the view into the effect's end state.
    public abstract void onEndEffect(TextView textView);
}
