/*
 * Holds named int constants for the vsmartrefresh, vtablayout and vtoolbar prefixes, so code can
 * refer to each value by name instead of by its raw number. The class has no methods and no
 * mutable state, so call order and shared state do not matter. Each field is static, final and set
 * from a literal, which makes it a compile-time constant. The compiler therefore copies its value
 * into every class that reads it, and a value edited here only takes effect in those classes once
 * they are recompiled as well.
 */
package com.vivo.assistant.thread;

/**
 * Resource identifiers for dimension values: the torviria vsmartrefresh, vtablayout
 * and vtoolbar dimensions.
 */
public final class R$dimen {

	/**
	 * The values rise by exactly one per declaration through this run, from 0x7f0a095e here to
	 * 0x7f0a09d8 at the end of the vtablayout fields, 123 constants in all. No two fields in the
	 * class share a value, so any of them can be used as case labels in one switch without a
	 * duplicate-label compile error.
	 */
	public static final int	torviria_vsmartrefresh_progress_padding=	0x7f0a095e;
	public static final int torviria_vsmartrefresh_progress_size=	0x7f0a095f;
	/**
	 * The _vos7_0 field and the unsuffixed field above it are separate constants with separate
	 * values, 0x7f0a0960 and 0x7f0a095f. Nothing here maps one name to the other, so code that
	 * wants one variant must name that variant itself.
	 */
	public static final int torviria_vsmartrefresh_progress_size_vos7_0=	0x7f0a0960;
	public static final int torviria_vsmartrefresh_progress_track_thickness=	0x7f0a0961;
	public static final int torviria_vsmartrefresh_progress_track_thickness_vos7_0=	0x7f0a0962;
	/**
	 * The vtablayout fields start at 0x7f0a0963, directly after the last vsmartrefresh value
	 * 0x7f0a0962, so these two prefixes form one unbroken run of numbers.
	 */
	public static final int torviria_vtablayout_4_content_padding_landscape=	0x7f0a0963;
	public static final int torviria_vtablayout_4_subtitle_content_padding_end=	0x7f0a0964;
	public static final int torviria_vtablayout_4_subtitle_content_padding_start=	0x7f0a0965;
	public static final int torviria_vtablayout_4_subtitle_tab_padding=	0x7f0a0966;
	public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding=	0x7f0a0967;
	/**
	 * Three fields share the stem subtitle_tab_scrollable_padding and differ only in suffix:
	 * 0x7f0a0967 for the plain one, 0x7f0a0968 here and 0x7f0a0969 below. The order of these
	 * identifiers follows the order of declaration, so a larger id says nothing about a larger
	 * dimension; only the name selects the value.
	 */
	public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom14_0=	0x7f0a0968;
	public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom16_0=	0x7f0a0969;
	public static final int torviria_vtablayout_4_tab_padding_landscape=	0x7f0a096a;
	public static final int torviria_vtablayout_4_title_content_padding_end=	0x7f0a096b;
	public static final int torviria_vtablayout_4_title_content_padding_end_pad_rom14_0=	0x7f0a096c;
	public static final int torviria_vtablayout_4_title_content_padding_end_rom14_0=	0x7f0a096d;
	public static final int torviria_vtablayout_4_title_content_padding_start=	0x7f0a096e;
	public static final int torviria_vtablayout_4_title_content_padding_start_pad_rom14_0=	0x7f0a096f;
	public static final int torviria_vtablayout_4_title_content_padding_start_rom14_0=	0x7f0a0970;
	public static final int torviria_vtablayout_4_title_tab_padding_end=	0x7f0a0971;
	public static final int torviria_vtablayout_4_title_tab_padding_end_rom14_0=	0x7f0a0972;
	public static final int torviria_vtablayout_4_title_tab_padding_end_rom16_0=	0x7f0a0973;
	public static final int torviria_vtablayout_4_title_tab_padding_start=	0x7f0a0974;
	public static final int torviria_vtablayout_4_title_tab_padding_start_rom14_0=	0x7f0a0975;
	public static final int torviria_vtablayout_4_title_tab_padding_start_rom16_0=	0x7f0a0976;
	/**
	 * This field shows the one-step rule in practice: it sits 25 declarations below the first
	 * field, and 0x7f0a095e + 25 = 0x7f0a0977, which matches its value.
	 */
	public static final int torviria_vtablayout_ambient_light_blur_radius=	0x7f0a0977;
	public static final int torviria_vtablayout_ambient_light_height=	0x7f0a0978;
	public static final int torviria_vtablayout_button_item_middle_corner_size=	0x7f0a0979;
	public static final int torviria_vtablayout_button_item_min_height=	0x7f0a097a;
	public static final int torviria_vtablayout_button_item_min_height_rom16_0=	0x7f0a097b;
	public static final int torviria_vtablayout_button_item_min_width=	0x7f0a097c;
	public static final int torviria_vtablayout_button_item_normal_text_size=	0x7f0a097d;
	public static final int torviria_vtablayout_button_item_pad_min_width=	0x7f0a097e;
	public static final int torviria_vtablayout_button_item_padding_start_end=	0x7f0a097f;
	public static final int torviria_vtablayout_button_item_start_end_corner_size=	0x7f0a0980;
	public static final int torviria_vtablayout_button_item_start_end_corner_size_large=	0x7f0a0981;
	public static final int torviria_vtablayout_button_item_start_end_corner_size_medium=	0x7f0a0982;
	public static final int torviria_vtablayout_button_item_start_end_corner_size_small=	0x7f0a0983;
	public static final int torviria_vtablayout_collapse_icon_width_rom16_0=	0x7f0a0984;
	public static final int torviria_vtablayout_collapse_icon_width_vos7_0=	0x7f0a0985;
	public static final int torviria_vtablayout_collapse_padding_bottom_rom16_0=	0x7f0a0986;
	/**
	 * The coordinator height has two suffix forms, 0x7f0a0987 and 0x7f0a0988, and no unsuffixed
	 * form in this class. Code asking for it must therefore pick one of the two names.
	 */
	public static final int torviria_vtablayout_coordinator_main_height_rom16_0=	0x7f0a0987;
	public static final int torviria_vtablayout_coordinator_main_height_vos7_0=	0x7f0a0988;
	public static final int torviria_vtablayout_divider_drawable_padding_rom13_5=	0x7f0a0989;
	public static final int torviria_vtablayout_divider_height_pad_rom15_0=	0x7f0a098a;
	public static final int torviria_vtablayout_divider_height_rom13_5=	0x7f0a098b;
	public static final int torviria_vtablayout_divider_height_vos5_0=	0x7f0a098c;
	public static final int torviria_vtablayout_divider_height_vos6_0=	0x7f0a098d;
	public static final int torviria_vtablayout_expand_icon_width_rom16_0=	0x7f0a098e;
	public static final int torviria_vtablayout_expand_icon_width_vos7_0=	0x7f0a098f;
	public static final int torviria_vtablayout_expand_padding_bottom_rom16_0=	0x7f0a0990;
	/**
	 * Icon sizes are split into separate height and width fields, such as 0x7f0a0991 here and
	 * 0x7f0a0994 for the width. A caller that needs both dimensions of the icon reads two
	 * constants, not one.
	 */
	public static final int torviria_vtablayout_first_icon_height=	0x7f0a0991;
	public static final int torviria_vtablayout_first_icon_padding_end=	0x7f0a0992;
	public static final int torviria_vtablayout_first_icon_padding_end_landscape=	0x7f0a0993;
	public static final int torviria_vtablayout_first_icon_width=	0x7f0a0994;
	public static final int torviria_vtablayout_icon_padding=	0x7f0a0995;
	public static final int torviria_vtablayout_icon_padding_start_end_landscape=	0x7f0a0996;
	public static final int torviria_vtablayout_inner_stroke_width=	0x7f0a0997;
	/**
	 * The spellings differ nearby: rom_16_0 in these two indicator fields and rom16_0 in the
	 * fields below. Java matches identifiers exactly, so a reference has to copy the spelling of
	 * the field it means.
	 */
	public static final int torviria_vtablayout_item_indicator_collapse_height_rom_16_0=	0x7f0a0998;
	public static final int torviria_vtablayout_item_indicator_expand_height_rom_16_0=	0x7f0a0999;
	public static final int torviria_vtablayout_item_indicator_height_rom13_0=	0x7f0a099a;
	public static final int torviria_vtablayout_item_indicator_height_rom14_0=	0x7f0a099b;
	public static final int torviria_vtablayout_item_indicator_height_rom16_0=	0x7f0a099c;
	public static final int torviria_vtablayout_item_indicator_height_vos5_0=	0x7f0a099d;
	public static final int torviria_vtablayout_item_indicator_height_vos7_0=	0x7f0a099e;
	public static final int torviria_vtablayout_item_indicator_max_width_rom16_0=	0x7f0a099f;
	public static final int torviria_vtablayout_item_indicator_max_width_vos7_0=	0x7f0a09a0;
	public static final int torviria_vtablayout_item_indicator_min_width_rom16_0=	0x7f0a09a1;
	public static final int torviria_vtablayout_item_indicator_min_width_vos7_0=	0x7f0a09a2;
	public static final int torviria_vtablayout_item_indicator_offset=	0x7f0a09a3;
	public static final int torviria_vtablayout_item_indicator_offset_rom16_0=	0x7f0a09a4;
	public static final int torviria_vtablayout_item_indicator_radius_rom16_0=	0x7f0a09a5;
	public static final int torviria_vtablayout_item_indicator_shadow_rom16_0=	0x7f0a09a6;
	/**
	 * The normal and select text sizes are ordered by name rather than grouped in pairs. From here
	 * to the select rom16_0 field, seven constants run from 0x7f0a09a7 to 0x7f0a09ad, with the
	 * segment indicator height falling between the two groups at 0x7f0a09aa.
	 */
	public static final int torviria_vtablayout_item_normal_text_size=	0x7f0a09a7;
	public static final int torviria_vtablayout_item_normal_text_size_rom15_0=	0x7f0a09a8;
	public static final int torviria_vtablayout_item_normal_text_size_rom16_0=	0x7f0a09a9;
	public static final int torviria_vtablayout_item_segment_indicator_height_rom13_0=	0x7f0a09aa;
	public static final int torviria_vtablayout_item_select_text_size=	0x7f0a09ab;
	public static final int torviria_vtablayout_item_select_text_size_rom15_0=	0x7f0a09ac;
	public static final int torviria_vtablayout_item_select_text_size_rom16_0=	0x7f0a09ad;
	public static final int torviria_vtablayout_item_subtitle_indicator_max_width_rom16_0=	0x7f0a09ae;
	public static final int torviria_vtablayout_item_subtitle_indicator_max_width_vos7_0=	0x7f0a09af;
	public static final int torviria_vtablayout_item_title_collapse_normal_text_size_rom16_0=	0x7f0a09b0;
	public static final int torviria_vtablayout_item_title_collapse_normal_text_size_vos7_0=	0x7f0a09b1;
	public static final int torviria_vtablayout_item_title_collapse_select_text_size_rom16_0=	0x7f0a09b2;
	public static final int torviria_vtablayout_item_title_collapse_select_text_size_vos7_0=	0x7f0a09b3;
	public static final int torviria_vtablayout_item_title_expend_normal_text_size_rom16_0=	0x7f0a09b4;
	public static final int torviria_vtablayout_item_title_expend_normal_text_size_vos7_0=	0x7f0a09b5;
	public static final int torviria_vtablayout_item_title_expend_select_text_size_rom16_0=	0x7f0a09b6;
	public static final int torviria_vtablayout_item_title_expend_select_text_size_vos7_0=	0x7f0a09b7;
	/**
	 * The min_size fields sit beside the plain size fields as their own constants, for example
	 * 0x7f0a09b8 here against 0x7f0a09bb for the rom16_0 normal size. Reading one id never yields
	 * the other.
	 */
	public static final int torviria_vtablayout_item_title_normal_text_min_size_rom16_0=	0x7f0a09b8;
	public static final int torviria_vtablayout_item_title_normal_text_size=	0x7f0a09b9;
	public static final int torviria_vtablayout_item_title_normal_text_size_rom14_0=	0x7f0a09ba;
	public static final int torviria_vtablayout_item_title_normal_text_size_rom16_0=	0x7f0a09bb;
	public static final int torviria_vtablayout_item_title_select_text_min_size_rom16_0=	0x7f0a09bc;
	public static final int torviria_vtablayout_item_title_select_text_size=	0x7f0a09bd;
	public static final int torviria_vtablayout_item_title_select_text_size_rom14_0=	0x7f0a09be;
	public static final int torviria_vtablayout_item_title_select_text_size_rom16_0=	0x7f0a09bf;
	public static final int torviria_vtablayout_main_height_rom16_0=	0x7f0a09c0;
	public static final int torviria_vtablayout_mask_view_height=	0x7f0a09c1;
	public static final int torviria_vtablayout_mask_view_width=	0x7f0a09c2;
	public static final int torviria_vtablayout_max_ambient_light_radius=	0x7f0a09c3;
	public static final int torviria_vtablayout_min_ambient_light_radius=	0x7f0a09c4;
	public static final int torviria_vtablayout_padding_end_two_icon=	0x7f0a09c5;
	public static final int torviria_vtablayout_padding_no_icon=	0x7f0a09c6;
	public static final int torviria_vtablayout_padding_one_icon=	0x7f0a09c7;
	/**
	 * The second icon has its own height and width ids, 0x7f0a09c8 and 0x7f0a09c9, kept apart from
	 * the first icon's 0x7f0a0991 and 0x7f0a0994.
	 */
	public static final int torviria_vtablayout_second_icon_height=	0x7f0a09c8;
	public static final int torviria_vtablayout_second_icon_width=	0x7f0a09c9;
	public static final int torviria_vtablayout_segment_item_min_width=	0x7f0a09ca;
	public static final int torviria_vtablayout_segment_item_normal_text_size=	0x7f0a09cb;
	public static final int torviria_vtablayout_segment_item_select_text_size=	0x7f0a09cc;
	public static final int torviria_vtablayout_segment_tab_padding=	0x7f0a09cd;
	public static final int torviria_vtablayout_sub_icon_width_rom16_0=	0x7f0a09ce;
	public static final int torviria_vtablayout_tab_scrollable_min_width=	0x7f0a09cf;
	public static final int torviria_vtablayout_title_bottom_padding_rom16_0=	0x7f0a09d0;
	public static final int torviria_vtablayout_title_bottom_padding_vos7_0=	0x7f0a09d1;
	public static final int torviria_vtablayout_title_tab_padding_start_end_rom16_0=	0x7f0a09d2;
	public static final int torviria_vtablayout_title_tab_padding_start_end_vos7_0=	0x7f0a09d3;
	public static final int torviria_vtablayout_toolbar_content_padding_end_rom16_0=	0x7f0a09d4;
	public static final int torviria_vtablayout_toolbar_content_padding_start_rom16_0=	0x7f0a09d5;
	public static final int torviria_vtablayout_toolbar_tab_padding_end_rom16_0=	0x7f0a09d6;
	public static final int torviria_vtablayout_toolbar_tab_padding_start_rom16_0=	0x7f0a09d7;
	/**
	 * This is the last vtablayout field, at 0x7f0a09d8. The next field in the class holds
	 * 0x7f0a0a01, not 0x7f0a09d9, so the one-step rule holds inside each run but not from one run
	 * to the next.
	 */
	public static final int torviria_vtablayout_vertical_offset_padding_end=	0x7f0a09d8;

	/**
	 * The vtoolbar run counts up by one from 0x7f0a0a01 to 0x7f0a0a6d, 109 fields in all. Every
	 * one of these values lies above every vsmartrefresh and vtablayout value, so comparing an id
	 * from this class against 0x7f0a0a01 is enough to tell which run it belongs to.
	 */
	public static final int torviria_vtoolbar_button_text_size_max_rom16_0=	0x7f0a0a01;
	public static final int torviria_vtoolbar_button_text_size_max_vos7=	0x7f0a0a02;
	public static final int torviria_vtoolbar_button_text_size_min_rom16_0=	0x7f0a0a03;
	public static final int torviria_vtoolbar_button_text_size_min_vos7=	0x7f0a0a04;
	public static final int torviria_vtoolbar_button_text_size_rom13_5=	0x7f0a0a05;
	public static final int torviria_vtoolbar_button_text_size_vos6=	0x7f0a0a06;
	public static final int torviria_vtoolbar_collapsed_logoview_heightheight_rom16_0=	0x7f0a0a07;
	public static final int torviria_vtoolbar_collapsed_logoview_heightheight_vos7_0=	0x7f0a0a08;
	public static final int torviria_vtoolbar_collapsed_logoview_icon_size_rom16_0=	0x7f0a0a09;
	public static final int torviria_vtoolbar_collapsed_logoview_icon_size_vos7_0=	0x7f0a0a0a;
	public static final int torviria_vtoolbar_collapsed_menuitem_icon_size_rom16_0=	0x7f0a0a0b;
	public static final int torviria_vtoolbar_collapsed_menuitem_icon_size_vos7_0=	0x7f0a0a0c;
	public static final int torviria_vtoolbar_collapsed_menuitem_text_size_max_rom16_0=	0x7f0a0a0d;
	public static final int torviria_vtoolbar_collapsed_menuitem_text_size_max_vos7_0=	0x7f0a0a0e;
	public static final int torviria_vtoolbar_collapsed_menuitem_text_size_min_rom16_0=	0x7f0a0a0f;
	public static final int torviria_vtoolbar_collapsed_menuitem_text_size_min_vos7_0=	0x7f0a0a10;
	public static final int torviria_vtoolbar_collapsed_menuitem_view_height_rom16_0=	0x7f0a0a11;
	public static final int torviria_vtoolbar_collapsed_menuitem_view_height_vos7_0=	0x7f0a0a12;
	public static final int torviria_vtoolbar_collapsed_menuitem_view_width_rom16_0=	0x7f0a0a13;
	public static final int torviria_vtoolbar_collapsed_menuitem_view_width_vos7_0=	0x7f0a0a14;
	public static final int torviria_vtoolbar_collapsed_subtitle_text_size_rom16_0=	0x7f0a0a15;
	public static final int torviria_vtoolbar_collapsed_subtitle_text_size_vos7_0=	0x7f0a0a16;
	public static final int torviria_vtoolbar_collapsed_symbol_font_size_rom16_0=	0x7f0a0a17;
	public static final int torviria_vtoolbar_collapsed_symbol_font_size_vos7_0=	0x7f0a0a18;
	public static final int torviria_vtoolbar_collapsed_title_text_size_rom16_0=	0x7f0a0a19;
	public static final int torviria_vtoolbar_collapsed_title_text_size_vos7_0=	0x7f0a0a1a;
	public static final int torviria_vtoolbar_content_inset_start_with_navigation_rom13_5=	0x7f0a0a1b;
	/**
	 * Each default-height variant has its own id, and no two suffixes share one: for example,
	 * _rom12 is 0x7f0a0a1e and _rom13_5 is 0x7f0a0a1f. The order of the ids follows the order of
	 * the names, not the versions or heights they refer to.
	 */
	public static final int torviria_vtoolbar_default_height_level_first_rom11_0=	0x7f0a0a1c;
	public static final int torviria_vtoolbar_default_height_level_second_rom11_0=	0x7f0a0a1d;
	public static final int torviria_vtoolbar_default_height_rom12=	0x7f0a0a1e;
	public static final int torviria_vtoolbar_default_height_rom13_5=	0x7f0a0a1f;
	public static final int torviria_vtoolbar_default_height_rom16_0=	0x7f0a0a20;
	public static final int torviria_vtoolbar_default_height_rom4_5=	0x7f0a0a21;
	public static final int torviria_vtoolbar_default_height_rom9=	0x7f0a0a22;
	/**
	 * A figure inside a name, such as 44dp, is part of the identifier and not the field's value.
	 * This field holds 0x7f0a0a23, and code that needs the dimension has to use that id rather
	 * than the figure in the name.
	 */
	public static final int torviria_vtoolbar_default_height_type_44dp_rom16_0=	0x7f0a0a23;
	public static final int torviria_vtoolbar_default_height_type_45dp_rom16_0=	0x7f0a0a24;
	public static final int torviria_vtoolbar_default_height_type_49dp_rom16_0=	0x7f0a0a25;
	public static final int torviria_vtoolbar_default_height_type_56dp_rom14_0=	0x7f0a0a26;
	public static final int torviria_vtoolbar_default_height_type_60dp_rom14_0=	0x7f0a0a27;
	public static final int torviria_vtoolbar_default_height_vos5_0=	0x7f0a0a28;
	public static final int torviria_vtoolbar_default_height_vos7_0=	0x7f0a0a29;
	public static final int torviria_vtoolbar_edit_center_margin_topbottom_rom13_5=	0x7f0a0a2a;
	public static final int torviria_vtoolbar_edit_end_padding_rom13_5=	0x7f0a0a2b;
	public static final int torviria_vtoolbar_edit_padding_startend_vos5_0=	0x7f0a0a2c;
	public static final int torviria_vtoolbar_edit_start_padding_rom13_5=	0x7f0a0a2d;
	public static final int torviria_vtoolbar_edit_start_padding_vos5_0=	0x7f0a0a2e;
	public static final int torviria_vtoolbar_editbtn_delta_veroffset_rom13_5=	0x7f0a0a2f;
	/**
	 * Fields whose names join two words, such as widthheight, are a single constant, 0x7f0a0a30.
	 * Width and height come from the same id here, unlike the icon fields in the vtablayout run.
	 */
	public static final int torviria_vtoolbar_editmode_btn_icon_widthheight_rom14_0=	0x7f0a0a30;
	public static final int torviria_vtoolbar_editmode_button_min_height_rom16_0=	0x7f0a0a31;
	public static final int torviria_vtoolbar_editmode_button_min_height_vos7_0=	0x7f0a0a32;
	public static final int torviria_vtoolbar_editmode_padding_startend_vos6_0=	0x7f0a0a33;
	public static final int torviria_vtoolbar_editmode_title_minwidth_rom13_5=	0x7f0a0a34;
	public static final int torviria_vtoolbar_editmode_title_text_size_max_rom16_0=	0x7f0a0a35;
	public static final int torviria_vtoolbar_editmode_title_text_size_min_rom16_0=	0x7f0a0a36;
	public static final int torviria_vtoolbar_editmode_title_text_size_rom13_5=	0x7f0a0a37;
	public static final int torviria_vtoolbar_editmode_title_text_size_rom15_0=	0x7f0a0a38;
	public static final int torviria_vtoolbar_expanded_logoview_icon_size_rom16_0=	0x7f0a0a39;
	public static final int torviria_vtoolbar_expanded_logoview_icon_size_vos7_0=	0x7f0a0a3a;
	public static final int torviria_vtoolbar_expanded_logoview_widthheight_rom16_0=	0x7f0a0a3b;
	public static final int torviria_vtoolbar_expanded_logoview_widthheight_vos7_0=	0x7f0a0a3c;
	public static final int torviria_vtoolbar_expanded_menuitem_icon_size_rom16_0=	0x7f0a0a3d;
	public static final int torviria_vtoolbar_expanded_menuitem_icon_size_vos7_0=	0x7f0a0a3e;
	public static final int torviria_vtoolbar_expanded_menuitem_text_size_max_rom16_0=	0x7f0a0a3f;
	public static final int torviria_vtoolbar_expanded_menuitem_text_size_max_vos7_0=	0x7f0a0a40;
	public static final int torviria_vtoolbar_expanded_menuitem_text_size_min_rom16_0=	0x7f0a0a41;
	public static final int torviria_vtoolbar_expanded_menuitem_text_size_min_vos7_0=	0x7f0a0a42;
	public static final int torviria_vtoolbar_expanded_menuitem_view_height_rom16_0=	0x7f0a0a43;
	public static final int torviria_vtoolbar_expanded_menuitem_view_height_vos7_0=	0x7f0a0a44;
	public static final int torviria_vtoolbar_expanded_menuitem_view_width_rom16_0=	0x7f0a0a45;
	public static final int torviria_vtoolbar_expanded_menuitem_view_width_vos7_0=	0x7f0a0a46;
	public static final int torviria_vtoolbar_expanded_subtitle_text_size_rom16_0=	0x7f0a0a47;
	public static final int torviria_vtoolbar_expanded_subtitle_text_size_vos7_0=	0x7f0a0a48;
	public static final int torviria_vtoolbar_expanded_symbol_font_size_rom16_0=	0x7f0a0a49;
	public static final int torviria_vtoolbar_expanded_symbol_font_size_vos7_0=	0x7f0a0a4a;
	/**
	 * The max, middle and min title sizes each come in two suffix forms, six ids from 0x7f0a0a4b
	 * to 0x7f0a0a50. They are ordered by name, so the max, middle, min sequence follows the
	 * spelling of those words and not the size of the values.
	 */
	public static final int torviria_vtoolbar_expanded_title_text_size_max_rom16_10=	0x7f0a0a4b;
	public static final int torviria_vtoolbar_expanded_title_text_size_max_vos7_0=	0x7f0a0a4c;
	public static final int torviria_vtoolbar_expanded_title_text_size_middle_rom16_10=	0x7f0a0a4d;
	public static final int torviria_vtoolbar_expanded_title_text_size_middle_vos7_0=	0x7f0a0a4e;
	public static final int torviria_vtoolbar_expanded_title_text_size_min_rom16_10=	0x7f0a0a4f;
	public static final int torviria_vtoolbar_expanded_title_text_size_min_vos7_0=	0x7f0a0a50;
	/**
	 * The first-title fields run from 0x7f0a0a51 to 0x7f0a0a57. The offset pair comes before the
	 * text sizes only because "and" sorts before "text".
	 */
	public static final int torviria_vtoolbar_first_title_and_subtitle_offset_rom13_5=	0x7f0a0a51;
	public static final int torviria_vtoolbar_first_title_and_subtitle_offset_rom14_0=	0x7f0a0a52;
	public static final int torviria_vtoolbar_first_title_text_size_rom13_5=	0x7f0a0a53;
	public static final int torviria_vtoolbar_first_title_text_size_rom14_0=	0x7f0a0a54;
	public static final int torviria_vtoolbar_first_title_text_size_rom15_0=	0x7f0a0a55;
	public static final int torviria_vtoolbar_first_title_text_size_vos5_0=	0x7f0a0a56;
	public static final int torviria_vtoolbar_first_title_text_size_vos7_0=	0x7f0a0a57;
	public static final int torviria_vtoolbar_horizontal_divider_height_rom13_5=	0x7f0a0a58;
	public static final int torviria_vtoolbar_horizontal_divider_height_rom15_0=	0x7f0a0a59;
	public static final int torviria_vtoolbar_horizontal_divider_height_vos5_0=	0x7f0a0a5a;
	public static final int torviria_vtoolbar_horizontal_divider_height_vos7_0=	0x7f0a0a5b;
	public static final int torviria_vtoolbar_horizontal_line_height_rom13_5=	0x7f0a0a5c;
	public static final int torviria_vtoolbar_icon_search_size_rom13_5=	0x7f0a0a5d;
	/**
	 * The margin-end fields sort before the margin-start fields, so the end margins take the lower
	 * ids 0x7f0a0a5e to 0x7f0a0a61 and the start margins follow at 0x7f0a0a62 and 0x7f0a0a63.
	 */
	public static final int torviria_vtoolbar_internaltoolbar_marginend_base_landstyle_rom13_5=	0x7f0a0a5e;
	public static final int torviria_vtoolbar_internaltoolbar_marginend_base_landstyle_vos5_0=	0x7f0a0a5f;
	public static final int torviria_vtoolbar_internaltoolbar_marginend_base_rom13_5=	0x7f0a0a60;
	public static final int torviria_vtoolbar_internaltoolbar_marginend_base_vos5_0=	0x7f0a0a61;
	public static final int torviria_vtoolbar_internaltoolbar_marginstart_base_rom13_5=	0x7f0a0a62;
	public static final int torviria_vtoolbar_internaltoolbar_marginstart_base_vos5_0=	0x7f0a0a63;
	public static final int torviria_vtoolbar_landstyle_margin_between_title_and_subtitle_rom13_5=	0x7f0a0a64;
	public static final int torviria_vtoolbar_landstyle_menu_item_margin_parent_rom13_5=	0x7f0a0a65;
	public static final int torviria_vtoolbar_landstyle_menu_item_margin_rom13_5=	0x7f0a0a66;
	public static final int torviria_vtoolbar_landstyle_menu_item_margin_vos5_0=	0x7f0a0a67;
	/**
	 * These names keep a capital S in textSize. Java identifiers are case-sensitive, so a
	 * reference spelled textsize would not compile against these fields.
	 */
	public static final int torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5=	0x7f0a0a68;
	public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom13_5=	0x7f0a0a69;
	public static final int torviria_vtoolbar_landstyle_second_title_textSize_rom14_0=	0x7f0a0a6a;
	public static final int torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0=	0x7f0a0a6b;
	public static final int torviria_vtoolbar_landstyle_vtoolbar_height_rom13_5=	0x7f0a0a6c;
	/**
	 * This is the highest value in the class, 0x7f0a0a6d. All members are static, so code reads
	 * them through the class name, for example
	 * R$dimen.torviria_vtoolbar_landstyle_vtoolbar_height_vos5_0, without creating an instance.
	 * Because the class is final, no subclass can add to or hide these fields.
	 */
	public static final int torviria_vtoolbar_landstyle_vtoolbar_height_vos5_0=	0x7f0a0a6d;
}
