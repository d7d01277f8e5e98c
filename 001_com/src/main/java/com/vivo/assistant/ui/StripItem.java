/*
 * Frame layout holding one single-line, end-ellipsized text label inside a full-width container 45
 * dp tall. Both constructors run init to build the container and label, setText and getmText reach
 * that label, and dip2px converts dp to pixels for this and other views.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StripItem extends FrameLayout {
    public static final int grayTextColor = Color.argb(255, 190, 190, 190);
    public static final int color = Color.argb(155, 211, 211, 211);
    private TextView text;

    public TextView getmText() {
        return this.text;
    }

    public StripItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StripItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LinearLayout container = new LinearLayout(getContext());
        // Full width, with height 45 dp converted through dip2px so it scales with screen density.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-1, dip2px(getContext(), 45.0f));
        container.setOrientation(0);
        container.setGravity(17);
        addView(container, params2);
        this.text = new TextView(getContext());
        this.text.setEllipsize(TextUtils.TruncateAt.END);
        this.text.setSingleLine();
        this.text.setIncludeFontPadding(false);
        this.text.setGravity(17);
        this.text.setTextColor(-16777216);
        // Padding is in raw pixels, not dp, so it does not scale with density.
        this.text.setPadding(20, 20, 20, 20);
        this.text.setBackgroundColor(color);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(-1, -1);
        container.addView(this.text, params3);
    }

    public void setText(CharSequence text) {
        this.text.setText(text);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncation to round to the nearest pixel, e.g. 45 dp at density 2.75
        // gives 123.75 + 0.5 = 124.25, so 124 px.
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
