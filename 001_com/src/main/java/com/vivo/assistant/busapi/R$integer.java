/*
 * Holds named int constants for durations, limits, weights and other integer settings, as
 * compile-time values with no state or behaviour; callers only read the fields by name. Every
 * field is a public static final int with a literal initializer, so javac copies the value into
 * each referencing class when that class is compiled. Editing a value here therefore reaches only
 * the callers that are recompiled afterwards.
 */
package com.vivo.assistant.busapi;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside and serves purely as a namespace for the constants below.
 */
public final class R$integer {

    /**
     * One declaration defines all the constants, and each name maps to a distinct value. The
     * values rise in declaration order, mostly by one, as 2131623936 then 2131623937 for the first
     * two. The steps are not uniform, though: cancel_button_image_alpha is 2131623940 and
     * config_tooltipAnimTime is 2131623942, and torviria_vedittext_text_fontweight_rom13_5 at
     * 2131623994 is followed by 2131624002. Code must therefore look each id up by its field name
     * and never compute one from another by adding an offset. The compiler does not reject two
     * fields sharing a value, so a new entry needs a value that is not already in use.
     */
    public static final int
    abc_config_activityDefaultDur = 2131623936,
    abc_config_activityShortDur = 2131623937,
    app_bar_elevation_anim_duration = 2131623938,
    bottom_sheet_slide_duration = 2131623939,
    cancel_button_image_alpha = 2131623940,
    config_tooltipAnimTime = 2131623942,
    design_snackbar_text_max_lines = 2131623943,
    design_tab_indicator_anim_duration_ms = 2131623944,
    down_duration = 2131623945,
    fill_card_item_max_len = 2131623946,
    fill_card_meet_remark_max_len = 2131623947,
    fill_card_travel_title_max_len = 2131623948,
    hide_password_duration = 2131623949,
    m3_btn_anim_delay_ms = 2131623950,
    m3_btn_anim_duration_ms = 2131623951,
    m3_card_anim_delay_ms = 2131623952,
    m3_card_anim_duration_ms = 2131623953,
    m3_chip_anim_duration = 2131623954,
    m3_sys_motion_duration_long1 = 2131623955,
    m3_sys_motion_duration_long2 = 2131623956,
    m3_sys_motion_duration_medium1 = 2131623957,
    m3_sys_motion_duration_medium2 = 2131623958,
    m3_sys_motion_duration_short1 = 2131623959,
    m3_sys_motion_duration_short2 = 2131623960,
    m3_sys_motion_path = 2131623961,
    m3_sys_shape_large_corner_family = 2131623962,
    m3_sys_shape_medium_corner_family = 2131623963,
    m3_sys_shape_small_corner_family = 2131623964,
    material_motion_duration_long_1 = 2131623965,
    material_motion_duration_long_2 = 2131623966,
    material_motion_duration_medium_1 = 2131623967,
    material_motion_duration_medium_2 = 2131623968,
    material_motion_duration_short_1 = 2131623969,
    material_motion_duration_short_2 = 2131623970,
    material_motion_path = 2131623971,
    mtrl_badge_max_character_count = 2131623972,
    mtrl_btn_anim_delay_ms = 2131623973,
    mtrl_btn_anim_duration_ms = 2131623974,
    mtrl_calendar_header_orientation = 2131623975,
    mtrl_calendar_selection_text_lines = 2131623976,
    mtrl_calendar_year_selector_span = 2131623977,
    mtrl_card_anim_delay_ms = 2131623978,
    mtrl_card_anim_duration_ms = 2131623979,
    mtrl_chip_anim_duration = 2131623980,
    mtrl_tab_indicator_anim_duration_ms = 2131623981,
    mtrl_view_gone = 2131623982,
    mtrl_view_invisible = 2131623983,
    mtrl_view_visible = 2131623984,
    offline_entertainment_game_columns_num = 2131623985,
    torviria_button_down_duration_rom13_0 = 2131623986,
    torviria_button_sub_text_font_rom13_0 = 2131623987,
    torviria_button_text_font_rom13_0 = 2131623988,
    torviria_button_up_duration_rom13_0 = 2131623989,
    torviria_vbadge_max_character_count_rom13_5 = 2131623990,
    torviria_vcoordinatorlayout_subtitle_maxline_vos5_0 = 2131623991,
    torviria_vcoordinatorlayout_title_maxline_vos5_0 = 2131623992,
    torviria_vcoordinatorlayout_vappbarlayout_elevation_anim_duration_vos_5 = 2131623993,
    torviria_vedittext_text_fontweight_rom13_5 = 2131623994,
    torviria_vlistpopupwindow_animation_step_duration_exit_rom13_5 = 2131624002,
    torviria_vlistpopupwindow_animation_step_duration_rom13_5 = 2131624003,
    torviria_vlistpopupwindow_item_maxlines_rom13_5 = 2131624004,
    torviria_vtimepicker_vdatepicker_fos_calendar_vos_calendar = 2131624010,
    torviria_vtimepicker_vdatepicker_fos_scroll_vos_calendar = 2131624011,
    torviria_vtimepicker_vdatepicker_fos_scroll_vos_scroll = 2131624012,
    torviria_vtimepicker_vdatepicker_whole_scroll = 2131624013,
    torviria_vtoolbar_menu_show_maxcount_rom13_5 = 2131624014,
    torviria_vtoolbar_subtitle_maxlines_rom13_5 = 2131624015,
    torviria_vtoolbar_title_maxlines_rom13_5 = 2131624016,
    preferences_detail_pane_weight = 2131624017,
    preferences_header_pane_weight = 2131624018,
    scroll_data = 2131624019,
    scroll_item_align = 2131624020,
    scroll_items_align = 2131624021,
    scroll_maximum_width_text_position = 2131624022,
    scroll_selected_item_position = 2131624023,
    scroll_visible_item_count = 2131624024,
    show_password_duration = 2131624025,
    status_bar_notification_info_maxnum = 2131624026,
    tab_effect_transition_x = 2131624027,
    tab_effect_transition_y = 2131624028,
    tab_main_height = 2131624029,
    tab_main_height_forced_expanded_rom16_0 = 2131624030,
    tab_main_height_forced_expanded_vos7_0 = 2131624031,
    tab_main_height_landscape = 2131624032,
    tab_main_height_pad = 2131624033,
    tab_main_height_rom16_0 = 2131624034,
    tab_main_height_vos7_0 = 2131624035,
    tab_main_text_weight_rom13_0 = 2131624036,
    tab_main_text_weight_rom14_0 = 2131624037,
    tab_main_title_start_over_padding_bottom = 2131624038,
    tab_sub_button_style_height = 2131624039,
    tab_sub_button_style_height_rom16_0 = 2131624040,
    tab_sub_button_style_height_vos7_0 = 2131624041,
    tab_sub_height = 2131624042,
    tab_sub_height_rom15_0 = 2131624043,
    tab_sub_height_rom16_0 = 2131624044,
    tab_sub_height_vos5_0 = 2131624045,
    tab_sub_height_vos7_0 = 2131624046,
    up_duration = 2131624047;

    /**
     * Private and empty, so no instance is ever created; the constants are reached statically, as
     * R$integer.fieldName.
     */
    private R$integer() {
    }
}
