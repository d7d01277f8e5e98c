/*
 * Holds two menu handles for MenuInflater.inflate(id, menu).
 */
package com.vivo.assistant.express;

public final class R$menu {

    public static final int example_menu = 2131886080;

    public static final int example_menu2 = 2131886081;

    private R$menu() {
    }
}
