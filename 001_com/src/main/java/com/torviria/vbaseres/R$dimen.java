/*
 * Holds four integer dimension resource identifiers for fillet sizes, assigned once in a static
 * initializer. Callers only read the static fields, and the private constructor prevents creating
 * instances.
 */
package com.torviria.vbaseres;

public final class R$dimen {
    public static final int torviria_vbaseres_fillet_l_value_rom15_0;
    public static final int torviria_vbaseres_fillet_m_value_rom15_0;
    public static final int torviria_vbaseres_fillet_s_value_rom15_0;
    public static final int torviria_vbaseres_fillet_xl_value_rom15_0;

    static {
        torviria_vbaseres_fillet_l_value_rom15_0 = 2131363821;
        torviria_vbaseres_fillet_m_value_rom15_0 = 2131363822;
        torviria_vbaseres_fillet_s_value_rom15_0 = 2131363823;
        torviria_vbaseres_fillet_xl_value_rom15_0 = 2131363824;
    }

    private R$dimen() {
    }
}
