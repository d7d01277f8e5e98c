/*
 * Holds int ids of menu resources that MenuInflater.inflate loads into a Menu.
 */
package com.vivo.assistant.train;

public final class R$menu {

    public static final int example_menu = 2131886080;
    public static final int example_menu2 = 2131886081;

    private R$menu() {
    }
}
