/*
 * Draws a thin page-loading bar that creeps forward on its own between progress reports and ends
 * with a stretch-and-fade finish. setProgress only records the reported value, the target and the
 * visibility. onDraw asks for another frame about 30 ms after the last one, turns the elapsed time
 * into speed and animOffset, advances progressRatio in slowing stages, and paints the tail, head
 * and sliding highlight from progressBounds. Completion is detected inside onDraw, and later
 * frames widen and fade the tail until reset hides the view. The constructor must set context and
 * tailWidth before init loads the drawables.
 */
package com.vivo.assistant.webviewsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.assistant.webviewsdk.R;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

public class WebProgressBar extends View {
    /**
     * Frame spacing: onDraw posts the next invalidate 30 ms minus the time since the previous
     * frame, clamped at 0.
     */
    private static final long EXTEND_TAIL_ANIMATION_INTERVAL_MS = 30;
    /**
     * Fraction of the filled width past which the highlight is drawn at full alpha 255 rather than
     * 204.
     */
    private static final float EXTEND_TAIL_SHIFT_PERCENT_OF_WIDTH = 0.8f;
    /**
     * In the not-completed alpha formula animOffset is divided by 15 screen widths, but the result
     * is raised to at least 200, so that branch always draws the tail at alpha 200.
     */
    private static final int EXTEND_TAIL_TO_SCREEN_RATIO = 15;
    /**
     * Per-stage growth rates, each multiplied by speed (elapsed ms / 500); at a 30 ms frame, speed
     * 0.06 gives +0.021 below 10%, +0.009 below 50% and +0.003 below 0.958.
     */
    private static final float INC_PERCENT_TO_10_PERCENT = 0.35f;
    private static final float INC_PERCENT_TO_50_PERCENT = 0.15f;
    private static final float INC_PERCENT_TO_90_PERCENT = 0.05f;
    private static final float INC_PERCENT_TO_99_PERCENT = 0.005f;
    private static final float INC_PERCENT_TO_TARGET_PERCENT = 0.3f;
    private static final float PROGRESS_10_PERCENT = 0.1f;
    /**
     * Tolerance within which progressRatio counts as 1.0 and the bar is marked completed.
     */
    private static final float PROGRESS_DIFF_FINISH = 0.001f;
    /**
     * Pixels accumulated at 8 per elapsed millisecond (speed * 4000); zeroed on reset and on
     * completion, then drives the finishing stretch and fade.
     */
    public float animOffset;
    public boolean completed;
    public Context context;
    public int highlightAlpha = 255;
    public Drawable highlightDrawable;
    /**
     * -10000 places the highlight far off the left edge; computeHighlightX pulls it back to
     * -highlightWidth on the next frame.
     */
    public int highlightX;
    public Drawable headDrawable;
    /**
     * Set to 0 by setProgress(100), so the next frame sees a very large timeDiff; the completion
     * branch then zeroes animOffset.
     */
    public long lastUpdateTime;
    public boolean nightMode = true;
    /**
     * Displayed fraction of the width; reset sets 0.02 so a sliver shows as soon as the bar
     * appears.
     */
    public float progressRatio;
    public Rect progressBounds = new Rect();
    public float speed;
    /**
     * Reported progress that the bar catches up to at the faster 0.3 rate; 0 means no target.
     */
    public float targetProgress;
    public Drawable tailDrawable;
    /**
     * Filled by the constructor with the largest screen dimension before init, so the first tail
     * bounds span the whole screen; onDraw later overrides them.
     */
    public int tailWidth = 0;
    public int barHeight = 6;

    // Moves the highlight along the bar and adjusts its alpha depending on where it sits.
    public final int computeHighlightX(int progressWidth, int highlightWidth, int highlightX) {
        // Returned when the highlight has to go back to its start just off the left edge.
        int leftX = -highlightWidth;
        int rightX = progressWidth - highlightWidth;
        int finalRightX = getMeasuredWidth() - highlightWidth;
        int highlightX2 = highlightX;
        // The highlight only moves, 10 px per frame, once the filled part is wider than 80% of the
        // view; before that it stays parked at -highlightWidth.
        if (this.progressBounds.width() > getMeasuredWidth() * 0.8) {
            highlightX2 += 10;
        }
        // Past the head of the filled part it is hidden with alpha 0 but keeps sliding until it
        // leaves the view, then returns to -highlightWidth. Example: view 1000, highlightWidth
        // 100, progress 900: rightX 800, finalRightX 900, so x 850 stays hidden and x 910 restarts
        // at -100.
        if (highlightX2 > rightX) {
            if (highlightX2 <= finalRightX) {
                leftX = highlightX2;
            }
            if (this.highlightAlpha != 0.0f) {
                this.highlightAlpha = 0;
                this.highlightDrawable.setAlpha(0);
            }
        } else if (highlightX2 < leftX) {
            if (this.highlightAlpha != 204.0f) {
                this.highlightAlpha = 204;
                this.highlightDrawable.setAlpha(204);
            }
        } else {
            leftX = highlightX2;
            // Example: progressWidth 900, highlightWidth 100: from x 620 on the highlight is fully
            // opaque, left of that it uses 204.
            if (((float) leftX) >= (((float) progressWidth) * EXTEND_TAIL_SHIFT_PERCENT_OF_WIDTH) - ((float) highlightWidth)) {
                if (this.highlightAlpha != 255.0f) {
                    this.highlightAlpha = 255;
                    this.highlightDrawable.setAlpha(255);
                }
            } else if (this.highlightAlpha != 204.0f) {
                this.highlightAlpha = 204;
                this.highlightDrawable.setAlpha(204);
            }
        }
        return leftX;
    }

    public final Drawable loadDrawable(int drawableResId) {
        return this.context.getResources().getDrawable(drawableResId);
    }

    /**
     * Runs from the constructor; every drawable gets barHeight as its height. Head and highlight
     * use their intrinsic width, and the tail starts at tailWidth.
     */
    public final void init() {
        JoviLog.debug("JoviMainV5WebView-WebProgressBar", "init start");
        // Without this a View skips onDraw, and the bar would never animate.
        setWillNotDraw(false);
        setBackgroundColor(0);
        setBackgroundDrawable(null);
        reset(true);
        this.headDrawable = loadDrawable(R.drawable.webview_progress_head);
        this.headDrawable.setBounds(0, 0, this.headDrawable.getIntrinsicWidth(), this.barHeight);
        this.tailDrawable = loadDrawable(R.drawable.webview_progress_tail);
        this.tailDrawable.setBounds(0, 0, this.tailWidth, this.barHeight);
        this.highlightDrawable = loadDrawable(R.drawable.webview_progress_highlight);
        this.highlightDrawable.setBounds(0, 0, this.highlightDrawable.getIntrinsicWidth(), this.barHeight);
    }

    /**
     * Clamps to 0..100 and scales to 0..1, so 150 is handled as 1.0. Zero restarts the bar, 1.0
     * hands completion to the next onDraw, and other values are applied according to action.
     */
    public void setProgress(int progress, int action) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        float currentProgress = ((float) progress) * 0.01f;
        // A new non-final report after the finish animation started restarts from scratch instead
        // of continuing the fade.
        if (this.completed && currentProgress != 1.0f) {
            reset(true);
        }
        if (currentProgress == 0.0f) {
            reset(true);
            this.progressRatio = 0.02f;
            this.targetProgress = 0.0f;
            this.lastUpdateTime = System.currentTimeMillis();
            this.speed = 0.0f;
            // 0 is View.VISIBLE; speed and time are restarted so the first frame does not jump.
            if (getVisibility() != 0) {
                this.tailDrawable.setAlpha(255);
                setVisibility(0);
            }
        } else if (currentProgress == 1.0f) {
            this.progressRatio = 1.0f;
            this.targetProgress = 0.0f;
            this.lastUpdateTime = 0;
            this.speed = 0.0f;
            this.highlightX = -10000;
            if (getVisibility() != 0) {
                this.tailDrawable.setAlpha(255);
                setVisibility(0);
            }
        } else {
            // A 1.0 set by setProgress(100) that onDraw has not yet turned into completion is
            // discarded, and the bar starts again at 0.02.
            if (this.progressRatio == 1.0f) {
                this.progressRatio = 0.02f;
            }
            // Action 2 only raises the target when it is ahead of both the shown ratio and the
            // current target, and onDraw animates toward it. Action 1 jumps to the value even if
            // that is lower. Any other action jumps only forward.
            if (action == 2) {
                if (currentProgress > this.progressRatio && currentProgress > this.targetProgress) {
                    this.targetProgress = currentProgress;
                }
            } else if (action == 1) {
                this.progressRatio = currentProgress;
                this.targetProgress = 0.0f;
            } else if (currentProgress > this.progressRatio) {
                this.progressRatio = currentProgress;
                this.targetProgress = 0.0f;
            }
            if (getVisibility() != 0) {
                this.lastUpdateTime = System.currentTimeMillis();
                this.speed = 0.0f;
                this.tailDrawable.setAlpha(255);
                setVisibility(0);
            }
        }
    }

    /**
     * Without force, a completed bar is left alone so its finish animation is not cut short.
     */
    public void reset(boolean force) {
        if (!this.completed || force) {
            this.progressRatio = 0.02f;
            this.targetProgress = 0.0f;
            this.completed = false;
            this.animOffset = 0.0f;
            this.highlightX = -10000;
            // 4 is View.INVISIBLE; the view keeps its layout space while hidden.
            if (getVisibility() != 4) {
                setVisibility(4);
            }
        }
    }

    public int getProgress() {
        // Truncates, so a displayed 0.958 reports 95.
        return (int) (this.progressRatio * 100.0f);
    }

    public WebProgressBar(Context context) {
        this(context, null);
    }

    public WebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context and tailWidth must be assigned before init(), which reads both.
     */
    public WebProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.tailWidth = ComponentUtils.getMaxScreenDimension(context);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int alpha;
        int drawWidth;
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - this.lastUpdateTime;
        // speed is elapsed time in units of 500 ms. Example: a 30 ms gap gives speed 0.06 and adds
        // 240 px to animOffset.
        this.speed = Math.abs(((float) timeDiff) / 500.0f);
        this.animOffset += this.speed * 4000.0f;
        this.lastUpdateTime = currentTime;
        long delay = EXTEND_TAIL_ANIMATION_INTERVAL_MS - timeDiff;
        // Redraws keep being requested every frame, in both branches.
        postInvalidateDelayed(delay < 0 ? 0 : delay);
        if (this.completed) {
            // Finished: stretch the tail to full width while fading it out.
            alpha = (int) ((1.0d - (((double) this.animOffset) / (((double) getMeasuredWidth()) * 2.0d))) * 200.0d);
            if (alpha < 0) {
                alpha = 0;
            }
            // Once animOffset passes the view width the bar is reset and hidden. With width 1000
            // and 30 ms frames that takes about five frames, and at animOffset 500 the alpha is (1
            // - 0.25) * 200 = 150.
            if (this.animOffset > ((float) getMeasuredWidth())) {
                reset(true);
            }
            this.tailDrawable.setAlpha(alpha);
            // Linearly widens the tail from the last drawn width to the full width as animOffset
            // goes from 0 to the width. Example: width 1000, last width 960, offset 500 gives 980.
            drawWidth = (int) (((float) this.progressBounds.width()) + ((((float) getMeasuredWidth()) - ((float) this.progressBounds.width())) * (this.animOffset / ((float) getMeasuredWidth()))));
            if (this.animOffset == 0.0f) {
                drawWidth = getMeasuredWidth();
            }
            this.tailDrawable.setBounds(0, 0, drawWidth, this.barHeight);
            this.tailDrawable.draw(canvas);
        } else {
            alpha = (int) ((1.0d - (((double) this.animOffset) / (((double) EXTEND_TAIL_TO_SCREEN_RATIO) * ((double) (getMeasuredWidth() * 1))))) * 200.0d);
            if (alpha < 200) {
                alpha = 200;
            }
            this.tailDrawable.setAlpha(alpha);
            // Advance the displayed progress more slowly the closer it gets to the end.
            if (this.progressRatio < PROGRESS_10_PERCENT) {
                this.progressRatio = (this.speed * INC_PERCENT_TO_10_PERCENT) + this.progressRatio;
                if (this.progressRatio > PROGRESS_10_PERCENT) {
                    this.progressRatio = PROGRESS_10_PERCENT;
                }
            } else if (this.progressRatio < this.targetProgress) {
                // Not capped, so a catch-up step can pass the target and land anywhere up to about
                // 1.0.
                this.progressRatio = this.progressRatio + (this.speed * INC_PERCENT_TO_TARGET_PERCENT);
            } else if (this.progressRatio < 0.5f) {
                this.progressRatio = (this.speed * INC_PERCENT_TO_50_PERCENT) + this.progressRatio;
                if (this.progressRatio > 0.5f) {
                    this.progressRatio = 0.5f;
                }
            } else if (this.progressRatio < 0.958f) {
                this.progressRatio = (this.speed * INC_PERCENT_TO_90_PERCENT) + this.progressRatio;
                if (this.progressRatio > 0.958f) {
                    this.progressRatio = 0.958f;
                }
            } else if (this.progressRatio < 0.99f) {
                this.progressRatio = (this.speed * INC_PERCENT_TO_99_PERCENT) + this.progressRatio;
                if (this.progressRatio > 0.99f) {
                    this.progressRatio = 0.99f;
                }
            } else if (Math.abs(this.progressRatio - 1.0f) < PROGRESS_DIFF_FINISH || this.progressRatio > 1.0f) {
                this.progressRatio = 1.0f;
                this.completed = true;
                this.animOffset = 0.0f;
            }
            // At 1.0 the bounds keep their last width, which is where the finishing stretch
            // starts.
            if (this.progressRatio < 1.0f) {
                this.progressBounds.right = (int) (((float) getMeasuredWidth()) * this.progressRatio);
                this.progressBounds.bottom = getMeasuredHeight();
            }
            drawWidth = this.progressBounds.width();
            this.tailDrawable.setBounds(0, 0, drawWidth, this.barHeight);
            this.tailDrawable.draw(canvas);
            canvas.save();
            // The head is drawn so its right edge lines up with the end of the filled part.
            canvas.translate((float) (this.progressBounds.width() - this.headDrawable.getIntrinsicWidth()), 0.0f);
            this.headDrawable.draw(canvas);
            canvas.restore();
            this.highlightX = computeHighlightX(this.progressBounds.width(), this.highlightDrawable.getIntrinsicWidth(), this.highlightX);
            canvas.save();
            canvas.translate((float) this.highlightX, 0.0f);
            this.highlightDrawable.draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    public void setNeedNightMode(boolean needNightMode) {
        this.nightMode = needNightMode;
    }
}
