/*
 * Maps names of dimension resources to the int ids that Android resource lookups take, as public
 * static final constants in a final class that cannot be instantiated. A caller passes one of
 * these ids to a lookup such as Resources.getDimensionPixelSize, and the lookup returns the real
 * size from the resource tables. The ints are ids, never sizes in pixels or dp. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it; after any value
 * changes, those readers must be recompiled or they keep the old number.
 */
package com.vivo.assistant.account;

// Resource id constants for dimension values.
public final class R$dimen {
	/**
	 * The stem torviria_vtoolbar begins a run of 113 constants on consecutive ids, from 0x7f0a0a6e
	 * here to 0x7f0a0ade at the end of the run. Every value in the class shares the 0x7f0a high
	 * half: under the Android resource id layout, the top byte names the package and the next byte
	 * the type, and the low 16 bits index the entry. Ids rise strictly from each line to the next,
	 * so no two constants share a value.
	 */
	public static final int torviria_vtoolbar_log_marginend_rom13_5               =   0x7f0a0a6e;
	public static final int torviria_vtoolbar_logo_widthheight_rom13_5            =   0x7f0a0a6f;
	/**
	 * Long names push the value past the aligned column. The gap between name and value is only
	 * spacing, and the constants on these lines work like the aligned ones.
	 */
	public static final int torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5=0x7f0a0a70;
	public static final int torviria_vtoolbar_margin_between_navigation_and_title_rom13_5=0x7f0a0a71;
	/**
	 * The vos5_0, vos6_0 and vos7_0 variants, like the rom variants around them, are each a
	 * separate id with its own value in the resource tables. Nothing in this class maps one
	 * variant to another or picks one, so any code that needs a variant must name the exact
	 * constant it wants.
	 */
	public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos5_0 =   0x7f0a0a72;
	public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos6_0 =   0x7f0a0a73;
	public static final int torviria_vtoolbar_margin_between_navigation_and_title_vos7_0 =   0x7f0a0a74;
	/**
	 * Each pair of constants that differ only in suffix has ids one apart, here 0x7f0a0a75 and
	 * 0x7f0a0a76. That nearness comes from the order in which ids were handed out. It does not
	 * mean the sizes are related, so code must not reach one variant by adding to another's id.
	 */
	public static final int torviria_vtoolbar_menu_item_height_rom13_5            =   0x7f0a0a75;
	public static final int torviria_vtoolbar_menu_item_height_rom16_0            =   0x7f0a0a76;
	public static final int torviria_vtoolbar_menu_item_height_vos5_0             =   0x7f0a0a77;
	public static final int torviria_vtoolbar_menu_item_height_vos7_0             =   0x7f0a0a78;
	/**
	 * The landstyle constants sit beside the plain ones with the same stem and are distinct ids.
	 * Using the plain id where a landstyle id is expected still resolves, but to a different size
	 * entry.
	 */
	public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5 =   0x7f0a0a79;
	public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_rom16_0=   0x7f0a0a7a;
	public static final int torviria_vtoolbar_menu_item_iconsize_landstyle_vos7_0 =   0x7f0a0a7b;
	public static final int torviria_vtoolbar_menu_item_iconsize_needbg_rom16_0   =   0x7f0a0a7c;
	public static final int torviria_vtoolbar_menu_item_iconsize_needbg_vos7_0    =   0x7f0a0a7d;
	public static final int torviria_vtoolbar_menu_item_iconsize_rom13_5          =   0x7f0a0a7e;
	public static final int torviria_vtoolbar_menu_item_iconsize_rom16_0          =   0x7f0a0a7f;
	public static final int torviria_vtoolbar_menu_item_iconsize_vos7_0           =   0x7f0a0a80;
	public static final int torviria_vtoolbar_menu_item_margin_parent_rom13_5     =   0x7f0a0a81;
	public static final int torviria_vtoolbar_menu_item_margin_rom13_5            =   0x7f0a0a82;
	public static final int torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5=0x7f0a0a83;
	public static final int torviria_vtoolbar_menu_item_text_padding_start_end_vos5_0=0x7f0a0a84;
	public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5=0x7f0a0a85;
	public static final int torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0=0x7f0a0a86;
	public static final int torviria_vtoolbar_menu_item_width_rom13_5             =   0x7f0a0a87;
	/**
	 * This name ends in rom16 with no _0, unlike the rom16_0 names around it. Java matches field
	 * names exactly, so a reference written with rom16_0 will not compile against this field.
	 */
	public static final int torviria_vtoolbar_menu_item_width_rom16               =   0x7f0a0a88;
	public static final int torviria_vtoolbar_menu_item_width_vos5_0              =   0x7f0a0a89;
	public static final int torviria_vtoolbar_menu_item_width_vos7_0              =   0x7f0a0a8a;
	public static final int torviria_vtoolbar_menu_text_linespacingextra_rom13_5  =   0x7f0a0a8b;
	public static final int torviria_vtoolbar_menu_text_linespacingextra_vos5_0   =   0x7f0a0a8c;
	public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0=   0x7f0a0a8d;
	/**
	 * The suffix here is romvos7_0 as written. The rom16_0 sibling on the line above has the id
	 * one lower, 0x7f0a0a8d against 0x7f0a0a8e.
	 */
	public static final int torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0=   0x7f0a0a8e;
	public static final int torviria_vtoolbar_menu_uimode_bg_padding_bottom_vos5_0=   0x7f0a0a8f;
	public static final int torviria_vtoolbar_menu_uimode_bg_padding_startend_vos5_0=   0x7f0a0a90;
	public static final int torviria_vtoolbar_menu_uimode_bg_padding_top_vos5_0   =   0x7f0a0a91;
	/**
	 * The uimode group mixes rom14_0 and vos7_0 suffixes with the bg, icon_bg and txt_bg stems.
	 * Each of these eighteen lines, up to 0x7f0a0a9e, is its own id.
	 */
	public static final int torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0  =   0x7f0a0a92;
	public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_rom14_0=   0x7f0a0a93;
	public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_vos7_0=   0x7f0a0a94;
	public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_rom14_0=   0x7f0a0a95;
	public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_vos7_0=   0x7f0a0a96;
	public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_rom14_0=   0x7f0a0a97;
	public static final int torviria_vtoolbar_menu_uimode_icon_bg_padding_top_vos7_0=   0x7f0a0a98;
	public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_rom14_0=   0x7f0a0a99;
	public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_vos7_0=   0x7f0a0a9a;
	public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_rom14_0=   0x7f0a0a9b;
	public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_vos7_0=   0x7f0a0a9c;
	public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_rom14_0=   0x7f0a0a9d;
	public static final int torviria_vtoolbar_menu_uimode_txt_bg_padding_top_vos7_0=   0x7f0a0a9e;
	public static final int torviria_vtoolbar_menu_view_vertical_offset_rom13_5   =   0x7f0a0a9f;
	/**
	 * From here the run runs on with no gap: 0x7f0a0aa0 follows 0x7f0a0a9f on the line above,
	 * which shows that the ids are packed densely within the torviria_vtoolbar stem.
	 */
	public static final int torviria_vtoolbar_navigation_menuview_button_maxheight_rom13_5=   0x7f0a0aa0;
	public static final int torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5=   0x7f0a0aa1;
	public static final int torviria_vtoolbar_navigationview_minheight_landstyle_vos5_0=   0x7f0a0aa2;
	public static final int torviria_vtoolbar_navigationview_minheight_rom13_5    =   0x7f0a0aa3;
	public static final int torviria_vtoolbar_navigationview_minheight_vos5_0     =   0x7f0a0aa4;
	public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5=   0x7f0a0aa5;
	public static final int torviria_vtoolbar_navigationview_minwidth_landstyle_vos5_0=   0x7f0a0aa6;
	public static final int torviria_vtoolbar_navigationview_minwidth_rom13_5     =   0x7f0a0aa7;
	public static final int torviria_vtoolbar_navigationview_minwidth_vos5_0      =   0x7f0a0aa8;
	public static final int torviria_vtoolbar_offset_title_and_subtitle_editmode_vos6_0=   0x7f0a0aa9;
	public static final int torviria_vtoolbar_offset_title_and_subtitle_editmode_vos7_0=   0x7f0a0aaa;
	public static final int torviria_vtoolbar_offset_title_and_subtitle_rom13_5   =   0x7f0a0aab;
	public static final int torviria_vtoolbar_offset_title_and_subtitle_vos7_0    =   0x7f0a0aac;
	public static final int torviria_vtoolbar_offset_title_no_subtitle_rom13_5    =   0x7f0a0aad;
	public static final int torviria_vtoolbar_padding_end_rom13_5                 =   0x7f0a0aae;
	public static final int torviria_vtoolbar_padding_end_vos5_0                  =   0x7f0a0aaf;
	public static final int torviria_vtoolbar_padding_end_vos6_0                  =   0x7f0a0ab0;
	public static final int torviria_vtoolbar_padding_start_rom13_5               =   0x7f0a0ab1;
	public static final int torviria_vtoolbar_padding_start_vos5_0                =   0x7f0a0ab2;
	public static final int torviria_vtoolbar_padding_start_vos6_0                =   0x7f0a0ab3;
	/**
	 * The padtablet constants share the torviria_vtoolbar prefix, and their ids go on in the same
	 * sequence. For example, 0x7f0a0ab4 here is one above 0x7f0a0ab3 on the line before.
	 */
	public static final int torviria_vtoolbar_padtablet_default_height_rom14_0   =   0x7f0a0ab4;
	public static final int torviria_vtoolbar_padtablet_editbtn_delta_veroffset_rom13_5=   0x7f0a0ab5;
	public static final int torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom14_0=   0x7f0a0ab6;
	public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom13_5=   0x7f0a0ab7;
	public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom14_0=   0x7f0a0ab8;
	public static final int torviria_vtoolbar_padtablet_first_title_text_size_rom15_0=   0x7f0a0ab9;
	public static final int torviria_vtoolbar_padtablet_horizontal_divider_height_rom13_5=   0x7f0a0aba;
	public static final int torviria_vtoolbar_padtablet_horizontal_divider_height_rom15_0=   0x7f0a0abb;
	public static final int torviria_vtoolbar_padtablet_logo_widthheight_rom13_5  =   0x7f0a0abc;
	public static final int torviria_vtoolbar_padtablet_menu_item_margin_parent_rom13_5=   0x7f0a0abd;
	public static final int torviria_vtoolbar_padtablet_menu_item_margin_rom13_5  =   0x7f0a0abe;
	public static final int torviria_vtoolbar_padtablet_second_title_text_size_rom13_5=   0x7f0a0abf;
	public static final int torviria_vtoolbar_padtablet_second_title_text_size_rom14_0=   0x7f0a0ac0;
	public static final int torviria_vtoolbar_padtablet_second_title_text_size_with_subtitle_rom14_0=   0x7f0a0ac1;
	public static final int torviria_vtoolbar_second_title_and_subtitle_offset_rom13_5=   0x7f0a0ac2;
	public static final int torviria_vtoolbar_second_title_and_subtitle_offset_rom16_0=   0x7f0a0ac3;
	public static final int torviria_vtoolbar_second_title_and_subtitle_offset_vos5_0=   0x7f0a0ac4;
	/**
	 * The _max and _min pairs, such as this one and the line two below, are only ids. Nothing in
	 * this class checks that the size behind the max id is at least the size behind the min id;
	 * any such check needs the resolved values.
	 */
	public static final int torviria_vtoolbar_second_title_text_size_max_rom16_0 =   0x7f0a0ac5;
	public static final int torviria_vtoolbar_second_title_text_size_max_vos7_0   =   0x7f0a0ac6;
	public static final int torviria_vtoolbar_second_title_text_size_min_rom16_0 =   0x7f0a0ac7;
	public static final int torviria_vtoolbar_second_title_text_size_min_vos7_0   =   0x7f0a0ac8;
	public static final int torviria_vtoolbar_second_title_text_size_rom13_5      =   0x7f0a0ac9;
	public static final int torviria_vtoolbar_second_title_text_size_rom14_0      =   0x7f0a0aca;
	public static final int torviria_vtoolbar_second_title_text_size_vos5_0       =   0x7f0a0acb;
	public static final int torviria_vtoolbar_second_title_text_size_with_subtitle_rom14_0=   0x7f0a0acc;
	public static final int torviria_vtoolbar_subtitle_text_size_max_rom13_5      =   0x7f0a0acd;
	public static final int torviria_vtoolbar_subtitle_text_size_max_vos5_0       =   0x7f0a0ace;
	public static final int torviria_vtoolbar_subtitle_text_size_min_rom13_5      =   0x7f0a0acf;
	public static final int torviria_vtoolbar_subtitle_text_size_min_vos5_0       =   0x7f0a0ad0;
	/**
	 * The stem titieview is written with that spelling, and it differs from the titleview stem a
	 * few lines below. Both are valid and separate fields, so a reference must use the exact
	 * spelling of the one it means.
	 */
	public static final int torviria_vtoolbar_titieview_delta_veroffset_rom13_5   =   0x7f0a0ad1;
	/**
	 * The vos5 and vos6 names here have no _0, unlike the vos5_0 and vos6_0 names elsewhere in the
	 * run. Each field name must be copied exactly as written.
	 */
	public static final int torviria_vtoolbar_titieview_delta_veroffset_vos5      =   0x7f0a0ad2;
	public static final int torviria_vtoolbar_titieview_delta_veroffset_vos6      =   0x7f0a0ad3;
	public static final int torviria_vtoolbar_titieview_first_delta_veroffset_rom13_5=   0x7f0a0ad4;
	public static final int torviria_vtoolbar_title_view_vertical_offset_rom13_5  =   0x7f0a0ad5;
	public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_landstyle_rom13_5=   0x7f0a0ad6;
	public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_rom13_5=   0x7f0a0ad7;
	public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_vos5_0=   0x7f0a0ad8;
	public static final int torviria_vtoolbar_titleview_nonavigation_inset_start_vos6_0=   0x7f0a0ad9;
	public static final int torviria_vtoolbar_touch_area_min_height_rom13_5       =   0x7f0a0ada;
	public static final int torviria_vtoolbar_touch_area_min_width_rom13_5        =   0x7f0a0adb;
	public static final int torviria_vtoolbar_vertical_line_width_rom13_5         =   0x7f0a0adc;
	public static final int torviria_vtoolbar_vertical_translation_x_rom13_5      =   0x7f0a0add;
	/**
	 * This is the last id of the consecutive torviria_vtoolbar run: 0x7f0a0a6e plus 112 gives
	 * 0x7f0a0ade, which covers 113 constants.
	 */
	public static final int torviria_vtoolbar_xflip_fold_default_height_rom13_5   =   0x7f0a0ade;
	/**
	 * The id jumps from 0x7f0a0ade to 0x7f0a0ae1, so 0x7f0a0adf and 0x7f0a0ae0 are not declared in
	 * this class. Code must not assume ids are contiguous across groups or step from one id to the
	 * next by arithmetic.
	 */
	public static final int parking_assistant_schematic_diagram_example_img_margin_bottom=   0x7f0a0ae1;
	public static final int parking_assistant_schematic_diagram_example_img_margin_top=   0x7f0a0ae2;
	public static final int parking_assistant_schematic_diagram_example_text_margin_top=   0x7f0a0ae3;
	public static final int parking_assistant_schematic_diagram_margin_start_and_end=   0x7f0a0ae4;
	/**
	 * The next id skips from 0x7f0a0ae4 to 0x7f0a0af0, leaving eleven values, 0x7f0a0ae5 to
	 * 0x7f0a0aef, that are not declared here.
	 */
	public static final int payment_method_container_margin_top                  =   0x7f0a0af0;
	public static final int payment_method_layout_margin_start_and_end           =   0x7f0a0af1;
	public static final int pipupbar_widget_margin_start_end                     =   0x7f0a0af2;
	public static final int pipupbar_widget_radius                               =   0x7f0a0af3;
	public static final int pipupbar_widget_rect_gap                             =   0x7f0a0af4;
	public static final int pipupbar_widget_rect_height                          =   0x7f0a0af5;
	/**
	 * The value 0x7f0a0af6 is skipped between the pipupbar and preference constants. One line
	 * below, 0x7f0a0af9 is also skipped, between preference_icon_minWidth and the seekbar padding.
	 */
	public static final int preference_dropdown_padding_start                    =   0x7f0a0af7;
	public static final int preference_icon_minWidth                             =   0x7f0a0af8;
	public static final int preference_seekbar_padding_horizontal                =   0x7f0a0afa;
	public static final int preference_seekbar_padding_vertical                  =   0x7f0a0afb;
	public static final int preference_seekbar_value_minWidth                    =   0x7f0a0afc;
	public static final int preferences_detail_width                             =   0x7f0a0afd;
	public static final int preferences_header_width                             =   0x7f0a0afe;
	/**
	 * The name race_card_list_max_heigh is spelled this way in the field. A reference must match
	 * it exactly. Its id, 0x7f0a0b00, follows a skip over 0x7f0a0aff.
	 */
	public static final int race_card_list_max_heigh                             =   0x7f0a0b00;
	public static final int race_tab_gap                                         =   0x7f0a0b01;
	public static final int race_viewpager_width                                 =   0x7f0a0b02;
	/**
	 * The ids jump from 0x7f0a0b02 to 0x7f0a0b06. On the next line they jump again, to 0x7f0a0b0d,
	 * so only one constant lies between those two gaps.
	 */
	public static final int refresh_header_height_classic                        =   0x7f0a0b06;
	public static final int repeat_custom_item_max_width                         =   0x7f0a0b0d;
	public static final int repeat_custom_no_zh_text_size                        =   0x7f0a0b0e;
	public static final int repeat_custom_zh_text_size                           =   0x7f0a0b0f;
	public static final int repeat_gridview_start_end_margin                     =   0x7f0a0b10;
	/**
	 * Both repeat_preference_circle_diameter ids follow a gap after 0x7f0a0b10. The rom15 variant
	 * is the next id, 0x7f0a0b14, and is separate from the plain one.
	 */
	public static final int repeat_preference_circle_diameter                    =   0x7f0a0b13;
	public static final int repeat_preference_circle_diameter_rom15              =   0x7f0a0b14;
	/**
	 * The scan constants run on with no gap, from 0x7f0a0b15 to 0x7f0a0b19, directly after the
	 * rom15 id on the line above.
	 */
	public static final int scan_height                                          =   0x7f0a0b15;
	public static final int scan_hint_size                                       =   0x7f0a0b16;
	public static final int scan_left_padding                                    =   0x7f0a0b17;
	public static final int scan_top_padding                                     =   0x7f0a0b18;
	public static final int scan_width                                           =   0x7f0a0b19;
	public static final int scene_last_height                                    =   0x7f0a0b1a;
	public static final int scene_normal_height                                  =   0x7f0a0b1b;
	public static final int schedule_card_content_text_size                      =   0x7f0a0b1c;
	public static final int schedule_card_title_icon_height                      =   0x7f0a0b1d;
	public static final int schedule_card_title_icon_width                       =   0x7f0a0b1e;
	public static final int schedule_card_type_margin_start                      =   0x7f0a0b1f;
	public static final int schedule_card_type_text_size                         =   0x7f0a0b20;
	public static final int scroll_indicator_size                                =   0x7f0a0b21;
	public static final int scroll_item_space                                    =   0x7f0a0b22;
	public static final int scroll_item_string_size                              =   0x7f0a0b23;
	public static final int scroll_item_text_size                                =   0x7f0a0b24;
	public static final int scroll_item_text_space                               =   0x7f0a0b25;
	public static final int scroll_margins                                       =   0x7f0a0b26;
	public static final int scroll_number_picker_item_picker_gap                 =   0x7f0a0b29;
	public static final int scroll_number_picker_scroll_item_height              =   0x7f0a0b2a;
	public static final int scroll_unit_text_gap                                 =   0x7f0a0b2b;
	public static final int scroll_unit_text_size                                =   0x7f0a0b2c;
	/**
	 * The ids jump from 0x7f0a0b2c to 0x7f0a0b38, so eleven values between them are not declared
	 * in this class.
	 */
	public static final int small_card_content_height                            =   0x7f0a0b38;
	public static final int small_card_height                                    =   0x7f0a0b39;
	public static final int small_card_items_margin                              =   0x7f0a0b3a;
	public static final int small_card_state_view_margin_top                     =   0x7f0a0b3b;
	/**
	 * The value 0x7f0a0b3c is skipped before the sport group. From 0x7f0a0b3d the ids run on
	 * without a gap through 0x7f0a0b46 on the status_bar lines.
	 */
	public static final int sport_btn_radius                                     =   0x7f0a0b3d;
	public static final int sport_circle_width                                   =   0x7f0a0b3e;
	public static final int sport_detail_trace_map_size                          =   0x7f0a0b3f;
	public static final int sport_detail_trace_size                              =   0x7f0a0b40;
	public static final int sport_little_circle_width                            =   0x7f0a0b41;
	public static final int sport_main_sportcard_operator_top                    =   0x7f0a0b42;
	public static final int sport_main_sportcard_top                             =   0x7f0a0b43;
	public static final int status_bar_hole                                      =   0x7f0a0b44;
	public static final int status_bar_with_groove                               =   0x7f0a0b45;
	public static final int status_bar_without_groove                            =   0x7f0a0b46;
	/**
	 * A gap from 0x7f0a0b46 to 0x7f0a0b4e comes before this constant. It carries the rom16_0
	 * suffix, like the torviria_vtoolbar variants, but is not part of that run.
	 */
	public static final int tab_main_title_padding_bottom_rom16_0                =   0x7f0a0b4e;
	/**
	 * The test_ constants take 13 consecutive ids, from 0x7f0a0b4f to 0x7f0a0b5b. They are
	 * ordinary public fields like the rest, and any class that can see this one can read them.
	 */
	public static final int test_dimen                                           =   0x7f0a0b4f;
	public static final int test_mtrl_calendar_day_cornerSize                    =   0x7f0a0b50;
	public static final int test_navigation_bar_active_item_max_width            =   0x7f0a0b51;
	public static final int test_navigation_bar_active_item_min_width            =   0x7f0a0b52;
	public static final int test_navigation_bar_active_text_size                 =   0x7f0a0b53;
	public static final int test_navigation_bar_elevation                        =   0x7f0a0b54;
	public static final int test_navigation_bar_height                           =   0x7f0a0b55;
	public static final int test_navigation_bar_icon_size                        =   0x7f0a0b56;
	public static final int test_navigation_bar_item_max_width                   =   0x7f0a0b57;
	public static final int test_navigation_bar_item_min_width                   =   0x7f0a0b58;
	public static final int test_navigation_bar_label_padding                    =   0x7f0a0b59;
	public static final int test_navigation_bar_shadow_height                    =   0x7f0a0b5a;
	public static final int test_navigation_bar_text_size                        =   0x7f0a0b5b;
	/**
	 * The ids skip 0x7f0a0b5c and 0x7f0a0b5d before this constant. Just below, 0x7f0a0b60 is
	 * skipped between the two timetable-related lines.
	 */
	public static final int three_dock_buttons_width                             =   0x7f0a0b5e;
	/**
	 * The stem is timatable here and timetable two lines below. These are separate field names,
	 * and each must be written exactly as declared.
	 */
	public static final int timatable_max_height                                 =   0x7f0a0b5f;
	public static final int time_schedule_title_text_size                        =   0x7f0a0b61;
	public static final int timetable_item_text_size                             =   0x7f0a0b62;
	/**
	 * The largest gap so far: the ids go from 0x7f0a0b62 to 0x7f0a0b8a, so thirty-nine values
	 * between them are not declared in this class.
	 */
	public static final int title_right_btn_endpadding                           =   0x7f0a0b8a;
	public static final int title_right_btn_textsize                             =   0x7f0a0b8b;
	public static final int tool_bar_height                                      =   0x7f0a0b8d;
	public static final int tooltip_corner_radius                                =   0x7f0a0b8e;
	public static final int tooltip_horizontal_padding                           =   0x7f0a0b8f;
	public static final int tooltip_margin                                       =   0x7f0a0b90;
	public static final int tooltip_precise_anchor_extra_offset                  =   0x7f0a0b91;
	public static final int tooltip_precise_anchor_threshold                     =   0x7f0a0b92;
	public static final int tooltip_vertical_padding                             =   0x7f0a0b93;
	public static final int tooltip_y_offset_non_touch                           =   0x7f0a0b94;
	public static final int tooltip_y_offset_touch                               =   0x7f0a0b95;
	/**
	 * The value 0x7f0a0b96 is skipped here. These two touch_area ids are distinct from the
	 * torviria_vtoolbar_touch_area ids earlier, even though the names end the same way.
	 */
	public static final int touch_area_min_height                                =   0x7f0a0b97;
	public static final int touch_area_min_width                                 =   0x7f0a0b98;
	public static final int train_card_title_icon_size                           =   0x7f0a0b99;
	/**
	 * The value 0x7f0a0b9a is skipped before the version5 constants. From here the ids run on
	 * without a gap through 0x7f0a0ba5 on the version6 lines.
	 */
	public static final int version5_card_content_title_text_size                =   0x7f0a0b9b;
	public static final int version5_main_margin                                 =   0x7f0a0b9c;
	public static final int version5_meeting_expand_padding                      =   0x7f0a0b9d;
	public static final int version5_meeting_icon_padding                        =   0x7f0a0b9e;
	public static final int version5_small_card_content_text_size                =   0x7f0a0b9f;
	public static final int version5_small_card_padding                          =   0x7f0a0ba0;
	public static final int version5_small_card_time_text_size                   =   0x7f0a0ba1;
	/**
	 * The obriVik part of these two names has mixed case. Java field names are case-sensitive, so
	 * a reference must match it letter for letter.
	 */
	public static final int version5_obriVik_small_card_remark_text_size          =   0x7f0a0ba2;
	public static final int version5_obriVik_small_card_time_text_size            =   0x7f0a0ba3;
	public static final int version6_layout_card_padding                         =   0x7f0a0ba4;
	public static final int version6_layout_padding                              =   0x7f0a0ba5;
	/**
	 * The ids jump from 0x7f0a0ba5 to 0x7f0a0bbe. Ids keep rising while the names leave
	 * alphabetical order here, since minelin comes after version6, so find a constant by its name,
	 * not by its position in the class.
	 */
	public static final int minelin_edit_pointer_height                           =   0x7f0a0bbe;
	public static final int minelin_edit_pointer_width                            =   0x7f0a0bbf;
	/**
	 * The value 0x7f0a0bc0 is skipped between the edit pointer width and the picker text size.
	 * After that, the ids are consecutive through 0x7f0a0bd6.
	 */
	public static final int minelin_picker_text_size                              =   0x7f0a0bc1;
	public static final int minelin_pointer_radius                                =   0x7f0a0bc2;
	public static final int minelin_preference_category_divider_height            =   0x7f0a0bc3;
	public static final int minelin_preference_category_minHeight                 =   0x7f0a0bc4;
	public static final int minelin_preference_category_text_size                 =   0x7f0a0bc5;
	public static final int minelin_preference_dialog_content_padding_bottom      =   0x7f0a0bc6;
	public static final int minelin_preference_dialog_content_padding_end         =   0x7f0a0bc7;
	public static final int minelin_preference_dialog_content_padding_start       =   0x7f0a0bc8;
	public static final int minelin_preference_dialog_content_padding_top         =   0x7f0a0bc9;
	public static final int minelin_preference_edit_text_size                      =   0x7f0a0bca;
	public static final int minelin_preference_height                              =   0x7f0a0bcb;
	public static final int minelin_preference_margin_end                          =   0x7f0a0bcc;
	public static final int minelin_preference_margin_start                        =   0x7f0a0bcd;
	public static final int minelin_preference_multi_line_padding                  =   0x7f0a0bce;
	public static final int minelin_preference_single_line_height                  =   0x7f0a0bcf;
	public static final int minelin_preference_single_line_padding                =   0x7f0a0bd0;
	public static final int minelin_preference_single_line_with_icon_height        =   0x7f0a0bd1;
	public static final int minelin_preference_subtitle_text_size                  =   0x7f0a0bd2;
	public static final int minelin_preference_summary_text_size                   =   0x7f0a0bd3;
	public static final int minelin_preference_title_text_size                     =   0x7f0a0bd4;
	public static final int minelin_scroll_item_text_size                          =   0x7f0a0bd5;
	public static final int minelin_scroll_selected_item_text_size                 =   0x7f0a0bd6;
	/**
	 * The ids 0x7f0a0bd7 and 0x7f0a0bd8 are skipped before the stroke corner constants. After
	 * them, 0x7f0a0bdb and 0x7f0a0bdc are skipped before the tmbsel group.
	 */
	public static final int minelin_stroke_corner_fillet                           =   0x7f0a0bd9;
	public static final int minelin_stroke_corner_radius                           =   0x7f0a0bda;
	/**
	 * The tmbsel and tmbtoast constants mix plain names with rom16_0, vos6_0 and vos7_0 variants.
	 * They run from 0x7f0a0bdd to 0x7f0a0bef without a gap, and each is a separate id.
	 */
	public static final int minelin_tmbsel_autoswitch_height                       =   0x7f0a0bdd;
	public static final int minelin_tmbsel_landscape_text_height_rom16_0           =   0x7f0a0bde;
	public static final int minelin_tmbsel_min_width                               =   0x7f0a0bdf;
	public static final int minelin_tmbsel_min_width_rom16_0                       =   0x7f0a0be0;
	public static final int minelin_tmbsel_new_text_size_rom16_0                   =   0x7f0a0be1;
	public static final int minelin_tmbsel_new_text_size_vos6_0                    =   0x7f0a0be2;
	public static final int minelin_tmbsel_new_text_size_vos7_0                    =   0x7f0a0be3;
	public static final int minelin_tmbsel_simpled_mode_text_height_rom16_0        =   0x7f0a0be4;
	public static final int minelin_tmbsel_text_height_rom16_0                     =   0x7f0a0be5;
	public static final int minelin_tmbsel_text_size                               =   0x7f0a0be6;
	public static final int minelin_tmbsel_top_and_bottom_icon_height_rom16_0      =   0x7f0a0be7;
	public static final int minelin_tmbsel_top_and_bottom_icon_width_rom16_0       =   0x7f0a0be8;
	public static final int minelin_tmbsel_top_and_bottom_padding                  =   0x7f0a0be9;
	public static final int minelin_tmbtoast_corner_size                           =   0x7f0a0bea;
	public static final int minelin_tmbtoast_height                                =   0x7f0a0beb;
	public static final int minelin_tmbtoast_height_rom16_0                        =   0x7f0a0bec;
	public static final int minelin_tmbtoast_text_size                             =   0x7f0a0bed;
	public static final int minelin_tmbtoast_width                                 =   0x7f0a0bee;
	public static final int minelin_tmbtoast_width_rom16_0                         =   0x7f0a0bef;
	/**
	 * These five ids continue straight on from 0x7f0a0bef, running from 0x7f0a0bf0 to 0x7f0a0bf4
	 * with no gap.
	 */
	public static final int vivo_aititle_internal                                 =   0x7f0a0bf0;
	public static final int vivo_aititle_textsize                                 =   0x7f0a0bf1;
	public static final int vivo_aititle_top                                      =   0x7f0a0bf2;
	public static final int vivo_tail_right                                       =   0x7f0a0bf3;
	public static final int vivo_tail_top                                         =   0x7f0a0bf4;
	/**
	 * The ids jump from 0x7f0a0bf4 to 0x7f0a0ca1, the widest gap in the class. The two web_view
	 * ids that follow are consecutive.
	 */
	public static final int web_view_loading                                      =   0x7f0a0ca1;
	public static final int web_view_net_error_text                               =   0x7f0a0ca2;
	/**
	 * The ids jump from 0x7f0a0ca2 to 0x7f0a0cb0. The last constant, on the next line, skips
	 * 0x7f0a0cb1, and its id, 0x7f0a0cb2, is the highest in the class.
	 */
	public static final int week_summary_card_margin                              =   0x7f0a0cb0;
	public static final int weekday_circle_padding                                =   0x7f0a0cb2;

	/**
	 * The constructor is private and empty, and the class is final. Together these mean the class
	 * cannot be created or subclassed from outside itself; the constants are read only through the
	 * class name.
	 */
	private R$dimen() {
	}
}
