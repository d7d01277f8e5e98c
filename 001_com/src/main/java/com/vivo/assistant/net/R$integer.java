/*
 * Holds int constants that serve as lookup keys for integer resources, not as the integers
 * themselves. A caller passes a key such as down_duration (0x7f0e0009) to an Android Resources
 * lookup such as getInteger, which returns the configured value. Every constant here shares the
 * upper half 0x7f0e and differs only in the lower 16 bits, so the values stay distinct within the
 * class. The class holds no state and has no methods beyond a private constructor, so no calls
 * need to be made in any order.
 */
package com.vivo.assistant.net;

public final class R$integer {
    /**
     * These are static final ints initialised with literals, so they are constant expressions.
     * Classes that reference them embed the number directly, so a changed value here reaches those
     * classes only once they are rebuilt as well.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0e0000;
    public static final int abc_config_activityShortDur = 0x7f0e0001;
    public static final int app_bar_elevation_anim_duration = 0x7f0e0002;
    public static final int bottom_sheet_slide_duration = 0x7f0e0003;
    public static final int cancel_button_image_alpha = 0x7f0e0004;
    public static final int config_tooltipAnimTime = 0x7f0e0006;
    public static final int design_snackbar_text_max_lines = 0x7f0e0007;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0e0008;
    public static final int down_duration = 0x7f0e0009;
    /**
     * The fill_card limits below are keys for maximum lengths, not lengths. For example,
     * 0x7f0e000a read directly would be a meaningless character limit, so code must resolve the
     * key through Resources before comparing any text length against it.
     */
    public static final int fill_card_item_max_len = 0x7f0e000a;
    public static final int fill_card_meet_remark_max_len = 0x7f0e000b;
    public static final int fill_card_travel_title_max_len = 0x7f0e000c;
    public static final int hide_password_duration = 0x7f0e000d;
    public static final int m3_btn_anim_delay_ms = 0x7f0e000e;
    public static final int m3_btn_anim_duration_ms = 0x7f0e000f;
    public static final int m3_card_anim_delay_ms = 0x7f0e0010;
    public static final int m3_card_anim_duration_ms = 0x7f0e0011;
    public static final int m3_chip_anim_duration = 0x7f0e0012;
    public static final int m3_sys_motion_duration_long1 = 0x7f0e0013;
    public static final int m3_sys_motion_duration_long2 = 0x7f0e0014;
    public static final int m3_sys_motion_duration_medium1 = 0x7f0e0015;
    public static final int m3_sys_motion_duration_medium2 = 0x7f0e0016;
    public static final int m3_sys_motion_duration_short1 = 0x7f0e0017;
    public static final int m3_sys_motion_duration_short2 = 0x7f0e0018;
    public static final int m3_sys_motion_path = 0x7f0e0019;
    public static final int m3_sys_shape_large_corner_family = 0x7f0e001a;
    public static final int m3_sys_shape_medium_corner_family = 0x7f0e001b;
    public static final int m3_sys_shape_small_corner_family = 0x7f0e001c;
    public static final int material_motion_duration_long_1 = 0x7f0e001d;
    public static final int material_motion_duration_long_2 = 0x7f0e001e;
    public static final int material_motion_duration_medium_1 = 0x7f0e001f;
    public static final int material_motion_duration_medium_2 = 0x7f0e0020;
    public static final int material_motion_duration_short_1 = 0x7f0e0021;
    public static final int material_motion_duration_short_2 = 0x7f0e0022;
    public static final int material_motion_path = 0x7f0e0023;
    public static final int mtrl_badge_max_character_count = 0x7f0e0024;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0e0025;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0e0026;
    public static final int mtrl_calendar_header_orientation = 0x7f0e0027;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0e0028;
    public static final int mtrl_calendar_year_selector_span = 0x7f0e0029;
    public static final int mtrl_card_anim_delay_ms = 0x7f0e002a;
    public static final int mtrl_card_anim_duration_ms = 0x7f0e002b;
    public static final int mtrl_chip_anim_duration = 0x7f0e002c;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0e002d;
    /**
     * These three keys are resource keys, not visibility values. Comparing one directly with a
     * view's visibility compares unrelated numbers, such as 0x7f0e002e against a small flag value,
     * so each must be resolved before use.
     */
    public static final int mtrl_view_gone = 0x7f0e002e;
    public static final int mtrl_view_invisible = 0x7f0e002f;
    public static final int mtrl_view_visible = 0x7f0e0030;
    public static final int offline_entertainment_game_columns_num = 0x7f0e0031;
    /**
     * Names with the torviria prefix and version-like suffixes are referenced by these exact
     * identifiers, so renaming one breaks every reference that uses the old name.
     */
    public static final int torviria_button_down_duration_rom13_0 = 0x7f0e0032;
    public static final int torviria_button_sub_text_font_rom13_0 = 0x7f0e0033;
    public static final int torviria_button_text_font_rom13_0 = 0x7f0e0034;
    public static final int torviria_button_up_duration_rom13_0 = 0x7f0e0035;
    public static final int torviria_vbadge_max_character_count_rom13_5 = 0x7f0e0036;
    public static final int torviria_vcoordinatorlayout_subtitle_maxline_vos5_0 = 0x7f0e0037;
    public static final int torviria_vcoordinatorlayout_title_maxline_vos5_0 = 0x7f0e0038;
    public static final int torviria_vcoordinatorlayout_vappbarlayout_elevation_anim_duration_vos_5 = 0x7f0e0039;
    public static final int torviria_vedittext_text_fontweight_rom13_5 = 0x7f0e003a;
    public static final int torviria_vlistpopupwindow_animation_step_duration_exit_rom13_5 = 0x7f0e0042;
    public static final int torviria_vlistpopupwindow_animation_step_duration_rom13_5 = 0x7f0e0043;
    public static final int torviria_vlistpopupwindow_item_maxlines_rom13_5 = 0x7f0e0044;
    public static final int torviria_vtoolbar_menu_show_maxcount_rom13_5 = 0x7f0e004e;
    public static final int torviria_vtoolbar_subtitle_maxlines_rom13_5 = 0x7f0e004f;
    public static final int torviria_vtoolbar_title_maxlines_rom13_5 = 0x7f0e0050;
    public static final int preferences_detail_pane_weight = 0x7f0e0051;
    public static final int preferences_header_pane_weight = 0x7f0e0052;
    /**
     * The scroll keys resolve to integers like the rest, so any list or layout logic that uses
     * them has to read the resolved number and not the key.
     */
    public static final int scroll_data = 0x7f0e0053;
    public static final int scroll_item_align = 0x7f0e0054;
    public static final int scroll_maximum_width_text_position = 0x7f0e0056;
    public static final int scroll_selected_item_position = 0x7f0e0057;
    public static final int scroll_visible_item_count = 0x7f0e0058;
    public static final int show_password_duration = 0x7f0e0059;
    public static final int status_bar_notification_info_maxnum = 0x7f0e005a;
    public static final int tab_effect_transition_x = 0x7f0e005b;
    public static final int tab_effect_transition_y = 0x7f0e005c;
    public static final int tab_main_height = 0x7f0e005d;
    /**
     * The tab height keys here come in several variants that differ only by suffix. Each is an
     * independent key with its own value, and nothing in this class selects between them, so the
     * calling code must pick the constant it needs.
     */
    public static final int tab_main_height_forced_expanded_rom16_0 = 0x7f0e005e;
    public static final int tab_main_height_forced_expanded_vos7_0 = 0x7f0e005f;
    public static final int tab_main_height_landscape = 0x7f0e0060;
    public static final int tab_main_height_pad = 0x7f0e0061;
    public static final int tab_main_height_rom16_0 = 0x7f0e0062;
    public static final int tab_main_height_vos7_0 = 0x7f0e0063;
    public static final int tab_main_text_weight_rom13_0 = 0x7f0e0064;
    public static final int tab_main_text_weight_rom14_0 = 0x7f0e0065;
    public static final int tab_main_title_start_over_padding_bottom = 0x7f0e0066;
    public static final int tab_sub_button_style_height = 0x7f0e0067;
    public static final int tab_sub_button_style_height_rom16_0 = 0x7f0e0068;
    public static final int tab_sub_button_style_height_vos7_0 = 0x7f0e0069;
    public static final int tab_sub_height = 0x7f0e006a;
    public static final int tab_sub_height_rom15_0 = 0x7f0e006b;
    public static final int tab_sub_height_rom16_0 = 0x7f0e006c;
    public static final int tab_sub_height_vos5_0 = 0x7f0e006d;
    public static final int tab_sub_height_vos7_0 = 0x7f0e006e;
    public static final int up_duration = 0x7f0e006f;

    /**
     * The private constructor stops any instance from being created outside the class, leaving it
     * a pure holder of static keys.
     */
    private R$integer() {
    }
}
