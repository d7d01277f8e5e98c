/*
 * Declares 263 int constants, one per dimension resource, with no methods and no state that can
 * change. The values run without a gap from 0x7f064572 to 0x7f064678, each field one above the
 * field before it in declaration order, so no two fields share a value. Most names come in groups:
 * a base name plus some of the suffixes _4_flip, _4_fold and _4_pad. Which suffixes a group has
 * differs from group to group, so a variant can be used only where its own field exists. Each
 * field is a static final int set from a literal, so javac copies the value into every class that
 * reads it, and a changed value reaches a reading class only when that class is compiled again.
 */
package com.vivo.assistant.vcorentbus;

/**
 * This file is an excerpt of the R.dimen resource-id class. It lists the
 * torviria dialog dimension identifiers, covering button panels, dialog
 * margins, corner radii, list items, progress dialogs and titles.
 */
public final class R$dimen {
    /**
     * At 0x7f064572 this is the lowest id in the class. Each later field takes the previous id
     * plus one, so the run ends 262 steps higher (0x678 − 0x572 = 0x106) at 0x7f064678.
     */
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_pad = 0x7f064572;
    /**
     * A full group has four fields in this order: the base, then _4_flip, _4_fold and _4_pad. The
     * variants therefore sit at base+1, +2 and +3, here 0x7f064573 to 0x7f064576. The three groups
     * that follow keep the same shape, each base coming right after the previous _4_pad.
     */
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark = 0x7f064573;
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_flip = 0x7f064574;
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_fold = 0x7f064575;
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_pad = 0x7f064576;
    public static final int torviria_dialog_button_panel_top_stub_for_mark = 0x7f064577;
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_flip = 0x7f064578;
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_fold = 0x7f064579;
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_pad = 0x7f06457a;
    public static final int torviria_dialog_button_panel_top_stub_has_icon = 0x7f06457b;
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_flip = 0x7f06457c;
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_fold = 0x7f06457d;
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_pad = 0x7f06457e;
    public static final int torviria_dialog_button_panel_top_stub_no_message = 0x7f06457f;
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_flip = 0x7f064580;
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_fold = 0x7f064581;
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_pad = 0x7f064582;
    /**
     * Another full group of four, from 0x7f064583 to 0x7f064586. Each value is an id that names a
     * resource, not a size in pixels or points; the size itself belongs to the resource that the
     * id names.
     */
    public static final int torviria_dialog_button_text_size = 0x7f064583;
    public static final int torviria_dialog_button_text_size_4_flip = 0x7f064584;
    public static final int torviria_dialog_button_text_size_4_fold = 0x7f064585;
    public static final int torviria_dialog_button_text_size_4_pad = 0x7f064586;
    /**
     * This name has no _4_ variants, so it holds one id, 0x7f064587, and the next group starts at
     * 0x7f064588.
     */
    public static final int torviria_dialog_button_two_line_min_width_fos15 = 0x7f064587;
    /**
     * Two full groups, the plain divider height and the _for_mark one, fill 0x7f064588 to
     * 0x7f06458f. The _for_mark base follows directly after the plain group's _4_pad.
     */
    public static final int torviria_dialog_buttonbar_divider_height = 0x7f064588;
    public static final int torviria_dialog_buttonbar_divider_height_4_flip = 0x7f064589;
    public static final int torviria_dialog_buttonbar_divider_height_4_fold = 0x7f06458a;
    public static final int torviria_dialog_buttonbar_divider_height_4_pad = 0x7f06458b;
    public static final int torviria_dialog_buttonbar_divider_height_for_mark = 0x7f06458c;
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_flip = 0x7f06458d;
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_fold = 0x7f06458e;
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_pad = 0x7f06458f;
    /**
     * Full group at 0x7f064590 to 0x7f064593, so its _4_fold sits two above the base. The
     * _no_button group after it has the same four-field shape.
     */
    public static final int torviria_dialog_center_content_padding_bottom = 0x7f064590;
    public static final int torviria_dialog_center_content_padding_bottom_4_flip = 0x7f064591;
    public static final int torviria_dialog_center_content_padding_bottom_4_fold = 0x7f064592;
    public static final int torviria_dialog_center_content_padding_bottom_4_pad = 0x7f064593;
    public static final int torviria_dialog_center_content_padding_bottom_no_button = 0x7f064594;
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_flip = 0x7f064595;
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_fold = 0x7f064596;
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_pad = 0x7f064597;
    /**
     * This group has no _4_flip, so _4_fold is base+1 (0x7f064598 to 0x7f064599) rather than
     * base+2 as in the group at 0x7f064590. A variant's id can't be worked out from its base by a
     * fixed offset and has to be read from its own field.
     */
    public static final int torviria_dialog_center_content_padding_bottom_scrollable = 0x7f064598;
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_fold = 0x7f064599;
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_pad = 0x7f06459a;
    /**
     * End padding and start padding have only a base, _4_fold and _4_pad, three ids each:
     * 0x7f06459b to 0x7f06459d and 0x7f06459e to 0x7f0645a0.
     */
    public static final int torviria_dialog_center_content_padding_end = 0x7f06459b;
    public static final int torviria_dialog_center_content_padding_end_4_fold = 0x7f06459c;
    public static final int torviria_dialog_center_content_padding_end_4_pad = 0x7f06459d;
    public static final int torviria_dialog_center_content_padding_start = 0x7f06459e;
    public static final int torviria_dialog_center_content_padding_start_4_fold = 0x7f06459f;
    public static final int torviria_dialog_center_content_padding_start_4_pad = 0x7f0645a0;
    /**
     * Two full groups, plain top padding and top padding for no title, take the eight ids
     * 0x7f0645a1 to 0x7f0645a8.
     */
    public static final int torviria_dialog_center_content_padding_top = 0x7f0645a1;
    public static final int torviria_dialog_center_content_padding_top_4_flip = 0x7f0645a2;
    public static final int torviria_dialog_center_content_padding_top_4_fold = 0x7f0645a3;
    public static final int torviria_dialog_center_content_padding_top_4_pad = 0x7f0645a4;
    public static final int torviria_dialog_center_content_padding_top_no_title = 0x7f0645a5;
    public static final int torviria_dialog_center_content_padding_top_no_title_4_flip = 0x7f0645a6;
    public static final int torviria_dialog_center_content_padding_top_no_title_4_fold = 0x7f0645a7;
    public static final int torviria_dialog_center_content_padding_top_no_title_4_pad = 0x7f0645a8;
    /**
     * Same three-field shape as the scrollable bottom padding, base then _4_fold then _4_pad, at
     * 0x7f0645a9 to 0x7f0645ab.
     */
    public static final int torviria_dialog_center_content_padding_top_scrollable = 0x7f0645a9;
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_fold = 0x7f0645aa;
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_pad = 0x7f0645ab;
    /**
     * Two single names, fos and fos15, each without variants, at 0x7f0645ac and 0x7f0645ad.
     */
    public static final int torviria_dialog_corner_radius_fos = 0x7f0645ac;
    public static final int torviria_dialog_corner_radius_fos15 = 0x7f0645ad;
    /**
     * Each corner-radius group from here through 0x7f0645bc has three fields. The base carries the
     * torviria_ prefix, while its _4_flip and _4_fold variants carry the originui_ prefix, and
     * there is no _4_pad. The ids stay in one run regardless of prefix: base 0x7f0645ae, variants
     * 0x7f0645af and 0x7f0645b0.
     */
    public static final int torviria_dialog_corner_radius_level_1_rom14_0 = 0x7f0645ae;
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_flip = 0x7f0645af;
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_fold = 0x7f0645b0;
    public static final int torviria_dialog_corner_radius_level_2_rom14_0 = 0x7f0645b1;
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_flip = 0x7f0645b2;
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_fold = 0x7f0645b3;
    public static final int torviria_dialog_corner_radius_level_3_rom14_0 = 0x7f0645b4;
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_flip = 0x7f0645b5;
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_fold = 0x7f0645b6;
    /**
     * Level 4 closes at 0x7f0645b9. Levels 1 through 4 take three ids each, twelve in all, counted
     * from 0x7f0645ae.
     */
    public static final int torviria_dialog_corner_radius_level_4_rom14_0 = 0x7f0645b7;
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_flip = 0x7f0645b8;
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_fold = 0x7f0645b9;
    /**
     * The rom13_5 group repeats the three-field, two-prefix shape at 0x7f0645ba to 0x7f0645bc.
     */
    public static final int torviria_dialog_corner_radius_rom13_5 = 0x7f0645ba;
    public static final int originui_dialog_corner_radius_rom13_5_4_flip = 0x7f0645bb;
    public static final int originui_dialog_corner_radius_rom13_5_4_fold = 0x7f0645bc;
    /**
     * Full group of four, 0x7f0645bd to 0x7f0645c0.
     */
    public static final int torviria_dialog_description_text_size = 0x7f0645bd;
    public static final int torviria_dialog_description_text_size_4_flip = 0x7f0645be;
    public static final int torviria_dialog_description_text_size_4_fold = 0x7f0645bf;
    public static final int torviria_dialog_description_text_size_4_pad = 0x7f0645c0;
    /**
     * Divider height has only a base and _4_fold. The rom15_0 name on the next line is a separate
     * single field with no variants, not part of this group.
     */
    public static final int torviria_dialog_divider_height = 0x7f0645c1;
    public static final int torviria_dialog_divider_height_4_fold = 0x7f0645c2;
    public static final int torviria_dialog_divider_height_rom15_0 = 0x7f0645c3;
    /**
     * Elevation has only a base and _4_fold, at 0x7f0645c4 and 0x7f0645c5.
     */
    public static final int torviria_dialog_elevation = 0x7f0645c4;
    public static final int torviria_dialog_elevation_4_fold = 0x7f0645c5;
    /**
     * Base, _4_fold and _4_pad, with no _4_flip, at 0x7f0645c6 to 0x7f0645c8.
     */
    public static final int torviria_dialog_icon_title_bottom_margin = 0x7f0645c6;
    public static final int torviria_dialog_icon_title_bottom_margin_4_fold = 0x7f0645c7;
    public static final int torviria_dialog_icon_title_bottom_margin_4_pad = 0x7f0645c8;
    /**
     * The left margin has only a base and _4_fold. The image message text size below it is a full
     * group of four, 0x7f0645cb to 0x7f0645ce.
     */
    public static final int torviria_dialog_image_message_margin_left = 0x7f0645c9;
    public static final int torviria_dialog_image_message_margin_left_4_fold = 0x7f0645ca;
    public static final int torviria_dialog_image_message_text_size = 0x7f0645cb;
    public static final int torviria_dialog_image_message_text_size_4_flip = 0x7f0645cc;
    public static final int torviria_dialog_image_message_text_size_4_fold = 0x7f0645cd;
    public static final int torviria_dialog_image_message_text_size_4_pad = 0x7f0645ce;
    /**
     * Base and _4_fold only, 0x7f0645cf and 0x7f0645d0.
     */
    public static final int torviria_dialog_line_spacing_extra = 0x7f0645cf;
    public static final int torviria_dialog_line_spacing_extra_4_fold = 0x7f0645d0;
    /**
     * From here, the list padding, item height, item padding, item text size and sub-item text
     * size names form nine full groups of four. Together they take the 36 ids 0x7f0645d1 to
     * 0x7f0645f4.
     */
    public static final int torviria_dialog_list_bottom_padding = 0x7f0645d1;
    public static final int torviria_dialog_list_bottom_padding_4_flip = 0x7f0645d2;
    public static final int torviria_dialog_list_bottom_padding_4_fold = 0x7f0645d3;
    public static final int torviria_dialog_list_bottom_padding_4_pad = 0x7f0645d4;
    public static final int torviria_dialog_list_item_bottom_padding = 0x7f0645d5;
    public static final int torviria_dialog_list_item_bottom_padding_4_flip = 0x7f0645d6;
    public static final int torviria_dialog_list_item_bottom_padding_4_fold = 0x7f0645d7;
    public static final int torviria_dialog_list_item_bottom_padding_4_pad = 0x7f0645d8;
    public static final int torviria_dialog_list_item_multiline_min_height = 0x7f0645d9;
    public static final int torviria_dialog_list_item_multiline_min_height_4_flip = 0x7f0645da;
    public static final int torviria_dialog_list_item_multiline_min_height_4_fold = 0x7f0645db;
    public static final int torviria_dialog_list_item_multiline_min_height_4_pad = 0x7f0645dc;
    public static final int torviria_dialog_list_item_padding_end = 0x7f0645dd;
    public static final int torviria_dialog_list_item_padding_end_4_flip = 0x7f0645de;
    public static final int torviria_dialog_list_item_padding_end_4_fold = 0x7f0645df;
    public static final int torviria_dialog_list_item_padding_end_4_pad = 0x7f0645e0;
    public static final int torviria_dialog_list_item_padding_start = 0x7f0645e1;
    public static final int torviria_dialog_list_item_padding_start_4_flip = 0x7f0645e2;
    public static final int torviria_dialog_list_item_padding_start_4_fold = 0x7f0645e3;
    public static final int torviria_dialog_list_item_padding_start_4_pad = 0x7f0645e4;
    public static final int torviria_dialog_list_item_singleline_min_height = 0x7f0645e5;
    public static final int torviria_dialog_list_item_singleline_min_height_4_flip = 0x7f0645e6;
    public static final int torviria_dialog_list_item_singleline_min_height_4_fold = 0x7f0645e7;
    public static final int torviria_dialog_list_item_singleline_min_height_4_pad = 0x7f0645e8;
    public static final int torviria_dialog_list_item_text_size = 0x7f0645e9;
    public static final int torviria_dialog_list_item_text_size_4_flip = 0x7f0645ea;
    public static final int torviria_dialog_list_item_text_size_4_fold = 0x7f0645eb;
    public static final int torviria_dialog_list_item_text_size_4_pad = 0x7f0645ec;
    public static final int torviria_dialog_list_item_top_padding = 0x7f0645ed;
    public static final int torviria_dialog_list_item_top_padding_4_flip = 0x7f0645ee;
    public static final int torviria_dialog_list_item_top_padding_4_fold = 0x7f0645ef;
    public static final int torviria_dialog_list_item_top_padding_4_pad = 0x7f0645f0;
    public static final int torviria_dialog_list_sub_item_text_size = 0x7f0645f1;
    public static final int torviria_dialog_list_sub_item_text_size_4_flip = 0x7f0645f2;
    public static final int torviria_dialog_list_sub_item_text_size_4_fold = 0x7f0645f3;
    public static final int torviria_dialog_list_sub_item_text_size_4_pad = 0x7f0645f4;
    /**
     * The three loading groups each have a base, _4_fold and _4_pad. Together they take the nine
     * ids 0x7f0645f5 to 0x7f0645fd.
     */
    public static final int torviria_dialog_loading_content_padding_bottom_no_button = 0x7f0645f5;
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_fold = 0x7f0645f6;
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_pad = 0x7f0645f7;
    public static final int torviria_dialog_loading_padding_top_no_title = 0x7f0645f8;
    public static final int torviria_dialog_loading_padding_top_no_title_4_fold = 0x7f0645f9;
    public static final int torviria_dialog_loading_padding_top_no_title_4_pad = 0x7f0645fa;
    public static final int torviria_dialog_loading_text_margin_top = 0x7f0645fb;
    public static final int torviria_dialog_loading_text_margin_top_4_fold = 0x7f0645fc;
    public static final int torviria_dialog_loading_text_margin_top_4_pad = 0x7f0645fd;
    /**
     * Plain margin, bottom margin and top margin are three full groups of four, twelve ids from
     * 0x7f0645fe to 0x7f064609.
     */
    public static final int torviria_dialog_margin = 0x7f0645fe;
    public static final int torviria_dialog_margin_4_flip = 0x7f0645ff;
    public static final int torviria_dialog_margin_4_fold = 0x7f064600;
    public static final int torviria_dialog_margin_4_pad = 0x7f064601;
    public static final int torviria_dialog_margin_bottom = 0x7f064602;
    public static final int torviria_dialog_margin_bottom_4_flip = 0x7f064603;
    public static final int torviria_dialog_margin_bottom_4_fold = 0x7f064604;
    public static final int torviria_dialog_margin_bottom_4_pad = 0x7f064605;
    public static final int torviria_dialog_margin_top = 0x7f064606;
    public static final int torviria_dialog_margin_top_4_flip = 0x7f064607;
    public static final int torviria_dialog_margin_top_4_fold = 0x7f064608;
    public static final int torviria_dialog_margin_top_4_pad = 0x7f064609;
    /**
     * Icon size and line spacing each have a base, _4_fold and _4_pad: 0x7f06460a to 0x7f06460c
     * and 0x7f06460d to 0x7f06460f.
     */
    public static final int torviria_dialog_message_icon_size = 0x7f06460a;
    public static final int torviria_dialog_message_icon_size_4_fold = 0x7f06460b;
    public static final int torviria_dialog_message_icon_size_4_pad = 0x7f06460c;
    public static final int torviria_dialog_message_line_space_extra = 0x7f06460d;
    public static final int torviria_dialog_message_line_space_extra_4_fold = 0x7f06460e;
    public static final int torviria_dialog_message_line_space_extra_4_pad = 0x7f06460f;
    /**
     * Bottom padding for no title has a base, _4_flip and _4_fold but no _4_pad. Its ids run
     * 0x7f064610 to 0x7f064612, and the top-padding base on the following line takes 0x7f064613.
     */
    public static final int torviria_dialog_message_padding_bottom_no_title = 0x7f064610;
    public static final int torviria_dialog_message_padding_bottom_no_title_4_flip = 0x7f064611;
    public static final int torviria_dialog_message_padding_bottom_no_title_4_fold = 0x7f064612;
    /**
     * Full group of four, 0x7f064613 to 0x7f064616.
     */
    public static final int torviria_dialog_message_padding_top_no_title = 0x7f064613;
    public static final int torviria_dialog_message_padding_top_no_title_4_flip = 0x7f064614;
    public static final int torviria_dialog_message_padding_top_no_title_4_fold = 0x7f064615;
    public static final int torviria_dialog_message_padding_top_no_title_4_pad = 0x7f064616;
    /**
     * Full group ending at 0x7f06461a. The next id, 0x7f06461b, belongs to the minelin base.
     */
    public static final int torviria_dialog_message_text_size = 0x7f064617;
    public static final int torviria_dialog_message_text_size_4_flip = 0x7f064618;
    public static final int torviria_dialog_message_text_size_4_fold = 0x7f064619;
    public static final int torviria_dialog_message_text_size_4_pad = 0x7f06461a;
    /**
     * The minelin top padding for no title also stops at _4_fold, with no _4_pad.
     */
    public static final int torviria_dialog_message_minelin_padding_top_no_title = 0x7f06461b;
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_flip = 0x7f06461c;
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_fold = 0x7f06461d;
    /**
     * Full group of four, 0x7f06461e to 0x7f064621.
     */
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top = 0x7f06461e;
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_flip = 0x7f06461f;
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_fold = 0x7f064620;
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_pad = 0x7f064621;
    /**
     * Base, _4_fold and _4_pad, 0x7f064622 to 0x7f064624.
     */
    public static final int torviria_dialog_multi_type_icon_size = 0x7f064622;
    public static final int torviria_dialog_multi_type_icon_size_4_fold = 0x7f064623;
    public static final int torviria_dialog_multi_type_icon_size_4_pad = 0x7f064624;
    /**
     * Only a base and _4_fold, 0x7f064625 and 0x7f064626.
     */
    public static final int torviria_dialog_multi_type_main_item_padding_bottom = 0x7f064625;
    public static final int torviria_dialog_multi_type_main_item_padding_bottom_4_fold = 0x7f064626;
    /**
     * The icon-item margin and item-select margin each have a base, _4_flip and _4_fold with no
     * _4_pad. Together they take 0x7f064627 to 0x7f06462c.
     */
    public static final int torviria_dialog_multi_type_margin_icon_item = 0x7f064627;
    public static final int torviria_dialog_multi_type_margin_icon_item_4_flip = 0x7f064628;
    public static final int torviria_dialog_multi_type_margin_icon_item_4_fold = 0x7f064629;
    public static final int torviria_dialog_multi_type_margin_item_select = 0x7f06462a;
    public static final int torviria_dialog_multi_type_margin_item_select_4_flip = 0x7f06462b;
    public static final int torviria_dialog_multi_type_margin_item_select_4_fold = 0x7f06462c;
    /**
     * Three full groups of four follow: multi-line padding, multi-line minimum height and radio
     * panel top margin. They take twelve ids from 0x7f06462d to 0x7f064638.
     */
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom = 0x7f06462d;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_flip = 0x7f06462e;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_fold = 0x7f06462f;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_pad = 0x7f064630;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height = 0x7f064631;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_flip = 0x7f064632;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_fold = 0x7f064633;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_pad = 0x7f064634;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top = 0x7f064635;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_flip = 0x7f064636;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_fold = 0x7f064637;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_pad = 0x7f064638;
    /**
     * The container padding stands alone at 0x7f064639. The container size just after it is a
     * different name with its own base, _4_flip and _4_fold, so the two do not form one group.
     */
    public static final int torviria_dialog_multi_type_select_container_padding = 0x7f064639;
    public static final int torviria_dialog_multi_type_select_container_size = 0x7f06463a;
    public static final int torviria_dialog_multi_type_select_container_size_4_flip = 0x7f06463b;
    public static final int torviria_dialog_multi_type_select_container_size_4_fold = 0x7f06463c;
    /**
     * Base, _4_flip and _4_fold, 0x7f06463d to 0x7f06463f.
     */
    public static final int torviria_dialog_multi_type_select_view_padding = 0x7f06463d;
    public static final int torviria_dialog_multi_type_select_view_padding_4_flip = 0x7f06463e;
    public static final int torviria_dialog_multi_type_select_view_padding_4_fold = 0x7f06463f;
    /**
     * Single-line padding and single-line minimum height are two full groups of four, 0x7f064640
     * to 0x7f064647.
     */
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom = 0x7f064640;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_flip = 0x7f064641;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_fold = 0x7f064642;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_pad = 0x7f064643;
    public static final int torviria_dialog_multi_type_single_line_select_min_height = 0x7f064644;
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_flip = 0x7f064645;
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_fold = 0x7f064646;
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_pad = 0x7f064647;
    /**
     * Only a base and _4_fold, 0x7f064648 and 0x7f064649.
     */
    public static final int torviria_dialog_no_dp = 0x7f064648;
    public static final int torviria_dialog_no_dp_4_fold = 0x7f064649;
    /**
     * Number text size and percent text size are two full groups of four, eight ids from
     * 0x7f06464a to 0x7f064651.
     */
    public static final int torviria_dialog_progress_number_text_size = 0x7f06464a;
    public static final int torviria_dialog_progress_number_text_size_4_flip = 0x7f06464b;
    public static final int torviria_dialog_progress_number_text_size_4_fold = 0x7f06464c;
    public static final int torviria_dialog_progress_number_text_size_4_pad = 0x7f06464d;
    public static final int torviria_dialog_progress_percent_text_size = 0x7f06464e;
    public static final int torviria_dialog_progress_percent_text_size_4_flip = 0x7f06464f;
    public static final int torviria_dialog_progress_percent_text_size_4_fold = 0x7f064650;
    public static final int torviria_dialog_progress_percent_text_size_4_pad = 0x7f064651;
    /**
     * Only a base and _4_fold, 0x7f064652 and 0x7f064653.
     */
    public static final int torviria_dialog_progress_top_margin = 0x7f064652;
    public static final int torviria_dialog_progress_top_margin_4_fold = 0x7f064653;
    /**
     * The six groups from here through the top stub each have a base, _4_fold and _4_pad, with
     * none having _4_flip. Together they take eighteen ids from 0x7f064654 to 0x7f064665.
     */
    public static final int torviria_dialog_progress_without_text_content_end_padding = 0x7f064654;
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_fold = 0x7f064655;
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_pad = 0x7f064656;
    public static final int torviria_dialog_progress_without_text_content_start_padding = 0x7f064657;
    public static final int torviria_dialog_progress_without_text_content_start_padding_4_fold = 0x7f064658;
    public static final int torviria_dialog_progress_without_text_content_start_padding_4_pad = 0x7f064659;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin = 0x7f06465a;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_fold = 0x7f06465b;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_pad = 0x7f06465c;
    public static final int torviria_dialog_progress_without_text_title_top_margin = 0x7f06465d;
    public static final int torviria_dialog_progress_without_text_title_top_margin_4_fold = 0x7f06465e;
    public static final int torviria_dialog_progress_without_text_title_top_margin_4_pad = 0x7f06465f;
    public static final int torviria_dialog_progress_without_text_top_margin = 0x7f064660;
    public static final int torviria_dialog_progress_without_text_top_margin_4_fold = 0x7f064661;
    public static final int torviria_dialog_progress_without_text_top_margin_4_pad = 0x7f064662;
    public static final int torviria_dialog_progress_without_text_top_stub = 0x7f064663;
    public static final int torviria_dialog_progress_without_text_top_stub_4_fold = 0x7f064664;
    public static final int torviria_dialog_progress_without_text_top_stub_4_pad = 0x7f064665;
    /**
     * Full group of four, 0x7f064666 to 0x7f064669.
     */
    public static final int torviria_dialog_text_main_item_text_size = 0x7f064666;
    public static final int torviria_dialog_text_main_item_text_size_4_flip = 0x7f064667;
    public static final int torviria_dialog_text_main_item_text_size_4_fold = 0x7f064668;
    public static final int torviria_dialog_text_main_item_text_size_4_pad = 0x7f064669;
    /**
     * Three title bottom-margin groups of four (plain, no content, and no content with icon) take
     * the twelve ids 0x7f06466a to 0x7f064675.
     */
    public static final int torviria_dialog_title_bottom_margin = 0x7f06466a;
    public static final int torviria_dialog_title_bottom_margin_4_flip = 0x7f06466b;
    public static final int torviria_dialog_title_bottom_margin_4_fold = 0x7f06466c;
    public static final int torviria_dialog_title_bottom_margin_4_pad = 0x7f06466d;
    public static final int torviria_dialog_title_bottom_margin_no_content = 0x7f06466e;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_flip = 0x7f06466f;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_fold = 0x7f064670;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_pad = 0x7f064671;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon = 0x7f064672;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_flip = 0x7f064673;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_fold = 0x7f064674;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_pad = 0x7f064675;
    /**
     * The last group has a base, _4_fold and _4_pad. Its _4_pad, at 0x7f064678, is the highest id
     * in the class.
     */
    public static final int torviria_dialog_title_description_top_margin = 0x7f064676;
    public static final int torviria_dialog_title_description_top_margin_4_fold = 0x7f064677;
    public static final int torviria_dialog_title_description_top_margin_4_pad = 0x7f064678;
}
