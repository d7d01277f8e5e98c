/*
 * Holds three integer color resource identifiers, assigned once in a static initializer; the
 * private constructor keeps the class from being instantiated.
 */
package com.torviria.vbaseres;

public final class R$color {
    public static final int torviria_g2_color_rom16_0;
    public static final int torviria_g5_color_rom16_0;
    public static final int torviria_g6_color_rom16_0;

    static {
        torviria_g2_color_rom16_0 = 2131494029;
        torviria_g5_color_rom16_0 = 2131494030;
        torviria_g6_color_rom16_0 = 2131494031;
    }

    private R$color() {
    }
}
