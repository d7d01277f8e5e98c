/*
 * Maps readable names to integer dimension-resource IDs so that code can refer to layout sizes,
 * margins, paddings and text sizes by name instead of by number. Every member is a public static
 * final int holding one 0x7f0a-prefixed ID, and the class holds no other state or logic. A caller
 * passes one of these IDs to the platform's Resources lookups, which return the measured size for
 * the current device configuration. Names are grouped by prefix (mtrl, my, navigation,
 * notification, origin_privacy, torviria) and listed in name order, with the IDs increasing down
 * the listing.
 */
package com.vivo.assistant.vbs;

/**
 * Holds only constants, so nothing here needs initialising or ordering before use; reading any
 * field has no side effect. Each field is a compile-time constant of primitive type, so Java
 * copies its value into every class that references it, and changing a number here takes effect in
 * a caller only after that caller is recompiled too.
 */
public final class R$dimen {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: the top byte is the package,
     * the next byte is the resource type shared by every field in this class, and the low 16 bits
     * are the entry. For this line, 0x7f0a043b splits into package 0x7f, type 0x0a and entry
     * 0x043b, which is 1083 in decimal. Since 0x7f is below 0x80, the sign bit is clear and every
     * value here is a positive int.
     */
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0a043b;
    /**
     * The next name in order gets the next entry, 0x043c, which is one more than the line above.
     * Code should still look resources up by name rather than by adding offsets to a neighbour's
     * ID, because this one-step pattern does not hold over the whole listing.
     */
    public static final int multi_month_title_offset = 0x7f0a043c;
    public static final int multi_months_divider = 0x7f0a043d;
    public static final int my_grid_greg_subtext_y_space = 0x7f0a043e;
    public static final int my_main_title_year_large_size = 0x7f0a043f;
    public static final int my_month_greg_font_small = 0x7f0a0440;
    public static final int my_month_num_title_size = 0x7f0a0441;
    public static final int my_month_sel_greg_font_small = 0x7f0a0442;
    public static final int my_month_title_size = 0x7f0a0443;
    public static final int my_year_day_font_small = 0x7f0a0444;
    public static final int my_year_month_font = 0x7f0a0445;
    public static final int my_year_sel_day_font_small = 0x7f0a0446;
    /**
     * Typical use is getResources().getDimensionPixelSize(R$dimen.navigation_bar_height), which
     * returns a pixel count, or getDimension for a float. The int stored here is only a key. The
     * actual size lives in the app's resource tables and can differ per screen density or other
     * configuration, so the same ID can yield different sizes on different devices.
     */
    public static final int navigation_bar_height = 0x7f0a0447;
    public static final int navigation_year_day_y_space = 0x7f0a0448;
    public static final int navigation_year_month_y_space = 0x7f0a0449;
    public static final int navigation_year_week_y_space = 0x7f0a044a;
    public static final int navigation_year_y_padding = 0x7f0a044b;
    public static final int next_month_split_line_x_space = 0x7f0a044c;
    public static final int next_month_split_line_y_space = 0x7f0a044d;
    public static final int next_month_x_space = 0x7f0a044e;
    /**
     * A font size is read through the same lookup as every other dimension. Doing arithmetic on
     * the ID itself, such as scaling 0x7f0a044f, produces another ID or an unknown one rather than
     * a bigger font, and a lookup with an ID that has no entry throws Resources.NotFoundException.
     */
    public static final int normal_content_null_font_size = 0x7f0a044f;
    /**
     * The notification_* run from here to notification_top_pad_large_text occupies entries 0x0450
     * through 0x0460 with no gaps. Even so, each name is its own independent key, and nothing in
     * this class ties one of them to another.
     */
    public static final int notification_action_icon_size = 0x7f0a0450;
    public static final int notification_action_text_size = 0x7f0a0451;
    public static final int notification_adjust_margin = 0x7f0a0452;
    public static final int notification_big_circle_margin = 0x7f0a0453;
    public static final int notification_content_margin_start = 0x7f0a0454;
    public static final int notification_icon_top = 0x7f0a0455;
    /**
     * Height and width come from separate IDs, 0x0456 and 0x0457. Reading one does not return or
     * imply the other, so code that needs a square or a ratio must fetch both and compare them
     * itself.
     */
    public static final int notification_large_icon_height = 0x7f0a0456;
    public static final int notification_large_icon_width = 0x7f0a0457;
    public static final int notification_main_column_padding_top = 0x7f0a0458;
    public static final int notification_media_narrow_margin = 0x7f0a0459;
    public static final int notification_right_icon_size = 0x7f0a045a;
    public static final int notification_right_side_padding_top = 0x7f0a045b;
    public static final int notification_small_icon_background_padding = 0x7f0a045c;
    public static final int notification_small_icon_size_as_large = 0x7f0a045d;
    public static final int notification_subtext_size = 0x7f0a045e;
    public static final int notification_top_pad = 0x7f0a045f;
    public static final int notification_top_pad_large_text = 0x7f0a0460;
    /**
     * The entries jump here from 0x0460 on the line above to 0x0484, so consecutive names do not
     * always have consecutive IDs. The suffixes, such as _rom13_5, _rom14 and _vos7_0, are simply
     * part of each constant's name. Nothing in this class chooses among them; whichever code reads
     * them has to pick the right variant.
     */
    public static final int origin_privacy_dialog_A_content_topMargin_rom13_5 = 0x7f0a0484;
    public static final int origin_privacy_dialog_B_content_topMargin_rom13_5 = 0x7f0a0485;
    public static final int origin_privacy_dialog_B_privacy_topMargin_rom13_5 = 0x7f0a0486;
    public static final int origin_privacy_dialog_B_privacy_topMargin_vos7_0 = 0x7f0a0487;
    public static final int origin_privacy_dialog_checkArea_topMargin_rom13_5 = 0x7f0a0488;
    public static final int origin_privacy_dialog_checkArea_topMargin_vos7_0 = 0x7f0a0489;
    public static final int origin_privacy_dialog_content_bottomMargin_rom13_5 = 0x7f0a048a;
    public static final int origin_privacy_dialog_dialog_radiobutton_margin_start_rom13_5 = 0x7f0a048b;
    public static final int origin_privacy_dialog_dialog_view_margin_rom13_5 = 0x7f0a048c;
    public static final int origin_privacy_dialog_dialog_view_margin_vos7_0 = 0x7f0a048d;
    public static final int origin_privacy_dialog_operation_topMargin_rom13_5 = 0x7f0a048e;
    /**
     * The _rom14 and _rom13_5 variants of the same margin are unrelated keys, 0x048f and 0x048e.
     * Asking for one never falls back to the other, so a caller that wants a default must code
     * that fallback itself.
     */
    public static final int origin_privacy_dialog_operation_topMargin_rom14 = 0x7f0a048f;
    public static final int origin_privacy_dialog_operation_topMargin_vos7_0 = 0x7f0a0490;
    public static final int origin_privacy_dialog_privacy_topMargin_rom13_5 = 0x7f0a0491;
    public static final int origin_privacy_dialog_privacy_topMargin_rom14 = 0x7f0a0492;
    public static final int origin_privacy_dialog_scroller_topMargin_rom13_5 = 0x7f0a0493;
    /**
     * Constant names are used exactly as written and must match character for character in
     * callers. Renaming a field here breaks compilation of every Java caller that references the
     * old name, even if the underlying resource value stays the same.
     */
    public static final int origin_privacy_retain_dialog_funcitem_endMargin_rom13_5 = 0x7f0a0494;
    public static final int origin_privacy_retain_dialog_funcitem_innerPaddind_rom13_5 = 0x7f0a0495;
    public static final int origin_privacy_retain_dialog_state_bottomMargin_rom13_5 = 0x7f0a0496;
    public static final int origin_privacy_retain_dialog_state_topMargin_rom13_5 = 0x7f0a0497;
    public static final int origin_privacy_retain_dialog_title_bottomMargin_rom13_5 = 0x7f0a0498;
    public static final int origin_privacy_retain_dialog_title_topMargin_rom13_5 = 0x7f0a0499;
    public static final int origin_privacy_view_appContent_topmargin_rom13_5 = 0x7f0a049a;
    public static final int origin_privacy_view_appName_text_size_rom13_5 = 0x7f0a049b;
    public static final int origin_privacy_view_appName_text_size_vos5_0 = 0x7f0a049c;
    public static final int origin_privacy_view_appName_text_size_vos7_0 = 0x7f0a049d;
    public static final int origin_privacy_view_appName_topMargin_rom13_5 = 0x7f0a049e;
    public static final int origin_privacy_view_appName_topMargin_vos7_0 = 0x7f0a049f;
    public static final int origin_privacy_view_appSlogan_text_size_rom13_5 = 0x7f0a04a0;
    public static final int origin_privacy_view_appSlogan_text_size_vos7_0 = 0x7f0a04a1;
    public static final int origin_privacy_view_appSlogan_topMargin_rom14_0 = 0x7f0a04a2;
    public static final int origin_privacy_view_app_icon_size_rom13_5 = 0x7f0a04a3;
    public static final int origin_privacy_view_app_icon_size_vos7_0 = 0x7f0a04a4;
    /**
     * The _pad_landscape and _pad_portrait fields come in pairs, 0x04a5 and 0x04a6, for one
     * button-view bottom margin. Choosing between them by orientation is up to the reader of these
     * IDs, since nothing here links them or detects orientation.
     */
    public static final int origin_privacy_view_buttonView_bottommargin_pad_landscape = 0x7f0a04a5;
    public static final int origin_privacy_view_buttonView_bottommargin_pad_portrait = 0x7f0a04a6;
    public static final int origin_privacy_view_buttonView_bottommargin_rom13_5 = 0x7f0a04a7;
    public static final int origin_privacy_view_button_bottomMargin_no_nav_rom13_5 = 0x7f0a04a8;
    public static final int origin_privacy_view_button_bottomMargin_pad_split_landscape_rom13_5 = 0x7f0a04a9;
    public static final int origin_privacy_view_button_bottomMargin_pad_split_portrait_rom13_5 = 0x7f0a04aa;
    public static final int origin_privacy_view_button_bottomMargin_rom13_5 = 0x7f0a04ab;
    public static final int origin_privacy_view_button_bottomMargin_vos7_0 = 0x7f0a04ac;
    public static final int origin_privacy_view_button_bottommargin_task_topoffset_os6_0 = 0x7f0a04ad;
    public static final int origin_privacy_view_button_bottommargin_task_topoffset_vos7_0 = 0x7f0a04ae;
    /**
     * This field and the next two, the _pad_rom13_5, _rom13_5 and _vos7_0 minimum heights, are
     * three separate keys for one kind of size. Code that applies one of them as a minimum height
     * has to decide which one applies, and that decision happens outside this class.
     */
    public static final int origin_privacy_view_button_minHeight_pad_rom13_5 = 0x7f0a04af;
    public static final int origin_privacy_view_button_minHeight_rom13_5 = 0x7f0a04b0;
    public static final int origin_privacy_view_button_minHeight_vos7_0 = 0x7f0a04b1;
    public static final int origin_privacy_view_button_space_pad_landscape_one_third_rom13_5 = 0x7f0a04b2;
    public static final int origin_privacy_view_button_space_pad_rom13_5 = 0x7f0a04b3;
    public static final int origin_privacy_view_button_space_rom13_5 = 0x7f0a04b4;
    public static final int origin_privacy_view_button_space_vos7_0 = 0x7f0a04b5;
    public static final int origin_privacy_view_button_start_end_margin_rom13_5 = 0x7f0a04b6;
    public static final int origin_privacy_view_button_topMargin_rom13_5 = 0x7f0a04b7;
    public static final int origin_privacy_view_button_topMargin_vos7_0 = 0x7f0a04b8;
    public static final int origin_privacy_view_checkArea_topMargin_rom13_5 = 0x7f0a04b9;
    public static final int origin_privacy_view_checkArea_topMargin_vos7_0 = 0x7f0a04ba;
    public static final int origin_privacy_view_content_margin_rom13_5 = 0x7f0a04bb;
    public static final int origin_privacy_view_content_margin_start_end_pad_first_landscape = 0x7f0a04bc;
    public static final int origin_privacy_view_content_margin_start_end_pad_first_portrait = 0x7f0a04bd;
    public static final int origin_privacy_view_content_margin_start_end_pad_landscape_one_third_rom13_5 = 0x7f0a04be;
    public static final int origin_privacy_view_content_margin_start_end_pad_second_landscape = 0x7f0a04bf;
    public static final int origin_privacy_view_content_margin_start_end_pad_second_portrait = 0x7f0a04c0;
    public static final int origin_privacy_view_content_topMargin_pad_landscape_rom13_5 = 0x7f0a04c1;
    public static final int origin_privacy_view_content_topMargin_pad_portrait_rom13_5 = 0x7f0a04c2;
    public static final int origin_privacy_view_content_topMargin_pad_split_landscape_rom13_5 = 0x7f0a04c3;
    public static final int origin_privacy_view_content_topMargin_pad_split_portrait_rom13_5 = 0x7f0a04c4;
    public static final int origin_privacy_view_content_topMargin_rom13_5 = 0x7f0a04c5;
    public static final int origin_privacy_view_content_topMargin_vos7_0 = 0x7f0a04c6;
    public static final int origin_privacy_view_content_topMargin_with_operation_area_vos7_0 = 0x7f0a04c7;
    public static final int origin_privacy_view_content_unfoldable_split_topMargin_rom13_5 = 0x7f0a04c8;
    public static final int origin_privacy_view_content_width_pad_rom13_5 = 0x7f0a04c9;
    public static final int origin_privacy_view_operationArea_topmargin_rom13_5 = 0x7f0a04ca;
    public static final int origin_privacy_view_operation_topMargin_rom13_5 = 0x7f0a04cb;
    public static final int origin_privacy_view_operation_topMargin_vos7_0 = 0x7f0a04cc;
    public static final int origin_privacy_view_privacy_topMargin_rom13_5 = 0x7f0a04cd;
    public static final int origin_privacy_view_private_state_text_size_rom13_5 = 0x7f0a04ce;
    public static final int origin_privacy_view_scrollView_bottommargin_rom13_5 = 0x7f0a04cf;
    public static final int origin_privacy_view_scroll_content_topMargin_rom13_5 = 0x7f0a04d0;
    public static final int origin_privacy_view_scroll_content_unfoldable_split_topMargin_rom13_5 = 0x7f0a04d1;
    /**
     * Numbers and units inside a name such as 11_sp belong to the identifier only. The real size
     * comes from the resource table, so if the resource value changes, the name does not follow
     * and can then describe a size the lookup no longer returns.
     */
    public static final int origin_privacy_view_text_size_11_sp_rom13_5 = 0x7f0a04d2;
    public static final int origin_privacy_view_text_size_12_sp_rom13_5 = 0x7f0a04d3;
    public static final int origin_privacy_view_text_size_15_sp_rom13_5 = 0x7f0a04d4;
    public static final int origin_privacy_view_text_size_16_dp_rom13_5 = 0x7f0a04d5;
    public static final int origin_privacy_view_text_size_16_sp_rom13_5 = 0x7f0a04d6;
    public static final int origin_privacy_view_text_size_24_sp_rom13_5 = 0x7f0a04d7;
    /**
     * The torviria_ prefix starts here at entry 0x04d8 and runs to the end of the class. It is the
     * largest group in the listing and covers banner indicators, blank-page texts, icons and
     * buttons, plus the dialog sizes below.
     */
    public static final int torviria_banner_indicator_height = 0x7f0a04d8;
    public static final int torviria_banner_indicator_padding_start_end = 0x7f0a04d9;
    public static final int torviria_banner_indicator_padding_top_bottom = 0x7f0a04da;
    public static final int torviria_banner_indicator_radius = 0x7f0a04db;
    public static final int torviria_banner_indicator_spacing = 0x7f0a04dc;
    public static final int torviria_blank_assist_text_margin_top_rom13_5 = 0x7f0a04dd;
    public static final int torviria_blank_assist_text_margin_top_vos6_0 = 0x7f0a04de;
    public static final int torviria_blank_assist_text_size_rom13_5 = 0x7f0a04df;
    public static final int torviria_blank_assist_text_size_vos6_0 = 0x7f0a04e0;
    public static final int torviria_blank_assist_text_size_vos7_0 = 0x7f0a04e1;
    public static final int torviria_blank_bottom_button_corner_rom13_5 = 0x7f0a04e2;
    public static final int torviria_blank_bottom_button_marginb_rom13_5 = 0x7f0a04e3;
    public static final int torviria_blank_bottom_button_margint_rom13_5 = 0x7f0a04e4;
    public static final int torviria_blank_bottom_button_min_height_rom13_5 = 0x7f0a04e5;
    /**
     * A _rom16_0 variant sits right after its _rom13_5 sibling, at 0x04e6 after 0x04e5, because
     * the names sort that way. Adding a new variant of another name would be placed by its sort
     * position, not beside a chosen sibling.
     */
    public static final int torviria_blank_bottom_button_min_height_rom16_0 = 0x7f0a04e6;
    public static final int torviria_blank_bottom_button_min_width_rom13_5 = 0x7f0a04e7;
    public static final int torviria_blank_bottom_button_min_width_rom16_0 = 0x7f0a04e8;
    public static final int torviria_blank_button_corner_rom13_5 = 0x7f0a04e9;
    public static final int torviria_blank_button_horizontal_margin_top_rom13_5 = 0x7f0a04ea;
    public static final int torviria_blank_button_margin_left_rom13_5 = 0x7f0a04eb;
    public static final int torviria_blank_button_margin_left_vos6_0 = 0x7f0a04ec;
    public static final int torviria_blank_button_margin_top_rom13_5 = 0x7f0a04ed;
    public static final int torviria_blank_button_margin_top_vos5_0 = 0x7f0a04ee;
    public static final int torviria_blank_button_margin_top_vos6_0 = 0x7f0a04ef;
    public static final int torviria_blank_button_margin_top_vos7_0 = 0x7f0a04f0;
    public static final int torviria_blank_button_padding_rom13_5 = 0x7f0a04f1;
    public static final int torviria_blank_button_padding_vos5_0 = 0x7f0a04f2;
    public static final int torviria_blank_button_padding_vos6_0 = 0x7f0a04f3;
    /**
     * Each blank-page family here has a different set of variants. For example, button_padding
     * comes in _rom13_5, _vos5_0 and _vos6_0 forms with no _vos7_0 form, so a caller cannot build
     * a field name from a chosen suffix and expect it to exist.
     */
    public static final int torviria_blank_button_size_rom13_5 = 0x7f0a04f4;
    public static final int torviria_blank_center_button_height_vos5_0 = 0x7f0a04f5;
    public static final int torviria_blank_center_button_height_vos6_0 = 0x7f0a04f6;
    public static final int torviria_blank_center_button_height_vos7_0 = 0x7f0a04f7;
    public static final int torviria_blank_center_button_horizontal_max_width_rom13_5 = 0x7f0a04f8;
    public static final int torviria_blank_center_button_horizontal_max_width_vos6_0 = 0x7f0a04f9;
    public static final int torviria_blank_center_button_max_width_rom13_5 = 0x7f0a04fa;
    public static final int torviria_blank_center_button_max_width_vos_7_0 = 0x7f0a04fb;
    public static final int torviria_blank_center_button_min_height_rom13_5 = 0x7f0a04fc;
    public static final int torviria_blank_center_button_min_width_rom13_5 = 0x7f0a04fd;
    public static final int torviria_blank_center_button_width_vos5_0 = 0x7f0a04fe;
    public static final int torviria_blank_center_button_width_vos6_0 = 0x7f0a04ff;
    public static final int torviria_blank_center_button_width_vos7_0 = 0x7f0a0500;
    public static final int torviria_blank_icon_max_rom13_5 = 0x7f0a0501;
    public static final int torviria_blank_icon_min_rom13_5 = 0x7f0a0502;
    public static final int torviria_blank_icon_min_vos6_0 = 0x7f0a0503;
    public static final int torviria_blank_icon_min_vos7_0 = 0x7f0a0504;
    public static final int torviria_blank_margin_rom13_5 = 0x7f0a0505;
    public static final int torviria_blank_margin_vos6_0 = 0x7f0a0506;
    public static final int torviria_blank_second_button_margin_top_os_6_0 = 0x7f0a0507;
    public static final int torviria_blank_second_button_margin_top_vos6_0 = 0x7f0a0508;
    public static final int torviria_blank_second_button_margin_top_vos7_0 = 0x7f0a0509;
    public static final int torviria_blank_text_horizontal_margin_top_rom13_5 = 0x7f0a050a;
    public static final int torviria_blank_text_margin_top_rom13_5 = 0x7f0a050b;
    public static final int torviria_blank_text_margin_top_vos6_0 = 0x7f0a050c;
    public static final int torviria_blank_text_margin_top_vos7_0 = 0x7f0a050d;
    public static final int torviria_blank_text_size_rom13_5 = 0x7f0a050e;
    public static final int torviria_blank_text_size_vos5_0 = 0x7f0a050f;
    public static final int torviria_blank_text_size_vos6_0 = 0x7f0a0510;
    public static final int torviria_blank_text_size_vos7_0 = 0x7f0a0511;
    /**
     * The fab icon size and the fab size each have _rom15_0 and _rom16_0 forms, four IDs from
     * 0x0512 to 0x0515. An icon that must fit inside its button has to be read with the same
     * suffix as the button it sits in.
     */
    public static final int torviria_button_fab_icon_size_rom15_0 = 0x7f0a0512;
    public static final int torviria_button_fab_icon_size_rom16_0 = 0x7f0a0513;
    public static final int torviria_button_fab_size_rom15_0 = 0x7f0a0514;
    public static final int torviria_button_fab_size_rom16_0 = 0x7f0a0515;
    public static final int torviria_button_fading_edge_length_rom15_0 = 0x7f0a0516;
    /**
     * The _4_pad forms sit beside their base names, for example 0x0517 and 0x0518 for the large
     * button's minimum height. Because the values are compile-time constants, they can also appear
     * as case labels in a switch over resource IDs.
     */
    public static final int torviria_button_l_min_height = 0x7f0a0517;
    public static final int torviria_button_l_min_height_4_pad = 0x7f0a0518;
    public static final int torviria_button_l_radius_rom15_0 = 0x7f0a0519;
    public static final int torviria_button_l_xl_down_padding_top_bottom = 0x7f0a051a;
    public static final int torviria_button_l_xl_padding_top_bottom = 0x7f0a051b;
    public static final int torviria_button_l_xl_padding_top_bottom_4_pad = 0x7f0a051c;
    public static final int torviria_button_l_xl_text_size = 0x7f0a051d;
    public static final int torviria_button_l_xl_text_size_4_pad = 0x7f0a051e;
    public static final int torviria_button_m_l_xl_min_text_size_rom15_0 = 0x7f0a051f;
    public static final int torviria_button_m_l_xl_row_min_text_size_rom15_0 = 0x7f0a0520;
    public static final int torviria_button_m_radius_rom15_0 = 0x7f0a0521;
    public static final int torviria_button_m_stroke_width_rom13_5 = 0x7f0a0522;
    public static final int torviria_button_m_stroke_width_rom16_0 = 0x7f0a0523;
    public static final int torviria_button_m_text_size = 0x7f0a0524;
    public static final int torviria_button_min_sub_text_size_rom15_0 = 0x7f0a0525;
    public static final int torviria_button_radius_rom13_0 = 0x7f0a0526;
    public static final int torviria_button_s_min_text_size_rom15_0 = 0x7f0a0527;
    public static final int torviria_button_s_radius_rom15_0 = 0x7f0a0528;
    public static final int torviria_button_s_row_min_text_size_rom15_0 = 0x7f0a0529;
    public static final int torviria_button_s_text_size = 0x7f0a052a;
    public static final int torviria_button_state_fillet_rom15_0 = 0x7f0a052b;
    public static final int torviria_button_state_padding_bottom_rom13_5 = 0x7f0a052c;
    public static final int torviria_button_state_padding_bottom_rom16_0 = 0x7f0a052d;
    public static final int torviria_button_state_padding_top_rom13_5 = 0x7f0a052e;
    public static final int torviria_button_state_padding_top_rom16_0 = 0x7f0a052f;
    public static final int torviria_button_state_single_fillet_rom15_0 = 0x7f0a0530;
    public static final int torviria_button_stroke_end_width_rom13_0 = 0x7f0a0531;
    public static final int torviria_button_stroke_fillet_rom13_0 = 0x7f0a0532;
    public static final int torviria_button_stroke_radius_rom13_0 = 0x7f0a0533;
    public static final int torviria_button_stroke_width_rom13_0 = 0x7f0a0534;
    public static final int torviria_button_sub_text_size_rom15_0 = 0x7f0a0535;
    public static final int torviria_button_xl_min_height_4_pad = 0x7f0a0536;
    public static final int torviria_button_xl_min_height_rom13_0 = 0x7f0a0537;
    public static final int torviria_button_xl_min_height_rom15_0 = 0x7f0a0538;
    public static final int torviria_button_xl_min_height_text_rom13_0 = 0x7f0a0539;
    /**
     * The number in torviria_dialog_500dp is part of the name, like other sizes written into names
     * above. The dimension returned at runtime comes from the resource table for the current
     * configuration, and the 500 in the name is not checked against it.
     */
    public static final int torviria_dialog_500dp = 0x7f0a053a;
    public static final int torviria_dialog_bounds_height = 0x7f0a053b;
    public static final int torviria_dialog_bounds_height_4_fold = 0x7f0a053c;
    public static final int torviria_dialog_button_divider_height = 0x7f0a053d;
    public static final int torviria_dialog_button_divider_height_fos = 0x7f0a053e;
    public static final int torviria_dialog_button_gutter_fos15 = 0x7f0a053f;
    public static final int torviria_dialog_button_mark_stroke_width = 0x7f0a0540;
    public static final int torviria_dialog_button_mark_stroke_width_4_flip = 0x7f0a0541;
    public static final int torviria_dialog_button_mark_stroke_width_4_fold = 0x7f0a0542;
    public static final int torviria_dialog_button_max_width_fos15 = 0x7f0a0543;
    /**
     * The minimum height for dialog buttons comes in base, _4_flip, _4_fold and _4_pad forms,
     * 0x0544 through 0x0547. The _mark group that follows repeats the same four forms at 0x0548
     * through 0x054b.
     */
    public static final int torviria_dialog_button_min_height = 0x7f0a0544;
    public static final int torviria_dialog_button_min_height_4_flip = 0x7f0a0545;
    public static final int torviria_dialog_button_min_height_4_fold = 0x7f0a0546;
    public static final int torviria_dialog_button_min_height_4_pad = 0x7f0a0547;
    public static final int torviria_dialog_button_min_height_mark = 0x7f0a0548;
    public static final int torviria_dialog_button_min_height_mark_4_flip = 0x7f0a0549;
    public static final int torviria_dialog_button_min_height_mark_4_fold = 0x7f0a054a;
    public static final int torviria_dialog_button_min_height_mark_4_pad = 0x7f0a054b;
    public static final int torviria_dialog_button_min_width = 0x7f0a054c;
    public static final int torviria_dialog_button_min_width_4_flip = 0x7f0a054d;
    public static final int torviria_dialog_button_min_width_4_fold = 0x7f0a054e;
    public static final int torviria_dialog_button_min_width_4_pad = 0x7f0a054f;
    /**
     * The _m and _vos endings here do not follow the four-way split used above. The
     * button_min_width group therefore has seven fields in total, 0x054c through 0x0552, and
     * callers cannot assume the same set of suffixes across groups.
     */
    public static final int torviria_dialog_button_min_width_m = 0x7f0a0550;
    public static final int torviria_dialog_button_min_width_m_vos = 0x7f0a0551;
    public static final int torviria_dialog_button_min_width_vos = 0x7f0a0552;
    public static final int torviria_dialog_button_panel_bottom_margin = 0x7f0a0553;
    public static final int torviria_dialog_button_panel_bottom_margin_4_flip = 0x7f0a0554;
    public static final int torviria_dialog_button_panel_bottom_margin_4_fold = 0x7f0a0555;
    public static final int torviria_dialog_button_panel_bottom_margin_4_pad = 0x7f0a0556;
    public static final int torviria_dialog_button_panel_margin = 0x7f0a0557;
    public static final int torviria_dialog_button_panel_margin_4_flip = 0x7f0a0558;
    public static final int torviria_dialog_button_panel_margin_4_fold = 0x7f0a0559;
    public static final int torviria_dialog_button_panel_margin_4_pad = 0x7f0a055a;
    public static final int torviria_dialog_button_panel_top_margin = 0x7f0a055b;
    public static final int torviria_dialog_button_panel_top_margin_4_flip = 0x7f0a055c;
    public static final int torviria_dialog_button_panel_top_margin_4_fold = 0x7f0a055d;
    public static final int torviria_dialog_button_panel_top_margin_4_pad = 0x7f0a055e;
    /**
     * _for_list, _for_list_mark and _for_mark each add a further four-way set of top margins to
     * the button panel. The sets run in name order from 0x055f to 0x056a, so related sizes are
     * spread across several groups of four IDs.
     */
    public static final int torviria_dialog_button_panel_top_margin_for_list = 0x7f0a055f;
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_flip = 0x7f0a0560;
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_fold = 0x7f0a0561;
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_pad = 0x7f0a0562;
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark = 0x7f0a0563;
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_flip = 0x7f0a0564;
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_fold = 0x7f0a0565;
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_pad = 0x7f0a0566;
    public static final int torviria_dialog_button_panel_top_margin_for_mark = 0x7f0a0567;
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_flip = 0x7f0a0568;
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_fold = 0x7f0a0569;
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_pad = 0x7f0a056a;
    /**
     * Each torviria_dialog_button_panel_* family repeats the same four-way split: base, _4_flip,
     * _4_fold and _4_pad. Adding a member to one family does not add it to the others.
     */
    public static final int torviria_dialog_button_panel_top_stub = 0x7f0a056b;
    /**
     * The top_stub fields continue the button-panel pattern. The _4_flip, _4_fold and _4_pad forms
     * take 0x056c, 0x056d and 0x056e, directly after the base field at 0x056b.
     */
    public static final int torviria_dialog_button_panel_top_stub_4_flip = 0x7f0a056c;
    public static final int torviria_dialog_button_panel_top_stub_4_fold = 0x7f0a056d;
    public static final int torviria_dialog_button_panel_top_stub_4_pad = 0x7f0a056e;
    /**
     * The for_list form of the top stub starts a new group of its own at 0x056f, ahead of its
     * _4_flip and _4_fold forms.
     */
    public static final int torviria_dialog_button_panel_top_stub_for_list = 0x7f0a056f;
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_flip = 0x7f0a0570;
    /**
     * The last field in the class is 0x7f0a0571. The top_stub_for_list group listed here has base,
     * _4_flip and _4_fold forms but no _4_pad form, so code that asks for the pad variant by name
     * will not compile.
     */
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_fold = 0x7f0a0571;
}
