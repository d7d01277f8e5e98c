package com.torviria.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VReflectionUtils;

/**
 * The button of the widget library: an optional icon and a title (with subtitle) drawn over a
 * stroked, filled or progress background. The state, colors, corners and animations are kept by
 * its AbsButtonHelper; this view hands its calls and its drawing to the helper.
 */
public class VButton extends LinearLayout {

    private final AbsButtonHelper helper;

    public VButton(Context context) {
        this(context, null);
    }

    public VButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWillNotDraw(false);
        helper = new AbsButtonHelper();
        helper.context = context;
        helper.initView(this);
        helper.initAttributes(context, attrs, defStyleAttr, defStyleRes);
        helper.onViewReady();
    }

    /** Sets how the system's night mode treats this button (the ROM's night-mode value; 0 keeps its own colors). */
    public void setAutoNightMode(int mode) {
        VReflectionUtils.setNightMode(this, mode);
    }

    public AbsButtonHelper getButtonHelper() {
        return helper;
    }

    /** The title view of the button. */
    public TextView getButtonTextView() {
        return helper.getTitleView();
    }

    public void setText(CharSequence text) {
        helper.setText(text);
    }

    public CharSequence getText() {
        return helper.getTitleView() == null ? null : helper.getTitleView().getText();
    }

    public void setTextColor(int color) {
        helper.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        helper.setColorStateListAndApply(colors);
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTextSize(int unit, float size) {
        helper.setTextSizeValue(unit, size);
        TextView title = helper.getTitleView();
        if (title != null) {
            title.setTextSize(unit, size);
        }
    }

    public void setMaxLines(int maxLines) {
        helper.setMaxLines(maxLines);
    }

    /** Weight of the title on the system font scale (55 regular, 70 bold) or as a font weight. */
    public void setFontWeight(int weight) {
        helper.setTextWeight(weight);
    }

    public int getFillColor() {
        return helper.getFillColor();
    }

    public void setFillColor(int color) {
        helper.setFillColor(color);
    }

    /** 1 text only, 2 stroke, 3 fill, 4 download progress. */
    public void setDrawType(int drawType) {
        helper.setDrawType(drawType);
    }

    public void setFillet(int fillet) {
        helper.setFillet(fillet);
    }

    public void setFollowColor(boolean followColor) {
        helper.setFollowColor(followColor);
    }

    public void setFollowFillet(boolean followFillet) {
        helper.setFollowFillet(followFillet);
    }

    public void setStrokeColor(int color) {
        helper.setStrokeColor(color);
    }

    public void setIcon(int iconResId) {
        helper.setIconResId(iconResId);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        helper.updateAlpha(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        helper.setSelected(selected);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isEnabled() && isClickable()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    helper.startPressAnimation();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    helper.startReleaseAnimation();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        helper.drawBackground(canvas, getWidth(), getHeight(), getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        super.onDraw(canvas);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(Button.class.getName());
        helper.initAccessibilityInfo(info);
    }
}
