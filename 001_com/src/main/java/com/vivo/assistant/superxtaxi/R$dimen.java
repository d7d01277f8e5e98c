/*
 * Gives Java code integer handles for dimension resources, such as sizes, margins, radii,
 * elevations, alphas and text metrics, so that no literal values are hard-coded. Each constant is
 * handed to an Android Resources lookup, which returns the stored value for the current device
 * configuration. There are no methods and no mutable state: every member is a public static final
 * int, so javac treats each as a compile-time constant and copies its number into every class that
 * reads it. Every value shown starts with 0x7f0a, and most neighbours differ by exactly one.
 */
package com.vivo.assistant.superxtaxi;

/**
 * A final holder of constants whose fields are read statically. Nothing in the shown code creates
 * an instance or depends on one, so callers should refer to the fields through the class name.
 */
public final class R$dimen {
    /**
     * These three fastscroll entries run 0x7f0a01a6, 0x7f0a01a7 and 0x7f0a01a8, one apart. That
     * step of one holds for long runs of this class, but the runs are broken in several places
     * further down, so an id must not be derived by adding an offset to a neighbour.
     */
    public static final int fastscroll_default_thickness = 0x7f0a01a6;
    public static final int fastscroll_margin = 0x7f0a01a7;
    public static final int fastscroll_minimum_range = 0x7f0a01a8;
    /**
     * The value is a resource id, not a pixel count. Passing 0x7f0a01a9 straight into a layout
     * parameter would set a huge, meaningless size. Resolve it through getDimension,
     * getDimensionPixelSize or getDimensionPixelOffset, which convert the stored unit into pixels
     * for the running display.
     */
    public static final int fill_card_item_category_margin = 0x7f0a01a9;
    public static final int fill_card_item_height = 0x7f0a01aa;
    public static final int fill_card_item_padding_end = 0x7f0a01ab;
    public static final int fill_card_item_padding_start = 0x7f0a01ac;
    public static final int fill_card_item_test_size = 0x7f0a01ad;
    /**
     * Text-size ids such as this one are normally resolved to pixels and then applied with the
     * pixel unit. Applying the resolved number as if it were sp would scale it a second time on
     * devices whose font scale is not 1.
     */
    public static final int film_common_text_size = 0x7f0a01ae;
    /**
     * The four-by-two and two-by-two card groups each keep separate radius and size ids. A caller
     * that wants the two card shapes to match has to read both ids; changing one resource does not
     * move the other.
     */
    public static final int fixed_four_two_card_icon_radius = 0x7f0a01af;
    public static final int fixed_four_two_card_icon_size = 0x7f0a01b0;
    public static final int fixed_four_two_card_poster_height = 0x7f0a01b1;
    public static final int fixed_four_two_card_poster_width = 0x7f0a01b2;
    public static final int fixed_two_two_card_icon_radius = 0x7f0a01b3;
    public static final int fixed_two_two_card_icon_size = 0x7f0a01b4;
    public static final int flight_common_text_size = 0x7f0a01b5;
    public static final int flip_card_item_margin_start = 0x7f0a01b6;
    /**
     * The float window has a separate landscape width id next to its default width. Code that
     * picks between them has to check orientation itself, because nothing in this class selects
     * one for the caller.
     */
    public static final int float_window_height = 0x7f0a01b7;
    public static final int float_window_margin_top = 0x7f0a01b8;
    public static final int float_window_width = 0x7f0a01b9;
    public static final int float_window_width_landscape = 0x7f0a01ba;
    /**
     * Each constant is inlined into the classes that read it when they are compiled. If this
     * number were edited here without rebuilding those classes, they would keep looking up the old
     * id and could resolve a different resource or fail the lookup.
     */
    public static final int four_dock_buttons_width = 0x7f0a01bb;
    /**
     * A second height id for multi-window use sits beside the normal title button height.
     * Switching between them is the caller's decision, made from its own window-mode check.
     */
    public static final int fragment_title_btn_layout_height = 0x7f0a01bc;
    public static final int fragment_title_btn_layout_height_multiwind = 0x7f0a01bd;
    /**
     * The ids jump here from 0x7f0a01bd on the previous line to 0x7f0a01c1, a gap of four. This is
     * one of the places where arithmetic on neighbouring ids would land on the wrong entry.
     */
    public static final int function_page_dot_size = 0x7f0a01c1;
    public static final int function_page_dot_space = 0x7f0a01c2;
    public static final int function_recommend_icon_size = 0x7f0a01c3;
    public static final int future_weather_text_size = 0x7f0a01c4;
    /**
     * The names greg_y_space and the grid variants below are used exactly as they appear. Each
     * variant is its own id, so a layout that supports both grid mode and simple mode needs the id
     * that matches the active mode.
     */
    public static final int g2_corner_radius = 0x7f0a01c5;
    public static final int globaltheme_moveboolbutton_bottompadding = 0x7f0a01c6;
    public static final int globaltheme_moveboolbutton_toppadding = 0x7f0a01c7;
    public static final int greg_y_space = 0x7f0a01c8;
    public static final int greg_y_space_grid = 0x7f0a01c9;
    public static final int greg_y_space_grid_mode = 0x7f0a01ca;
    public static final int greg_y_space_simple_mode = 0x7f0a01cb;
    public static final int grid_all_day_event_max_height = 0x7f0a01cc;
    public static final int grid_box_bounds = 0x7f0a01cd;
    public static final int grid_box_y_space = 0x7f0a01ce;
    public static final int grid_event_color_radius = 0x7f0a01cf;
    public static final int grid_event_height = 0x7f0a01d0;
    public static final int grid_event_horizontal_margin = 0x7f0a01d1;
    public static final int grid_event_text_size = 0x7f0a01d2;
    public static final int grid_event_top_margin = 0x7f0a01d3;
    public static final int grid_greg_subtext_y_space = 0x7f0a01d4;
    public static final int grid_holiday_bounds = 0x7f0a01d5;
    public static final int grid_holiday_icon_y_space = 0x7f0a01d6;
    public static final int grid_holiday_x_space = 0x7f0a01d7;
    public static final int grid_holiday_y_space = 0x7f0a01d8;
    /**
     * Thin values such as a line width can round to zero when resolved with
     * getDimensionPixelOffset. getDimensionPixelSize rounds any non-zero size up to at least one
     * pixel, so the choice of getter decides whether a very thin line still draws.
     */
    public static final int grid_line_width = 0x7f0a01d9;
    public static final int grid_lunar_y_space = 0x7f0a01da;
    public static final int grid_month_event_vertical_divider = 0x7f0a01db;
    public static final int grid_month_row_column_divider = 0x7f0a01dc;
    public static final int grid_more_event_height = 0x7f0a01dd;
    public static final int grid_more_event_horizontal_margin = 0x7f0a01de;
    public static final int grid_more_event_text_size = 0x7f0a01df;
    public static final int grid_week_all_day_cell_gap = 0x7f0a01e0;
    public static final int grid_week_all_day_cell_height = 0x7f0a01e1;
    public static final int grid_week_allday_text_size = 0x7f0a01e2;
    /**
     * Half-height and half-width ids are read as half measures. A caller drawing the full arrow
     * has to double the resolved value; for example, a resolved 6 px half width gives a 12 px
     * arrow.
     */
    public static final int grid_week_arrow_half_height = 0x7f0a01e3;
    public static final int grid_week_arrow_half_width = 0x7f0a01e4;
    /**
     * Three related ids give a default, a maximum and a minimum cell height. Code that scales the
     * week grid, for instance on a pinch, can clamp its height between the min and max values
     * after resolving both. Nothing in this class enforces that min is at most max; that depends
     * on the resource values.
     */
    public static final int grid_week_cell_height = 0x7f0a01e5;
    public static final int grid_week_cell_height_max = 0x7f0a01e6;
    public static final int grid_week_cell_height_min = 0x7f0a01e7;
    public static final int grid_week_current_time_text_size = 0x7f0a01e8;
    public static final int grid_week_date_padding_top = 0x7f0a01e9;
    public static final int grid_week_date_text_size = 0x7f0a01ea;
    public static final int grid_week_date_today_padding_top = 0x7f0a01eb;
    public static final int grid_week_date_today_text_size = 0x7f0a01ec;
    public static final int grid_week_detail_content_margin = 0x7f0a01ed;
    public static final int grid_week_height = 0x7f0a01ee;
    public static final int grid_week_left_width = 0x7f0a01ef;
    public static final int grid_week_line_height = 0x7f0a01f0;
    public static final int grid_week_month_big_text_size = 0x7f0a01f1;
    public static final int grid_week_month_small_text_size = 0x7f0a01f2;
    public static final int grid_week_normal_time_text_size = 0x7f0a01f3;
    public static final int grid_week_num_size = 0x7f0a01f4;
    public static final int grid_week_num_y_space = 0x7f0a01f5;
    public static final int grid_week_time_right_margin = 0x7f0a01f6;
    public static final int grid_week_title_height = 0x7f0a01f7;
    public static final int grid_week_today_half_height = 0x7f0a01f8;
    public static final int grid_week_today_width = 0x7f0a01f9;
    public static final int grid_week_week_text_size = 0x7f0a01fa;
    public static final int grid_week_year_month_margin_start = 0x7f0a01fb;
    public static final int grid_week_year_text_size = 0x7f0a01fc;
    /**
     * The half_ entries sit in alphabetical order after the grid_ group, but the mirafen_ entries
     * that follow break that order before highlight_. A search through this file that assumes
     * strict alphabetical order can therefore miss them.
     */
    public static final int half_corner_radius = 0x7f0a01fd;
    public static final int half_screen_height = 0x7f0a01fe;
    public static final int half_screen_width = 0x7f0a01ff;
    /**
     * The mirafen_ ids run from 0x7f0a0200 to 0x7f0a0208 without a gap. The names are kept exactly
     * as written, including their spelling, because callers reference these fields by name.
     */
    public static final int mirafen_card_height = 0x7f0a0200;
    public static final int mirafen_card_icon_size = 0x7f0a0201;
    public static final int mirafen_card_margin_bottom = 0x7f0a0202;
    public static final int mirafen_card_seprator_margin = 0x7f0a0203;
    public static final int mirafen_enter_ai_size = 0x7f0a0204;
    public static final int mirafen_more_event_height = 0x7f0a0205;
    public static final int mirafen_more_event_margin_bottom = 0x7f0a0206;
    public static final int mirafen_more_event_margin_top = 0x7f0a0207;
    public static final int mirafen_type_seprator_size = 0x7f0a0208;
    /**
     * Entries named alpha or opacity are still declared as int ids here. Whether the stored value
     * is read as a float or as a dimension depends on how the resource itself is defined, not on
     * this class, so the getter has to match that definition.
     */
    public static final int highlight_alpha_material_colored = 0x7f0a0209;
    public static final int highlight_alpha_material_dark = 0x7f0a020a;
    public static final int highlight_alpha_material_light = 0x7f0a020b;
    public static final int hint_alpha_material_dark = 0x7f0a020c;
    public static final int hint_alpha_material_light = 0x7f0a020d;
    public static final int hint_pressed_alpha_material_dark = 0x7f0a020e;
    public static final int hint_pressed_alpha_material_light = 0x7f0a020f;
    /**
     * Three holiday spacing ids at the top level sit alongside the grid_holiday_ ids higher up.
     * They are distinct resources with different numbers, so changing one set does not affect the
     * other.
     */
    public static final int holiday_margin_left = 0x7f0a0210;
    public static final int holiday_x_space = 0x7f0a0211;
    public static final int holiday_y_space = 0x7f0a0212;
    /**
     * Threshold-style ids, such as the fling threshold here, are compared with measured gesture
     * values after being resolved to pixels. Comparing a raw id against a velocity or distance
     * would make the threshold effectively unreachable.
     */
    public static final int horizontal_fling_threshold = 0x7f0a0213;
    public static final int horizontal_margin = 0x7f0a0214;
    public static final int horizontal_margin_24 = 0x7f0a0215;
    /**
     * The horizontalbar_widget_ block runs from 0x7f0a0216 to 0x7f0a022a with no gap. It includes
     * plain, enhance, enhance _V2, above and mini variants of the same measures, and each variant
     * is selected by the caller.
     */
    public static final int horizontalbar_widget_icon_container_enhance_bottom_margin = 0x7f0a0216;
    public static final int horizontalbar_widget_icon_container_enhance_top_margin = 0x7f0a0217;
    public static final int horizontalbar_widget_icon_container_top_margin = 0x7f0a0218;
    public static final int horizontalbar_widget_margin_start_end = 0x7f0a0219;
    public static final int horizontalbar_widget_progress_bar_thick = 0x7f0a021a;
    public static final int horizontalbar_widget_progress_indicator_above_height_max = 0x7f0a021b;
    public static final int horizontalbar_widget_progress_indicator_above_top_margin = 0x7f0a021c;
    public static final int horizontalbar_widget_progress_indicator_above_width_max = 0x7f0a021d;
    public static final int horizontalbar_widget_progress_indicator_enhance_height_max = 0x7f0a021e;
    /**
     * The _V2 suffix marks a separate id, 0x7f0a021f, one above the unsuffixed enhance height max.
     * Code moving between the two must switch every paired field; here that means height max, top
     * margin, width max and node size.
     */
    public static final int horizontalbar_widget_progress_indicator_enhance_height_max_V2 = 0x7f0a021f;
    public static final int horizontalbar_widget_progress_indicator_enhance_top_margin = 0x7f0a0220;
    public static final int horizontalbar_widget_progress_indicator_enhance_top_margin_V2 = 0x7f0a0221;
    public static final int horizontalbar_widget_progress_indicator_enhance_width_max = 0x7f0a0222;
    public static final int horizontalbar_widget_progress_indicator_enhance_width_max_V2 = 0x7f0a0223;
    public static final int horizontalbar_widget_progress_indicator_height_max = 0x7f0a0224;
    public static final int horizontalbar_widget_progress_indicator_top_margin = 0x7f0a0225;
    public static final int horizontalbar_widget_progress_indicator_width_max = 0x7f0a0226;
    public static final int horizontalbar_widget_progress_node_enhance_size = 0x7f0a0227;
    public static final int horizontalbar_widget_progress_node_enhance_size_V2 = 0x7f0a0228;
    public static final int horizontalbar_widget_progress_node_size = 0x7f0a0229;
    /**
     * The mini node size is the last entry of the horizontalbar group, at 0x7f0a022a. The next id
     * shown is 0x7f0a022b.
     */
    public static final int horizontalbar_widget_progress_node_size_mini = 0x7f0a022a;
    public static final int hotel_item_margin_top = 0x7f0a022b;
    /**
     * The ids jump from 0x7f0a022b on the previous line to 0x7f0a0233, a gap of eight, which is
     * the widest break in this file.
     */
    public static final int invited_attendees_margin_bottom = 0x7f0a0233;
    public static final int invited_attendees_margin_top = 0x7f0a0234;
    /**
     * These item_touch_helper ids are per-frame scroll limits and swipe velocity thresholds. The
     * escape velocity and its maximum are separate resources, so a caller that clamps a swipe
     * speed reads both and compares in the same pixel-based unit.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0235;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0236;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a0237;
    /**
     * The jovi_iot_ item ids give a fixed height, an image width and an item width. A caller
     * sizing a horizontal list from them has to resolve each one separately.
     */
    public static final int jovi_iot_item_height = 0x7f0a0238;
    public static final int jovi_iot_item_image_width = 0x7f0a0239;
    public static final int jovi_iot_item_width = 0x7f0a023a;
    /**
     * The jparking_ entries run from 0x7f0a023b to 0x7f0a0244, split between authorised and
     * deauthorised text padding and layout margins. The names are used exactly as they stand.
     */
    public static final int jparking_auth_button_desc_margin_bottom = 0x7f0a023b;
    public static final int jparking_auth_button_margin_bottom = 0x7f0a023c;
    public static final int jparking_auth_button_margin_start_end = 0x7f0a023d;
    public static final int jparking_auth_text_padding_top_and_bottom = 0x7f0a023e;
    public static final int jparking_deauth_text_padding_top_and_bottom = 0x7f0a023f;
    public static final int jparking_layout_img_desc_margin_top = 0x7f0a0240;
    public static final int jparking_layout_img_margin_top = 0x7f0a0241;
    public static final int jparking_layout_margin_start_and_end = 0x7f0a0242;
    public static final int jparking_layout_subtitle_margin_top = 0x7f0a0243;
    public static final int jparking_layout_title_margin_top = 0x7f0a0244;
    /**
     * Long-bubble and short-bubble ids in the life_services_ group are separate, so styling one
     * bubble type leaves the other untouched.
     */
    public static final int life_services_long_bubble_text_margin_start = 0x7f0a0245;
    public static final int life_services_long_bubble_text_margin_top = 0x7f0a0246;
    public static final int life_services_short_bubble_text_padding_top = 0x7f0a0247;
    public static final int life_services_short_bubble_text_size = 0x7f0a0248;
    /**
     * Line size and line spacing extra are generic names at the top level. Line spacing extra is
     * usually resolved to pixels and passed as the extra-spacing argument of
     * TextView.setLineSpacing.
     */
    public static final int line_size = 0x7f0a0249;
    public static final int line_spacing_extra = 0x7f0a024a;
    public static final int linear_color_title_height = 0x7f0a024b;
    public static final int linear_menu_view_bottom_height = 0x7f0a024c;
    public static final int linear_menu_view_bottom_width = 0x7f0a024d;
    public static final int linear_menu_view_margin = 0x7f0a024e;
    /**
     * The linearmenuview_ group runs from 0x7f0a024f to 0x7f0a0261 without a gap. The pop_ entries
     * are popup offsets and item bounds, where minimum and maximum width ids form a range the
     * caller applies.
     */
    public static final int linearmenuview_icon_size = 0x7f0a024f;
    public static final int linearmenuview_item_button_minsize = 0x7f0a0250;
    public static final int linearmenuview_item_space = 0x7f0a0251;
    public static final int linearmenuview_item_title_buttom_padding = 0x7f0a0252;
    public static final int linearmenuview_item_title_right_padding = 0x7f0a0253;
    public static final int linearmenuview_padding_end = 0x7f0a0254;
    public static final int linearmenuview_padding_start = 0x7f0a0255;
    /**
     * Horizontal and vertical popup offsets are resolved to pixels and can be passed to a popup's
     * show call as x and y offsets. A negative stored value would shift the popup the other way.
     */
    public static final int linearmenuview_pop_horizontalOffset = 0x7f0a0256;
    public static final int linearmenuview_pop_item_icon_paddingend = 0x7f0a0257;
    public static final int linearmenuview_pop_item_icon_size = 0x7f0a0258;
    public static final int linearmenuview_pop_item_maxWidth = 0x7f0a0259;
    public static final int linearmenuview_pop_item_minHeight = 0x7f0a025a;
    public static final int linearmenuview_pop_item_minWidth = 0x7f0a025b;
    public static final int linearmenuview_pop_item_padding_buttom = 0x7f0a025c;
    public static final int linearmenuview_pop_item_padding_end = 0x7f0a025d;
    public static final int linearmenuview_pop_item_padding_start = 0x7f0a025e;
    public static final int linearmenuview_pop_item_padding_top = 0x7f0a025f;
    public static final int linearmenuview_pop_item_text_paddingstart = 0x7f0a0260;
    public static final int linearmenuview_pop_verticalOffset = 0x7f0a0261;
    /**
     * The list_ ids cover dividers, list top margin and popup window padding and minimum width.
     * Popup padding is split into left-right and top-bottom ids, so both are needed to pad an item
     * fully.
     */
    public static final int list_divider_height = 0x7f0a0262;
    public static final int list_divider_margin_top = 0x7f0a0263;
    public static final int list_margin_top = 0x7f0a0264;
    public static final int list_popup_item_lr_padding = 0x7f0a0265;
    public static final int list_popup_item_tb_padding = 0x7f0a0266;
    public static final int list_popup_window_end_padding = 0x7f0a0267;
    public static final int list_popup_window_min_width = 0x7f0a0268;
    /**
     * The ids skip from 0x7f0a0268 on the previous line to 0x7f0a026a, a gap of two, before the
     * location_ group begins.
     */
    public static final int location_list_item_def_icon_margin_end = 0x7f0a026a;
    /**
     * Default and non-default variants of the location list item icon margin and start padding are
     * separate ids. The caller picks the pair that matches the row it is binding.
     */
    public static final int location_list_item_def_padding_start = 0x7f0a026b;
    public static final int location_list_item_icon_margin_end = 0x7f0a026c;
    public static final int location_list_item_padding_start = 0x7f0a026d;
    public static final int location_list_item_tag_padding_start = 0x7f0a026e;
    public static final int location_list_margin_top = 0x7f0a026f;
    public static final int location_title_margin_top = 0x7f0a0270;
    /**
     * The lockscreen_ ids keep the spelling testsize in their names, and callers must match it
     * exactly. Each text size here is an independent resource.
     */
    public static final int lockscreen_datasource_testsize = 0x7f0a0271;
    public static final int lockscreen_flight_tips = 0x7f0a0272;
    public static final int lockscreen_margin_top = 0x7f0a0273;
    public static final int lockscreen_small_testsize = 0x7f0a0274;
    public static final int lockscreen_testsize = 0x7f0a0275;
    public static final int lockscreen_time_testsize = 0x7f0a0276;
    /**
     * Logistics timeline padding is a single id. Any symmetric use on both sides comes from the
     * caller applying the same resolved value twice.
     */
    public static final int logistics_timeline_padding = 0x7f0a0277;
    public static final int luna_minelin_scroll_selected_item_text_size = 0x7f0a0278;
    /**
     * The lunar_y_space ids parallel the greg_y_space ids higher up, with a plain and a grid
     * variant each. The two families have separate numbers, so each must be resolved on its own.
     */
    public static final int lunar_y_space = 0x7f0a0279;
    public static final int lunar_y_space_grid = 0x7f0a027a;
    /**
     * From here to the end, the m3_ prefixed ids run without a gap from 0x7f0a027b to 0x7f0a030c.
     * Their names follow a component-then-attribute pattern, for example dialog, appbar, badge,
     * button, card and chip.
     */
    public static final int m3_alert_dialog_action_bottom_padding = 0x7f0a027b;
    public static final int m3_alert_dialog_action_top_padding = 0x7f0a027c;
    public static final int m3_alert_dialog_corner_size = 0x7f0a027d;
    public static final int m3_alert_dialog_elevation = 0x7f0a027e;
    public static final int m3_alert_dialog_icon_margin = 0x7f0a027f;
    public static final int m3_alert_dialog_icon_size = 0x7f0a0280;
    public static final int m3_alert_dialog_title_bottom_margin = 0x7f0a0281;
    /**
     * The appbar ids give separate compact, medium and large sizes, each with its own scrim
     * trigger height. A caller that switches appbar size must switch the matching trigger as well.
     */
    public static final int m3_appbar_expanded_title_margin_bottom = 0x7f0a0282;
    public static final int m3_appbar_expanded_title_margin_horizontal = 0x7f0a0283;
    public static final int m3_appbar_scrim_height_trigger = 0x7f0a0284;
    public static final int m3_appbar_scrim_height_trigger_large = 0x7f0a0285;
    public static final int m3_appbar_scrim_height_trigger_medium = 0x7f0a0286;
    public static final int m3_appbar_size_compact = 0x7f0a0287;
    public static final int m3_appbar_size_large = 0x7f0a0288;
    public static final int m3_appbar_size_medium = 0x7f0a0289;
    /**
     * Badge offsets and radii come in plain and with-text pairs. The caller chooses the pair
     * according to whether the badge shows a number.
     */
    public static final int m3_badge_horizontal_offset = 0x7f0a028a;
    public static final int m3_badge_radius = 0x7f0a028b;
    public static final int m3_badge_vertical_offset = 0x7f0a028c;
    public static final int m3_badge_with_text_horizontal_offset = 0x7f0a028d;
    public static final int m3_badge_with_text_radius = 0x7f0a028e;
    public static final int m3_badge_with_text_vertical_offset = 0x7f0a028f;
    /**
     * Bottom navigation active indicator ids give a height, a horizontal margin and a width. The
     * item padding ids that follow are top and bottom only.
     */
    public static final int m3_bottom_nav_item_active_indicator_height = 0x7f0a0290;
    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 0x7f0a0291;
    public static final int m3_bottom_nav_item_active_indicator_width = 0x7f0a0292;
    public static final int m3_bottom_nav_item_padding_bottom = 0x7f0a0293;
    public static final int m3_bottom_nav_item_padding_top = 0x7f0a0294;
    public static final int m3_bottom_nav_min_height = 0x7f0a0295;
    public static final int m3_bottom_sheet_elevation = 0x7f0a0296;
    public static final int m3_bottom_sheet_modal_elevation = 0x7f0a0297;
    public static final int m3_bottomappbar_fab_cradle_margin = 0x7f0a0298;
    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0a0299;
    public static final int m3_bottomappbar_fab_cradle_vertical_offset = 0x7f0a029a;
    /**
     * The m3_btn_ group covers dialog button sizing, elevation, translation z, icon padding,
     * insets, maximum width, padding on four sides and stroke size. Each padding side is its own
     * id.
     */
    public static final int m3_btn_dialog_btn_min_width = 0x7f0a029b;
    public static final int m3_btn_dialog_btn_spacing = 0x7f0a029c;
    public static final int m3_btn_disabled_elevation = 0x7f0a029d;
    public static final int m3_btn_disabled_translation_z = 0x7f0a029e;
    public static final int m3_btn_elevated_btn_elevation = 0x7f0a029f;
    public static final int m3_btn_elevation = 0x7f0a02a0;
    public static final int m3_btn_icon_btn_padding_left = 0x7f0a02a1;
    public static final int m3_btn_icon_btn_padding_right = 0x7f0a02a2;
    public static final int m3_btn_icon_only_default_padding = 0x7f0a02a3;
    public static final int m3_btn_icon_only_default_size = 0x7f0a02a4;
    public static final int m3_btn_icon_only_icon_padding = 0x7f0a02a5;
    public static final int m3_btn_icon_only_min_width = 0x7f0a02a6;
    public static final int m3_btn_inset = 0x7f0a02a7;
    public static final int m3_btn_max_width = 0x7f0a02a8;
    public static final int m3_btn_padding_bottom = 0x7f0a02a9;
    public static final int m3_btn_padding_left = 0x7f0a02aa;
    public static final int m3_btn_padding_right = 0x7f0a02ab;
    public static final int m3_btn_padding_top = 0x7f0a02ac;
    public static final int m3_btn_stroke_size = 0x7f0a02ad;
    public static final int m3_btn_text_btn_icon_padding_left = 0x7f0a02ae;
    public static final int m3_btn_text_btn_icon_padding_right = 0x7f0a02af;
    public static final int m3_btn_text_btn_padding_left = 0x7f0a02b0;
    public static final int m3_btn_text_btn_padding_right = 0x7f0a02b1;
    public static final int m3_btn_translation_z_base = 0x7f0a02b2;
    public static final int m3_btn_translation_z_hovered = 0x7f0a02b3;
    /**
     * The card ids separate dragged, hovered and resting elevation for plain and elevated cards. A
     * state-driven animation resolves the pair for the current state.
     */
    public static final int m3_card_dragged_z = 0x7f0a02b4;
    public static final int m3_card_elevated_dragged_z = 0x7f0a02b5;
    public static final int m3_card_elevated_elevation = 0x7f0a02b6;
    public static final int m3_card_elevated_hovered_z = 0x7f0a02b7;
    public static final int m3_card_elevation = 0x7f0a02b8;
    public static final int m3_card_hovered_z = 0x7f0a02b9;
    public static final int m3_card_stroke_width = 0x7f0a02ba;
    /**
     * The chip ids mix translation z values for checked-hovered, disabled, dragged and hovered
     * states with a corner size and an icon size.
     */
    public static final int m3_chip_checked_hovered_translation_z = 0x7f0a02bb;
    public static final int m3_chip_corner_size = 0x7f0a02bc;
    public static final int m3_chip_disabled_translation_z = 0x7f0a02bd;
    public static final int m3_chip_dragged_translation_z = 0x7f0a02be;
    public static final int m3_chip_elevated_elevation = 0x7f0a02bf;
    public static final int m3_chip_hovered_translation_z = 0x7f0a02c0;
    public static final int m3_chip_icon_size = 0x7f0a02c1;
    /**
     * The datepicker elevation and divider thickness stand alone between the chip and extended FAB
     * groups.
     */
    public static final int m3_datepicker_elevation = 0x7f0a02c2;
    public static final int m3_divider_heavy_thickness = 0x7f0a02c3;
    public static final int m3_extended_fab_bottom_padding = 0x7f0a02c4;
    public static final int m3_extended_fab_end_padding = 0x7f0a02c5;
    public static final int m3_extended_fab_icon_padding = 0x7f0a02c6;
    public static final int m3_extended_fab_min_height = 0x7f0a02c7;
    public static final int m3_extended_fab_start_padding = 0x7f0a02c8;
    public static final int m3_extended_fab_top_padding = 0x7f0a02c9;
    /**
     * The FAB border, corner and translation z ids sit next to large FAB size and maximum image
     * size. A caller can keep the image no larger than the FAB by resolving both and taking the
     * smaller value.
     */
    public static final int m3_fab_border_width = 0x7f0a02ca;
    public static final int m3_fab_corner_size = 0x7f0a02cb;
    public static final int m3_fab_translation_z_hovered_focused = 0x7f0a02cc;
    public static final int m3_fab_translation_z_pressed = 0x7f0a02cd;
    public static final int m3_large_fab_max_image_size = 0x7f0a02ce;
    public static final int m3_large_fab_size = 0x7f0a02cf;
    /**
     * The navigation item shape insets have four separate ids, one for each side. A caller that
     * builds the item background has to apply all four.
     */
    public static final int m3_menu_elevation = 0x7f0a02d0;
    public static final int m3_navigation_drawer_layout_corner_size = 0x7f0a02d1;
    public static final int m3_navigation_item_horizontal_padding = 0x7f0a02d2;
    public static final int m3_navigation_item_icon_padding = 0x7f0a02d3;
    public static final int m3_navigation_item_shape_inset_bottom = 0x7f0a02d4;
    public static final int m3_navigation_item_shape_inset_end = 0x7f0a02d5;
    public static final int m3_navigation_item_shape_inset_start = 0x7f0a02d6;
    public static final int m3_navigation_item_shape_inset_top = 0x7f0a02d7;
    public static final int m3_navigation_item_vertical_padding = 0x7f0a02d8;
    public static final int m3_navigation_menu_divider_horizontal_padding = 0x7f0a02d9;
    public static final int m3_navigation_menu_headline_horizontal_padding = 0x7f0a02da;
    /**
     * The navigation rail ids give a default width, active indicator dimensions, a minimum item
     * height and top and bottom padding.
     */
    public static final int m3_navigation_rail_default_width = 0x7f0a02db;
    public static final int m3_navigation_rail_item_active_indicator_height = 0x7f0a02dc;
    public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 0x7f0a02dd;
    public static final int m3_navigation_rail_item_active_indicator_width = 0x7f0a02de;
    public static final int m3_navigation_rail_item_min_height = 0x7f0a02df;
    public static final int m3_navigation_rail_item_padding_bottom = 0x7f0a02e0;
    public static final int m3_navigation_rail_item_padding_top = 0x7f0a02e1;
    /**
     * The ripple alpha ids are fractions stored as dimen resources. How they are read depends on
     * the resource format rather than on this int handle.
     */
    public static final int m3_ripple_default_alpha = 0x7f0a02e2;
    public static final int m3_ripple_focused_alpha = 0x7f0a02e3;
    public static final int m3_ripple_hovered_alpha = 0x7f0a02e4;
    public static final int m3_ripple_pressed_alpha = 0x7f0a02e5;
    public static final int m3_ripple_selectable_pressed_alpha = 0x7f0a02e6;
    public static final int m3_slider_thumb_elevation = 0x7f0a02e7;
    public static final int m3_snackbar_action_text_color_alpha = 0x7f0a02e8;
    public static final int m3_snackbar_margin = 0x7f0a02e9;
    /**
     * The six elevation levels run from level0 at 0x7f0a02ea to level5 at 0x7f0a02ef, one apart. A
     * lookup that picks a level by index has to map the index to these named fields explicitly.
     */
    public static final int m3_sys_elevation_level0 = 0x7f0a02ea;
    public static final int m3_sys_elevation_level1 = 0x7f0a02eb;
    public static final int m3_sys_elevation_level2 = 0x7f0a02ec;
    public static final int m3_sys_elevation_level3 = 0x7f0a02ed;
    public static final int m3_sys_elevation_level4 = 0x7f0a02ee;
    public static final int m3_sys_elevation_level5 = 0x7f0a02ef;
    /**
     * The shape corner sizes come in large, medium and small, in that order. The id values rise in
     * declaration order, not in order of size.
     */
    public static final int m3_sys_shape_large_corner_size = 0x7f0a02f0;
    public static final int m3_sys_shape_medium_corner_size = 0x7f0a02f1;
    public static final int m3_sys_shape_small_corner_size = 0x7f0a02f2;
    /**
     * The state layer opacity ids cover dragged, focus, hover and pressed states. A caller
     * blending a state overlay picks the id for the current state.
     */
    public static final int m3_sys_state_dragged_state_layer_opacity = 0x7f0a02f3;
    public static final int m3_sys_state_focus_state_layer_opacity = 0x7f0a02f4;
    public static final int m3_sys_state_hover_state_layer_opacity = 0x7f0a02f5;
    public static final int m3_sys_state_pressed_state_layer_opacity = 0x7f0a02f6;
    /**
     * From here to the end the typescale ids alternate between letter spacing and text size for
     * each style, so each style's pair sits one id apart. For example, body large letter spacing
     * is 0x7f0a02f7 and body large text size is 0x7f0a02f8.
     */
    public static final int m3_sys_typescale_body_large_letter_spacing = 0x7f0a02f7;
    public static final int m3_sys_typescale_body_large_text_size = 0x7f0a02f8;
    public static final int m3_sys_typescale_body_medium_letter_spacing = 0x7f0a02f9;
    public static final int m3_sys_typescale_body_medium_text_size = 0x7f0a02fa;
    public static final int m3_sys_typescale_body_small_letter_spacing = 0x7f0a02fb;
    public static final int m3_sys_typescale_body_small_text_size = 0x7f0a02fc;
    public static final int m3_sys_typescale_display_large_letter_spacing = 0x7f0a02fd;
    public static final int m3_sys_typescale_display_large_text_size = 0x7f0a02fe;
    public static final int m3_sys_typescale_display_medium_letter_spacing = 0x7f0a02ff;
    public static final int m3_sys_typescale_display_medium_text_size = 0x7f0a0300;
    public static final int m3_sys_typescale_display_small_letter_spacing = 0x7f0a0301;
    public static final int m3_sys_typescale_display_small_text_size = 0x7f0a0302;
    public static final int m3_sys_typescale_headline_large_letter_spacing = 0x7f0a0303;
    public static final int m3_sys_typescale_headline_large_text_size = 0x7f0a0304;
    public static final int m3_sys_typescale_headline_medium_letter_spacing = 0x7f0a0305;
    public static final int m3_sys_typescale_headline_medium_text_size = 0x7f0a0306;
    public static final int m3_sys_typescale_headline_small_letter_spacing = 0x7f0a0307;
    public static final int m3_sys_typescale_headline_small_text_size = 0x7f0a0308;
    /**
     * The class ends with label large and label medium. Each of these gives a letter spacing id
     * followed by the text size id one above it.
     */
    public static final int m3_sys_typescale_label_large_letter_spacing = 0x7f0a0309;
    public static final int m3_sys_typescale_label_large_text_size = 0x7f0a030a;
    public static final int m3_sys_typescale_label_medium_letter_spacing = 0x7f0a030b;
    /**
     * The last id in the class is 0x7f0a030c. Code that needs every dimen id should read the
     * fields by name rather than assume this is an upper bound for the resource type.
     */
    public static final int m3_sys_typescale_label_medium_text_size = 0x7f0a030c;
}
