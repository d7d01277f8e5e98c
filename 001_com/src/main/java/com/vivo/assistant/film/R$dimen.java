/*
 * Maps dimension resource names to the fixed int IDs that Android resource lookups take, so code
 * can ask the framework for a size, margin or similar value by name instead of by raw number. The
 * class holds only public static final int constants and declares no methods. A caller passes one
 * of these constants to a Resources or Context accessor, which resolves it against the packaged
 * resource table for the current configuration. Each value is a compile-time constant, so the Java
 * compiler copies it into every class that references it, and a change here reaches those callers
 * only once they are recompiled too.
 */
package com.vivo.assistant.film;

/**
 * Generated dimension resource IDs.
 */
public final class R$dimen {
    /**
     * Every ID in the class shares the upper half 0x7F0A and differs only in its low 16 bits, here
     * 0x01A6. From this entry through fragment_title_btn_layout_height_multiwind the low part
     * rises by exactly one per declaration, from 0x01A6 to 0x01BD, which is 24 names in 24 slots.
     */
    public static final int fastscroll_default_thickness = 0x7F0A01A6;

    public static final int fastscroll_margin = 0x7F0A01A7;

    public static final int fastscroll_minimum_range = 0x7F0A01A8;

    public static final int fill_card_item_category_margin = 0x7F0A01A9;

    public static final int fill_card_item_height = 0x7F0A01AA;

    public static final int fill_card_item_padding_end = 0x7F0A01AB;

    public static final int fill_card_item_padding_start = 0x7F0A01AC;

    public static final int fill_card_item_test_size = 0x7F0A01AD;

    /**
     * Resolving an ID yields the value for the device's current configuration, so the same
     * constant can give different sizes on different screens when the packaged resources supply
     * alternatives. The int itself never changes at run time because the field is final.
     */
    public static final int film_common_text_size = 0x7F0A01AE;

    public static final int fixed_four_two_card_icon_radius = 0x7F0A01AF;

    public static final int fixed_four_two_card_icon_size = 0x7F0A01B0;

    public static final int fixed_four_two_card_poster_height = 0x7F0A01B1;

    public static final int fixed_four_two_card_poster_width = 0x7F0A01B2;

    public static final int fixed_two_two_card_icon_radius = 0x7F0A01B3;

    public static final int fixed_two_two_card_icon_size = 0x7F0A01B4;

    public static final int flight_common_text_size = 0x7F0A01B5;

    public static final int flip_card_item_margin_start = 0x7F0A01B6;

    public static final int float_window_height = 0x7F0A01B7;

    public static final int float_window_margin_top = 0x7F0A01B8;

    public static final int float_window_width = 0x7F0A01B9;

    /**
     * This is a separate ID, 0x7F0A01BA, not a configuration variant of float_window_width at
     * 0x7F0A01B9. A lookup never switches from one name to the other, so any choice between the
     * plain and landscape widths made through these two names has to be made by the caller.
     */
    public static final int float_window_width_landscape = 0x7F0A01BA;

    public static final int four_dock_buttons_width = 0x7F0A01BB;

    public static final int fragment_title_btn_layout_height = 0x7F0A01BC;

    /**
     * As with the landscape width above, this constant and fragment_title_btn_layout_height are
     * distinct IDs one apart, 0x01BC and 0x01BD. Picking between them is up to whoever reads them.
     */
    public static final int fragment_title_btn_layout_height_multiwind = 0x7F0A01BD;

    /**
     * The IDs jump here from 0x7F0A01BD to 0x7F0A01C1, so the three values between them, 0x01BE to
     * 0x01C0, match no name in this class. Stepping from one constant to the next by adding one
     * would land on those unnamed IDs, so each value must be reached through its own field.
     */
    public static final int function_page_dot_size = 0x7F0A01C1;

    public static final int function_page_dot_space = 0x7F0A01C2;

    public static final int function_recommend_icon_size = 0x7F0A01C3;

    public static final int future_weather_text_size = 0x7F0A01C4;

    public static final int g2_corner_radius = 0x7F0A01C5;

    public static final int globaltheme_moveboolbutton_bottompadding = 0x7F0A01C6;

    public static final int globaltheme_moveboolbutton_toppadding = 0x7F0A01C7;

    public static final int greg_y_space = 0x7F0A01C8;

    public static final int greg_y_space_grid = 0x7F0A01C9;

    public static final int greg_y_space_grid_mode = 0x7F0A01CA;

    public static final int greg_y_space_simple_mode = 0x7F0A01CB;

    /**
     * The grid constants run without a break from 0x7F0A01CC here to grid_week_year_text_size at
     * 0x7F0A01FC, which is 49 consecutive IDs. Their order follows the names, so neighbouring IDs
     * need not belong to neighbouring parts of a layout.
     */
    public static final int grid_all_day_event_max_height = 0x7F0A01CC;

    public static final int grid_box_bounds = 0x7F0A01CD;

    public static final int grid_box_y_space = 0x7F0A01CE;

    public static final int grid_event_color_radius = 0x7F0A01CF;

    public static final int grid_event_height = 0x7F0A01D0;

    public static final int grid_event_horizontal_margin = 0x7F0A01D1;

    public static final int grid_event_text_size = 0x7F0A01D2;

    public static final int grid_event_top_margin = 0x7F0A01D3;

    public static final int grid_greg_subtext_y_space = 0x7F0A01D4;

    public static final int grid_holiday_bounds = 0x7F0A01D5;

    public static final int grid_holiday_icon_y_space = 0x7F0A01D6;

    public static final int grid_holiday_x_space = 0x7F0A01D7;

    public static final int grid_holiday_y_space = 0x7F0A01D8;

    public static final int grid_line_width = 0x7F0A01D9;

    public static final int grid_lunar_y_space = 0x7F0A01DA;

    public static final int grid_month_event_vertical_divider = 0x7F0A01DB;

    public static final int grid_month_row_column_divider = 0x7F0A01DC;

    public static final int grid_more_event_height = 0x7F0A01DD;

    public static final int grid_more_event_horizontal_margin = 0x7F0A01DE;

    public static final int grid_more_event_text_size = 0x7F0A01DF;

    public static final int grid_week_all_day_cell_gap = 0x7F0A01E0;

    public static final int grid_week_all_day_cell_height = 0x7F0A01E1;

    public static final int grid_week_allday_text_size = 0x7F0A01E2;

    public static final int grid_week_arrow_half_height = 0x7F0A01E3;

    public static final int grid_week_arrow_half_width = 0x7F0A01E4;

    public static final int grid_week_cell_height = 0x7F0A01E5;

    /**
     * The numeric order of the IDs says nothing about the values they name. Here _max has the
     * smaller ID, 0x01E6, and _min the larger, 0x01E7. The IDs fix neither which packaged size is
     * bigger nor any bound between them.
     */
    public static final int grid_week_cell_height_max = 0x7F0A01E6;

    public static final int grid_week_cell_height_min = 0x7F0A01E7;

    public static final int grid_week_current_time_text_size = 0x7F0A01E8;

    public static final int grid_week_date_padding_top = 0x7F0A01E9;

    public static final int grid_week_date_text_size = 0x7F0A01EA;

    public static final int grid_week_date_today_padding_top = 0x7F0A01EB;

    public static final int grid_week_date_today_text_size = 0x7F0A01EC;

    public static final int grid_week_detail_content_margin = 0x7F0A01ED;

    public static final int grid_week_height = 0x7F0A01EE;

    public static final int grid_week_left_width = 0x7F0A01EF;

    public static final int grid_week_line_height = 0x7F0A01F0;

    public static final int grid_week_month_big_text_size = 0x7F0A01F1;

    public static final int grid_week_month_small_text_size = 0x7F0A01F2;

    public static final int grid_week_normal_time_text_size = 0x7F0A01F3;

    public static final int grid_week_num_size = 0x7F0A01F4;

    public static final int grid_week_num_y_space = 0x7F0A01F5;

    public static final int grid_week_time_right_margin = 0x7F0A01F6;

    public static final int grid_week_title_height = 0x7F0A01F7;

    public static final int grid_week_today_half_height = 0x7F0A01F8;

    public static final int grid_week_today_width = 0x7F0A01F9;

    public static final int grid_week_week_text_size = 0x7F0A01FA;

    public static final int grid_week_year_month_margin_start = 0x7F0A01FB;

    public static final int grid_week_year_text_size = 0x7F0A01FC;

    public static final int half_corner_radius = 0x7F0A01FD;

    public static final int half_screen_height = 0x7F0A01FE;

    public static final int half_screen_width = 0x7F0A01FF;

    /**
     * From this point the names stop following alphabetical order. The mirafen constants take
     * 0x7F0A0200 through 0x7F0A0208, between half_screen_width at 0x01FF and
     * highlight_alpha_material_colored at 0x0209. Declaration order here tracks the numeric IDs
     * rather than the names, so a name searched for alphabetically may not be where expected.
     */
    public static final int mirafen_card_height = 0x7F0A0200;

    public static final int mirafen_card_icon_size = 0x7F0A0201;

    public static final int mirafen_card_margin_bottom = 0x7F0A0202;

    public static final int mirafen_card_seprator_margin = 0x7F0A0203;

    public static final int mirafen_enter_ai_size = 0x7F0A0204;

    public static final int mirafen_more_event_height = 0x7F0A0205;

    public static final int mirafen_more_event_margin_bottom = 0x7F0A0206;

    public static final int mirafen_more_event_margin_top = 0x7F0A0207;

    public static final int mirafen_type_seprator_size = 0x7F0A0208;

    /**
     * The int type of these fields does not record a value's unit or format. A name that mentions
     * alpha, opacity or text size gets the same kind of int ID as a margin does. The accessor the
     * caller chooses, together with the packaged value, decides what number comes back, and the
     * two have to agree.
     */
    public static final int highlight_alpha_material_colored = 0x7F0A0209;

    public static final int highlight_alpha_material_dark = 0x7F0A020A;

    public static final int highlight_alpha_material_light = 0x7F0A020B;

    public static final int hint_alpha_material_dark = 0x7F0A020C;

    public static final int hint_alpha_material_light = 0x7F0A020D;

    public static final int hint_pressed_alpha_material_dark = 0x7F0A020E;

    public static final int hint_pressed_alpha_material_light = 0x7F0A020F;

    public static final int holiday_margin_left = 0x7F0A0210;

    public static final int holiday_x_space = 0x7F0A0211;

    public static final int holiday_y_space = 0x7F0A0212;

    public static final int horizontal_fling_threshold = 0x7F0A0213;

    public static final int horizontal_margin = 0x7F0A0214;

    public static final int horizontal_margin_24 = 0x7F0A0215;

    public static final int horizontalbar_widget_icon_container_enhance_bottom_margin = 0x7F0A0216;

    public static final int horizontalbar_widget_icon_container_enhance_top_margin = 0x7F0A0217;

    public static final int horizontalbar_widget_icon_container_top_margin = 0x7F0A0218;

    public static final int horizontalbar_widget_margin_start_end = 0x7F0A0219;

    public static final int horizontalbar_widget_progress_bar_thick = 0x7F0A021A;

    public static final int horizontalbar_widget_progress_indicator_above_height_max = 0x7F0A021B;

    public static final int horizontalbar_widget_progress_indicator_above_top_margin = 0x7F0A021C;

    public static final int horizontalbar_widget_progress_indicator_above_width_max = 0x7F0A021D;

    public static final int horizontalbar_widget_progress_indicator_enhance_height_max = 0x7F0A021E;

    /**
     * This constant and the one without the _V2 suffix are separate IDs, 0x7F0A021E and
     * 0x7F0A021F. Switching between them changes which packaged value a lookup returns, and
     * neither name falls back to the other. The capital V is part of the field name, so it must be
     * spelled exactly.
     */
    public static final int horizontalbar_widget_progress_indicator_enhance_height_max_V2 = 0x7F0A021F;

    public static final int horizontalbar_widget_progress_indicator_enhance_top_margin = 0x7F0A0220;

    public static final int horizontalbar_widget_progress_indicator_enhance_top_margin_V2 = 0x7F0A0221;

    public static final int horizontalbar_widget_progress_indicator_enhance_width_max = 0x7F0A0222;

    public static final int horizontalbar_widget_progress_indicator_enhance_width_max_V2 = 0x7F0A0223;

    public static final int horizontalbar_widget_progress_indicator_height_max = 0x7F0A0224;

    public static final int horizontalbar_widget_progress_indicator_top_margin = 0x7F0A0225;

    public static final int horizontalbar_widget_progress_indicator_width_max = 0x7F0A0226;

    public static final int horizontalbar_widget_progress_node_enhance_size = 0x7F0A0227;

    public static final int horizontalbar_widget_progress_node_enhance_size_V2 = 0x7F0A0228;

    public static final int horizontalbar_widget_progress_node_size = 0x7F0A0229;

    public static final int horizontalbar_widget_progress_node_size_mini = 0x7F0A022A;

    public static final int hotel_item_margin_top = 0x7F0A022B;

    /**
     * Seven IDs, 0x7F0A022C through 0x7F0A0232, are skipped between hotel_item_margin_top and this
     * entry. Counting fields from the start of a range therefore does not give their IDs across
     * this point.
     */
    public static final int invited_attendees_margin_bottom = 0x7F0A0233;

    public static final int invited_attendees_margin_top = 0x7F0A0234;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7F0A0235;

    /**
     * Read through a dimension accessor, a dp-based value comes back in pixels for the current
     * display density. A velocity or per-frame limit stored under these names therefore scales
     * with the screen, while the constant itself stays fixed at 0x7F0A0236.
     */
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7F0A0236;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7F0A0237;

    public static final int jovi_iot_item_height = 0x7F0A0238;

    public static final int jovi_iot_item_image_width = 0x7F0A0239;

    public static final int jovi_iot_item_width = 0x7F0A023A;

    public static final int jparking_auth_button_desc_margin_bottom = 0x7F0A023B;

    public static final int jparking_auth_button_margin_bottom = 0x7F0A023C;

    public static final int jparking_auth_button_margin_start_end = 0x7F0A023D;

    public static final int jparking_auth_text_padding_top_and_bottom = 0x7F0A023E;

    public static final int jparking_deauth_text_padding_top_and_bottom = 0x7F0A023F;

    public static final int jparking_layout_img_desc_margin_top = 0x7F0A0240;

    public static final int jparking_layout_img_margin_top = 0x7F0A0241;

    public static final int jparking_layout_margin_start_and_end = 0x7F0A0242;

    public static final int jparking_layout_subtitle_margin_top = 0x7F0A0243;

    public static final int jparking_layout_title_margin_top = 0x7F0A0244;

    public static final int life_services_long_bubble_text_margin_start = 0x7F0A0245;

    public static final int life_services_long_bubble_text_margin_top = 0x7F0A0246;

    public static final int life_services_short_bubble_text_padding_top = 0x7F0A0247;

    public static final int life_services_short_bubble_text_size = 0x7F0A0248;

    public static final int line_size = 0x7F0A0249;

    public static final int line_spacing_extra = 0x7F0A024A;

    public static final int linear_color_title_height = 0x7F0A024B;

    public static final int linear_menu_view_bottom_height = 0x7F0A024C;

    public static final int linear_menu_view_bottom_width = 0x7F0A024D;

    public static final int linear_menu_view_margin = 0x7F0A024E;

    /**
     * The linearmenuview names and the linear_menu_view names just above differ only in their
     * underscores, yet they are separate IDs: 0x7F0A024C to 0x024E for the latter and 0x024F
     * onward for the former. Both spellings compile, so the compiler does not catch a mix-up
     * between them.
     */
    public static final int linearmenuview_icon_size = 0x7F0A024F;

    public static final int linearmenuview_item_button_minsize = 0x7F0A0250;

    public static final int linearmenuview_item_space = 0x7F0A0251;

    public static final int linearmenuview_item_title_buttom_padding = 0x7F0A0252;

    public static final int linearmenuview_item_title_right_padding = 0x7F0A0253;

    public static final int linearmenuview_padding_end = 0x7F0A0254;

    public static final int linearmenuview_padding_start = 0x7F0A0255;

    public static final int linearmenuview_pop_horizontalOffset = 0x7F0A0256;

    public static final int linearmenuview_pop_item_icon_paddingend = 0x7F0A0257;

    public static final int linearmenuview_pop_item_icon_size = 0x7F0A0258;

    public static final int linearmenuview_pop_item_maxWidth = 0x7F0A0259;

    public static final int linearmenuview_pop_item_minHeight = 0x7F0A025A;

    public static final int linearmenuview_pop_item_minWidth = 0x7F0A025B;

    public static final int linearmenuview_pop_item_padding_buttom = 0x7F0A025C;

    public static final int linearmenuview_pop_item_padding_end = 0x7F0A025D;

    public static final int linearmenuview_pop_item_padding_start = 0x7F0A025E;

    public static final int linearmenuview_pop_item_padding_top = 0x7F0A025F;

    public static final int linearmenuview_pop_item_text_paddingstart = 0x7F0A0260;

    public static final int linearmenuview_pop_verticalOffset = 0x7F0A0261;

    public static final int list_divider_height = 0x7F0A0262;

    public static final int list_divider_margin_top = 0x7F0A0263;

    public static final int list_margin_top = 0x7F0A0264;

    public static final int list_popup_item_lr_padding = 0x7F0A0265;

    public static final int list_popup_item_tb_padding = 0x7F0A0266;

    public static final int list_popup_window_end_padding = 0x7F0A0267;

    public static final int list_popup_window_min_width = 0x7F0A0268;

    /**
     * One ID, 0x7F0A0269, is skipped between list_popup_window_min_width and this entry, so the
     * location group starts at 0x7F0A026A. This is the last gap in the class: every later ID is
     * exactly one above the one before it.
     */
    public static final int location_list_item_def_icon_margin_end = 0x7F0A026A;

    public static final int location_list_item_def_padding_start = 0x7F0A026B;

    public static final int location_list_item_icon_margin_end = 0x7F0A026C;

    public static final int location_list_item_padding_start = 0x7F0A026D;

    public static final int location_list_item_tag_padding_start = 0x7F0A026E;

    public static final int location_list_margin_top = 0x7F0A026F;

    public static final int location_title_margin_top = 0x7F0A0270;

    public static final int lockscreen_datasource_testsize = 0x7F0A0271;

    public static final int lockscreen_flight_tips = 0x7F0A0272;

    public static final int lockscreen_margin_top = 0x7F0A0273;

    public static final int lockscreen_small_testsize = 0x7F0A0274;

    public static final int lockscreen_testsize = 0x7F0A0275;

    public static final int lockscreen_time_testsize = 0x7F0A0276;

    public static final int logistics_timeline_padding = 0x7F0A0277;

    public static final int luna_minelin_scroll_selected_item_text_size = 0x7F0A0278;

    public static final int lunar_y_space = 0x7F0A0279;

    public static final int lunar_y_space_grid = 0x7F0A027A;

    /**
     * Each remaining constant carries the m3 prefix, and together they run from 0x7F0A027B to
     * 0x7F0A030C without a break, 146 IDs in all.
     */
    public static final int m3_alert_dialog_action_bottom_padding = 0x7F0A027B;

    public static final int m3_alert_dialog_action_top_padding = 0x7F0A027C;

    public static final int m3_alert_dialog_corner_size = 0x7F0A027D;

    public static final int m3_alert_dialog_elevation = 0x7F0A027E;

    public static final int m3_alert_dialog_icon_margin = 0x7F0A027F;

    public static final int m3_alert_dialog_icon_size = 0x7F0A0280;

    public static final int m3_alert_dialog_title_bottom_margin = 0x7F0A0281;

    public static final int m3_appbar_expanded_title_margin_bottom = 0x7F0A0282;

    public static final int m3_appbar_expanded_title_margin_horizontal = 0x7F0A0283;

    public static final int m3_appbar_scrim_height_trigger = 0x7F0A0284;

    public static final int m3_appbar_scrim_height_trigger_large = 0x7F0A0285;

    public static final int m3_appbar_scrim_height_trigger_medium = 0x7F0A0286;

    public static final int m3_appbar_size_compact = 0x7F0A0287;

    public static final int m3_appbar_size_large = 0x7F0A0288;

    public static final int m3_appbar_size_medium = 0x7F0A0289;

    public static final int m3_badge_horizontal_offset = 0x7F0A028A;

    public static final int m3_badge_radius = 0x7F0A028B;

    public static final int m3_badge_vertical_offset = 0x7F0A028C;

    public static final int m3_badge_with_text_horizontal_offset = 0x7F0A028D;

    public static final int m3_badge_with_text_radius = 0x7F0A028E;

    public static final int m3_badge_with_text_vertical_offset = 0x7F0A028F;

    public static final int m3_bottom_nav_item_active_indicator_height = 0x7F0A0290;

    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 0x7F0A0291;

    public static final int m3_bottom_nav_item_active_indicator_width = 0x7F0A0292;

    public static final int m3_bottom_nav_item_padding_bottom = 0x7F0A0293;

    public static final int m3_bottom_nav_item_padding_top = 0x7F0A0294;

    public static final int m3_bottom_nav_min_height = 0x7F0A0295;

    public static final int m3_bottom_sheet_elevation = 0x7F0A0296;

    public static final int m3_bottom_sheet_modal_elevation = 0x7F0A0297;

    public static final int m3_bottomappbar_fab_cradle_margin = 0x7F0A0298;

    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 0x7F0A0299;

    public static final int m3_bottomappbar_fab_cradle_vertical_offset = 0x7F0A029A;

    public static final int m3_btn_dialog_btn_min_width = 0x7F0A029B;

    public static final int m3_btn_dialog_btn_spacing = 0x7F0A029C;

    public static final int m3_btn_disabled_elevation = 0x7F0A029D;

    public static final int m3_btn_disabled_translation_z = 0x7F0A029E;

    public static final int m3_btn_elevated_btn_elevation = 0x7F0A029F;

    public static final int m3_btn_elevation = 0x7F0A02A0;

    public static final int m3_btn_icon_btn_padding_left = 0x7F0A02A1;

    public static final int m3_btn_icon_btn_padding_right = 0x7F0A02A2;

    public static final int m3_btn_icon_only_default_padding = 0x7F0A02A3;

    public static final int m3_btn_icon_only_default_size = 0x7F0A02A4;

    public static final int m3_btn_icon_only_icon_padding = 0x7F0A02A5;

    public static final int m3_btn_icon_only_min_width = 0x7F0A02A6;

    public static final int m3_btn_inset = 0x7F0A02A7;

    public static final int m3_btn_max_width = 0x7F0A02A8;

    public static final int m3_btn_padding_bottom = 0x7F0A02A9;

    public static final int m3_btn_padding_left = 0x7F0A02AA;

    public static final int m3_btn_padding_right = 0x7F0A02AB;

    public static final int m3_btn_padding_top = 0x7F0A02AC;

    public static final int m3_btn_stroke_size = 0x7F0A02AD;

    public static final int m3_btn_text_btn_icon_padding_left = 0x7F0A02AE;

    public static final int m3_btn_text_btn_icon_padding_right = 0x7F0A02AF;

    public static final int m3_btn_text_btn_padding_left = 0x7F0A02B0;

    public static final int m3_btn_text_btn_padding_right = 0x7F0A02B1;

    public static final int m3_btn_translation_z_base = 0x7F0A02B2;

    public static final int m3_btn_translation_z_hovered = 0x7F0A02B3;

    public static final int m3_card_dragged_z = 0x7F0A02B4;

    public static final int m3_card_elevated_dragged_z = 0x7F0A02B5;

    public static final int m3_card_elevated_elevation = 0x7F0A02B6;

    public static final int m3_card_elevated_hovered_z = 0x7F0A02B7;

    public static final int m3_card_elevation = 0x7F0A02B8;

    public static final int m3_card_hovered_z = 0x7F0A02B9;

    public static final int m3_card_stroke_width = 0x7F0A02BA;

    public static final int m3_chip_checked_hovered_translation_z = 0x7F0A02BB;

    public static final int m3_chip_corner_size = 0x7F0A02BC;

    public static final int m3_chip_disabled_translation_z = 0x7F0A02BD;

    public static final int m3_chip_dragged_translation_z = 0x7F0A02BE;

    public static final int m3_chip_elevated_elevation = 0x7F0A02BF;

    public static final int m3_chip_hovered_translation_z = 0x7F0A02C0;

    public static final int m3_chip_icon_size = 0x7F0A02C1;

    public static final int m3_datepicker_elevation = 0x7F0A02C2;

    public static final int m3_divider_heavy_thickness = 0x7F0A02C3;

    public static final int m3_extended_fab_bottom_padding = 0x7F0A02C4;

    public static final int m3_extended_fab_end_padding = 0x7F0A02C5;

    public static final int m3_extended_fab_icon_padding = 0x7F0A02C6;

    public static final int m3_extended_fab_min_height = 0x7F0A02C7;

    public static final int m3_extended_fab_start_padding = 0x7F0A02C8;

    public static final int m3_extended_fab_top_padding = 0x7F0A02C9;

    public static final int m3_fab_border_width = 0x7F0A02CA;

    public static final int m3_fab_corner_size = 0x7F0A02CB;

    public static final int m3_fab_translation_z_hovered_focused = 0x7F0A02CC;

    public static final int m3_fab_translation_z_pressed = 0x7F0A02CD;

    public static final int m3_large_fab_max_image_size = 0x7F0A02CE;

    public static final int m3_large_fab_size = 0x7F0A02CF;

    public static final int m3_menu_elevation = 0x7F0A02D0;

    public static final int m3_navigation_drawer_layout_corner_size = 0x7F0A02D1;

    public static final int m3_navigation_item_horizontal_padding = 0x7F0A02D2;

    public static final int m3_navigation_item_icon_padding = 0x7F0A02D3;

    public static final int m3_navigation_item_shape_inset_bottom = 0x7F0A02D4;

    public static final int m3_navigation_item_shape_inset_end = 0x7F0A02D5;

    public static final int m3_navigation_item_shape_inset_start = 0x7F0A02D6;

    public static final int m3_navigation_item_shape_inset_top = 0x7F0A02D7;

    public static final int m3_navigation_item_vertical_padding = 0x7F0A02D8;

    public static final int m3_navigation_menu_divider_horizontal_padding = 0x7F0A02D9;

    public static final int m3_navigation_menu_headline_horizontal_padding = 0x7F0A02DA;

    public static final int m3_navigation_rail_default_width = 0x7F0A02DB;

    public static final int m3_navigation_rail_item_active_indicator_height = 0x7F0A02DC;

    public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 0x7F0A02DD;

    public static final int m3_navigation_rail_item_active_indicator_width = 0x7F0A02DE;

    public static final int m3_navigation_rail_item_min_height = 0x7F0A02DF;

    public static final int m3_navigation_rail_item_padding_bottom = 0x7F0A02E0;

    public static final int m3_navigation_rail_item_padding_top = 0x7F0A02E1;

    public static final int m3_ripple_default_alpha = 0x7F0A02E2;

    public static final int m3_ripple_focused_alpha = 0x7F0A02E3;

    public static final int m3_ripple_hovered_alpha = 0x7F0A02E4;

    public static final int m3_ripple_pressed_alpha = 0x7F0A02E5;

    public static final int m3_ripple_selectable_pressed_alpha = 0x7F0A02E6;

    public static final int m3_slider_thumb_elevation = 0x7F0A02E7;

    public static final int m3_snackbar_action_text_color_alpha = 0x7F0A02E8;

    public static final int m3_snackbar_margin = 0x7F0A02E9;

    /**
     * The six level constants, level0 through level5, have consecutive IDs from 0x7F0A02EA to
     * 0x7F0A02EF. Within this run level n therefore sits at 0x7F0A02EA plus n; for example, level3
     * is 0x02EA + 3 = 0x7F0A02ED. That relation holds only inside this run and only for this
     * build, so code should still name the field rather than compute it.
     */
    public static final int m3_sys_elevation_level0 = 0x7F0A02EA;

    public static final int m3_sys_elevation_level1 = 0x7F0A02EB;

    public static final int m3_sys_elevation_level2 = 0x7F0A02EC;

    public static final int m3_sys_elevation_level3 = 0x7F0A02ED;

    public static final int m3_sys_elevation_level4 = 0x7F0A02EE;

    public static final int m3_sys_elevation_level5 = 0x7F0A02EF;

    /**
     * The three corner-size IDs follow the name order large, medium, small, at 0x02F0 to 0x02F2.
     * Their position says nothing about which corner is rounder, so code must choose a corner size
     * by name.
     */
    public static final int m3_sys_shape_large_corner_size = 0x7F0A02F0;

    public static final int m3_sys_shape_medium_corner_size = 0x7F0A02F1;

    public static final int m3_sys_shape_small_corner_size = 0x7F0A02F2;

    public static final int m3_sys_state_dragged_state_layer_opacity = 0x7F0A02F3;

    public static final int m3_sys_state_focus_state_layer_opacity = 0x7F0A02F4;

    public static final int m3_sys_state_hover_state_layer_opacity = 0x7F0A02F5;

    public static final int m3_sys_state_pressed_state_layer_opacity = 0x7F0A02F6;

    /**
     * From here to the end, each typescale style has two neighbouring IDs, letter spacing first
     * and text size one above it; for example, body_large uses 0x7F0A02F7 and 0x7F0A02F8. The 11
     * styles listed fill 0x02F7 through 0x030C, so a style's text size ID is always its letter
     * spacing ID plus one in this build.
     */
    public static final int m3_sys_typescale_body_large_letter_spacing = 0x7F0A02F7;

    public static final int m3_sys_typescale_body_large_text_size = 0x7F0A02F8;

    public static final int m3_sys_typescale_body_medium_letter_spacing = 0x7F0A02F9;

    public static final int m3_sys_typescale_body_medium_text_size = 0x7F0A02FA;

    public static final int m3_sys_typescale_body_small_letter_spacing = 0x7F0A02FB;

    public static final int m3_sys_typescale_body_small_text_size = 0x7F0A02FC;

    public static final int m3_sys_typescale_display_large_letter_spacing = 0x7F0A02FD;

    public static final int m3_sys_typescale_display_large_text_size = 0x7F0A02FE;

    public static final int m3_sys_typescale_display_medium_letter_spacing = 0x7F0A02FF;

    public static final int m3_sys_typescale_display_medium_text_size = 0x7F0A0300;

    public static final int m3_sys_typescale_display_small_letter_spacing = 0x7F0A0301;

    public static final int m3_sys_typescale_display_small_text_size = 0x7F0A0302;

    public static final int m3_sys_typescale_headline_large_letter_spacing = 0x7F0A0303;

    public static final int m3_sys_typescale_headline_large_text_size = 0x7F0A0304;

    public static final int m3_sys_typescale_headline_medium_letter_spacing = 0x7F0A0305;

    public static final int m3_sys_typescale_headline_medium_text_size = 0x7F0A0306;

    public static final int m3_sys_typescale_headline_small_letter_spacing = 0x7F0A0307;

    public static final int m3_sys_typescale_headline_small_text_size = 0x7F0A0308;

    public static final int m3_sys_typescale_label_large_letter_spacing = 0x7F0A0309;

    public static final int m3_sys_typescale_label_large_text_size = 0x7F0A030A;

    public static final int m3_sys_typescale_label_medium_letter_spacing = 0x7F0A030B;

    /**
     * The last constant in the class is 0x7F0A030C. Resource IDs are not guaranteed to stay the
     * same across builds, so a number kept outside the running app, for example in saved state or
     * settings, may point at a different name or at nothing after a rebuild. Store the resource
     * name instead when an ID has to survive a rebuild.
     */
    public static final int m3_sys_typescale_label_medium_text_size = 0x7F0A030C;
}
