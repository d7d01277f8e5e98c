/*
 * Holds a single integer XML resource ID as a static final constant.
 */
package com.torviria.widget.sheet;

public final class R$xml {
    public static final int resmap_isolate = 2131099679;

    private R$xml() {
    }
}
