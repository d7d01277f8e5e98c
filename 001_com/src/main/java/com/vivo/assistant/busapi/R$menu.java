/*
 * Holds two named int constants, 2131886080 and 2131886081, in a non-instantiable final class.
 */
package com.vivo.assistant.busapi;

public final class R$menu {

    public static final int
            example_menu = 2131886080,
            example_menu2 = 2131886081;

    private R$menu() {
    }
}
