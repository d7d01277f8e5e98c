/*
 * Holds the int keys of two menu resources, which are passed to a menu inflater.
 */
package com.vivo.assistant.net;

public final class R$menu {
    public static final int example_menu = 0x7f120000;
    public static final int example_menu2 = 0x7f120001;

    private R$menu() {
    }
}
