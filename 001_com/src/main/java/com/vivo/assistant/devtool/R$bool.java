/*
 * Lists boolean resource names with their packed IDs under type byte 0x0D, as plain compile-time
 * int constants that javac inlines into the classes that read them.
 */
package com.vivo.assistant.devtool;

/**
 * A final holder with a private constructor, so it can be neither subclassed nor instantiated from
 * outside. All 29 of its fields are public static final ints.
 */
public final class R$bool {
    private R$bool() {}

    /**
     * Unlike the other tables, this one has no gaps: the 29 values run in declaration order from
     * 0x7F0D0000 to 0x7F0D001C. For this class alone, each ID equals 0x7F0D0000 plus the field's
     * zero-based position. Example: the fourth field, m3_sys_typescale_body_large_text_all_caps,
     * is at position 3 and holds 0x7F_0D_00_03.
     */
    public static final int abc_action_bar_embed_tabs        = 0x7F_0D_00_00;
    public static final int abc_config_actionMenuItemAllCaps = 0x7F_0D_00_01;
    public static final int config_materialPreferenceIconSpaceReserved = 0x7F_0D_00_02;

    public static final int m3_sys_typescale_body_large_text_all_caps = 0x7F_0D_00_03;
    public static final int m3_sys_typescale_body_medium_text_all_caps = 0x7F_0D_00_04;
    public static final int m3_sys_typescale_body_small_text_all_caps = 0x7F_0D_00_05;
    public static final int m3_sys_typescale_display_large_text_all_caps = 0x7F_0D_00_06;
    public static final int m3_sys_typescale_display_medium_text_all_caps = 0x7F_0D_00_07;
    public static final int m3_sys_typescale_display_small_text_all_caps = 0x7F_0D_00_08;
    public static final int m3_sys_typescale_headline_large_text_all_caps = 0x7F_0D_00_09;
    public static final int m3_sys_typescale_headline_medium_text_all_caps = 0x7F_0D_00_0A;
    public static final int m3_sys_typescale_headline_small_text_all_caps = 0x7F_0D_00_0B;
    public static final int m3_sys_typescale_label_large_text_all_caps = 0x7F_0D_00_0C;
    public static final int m3_sys_typescale_label_medium_text_all_caps = 0x7F_0D_00_0D;
    public static final int m3_sys_typescale_label_small_text_all_caps = 0x7F_0D_00_0E;
    public static final int m3_sys_typescale_title_large_text_all_caps = 0x7F_0D_00_0F;
    public static final int m3_sys_typescale_title_medium_text_all_caps = 0x7F_0D_00_10;
    public static final int m3_sys_typescale_title_small_text_all_caps = 0x7F_0D_00_11;

    public static final int mtrl_btn_textappearance_all_caps  = 0x7F_0D_00_12;

    /**
     * The ten torviria_ fields take entries 0x13 through 0x1C and end the run. The rom and vos
     * parts of their names belong to the identifiers only and do not appear in the values.
     */
    public static final int torviria_vcoordinatorlayout_appbarlayout_fitsSystemWindows_rom14_0 = 0x7F_0D_00_13;
    public static final int torviria_vcoordinatorlayout_fitsSystemWindows_rom14_0 = 0x7F_0D_00_14;
    public static final int torviria_vtablayout_collapsing_rom15_0 = 0x7F_0D_00_15;
    public static final int torviria_vtablayout_collapsing_rom16_0 = 0x7F_0D_00_16;
    public static final int torviria_vtablayout_collapsing_vos5_0 = 0x7F_0D_00_17;
    public static final int torviria_vtablayout_collapsing_vos7_0 = 0x7F_0D_00_18;
    public static final int torviria_vtablayout_full_width_vos5_0 = 0x7F_0D_00_19;
    public static final int torviria_vtablayout_full_width_vos7_0 = 0x7F_0D_00_1A;
    public static final int torviria_vtoolbar_drawInEdit_rom13_5 = 0x7F_0D_00_1B;
    public static final int torviria_vtoolbar_isuselandstylewhenorientationland_rom13_5 = 0x7F_0D_00_1C;

}
