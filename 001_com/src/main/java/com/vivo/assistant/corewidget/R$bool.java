/*
 * Provides int identifiers for boolean resources, which are resolved at run time with
 * Resources.getBoolean. A field holds only the ID, a large number that says nothing about whether
 * the flag is true or false. Because these are compile-time constants, their values are copied
 * into the classes that read them when those classes are built.
 */
package com.vivo.assistant.corewidget;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131558400;
    public static final int abc_config_actionMenuItemAllCaps = 2131558401;
    public static final int config_materialPreferenceIconSpaceReserved = 2131558402;
    /**
     * The fifteen typescale all_caps IDs run without a gap from 2131558403 to 2131558417; here
     * name order (body, display, headline, label, title, each in large, medium, small) matches
     * value order.
     */
    public static final int m3_sys_typescale_body_large_text_all_caps = 2131558403;
    public static final int m3_sys_typescale_body_medium_text_all_caps = 2131558404;
    public static final int m3_sys_typescale_body_small_text_all_caps = 2131558405;
    public static final int m3_sys_typescale_display_large_text_all_caps = 2131558406;
    public static final int m3_sys_typescale_display_medium_text_all_caps = 2131558407;
    public static final int m3_sys_typescale_display_small_text_all_caps = 2131558408;
    public static final int m3_sys_typescale_headline_large_text_all_caps = 2131558409;
    public static final int m3_sys_typescale_headline_medium_text_all_caps = 2131558410;
    public static final int m3_sys_typescale_headline_small_text_all_caps = 2131558411;
    public static final int m3_sys_typescale_label_large_text_all_caps = 2131558412;
    public static final int m3_sys_typescale_label_medium_text_all_caps = 2131558413;
    public static final int m3_sys_typescale_label_small_text_all_caps = 2131558414;
    public static final int m3_sys_typescale_title_large_text_all_caps = 2131558415;
    public static final int m3_sys_typescale_title_medium_text_all_caps = 2131558416;
    public static final int m3_sys_typescale_title_small_text_all_caps = 2131558417;
    public static final int mtrl_btn_textappearance_all_caps = 2131558418;
    /**
     * Names that differ only by a suffix such as rom14_0 or vos5_0 still get independent IDs, and
     * this class does not choose among them.
     */
    public static final int torviria_vcoordinatorlayout_appbarlayout_fitsSystemWindows_rom14_0 = 2131558419;
    public static final int torviria_vcoordinatorlayout_fitsSystemWindows_rom14_0 = 2131558420;
    public static final int torviria_vtablayout_collapsing_rom15_0 = 2131558421;
    public static final int torviria_vtablayout_collapsing_rom16_0 = 2131558422;
    public static final int torviria_vtablayout_collapsing_vos5_0 = 2131558423;
    public static final int torviria_vtablayout_collapsing_vos7_0 = 2131558424;
    public static final int torviria_vtablayout_full_width_vos5_0 = 2131558425;
    public static final int torviria_vtablayout_full_width_vos7_0 = 2131558426;
    public static final int torviria_vtoolbar_drawInEdit_rom13_5 = 2131558427;
    public static final int torviria_vtoolbar_isuselandstylewhenorientationland_rom13_5 = 2131558428;

    /**
     * Private, so no instance can be created; only the static fields are used.
     */
    private R$bool() {
    }
}
