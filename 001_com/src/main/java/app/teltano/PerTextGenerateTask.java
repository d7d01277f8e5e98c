/*
 * Runs an open-ended animation on a c_2 effect over a TextView's text, holding the view and the
 * ExpressData callback only through weak references. start() picks a start index from the config,
 * and startAnimation() sets the text, gives the effect the index range, and starts a
 * RepeatingFloatAnimator. Each update passes a progress value to the effect until effect.e()
 * returns true or the task is stopped or cancelled. On completion the state listener is told, the
 * callback's finish() is called, and the view is redrawn. appendText() can replace the text during
 * a run and resets the range and the timer behind the forced updates.
 */
package app.teltano;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torviria.core.utils.VLogUtils;
import com.torviria.widget.teltano.effect.c_2;

import config.EffectParams;
import express.ExpressData;

import textlanguage.TextLanguageUtils;

import animation2.FloatAnimator;
import animation2.RepeatingFloatAnimator;
import animation2.ValueListener;

import java.lang.ref.WeakReference;

public class PerTextGenerateTask {

    public final WeakReference<TextView> viewRef;
    public FloatAnimator<?> animator;
    public c_2 effect;

    /**
     * Milliseconds since the last successful appendText after which every update takes the forced
     * path.
     */
    public final float duration = 100f;
    // 0 initial, 1 running, 2 ended, 3 cancelled.
    public int state = 0;

    @Nullable
    public WeakReference<ExpressData> callbackRef;
    public EffectAnimateTask.OnStateChangeListener listener;

    public EffectParams config;

    public CharSequence text;

    /**
     * Set only by a successful appendText; it stays -1 if the view is gone when that method runs.
     */
    public long lastTime = -1;

    public PerTextGenerateTask(CharSequence text, EffectParams config, TextView textView, ExpressData callback) {
        this.text = text;
        this.viewRef = new WeakReference<>(textView);
        this.config = config;
        this.callbackRef = new WeakReference<>(callback);
        boolean isRtl = TextLanguageUtils.isRtl(textView);
        this.effect = new c_2(textView, config.getEffectConfig(), isRtl);
    }

    public int getState() {
        return state;
    }

    public CharSequence getText() {
        return text;
    }

    public EffectParams getConfig() {
        return config;
    }

    public void cancel(EffectAnimateTask.OnStateChangeListener listener) {
        // State 3 makes later updates return early; the listener is kept so onComplete can report
        // to it if that callback runs.
        this.state = 3;
        this.listener = listener;
        stop();
    }

    public final void startAnimation(int start, int end) {
        // Set original content first.
        appendText(text, start);
        // The run is ended by effect.e() in onUpdate or by stop(), not by the cycle count.
        int cycle = Integer.MAX_VALUE;
        RepeatingFloatAnimator animator = new RepeatingFloatAnimator(
                cycle
        );
        animator.setListener(new ValueListener<Float>() {
            @Override
            @SuppressLint("SecDev_Quality_DR_7")
            public void onComplete() {
                state = 2;
                if (listener != null) {
                    listener.onStateChanged(effect.d());
                }
                effect.c(null);
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().finish();
                    // Cleared after the first call, so a later completion does not call finish()
                    // again.
                    callbackRef = null;
                }
                PerTextGenerateTask.this.animator = null;
                TextView textView = viewRef.get();
                if (textView != null) {
                    textView.invalidate();
                }
            }

            @Override
            public void onUpdate(Float value) {
                // No apply if animation is end or cancelled.
                if (state == 2
                        || state == 3) {
                    return;
                }
                if (effect.e()) {
                    PerTextGenerateTask.this.stop();
                    return;
                }
                boolean forceUpdateColor = false;
                // After 100 ms without appendText, every update, not just one, passes 200 instead
                // of the animator value and redraws.
                if (System.currentTimeMillis() - lastTime > duration) {
                    forceUpdateColor = true;
                }
                Float progress = forceUpdateColor ? Float.valueOf(200.0F) : value;
                effect.b(null, progress);
                TextView textView = viewRef.get();
                // Updates that are not forced do not invalidate the view here.
                if (textView != null && forceUpdateColor) {
                    textView.invalidate();
                }
            }
        });
        state = 1;
        animator.start();
        this.animator = animator;
    }

    public void appendText(CharSequence charSequence, int start) {
        if (effect == null) {
            VLogUtils.w("PerTextGenerateEffectAnimateTask", "Append per text before task start! Ignored.");
            return;
        }
        TextView textView = this.viewRef.get();
        if (textView == null) {
            VLogUtils.w("PerTextGenerateEffectAnimateTask", "Append per text with text view recycled! Ignored.");
            return;
        }
        // Apply all text first.
        textView.setText(charSequence, TextView.BufferType.SPANNABLE);
        // Also update first start position for effect.
        int[] range = new int[]{
                start,
                textView.getText().length() - 1
        };
        this.effect.a(range);
        this.lastTime = System.currentTimeMillis();
    }

    public void setPosition(int position) {
        if (effect != null) {
            effect.i(position);
        }
    }

    public void start() {
        // Empty text ends the task at once: no animator is made, and neither the listener nor the
        // callback is called.
        if (TextUtils.isEmpty(text)) {
            // No text. End directly.
            this.state = 2;
            return;
        }
        SpannableStringBuilder targetText = new SpannableStringBuilder(text);
        int start = Math.max(config.getStartIndex(), 0);
        int end = targetText.length() - 1;
        // A start index past the end falls back to the second-to-last character, or 0 for one
        // character; with length 5 and a start index of 9, start becomes 3 and end 4.
        if (start > end) {
            start = Math.max(targetText.length() - 2, 0);
        }
        startAnimation(start, end);
    }

    public void stop() {
        if (this.animator != null) {
            this.animator.stop();
        }
        this.animator = null;
    }
}
