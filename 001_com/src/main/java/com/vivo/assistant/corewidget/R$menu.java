/*
 * Holds the IDs of two menu resources, which MenuInflater.inflate turns into menu items.
 */
package com.vivo.assistant.corewidget;

public final class R$menu {
    public static final int example_menu = 2131886080;
    public static final int example_menu2 = 2131886081;

    private R$menu() {
    }
}
