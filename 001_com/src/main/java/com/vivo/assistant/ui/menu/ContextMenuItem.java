package com.vivo.assistant.ui.menu;

import android.graphics.drawable.Drawable;

/**
 * One entry of a card's context menu: the id the click listener gets, its title and icon.
 */
public class ContextMenuItem {
    public int id;
    public String title;
    public Drawable icon;

    public static ContextMenuItem create(int id, String title, Drawable icon) {
        ContextMenuItem item = new ContextMenuItem();
        item.id = id;
        item.title = title;
        item.icon = icon;
        return item;
    }
}
