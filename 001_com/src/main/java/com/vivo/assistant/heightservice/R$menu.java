/*
 * Holds menu resource IDs, type slot 0x12, for MenuInflater.inflate.
 */
package com.vivo.assistant.heightservice;

public final class R$menu {
    
    
    public static final int example_menu = 0x7f120000;
    
    
    public static final int example_menu2 = 0x7f120001;
    
    
    private R$menu() {
    }
}
