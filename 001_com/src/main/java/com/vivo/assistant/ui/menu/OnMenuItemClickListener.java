package com.vivo.assistant.ui.menu;

/**
 * Told the id of the menu entry the user picked.
 */
public interface OnMenuItemClickListener {
    void onItemClick(int id);
}
