/*
 * Holds layout resource identifiers for one recommend list item and for the whole recommend view.
 */
package com.torviria.widget.recommend;

public final class R$layout {
    public static final int torviria_recommend_list_item_rom13_5 = 2130903508;

    public static final int torviria_recommend_view_layout_rom13_5 = 2130903509;
    
    private R$layout() {
      
    }
}
