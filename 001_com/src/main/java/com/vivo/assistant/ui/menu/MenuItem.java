package com.vivo.assistant.ui.menu;

import android.graphics.drawable.Drawable;

/**
 * A context menu entry as the coupon pages make it.
 */
public class MenuItem extends ContextMenuItem {

    public static MenuItem create(int id, String title, Drawable icon) {
        MenuItem item = new MenuItem();
        item.id = id;
        item.title = title;
        item.icon = icon;
        return item;
    }
}
