package com.vivo.assistant.res;

/*
 * This file is an excerpt of a larger generated resource class. It holds only the
 * final dimension-resource id constants from the last section of that class, with
 * a private constructor. The remaining members are declared in the other sections.
 *
 * Class: R$dimen
 *
 * Members:
 *   public static final int torviria_vtoolbar_logo_widthheight_rom13_5
 *   public static final int torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5
 *   public static final int torviria_vtoolbar_margin_between_navigation_and_title_rom13_5
 *   public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos5_0
 *   public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos6_0
 *   public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos7_0
 *   public static final int torviria_vtoolbar_menu_item_height_rom13_5
 *   public static final int torviria_vtoolbar_menu_item_height_rom16_0
 *   public static final int torviria_vtoolbar_menu_item_height_vos5_0
 *   public static final int torviria_vtoolbar_menu_item_height_vos7_0
 *   public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5
 *   public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom16_0
 *   public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_vos7_0
 *   public static final int torviria_vtoolbar_menu_item_iconsize_needbg_rom16_0
 *   public static final int torviria_vtoolbar_menu_item_iconsize_needbg_vos7_0
 *   public static final int torviria_vtoolbar_menu_item_iconsize_rom13_5
 *   public static final int torviria_vtoolbar_menu_item_iconsize_rom16_0
 *   public static final int torviria_vtoolbar_menu_item_iconsize_vos7_0
 *   public static final int torviria_vtoolbar_menu_item_margin_parent_rom13_5
 *   public static final int torviria_vtoolbar_menu_item_margin_rom13_5
 *   public static final int torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5
 *   public static final int torviria_vtoolbar_menu_item_text_padding_start_end_vos5_0
 *   public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5
 *   public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0
 *   public static final int torviria_vtoolbar_menu_item_width_rom13_5
 *   public static final int torviria_vtoolbar_menu_item_width_rom16
 *   public static final int torviria_vtoolbar_menu_item_width_vos5_0
 *   public static final int torviria_vtoolbar_menu_item_width_vos7_0
 *   public static final int torviria_vtoolbar_menu_text_linespacingextra_rom13_5
 *   public static final int torviria_vtoolbar_menu_text_linespacingextra_vos5_0
 *   public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0
 *   public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0
 *   public static final int torviria_vtoolbar_menu_uimode_bg_padding_bottom_vos5_0
 *   public static final int torviria_vtoolbar_menu_uimode_bg_padding_startend_vos5_0
 *   public static final int torviria_vtoolbar_menu_uimode_bg_padding_top_vos5_0
 *   public static final int torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0
 *   public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_rom14_0
 *   public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_vos7_0
 *   public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_rom14_0
 *   public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_vos7_0
 *   public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_rom14_0
 *   public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_vos7_0
 *   public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_rom14_0
 *   public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_vos7_0
 *   public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_rom14_0
 *   public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_vos7_0
 *   public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_rom14_0
 *   public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_vos7_0
 *   public static final int torviria_vtoolbar_menu_view_vertical_offset_rom13_5
 *   public static final int torviria_vtoolbar_navigation_menuview_button_maxheight_rom13_5
 *   public static final int torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5
 *   public static final int torviria_vtoolbar_navigationview_minheight_landstyle_vos5_0
 *   public static final int torviria_vtoolbar_navigationview_minheight_rom13_5
 *   public static final int torviria_vtoolbar_navigationview_minheight_vos5_0
 *   public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5
 *   public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_vos5_0
 *   public static final int torviria_vtoolbar_navigationview_minwidth_rom13_5
 *   public static final int torviria_vtoolbar_navigationview_minwidth_vos5_0
 *   public static final int torviria_vtoolbar_offset_title_and_subtitle_editmode_vos6_0
 *   public static final int torviria_vtoolbar_offset_title_and_subtitle_editmode_vos7_0
 *   public static final int torviria_vtoolbar_offset_title_and_subtitle_rom13_5
 *   public static final int torviria_vtoolbar_offset_title_and_subtitle_vos7_0
 *   public static final int torviria_vtoolbar_offset_title_no_subtitle_rom13_5
 *   public static final int torviria_vtoolbar_padding_end_rom13_5
 *   public static final int torviria_vtoolbar_padding_end_vos5_0
 *   public static final int torviria_vtoolbar_padding_end_vos6_0
 *   public static final int torviria_vtoolbar_padding_start_rom13_5
 *   public static final int torviria_vtoolbar_padding_start_vos5_0
 *   public static final int torviria_vtoolbar_padding_start_vos6_0
 *   public static final int torviria_vtoolbar_padtablet_default_height_rom14_0
 *   public static final int torviria_vtoolbar_padtablet_editbtn_delta_veroffset_rom13_5
 *   public static final int torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom14_0
 *   public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom13_5
 *   public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom14_0
 *   public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom15_0
 *   public static final int torviria_vtoolbar_padtablet_horizontal_divider_height_rom13_5
 *   public static final int torviria_vtoolbar_padtablet_horizontal_divider_height_rom15_0
 *   public static final int torviria_vtoolbar_padtablet_logo_widthheight_rom13_5
 *   public static final int torviria_vtoolbar_padtablet_menu_item_margin_parent_rom13_5
 *   public static final int torviria_vtoolbar_padtablet_menu_item_margin_rom13_5
 *   public static final int torviria_vtoolbar_padtablet_second_title_text_size_rom13_5
 *   public static final int torviria_vtoolbar_padtablet_second_title_text_size_rom14_0
 *   public static final int torviria_vtoolbar_padtablet_second_title_text_size_with_subtitle_rom14_0
 *   public static final int torviria_vtoolbar_second_title_and_subtitle_offset_rom13_5
 *   public static final int torviria_vtoolbar_second_title_and_subtitle_offset_rom16_0
 *   public static final int torviria_vtoolbar_second_title_and_subtitle_offset_vos5_0
 *   public static final int torviria_vtoolbar_second_title_text_size_max_rom16_0
 *   public static final int torviria_vtoolbar_second_title_text_size_max_vos7_0
 *   public static final int torviria_vtoolbar_second_title_text_size_min_rom16_0
 *   public static final int torviria_vtoolbar_second_title_text_size_min_vos7_0
 *   public static final int torviria_vtoolbar_second_title_text_size_rom13_5
 *   public static final int torviria_vtoolbar_second_title_text_size_rom14_0
 *   public static final int torviria_vtoolbar_second_title_text_size_vos5_0
 *   public static final int torviria_vtoolbar_second_title_text_size_with_subtitle_rom14_0
 *   public static final int torviria_vtoolbar_subtitle_text_size_max_rom13_5
 *   public static final int torviria_vtoolbar_subtitle_text_size_max_vos5_0
 *   public static final int torviria_vtoolbar_subtitle_text_size_min_rom13_5
 *   public static final int torviria_vtoolbar_subtitle_text_size_min_vos5_0
 *   public static final int torviria_vtoolbar_titieview_delta_veroffset_rom13_5
 *   public static final int torviria_vtoolbar_titieview_delta_veroffset_vos5
 *   public static final int torviria_vtoolbar_titieview_delta_veroffset_vos6
 *   public static final int torviria_vtoolbar_titieview_first_delta_veroffset_rom13_5
 *   public static final int torviria_vtoolbar_title_view_vertical_offset_rom13_5
 *   public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_landstyle_rom13_5
 *   public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_rom13_5
 *   public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_vos5_0
 *   public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_vos6_0
 *   public static final int torviria_vtoolbar_touch_area_min_height_rom13_5
 *   public static final int torviria_vtoolbar_touch_area_min_width_rom13_5
 *   public static final int torviria_vtoolbar_vertical_line_width_rom13_5
 *   public static final int torviria_vtoolbar_vertical_translation_x_rom13_5
 *   public static final int torviria_vtoolbar_xflip_fold_default_height_rom13_5
 *   public static final int parking_assistant_schematic_diagram_example_img_margin_bottom
 *   public static final int parking_assistant_schematic_diagram_example_img_margin_top
 *   public static final int parking_assistant_schematic_diagram_example_text_margin_top
 *   public static final int parking_assistant_schematic_diagram_margin_start_and_end
 *   public static final int payment_method_container_margin_top
 *   public static final int payment_method_layout_margin_start_and_end
 *   public static final int pipupbar_widget_margin_start_end
 *   public static final int pipupbar_widget_radius
 *   public static final int pipupbar_widget_rect_gap
 *   public static final int pipupbar_widget_rect_height
 *   public static final int preference_dropdown_padding_start
 *   public static final int preference_icon_minWidth
 *   public static final int preference_seekbar_padding_horizontal
 *   public static final int preference_seekbar_padding_vertical
 *   public static final int preference_seekbar_value_minWidth
 *   public static final int preferences_detail_width
 *   public static final int preferences_header_width
 *   public static final int race_card_list_max_heigh
 *   public static final int race_tab_gap
 *   public static final int race_viewpager_width
 *   public static final int refresh_header_height_classic
 *   public static final int repeat_custom_item_max_width
 *   public static final int repeat_custom_no_zh_text_size
 *   public static final int repeat_custom_zh_text_size
 *   public static final int repeat_gridview_start_end_margin
 *   public static final int repeat_preference_circle_diameter
 *   public static final int repeat_preference_circle_diameter_rom15
 *   public static final int scan_height
 *   public static final int scan_hint_size
 *   public static final int scan_left_padding
 *   public static final int scan_top_padding
 *   public static final int scan_width
 *   public static final int scene_last_height
 *   public static final int scene_normal_height
 *   public static final int schedule_card_content_text_size
 *   public static final int schedule_card_title_icon_height
 *   public static final int schedule_card_title_icon_width
 *   public static final int schedule_card_type_margin_start
 *   public static final int schedule_card_type_text_size
 *   public static final int scroll_indicator_size
 *   public static final int scroll_item_space
 *   public static final int scroll_item_string_size
 *   public static final int scroll_item_text_size
 *   public static final int scroll_item_text_space
 *   public static final int scroll_margins
 *   public static final int scroll_number_picker_item_picker_gap
 *   public static final int scroll_number_picker_scroll_item_height
 *   public static final int scroll_unit_text_gap
 *   public static final int scroll_unit_text_size
 *   public static final int small_card_content_height
 *   public static final int small_card_height
 *   public static final int small_card_items_margin
 *   public static final int small_card_state_view_margin_top
 *   public static final int sport_btn_radius
 *   public static final int sport_circle_width
 *   public static final int sport_detail_trace_map_size
 *   public static final int sport_detail_trace_size
 *   public static final int sport_little_circle_width
 *   public static final int sport_main_sportcard_operator_top
 *   public static final int sport_main_sportcard_top
 *   public static final int status_bar_hole
 *   public static final int status_bar_with_groove
 *   public static final int status_bar_without_groove
 *   public static final int tab_main_title_padding_bottom_rom16_0
 *   public static final int test_dimen
 *   public static final int test_mtrl_calendar_day_cornerSize
 *   public static final int test_navigation_bar_active_item_max_width
 *   public static final int test_navigation_bar_active_item_min_width
 *   public static final int test_navigation_bar_active_text_size
 *   public static final int test_navigation_bar_elevation
 *   public static final int test_navigation_bar_height
 *   public static final int test_navigation_bar_icon_size
 *   public static final int test_navigation_bar_item_max_width
 *   public static final int test_navigation_bar_item_min_width
 *   public static final int test_navigation_bar_label_padding
 *   public static final int test_navigation_bar_shadow_height
 *   public static final int test_navigation_bar_text_size
 *   public static final int three_dock_buttons_width
 *   public static final int timatable_max_height
 *   public static final int time_schedule_title_text_size
 *   public static final int timetable_item_text_size
 *   public static final int title_right_btn_endpadding
 *   public static final int title_right_btn_textsize
 *   public static final int tool_bar_height
 *   public static final int tooltip_corner_radius
 *   public static final int tooltip_horizontal_padding
 *   public static final int tooltip_margin
 *   public static final int tooltip_precise_anchor_extra_offset
 *   public static final int tooltip_precise_anchor_threshold
 *   public static final int tooltip_vertical_padding
 *   public static final int tooltip_y_offset_non_touch
 *   public static final int tooltip_y_offset_touch
 *   public static final int touch_area_min_height
 *   public static final int touch_area_min_width
 *   public static final int train_card_title_icon_size
 *   public static final int version5_card_content_title_text_size
 *   public static final int version5_main_margin
 *   public static final int version5_meeting_expand_padding
 *   public static final int version5_meeting_icon_padding
 *   public static final int version5_small_card_content_text_size
 *   public static final int version5_small_card_padding
 *   public static final int version5_small_card_time_text_size
 *   public static final int version5_obriVik_small_card_remark_text_size
 *   public static final int version5_obriVik_small_card_time_text_size
 *   public static final int version6_layout_card_padding
 *   public static final int version6_layout_padding
 *   public static final int minelin_edit_pointer_height
 *   public static final int minelin_edit_pointer_width
 *   public static final int minelin_picker_text_size
 *   public static final int minelin_pointer_radius
 *   public static final int minelin_preference_category_divider_height
 *   public static final int minelin_preference_category_minHeight
 *   public static final int minelin_preference_category_text_size
 *   public static final int minelin_preference_dialog_content_padding_bottom
 *   public static final int minelin_preference_dialog_content_padding_end
 *   public static final int minelin_preference_dialog_content_padding_start
 *   public static final int minelin_preference_dialog_content_padding_top
 *   public static final int minelin_preference_edit_text_size
 *   public static final int minelin_preference_height
 *   public static final int minelin_preference_margin_end
 *   public static final int minelin_preference_margin_start
 *   public static final int minelin_preference_multi_line_padding
 *   public static final int minelin_preference_single_line_height
 *   public static final int minelin_preference_single_line_padding
 *   public static final int minelin_preference_single_line_with_icon_height
 *   public static final int minelin_preference_subtitle_text_size
 *   public static final int minelin_preference_summary_text_size
 *   public static final int minelin_preference_title_text_size
 *   public static final int minelin_scroll_item_text_size
 *   public static final int minelin_scroll_selected_item_text_size
 *   public static final int minelin_stroke_corner_fillet
 *   public static final int minelin_stroke_corner_radius
 *   public static final int minelin_tmbsel_autoswitch_height
 *   public static final int minelin_tmbsel_landscape_text_height_rom16_0
 *   public static final int minelin_tmbsel_min_width
 *   public static final int minelin_tmbsel_min_width_rom16_0
 *   public static final int minelin_tmbsel_new_text_size_rom16_0
 *   public static final int minelin_tmbsel_new_text_size_vos6_0
 *   public static final int minelin_tmbsel_new_text_size_vos7_0
 *   public static final int minelin_tmbsel_simpled_mode_text_height_rom16_0
 *   public static final int minelin_tmbsel_text_height_rom16_0
 *   public static final int minelin_tmbsel_text_size
 *   public static final int minelin_tmbsel_top_and_bottom_icon_height_rom16_0
 *   public static final int minelin_tmbsel_top_and_bottom_icon_width_rom16_0
 *   public static final int minelin_tmbsel_top_and_bottom_padding
 *   public static final int minelin_tmbtoast_corner_size
 *   public static final int minelin_tmbtoast_height
 *   public static final int minelin_tmbtoast_height_rom16_0
 *   public static final int minelin_tmbtoast_text_size
 *   public static final int minelin_tmbtoast_width
 *   public static final int minelin_tmbtoast_width_rom16_0
 *   public static final int vivo_aititle_internal
 *   public static final int vivo_aititle_textsize
 *   public static final int vivo_aititle_top
 *   public static final int vivo_tail_right
 *   public static final int vivo_tail_top
 *   public static final int web_view_loading
 *   public static final int web_view_net_error_text
 *   public static final int week_summary_card_margin
 *   public static final int weekday_circle_padding
 */
public final class R$dimen {
    /**
     * The private constructor stops anyone from creating an instance. Every member is a static
     * constant, so an instance would carry no state of its own.
     */
    private R$dimen() {}

    /**
     * Each value is a compile-time constant, so the Java compiler copies the literal into every
     * class that reads it instead of loading this field at run time. A class compiled against an
     * earlier copy keeps its earlier number after this file changes, so every user of these ids
     * must be rebuilt together with the resource table that produced them. In this class the ids
     * rise in the same order as the alphabetical names, from 2131364463 here to 2131365042 on the
     * last field. If a new name sorts before existing ones, every later id moves when the class is
     * generated again. None of these numbers should be stored, sent or compared between builds;
     * only the field name stays stable.
     */
    public static final int torviria_vtoolbar_logo_widthheight_rom13_5 = 2131364463;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5 = 2131364464;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_rom13_5 = 2131364465;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos5_0 = 2131364466;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos6_0 = 2131364467;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos7_0 = 2131364468;
    /**
     * These four height fields differ only in their last suffix, and each one is a separate
     * resource with its own number, from 2131364469 to 2131364472. Nothing in this class chooses
     * among the suffixes. Code that reads one field gets that variant only, and it never falls
     * back to a sibling.
     */
    public static final int torviria_vtoolbar_menu_item_height_rom13_5 = 2131364469;
    public static final int torviria_vtoolbar_menu_item_height_rom16_0 = 2131364470;
    public static final int torviria_vtoolbar_menu_item_height_vos5_0 = 2131364471;
    public static final int torviria_vtoolbar_menu_item_height_vos7_0 = 2131364472;
    public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5 = 2131364473;
    public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom16_0 = 2131364474;
    public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_vos7_0 = 2131364475;
    public static final int torviria_vtoolbar_menu_item_iconsize_needbg_rom16_0 = 2131364476;
    public static final int torviria_vtoolbar_menu_item_iconsize_needbg_vos7_0 = 2131364477;
    public static final int torviria_vtoolbar_menu_item_iconsize_rom13_5 = 2131364478;
    public static final int torviria_vtoolbar_menu_item_iconsize_rom16_0 = 2131364479;
    public static final int torviria_vtoolbar_menu_item_iconsize_vos7_0 = 2131364480;
    public static final int torviria_vtoolbar_menu_item_margin_parent_rom13_5 = 2131364481;
    public static final int torviria_vtoolbar_menu_item_margin_rom13_5 = 2131364482;
    public static final int torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5 = 2131364483;
    public static final int torviria_vtoolbar_menu_item_text_padding_start_end_vos5_0 = 2131364484;
    public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5 = 2131364485;
    public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0 = 2131364486;
    public static final int torviria_vtoolbar_menu_item_width_rom13_5 = 2131364487;
    /**
     * This name ends in rom16, while most neighbouring names end in rom16_0. A reference written
     * with the longer form names no field in this class, so each name has to be copied as shown
     * rather than built from a pattern.
     */
    public static final int torviria_vtoolbar_menu_item_width_rom16 = 2131364488;
    public static final int torviria_vtoolbar_menu_item_width_vos5_0 = 2131364489;
    public static final int torviria_vtoolbar_menu_item_width_vos7_0 = 2131364490;
    public static final int torviria_vtoolbar_menu_text_linespacingextra_rom13_5 = 2131364491;
    public static final int torviria_vtoolbar_menu_text_linespacingextra_vos5_0 = 2131364492;
    public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0 = 2131364493;
    /**
     * The last part of this name is romvos7_0, whereas the line above ends in rom16_0 and other
     * fields end in vos7_0. It is a name of its own, and a reference built from the vos7_0 pattern
     * does not reach it.
     */
    public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0 = 2131364494;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_bottom_vos5_0 = 2131364495;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_startend_vos5_0 = 2131364496;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_top_vos5_0 = 2131364497;
    public static final int torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0 = 2131364498;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_rom14_0 = 2131364499;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_vos7_0 = 2131364500;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_rom14_0 = 2131364501;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_vos7_0 = 2131364502;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_rom14_0 = 2131364503;
    public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_vos7_0 = 2131364504;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_rom14_0 = 2131364505;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_vos7_0 = 2131364506;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_rom14_0 = 2131364507;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_vos7_0 = 2131364508;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_rom14_0 = 2131364509;
    public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_vos7_0 = 2131364510;
    public static final int torviria_vtoolbar_menu_view_vertical_offset_rom13_5 = 2131364511;
    public static final int torviria_vtoolbar_navigation_menuview_button_maxheight_rom13_5 = 2131364512;
    public static final int torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5 = 2131364513;
    public static final int torviria_vtoolbar_navigationview_minheight_landstyle_vos5_0 = 2131364514;
    public static final int torviria_vtoolbar_navigationview_minheight_rom13_5 = 2131364515;
    public static final int torviria_vtoolbar_navigationview_minheight_vos5_0 = 2131364516;
    public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5 = 2131364517;
    public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_vos5_0 = 2131364518;
    public static final int torviria_vtoolbar_navigationview_minwidth_rom13_5 = 2131364519;
    public static final int torviria_vtoolbar_navigationview_minwidth_vos5_0 = 2131364520;
    public static final int torviria_vtoolbar_offset_title_and_subtitle_editmode_vos6_0 = 2131364521;
    public static final int torviria_vtoolbar_offset_title_and_subtitle_editmode_vos7_0 = 2131364522;
    public static final int torviria_vtoolbar_offset_title_and_subtitle_rom13_5 = 2131364523;
    public static final int torviria_vtoolbar_offset_title_and_subtitle_vos7_0 = 2131364524;
    public static final int torviria_vtoolbar_offset_title_no_subtitle_rom13_5 = 2131364525;
    public static final int torviria_vtoolbar_padding_end_rom13_5 = 2131364526;
    public static final int torviria_vtoolbar_padding_end_vos5_0 = 2131364527;
    public static final int torviria_vtoolbar_padding_end_vos6_0 = 2131364528;
    public static final int torviria_vtoolbar_padding_start_rom13_5 = 2131364529;
    public static final int torviria_vtoolbar_padding_start_vos5_0 = 2131364530;
    public static final int torviria_vtoolbar_padding_start_vos6_0 = 2131364531;
    public static final int torviria_vtoolbar_padtablet_default_height_rom14_0 = 2131364532;
    public static final int torviria_vtoolbar_padtablet_editbtn_delta_veroffset_rom13_5 = 2131364533;
    public static final int torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom14_0 = 2131364534;
    public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom13_5 = 2131364535;
    public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom14_0 = 2131364536;
    public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom15_0 = 2131364537;
    public static final int torviria_vtoolbar_padtablet_horizontal_divider_height_rom13_5 = 2131364538;
    public static final int torviria_vtoolbar_padtablet_horizontal_divider_height_rom15_0 = 2131364539;
    public static final int torviria_vtoolbar_padtablet_logo_widthheight_rom13_5 = 2131364540;
    public static final int torviria_vtoolbar_padtablet_menu_item_margin_parent_rom13_5 = 2131364541;
    public static final int torviria_vtoolbar_padtablet_menu_item_margin_rom13_5 = 2131364542;
    public static final int torviria_vtoolbar_padtablet_second_title_text_size_rom13_5 = 2131364543;
    public static final int torviria_vtoolbar_padtablet_second_title_text_size_rom14_0 = 2131364544;
    public static final int torviria_vtoolbar_padtablet_second_title_text_size_with_subtitle_rom14_0 = 2131364545;
    public static final int torviria_vtoolbar_second_title_and_subtitle_offset_rom13_5 = 2131364546;
    public static final int torviria_vtoolbar_second_title_and_subtitle_offset_rom16_0 = 2131364547;
    public static final int torviria_vtoolbar_second_title_and_subtitle_offset_vos5_0 = 2131364548;
    /**
     * The max and min text-size ids below are four separate resources. This class holds only their
     * ids, not their values, so any rule that a max is at least its min is not checked here.
     */
    public static final int torviria_vtoolbar_second_title_text_size_max_rom16_0 = 2131364549;
    public static final int torviria_vtoolbar_second_title_text_size_max_vos7_0 = 2131364550;
    public static final int torviria_vtoolbar_second_title_text_size_min_rom16_0 = 2131364551;
    public static final int torviria_vtoolbar_second_title_text_size_min_vos7_0 = 2131364552;
    public static final int torviria_vtoolbar_second_title_text_size_rom13_5 = 2131364553;
    public static final int torviria_vtoolbar_second_title_text_size_rom14_0 = 2131364554;
    public static final int torviria_vtoolbar_second_title_text_size_vos5_0 = 2131364555;
    public static final int torviria_vtoolbar_second_title_text_size_with_subtitle_rom14_0 = 2131364556;
    public static final int torviria_vtoolbar_subtitle_text_size_max_rom13_5 = 2131364557;
    public static final int torviria_vtoolbar_subtitle_text_size_max_vos5_0 = 2131364558;
    public static final int torviria_vtoolbar_subtitle_text_size_min_rom13_5 = 2131364559;
    public static final int torviria_vtoolbar_subtitle_text_size_min_vos5_0 = 2131364560;
    /**
     * Names such as torviria_vtoolbar_titieview_delta_veroffset_rom13_5 must be used exactly as
     * they stand. The field name follows the resource name, so a field renamed only in this file
     * is lost the next time the class is generated, and callers that switched to the new name stop
     * compiling.
     */
    public static final int torviria_vtoolbar_titieview_delta_veroffset_rom13_5 = 2131364561;
    /**
     * Here the suffix is vos5 and on the next line vos6, with no trailing _0, unlike the vos5_0
     * and vos6_0 fields elsewhere in this class. Both forms are separate names with separate ids.
     */
    public static final int torviria_vtoolbar_titieview_delta_veroffset_vos5 = 2131364562;
    public static final int torviria_vtoolbar_titieview_delta_veroffset_vos6 = 2131364563;
    public static final int torviria_vtoolbar_titieview_first_delta_veroffset_rom13_5 = 2131364564;
    public static final int torviria_vtoolbar_title_view_vertical_offset_rom13_5 = 2131364565;
    public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_landstyle_rom13_5 = 2131364566;
    public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_rom13_5 = 2131364567;
    public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_vos5_0 = 2131364568;
    public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_vos6_0 = 2131364569;
    public static final int torviria_vtoolbar_touch_area_min_height_rom13_5 = 2131364570;
    public static final int torviria_vtoolbar_touch_area_min_width_rom13_5 = 2131364571;
    public static final int torviria_vtoolbar_vertical_line_width_rom13_5 = 2131364572;
    public static final int torviria_vtoolbar_vertical_translation_x_rom13_5 = 2131364573;
    public static final int torviria_vtoolbar_xflip_fold_default_height_rom13_5 = 2131364574;
    /**
     * The ids are not contiguous: 2131364574 on the line above is followed by 2131364577, which
     * skips 2131364575 and 2131364576. One id must never be derived from another by adding an
     * offset, because the next name in order is not always one higher. Each lookup has to use its
     * own field.
     */
    public static final int parking_assistant_schematic_diagram_example_img_margin_bottom = 2131364577;
    public static final int parking_assistant_schematic_diagram_example_img_margin_top = 2131364578;
    public static final int parking_assistant_schematic_diagram_example_text_margin_top = 2131364579;
    public static final int parking_assistant_schematic_diagram_margin_start_and_end = 2131364580;
    /**
     * This step, from 2131364580 on the line above to 2131364592, skips eleven values. After it
     * the payment_ and pipupbar_ fields run one apart up to 2131364597.
     */
    public static final int payment_method_container_margin_top = 2131364592;
    public static final int payment_method_layout_margin_start_and_end = 2131364593;
    public static final int pipupbar_widget_margin_start_end = 2131364594;
    public static final int pipupbar_widget_radius = 2131364595;
    public static final int pipupbar_widget_rect_gap = 2131364596;
    public static final int pipupbar_widget_rect_height = 2131364597;
    public static final int preference_dropdown_padding_start = 2131364599;
    public static final int preference_icon_minWidth = 2131364600;
    public static final int preference_seekbar_padding_horizontal = 2131364602;
    public static final int preference_seekbar_padding_vertical = 2131364603;
    public static final int preference_seekbar_value_minWidth = 2131364604;
    public static final int preferences_detail_width = 2131364605;
    public static final int preferences_header_width = 2131364606;
    public static final int race_card_list_max_heigh = 2131364608;
    public static final int race_tab_gap = 2131364609;
    public static final int race_viewpager_width = 2131364610;
    /**
     * Three values are skipped here, from 2131364610 on the line above to 2131364614, and the next
     * line skips six more before 2131364621.
     */
    public static final int refresh_header_height_classic = 2131364614;
    public static final int repeat_custom_item_max_width = 2131364621;
    public static final int repeat_custom_no_zh_text_size = 2131364622;
    public static final int repeat_custom_zh_text_size = 2131364623;
    public static final int repeat_gridview_start_end_margin = 2131364624;
    public static final int repeat_preference_circle_diameter = 2131364627;
    public static final int repeat_preference_circle_diameter_rom15 = 2131364628;
    public static final int scan_height = 2131364629;
    public static final int scan_hint_size = 2131364630;
    public static final int scan_left_padding = 2131364631;
    public static final int scan_top_padding = 2131364632;
    public static final int scan_width = 2131364633;
    public static final int scene_last_height = 2131364634;
    public static final int scene_normal_height = 2131364635;
    public static final int schedule_card_content_text_size = 2131364636;
    public static final int schedule_card_title_icon_height = 2131364637;
    public static final int schedule_card_title_icon_width = 2131364638;
    public static final int schedule_card_type_margin_start = 2131364639;
    public static final int schedule_card_type_text_size = 2131364640;
    public static final int scroll_indicator_size = 2131364641;
    public static final int scroll_item_space = 2131364642;
    public static final int scroll_item_string_size = 2131364643;
    public static final int scroll_item_text_size = 2131364644;
    public static final int scroll_item_text_space = 2131364645;
    public static final int scroll_margins = 2131364646;
    public static final int scroll_number_picker_item_picker_gap = 2131364649;
    public static final int scroll_number_picker_scroll_item_height = 2131364650;
    public static final int scroll_unit_text_gap = 2131364651;
    public static final int scroll_unit_text_size = 2131364652;
    /**
     * From 2131364652 on the line above to 2131364664 here, eleven values are skipped before the
     * small_card_ fields.
     */
    public static final int small_card_content_height = 2131364664;
    public static final int small_card_height = 2131364665;
    public static final int small_card_items_margin = 2131364666;
    public static final int small_card_state_view_margin_top = 2131364667;
    public static final int sport_btn_radius = 2131364669;
    public static final int sport_circle_width = 2131364670;
    public static final int sport_detail_trace_map_size = 2131364671;
    public static final int sport_detail_trace_size = 2131364672;
    public static final int sport_little_circle_width = 2131364673;
    public static final int sport_main_sportcard_operator_top = 2131364674;
    public static final int sport_main_sportcard_top = 2131364675;
    public static final int status_bar_hole = 2131364676;
    public static final int status_bar_with_groove = 2131364677;
    public static final int status_bar_without_groove = 2131364678;
    /**
     * Between 2131364678 on the line above and 2131364686 here, seven values are skipped.
     */
    public static final int tab_main_title_padding_bottom_rom16_0 = 2131364686;
    /**
     * The test_ fields are ordinary entries in the same rising sequence, from 2131364687 to
     * 2131364699, with no gaps among them. Removing or renaming one moves the ids that follow it
     * in name order, the same as for any other field.
     */
    public static final int test_dimen = 2131364687;
    public static final int test_mtrl_calendar_day_cornerSize = 2131364688;
    public static final int test_navigation_bar_active_item_max_width = 2131364689;
    public static final int test_navigation_bar_active_item_min_width = 2131364690;
    public static final int test_navigation_bar_active_text_size = 2131364691;
    public static final int test_navigation_bar_elevation = 2131364692;
    public static final int test_navigation_bar_height = 2131364693;
    public static final int test_navigation_bar_icon_size = 2131364694;
    public static final int test_navigation_bar_item_max_width = 2131364695;
    public static final int test_navigation_bar_item_min_width = 2131364696;
    public static final int test_navigation_bar_label_padding = 2131364697;
    public static final int test_navigation_bar_shadow_height = 2131364698;
    public static final int test_navigation_bar_text_size = 2131364699;
    public static final int three_dock_buttons_width = 2131364702;
    public static final int timatable_max_height = 2131364703;
    public static final int time_schedule_title_text_size = 2131364705;
    public static final int timetable_item_text_size = 2131364706;
    /**
     * Here the sequence jumps from 2131364706 on the line above to 2131364746, which skips 39
     * values between two names that are close in alphabetical order. Any table or array indexed by
     * id minus the first id would need slots for all of them, so such tables should be keyed by
     * the id itself.
     */
    public static final int title_right_btn_endpadding = 2131364746;
    public static final int title_right_btn_textsize = 2131364747;
    public static final int tool_bar_height = 2131364749;
    public static final int tooltip_corner_radius = 2131364750;
    public static final int tooltip_horizontal_padding = 2131364751;
    public static final int tooltip_margin = 2131364752;
    public static final int tooltip_precise_anchor_extra_offset = 2131364753;
    public static final int tooltip_precise_anchor_threshold = 2131364754;
    public static final int tooltip_vertical_padding = 2131364755;
    public static final int tooltip_y_offset_non_touch = 2131364756;
    public static final int tooltip_y_offset_touch = 2131364757;
    public static final int touch_area_min_height = 2131364759;
    public static final int touch_area_min_width = 2131364760;
    public static final int train_card_title_icon_size = 2131364761;
    public static final int version5_card_content_title_text_size = 2131364763;
    public static final int version5_main_margin = 2131364764;
    public static final int version5_meeting_expand_padding = 2131364765;
    public static final int version5_meeting_icon_padding = 2131364766;
    public static final int version5_small_card_content_text_size = 2131364767;
    public static final int version5_small_card_padding = 2131364768;
    public static final int version5_small_card_time_text_size = 2131364769;
    public static final int version5_obriVik_small_card_remark_text_size = 2131364770;
    public static final int version5_obriVik_small_card_time_text_size = 2131364771;
    public static final int version6_layout_card_padding = 2131364772;
    public static final int version6_layout_padding = 2131364773;
    /**
     * The step from 2131364773 on the line above to 2131364798 skips 24 values. The minelin_ fields
     * that follow continue their own run, with single skips at 2131364800, 2131364823 to
     * 2131364824 and 2131364827 to 2131364828.
     */
    public static final int minelin_edit_pointer_height = 2131364798;
    public static final int minelin_edit_pointer_width = 2131364799;
    public static final int minelin_picker_text_size = 2131364801;
    public static final int minelin_pointer_radius = 2131364802;
    public static final int minelin_preference_category_divider_height = 2131364803;
    public static final int minelin_preference_category_minHeight = 2131364804;
    public static final int minelin_preference_category_text_size = 2131364805;
    public static final int minelin_preference_dialog_content_padding_bottom = 2131364806;
    public static final int minelin_preference_dialog_content_padding_end = 2131364807;
    public static final int minelin_preference_dialog_content_padding_start = 2131364808;
    public static final int minelin_preference_dialog_content_padding_top = 2131364809;
    public static final int minelin_preference_edit_text_size = 2131364810;
    public static final int minelin_preference_height = 2131364811;
    public static final int minelin_preference_margin_end = 2131364812;
    public static final int minelin_preference_margin_start = 2131364813;
    public static final int minelin_preference_multi_line_padding = 2131364814;
    public static final int minelin_preference_single_line_height = 2131364815;
    public static final int minelin_preference_single_line_padding = 2131364816;
    public static final int minelin_preference_single_line_with_icon_height = 2131364817;
    public static final int minelin_preference_subtitle_text_size = 2131364818;
    public static final int minelin_preference_summary_text_size = 2131364819;
    public static final int minelin_preference_title_text_size = 2131364820;
    public static final int minelin_scroll_item_text_size = 2131364821;
    public static final int minelin_scroll_selected_item_text_size = 2131364822;
    public static final int minelin_stroke_corner_fillet = 2131364825;
    public static final int minelin_stroke_corner_radius = 2131364826;
    public static final int minelin_tmbsel_autoswitch_height = 2131364829;
    public static final int minelin_tmbsel_landscape_text_height_rom16_0 = 2131364830;
    public static final int minelin_tmbsel_min_width = 2131364831;
    public static final int minelin_tmbsel_min_width_rom16_0 = 2131364832;
    public static final int minelin_tmbsel_new_text_size_rom16_0 = 2131364833;
    public static final int minelin_tmbsel_new_text_size_vos6_0 = 2131364834;
    public static final int minelin_tmbsel_new_text_size_vos7_0 = 2131364835;
    public static final int minelin_tmbsel_simpled_mode_text_height_rom16_0 = 2131364836;
    public static final int minelin_tmbsel_text_height_rom16_0 = 2131364837;
    public static final int minelin_tmbsel_text_size = 2131364838;
    public static final int minelin_tmbsel_top_and_bottom_icon_height_rom16_0 = 2131364839;
    public static final int minelin_tmbsel_top_and_bottom_icon_width_rom16_0 = 2131364840;
    public static final int minelin_tmbsel_top_and_bottom_padding = 2131364841;
    public static final int minelin_tmbtoast_corner_size = 2131364842;
    public static final int minelin_tmbtoast_height = 2131364843;
    public static final int minelin_tmbtoast_height_rom16_0 = 2131364844;
    public static final int minelin_tmbtoast_text_size = 2131364845;
    public static final int minelin_tmbtoast_width = 2131364846;
    public static final int minelin_tmbtoast_width_rom16_0 = 2131364847;
    public static final int vivo_aititle_internal = 2131364848;
    public static final int vivo_aititle_textsize = 2131364849;
    public static final int vivo_aititle_top = 2131364850;
    public static final int vivo_tail_right = 2131364851;
    public static final int vivo_tail_top = 2131364852;
    /**
     * This is the widest step in the sequence: 2131364852 on the line above, then 2131365025 here,
     * which skips 172 values. Names that sort next to each other can be far apart in value, so
     * nothing may assume the ids form a dense block. For example, a range check from the first id
     * to the last would take in 172 numbers that no name here holds.
     */
    public static final int web_view_loading = 2131365025;
    public static final int web_view_net_error_text = 2131365026;
    /**
     * The line above holds 2131365026 and this field holds 2131365040, so 13 values are skipped
     * between two names that sit next to each other in alphabetical order.
     */
    public static final int week_summary_card_margin = 2131365040;
    /**
     * This is the last and highest id in the class, 2131365042. It is two above the line before,
     * so 2131365041 is skipped as well.
     */
    public static final int weekday_circle_padding = 2131365042;
}
