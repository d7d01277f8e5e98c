/*
 * Maps dimension resource names to the integer ids that Android resource lookups take, as a flat
 * set of public static final int constants with no methods, no state and no behavior. Each id is
 * meant to be handed to a Resources getter such as getDimensionPixelSize, which resolves it
 * against the app's packaged resources; the field itself never holds a size. Since every field is
 * a compile-time constant, javac copies its value into each class that names it, so a change here
 * only reaches callers that are recompiled. The values rise in the ASCII order of the names, and
 * no two fields share a value.
 */
package com.vivo.assistant.KVDataStorage;

/**
 * With no constructor and no instance members, nothing here is ever created or changed; the class
 * serves only as a namespace, read as R$dimen.name. Being final, it can't be subclassed to add or
 * shadow entries. Reading a field does no lookup: the actual size, in pixels or as a float,
 * appears only when the id goes to a Resources getter such as getDimension, getDimensionPixelSize
 * or getDimensionPixelOffset, which differ in how they round. An id that matches no packaged entry
 * makes those getters throw Resources.NotFoundException.
 */
public final class R$dimen {
    /**
     * Holds 2131362583, one above m3_timepicker_window_elevation at 2131362582, because values
     * follow the ASCII order of the names and "m3" sorts before "magnet" ('3' comes before 'a').
     * When scanning, keep in mind that the m3 block declared further down holds lower numbers than
     * this field.
     */
    public static final int magnet_sticker_height = 2131362583;
    /**
     * The value jumps from 2131362583 to 2131362593 here, a step of ten, so an id can't be worked
     * out from a neighbor by adding an offset; reference each field by name.
     */
    public static final int map_margin = 2131362593;
    /**
     * Starts a run of 37 fields whose values are consecutive, 2131362594 through 2131362630, one
     * per name in sorted order.
     */
    public static final int material_bottom_sheet_max_width = 2131362594;
    public static final int material_clock_display_padding = 2131362595;
    public static final int material_clock_face_margin_top = 2131362596;
    public static final int material_clock_hand_center_dot_radius = 2131362597;
    public static final int material_clock_hand_padding = 2131362598;
    public static final int material_clock_hand_stroke_width = 2131362599;
    public static final int material_clock_number_text_size = 2131362600;
    public static final int material_clock_period_toggle_height = 2131362601;
    public static final int material_clock_period_toggle_margin_left = 2131362602;
    public static final int material_clock_period_toggle_width = 2131362603;
    public static final int material_clock_size = 2131362604;
    public static final int material_cursor_inset_bottom = 2131362605;
    public static final int material_cursor_inset_top = 2131362606;
    public static final int material_cursor_width = 2131362607;
    public static final int material_divider_thickness = 2131362608;
    /**
     * Names that speak of emphasis, alpha or opacity still hold only a resource id, not a
     * fraction; the fractional or dimensional value comes from the Resources lookup, so treating
     * this int as a ratio would give a number in the billions.
     */
    public static final int material_emphasis_disabled = 2131362609;
    public static final int material_emphasis_disabled_background = 2131362610;
    public static final int material_emphasis_high_type = 2131362611;
    public static final int material_emphasis_medium = 2131362612;
    /**
     * Each font-scale variant is its own id. Nothing in this class ties the variants together or
     * picks one; that choice belongs wholly to the code that reads them.
     */
    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131362613;
    public static final int material_filled_edittext_font_1_3_padding_top = 2131362614;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131362615;
    public static final int material_filled_edittext_font_2_0_padding_top = 2131362616;
    public static final int material_font_1_3_box_collapsed_padding_top = 2131362617;
    public static final int material_font_2_0_box_collapsed_padding_top = 2131362618;
    public static final int material_helper_text_default_padding_top = 2131362619;
    public static final int material_helper_text_font_1_3_padding_horizontal = 2131362620;
    public static final int material_helper_text_font_1_3_padding_top = 2131362621;
    public static final int material_input_text_to_prefix_suffix_padding = 2131362622;
    /**
     * The _override name sorts right after its base name because a name that is a prefix of a
     * longer one comes first, giving 2131362623 here and 2131362624 for the override.
     */
    public static final int material_text_view_test_line_height = 2131362623;
    public static final int material_text_view_test_line_height_override = 2131362624;
    public static final int material_textinput_default_width = 2131362625;
    public static final int material_textinput_max_width = 2131362626;
    public static final int material_textinput_min_width = 2131362627;
    /**
     * material_time_picker_ (2131362628, 2131362629) and material_timepicker_ (2131362630) are
     * different names; '_' sorts before 'p', which places the underscored forms first. They differ
     * by one character, so check the spelling when choosing one.
     */
    public static final int material_time_picker_minimum_screen_height = 2131362628;
    public static final int material_time_picker_minimum_screen_width = 2131362629;
    public static final int material_timepicker_dialog_buttons_margin_top = 2131362630;
    /**
     * The numbering jumps from 2131362630 to 2131362664 here, and these four fields take
     * 2131362664 through 2131362667.
     */
    public static final int more_view_popupwindow_xoff = 2131362664;
    public static final int more_view_popupwindow_yoff = 2131362665;
    public static final int more_view_static_card_popupwindow_height = 2131362666;
    public static final int more_view_static_card_popupwindow_width = 2131362667;
    /**
     * Value 2131362669 follows 2131362667, and 2131362668 belongs to no field in this class; the
     * twelve fields from here run 2131362669 to 2131362680 without a break.
     */
    public static final int moveboolbutton_bg_off_height = 2131362669;
    public static final int moveboolbutton_bg_off_width = 2131362670;
    /**
     * The _vos7_0 suffix makes a distinct id, 2131362671, next to its base at 2131362670. Both are
     * declared, and each reader must name the one it needs.
     */
    public static final int moveboolbutton_bg_off_width_vos7_0 = 2131362671;
    public static final int moveboolbutton_bg_on_height = 2131362672;
    public static final int moveboolbutton_bg_on_height_vos7_0 = 2131362673;
    /**
     * Names with capitals such as beginX keep their exact case; Java field names are
     * case-sensitive, so a reference must match letter for letter.
     */
    public static final int moveboolbutton_radius_beginX = 2131362674;
    public static final int moveboolbutton_radius_endX = 2131362675;
    public static final int moveboolbutton_ring_size_outer = 2131362676;
    public static final int moveboolbutton_thumb_maxR = 2131362677;
    public static final int moveboolbutton_thumb_minR = 2131362678;
    public static final int moveboolbutton_thumb_off_feedback_radius = 2131362679;
    public static final int moveboolbutton_thumb_on_feedback_radius = 2131362680;
    /**
     * Declared after the moveboolbutton fields but numbered lower: the 138 fields from here
     * through m3_timepicker_window_elevation hold 2131362445 to 2131362582 in unbroken sequence,
     * which makes this block first by value. Reordering declarations changes nothing at runtime,
     * since each constant carries its own literal.
     */
    public static final int m3_badge_with_text_horizontal_offset = 2131362445;
    public static final int m3_badge_with_text_radius = 2131362446;
    public static final int m3_badge_with_text_vertical_offset = 2131362447;
    public static final int m3_bottom_nav_item_active_indicator_height = 2131362448;
    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131362449;
    public static final int m3_bottom_nav_item_active_indicator_width = 2131362450;
    public static final int m3_bottom_nav_item_padding_bottom = 2131362451;
    public static final int m3_bottom_nav_item_padding_top = 2131362452;
    public static final int m3_bottom_nav_min_height = 2131362453;
    public static final int m3_bottom_sheet_elevation = 2131362454;
    public static final int m3_bottom_sheet_modal_elevation = 2131362455;
    public static final int m3_bottomappbar_fab_cradle_margin = 2131362456;
    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131362457;
    public static final int m3_bottomappbar_fab_cradle_vertical_offset = 2131362458;
    public static final int m3_btn_dialog_btn_min_width = 2131362459;
    public static final int m3_btn_dialog_btn_spacing = 2131362460;
    public static final int m3_btn_disabled_elevation = 2131362461;
    public static final int m3_btn_disabled_translation_z = 2131362462;
    public static final int m3_btn_elevated_btn_elevation = 2131362463;
    public static final int m3_btn_elevation = 2131362464;
    public static final int m3_btn_icon_btn_padding_left = 2131362465;
    public static final int m3_btn_icon_btn_padding_right = 2131362466;
    public static final int m3_btn_icon_only_default_padding = 2131362467;
    public static final int m3_btn_icon_only_default_size = 2131362468;
    public static final int m3_btn_icon_only_icon_padding = 2131362469;
    public static final int m3_btn_icon_only_min_width = 2131362470;
    public static final int m3_btn_inset = 2131362471;
    public static final int m3_btn_max_width = 2131362472;
    public static final int m3_btn_padding_bottom = 2131362473;
    public static final int m3_btn_padding_left = 2131362474;
    public static final int m3_btn_padding_right = 2131362475;
    public static final int m3_btn_padding_top = 2131362476;
    public static final int m3_btn_stroke_size = 2131362477;
    public static final int m3_btn_text_btn_icon_padding_left = 2131362478;
    public static final int m3_btn_text_btn_icon_padding_right = 2131362479;
    public static final int m3_btn_text_btn_padding_left = 2131362480;
    public static final int m3_btn_text_btn_padding_right = 2131362481;
    /**
     * The two translation_z entries, base and hovered, take 2131362482 and 2131362483 and come
     * after every m3_btn_text_ name, since "tr" sorts after "te".
     */
    public static final int m3_btn_translation_z_base = 2131362482;
    public static final int m3_btn_translation_z_hovered = 2131362483;
    public static final int m3_card_dragged_z = 2131362484;
    public static final int m3_card_elevated_dragged_z = 2131362485;
    public static final int m3_card_elevated_elevation = 2131362486;
    public static final int m3_card_elevated_hovered_z = 2131362487;
    public static final int m3_card_elevation = 2131362488;
    public static final int m3_card_hovered_z = 2131362489;
    public static final int m3_card_stroke_width = 2131362490;
    public static final int m3_chip_checked_hovered_translation_z = 2131362491;
    public static final int m3_chip_corner_size = 2131362492;
    public static final int m3_chip_disabled_translation_z = 2131362493;
    public static final int m3_chip_dragged_translation_z = 2131362494;
    public static final int m3_chip_elevated_elevation = 2131362495;
    public static final int m3_chip_hovered_translation_z = 2131362496;
    public static final int m3_chip_icon_size = 2131362497;
    public static final int m3_datepicker_elevation = 2131362498;
    public static final int m3_divider_heavy_thickness = 2131362499;
    public static final int m3_extended_fab_bottom_padding = 2131362500;
    public static final int m3_extended_fab_end_padding = 2131362501;
    public static final int m3_extended_fab_icon_padding = 2131362502;
    public static final int m3_extended_fab_min_height = 2131362503;
    public static final int m3_extended_fab_start_padding = 2131362504;
    public static final int m3_extended_fab_top_padding = 2131362505;
    public static final int m3_fab_border_width = 2131362506;
    public static final int m3_fab_corner_size = 2131362507;
    public static final int m3_fab_translation_z_hovered_focused = 2131362508;
    public static final int m3_fab_translation_z_pressed = 2131362509;
    public static final int m3_large_fab_max_image_size = 2131362510;
    public static final int m3_large_fab_size = 2131362511;
    public static final int m3_menu_elevation = 2131362512;
    public static final int m3_navigation_drawer_layout_corner_size = 2131362513;
    public static final int m3_navigation_item_horizontal_padding = 2131362514;
    public static final int m3_navigation_item_icon_padding = 2131362515;
    public static final int m3_navigation_item_shape_inset_bottom = 2131362516;
    public static final int m3_navigation_item_shape_inset_end = 2131362517;
    public static final int m3_navigation_item_shape_inset_start = 2131362518;
    public static final int m3_navigation_item_shape_inset_top = 2131362519;
    public static final int m3_navigation_item_vertical_padding = 2131362520;
    public static final int m3_navigation_menu_divider_horizontal_padding = 2131362521;
    public static final int m3_navigation_menu_headline_horizontal_padding = 2131362522;
    public static final int m3_navigation_rail_default_width = 2131362523;
    public static final int m3_navigation_rail_item_active_indicator_height = 2131362524;
    public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131362525;
    public static final int m3_navigation_rail_item_active_indicator_width = 2131362526;
    public static final int m3_navigation_rail_item_min_height = 2131362527;
    public static final int m3_navigation_rail_item_padding_bottom = 2131362528;
    public static final int m3_navigation_rail_item_padding_top = 2131362529;
    /**
     * Each of the five ripple entries has its own id, 2131362530 to 2131362534; selectable_pressed
     * sorts after pressed because "s" follows "p".
     */
    public static final int m3_ripple_default_alpha = 2131362530;
    public static final int m3_ripple_focused_alpha = 2131362531;
    public static final int m3_ripple_hovered_alpha = 2131362532;
    public static final int m3_ripple_pressed_alpha = 2131362533;
    public static final int m3_ripple_selectable_pressed_alpha = 2131362534;
    public static final int m3_slider_thumb_elevation = 2131362535;
    public static final int m3_snackbar_action_text_color_alpha = 2131362536;
    public static final int m3_snackbar_margin = 2131362537;
    /**
     * The six elevation levels take six consecutive ids, 2131362538 to 2131362543; the digit at
     * the end of each name plays no part in the number beyond setting the sort order.
     */
    public static final int m3_sys_elevation_level0 = 2131362538;
    public static final int m3_sys_elevation_level1 = 2131362539;
    public static final int m3_sys_elevation_level2 = 2131362540;
    public static final int m3_sys_elevation_level3 = 2131362541;
    public static final int m3_sys_elevation_level4 = 2131362542;
    public static final int m3_sys_elevation_level5 = 2131362543;
    public static final int m3_sys_shape_large_corner_size = 2131362544;
    public static final int m3_sys_shape_medium_corner_size = 2131362545;
    public static final int m3_sys_shape_small_corner_size = 2131362546;
    /**
     * The four state_layer_opacity ids run dragged, focus, hover, pressed, 2131362547 to
     * 2131362550, following alphabetical order rather than any order of interaction.
     */
    public static final int m3_sys_state_dragged_state_layer_opacity = 2131362547;
    public static final int m3_sys_state_focus_state_layer_opacity = 2131362548;
    public static final int m3_sys_state_hover_state_layer_opacity = 2131362549;
    public static final int m3_sys_state_pressed_state_layer_opacity = 2131362550;
    /**
     * Each type style has two entries, letter spacing then text size, because "letter" sorts
     * before "text"; large, medium and small follow in sorted order, so body_large_letter_spacing
     * is 2131362551 and body_large_text_size 2131362552.
     */
    public static final int m3_sys_typescale_body_large_letter_spacing = 2131362551;
    public static final int m3_sys_typescale_body_large_text_size = 2131362552;
    public static final int m3_sys_typescale_body_medium_letter_spacing = 2131362553;
    public static final int m3_sys_typescale_body_medium_text_size = 2131362554;
    public static final int m3_sys_typescale_body_small_letter_spacing = 2131362555;
    public static final int m3_sys_typescale_body_small_text_size = 2131362556;
    public static final int m3_sys_typescale_display_large_letter_spacing = 2131362557;
    public static final int m3_sys_typescale_display_large_text_size = 2131362558;
    public static final int m3_sys_typescale_display_medium_letter_spacing = 2131362559;
    public static final int m3_sys_typescale_display_medium_text_size = 2131362560;
    public static final int m3_sys_typescale_display_small_letter_spacing = 2131362561;
    public static final int m3_sys_typescale_display_small_text_size = 2131362562;
    public static final int m3_sys_typescale_headline_large_letter_spacing = 2131362563;
    public static final int m3_sys_typescale_headline_large_text_size = 2131362564;
    public static final int m3_sys_typescale_headline_medium_letter_spacing = 2131362565;
    public static final int m3_sys_typescale_headline_medium_text_size = 2131362566;
    public static final int m3_sys_typescale_headline_small_letter_spacing = 2131362567;
    public static final int m3_sys_typescale_headline_small_text_size = 2131362568;
    public static final int m3_sys_typescale_label_large_letter_spacing = 2131362569;
    public static final int m3_sys_typescale_label_large_text_size = 2131362570;
    public static final int m3_sys_typescale_label_medium_letter_spacing = 2131362571;
    public static final int m3_sys_typescale_label_medium_text_size = 2131362572;
    public static final int m3_sys_typescale_label_small_letter_spacing = 2131362573;
    public static final int m3_sys_typescale_label_small_text_size = 2131362574;
    public static final int m3_sys_typescale_title_large_letter_spacing = 2131362575;
    public static final int m3_sys_typescale_title_large_text_size = 2131362576;
    public static final int m3_sys_typescale_title_medium_letter_spacing = 2131362577;
    public static final int m3_sys_typescale_title_medium_text_size = 2131362578;
    public static final int m3_sys_typescale_title_small_letter_spacing = 2131362579;
    public static final int m3_sys_typescale_title_small_text_size = 2131362580;
    public static final int m3_timepicker_display_stroke_width = 2131362581;
    /**
     * Last field of the m3 block, at 2131362582; magnet_sticker_height at the top of the class
     * continues from here with 2131362583.
     */
    public static final int m3_timepicker_window_elevation = 2131362582;
    /**
     * Starts the final run: 115 fields from 2131362681 to 2131362795, continuing right after
     * moveboolbutton_thumb_on_feedback_radius at 2131362680.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131362681;
    public static final int mtrl_alert_dialog_background_inset_end = 2131362682;
    public static final int mtrl_alert_dialog_background_inset_start = 2131362683;
    public static final int mtrl_alert_dialog_background_inset_top = 2131362684;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131362685;
    public static final int mtrl_badge_horizontal_edge_offset = 2131362686;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131362687;
    public static final int mtrl_badge_radius = 2131362688;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131362689;
    public static final int mtrl_badge_text_size = 2131362690;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131362691;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131362692;
    public static final int mtrl_badge_with_text_radius = 2131362693;
    /**
     * The capital O makes this name sort before fab_bottom_margin, since 'O' comes before '_' in
     * ASCII, so it gets 2131362694 and fab_bottom_margin gets 2131362695.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131362694;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131362695;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131362696;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131362697;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131362698;
    public static final int mtrl_bottomappbar_height = 2131362699;
    public static final int mtrl_btn_corner_radius = 2131362700;
    public static final int mtrl_btn_dialog_btn_min_width = 2131362701;
    public static final int mtrl_btn_disabled_elevation = 2131362702;
    public static final int mtrl_btn_disabled_z = 2131362703;
    public static final int mtrl_btn_elevation = 2131362704;
    public static final int mtrl_btn_focused_z = 2131362705;
    public static final int mtrl_btn_hovered_z = 2131362706;
    /**
     * icon_btn_padding_left (2131362707) comes before icon_padding (2131362708) because "icon_b"
     * sorts before "icon_p"; the two are separate ids even though both describe icon padding.
     */
    public static final int mtrl_btn_icon_btn_padding_left = 2131362707;
    public static final int mtrl_btn_icon_padding = 2131362708;
    public static final int mtrl_btn_inset = 2131362709;
    public static final int mtrl_btn_letter_spacing = 2131362710;
    public static final int mtrl_btn_max_width = 2131362711;
    public static final int mtrl_btn_padding_bottom = 2131362712;
    public static final int mtrl_btn_padding_left = 2131362713;
    public static final int mtrl_btn_padding_right = 2131362714;
    public static final int mtrl_btn_padding_top = 2131362715;
    public static final int mtrl_btn_pressed_z = 2131362716;
    public static final int mtrl_btn_snackbar_margin_horizontal = 2131362717;
    public static final int mtrl_btn_stroke_size = 2131362718;
    public static final int mtrl_btn_text_btn_icon_padding = 2131362719;
    public static final int mtrl_btn_text_btn_padding_left = 2131362720;
    public static final int mtrl_btn_text_btn_padding_right = 2131362721;
    public static final int mtrl_btn_text_size = 2131362722;
    /**
     * mtrl_btn_z gets 2131362723, after every other mtrl_btn_ name, because 'z' sorts after their
     * first differing letters.
     */
    public static final int mtrl_btn_z = 2131362723;
    public static final int mtrl_calendar_action_confirm_button_min_width = 2131362724;
    public static final int mtrl_calendar_action_height = 2131362725;
    public static final int mtrl_calendar_action_padding = 2131362726;
    public static final int mtrl_calendar_bottom_padding = 2131362727;
    public static final int mtrl_calendar_content_padding = 2131362728;
    public static final int mtrl_calendar_day_corner = 2131362729;
    public static final int mtrl_calendar_day_height = 2131362730;
    public static final int mtrl_calendar_day_horizontal_padding = 2131362731;
    public static final int mtrl_calendar_day_today_stroke = 2131362732;
    public static final int mtrl_calendar_day_vertical_padding = 2131362733;
    public static final int mtrl_calendar_day_width = 2131362734;
    /**
     * days_of_week_height (2131362735) follows day_width (2131362734): "day_" sorts before "days"
     * because '_' comes before 's'.
     */
    public static final int mtrl_calendar_days_of_week_height = 2131362735;
    public static final int mtrl_calendar_dialog_background_inset = 2131362736;
    public static final int mtrl_calendar_header_content_padding = 2131362737;
    /**
     * The _fullscreen form sits directly after its base, 2131362737 then 2131362738; the two are
     * separate ids, and nothing here picks between them.
     */
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131362738;
    public static final int mtrl_calendar_header_divider_thickness = 2131362739;
    public static final int mtrl_calendar_header_height = 2131362740;
    public static final int mtrl_calendar_header_height_fullscreen = 2131362741;
    public static final int mtrl_calendar_header_selection_line_height = 2131362742;
    public static final int mtrl_calendar_header_text_padding = 2131362743;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131362744;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131362745;
    public static final int mtrl_calendar_landscape_header_width = 2131362746;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131362747;
    public static final int mtrl_calendar_month_horizontal_padding = 2131362748;
    public static final int mtrl_calendar_month_vertical_padding = 2131362749;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131362750;
    public static final int mtrl_calendar_navigation_height = 2131362751;
    public static final int mtrl_calendar_navigation_top_padding = 2131362752;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131362753;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131362754;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131362755;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131362756;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131362757;
    public static final int mtrl_calendar_text_input_padding_top = 2131362758;
    public static final int mtrl_calendar_title_baseline_to_top = 2131362759;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131362760;
    public static final int mtrl_calendar_year_corner = 2131362761;
    public static final int mtrl_calendar_year_height = 2131362762;
    public static final int mtrl_calendar_year_horizontal_padding = 2131362763;
    public static final int mtrl_calendar_year_vertical_padding = 2131362764;
    public static final int mtrl_calendar_year_width = 2131362765;
    /**
     * The card entries run 2131362766 to 2131362771, with checked_icon_margin and
     * checked_icon_size first since "checked" sorts before "corner".
     */
    public static final int mtrl_card_checked_icon_margin = 2131362766;
    public static final int mtrl_card_checked_icon_size = 2131362767;
    public static final int mtrl_card_corner_radius = 2131362768;
    public static final int mtrl_card_dragged_z = 2131362769;
    public static final int mtrl_card_elevation = 2131362770;
    public static final int mtrl_card_spacing = 2131362771;
    public static final int mtrl_chip_pressed_translation_z = 2131362772;
    public static final int mtrl_chip_text_size = 2131362773;
    public static final int mtrl_edittext_rectangle_top_offset = 2131362774;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131362775;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131362776;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131362777;
    public static final int mtrl_extended_fab_bottom_padding = 2131362778;
    public static final int mtrl_extended_fab_corner_radius = 2131362779;
    public static final int mtrl_extended_fab_disabled_elevation = 2131362780;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131362781;
    public static final int mtrl_extended_fab_elevation = 2131362782;
    public static final int mtrl_extended_fab_end_padding = 2131362783;
    /**
     * end_padding_icon (2131362784) sits just after end_padding (2131362783) by the prefix rule;
     * start_padding and start_padding_icon pair up the same way at 2131362789 and 2131362790.
     */
    public static final int mtrl_extended_fab_end_padding_icon = 2131362784;
    public static final int mtrl_extended_fab_icon_size = 2131362785;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131362786;
    public static final int mtrl_extended_fab_min_height = 2131362787;
    public static final int mtrl_extended_fab_min_width = 2131362788;
    public static final int mtrl_extended_fab_start_padding = 2131362789;
    public static final int mtrl_extended_fab_start_padding_icon = 2131362790;
    public static final int mtrl_extended_fab_top_padding = 2131362791;
    public static final int mtrl_extended_fab_translation_z_base = 2131362792;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131362793;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131362794;
    /**
     * Highest value in the class, 2131362795. As a compile-time constant it can serve as a case
     * label in a switch, and any class that names it holds its own copy of 2131362795 rather than
     * a link to this field.
     */
    public static final int mtrl_fab_elevation = 2131362795;
}
