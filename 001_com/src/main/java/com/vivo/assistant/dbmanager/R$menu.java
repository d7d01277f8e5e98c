/*
 * Holds two menu resource identifiers, which MenuInflater.inflate(id, menu) expands into menu
 * items.
 */
package com.vivo.assistant.dbmanager;

public final class R$menu {

    private R$menu() {
    }

    public static final int example_menu = 2131886080;
    public static final int example_menu2 = 2131886081;
}
