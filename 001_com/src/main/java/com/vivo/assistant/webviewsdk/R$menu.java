/*
 * Holds IDs of menu resources, which MenuInflater.inflate(id, menu) expands into a Menu.
 */
package com.vivo.assistant.webviewsdk;

public final class R$menu {
    public static final int example_menu = 0x7f120000;
    public static final int example_menu2 = 0x7f120001;

    private R$menu() {
    }
}
