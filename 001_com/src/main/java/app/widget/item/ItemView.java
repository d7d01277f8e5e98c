/*
 * Interface for the settable parts of an item row: title, subtitle, summary, icon, arrow, badge,
 * switch and custom widgets, plus setters for colour, margin, style, size, visibility and layout.
 * Every method has a default body, so an implementer such as BaseItemView does not have to supply
 * any of them. The getters default to null and the setters do nothing. Callers that fetch a child
 * view must handle null, because any implementation that leaves a getter alone returns null.
 */
package app.widget.item;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface ItemView {
    /**
     * TextItemView overrides this only to call back into this default, so for that class the call
     * also does nothing.
     */
    default void addCustomView(int index, View view) {
    }

    default ImageView getArrowView() {
        return null;
    }

    default ImageView getBadgeView() {
        return null;
    }

    default View getCustomWidget() {
        return null;
    }

    default ImageView getIconView() {
        return null;
    }

    default TextView getSubtitleView() {
        return null;
    }

    default TextView getSummaryView() {
        return null;
    }

    default View getSwitchView() {
        return null;
    }

    default TextView getTitleView() {
        return null;
    }

    default void reset() {
    }

    default void resetStyle() {
    }

    /**
     * Takes one float and four side flags; the default drops all of them, so nothing animates
     * unless an implementer overrides it.
     */
    default void setAnimatedValue(float value, boolean left, boolean right, boolean top, boolean bottom) {
    }

    default void setArrowBlueWidgetColor(ColorStateList colorStateList) {
    }

    default void setBadgeVisible(boolean visible) {
    }

    default void setCardStyle(int style) {
    }

    default void setCheckedState(boolean checked, boolean animate) {
    }

    default void setCustomIconView(ImageView imageView) {
    }

    default void setDividerLineColor(int color) {
    }

    default void setFollowFillet(boolean follow) {
    }

    default void setFollowSystemColor(boolean follow) {
    }

    default void setIcon(Drawable drawable) {
    }

    default void setIconSize(int size) {
    }

    default void setLoadingVisible(boolean visible) {
    }

    default void setMarginEnd(int margin) {
    }

    default void setMarginStart(int margin) {
    }

    default void setMarginStartAndEnd(int margin) {
    }

    default void setSubtitle(CharSequence subtitle) {
    }

    default void setSummary(CharSequence summary) {
    }

    default void setTextWidgetColor(ColorStateList colorStateList) {
    }

    default void setTextWidgetStr(String text) {
    }

    default void setTitle(CharSequence title) {
    }

    default void setTitleViewEllipsize(TextUtils.TruncateAt where) {
    }

    default void setWidgetType(int type) {
    }

    default void setSizes(int width, int height) {
    }

    default void setStyle(int style) {
    }

    /**
     * Takes both a minimum and a maximum width; the default ignores both.
     */
    default void setMinWidth(int minWidth, int maxWidth) {
    }

    /**
     * The animate flag comes with the new position; the default neither moves the view nor
     * animates it.
     */
    default void updateLayout(int left, int top, boolean animate) {
    }

    default void setVisibleMode(int mode) {
    }
}
