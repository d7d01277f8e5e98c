/*
 * Item view built on BaseItemView with hooks for text colours, the text widget string, loading,
 * the divider, summary visibility, collapse and expand, and child creation. Its overrides of the
 * ItemView setters do nothing, and addCustomView forwards to the interface default, which also
 * does nothing. The getters here return 0 or null, so a caller must cope with a missing colour
 * list or child view.
 */
package app.widget.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TextItemView extends BaseItemView {
    @Override
    public void addCustomView(int index, View view) {
        // super resolves to the ItemView default because BaseItemView does not override
        // addCustomView.
        super.addCustomView(index, view);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ViewGroup parent) {
        super(context, attrs, defStyleAttr, defStyleRes, parent);
    }

    public void setTextColorList(ColorStateList colorStateList) {
    }

    @Override
    public void setTextWidgetStr(String text) {
    }

    @Override
    public void setArrowBlueWidgetColor(ColorStateList colorStateList) {
    }

    @Override
    public void setTextWidgetColor(ColorStateList colorStateList) {
    }

    public void resetColors() {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    public void showDivider() {
    }

    public void hideDivider() {
    }

    public void onHideSummary() {
    }

    public void onShowSummary() {
    }

    public void layoutChildren(boolean isRtl, int top, int bottom, int height, int extra) {
    }

    /**
     * Returns 0 for any child and constraints, so a caller using it for layout gets zero height.
     */
    public int measureChildHeight(View child, int width, int height, int position) {
        return 0;
    }

    public void onRefreshLayout() {
    }

    public void setTextPadding(int start, int end) {
    }

    public void onCollapse() {
    }

    public void onExpand() {
    }

    public void attachChildView(View child, int index) {
    }

    public void onDeselect() {
    }

    public void onResetLayout() {
    }

    /**
     * Returns null for every state value, so a caller applying the result must check for null
     * first.
     */
    public ColorStateList getStateColorList(int state) {
        return null;
    }

    /**
     * Returns null for every type and attribute set, so a caller must not add the result to a
     * parent without checking it.
     */
    public View createChildView(int type, TypedArray attrs) {
        return null;
    }

    public void onBindViews() {
    }
}
