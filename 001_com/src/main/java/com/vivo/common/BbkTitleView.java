/*
 * Builds a horizontal title bar in code from three children created in init: a left button, a
 * centre text that takes the spare width, and a right button. Every constructor calls init, so the
 * children exist however the view is made, including inflation from XML through the two-argument
 * constructor. Callers set texts, listeners and the enabled state through the setters, and the
 * buttons only appear after showLeftButton or showRightButton.
 */
package com.vivo.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar placed in layouts: a left button, a centred title and a right button.
 * Both buttons start hidden; showLeftButton / showRightButton bring them in.
 */
public class BbkTitleView extends LinearLayout {

    /** Left button icon style meaning "back" (the same style value the base activities' title bar uses). */
    public static final int TITLE_BTN_BACK = 2;

    private Button mLeftButton;
    private TextView mCenterView;
    private Button mRightButton;
    /**
     * The last style passed to setLeftButtonIcon; it stays 0 until that method is called.
     */
    private int mLeftIconStyle;

    public BbkTitleView(Context context) {
        super(context);
        init(context);
    }

    public BbkTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BbkTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftButton = new Button(context);
        mCenterView = new TextView(context);
        mRightButton = new Button(context);
        mCenterView.setGravity(Gravity.CENTER);
        mCenterView.setSingleLine(true);
        mLeftButton.setVisibility(View.GONE);
        mRightButton.setVisibility(View.GONE);
        addView(mLeftButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 makes the centre view take all the width the two wrap-content
        // buttons leave, so the right button sits at the far end even while the left one is GONE.
        addView(mCenterView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(mRightButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setCenterText(CharSequence text) {
        mCenterView.setText(text);
    }

    public Button getRightButton() {
        return mRightButton;
    }

    public void showLeftButton() {
        mLeftButton.setVisibility(View.VISIBLE);
    }

    public void showRightButton() {
        mRightButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only TITLE_BTN_BACK changes the button, giving it the "<" text and a content description for
     * accessibility. Any other style is only stored, and the button keeps its earlier text.
     */
    public void setLeftButtonIcon(int style) {
        mLeftIconStyle = style;
        if (style == TITLE_BTN_BACK) {
            mLeftButton.setText("<");
            mLeftButton.setContentDescription("back");
        }
    }

    public void setRightButtonText(CharSequence text) {
        mRightButton.setText(text);
    }

    public void setLeftButtonEnable(boolean enable) {
        mLeftButton.setEnabled(enable);
    }

    /**
     * A later call replaces the earlier listener, and passing null removes it.
     */
    public void setLeftButtonClickListener(View.OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }
}
