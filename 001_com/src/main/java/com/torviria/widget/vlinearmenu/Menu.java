package com.torviria.widget.vlinearmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.VResUtils;

/**
 * One entry of a VLinearMenuView: its icon (a drawable or a resource id), title, order and state
 * (selected, enabled, visible, alpha), and the item views it was last bound to. An entry whose
 * type j() is 1 is the "more" entry that opens the overflow popup.
 */
public class Menu {
    /** Type of the "more" entry. */
    public static final int TYPE_MORE = 1;

    private Drawable icon;
    private int iconResId;
    private String title;
    private String contentDescription;
    private final int order;
    private int type;
    private int position = -1;
    private int iconSize;
    private float alpha = 1.0f;
    private boolean selected;
    private boolean enabled = true;
    private boolean visible = true;
    private boolean tintEnabled = true;
    private boolean textResized;
    // set when the state changes, cleared once the item has been bound (i())
    private boolean changed = true;

    private View itemView;
    private View itemRoot;
    private View anchorView;
    private ImageView iconView;
    private TextView titleView;

    public Menu(Drawable icon, String title, int order) {
        this.icon = icon;
        this.title = title;
        this.order = order;
    }

    public Menu(int iconResId, String title, int order) {
        this.iconResId = iconResId;
        this.title = title;
        this.order = order;
    }

    /** The icon drawable of the item: its own drawable, else the one of its resource id. */
    public static Drawable k(Menu menu, Context context) {
        if (menu == null) {
            return null;
        }
        Drawable drawable = menu.c();
        if (drawable == null && menu.d() != 0 && context != null) {
            drawable = VResUtils.getDrawable(context, menu.d());
        }
        return drawable;
    }

    /** The view a popup is anchored to: the anchor view of the bound item, else the item view. */
    public View a() {
        return anchorView != null ? anchorView : itemView;
    }

    /** Description read out when the title is empty. */
    public String b() {
        return contentDescription;
    }

    public Drawable c() {
        return icon;
    }

    public int d() {
        return iconResId;
    }

    public ImageView e() {
        return iconView;
    }

    /** Icon size asked for the item, 0 for the default size. */
    public int f() {
        return iconSize;
    }

    public float h() {
        return alpha;
    }

    /** Marks the current state as shown by the bound views. */
    public void i() {
        changed = false;
    }

    public int j() {
        return type;
    }

    public int l() {
        return order;
    }

    public String m() {
        return title;
    }

    public TextView n() {
        return titleView;
    }

    /** Binds the item to the views of its row. */
    public void o(View itemView, View itemRoot, View anchorView, ImageView iconView, TextView titleView) {
        this.itemView = itemView;
        this.itemRoot = itemRoot;
        this.anchorView = anchorView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /** Whether the title size was already fitted for the current row. */
    public boolean q() {
        return textResized;
    }

    public boolean r() {
        return enabled;
    }

    public boolean s() {
        return selected;
    }

    public boolean t() {
        return visible;
    }

    /** Whether the menu's icon and title tints apply to this item. */
    public boolean u() {
        return tintEnabled;
    }

    public void v(boolean textResized) {
        this.textResized = textResized;
    }

    /** Shows the enabled state on the bound views. */
    public void w(boolean enabled) {
        setViewEnabled(itemView, enabled);
        setViewEnabled(itemRoot, enabled);
        setViewEnabled(iconView, enabled);
        setViewEnabled(titleView, enabled);
    }

    /** Sets the selected state of the item. */
    public void z(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            changed = true;
        }
    }

    public void A(int type) {
        this.type = type;
        changed = true;
    }

    /** Position of the item in the sorted menu list. */
    public void C(int position) {
        this.position = position;
    }

    /** Shows the selected look on the bound views; the item's own state is left as it is. */
    public void E(boolean selected) {
        setViewSelected(itemView, selected);
        setViewSelected(itemRoot, selected);
        setViewSelected(iconView, selected);
        setViewSelected(titleView, selected);
    }

    public int getPosition() {
        return position;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        changed = true;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        changed = true;
    }

    public void setTitle(String title) {
        this.title = title;
        textResized = false;
        changed = true;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        changed = true;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        changed = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        changed = true;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed = true;
    }

    public void setTintEnabled(boolean tintEnabled) {
        this.tintEnabled = tintEnabled;
        changed = true;
    }

    private static void setViewEnabled(View view, boolean enabled) {
        if (view != null && view.isEnabled() != enabled) {
            view.setEnabled(enabled);
        }
    }

    private static void setViewSelected(View view, boolean selected) {
        if (view != null && view.isSelected() != selected) {
            view.setSelected(selected);
        }
    }
}
