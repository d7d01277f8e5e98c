package com.vivo.assistant.ui.menu;

/**
 * Told the id of the menu entry the user picked (the coupon pages' name for it).
 */
public interface MenuItemClickListener extends OnMenuItemClickListener {
}
