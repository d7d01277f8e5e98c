/*
 * Maps each boolean resource of the package to its integer ID, all under type slot 0x0d, for use
 * with Resources.getBoolean. The class stores IDs only. The true or false value is resolved from
 * the resources when read, so it can differ by configuration.
 */
package com.vivo.assistant.heightservice;

public final class R$bool
{

    /**
     * IDs run without a break from 0x7f0d0000 here to 0x7f0d001c on the last constant, 29 entries
     * in all. Each is a compile-time constant, so changing one means rebuilding every class that
     * reads it.
     */
    public static final int abc_action_bar_embed_tabs = 0x7f0d0000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f0d0001;
    public static final int config_materialPreferenceIconSpaceReserved = 0x7f0d0002;
    public static final int m3_sys_typescale_body_large_text_all_caps = 0x7f0d0003;
    public static final int m3_sys_typescale_body_medium_text_all_caps = 0x7f0d0004;
    public static final int m3_sys_typescale_body_small_text_all_caps = 0x7f0d0005;
    public static final int m3_sys_typescale_display_large_text_all_caps = 0x7f0d0006;
    public static final int m3_sys_typescale_display_medium_text_all_caps = 0x7f0d0007;
    public static final int m3_sys_typescale_display_small_text_all_caps = 0x7f0d0008;
    public static final int m3_sys_typescale_headline_large_text_all_caps = 0x7f0d0009;
    public static final int m3_sys_typescale_headline_medium_text_all_caps = 0x7f0d000a;
    public static final int m3_sys_typescale_headline_small_text_all_caps = 0x7f0d000b;
    public static final int m3_sys_typescale_label_large_text_all_caps = 0x7f0d000c;
    public static final int m3_sys_typescale_label_medium_text_all_caps = 0x7f0d000d;
    public static final int m3_sys_typescale_label_small_text_all_caps = 0x7f0d000e;
    public static final int m3_sys_typescale_title_large_text_all_caps = 0x7f0d000f;
    public static final int m3_sys_typescale_title_medium_text_all_caps = 0x7f0d0010;
    public static final int m3_sys_typescale_title_small_text_all_caps = 0x7f0d0011;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f0d0012;
    /**
     * Each torviria constant below is its own resource with its own ID, even where names differ
     * only in the trailing suffix. Nothing in this class chooses between such variants.
     */
    public static final int torviria_vcoordinatorlayout_appbarlayout_fitsSystemWindows_rom14_0 = 0x7f0d0013;
    public static final int torviria_vcoordinatorlayout_fitsSystemWindows_rom14_0 = 0x7f0d0014;
    public static final int torviria_vtablayout_collapsing_rom15_0 = 0x7f0d0015;
    public static final int torviria_vtablayout_collapsing_rom16_0 = 0x7f0d0016;
    public static final int torviria_vtablayout_collapsing_vos5_0 = 0x7f0d0017;
    public static final int torviria_vtablayout_collapsing_vos7_0 = 0x7f0d0018;
    public static final int torviria_vtablayout_full_width_vos5_0 = 0x7f0d0019;
    public static final int torviria_vtablayout_full_width_vos7_0 = 0x7f0d001a;
    public static final int torviria_vtoolbar_drawInEdit_rom13_5 = 0x7f0d001b;
    public static final int torviria_vtoolbar_isuselandstylewhenorientationland_rom13_5 = 0x7f0d001c;

    /**
     * Private constructor blocks instantiation of this constant-only holder.
     */
    private R$bool()
    {
    }
}
