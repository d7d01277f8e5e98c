/*
 * Shows a horizontal progress bar with an optional caption and an optional image that slide along
 * the bar to mark the current progress. Setters store values in fields and push them to the
 * inflated child views. onMeasure records the usable width and the caption and image widths.
 * updateAnimation turns progress over max into a pixel offset and moves the caption and image
 * through translationX. The progress and max setters post updateAnimation to the UI thread queue
 * instead of running it at once, and one ObjectAnimator is shared and retargeted between the
 * caption and the image.
 */
package com.vivo.assistant.sport.view.progressbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.ui.util.ViewUtils;

public class SportProgressBar extends LinearLayout {
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * Defaults give a 0 to 100 range. A negative progress or max is kept in the field but never
     * pushed to the bar.
     */
    private int maxProgress = 100;
    private int progress = 0;
    private String text;
    private int imageResId;
    /**
     * One animator serves both the caption and the image; setTarget and setFloatValues repoint it
     * on each move.
     */
    private ObjectAnimator animator;
    /**
     * Pixel widths filled by onMeasure. They stay 0 until the first measure, so any offset
     * computed before then is 0.
     */
    private float contentWidth;
    private float textWidth;
    private float imageWidth;
    /**
     * Offset from the last updateAnimation run, used as the start value of the next translation.
     */
    private float lastTranslation;
    public SportProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sport_progress_bar, this);
        imageView = (ImageView) findViewById(R.id.iv_progress_img);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        textView = (TextView) findViewById(R.id.tv_progress_desc);
        // LinearLayout skips onDraw by default; this turns drawing on for this view.
        setWillNotDraw(false);
        ViewUtils.setupProgressBar(progressBar);
        // At construction text is null and imageResId is 0, so this hides the caption and image
        // and only records a zero offset.
        updateViews();
    }

    public SportProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Applies every stored field to the child views: the caption is shown only for non-empty text,
     * progress and max are applied only when non-negative, and the image is loaded only for a
     * positive resource id, with auto-mirroring in RTL, before both are repositioned.
     */
    private void updateViews() {
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                textView.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
            }
        }
        if (progressBar != null) {
            if (progress >= 0) {
                progressBar.setProgress(progress);
            }
            if (maxProgress >= 0) {
                progressBar.setMax(maxProgress);
            }
        }
        if (imageView != null) {
            if (imageResId > 0) {
                Drawable drawable = getResources().getDrawable(imageResId, null);
                if (drawable != null && ViewUtils.isRtl()) {
                    // Auto-mirroring flips the drawable horizontally when the layout direction is
                    // right-to-left.
                    drawable.setAutoMirrored(true);
                }
                imageView.setVisibility(VISIBLE);
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setVisibility(GONE);
            }
        }
        updateAnimation();
    }

    /**
     * Stores max even when negative, but updates the bar and repositions only when max is at least
     * 0. The reposition is posted, so it runs on a later pass of the UI loop after this call
     * returns.
     */
    public void setMaxProgress(final int max) {
        this.maxProgress = max;
        if (progressBar != null && maxProgress >= 0) {
            progressBar.setMax(maxProgress);
            post(new Runnable() {
                @Override
                public void run() {
                    updateAnimation();
                }
            });
        }
    }

    /**
     * Same pattern as setMaxProgress: a negative value is stored but not applied, and the
     * reposition is posted rather than run inline.
     */
    public void setProgress(final int progress) {
        this.progress = progress;
        if (progressBar != null && this.progress >= 0) {
            progressBar.setProgress(this.progress);
            post(new Runnable() {
                @Override
                public void run() {
                    updateAnimation();
                }
            });
        }
    }

    /**
     * Reads back from the bar, which holds the last non-negative value applied, limited by
     * ProgressBar to its max. The field is used only when the bar is missing.
     */
    public int getProgress() {
        if (progressBar != null) {
            return progressBar.getProgress();
        }
        return progress;
    }

    /**
     * Non-empty text is shown at once, while empty or null text is only stored. The caption is not
     * moved here; it moves on the next updateAnimation.
     */
    public void setText(String text) {
        this.text = text;
        if (textView != null && !TextUtils.isEmpty(this.text)) {
            textView.setText(this.text);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * For a positive id this loads and shows the drawable, mirrored in RTL on KITKAT and later.
     * Its position and any frame animation change only on the next updateAnimation.
     */
    public void setImageDrawable(int resId) {
        this.imageResId = resId;
        if (imageResId > 0 && imageView != null) {
            Drawable drawable = getResources().getDrawable(imageResId, null);
            if (drawable != null && ViewUtils.isRtl()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    drawable.setAutoMirrored(true);
                }
            }
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(VISIBLE);
        }
    }

    /**
     * After the normal measure, records the content width without horizontal padding and the
     * children's measured widths for updateAnimation to read later.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (textView != null) {
            textWidth = textView.getMeasuredWidth();
        }
        if (imageView != null) {
            imageWidth = imageView.getMeasuredWidth();
        }
    }

    /**
     * Computes translateX as contentWidth times progress over max, truncated to int. Each present
     * child then falls into one of three cases: centred on translateX when it fits, pinned to the
     * right end when it would overflow, or reset to 0 at zero progress. In RTL the offset is
     * negated. Example: contentWidth 300, progress 50, max 100 and textWidth 60 give translateX
     * 150 and a translation of 120, which centres the caption at 150.
     */
    private void updateAnimation() {
        if (progressBar != null && progress >= 0) {
            float percent = 1.0f;
            // A max of 0 would divide by zero, so percent stays 1 and translateX becomes the full
            // contentWidth.
            if (maxProgress != 0) {
                percent = progress * 1.0f / maxProgress;
            }
            boolean isRtl = ViewUtils.isRtl();
            int translateX = (int) (contentWidth * percent);
            if (!TextUtils.isEmpty(text)) {
                float animatorTranslateX;
                // The centred case needs more than half the width before translateX and more than
                // the full width after it. With translateX 15 and textWidth 60, no case matches,
                // so the caption keeps its previous translation.
                if (translateX > textWidth / 2 && contentWidth - translateX > textWidth) {
                    if (!isRtl) {
                        animatorTranslateX =  translateX - textWidth / 2;
                    } else {
                        animatorTranslateX = -(translateX - textWidth / 2);
                    }
                    if (animator == null) {
                        animator = ObjectAnimator.ofFloat(textView, "translationX", lastTranslation, animatorTranslateX);
                        animator.setInterpolator(new LinearInterpolator());
                        // Zero duration makes the caption jump to its new place instead of
                        // sliding.
                        animator.setDuration(0L);
                    } else {
                        animator.setTarget(textView);
                        animator.setFloatValues(lastTranslation, animatorTranslateX);
                    }
                    // A running move is cancelled first so the new start replaces it; cancel
                    // leaves the view at its current value.
                    if (animator.isRunning() || animator.isStarted()) {
                        animator.cancel();
                    }
                    animator.start();
                } else if (contentWidth - translateX <= textWidth) {
                    if (!isRtl) {
                        animatorTranslateX =  contentWidth - textWidth;
                    } else {
                        animatorTranslateX = -(contentWidth - textWidth);
                    }
                    if (animator == null) {
                        animator = ObjectAnimator.ofFloat(textView, "translationX", lastTranslation, animatorTranslateX);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(0L);
                    } else {
                        animator.setTarget(textView);
                        animator.setFloatValues(lastTranslation, animatorTranslateX);
                    }
                    if (animator.isRunning() || animator.isStarted()) {
                        animator.cancel();
                    }
                    animator.start();
                } else if (translateX == 0) {
                    if (animator == null) {
                        animator = ObjectAnimator.ofFloat(textView, "translationX", lastTranslation, 0);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(0L);
                    } else {
                        animator.setTarget(textView);
                        animator.setFloatValues(lastTranslation, 0);
                    }
                    if (animator.isRunning() || animator.isStarted()) {
                        animator.cancel();
                    }
                    animator.start();
                }
            }
            // The image uses the same three cases as the caption, with imageWidth in place of
            // textWidth.
            if (imageView != null && imageResId > 0) {
                float animatorTranslateX;
                if (translateX > imageWidth / 2 && contentWidth - translateX > imageWidth) {
                    if (!isRtl) {
                        animatorTranslateX =  translateX - imageWidth / 2;
                    } else {
                        animatorTranslateX = -(translateX - imageWidth / 2);
                    }
                    // setTarget moves the shared animator onto the image, so after this it drives
                    // only the image.
                    if (animator == null) {
                        animator = ObjectAnimator.ofFloat(imageView, "translationX", lastTranslation, animatorTranslateX);
                    } else {
                        animator.setFloatValues(lastTranslation, animatorTranslateX);
                        animator.setTarget(imageView);
                    }
                    if (animator.isRunning() || animator.isStarted()) {
                        animator.cancel();
                    }
                    animator.start();
                } else if (contentWidth - translateX <= imageWidth) {
                    if (!isRtl) {
                        animatorTranslateX =  contentWidth - imageWidth;
                    } else {
                        animatorTranslateX = -(contentWidth - imageWidth);
                    }
                    if (animator == null) {
                        animator = ObjectAnimator.ofFloat(imageView, "translationX", lastTranslation, animatorTranslateX);
                    } else {
                        animator.setFloatValues(lastTranslation, animatorTranslateX);
                        animator.setTarget(imageView);
                    }
                    if (animator.isRunning() || animator.isStarted()) {
                        animator.cancel();
                    }
                    animator.start();
                } else if (translateX == 0) {
                    if (animator == null) {
                        animator = ObjectAnimator.ofFloat(imageView, "translationX", lastTranslation, 0);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(0L);
                    } else {
                        animator.setTarget(imageView);
                        animator.setFloatValues(lastTranslation, 0);
                    }
                    if (animator.isRunning() || animator.isStarted()) {
                        animator.cancel();
                    }
                    animator.start();
                }
                // Once an image is shown, a frame-by-frame drawable is started; if it is already
                // running it is left alone.
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable anim = (AnimationDrawable) drawable;
                    if (null != anim && !anim.isRunning()) {
                        anim.start();
                    }
                }
            }
            // Stores the raw progress offset, not the pinned or mirrored translation, as the next
            // start value.
            lastTranslation = translateX;
        }
    }

    /**
     * Stops the image's frame animation and cancels any translation still in progress; the views
     * stay wherever the cancel leaves them.
     */
    public void stopAnimation() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            if (anim.isRunning()) {
                anim.stop();
            }
        }
        if (animator != null && (animator.isRunning() || animator.isStarted())) {
            animator.cancel();
        }
    }
}
