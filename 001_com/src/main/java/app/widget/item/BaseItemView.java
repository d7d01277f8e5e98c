/*
 * Abstract base for item views that implements ItemView and gives do-nothing bodies to its
 * lifecycle, layout, state and animation hooks, so a subclass overrides only what it needs. The
 * query methods return neutral values: false from shouldShowIcon and isExpanded, 0 from the
 * content sizes and 0.0f from getTextSizeValue. The constructor takes the usual view arguments
 * plus a parent, but it keeps none of them.
 */
package app.widget.item;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseItemView implements ItemView {
    /**
     * Static, so one value is shared by every instance of every subclass, and it stays 0 until
     * something assigns it.
     */
    public static int sDefaultWidth;
    public static int sDefaultHeight;

    public boolean shouldShowIcon(Drawable drawable) {
        return false;
    }

    public void initViews() {
    }

    public void setTextRes(int resId) {
    }

    public void setBackgroundRes(int resId) {
    }

    public void setPressedState(boolean pressed) {
    }

    public void setEnabledState(boolean enabled) {
    }

    public void bindCustomView(View view, boolean needReplace) {
    }

    public void setIconRes(int resId) {
    }

    public void setSizeMode(int mode) {
    }

    public void onRecycle() {
    }

    public void onDrawExtras(Canvas canvas) {
    }

    public boolean isExpanded() {
        return false;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void startAnimation() {
    }

    public void stopAnimation() {
    }

    public void onEnable() {
    }

    public void layoutChild(View view, int top, int bottom) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public int getContentWidth() {
        return 0;
    }

    public int getContentHeight() {
        return 0;
    }

    /**
     * Takes a progress value and four flags about size and position changes; this base ignores all
     * five.
     */
    public void applyAnimation(float progress, boolean sizeChanged, boolean sizeDecreased, boolean sizeAdded, boolean posChanged) {
    }

    public void onConfigChanged(Configuration newConfig) {
    }

    public void setTextAppearance(TextView textView, int resId) {
    }

    public float getTextSizeValue(TextView textView) {
        return 0.0f;
    }

    public void updateView(View view, boolean needReplace) {
    }

    /**
     * The class is abstract, so only subclasses such as DefaultItemView and TextItemView are
     * created; they pass their arguments straight through to here.
     */
    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ViewGroup parent) {
    }
}
