/*
 * Holds compile-time int constants, one for each integer resource. Each value is a resource ID,
 * not the integer that the resource stores. The class does nothing at run time: code passes these
 * IDs to Android's Resources, for example getInteger, to read the configured value. Every field is
 * static final with a literal initializer, so javac copies the numbers into each class that uses
 * them, and a changed ID takes effect there only after those classes are recompiled. The IDs
 * follow Android's 0xPPTTEEEE layout: 2131623936 is 0x7F0E0000, with package byte 0x7F, type byte
 * 0x0E shared by every field here, and entry index 0.
 */
package com.vivo.ui;

/**
 * The class is final and has a private constructor, so it serves only as a namespace for constants
 * and cannot be subclassed or instantiated from outside.
 */
public final class R$integer {
    /**
     * This is the lowest ID in the class, and the values ascend in declaration order from here.
     * The entry index is the value minus 2131623936; for example, up_duration at 2131624047 is
     * entry 111 (0x6F).
     */
    public static final int abc_config_activityDefaultDur = 2131623936;
    public static final int abc_config_activityShortDur = 2131623937;
    public static final int app_bar_elevation_anim_duration = 2131623938;
    public static final int bottom_sheet_slide_duration = 2131623939;
    public static final int cancel_button_image_alpha = 2131623940;
    /**
     * The IDs are not dense: the value before this one is 2131623940 and this one is 2131623942.
     * No ID can be computed by offsetting a neighbour, so always refer to the named constant.
     */
    public static final int config_tooltipAnimTime = 2131623942;
    public static final int design_snackbar_text_max_lines = 2131623943;
    public static final int design_tab_indicator_anim_duration_ms = 2131623944;
    public static final int down_duration = 2131623945;
    public static final int fill_card_item_max_len = 2131623946;
    public static final int fill_card_meet_remark_max_len = 2131623947;
    public static final int fill_card_travel_title_max_len = 2131623948;
    public static final int hide_password_duration = 2131623949;
    public static final int m3_btn_anim_delay_ms = 2131623950;
    public static final int m3_btn_anim_duration_ms = 2131623951;
    public static final int m3_card_anim_delay_ms = 2131623952;
    public static final int m3_card_anim_duration_ms = 2131623953;
    public static final int m3_chip_anim_duration = 2131623954;
    /**
     * Sibling names that differ only by a trailing digit, such as long1 and long2 or short1 and
     * short2, are unrelated IDs, and neither is derived from the other.
     */
    public static final int m3_sys_motion_duration_long1 = 2131623955;
    public static final int m3_sys_motion_duration_long2 = 2131623956;
    public static final int m3_sys_motion_duration_medium1 = 2131623957;
    public static final int m3_sys_motion_duration_medium2 = 2131623958;
    public static final int m3_sys_motion_duration_short1 = 2131623959;
    public static final int m3_sys_motion_duration_short2 = 2131623960;
    public static final int m3_sys_motion_path = 2131623961;
    public static final int m3_sys_shape_large_corner_family = 2131623962;
    public static final int m3_sys_shape_medium_corner_family = 2131623963;
    public static final int m3_sys_shape_small_corner_family = 2131623964;
    public static final int material_motion_duration_long_1 = 2131623965;
    public static final int material_motion_duration_long_2 = 2131623966;
    public static final int material_motion_duration_medium_1 = 2131623967;
    public static final int material_motion_duration_medium_2 = 2131623968;
    public static final int material_motion_duration_short_1 = 2131623969;
    public static final int material_motion_duration_short_2 = 2131623970;
    public static final int material_motion_path = 2131623971;
    public static final int mtrl_badge_max_character_count = 2131623972;
    public static final int mtrl_btn_anim_delay_ms = 2131623973;
    public static final int mtrl_btn_anim_duration_ms = 2131623974;
    public static final int mtrl_calendar_header_orientation = 2131623975;
    public static final int mtrl_calendar_selection_text_lines = 2131623976;
    public static final int mtrl_calendar_year_selector_span = 2131623977;
    public static final int mtrl_card_anim_delay_ms = 2131623978;
    public static final int mtrl_card_anim_duration_ms = 2131623979;
    public static final int mtrl_chip_anim_duration = 2131623980;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131623981;
    /**
     * These three visibility-named fields are separate resource IDs in the 0x7F0E range. None of
     * them equals a View visibility flag; the integer each resource holds is read through
     * Resources, not taken from these numbers.
     */
    public static final int mtrl_view_gone = 2131623982;
    public static final int mtrl_view_invisible = 2131623983;
    public static final int mtrl_view_visible = 2131623984;
    public static final int offline_entertainment_game_columns_num = 2131623985;
    /**
     * The torviria_ block sits between the mtrl_ and preferences_ names but keeps the ascending
     * values, so the order here follows the IDs, not the alphabetical order of the names.
     */
    public static final int torviria_button_down_duration_rom13_0 = 2131623986;
    public static final int torviria_button_sub_text_font_rom13_0 = 2131623987;
    public static final int torviria_button_text_font_rom13_0 = 2131623988;
    public static final int torviria_button_up_duration_rom13_0 = 2131623989;
    public static final int torviria_vbadge_max_character_count_rom13_5 = 2131623990;
    public static final int torviria_vcoordinatorlayout_subtitle_maxline_vos5_0 = 2131623991;
    public static final int torviria_vcoordinatorlayout_title_maxline_vos5_0 = 2131623992;
    public static final int torviria_vcoordinatorlayout_vappbarlayout_elevation_anim_duration_vos_5 = 2131623993;
    public static final int torviria_vedittext_text_fontweight_rom13_5 = 2131623994;
    /**
     * The sequence breaks again here, jumping from 2131623994 on the previous field to 2131624002.
     */
    public static final int torviria_vlistpopupwindow_animation_step_duration_exit_rom13_5 = 2131624002;
    public static final int torviria_vlistpopupwindow_animation_step_duration_rom13_5 = 2131624003;
    public static final int torviria_vlistpopupwindow_item_maxlines_rom13_5 = 2131624004;
    public static final int torviria_vtimepicker_vdatepicker_fos_calendar_vos_calendar = 2131624010;
    public static final int torviria_vtimepicker_vdatepicker_fos_scroll_vos_calendar = 2131624011;
    public static final int torviria_vtimepicker_vdatepicker_fos_scroll_vos_scroll = 2131624012;
    public static final int torviria_vtimepicker_vdatepicker_whole_scroll = 2131624013;
    public static final int torviria_vtoolbar_menu_show_maxcount_rom13_5 = 2131624014;
    public static final int torviria_vtoolbar_subtitle_maxlines_rom13_5 = 2131624015;
    public static final int torviria_vtoolbar_title_maxlines_rom13_5 = 2131624016;
    public static final int preferences_detail_pane_weight = 2131624017;
    public static final int preferences_header_pane_weight = 2131624018;
    public static final int scroll_data = 2131624019;
    public static final int scroll_item_align = 2131624020;
    public static final int scroll_items_align = 2131624021;
    public static final int scroll_maximum_width_text_position = 2131624022;
    public static final int scroll_selected_item_position = 2131624023;
    public static final int scroll_visible_item_count = 2131624024;
    public static final int show_password_duration = 2131624025;
    public static final int status_bar_notification_info_maxnum = 2131624026;
    public static final int tab_effect_transition_x = 2131624027;
    public static final int tab_effect_transition_y = 2131624028;
    public static final int tab_main_height = 2131624029;
    /**
     * Variants tagged _rom16_0, _vos7_0, _landscape or _pad each get their own ID. This class only
     * lists them, so choosing among them is left to the code that reads them.
     */
    public static final int tab_main_height_forced_expanded_rom16_0 = 2131624030;
    public static final int tab_main_height_forced_expanded_vos7_0 = 2131624031;
    public static final int tab_main_height_landscape = 2131624032;
    public static final int tab_main_height_pad = 2131624033;
    public static final int tab_main_height_rom16_0 = 2131624034;
    public static final int tab_main_height_vos7_0 = 2131624035;
    public static final int tab_main_text_weight_rom13_0 = 2131624036;
    public static final int tab_main_text_weight_rom14_0 = 2131624037;
    public static final int tab_main_title_start_over_padding_bottom = 2131624038;
    public static final int tab_sub_button_style_height = 2131624039;
    public static final int tab_sub_button_style_height_rom16_0 = 2131624040;
    public static final int tab_sub_button_style_height_vos7_0 = 2131624041;
    public static final int tab_sub_height = 2131624042;
    public static final int tab_sub_height_rom15_0 = 2131624043;
    public static final int tab_sub_height_rom16_0 = 2131624044;
    public static final int tab_sub_height_vos5_0 = 2131624045;
    public static final int tab_sub_height_vos7_0 = 2131624046;
    /**
     * This is the highest ID here: 2131624047 is 0x7F0E006F. Every field shares type byte 0x0E and
     * holds a distinct value, because two constants with the same ID would resolve to the same
     * resource.
     */
    public static final int up_duration = 2131624047;

    /**
     * The constructor is private so the class cannot be instantiated; an instance would carry no
     * state anyway, since every field is static.
     */
    private R$integer() {
    }
}
