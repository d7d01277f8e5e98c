/*
 * Declares compile-time int constants, one per dimension resource, which callers hand to Android's
 * Resources or Context dimension accessors to fetch sizes, margins, paddings and radii at runtime.
 * The class has no methods and no mutable state: each field is a public static final int
 * initialised with a literal, so the Java compiler copies the number into every class that reads
 * it instead of loading it from here at runtime. The int itself carries no size; the real value is
 * looked up for the current device configuration each time one of these IDs is passed to a
 * dimension call. The values rise with the field order but in two separate runs, so no field can
 * be derived from another by adding an offset across the whole listing.
 */
package com.vivo.assistant.datachannel;

/**
 * Holds no instance data, and every use is a plain static field reference. Because each field is a
 * constant expression, a class compiled against an earlier value keeps that old number until it is
 * itself recompiled, so edits here must be followed by a full rebuild of every class that reads
 * these constants.
 */
public final class R$dimen {
    /**
     * Each ID resolves through Resources. getDimension returns the scaled float,
     * getDimensionPixelOffset truncates it and getDimensionPixelSize rounds it. So a value that
     * scales to 10.6 px comes back as 10.6f, 10 and 11 respectively. Mixing the two integer forms
     * for neighbouring margins can therefore leave layouts a pixel apart.
     */
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0a043b;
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
     * Only the ID is fixed here. The pixel height comes from whichever resource value matches the
     * running configuration, so two devices reading this same constant can get different heights,
     * and a height cached in a field does not follow a later configuration change.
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
     * The font size behind this ID, like every text size here, is read with the same dimension
     * accessors. An sp-based value is also multiplied by the user's font scale, so the returned
     * pixels can differ between two devices of equal density.
     */
    public static final int normal_content_null_font_size = 0x7f0a044f;
    /**
     * The notification_* fields continue the first run without a break: from 0x7f0a043b at the top
     * of the listing, each field is exactly one above the previous one up to 0x7f0a0460.
     */
    public static final int notification_action_icon_size = 0x7f0a0450;
    public static final int notification_action_text_size = 0x7f0a0451;
    public static final int notification_adjust_margin = 0x7f0a0452;
    public static final int notification_big_circle_margin = 0x7f0a0453;
    public static final int notification_content_margin_start = 0x7f0a0454;
    public static final int notification_icon_top = 0x7f0a0455;
    /**
     * Height and width are separate IDs, so a square icon needs two reads. Nothing in this class
     * forces the two entries to hold the same value, and a caller that assumes they match should
     * read both.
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
    /**
     * This is the last value of the first contiguous run, 0x7f0a0460. Anything that walks IDs by
     * adding one from here reaches 0x7f0a0461, which is not the next field in this listing.
     */
    public static final int notification_top_pad_large_text = 0x7f0a0460;
    /**
     * The numbering jumps here from 0x7f0a0460 to 0x7f0a0484, a step of 0x24, or 36. Arithmetic
     * that steps by one from notification_top_pad_large_text does not reach this field, so each
     * entry must be referred to by its own name.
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
     * The rom13_5 and rom14 versions of this margin are distinct IDs. Android's resource
     * qualifiers pick a value within one ID but never swap one field for another. Choosing between
     * these suffixed fields therefore falls to the code that names the field, and nothing in this
     * class makes that choice.
     */
    public static final int origin_privacy_dialog_operation_topMargin_rom14 = 0x7f0a048f;
    public static final int origin_privacy_dialog_operation_topMargin_vos7_0 = 0x7f0a0490;
    public static final int origin_privacy_dialog_privacy_topMargin_rom13_5 = 0x7f0a0491;
    public static final int origin_privacy_dialog_privacy_topMargin_rom14 = 0x7f0a0492;
    public static final int origin_privacy_dialog_scroller_topMargin_rom13_5 = 0x7f0a0493;
    /**
     * Any lookup by string name, such as Resources.getIdentifier, resolves through the name rather
     * than this constant. It must match each field name exactly as written, including innerPaddind
     * here, or it finds no resource.
     */
    public static final int origin_privacy_retain_dialog_funcitem_endMargin_rom13_5 = 0x7f0a0494;
    public static final int origin_privacy_retain_dialog_funcitem_innerPaddind_rom13_5 = 0x7f0a0495;
    public static final int origin_privacy_retain_dialog_state_bottomMargin_rom13_5 = 0x7f0a0496;
    public static final int origin_privacy_retain_dialog_state_topMargin_rom13_5 = 0x7f0a0497;
    public static final int origin_privacy_retain_dialog_title_bottomMargin_rom13_5 = 0x7f0a0498;
    public static final int origin_privacy_retain_dialog_title_topMargin_rom13_5 = 0x7f0a0499;
    public static final int origin_privacy_view_appContent_topmargin_rom13_5 = 0x7f0a049a;
    public static final int origin_privacy_view_appName_text_size_rom13_5 = 0x7f0a049b;
    /**
     * These three text-size entries for the same view element differ only by suffix and hold three
     * separate numbers. A caller that reads one of them gets only that entry's value, whatever
     * device it runs on.
     */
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
     * The landscape and portrait entries are two IDs rather than one value with orientation
     * qualifiers. A size read through either one is a plain number afterwards, so it does not
     * follow a rotation; the caller has to read the matching ID again.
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
    public static final int origin_privacy_view_button_minHeight_pad_rom13_5 = 0x7f0a04af;
    public static final int origin_privacy_view_button_minHeight_rom13_5 = 0x7f0a04b0;
    public static final int origin_privacy_view_button_minHeight_vos7_0 = 0x7f0a04b1;
    /**
     * The words in these field names are part of the identifier only. The stored dimension is
     * whatever the resource table holds for the ID, so check the resource value rather than the
     * name when a layout depends on it.
     */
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
    /**
     * Split and unfoldable entries, like the pad ones above, are ordinary separate IDs in the same
     * run. Each step from one field to the next is exactly one, so this entry is 0x7f0a04c8,
     * sixty-eight above 0x7f0a0484.
     */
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
     * The digits in these names, 11, 12, 15, 16 and 24, are not checked against the stored values
     * by anything here. The size actually returned comes from the resource table after display
     * metrics are applied, so the name is no guarantee of the pixels a caller receives.
     */
    public static final int origin_privacy_view_text_size_11_sp_rom13_5 = 0x7f0a04d2;
    public static final int origin_privacy_view_text_size_12_sp_rom13_5 = 0x7f0a04d3;
    public static final int origin_privacy_view_text_size_15_sp_rom13_5 = 0x7f0a04d4;
    public static final int origin_privacy_view_text_size_16_dp_rom13_5 = 0x7f0a04d5;
    public static final int origin_privacy_view_text_size_16_sp_rom13_5 = 0x7f0a04d6;
    public static final int origin_privacy_view_text_size_24_sp_rom13_5 = 0x7f0a04d7;
    /**
     * The torviria_* entries sit in the same type table as every other field here. Passing one to
     * a non-dimension accessor, such as getString, fails with Resources.NotFoundException instead
     * of returning a usable size.
     */
    public static final int torviria_banner_indicator_height = 0x7f0a04d8;
    public static final int torviria_banner_indicator_padding_start_end = 0x7f0a04d9;
    public static final int torviria_banner_indicator_padding_top_bottom = 0x7f0a04da;
    public static final int torviria_banner_indicator_radius = 0x7f0a04db;
    public static final int torviria_banner_indicator_spacing = 0x7f0a04dc;
    /**
     * The torviria_blank group sits in the same unbroken run that began at 0x7f0a0484. Each
     * variant suffix, such as rom13_5, vos6_0 or vos7_0, is its own entry with its own number, one
     * above the field before it.
     */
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
     * The rom16_0 entries sit one ID above their rom13_5 partners only because their names sort
     * next to each other. The spacing says nothing about how the two stored values relate.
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
    public static final int torviria_blank_button_size_rom13_5 = 0x7f0a04f4;
    public static final int torviria_blank_center_button_height_vos5_0 = 0x7f0a04f5;
    public static final int torviria_blank_center_button_height_vos6_0 = 0x7f0a04f6;
    public static final int torviria_blank_center_button_height_vos7_0 = 0x7f0a04f7;
    public static final int torviria_blank_center_button_horizontal_max_width_rom13_5 = 0x7f0a04f8;
    public static final int torviria_blank_center_button_horizontal_max_width_vos6_0 = 0x7f0a04f9;
    public static final int torviria_blank_center_button_max_width_rom13_5 = 0x7f0a04fa;
    /**
     * This suffix is spelled vos_7_0, unlike vos7_0 in the fields around it. A name assembled from
     * a shared suffix pattern for a string lookup would not match this entry, while a direct field
     * reference is unaffected.
     */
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
    /**
     * Here the suffix reads os_6_0 while the next field uses vos6_0. The two are different
     * identifiers, and string-based lookups must use each spelling exactly as it stands.
     */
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
    public static final int torviria_button_fab_icon_size_rom15_0 = 0x7f0a0512;
    public static final int torviria_button_fab_icon_size_rom16_0 = 0x7f0a0513;
    public static final int torviria_button_fab_size_rom15_0 = 0x7f0a0514;
    public static final int torviria_button_fab_size_rom16_0 = 0x7f0a0515;
    public static final int torviria_button_fading_edge_length_rom15_0 = 0x7f0a0516;
    public static final int torviria_button_l_min_height = 0x7f0a0517;
    /**
     * A _4_pad entry is a separate ID from its base entry. Reading the base field on any device
     * returns the base value, never the _4_pad one, unless the caller names the _4_pad field
     * itself.
     */
    public static final int torviria_button_l_min_height_4_pad = 0x7f0a0518;
    public static final int torviria_button_l_radius_rom15_0 = 0x7f0a0519;
    public static final int torviria_button_l_xl_down_padding_top_bottom = 0x7f0a051a;
    public static final int torviria_button_l_xl_padding_top_bottom = 0x7f0a051b;
    public static final int torviria_button_l_xl_padding_top_bottom_4_pad = 0x7f0a051c;
    public static final int torviria_button_l_xl_text_size = 0x7f0a051d;
    public static final int torviria_button_l_xl_text_size_4_pad = 0x7f0a051e;
    /**
     * Minimum text sizes are only IDs here. Any lower bound they express is applied by whatever
     * code reads them and compares against them; this class neither enforces nor checks it.
     */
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
    /**
     * The fillet and radius entries are read with the same accessors as every other field.
     * getDimension keeps fractional pixels, which matters when a value is used as a float corner
     * radius rather than a whole-pixel size.
     */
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
     * The 500dp in this name is text only. The value actually returned is the one stored for this
     * ID, scaled by display density, so the name does not fix the pixel result.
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
    public static final int torviria_dialog_button_min_height = 0x7f0a0544;
    public static final int torviria_dialog_button_min_height_4_flip = 0x7f0a0545;
    public static final int torviria_dialog_button_min_height_4_fold = 0x7f0a0546;
    public static final int torviria_dialog_button_min_height_4_pad = 0x7f0a0547;
    /**
     * Each mark entry has its own flip, fold and pad partners, four IDs in a row that differ only
     * by suffix. They hold values independently, so changing one leaves the other three untouched.
     */
    public static final int torviria_dialog_button_min_height_mark = 0x7f0a0548;
    public static final int torviria_dialog_button_min_height_mark_4_flip = 0x7f0a0549;
    public static final int torviria_dialog_button_min_height_mark_4_fold = 0x7f0a054a;
    public static final int torviria_dialog_button_min_height_mark_4_pad = 0x7f0a054b;
    public static final int torviria_dialog_button_min_width = 0x7f0a054c;
    public static final int torviria_dialog_button_min_width_4_flip = 0x7f0a054d;
    public static final int torviria_dialog_button_min_width_4_fold = 0x7f0a054e;
    public static final int torviria_dialog_button_min_width_4_pad = 0x7f0a054f;
    public static final int torviria_dialog_button_min_width_m = 0x7f0a0550;
    /**
     * The _vos and _m_vos entries follow their plain partners alphabetically, one apart, and are
     * still distinct resources that a caller must name directly.
     */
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
     * The for_list and for_list_mark top margins form eight consecutive IDs, from 0x7f0a055f
     * through 0x7f0a0566. Each is a separate resource entry in the table.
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
     * The top_stub entries repeat the four-way flip, fold and pad pattern used by the margins
     * above. The base field is the entry returned when none of the suffixed fields is named.
     */
    public static final int torviria_dialog_button_panel_top_stub = 0x7f0a056b;
    public static final int torviria_dialog_button_panel_top_stub_4_flip = 0x7f0a056c;
    public static final int torviria_dialog_button_panel_top_stub_4_fold = 0x7f0a056d;
    public static final int torviria_dialog_button_panel_top_stub_4_pad = 0x7f0a056e;
    public static final int torviria_dialog_button_panel_top_stub_for_list = 0x7f0a056f;
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_flip = 0x7f0a0570;
    /**
     * This is the last field in the listing, 0x7f0a0571. From 0x7f0a0484 down to here the values
     * rise by exactly one per field with no gap, across origin_privacy_* and torviria_* alike.
     */
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_fold = 0x7f0a0571;
}
