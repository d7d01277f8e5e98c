package com.torviria.widget.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Dimension;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.navigation.navigation.VNavMenuItem;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;

import responsive.grid.ResponsiveConfig;

/**
 * A row of VNavMenuItem children. Every child must be a VNavMenuItem, because each loop casts
 * without checking. Each setter stores its value as the default and pushes it to the items
 * attached at that moment.
 */
public class VMenuViewLayout extends LinearLayout {
    public static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    public static final int[] DISABLED_STATE_SET = { -android.R.attr.state_enabled };

    /**
     * -1 means the padding has not been set.
     */
    public int itemPadding = -1;
    public int itemPaddingTop = -1;
    public int itemPaddingBottom = -1;
    public ColorStateList iconTintList;
    public int itemIconSize;
    public Drawable itemBackground;
    public int itemBackgroundRes;
    public ColorStateList itemTextColor;

    public boolean itemActiveIndicatorEnabled;
    public ColorStateList itemActiveIndicatorColor;
    public int itemActiveIndicatorWidth;
    public int itemActiveIndicatorHeight;
    public int itemActiveIndicatorMarginHorizontal;

    public boolean itemActiveIndicatorResizeable = false;
    /**
     * Badges are keyed by item view id; see setBadgeIfNeeded.
     */
    public SparseArray<VBadgeDrawable> badges = new SparseArray<VBadgeDrawable>(5);
    public int selectedItemId = 0;
    public int selectedItemPosition = 0;
    public boolean isNeedEqual = false;
    public int labelVisibilityMode;
    public String selectedValueDescription;

    public int itemTextAppearanceInactive;
    public int itemTextAppearanceActive;
    public ColorStateList secondaryTextColor;
    public ResponsiveConfig responsiveState;
    public VNavigationBarViewInternal.OnMenuItemClickListener onMenuItemClickListener;
    public VNavigationBarViewInternal navigationBarView;

    /**
     * navigationBarView is assigned only after the delegated constructors return, so it is null
     * during init(). The other constructors leave it null.
     */
    public VMenuViewLayout(Context context, VNavigationBarViewInternal navigationBarView) {
        this(context, null, -1);
        this.navigationBarView = navigationBarView;
    }

    /**
     * This listener requires navigationBarView, which is asked first whether clicks are blocked.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A blocked click leaves checked state, content description and the listener
            // untouched.
            if (navigationBarView.isClickBlocked()) {
                return;
            }
            VNavMenuItem item = (VNavMenuItem) v;
            // This is set before the fixed-item check, so fixed items also get the selected
            // description. The description is null if the TalkBack lookup failed.
            ViewCompat.setStateDescription(item, selectedValueDescription);
            boolean isMenuFixEnabled = item.isMenuFixEnabled();
            // Fixed items neither change the selection nor notify the listener.
            if (isMenuFixEnabled) {
                return;
            }
            // Unchecks every other child so that at most one item stays checked.
            for (int i = 0; i < getChildCount(); i++) {
                VNavMenuItem otherItem = (VNavMenuItem) getChildAt(i);
                if (v != otherItem) {
                    otherItem.setChecked(false);
                    ViewCompat.setStateDescription(otherItem, null);
                }
            }
            item.setChecked(true);
            selectedItemPosition = item.getItemPosition();

            // selectedItemPosition is already updated at this point. selectedItemId still holds
            // the previous item until the listener returns.
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onMenuItemClick(item);
            }
            selectedItemId = item.getItemId();
        }
    };

    public VMenuViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public VMenuViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        VRomVersionUtils.getMergedRomVersion(context);
        VRomVersionUtils.getCurrentOsName();
    }

    @Nullable
    public final Drawable getActiveIndicatorDrawable() {
        Drawable activeIndicatorDrawable = null;
        return activeIndicatorDrawable;
    }

    public VNavMenuItem findItemById(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            // Matches the view id, not the menu item id.
            if (id == child.getId()) {
                return child;
            }
        }
        return null;
    }

    public void setResponsiveState(ResponsiveConfig responsiveState) {
        this.responsiveState = responsiveState;
    }

    public final void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        secondaryTextColor = resolveColorStateList(android.R.attr.textColorSecondary);
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        selectedItemId = 0;
        selectedItemPosition = 0;
        // Borrows TalkBack's "value_selected" string. createPackageContext throws when TalkBack is
        // not installed, and any failure leaves selectedValueDescription null.
        try {
            Context talkBackContext = this.mContext.createPackageContext("com.google.android.marvin.talkback", Context.CONTEXT_IGNORE_SECURITY);
            Resources resources = talkBackContext.getResources();
            int id = VResUtils.getIdentifier(talkBackContext, "value_selected", "string", "com.google.android.marvin.talkback");
            selectedValueDescription = resources.getString(id);
        } catch (Exception e) {
        }
    }

    /**
     * Sets whether one of the items in this VMenuViewLayout should maintain an indicator-style background while
     * selected.
     *
     * @param itemActiveIndicatorEnabled Whether the background is enabled as an indicator
     */
    public void setItemActiveIndicatorEnabled(boolean itemActiveIndicatorEnabled) {
        this.itemActiveIndicatorEnabled = itemActiveIndicatorEnabled;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setActiveIndicatorEnabled(itemActiveIndicatorEnabled);
        }
    }

    /**
     * Gets whether one of the items in this VMenuViewLayout should maintain an indicator-style background
     * while selected.
     *
     * @see #setItemActiveIndicatorEnabled(boolean)
     */
    public boolean getItemActiveIndicatorEnabled() {
        return itemActiveIndicatorEnabled;
    }

    /**
     * Sets the default active indicator height in pixels for the menu items inside this VMenuViewLayout.
     *
     * @see #setItemActiveIndicatorEnabled(boolean)
     */
    public void setItemActiveIndicatorHeight(@Px int height) {
        this.itemActiveIndicatorHeight = height;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setActiveIndicatorHeight(height);
        }
    }

    /** Returns the default active indicator height in pixels. */
    @Px
    public int getItemActiveIndicatorHeight() {
        return itemActiveIndicatorHeight;
    }

    /** Sets the default active indicator margin horizontal in pixels. */
    public void setItemActiveIndicatorMarginHorizontal(@Px int marginHorizontal) {
        itemActiveIndicatorMarginHorizontal = marginHorizontal;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setActiveIndicatorMarginHorizontal(marginHorizontal);
        }
    }

    /** Returns the default active indicator margin horizontal in pixels. */
    @Px
    public int getItemActiveIndicatorMarginHorizontal() {
        return itemActiveIndicatorMarginHorizontal;
    }

    /** Sets the default active indicator width in pixels for the menu items inside this VMenuViewLayout. */
    public void setItemActiveIndicatorWidth(@Px int width) {
        this.itemActiveIndicatorWidth = width;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setActiveIndicatorWidth(width);
        }
    }

    /** Returns the default active indicator width in pixels. */
    @Px
    public int getItemActiveIndicatorWidth() {
        return itemActiveIndicatorWidth;
    }

    /** Sets whether the items' active indicator is resizeable. */
    public void setItemActiveIndicatorResizeable(boolean resizeable) {
        this.itemActiveIndicatorResizeable = resizeable;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setActiveIndicatorResizeable(resizeable);
        }
    }

    /** Sets the color for the default items' active indicator. */
    public void setItemActiveIndicatorColor(@Nullable ColorStateList color) {
        this.itemActiveIndicatorColor = color;
        Drawable activeIndicatorDrawable = getActiveIndicatorDrawable();
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setActiveIndicatorDrawable(activeIndicatorDrawable);
        }
    }

    /** Returns the default active indicator color. */
    @Nullable
    public ColorStateList getItemActiveIndicatorColor() {
        return itemActiveIndicatorColor;
    }

    /**
     * Builds a three-state list from a theme color attribute: disabled, checked, and every other
     * state.
     */
    public ColorStateList resolveColorStateList(int attr) {
        TypedValue typedValue = new TypedValue();

        // Returns null when the theme lacks the attribute.
        if (!getContext().getTheme().resolveAttribute(attr, typedValue, true)) {
            // The attribute is not present in the theme
            return null;
        }

        ColorStateList colorStateList = getContext().getResources().getColorStateList(typedValue.resourceId);
        int defaultColor = colorStateList.getDefaultColor();
        int activeColor = colorStateList.getColorForState(CHECKED_STATE_SET, defaultColor);

        // ColorStateList uses the first spec that matches. So disabled wins over checked, and the
        // empty set, placed last, catches every remaining state with the default color.
        return new ColorStateList(
                new int[][] {
                        DISABLED_STATE_SET,
                        CHECKED_STATE_SET,
                        LinearLayout.EMPTY_STATE_SET
                },
                new int[] {
                        colorStateList.getColorForState(DISABLED_STATE_SET, defaultColor),
                        activeColor,
                        defaultColor
                });
    }

    public void setOnOperationListener(VBottomNavigationView.ResponsiveCallback listener) {
    }

    public ResponsiveConfig getResponsiveState() {
        return this.responsiveState;
    }

    public VBottomNavigationView.ResponsiveCallback getOperationListener() {
        return null;
    }

    /**
     * @param tint the tint to apply, may be {@code null} to clear tint
     */
    public void setIconTintList(@Nullable ColorStateList tint) {
        iconTintList = tint;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setIconTintList(tint);
        }
    }

    /** @return the tint which is applied to our item's icons */
    @Nullable
    public ColorStateList getIconTintList() {
        return iconTintList;
    }

    private void setBadgeIfNeeded(VNavMenuItem item) {
        int itemId = item.getId();
        // Only items with a registered badge get one. setBadge is not called for the others.
        VBadgeDrawable badgeDrawable = badges.get(itemId);
        if (badgeDrawable != null) {
            item.setBadge(badgeDrawable);
        }
    }

    /** @param background A Drawable to set as the background of the VMenuViewLayout item */
    public void setItemBackground(@Nullable Drawable background) {
        itemBackground = background;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setItemBackground(background);
        }
    }

    /** @return the Drawable which is applied to the VMenuViewLayout item as background */
    @Nullable
    public Drawable getItemBackground() {
        return itemBackground;
    }

    /**
     * @param itemBackgroundRes The ID of a background resource to be applied to the VMenuViewLayout items
     */
    public void setItemBackgroundRes(int itemBackgroundRes) {
        this.itemBackgroundRes = itemBackgroundRes;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setItemBackground(itemBackgroundRes);
        }
    }

    /** @return The ID of a background resource to be applied to the VMenuViewLayout items. */
    public int getItemBackgroundRes() {
        return itemBackgroundRes;
    }

    /**
     * Set the size of the icons used in this VMenuViewLayout.
     *
     * @param iconSize - The size of the icons.
     */
    public void setItemIconSize(@Dimension int iconSize) {
        this.itemIconSize = iconSize;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setIconSize(iconSize);
        }
    }

    /**
     * 设置item布局方向，垂直或是横向
     */
    public void setItemOrientation(int orientation) {
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            // Any value other than HORIZONTAL gives a vertical item layout.
            if (orientation == LinearLayout.HORIZONTAL) {
                item.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                item.setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    /** @return the size of the icons used in this VMenuViewLayout */
    public int getItemIconSize() {
        return this.itemIconSize;
    }

    /** Set the padding in pixels of the menu items' content inside this VMenuViewLayout. */
    public void setItemPaddingTop(@Px int paddingTop) {
        this.itemPaddingTop = paddingTop;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setItemPaddingTop(paddingTop);
        }
    }

    /** Returns the menu items' content padding top in pixels, or -1 if it has not been set */
    public int getItemPaddingTop() {
        return itemPaddingTop;
    }

    /** Set the padding in pixels of the menu items' content inside this VMenuViewLayout. */
    public void setItemPaddingBottom(@Px int paddingBottom) {
        this.itemPaddingBottom = paddingBottom;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setItemPaddingBottom(paddingBottom);
        }
    }

    /** Returns the menu items' content padding bottom in pixels, or -1 if it has not been set */
    public int getItemPaddingBottom() {
        return itemPaddingBottom;
    }

    public void setLabelVisibilityMode(int labelVisibilityMode) {
        this.labelVisibilityMode = labelVisibilityMode;
    }

    public void setIsNeedEqual(boolean isNeedEqual) {
        this.isNeedEqual = isNeedEqual;
    }

    public void setNavigationListener(VBottomNavigationView.ItemSelectedListener navigationListener) {
    }

    /** @return the item layout mode of this VMenuViewLayout */
    public int getLabelVisibilityMode() {
        return labelVisibilityMode;
    }

    public void setIconTopMargin(int margin) {
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setIconTopMargin(margin);
        }
    }

    public void setLabelTopMargin(int margin) {
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            // The value becomes each item's icon-label gap.
            item.setIconLabelGap(margin);
        }
    }

    /** @param color color to be used to tint the text color and of the item */
    public void setItemTextColor(@Nullable ColorStateList color) {
        this.itemTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setTextColor(color);
        }
    }

    /** @return the text color of this VMenuViewLayout */
    @Nullable
    public ColorStateList getItemTextColor() {
        return itemTextColor;
    }

    /**
     * Set the text appearance of the labels of this VMenuViewLayout.
     *
     * @param textAppearanceRes the new text appearance of this VMenuViewLayout.
     */
    public void setItemTextAppearanceInactive(@StyleRes int textAppearanceRes) {
        this.itemTextAppearanceInactive = textAppearanceRes;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setTextAppearanceInactive(textAppearanceRes);
            // The color is reapplied after the appearance, so an explicit itemTextColor takes
            // precedence over any color the appearance carries.
            if (itemTextColor != null) {
                item.setTextColor(itemTextColor);
            }
        }
    }

    /** @return the text appearance of the labels of this VMenuViewLayout */
    public int getItemTextAppearanceInactive() {
        return itemTextAppearanceInactive;
    }

    /**
     * Sets the active text appearance of this VMenuViewLayout.
     *
     * @param textAppearanceRes the text appearance to be set
     */
    public void setItemTextAppearanceActive(@StyleRes int textAppearanceRes) {
        this.itemTextAppearanceActive = textAppearanceRes;
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem item = (VNavMenuItem) getChildAt(i);
            item.setTextAppearanceActive(textAppearanceRes);
            // Same ordering as for the inactive appearance: the explicit color is reapplied after
            // the appearance.
            if (itemTextColor != null) {
                item.setTextColor(itemTextColor);
            }
        }
    }

    /**
     * Returns the active text appearance of this VMenuViewLayout.
     *
     * @return the resource ID of the active text appearance
     */
    public int getItemTextAppearanceActive() {
        return itemTextAppearanceActive;
    }


    /**
     * Sets the currently selected item by its menu id.
     *
     * @param itemId The menu id of the item to be selected
     */
    public void setItemSelected(@IdRes int itemId) {
        // Unchecking compares menu item ids, but findItemById matches view ids. So the item is
        // checked only when its view id equals itemId. With no match, every item with a different
        // menu id is unchecked and the selection fields keep their old values.
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem itf = (VNavMenuItem) getChildAt(i);
            if (itemId != itf.getItemId()) {
                itf.setChecked(false);
            }
        }
        VNavMenuItem item = findItemById(itemId);
        if (item != null) {
            selectedItemPosition = item.getItemPosition();
            item.setChecked(true);
            selectedItemId = item.getItemId();
        }
    }

    /**
     * Starts at 0 and is updated by clicks and by setItemSelected.
     */
    public int getSelectedItemId() {
        return selectedItemId;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setOnMenuItemClickListener(VNavigationBarViewInternal.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

}
