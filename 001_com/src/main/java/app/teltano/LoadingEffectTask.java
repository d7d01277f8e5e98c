/*
 * Pulses the colour of a character range in a TextView. start copies the text into a spannable,
 * then a repeating animator swaps in a new ForegroundColorSpan on each frame, using the text
 * colour at a falling and rising alpha. stop cancels the animator and removes the span, and a
 * collected view also triggers stop from the frame callback.
 */
package app.teltano;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.torviria.core.utils.VLogUtils;

import java.lang.ref.WeakReference;

import textlayout.TextBounds;

/**
 * Loading effect on part of a TextView's text: the characters inside the bounds (both ends
 * inclusive) pulse between full and faint colour until stop() is called.
 */
public class LoadingEffectTask {
    public static final long PULSE_DURATION = 800L;
    public static final float MIN_ALPHA = 0.3f;

    public final TextBounds textBounds;
    public final WeakReference<TextView> viewRef;
    /**
     * Non-null only while pulsing; start does nothing while it is set, so a second start call
     * stacks no second animation.
     */
    public ValueAnimator animator;
    public ForegroundColorSpan span;

    public LoadingEffectTask(TextBounds textBounds, TextView textView) {
        this.textBounds = textBounds;
        this.viewRef = new WeakReference<>(textView);
    }

    public void start() {
        final TextView textView = viewRef.get();
        if (textView == null || animator != null) {
            return;
        }
        final int start = textBounds.getStart();
        // The bounds are inclusive but setSpan takes an exclusive end: bounds 2..4 give span 2..5,
        // which covers three characters.
        final int end = textBounds.getEnd() + 1;
        if (start < 0 || end > textView.getText().length() || start >= end) {
            VLogUtils.e("LoadingEffectTask", "Bounds out of text, loading not started.");
            return;
        }
        final Spannable spannable = new SpannableString(textView.getText());
        final int baseColor = textView.getCurrentTextColor();
        // The text is set as a SpannableString so the frame callback can cast getText() to
        // Spannable and edit spans in place.
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
        // Alpha runs from 1 to 0.3 in 800 ms and back, forever; at 0.3 an opaque colour's alpha is
        // round(255 × 0.3) = 77.
        animator = ValueAnimator.ofFloat(1f, MIN_ALPHA);
        animator.setDuration(PULSE_DURATION);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TextView view = viewRef.get();
                if (view == null) {
                    stop();
                    return;
                }
                Spannable text = (Spannable) view.getText();
                if (span != null) {
                    // The previous frame's span is removed first so only one colour span sits on
                    // the range.
                    text.removeSpan(span);
                }
                float alpha = (float) animation.getAnimatedValue();
                int color = Color.argb(Math.round(Color.alpha(baseColor) * alpha), Color.red(baseColor),
                        Color.green(baseColor), Color.blue(baseColor));
                span = new ForegroundColorSpan(color);
                // Skips the span if the text has become shorter since start.
                if (end <= text.length()) {
                    text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                view.invalidate();
            }
        });
        animator.start();
    }

    // Ends the pulse and gives the text its normal colour back.
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        TextView textView = viewRef.get();
        if (textView != null && span != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(span);
            textView.invalidate();
        }
        span = null;
    }
}
