/*
 * Holds the IDs of two menu resources, which MenuInflater.inflate turns into menu items.
 */
package com.vivo.assistant.operation;

/** Menu resources. */
public final class R$menu {

    public static final int example_menu = 0x7f120000;

    public static final int example_menu2 = 0x7f120001;

    private R$menu() {}
}
