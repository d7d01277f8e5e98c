/*
 * Holds two identifier constants for menu entries, 0x7f120000 and 0x7f120001; no instance can be
 * created.
 */
package com.vivo.assistant.component.utils;

/**
 * Menu definitions.
 */
public final class R$menu {
    public static final int example_menu = 0x7f120000;
    public static final int example_menu2 = 0x7f120001;
    
    private R$menu() {}
}
