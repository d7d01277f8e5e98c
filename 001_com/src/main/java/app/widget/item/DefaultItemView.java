/*
 * Concrete item view built on BaseItemView that overrides several ItemView defaults (switch view,
 * badge, custom icon, subtitle, icon size, icon, title ellipsizing) and adds hooks for the arrow,
 * loading, margins, padding and binding. resetStyle is the only method besides the constructor
 * with a body: it routes through setSelectedIndex with -1, so a subclass that overrides
 * setSelectedIndex decides what a reset does. Every other method here does nothing or returns null
 * or 0.
 */
package app.widget.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DefaultItemView extends BaseItemView {
    public DefaultItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ViewGroup parent) {
        super(context, attrs, defStyleAttr, defStyleRes, parent);
    }

    public void setSelectedIndex(int index) {
    }

    @Override 
    public void resetStyle() {
        // The setSelectedIndex in this class ignores its argument, so the -1 has an effect only in
        // a subclass that overrides it.
        setSelectedIndex(-1);
    }

    public void clearContent() {
    }

    @Override
    public View getSwitchView() {
        // Returns the same null as the interface default, so callers must check for null before
        // using the result.
        return null;
    }

    @Override
    public void setBadgeVisible(boolean visible) {
    }

    @Override
    public void setCustomIconView(ImageView imageView) {
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
    }

    @Override
    public void setIconSize(int size) {
    }

    @Override
    public void setIcon(Drawable icon) {
    }

    @Override
    public void setTitleViewEllipsize(TextUtils.TruncateAt where) {
    }

    public void layoutArrow(boolean isRtl, int top, int bottom, int height, int extra) {
    }

    public void setArrowSize(int size, int padding) {
    }

    public void flipArrow() {
    }

    public void rotateArrow() {
    }

    public void collapseArrow() {
    }

    public void expandArrow() {
    }

    public void hideLoading() {
    }

    public void showLoading() {
    }

    public void setBadgeEnabled(boolean enabled) {
    }

    public void attachChild(View child, int index) {
    }

    /**
     * Returns 0 for any child and bounds, so a caller that sizes children from this gets zero
     * width unless a subclass overrides it.
     */
    public int measureChildWidth(View child, int width, int height, int position) {
        return 0;
    }

    public void onRefresh() {
    }

    public int getDefaultWidth() {
        return 0;
    }

    public void setMarginValues(int start, int top, int end) {
    }

    public void setPaddingRect(int left, int top, int right, int bottom) {
    }

    public void onUnbindViews() {
    }

    public void resetAnimation() {
    }

    /**
     * Returns 0 whatever avail and used are, so the spacing is zero until a subclass overrides
     * this.
     */
    public int computeSpacing(int avail, int used) {
        return 0;
    }

    public void onBindViews() {
    }

    public void releaseResources() {
    }

    public void resetState() {
    }

    public void refreshViews() {
    }
}
