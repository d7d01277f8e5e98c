/*
 * Holds one generated color resource id; the private constructor blocks instances.
 */
package com.vivo.helpguide;

public final class R$color {
    public static final int help_guide_color = 2131493341;

    private R$color() {
    }
}
