/*
 * Shows text at a larger size while it fits on one line and drops to a smaller size once it wraps.
 * Both sizes are kept in pixels: they come from styled attributes (defaults of 20sp and 18sp), or,
 * with no attributes, from the current text size and that size less 2sp. A pre-draw listener added
 * on attach checks the line count before each frame and adjusts the size. A latch stops it
 * checking again until the text content changes. Detach removes the listener from the same
 * observer it was added to.
 */
package com.vivo.assistant.vbs.views.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.vivo.assistant.vbs.R;

import app.log3.DensityUtils;
import app.util3.Logger;

public class SizeChangeTextView extends AppCompatTextView {

    public float maxTextSize = 0;
    public float minTextSize = 0;
    public ViewTreeObserver viewTreeObserver;
    /**
     * Latch set once the text wraps. Without it, shrinking to the minimum could bring the text
     * back to one line, the next pre-draw would restore the maximum, and the size would flip on
     * every frame.
     */
    public boolean wrapped = false;
    public CharSequence lastText;

    // Shrinks the text to the minimum size once it wraps, otherwise keeps the maximum size
    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // New content clears the latch, so a changed text is measured again from scratch;
            // TextUtils.equals compares content and accepts null on either side.
            if (!TextUtils.equals(getText(), lastText)) {
                wrapped = false;
            }
            if (wrapped) {
                return true;
            }

            lastText = getText();
            float curText = getTextSize();
            if (getLineCount() > 1) {
                Logger.debug("SizeChangeTextView", "mMinSize " + minTextSize);
                Logger.debug("SizeChangeTextView", "line count():" + getLineCount() + "\n last text:" + lastText);
                wrapped = true;
                // Float sizes are compared with a tolerance, and setTextSize is skipped when the
                // size already matches, since each call asks for a new layout and another pre-draw
                // pass.
                if (Math.abs(curText - minTextSize) > 1e-6) {
                    // Sizes are stored in pixels but this call takes sp units, so the minimum is
                    // converted back with DensityUtils.pxToSp.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtils.pxToSp(getContext(), minTextSize));
                }
            } else {
                if (Math.abs(curText - maxTextSize) > 1e-6) {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtils.pxToSp(getContext(), maxTextSize));
                }
            }
            // Returning true lets the current frame draw whether or not the size changed.
            return true;
        }
    };

    public SizeChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public SizeChangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SizeChangeTextView, defStyleAttr, 0);
            maxTextSize = a.getDimension(R.styleable.SizeChangeTextView_max_text_size, DensityUtils.spToPxRaw(getContext(), 20f));
            minTextSize = a.getDimension(R.styleable.SizeChangeTextView_min_text_size, DensityUtils.spToPxRaw(getContext(), 18f));
            Logger.debug("SizeChangeTextView", "initView: ");
            a.recycle();
        } else {
            maxTextSize = getTextSize();
            // Example: if the text size is 48px and 2sp comes to 6px, the minimum is 42px.
            minTextSize = maxTextSize - DensityUtils.spToPxRaw(getContext(), 2f);
            // A text size smaller than 2sp would give a negative minimum, so both sizes become
            // equal and the view never shrinks.
            if (minTextSize < 0) {
                minTextSize = maxTextSize;
            }
            Logger.debug("SizeChangeTextView", "initView: max:" + maxTextSize + ",min:" + minTextSize);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Kept so that detach removes the listener from this same observer, not from one fetched
        // later.
        viewTreeObserver = getViewTreeObserver();
        try {
            viewTreeObserver.addOnPreDrawListener(preDrawListener);
        } catch (Exception e) {
            Logger.debug("SizeChangeTextView", "onAttachedToWindow: " + e.getMessage());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // A ViewTreeObserver that is no longer alive throws when it is used, so the removal
            // only runs on a live one.
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener);
            }
        } catch (Exception e) {
            Logger.debug("SizeChangeTextView", "onDetachedFromWindow: " + e.getMessage());
        }

        viewTreeObserver = null;
    }
}
