/*
 * Menu resource IDs, type byte 0x12, for inflating the two named menus.
 */
package com.vivo.assistant.location;

public final class R$menu {
    public static final int example_menu = 0x7f120000;
    public static final int example_menu2 = 0x7f120001;

    private R$menu() {
    }
}
