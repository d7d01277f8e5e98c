/*
 * Maps layout dimension names to fixed int IDs, and nothing in the file computes or reads them at
 * runtime. Every field is a public static final int with a literal value, so the Java compiler
 * treats it as a constant and copies the number into any class that reads it. A changed value
 * therefore only reaches callers that are recompiled. Down the file the values strictly ascend,
 * with no value repeated, though the sequence skips some numbers. The private constructor and the
 * static initializer at the end are the only code that is not a field declaration.
 */
package com.vivo.assistant.component.utils;

// Dimension resource ID constants, mostly for toolbar and card layouts, plus the static block that sets the two status bar constants.
public final class R$dimen
{

    /**
     * The toolbar block starts here at 2131364462 and runs up by exactly one per field, with no
     * gaps, to 2131364574. Inserting a field in the middle with a value from outside that run
     * would break the ascending order the rest of the file keeps.
     */
    public static final int torviria_vtoolbar_log_marginend_rom13_5 = 2131364462;
    public static final int torviria_vtoolbar_logo_widthheight_rom13_5 = 2131364463;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5 = 2131364464;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_rom13_5 = 2131364465;
    /**
     * Three fields share one stem and differ only in their suffix, and each has its own ID
     * (2131364466, 2131364467, 2131364468). A caller must name the variant it wants, because
     * nothing here picks one for it.
     */
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos5_0 = 2131364466;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos6_0 = 2131364467;
    public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos7_0 = 2131364468;
    /**
     * Menu item height comes in four suffix variants with consecutive IDs 2131364469 to
     * 2131364472. Icon size, width and the other menu measures below follow the same pattern with
     * differing sets of suffixes.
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
     * This name ends in rom16 with no _0, unlike its neighbours. Code must use it exactly as
     * spelled, and its value 2131364488 still falls between the rom13_5 and vos5_0 entries around
     * it.
     */
    public static final int torviria_vtoolbar_menu_item_width_rom16 = 2131364488;
    public static final int torviria_vtoolbar_menu_item_width_vos5_0 = 2131364489;
    public static final int torviria_vtoolbar_menu_item_width_vos7_0 = 2131364490;
    public static final int torviria_vtoolbar_menu_text_linespacingextra_rom13_5 = 2131364491;
    public static final int torviria_vtoolbar_menu_text_linespacingextra_vos5_0 = 2131364492;
    public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0 = 2131364493;
    /**
     * The suffix here is romvos7_0, not vos7_0, and the stem spells marqueen. Both must be copied
     * exactly by any code that refers to this field.
     */
    public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0 = 2131364494;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_bottom_vos5_0 = 2131364495;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_startend_vos5_0 = 2131364496;
    public static final int torviria_vtoolbar_menu_uimode_bg_padding_top_vos5_0 = 2131364497;
    /**
     * The uimode padding entries pair a rom14_0 and a vos7_0 field for each side (bottom,
     * startend, top), for both the icon and the text background. Each pair takes two neighbouring
     * IDs, for example 2131364499 and 2131364500 for the icon bottom padding.
     */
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
    /**
     * The navigation view has min height and min width entries, each in landstyle and plain forms
     * and each form in rom13_5 and vos5_0, giving eight fields at 2131364513 to 2131364520.
     */
    public static final int torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5 = 2131364513;
    public static final int torviria_vtoolbar_navigationview_minheight_landstyle_vos5_0 = 2131364514;
    public static final int torviria_vtoolbar_navigationview_minheight_rom13_5 = 2131364515;
    public static final int torviria_vtoolbar_navigationview_minheight_vos5_0 = 2131364516;
    public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5 = 2131364517;
    public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_vos5_0 = 2131364518;
    public static final int torviria_vtoolbar_navigationview_minwidth_rom13_5 = 2131364519;
    public static final int torviria_vtoolbar_navigationview_minwidth_vos5_0 = 2131364520;
    /**
     * Title and subtitle offsets split into editmode and plain entries plus a no_subtitle entry.
     * They are separate constants, so code must choose which one applies.
     */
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
    /**
     * The padtablet entries are a sub-run inside the same consecutive block (2131364532 to
     * 2131364545). Some first and second title text sizes exist in three suffix versions, others
     * in one.
     */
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
    public static final int torviria_vtoolbar_second_title_text_size_max_rom16_0 = 2131364549;
    public static final int torviria_vtoolbar_second_title_text_size_max_vos7_0 = 2131364550;
    public static final int torviria_vtoolbar_second_title_text_size_min_rom16_0 = 2131364551;
    public static final int torviria_vtoolbar_second_title_text_size_min_vos7_0 = 2131364552;
    public static final int torviria_vtoolbar_second_title_text_size_rom13_5 = 2131364553;
    public static final int torviria_vtoolbar_second_title_text_size_rom14_0 = 2131364554;
    public static final int torviria_vtoolbar_second_title_text_size_vos5_0 = 2131364555;
    public static final int torviria_vtoolbar_second_title_text_size_with_subtitle_rom14_0 = 2131364556;
    /**
     * Subtitle text size has max and min entries for two suffixes. Nothing in this file relates a
     * max value to its min; they are only separate IDs.
     */
    public static final int torviria_vtoolbar_subtitle_text_size_max_rom13_5 = 2131364557;
    public static final int torviria_vtoolbar_subtitle_text_size_max_vos5_0 = 2131364558;
    public static final int torviria_vtoolbar_subtitle_text_size_min_rom13_5 = 2131364559;
    public static final int torviria_vtoolbar_subtitle_text_size_min_vos5_0 = 2131364560;
    /**
     * The stem is spelled titieview in these four fields and titleview further down. They are
     * distinct identifiers with distinct values, so a search for one spelling will not find the
     * other.
     */
    public static final int torviria_vtoolbar_titieview_delta_veroffset_rom13_5 = 2131364561;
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
    /**
     * This is the last field of the toolbar run, at 2131364574. The next field starts at
     * 2131364577, so 2131364575 and 2131364576 are not assigned in this class.
     */
    public static final int torviria_vtoolbar_xflip_fold_default_height_rom13_5 = 2131364574;
    public static final int parking_assistant_schematic_diagram_example_img_margin_bottom = 2131364577;
    public static final int parking_assistant_schematic_diagram_example_img_margin_top = 2131364578;
    public static final int parking_assistant_schematic_diagram_example_text_margin_top = 2131364579;
    public static final int parking_assistant_schematic_diagram_margin_start_and_end = 2131364580;
    /**
     * The sequence jumps from 2131364580 to 2131364592 here, so none of the eleven numbers in
     * between is held by any field of this class.
     */
    public static final int payment_method_container_margin_top = 2131364592;
    public static final int payment_method_layout_margin_start_and_end = 2131364593;
    public static final int pipupbar_widget_margin_start_end = 2131364594;
    public static final int pipupbar_widget_radius = 2131364595;
    public static final int pipupbar_widget_rect_gap = 2131364596;
    public static final int pipupbar_widget_rect_height = 2131364597;
    /**
     * The preference entries keep the mixed case of minWidth as written. The header and detail
     * widths at 2131364605 and 2131364606 are the last of this small group.
     */
    public static final int preference_dropdown_padding_start = 2131364599;
    public static final int preference_icon_minWidth = 2131364600;
    public static final int preference_seekbar_padding_horizontal = 2131364602;
    public static final int preference_seekbar_padding_vertical = 2131364603;
    public static final int preference_seekbar_value_minWidth = 2131364604;
    public static final int preferences_detail_width = 2131364605;
    public static final int preferences_header_width = 2131364606;
    /**
     * The field name ends in heigh and must be referenced that way. Its value starts a run of
     * three race entries, 2131364608 to 2131364610.
     */
    public static final int race_card_list_max_heigh = 2131364608;
    public static final int race_tab_gap = 2131364609;
    public static final int race_viewpager_width = 2131364610;
    public static final int refresh_header_height_classic = 2131364614;
    public static final int repeat_custom_item_max_width = 2131364621;
    public static final int repeat_custom_no_zh_text_size = 2131364622;
    public static final int repeat_custom_zh_text_size = 2131364623;
    public static final int repeat_gridview_start_end_margin = 2131364624;
    /**
     * The plain and rom15 circle diameters are neighbours (2131364627, 2131364628). A caller that
     * needs the suffixed size must ask for it by name, because no lookup here falls back from one
     * to the other.
     */
    public static final int repeat_preference_circle_diameter = 2131364627;
    public static final int repeat_preference_circle_diameter_rom15 = 2131364628;
    /**
     * Scan height, hint size, paddings and width take five consecutive IDs, 2131364629 to
     * 2131364633, followed without a gap by the scene and schedule card entries.
     */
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
    /**
     * The values skip 2131364647 and 2131364648 before the number picker entries.
     */
    public static final int scroll_number_picker_item_picker_gap = 2131364649;
    public static final int scroll_number_picker_scroll_item_height = 2131364650;
    public static final int scroll_unit_text_gap = 2131364651;
    public static final int scroll_unit_text_size = 2131364652;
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
    /**
     * There are three status bar entries here at 2131364676 to 2131364678. The with_groove and
     * without_groove fields are written again in the static block below with these same numbers.
     */
    public static final int status_bar_hole = 2131364676;
    public static final int status_bar_with_groove = 2131364677;
    public static final int status_bar_without_groove = 2131364678;
    public static final int tab_main_title_padding_bottom_rom16_0 = 2131364686;
    /**
     * The test_ prefixed entries fill 2131364687 to 2131364699 without gaps, thirteen fields in
     * all. Apart from the prefix, their names mirror navigation bar and calendar measures.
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
    /**
     * The stem is timatable here but timetable two fields below. Each name must be used exactly,
     * and the two IDs (2131364703, 2131364706) differ.
     */
    public static final int timatable_max_height = 2131364703;
    public static final int time_schedule_title_text_size = 2131364705;
    public static final int timetable_item_text_size = 2131364706;
    public static final int title_right_btn_endpadding = 2131364746;
    public static final int title_right_btn_textsize = 2131364747;
    /**
     * This tool_bar_height value (2131364749) is not related to any torviria_vtoolbar field above.
     * It is a separate ID that sits in a different part of the sequence.
     */
    public static final int tool_bar_height = 2131364749;
    /**
     * The tooltip entries take eight consecutive IDs from 2131364750 to 2131364757. Precise anchor
     * threshold and extra offset are separate constants, as are the touch and non-touch y offsets.
     */
    public static final int tooltip_corner_radius = 2131364750;
    public static final int tooltip_horizontal_padding = 2131364751;
    public static final int tooltip_margin = 2131364752;
    public static final int tooltip_precise_anchor_extra_offset = 2131364753;
    public static final int tooltip_precise_anchor_threshold = 2131364754;
    public static final int tooltip_vertical_padding = 2131364755;
    public static final int tooltip_y_offset_non_touch = 2131364756;
    public static final int tooltip_y_offset_touch = 2131364757;
    /**
     * These two plain touch area fields (2131364759, 2131364760) are not the rom13_5 touch area
     * fields of the toolbar block (2131364570, 2131364571). Swapping one name for the other
     * changes which ID a caller gets.
     */
    public static final int touch_area_min_height = 2131364759;
    public static final int touch_area_min_width = 2131364760;
    public static final int train_card_title_icon_size = 2131364761;
    /**
     * The version5 and version6 entries run from 2131364763 to 2131364773. The two obriVik fields
     * sit inside the version5 run, and their names must be kept exactly as written.
     */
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
     * Numbering jumps from 2131364773 to 2131364798 where the minelin entries begin, and
     * 2131364800 is also skipped between the pointer width and the picker text size.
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
    /**
     * The tmbsel entries mix unsuffixed fields with rom16_0, vos6_0 and vos7_0 variants. The new
     * text size alone has three suffixed IDs, 2131364833 to 2131364835, and no unsuffixed one.
     */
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
    /**
     * The tmbtoast height and width each have a plain and a rom16_0 field. In each pair the plain
     * field comes first and takes the lower ID.
     */
    public static final int minelin_tmbtoast_corner_size = 2131364842;
    public static final int minelin_tmbtoast_height = 2131364843;
    public static final int minelin_tmbtoast_height_rom16_0 = 2131364844;
    public static final int minelin_tmbtoast_text_size = 2131364845;
    public static final int minelin_tmbtoast_width = 2131364846;
    public static final int minelin_tmbtoast_width_rom16_0 = 2131364847;
    /**
     * Five vivo_ fields follow on directly from the tmbtoast entries, 2131364848 to 2131364852.
     */
    public static final int vivo_aititle_internal = 2131364848;
    public static final int vivo_aititle_textsize = 2131364849;
    public static final int vivo_aititle_top = 2131364850;
    public static final int vivo_tail_right = 2131364851;
    public static final int vivo_tail_top = 2131364852;
    /**
     * This is the widest jump in the file, from 2131364852 to 2131365025. The two web_view fields
     * take consecutive values.
     */
    public static final int web_view_loading = 2131365025;
    public static final int web_view_net_error_text = 2131365026;
    /**
     * These last two values, 2131365040 and 2131365042, skip 2131365041. weekday_circle_padding
     * holds the highest ID in the class.
     */
    public static final int week_summary_card_margin = 2131365040;
    public static final int weekday_circle_padding = 2131365042;

    /**
     * Private and empty, so no code outside the class can create an instance. Together with the
     * final class modifier, this leaves static field access as the only use.
     */
    private R$dimen()
    {
    }

    /**
     * The static initializer runs once, when the class is first initialized. It writes the two
     * groove constants with the same numbers their declarations already give them, 2131364677 and
     * 2131364678, so readers see those values either way.
     */
    static 
    {
        status_bar_with_groove = 2131364677;
        status_bar_without_groove = 2131364678;
    }
}
