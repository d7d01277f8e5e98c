/*
 * Holds one drawable resource identifier for the recommend list background selector.
 */
package com.torviria.widget.recommend;

public final class R$drawable {
    public static final int torviria_recommend_list_background_selector_rom13_5 = 2130839577;
    private R$drawable() {
      
    }
}
