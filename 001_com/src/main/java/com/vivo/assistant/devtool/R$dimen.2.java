/*
 * Holds integer handles for dialog dimension resources and nothing else: there are no methods, no
 * mutable state and no required call order, so readers simply take a field by name. Most
 * measurements come as a family of a base name plus variants suffixed _4_flip, _4_fold and _4_pad,
 * though many families lack one or more of these. The values rise in single steps from 0x7f0a0572
 * to 0x7f0a0678, 263 fields in all, and inside a family the variants always follow their base in
 * the order flip, fold, pad. No code here picks between a base and its variants; that choice
 * belongs to whatever reads these fields.
 */
package com.vivo.assistant.devtool;

/**
 * Final, so it cannot be subclassed, and every field is static, so an instance would hold nothing.
 * Each field is a static final int with a constant initializer, which makes it a compile-time
 * constant that Java copies into each reading class, so a changed value here reaches those classes
 * only when they are recompiled.
 */
public final class R$dimen {

    /**
     * Lowest value in the table; every field below is exactly one above the field before it, so
     * the last one, 0x7f0a0678, sits 0x106 (262) steps higher. This _for_list name appears only in
     * its _4_pad form, with no base, flip or fold partner.
     */
    public final static int torviria_dialog_button_panel_top_stub_for_list_4_pad = 0x7f0a0572;
    /**
     * A full four-member family: base 0x7f0a0573, _4_flip 0x7f0a0574, _4_fold 0x7f0a0575 and
     * _4_pad 0x7f0a0576, each one step above the last. The _for_mark, _has_icon and _no_message
     * families below repeat that exact layout.
     */
    public final static int torviria_dialog_button_panel_top_stub_for_list_mark = 0x7f0a0573;
    public final static int torviria_dialog_button_panel_top_stub_for_list_mark_4_flip = 0x7f0a0574;
    public final static int torviria_dialog_button_panel_top_stub_for_list_mark_4_fold = 0x7f0a0575;
    public final static int torviria_dialog_button_panel_top_stub_for_list_mark_4_pad = 0x7f0a0576;
    public final static int torviria_dialog_button_panel_top_stub_for_mark = 0x7f0a0577;
    public final static int torviria_dialog_button_panel_top_stub_for_mark_4_flip = 0x7f0a0578;
    public final static int torviria_dialog_button_panel_top_stub_for_mark_4_fold = 0x7f0a0579;
    public final static int torviria_dialog_button_panel_top_stub_for_mark_4_pad = 0x7f0a057a;
    public final static int torviria_dialog_button_panel_top_stub_has_icon = 0x7f0a057b;
    public final static int torviria_dialog_button_panel_top_stub_has_icon_4_flip = 0x7f0a057c;
    public final static int torviria_dialog_button_panel_top_stub_has_icon_4_fold = 0x7f0a057d;
    public final static int torviria_dialog_button_panel_top_stub_has_icon_4_pad = 0x7f0a057e;
    public final static int torviria_dialog_button_panel_top_stub_no_message = 0x7f0a057f;
    public final static int torviria_dialog_button_panel_top_stub_no_message_4_flip = 0x7f0a0580;
    public final static int torviria_dialog_button_panel_top_stub_no_message_4_fold = 0x7f0a0581;
    public final static int torviria_dialog_button_panel_top_stub_no_message_4_pad = 0x7f0a0582;
    /**
     * Button text size has all four forms, 0x7f0a0583 through 0x7f0a0586, so a reader wanting the
     * pad size takes the base value plus three.
     */
    public final static int torviria_dialog_button_text_size = 0x7f0a0583;
    public final static int torviria_dialog_button_text_size_4_flip = 0x7f0a0584;
    public final static int torviria_dialog_button_text_size_4_fold = 0x7f0a0585;
    public final static int torviria_dialog_button_text_size_4_pad = 0x7f0a0586;
    /**
     * Stands alone with no _4_flip, _4_fold or _4_pad partner, so the same single value serves
     * every case that reads it.
     */
    public final static int torviria_dialog_button_two_line_min_width_fos15 = 0x7f0a0587;
    /**
     * Divider height keeps two parallel full families, plain and _for_mark, eight consecutive
     * values from 0x7f0a0588 to 0x7f0a058f; the plain set comes first.
     */
    public final static int torviria_dialog_buttonbar_divider_height = 0x7f0a0588;
    public final static int torviria_dialog_buttonbar_divider_height_4_flip = 0x7f0a0589;
    public final static int torviria_dialog_buttonbar_divider_height_4_fold = 0x7f0a058a;
    public final static int torviria_dialog_buttonbar_divider_height_4_pad = 0x7f0a058b;
    public final static int torviria_dialog_buttonbar_divider_height_for_mark = 0x7f0a058c;
    public final static int torviria_dialog_buttonbar_divider_height_for_mark_4_flip = 0x7f0a058d;
    public final static int torviria_dialog_buttonbar_divider_height_for_mark_4_fold = 0x7f0a058e;
    public final static int torviria_dialog_buttonbar_divider_height_for_mark_4_pad = 0x7f0a058f;
    /**
     * Bottom padding for centered content has all four forms; the _no_button family that follows
     * is also complete, running 0x7f0a0594 to 0x7f0a0597.
     */
    public final static int torviria_dialog_center_content_padding_bottom = 0x7f0a0590;
    public final static int torviria_dialog_center_content_padding_bottom_4_flip = 0x7f0a0591;
    public final static int torviria_dialog_center_content_padding_bottom_4_fold = 0x7f0a0592;
    public final static int torviria_dialog_center_content_padding_bottom_4_pad = 0x7f0a0593;
    public final static int torviria_dialog_center_content_padding_bottom_no_button = 0x7f0a0594;
    public final static int torviria_dialog_center_content_padding_bottom_no_button_4_flip = 0x7f0a0595;
    public final static int torviria_dialog_center_content_padding_bottom_no_button_4_fold = 0x7f0a0596;
    public final static int torviria_dialog_center_content_padding_bottom_no_button_4_pad = 0x7f0a0597;
    /**
     * The _scrollable family has no _4_flip, so its _4_fold sits directly after the base
     * (0x7f0a0598, then 0x7f0a0599) and _4_pad ends it at 0x7f0a059a. Code that assumes a flip
     * form exists for every family finds none here.
     */
    public final static int torviria_dialog_center_content_padding_bottom_scrollable = 0x7f0a0598;
    public final static int torviria_dialog_center_content_padding_bottom_scrollable_4_fold = 0x7f0a0599;
    public final static int torviria_dialog_center_content_padding_bottom_scrollable_4_pad = 0x7f0a059a;
    /**
     * End and start padding each have base, _4_fold and _4_pad but no _4_flip, taking three values
     * apiece: 0x7f0a059b to 0x7f0a059d for end and 0x7f0a059e to 0x7f0a05a0 for start.
     */
    public final static int torviria_dialog_center_content_padding_end = 0x7f0a059b;
    public final static int torviria_dialog_center_content_padding_end_4_fold = 0x7f0a059c;
    public final static int torviria_dialog_center_content_padding_end_4_pad = 0x7f0a059d;
    public final static int torviria_dialog_center_content_padding_start = 0x7f0a059e;
    public final static int torviria_dialog_center_content_padding_start_4_fold = 0x7f0a059f;
    public final static int torviria_dialog_center_content_padding_start_4_pad = 0x7f0a05a0;
    /**
     * Top padding and its _no_title form are both complete four-member families, while the
     * _scrollable top family after them again drops _4_flip.
     */
    public final static int torviria_dialog_center_content_padding_top = 0x7f0a05a1;
    public final static int torviria_dialog_center_content_padding_top_4_flip = 0x7f0a05a2;
    public final static int torviria_dialog_center_content_padding_top_4_fold = 0x7f0a05a3;
    public final static int torviria_dialog_center_content_padding_top_4_pad = 0x7f0a05a4;
    public final static int torviria_dialog_center_content_padding_top_no_title = 0x7f0a05a5;
    public final static int torviria_dialog_center_content_padding_top_no_title_4_flip = 0x7f0a05a6;
    public final static int torviria_dialog_center_content_padding_top_no_title_4_fold = 0x7f0a05a7;
    public final static int torviria_dialog_center_content_padding_top_no_title_4_pad = 0x7f0a05a8;
    public final static int torviria_dialog_center_content_padding_top_scrollable = 0x7f0a05a9;
    public final static int torviria_dialog_center_content_padding_top_scrollable_4_fold = 0x7f0a05aa;
    public final static int torviria_dialog_center_content_padding_top_scrollable_4_pad = 0x7f0a05ab;
    /**
     * Two lone corner radius entries, _fos and _fos15, each with no device variants, at 0x7f0a05ac
     * and 0x7f0a05ad.
     */
    public final static int torviria_dialog_corner_radius_fos = 0x7f0a05ac;
    public final static int torviria_dialog_corner_radius_fos15 = 0x7f0a05ad;
    /**
     * Each corner radius level from 1 to 4, and the rom13_5 entry, has a base plus _4_flip and
     * _4_fold but no _4_pad, so every group spans three values, here 0x7f0a05ae to 0x7f0a05b0.
     */
    public final static int torviria_dialog_corner_radius_level_1_rom14_0 = 0x7f0a05ae;
    /**
     * The flip and fold forms of the corner radius groups carry the originui prefix while their
     * base names carry torviria, so a search on either prefix alone finds only part of each group.
     */
    public final static int originui_dialog_corner_radius_level_1_rom14_0_4_flip = 0x7f0a05af;
    public final static int originui_dialog_corner_radius_level_1_rom14_0_4_fold = 0x7f0a05b0;
    public final static int torviria_dialog_corner_radius_level_2_rom14_0 = 0x7f0a05b1;
    public final static int originui_dialog_corner_radius_level_2_rom14_0_4_flip = 0x7f0a05b2;
    public final static int originui_dialog_corner_radius_level_2_rom14_0_4_fold = 0x7f0a05b3;
    public final static int torviria_dialog_corner_radius_level_3_rom14_0 = 0x7f0a05b4;
    public final static int originui_dialog_corner_radius_level_3_rom14_0_4_flip = 0x7f0a05b5;
    public final static int originui_dialog_corner_radius_level_3_rom14_0_4_fold = 0x7f0a05b6;
    public final static int torviria_dialog_corner_radius_level_4_rom14_0 = 0x7f0a05b7;
    public final static int originui_dialog_corner_radius_level_4_rom14_0_4_flip = 0x7f0a05b8;
    public final static int originui_dialog_corner_radius_level_4_rom14_0_4_fold = 0x7f0a05b9;
    public final static int torviria_dialog_corner_radius_rom13_5 = 0x7f0a05ba;
    public final static int originui_dialog_corner_radius_rom13_5_4_flip = 0x7f0a05bb;
    public final static int originui_dialog_corner_radius_rom13_5_4_fold = 0x7f0a05bc;
    /**
     * Description text size is complete, from base 0x7f0a05bd up to _4_pad 0x7f0a05c0.
     */
    public final static int torviria_dialog_description_text_size = 0x7f0a05bd;
    public final static int torviria_dialog_description_text_size_4_flip = 0x7f0a05be;
    public final static int torviria_dialog_description_text_size_4_fold = 0x7f0a05bf;
    public final static int torviria_dialog_description_text_size_4_pad = 0x7f0a05c0;
    /**
     * Divider height has a base and a _4_fold form; the _rom15_0 name that follows is a separate
     * field with its own value, not a third variant of this one.
     */
    public final static int torviria_dialog_divider_height = 0x7f0a05c1;
    public final static int torviria_dialog_divider_height_4_fold = 0x7f0a05c2;
    public final static int torviria_dialog_divider_height_rom15_0 = 0x7f0a05c3;
    /**
     * Elevation has only base and _4_fold, two consecutive values, 0x7f0a05c4 and 0x7f0a05c5.
     */
    public final static int torviria_dialog_elevation = 0x7f0a05c4;
    public final static int torviria_dialog_elevation_4_fold = 0x7f0a05c5;
    /**
     * The icon-to-title bottom margin family lacks _4_flip, so it has three values, 0x7f0a05c6 to
     * 0x7f0a05c8.
     */
    public final static int torviria_dialog_icon_title_bottom_margin = 0x7f0a05c6;
    public final static int torviria_dialog_icon_title_bottom_margin_4_fold = 0x7f0a05c7;
    public final static int torviria_dialog_icon_title_bottom_margin_4_pad = 0x7f0a05c8;
    /**
     * The left margin beside an image message has just base and _4_fold, while the image message
     * text size after it has all four forms.
     */
    public final static int torviria_dialog_image_message_margin_left = 0x7f0a05c9;
    public final static int torviria_dialog_image_message_margin_left_4_fold = 0x7f0a05ca;
    public final static int torviria_dialog_image_message_text_size = 0x7f0a05cb;
    public final static int torviria_dialog_image_message_text_size_4_flip = 0x7f0a05cc;
    public final static int torviria_dialog_image_message_text_size_4_fold = 0x7f0a05cd;
    public final static int torviria_dialog_image_message_text_size_4_pad = 0x7f0a05ce;
    /**
     * Line spacing here has base and _4_fold only; the similarly named message_line_space_extra
     * further down is a distinct field set that adds _4_pad.
     */
    public final static int torviria_dialog_line_spacing_extra = 0x7f0a05cf;
    public final static int torviria_dialog_line_spacing_extra_4_fold = 0x7f0a05d0;
    /**
     * Starts a run of nine complete list families, base, flip, fold and pad each, covering 36
     * consecutive values from 0x7f0a05d1 to 0x7f0a05f4.
     */
    public final static int torviria_dialog_list_bottom_padding = 0x7f0a05d1;
    public final static int torviria_dialog_list_bottom_padding_4_flip = 0x7f0a05d2;
    public final static int torviria_dialog_list_bottom_padding_4_fold = 0x7f0a05d3;
    public final static int torviria_dialog_list_bottom_padding_4_pad = 0x7f0a05d4;
    public final static int torviria_dialog_list_item_bottom_padding = 0x7f0a05d5;
    public final static int torviria_dialog_list_item_bottom_padding_4_flip = 0x7f0a05d6;
    public final static int torviria_dialog_list_item_bottom_padding_4_fold = 0x7f0a05d7;
    public final static int torviria_dialog_list_item_bottom_padding_4_pad = 0x7f0a05d8;
    /**
     * Multiline and singleline item minimum heights are separate families of four, so a layout
     * switching between them changes field names, not a suffix.
     */
    public final static int torviria_dialog_list_item_multiline_min_height = 0x7f0a05d9;
    public final static int torviria_dialog_list_item_multiline_min_height_4_flip = 0x7f0a05da;
    public final static int torviria_dialog_list_item_multiline_min_height_4_fold = 0x7f0a05db;
    public final static int torviria_dialog_list_item_multiline_min_height_4_pad = 0x7f0a05dc;
    public final static int torviria_dialog_list_item_padding_end = 0x7f0a05dd;
    public final static int torviria_dialog_list_item_padding_end_4_flip = 0x7f0a05de;
    public final static int torviria_dialog_list_item_padding_end_4_fold = 0x7f0a05df;
    public final static int torviria_dialog_list_item_padding_end_4_pad = 0x7f0a05e0;
    public final static int torviria_dialog_list_item_padding_start = 0x7f0a05e1;
    public final static int torviria_dialog_list_item_padding_start_4_flip = 0x7f0a05e2;
    public final static int torviria_dialog_list_item_padding_start_4_fold = 0x7f0a05e3;
    public final static int torviria_dialog_list_item_padding_start_4_pad = 0x7f0a05e4;
    public final static int torviria_dialog_list_item_singleline_min_height = 0x7f0a05e5;
    public final static int torviria_dialog_list_item_singleline_min_height_4_flip = 0x7f0a05e6;
    public final static int torviria_dialog_list_item_singleline_min_height_4_fold = 0x7f0a05e7;
    public final static int torviria_dialog_list_item_singleline_min_height_4_pad = 0x7f0a05e8;
    public final static int torviria_dialog_list_item_text_size = 0x7f0a05e9;
    public final static int torviria_dialog_list_item_text_size_4_flip = 0x7f0a05ea;
    public final static int torviria_dialog_list_item_text_size_4_fold = 0x7f0a05eb;
    public final static int torviria_dialog_list_item_text_size_4_pad = 0x7f0a05ec;
    public final static int torviria_dialog_list_item_top_padding = 0x7f0a05ed;
    public final static int torviria_dialog_list_item_top_padding_4_flip = 0x7f0a05ee;
    public final static int torviria_dialog_list_item_top_padding_4_fold = 0x7f0a05ef;
    public final static int torviria_dialog_list_item_top_padding_4_pad = 0x7f0a05f0;
    public final static int torviria_dialog_list_sub_item_text_size = 0x7f0a05f1;
    public final static int torviria_dialog_list_sub_item_text_size_4_flip = 0x7f0a05f2;
    public final static int torviria_dialog_list_sub_item_text_size_4_fold = 0x7f0a05f3;
    public final static int torviria_dialog_list_sub_item_text_size_4_pad = 0x7f0a05f4;
    /**
     * The three loading families here, bottom padding with no button, top padding with no title,
     * and text top margin, each lack _4_flip and take three values, from 0x7f0a05f5 to 0x7f0a05fd.
     */
    public final static int torviria_dialog_loading_content_padding_bottom_no_button = 0x7f0a05f5;
    public final static int torviria_dialog_loading_content_padding_bottom_no_button_4_fold = 0x7f0a05f6;
    public final static int torviria_dialog_loading_content_padding_bottom_no_button_4_pad = 0x7f0a05f7;
    public final static int torviria_dialog_loading_padding_top_no_title = 0x7f0a05f8;
    public final static int torviria_dialog_loading_padding_top_no_title_4_fold = 0x7f0a05f9;
    public final static int torviria_dialog_loading_padding_top_no_title_4_pad = 0x7f0a05fa;
    public final static int torviria_dialog_loading_text_margin_top = 0x7f0a05fb;
    public final static int torviria_dialog_loading_text_margin_top_4_fold = 0x7f0a05fc;
    public final static int torviria_dialog_loading_text_margin_top_4_pad = 0x7f0a05fd;
    /**
     * Dialog margin, margin_bottom and margin_top are each complete, giving twelve consecutive
     * values from 0x7f0a05fe to 0x7f0a0609.
     */
    public final static int torviria_dialog_margin = 0x7f0a05fe;
    public final static int torviria_dialog_margin_4_flip = 0x7f0a05ff;
    public final static int torviria_dialog_margin_4_fold = 0x7f0a0600;
    public final static int torviria_dialog_margin_4_pad = 0x7f0a0601;
    public final static int torviria_dialog_margin_bottom = 0x7f0a0602;
    public final static int torviria_dialog_margin_bottom_4_flip = 0x7f0a0603;
    public final static int torviria_dialog_margin_bottom_4_fold = 0x7f0a0604;
    public final static int torviria_dialog_margin_bottom_4_pad = 0x7f0a0605;
    public final static int torviria_dialog_margin_top = 0x7f0a0606;
    public final static int torviria_dialog_margin_top_4_flip = 0x7f0a0607;
    public final static int torviria_dialog_margin_top_4_fold = 0x7f0a0608;
    public final static int torviria_dialog_margin_top_4_pad = 0x7f0a0609;
    /**
     * Message icon size has base, _4_fold and _4_pad but no _4_flip.
     */
    public final static int torviria_dialog_message_icon_size = 0x7f0a060a;
    public final static int torviria_dialog_message_icon_size_4_fold = 0x7f0a060b;
    public final static int torviria_dialog_message_icon_size_4_pad = 0x7f0a060c;
    public final static int torviria_dialog_message_line_space_extra = 0x7f0a060d;
    public final static int torviria_dialog_message_line_space_extra_4_fold = 0x7f0a060e;
    public final static int torviria_dialog_message_line_space_extra_4_pad = 0x7f0a060f;
    /**
     * Bottom padding with no title is the reverse of most short families: it has _4_flip and
     * _4_fold but no _4_pad, ending at 0x7f0a0612, while the matching top padding after it has all
     * four forms.
     */
    public final static int torviria_dialog_message_padding_bottom_no_title = 0x7f0a0610;
    public final static int torviria_dialog_message_padding_bottom_no_title_4_flip = 0x7f0a0611;
    public final static int torviria_dialog_message_padding_bottom_no_title_4_fold = 0x7f0a0612;
    public final static int torviria_dialog_message_padding_top_no_title = 0x7f0a0613;
    public final static int torviria_dialog_message_padding_top_no_title_4_flip = 0x7f0a0614;
    public final static int torviria_dialog_message_padding_top_no_title_4_fold = 0x7f0a0615;
    public final static int torviria_dialog_message_padding_top_no_title_4_pad = 0x7f0a0616;
    /**
     * Message text size is complete at 0x7f0a0617 to 0x7f0a061a; the _minelin top padding family
     * takes the next three values, 0x7f0a061b to 0x7f0a061d.
     */
    public final static int torviria_dialog_message_text_size = 0x7f0a0617;
    public final static int torviria_dialog_message_text_size_4_flip = 0x7f0a0618;
    public final static int torviria_dialog_message_text_size_4_fold = 0x7f0a0619;
    public final static int torviria_dialog_message_text_size_4_pad = 0x7f0a061a;
    /**
     * The `_minelin_` top padding family has base, `_4_flip` and `_4_fold` entries and no `_4_pad`.
     */
    public final static int torviria_dialog_message_minelin_padding_top_no_title = 0x7f0a061b;
    public final static int torviria_dialog_message_minelin_padding_top_no_title_4_flip = 0x7f0a061c;
    public final static int torviria_dialog_message_minelin_padding_top_no_title_4_fold = 0x7f0a061d;
    /**
     * The check-button and radio-button panel top margins are both complete families of four and
     * are not shared, so each panel type reads its own fields.
     */
    public final static int torviria_dialog_multi_type_check_btn_panel_margin_top = 0x7f0a061e;
    public final static int torviria_dialog_multi_type_check_btn_panel_margin_top_4_flip = 0x7f0a061f;
    public final static int torviria_dialog_multi_type_check_btn_panel_margin_top_4_fold = 0x7f0a0620;
    public final static int torviria_dialog_multi_type_check_btn_panel_margin_top_4_pad = 0x7f0a0621;
    /**
     * Multi-type icon size lacks _4_flip, and the main item bottom padding after it has only base
     * and _4_fold.
     */
    public final static int torviria_dialog_multi_type_icon_size = 0x7f0a0622;
    public final static int torviria_dialog_multi_type_icon_size_4_fold = 0x7f0a0623;
    public final static int torviria_dialog_multi_type_icon_size_4_pad = 0x7f0a0624;
    public final static int torviria_dialog_multi_type_main_item_padding_bottom = 0x7f0a0625;
    public final static int torviria_dialog_multi_type_main_item_padding_bottom_4_fold = 0x7f0a0626;
    /**
     * The icon item margin and item select margin each have base, _4_flip and _4_fold but no
     * _4_pad, three values apiece, 0x7f0a0627 to 0x7f0a062c.
     */
    public final static int torviria_dialog_multi_type_margin_icon_item = 0x7f0a0627;
    public final static int torviria_dialog_multi_type_margin_icon_item_4_flip = 0x7f0a0628;
    public final static int torviria_dialog_multi_type_margin_icon_item_4_fold = 0x7f0a0629;
    public final static int torviria_dialog_multi_type_margin_item_select = 0x7f0a062a;
    public final static int torviria_dialog_multi_type_margin_item_select_4_flip = 0x7f0a062b;
    public final static int torviria_dialog_multi_type_margin_item_select_4_fold = 0x7f0a062c;
    /**
     * Multi-line item vertical padding and multi-line select minimum height are complete families,
     * as are their single-line counterparts further down.
     */
    public final static int torviria_dialog_multi_type_multi_line_item_padding_top_bottom = 0x7f0a062d;
    public final static int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_flip = 0x7f0a062e;
    public final static int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_fold = 0x7f0a062f;
    public final static int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_pad = 0x7f0a0630;
    public final static int torviria_dialog_multi_type_multi_line_select_min_height = 0x7f0a0631;
    public final static int torviria_dialog_multi_type_multi_line_select_min_height_4_flip = 0x7f0a0632;
    public final static int torviria_dialog_multi_type_multi_line_select_min_height_4_fold = 0x7f0a0633;
    public final static int torviria_dialog_multi_type_multi_line_select_min_height_4_pad = 0x7f0a0634;
    public final static int torviria_dialog_multi_type_radio_btn_panel_margin_top = 0x7f0a0635;
    public final static int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_flip = 0x7f0a0636;
    public final static int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_fold = 0x7f0a0637;
    public final static int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_pad = 0x7f0a0638;
    /**
     * Select container padding has no variants at all, a single value at 0x7f0a0639, whereas the
     * container size after it has _4_flip and _4_fold but no _4_pad.
     */
    public final static int torviria_dialog_multi_type_select_container_padding = 0x7f0a0639;
    public final static int torviria_dialog_multi_type_select_container_size = 0x7f0a063a;
    public final static int torviria_dialog_multi_type_select_container_size_4_flip = 0x7f0a063b;
    public final static int torviria_dialog_multi_type_select_container_size_4_fold = 0x7f0a063c;
    /**
     * Select view padding follows the same three-member shape as container size: base, _4_flip and
     * _4_fold, at 0x7f0a063d to 0x7f0a063f.
     */
    public final static int torviria_dialog_multi_type_select_view_padding = 0x7f0a063d;
    public final static int torviria_dialog_multi_type_select_view_padding_4_flip = 0x7f0a063e;
    public final static int torviria_dialog_multi_type_select_view_padding_4_fold = 0x7f0a063f;
    /**
     * The single-line item vertical padding and single-line select minimum height mirror the
     * multi-line families, each a full set of four.
     */
    public final static int torviria_dialog_multi_type_single_line_item_padding_top_bottom = 0x7f0a0640;
    public final static int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_flip = 0x7f0a0641;
    public final static int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_fold = 0x7f0a0642;
    public final static int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_pad = 0x7f0a0643;
    public final static int torviria_dialog_multi_type_single_line_select_min_height = 0x7f0a0644;
    public final static int torviria_dialog_multi_type_single_line_select_min_height_4_flip = 0x7f0a0645;
    public final static int torviria_dialog_multi_type_single_line_select_min_height_4_fold = 0x7f0a0646;
    public final static int torviria_dialog_multi_type_single_line_select_min_height_4_pad = 0x7f0a0647;
    /**
     * `torviria_dialog_no_dp` has only a base and a `_4_fold` form.
     */
    public final static int torviria_dialog_no_dp = 0x7f0a0648;
    public final static int torviria_dialog_no_dp_4_fold = 0x7f0a0649;
    /**
     * Progress number and percent text sizes are complete families, eight consecutive values from
     * 0x7f0a064a to 0x7f0a0651.
     */
    public final static int torviria_dialog_progress_number_text_size = 0x7f0a064a;
    public final static int torviria_dialog_progress_number_text_size_4_flip = 0x7f0a064b;
    public final static int torviria_dialog_progress_number_text_size_4_fold = 0x7f0a064c;
    public final static int torviria_dialog_progress_number_text_size_4_pad = 0x7f0a064d;
    public final static int torviria_dialog_progress_percent_text_size = 0x7f0a064e;
    public final static int torviria_dialog_progress_percent_text_size_4_flip = 0x7f0a064f;
    public final static int torviria_dialog_progress_percent_text_size_4_fold = 0x7f0a0650;
    public final static int torviria_dialog_progress_percent_text_size_4_pad = 0x7f0a0651;
    /**
     * Progress top margin has only base and _4_fold, kept apart from the _without_text margins
     * that follow.
     */
    public final static int torviria_dialog_progress_top_margin = 0x7f0a0652;
    public final static int torviria_dialog_progress_top_margin_4_fold = 0x7f0a0653;
    /**
     * Starts six _without_text progress families, content end and start padding, title bottom and
     * top margin, top margin and top stub, each with base, _4_fold and _4_pad but no _4_flip, 18
     * values from 0x7f0a0654 to 0x7f0a0665.
     */
    public final static int torviria_dialog_progress_without_text_content_end_padding = 0x7f0a0654;
    public final static int torviria_dialog_progress_without_text_content_end_padding_4_fold = 0x7f0a0655;
    public final static int torviria_dialog_progress_without_text_content_end_padding_4_pad = 0x7f0a0656;
    public final static int torviria_dialog_progress_without_text_content_start_padding = 0x7f0a0657;
    public final static int torviria_dialog_progress_without_text_content_start_padding_4_fold = 0x7f0a0658;
    public final static int torviria_dialog_progress_without_text_content_start_padding_4_pad = 0x7f0a0659;
    public final static int torviria_dialog_progress_without_text_title_bottom_margin = 0x7f0a065a;
    public final static int torviria_dialog_progress_without_text_title_bottom_margin_4_fold = 0x7f0a065b;
    public final static int torviria_dialog_progress_without_text_title_bottom_margin_4_pad = 0x7f0a065c;
    public final static int torviria_dialog_progress_without_text_title_top_margin = 0x7f0a065d;
    public final static int torviria_dialog_progress_without_text_title_top_margin_4_fold = 0x7f0a065e;
    public final static int torviria_dialog_progress_without_text_title_top_margin_4_pad = 0x7f0a065f;
    public final static int torviria_dialog_progress_without_text_top_margin = 0x7f0a0660;
    public final static int torviria_dialog_progress_without_text_top_margin_4_fold = 0x7f0a0661;
    public final static int torviria_dialog_progress_without_text_top_margin_4_pad = 0x7f0a0662;
    public final static int torviria_dialog_progress_without_text_top_stub = 0x7f0a0663;
    public final static int torviria_dialog_progress_without_text_top_stub_4_fold = 0x7f0a0664;
    public final static int torviria_dialog_progress_without_text_top_stub_4_pad = 0x7f0a0665;
    /**
     * Main item text size for text dialogs is complete, at 0x7f0a0666 to 0x7f0a0669.
     */
    public final static int torviria_dialog_text_main_item_text_size = 0x7f0a0666;
    public final static int torviria_dialog_text_main_item_text_size_4_flip = 0x7f0a0667;
    public final static int torviria_dialog_text_main_item_text_size_4_fold = 0x7f0a0668;
    public final static int torviria_dialog_text_main_item_text_size_4_pad = 0x7f0a0669;
    /**
     * Title bottom margin comes in three complete families, plain, _no_content and
     * _no_content_with_icon, twelve values from 0x7f0a066a to 0x7f0a0675, so the right one depends
     * on whether content and an icon are present.
     */
    public final static int torviria_dialog_title_bottom_margin = 0x7f0a066a;
    public final static int torviria_dialog_title_bottom_margin_4_flip = 0x7f0a066b;
    public final static int torviria_dialog_title_bottom_margin_4_fold = 0x7f0a066c;
    public final static int torviria_dialog_title_bottom_margin_4_pad = 0x7f0a066d;
    public final static int torviria_dialog_title_bottom_margin_no_content = 0x7f0a066e;
    public final static int torviria_dialog_title_bottom_margin_no_content_4_flip = 0x7f0a066f;
    public final static int torviria_dialog_title_bottom_margin_no_content_4_fold = 0x7f0a0670;
    public final static int torviria_dialog_title_bottom_margin_no_content_4_pad = 0x7f0a0671;
    public final static int torviria_dialog_title_bottom_margin_no_content_with_icon = 0x7f0a0672;
    public final static int torviria_dialog_title_bottom_margin_no_content_with_icon_4_flip = 0x7f0a0673;
    public final static int torviria_dialog_title_bottom_margin_no_content_with_icon_4_fold = 0x7f0a0674;
    public final static int torviria_dialog_title_bottom_margin_no_content_with_icon_4_pad = 0x7f0a0675;
    /**
     * The final family, title-to-description top margin, lacks _4_flip and has three values,
     * 0x7f0a0676 to 0x7f0a0678.
     */
    public final static int torviria_dialog_title_description_top_margin = 0x7f0a0676;
    public final static int torviria_dialog_title_description_top_margin_4_fold = 0x7f0a0677;
    /**
     * Highest value in the table, 0x7f0a0678.
     */
    public final static int torviria_dialog_title_description_top_margin_4_pad = 0x7f0a0678;
}
