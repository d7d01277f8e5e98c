/*
 * Holds view identifiers for the recommend container, title and content, under the same names
 * VRecommendView looks up on R.id.
 */
package com.torviria.widget.recommend;

public final class R$id {
    public static final int recommend_container = 2131691195;

    public static final int recommend_content = 2131691196;

    public static final int recommend_title = 2131691197;
    private R$id() {
      
    }
}
