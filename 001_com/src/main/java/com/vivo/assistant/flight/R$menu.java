/*
 * Holds the IDs of two menu resources, which are passed to MenuInflater.inflate.
 */
package com.vivo.assistant.flight;

public final class R$menu {
    public static final int example_menu = 0x7f120000;
    public static final int example_menu2 = 0x7f120001;

    private R$menu() {
    }
}
