/*
 * Holds named int keys for dimension resources and nothing else: no methods, no mutable state, and
 * no code that reads these fields. Each field is a public static final int set from a literal, so
 * it is a compile-time constant: javac copies its value into any class that uses it, and changing
 * a value here has no effect on such a class until it is recompiled. Callers pass a key to
 * whatever looks up the actual size; this class stores no size itself. Down the whole class the
 * keys strictly rise and never repeat, and they rise in the same order as the field names sort as
 * text.
 */
package com.vivo.assistant.travelpolymer;

// Dimension resource identifiers: a run of the torviria dimension constants.
public final class R$dimen {
    /**
     * Keys for neighbouring names usually differ by exactly one: 0x7f0a06a7 is followed by
     * 0x7f0a06a8. This step is not guaranteed everywhere, as the gaps further down show.
     */
    public static final int torviria_dialog_minelin_item_divider_height_4_fold=0x7f0a06a7;
    public static final int torviria_dialog_minelin_item_divider_height_4_pad=0x7f0a06a8;
    /**
     * Five of the eight torviria_dialog_width fields start here, and the other three follow the
     * block comment. Because the keys follow name order, torviria_dialog_width_fos (0x7f0a06ad)
     * sits before torviria_dialog_width_m (0x7f0a06ae), not beside torviria_dialog_width.
     */
    public static final int torviria_dialog_width=0x7f0a06a9;
    public static final int torviria_dialog_width_4_flip=0x7f0a06aa;
    public static final int torviria_dialog_width_4_fold=0x7f0a06ab;
    public static final int torviria_dialog_width_4_pad=0x7f0a06ac;
    /**
     * This is the last dialog width variant before the block comment. Its key, 0x7f0a06ad, is one
     * below the key of torviria_dialog_width_m that follows the comment, so the comment does not
     * break the run of keys.
     */
    public static final int torviria_dialog_width_fos=0x7f0a06ad;
    /**
     * Fields that differ only by suffix, such as torviria_dialog_width, torviria_dialog_width_m
     * and torviria_dialog_width_vos, are separate entries with separate IDs. Nothing in this class
     * chooses among them.
     */
    public static final int torviria_dialog_width_m=0x7f0a06ae;
    public static final int torviria_dialog_width_m_vos=0x7f0a06af;
    public static final int torviria_dialog_width_vos=0x7f0a06b0;
    /**
     * These five divider height keys run 0x7f0a06b1 to 0x7f0a06b5 with no gaps, ordered by suffix
     * text: rom13_0, rom15_0, vos5_0, vos6_0, vos7_0.
     */
    public static final int torviria_divider_default_height_rom13_0=0x7f0a06b1;
    public static final int torviria_divider_default_height_rom15_0=0x7f0a06b2;
    public static final int torviria_divider_default_height_vos5_0=0x7f0a06b3;
    public static final int torviria_divider_default_height_vos6_0=0x7f0a06b4;
    public static final int torviria_divider_default_height_vos7_0=0x7f0a06b5;
    /**
     * Within the indicator group, "corner" sorts before "height", and "height" before "hot", which
     * explains why the corner key (0x7f0a06b6) comes first.
     */
    public static final int torviria_indicator_corner_rom14_0=0x7f0a06b6;
    public static final int torviria_indicator_height_rom13_0=0x7f0a06b7;
    public static final int torviria_indicator_hot_padding_start_end=0x7f0a06b8;
    public static final int torviria_indicator_hot_padding_top_bottom=0x7f0a06b9;
    public static final int torviria_indicator_padding_start_end_rom14_0=0x7f0a06ba;
    public static final int torviria_indicator_padding_top_bottom_rom14_0=0x7f0a06bb;
    public static final int torviria_indicator_radius_rom13_0=0x7f0a06bc;
    public static final int torviria_indicator_spacing_rom13_0=0x7f0a06bd;
    public static final int torviria_indicator_stroke_width_rom13_0=0x7f0a06be;
    public static final int torviria_indicator_text_size=0x7f0a06bf;
    /**
     * The keys are not contiguous here. torviria_indicator_text_size is 0x7f0a06bf and this field
     * is 0x7f0a06c2, a step of three. A key therefore can't be found by adding an offset to a
     * neighbour's key; each key has to be read through its own field name.
     */
    public static final int torviria_pad_blank_assist_text_size_rom13_5=0x7f0a06c2;
    /**
     * The four bottom margin names differ only in has/no and landscape/portrait. Their keys
     * (0x7f0a06c3 to 0x7f0a06c6) follow the text order of those words, so "has" comes before "no"
     * and "landscape" before "portrait".
     */
    public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_landscape_rom13_5=0x7f0a06c3;
    public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_portrait_rom13_5=0x7f0a06c4;
    public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_landscape_rom13_5=0x7f0a06c5;
    public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_portrait_rom13_5=0x7f0a06c6;
    public static final int torviria_pad_blank_bottom_button_margint_rom13_5=0x7f0a06c7;
    public static final int torviria_pad_blank_button_margin_top_rom13_5=0x7f0a06c8;
    public static final int torviria_pad_blank_center_button_max_width_rom13_5=0x7f0a06c9;
    public static final int torviria_pad_blank_center_button_min_height_rom13_5=0x7f0a06ca;
    public static final int torviria_pad_blank_center_button_min_width_rom13_5=0x7f0a06cb;
    public static final int torviria_pad_blank_icon_min_rom13_5=0x7f0a06cc;
    public static final int torviria_pad_blank_text_margin_top_rom13_5=0x7f0a06cd;
    public static final int torviria_pad_blank_text_size_rom13_5=0x7f0a06ce;
    /**
     * This pad_spinner popup minWidth key (0x7f0a06cf) is unrelated to
     * torviria_spinner_popup_item_minWidth_rom13_0 (0x7f0a078a) further down. The names differ
     * only in the pad_ prefix, so using one in place of the other compiles without any error.
     */
    public static final int torviria_pad_spinner_popup_item_minWidth_rom13_0=0x7f0a06cf;
    /**
     * The four progress keys run 0x7f0a06d0 to 0x7f0a06d3.
     */
    public static final int torviria_progress_mtrl_progress_indicator_inset=0x7f0a06d0;
    public static final int torviria_progress_mtrl_progress_size=0x7f0a06d1;
    public static final int torviria_progress_mtrl_progress_track_thickness=0x7f0a06d2;
    public static final int torviria_progress_mtrl_progress_track_trackcorner_radius=0x7f0a06d3;
    /**
     * The largest step in the class is here: from 0x7f0a06d3 on the line above to 0x7f0a0744. That
     * is 1860 minus 1747, a step of 113. Code that treats a range of keys as one block would cover
     * far more than these sheet fields.
     */
    public static final int torviria_sheet_button_center_des_margin_top_rom16_0=0x7f0a0744;
    /**
     * "des_margin_top_rom16_0" sorts before "des_rom15_0" because "m" comes before "r". As a
     * result, the rom16_0 entry above gets the lower key.
     */
    public static final int torviria_sheet_button_center_des_rom15_0=0x7f0a0745;
    public static final int torviria_sheet_button_center_title_margin_start_rom15_0=0x7f0a0746;
    public static final int torviria_sheet_button_center_title_rom15_0=0x7f0a0747;
    public static final int torviria_sheet_button_close_margin_start_rom15_0=0x7f0a0748;
    public static final int torviria_sheet_button_height_rom16_0=0x7f0a0749;
    public static final int torviria_sheet_button_maxwidth_rom14_0=0x7f0a074a;
    public static final int torviria_sheet_button_top_rom14_0=0x7f0a074b;
    public static final int torviria_sheet_center_close_icon_left_rom16_0=0x7f0a074c;
    public static final int torviria_sheet_center_icon_left_rom16_0=0x7f0a074d;
    /**
     * Six corner radius fields follow. Only leve0 and leve1 have a fos15_0 twin; leve2 and leve3
     * appear once each.
     */
    public static final int torviria_sheet_corner_radius_leve0=0x7f0a074e;
    public static final int torviria_sheet_corner_radius_leve0_fos15_0=0x7f0a074f;
    public static final int torviria_sheet_corner_radius_leve1=0x7f0a0750;
    public static final int torviria_sheet_corner_radius_leve1_fos15_0=0x7f0a0751;
    public static final int torviria_sheet_corner_radius_leve2=0x7f0a0752;
    public static final int torviria_sheet_corner_radius_leve3=0x7f0a0753;
    public static final int torviria_sheet_handle_bar_height_rom14_0=0x7f0a0754;
    public static final int torviria_sheet_handle_bar_margin_rom14_0=0x7f0a0755;
    public static final int torviria_sheet_handle_bar_width_rom14_0=0x7f0a0756;
    public static final int torviria_sheet_hotspot_height_rom14_0=0x7f0a0757;
    public static final int torviria_sheet_hotspot_width_rom14_0=0x7f0a0758;
    public static final int torviria_sheet_image_height_rom14_0=0x7f0a0759;
    public static final int torviria_sheet_image_width_rom14_0=0x7f0a075a;
    public static final int torviria_sheet_margin_top_rom14_0=0x7f0a075b;
    /**
     * Eight max width keys follow. They differ by fos, pad, rom and vos suffixes and run without
     * gaps from 0x7f0a075c to 0x7f0a0763. The class holds no rule that maps a device or setting to
     * one of them.
     */
    public static final int torviria_sheet_max_width_fos14_0=0x7f0a075c;
    public static final int torviria_sheet_max_width_fos15_0=0x7f0a075d;
    public static final int torviria_sheet_max_width_pad_fos15_0=0x7f0a075e;
    public static final int torviria_sheet_max_width_pad_rom14_0=0x7f0a075f;
    public static final int torviria_sheet_max_width_pad_vos=0x7f0a0760;
    public static final int torviria_sheet_max_width_rom14_0=0x7f0a0761;
    public static final int torviria_sheet_max_width_rom16_0=0x7f0a0762;
    public static final int torviria_sheet_max_width_vos=0x7f0a0763;
    public static final int torviria_sheet_min_height_rom14_0=0x7f0a0764;
    public static final int torviria_sheet_title_des_margin_top_rom16_0=0x7f0a0765;
    public static final int torviria_sheet_title_des_top_rom16_0=0x7f0a0766;
    public static final int torviria_sheet_title_height_rom14_0=0x7f0a0767;
    public static final int torviria_sheet_title_imagebutton_start_rom14_0=0x7f0a0768;
    /**
     * The number inside these title margin names does not order the keys. The names sort as text
     * (12, 13, 17, 3, 4, 5, 63, 6, 8), so torviria_sheet_title_margin_3_rom14_0 gets 0x7f0a076c,
     * above the 0x7f0a076b of the margin_17 field.
     */
    public static final int torviria_sheet_title_margin_12_rom14_0=0x7f0a0769;
    public static final int torviria_sheet_title_margin_13_rom14_0=0x7f0a076a;
    public static final int torviria_sheet_title_margin_17_rom14_0=0x7f0a076b;
    public static final int torviria_sheet_title_margin_3_rom14_0=0x7f0a076c;
    public static final int torviria_sheet_title_margin_4_rom14_0=0x7f0a076d;
    public static final int torviria_sheet_title_margin_5_rom14_0=0x7f0a076e;
    /**
     * margin_63 sorts between margin_5 and margin_6 because its second character is compared only
     * after the leading 6 ties with margin_6.
     */
    public static final int torviria_sheet_title_margin_63_rom14_0=0x7f0a076f;
    public static final int torviria_sheet_title_margin_6_rom14_0=0x7f0a0770;
    public static final int torviria_sheet_title_margin_8_rom14_0=0x7f0a0771;
    public static final int torviria_sheet_title_margin_end_rom14_0=0x7f0a0772;
    public static final int torviria_sheet_title_margin_start_rom14_0=0x7f0a0773;
    public static final int torviria_sheet_title_margin_top_rom14_0=0x7f0a0774;
    /**
     * One key is skipped between groups: torviria_sheet_title_margin_top_rom14_0 is 0x7f0a0774 and
     * this field is 0x7f0a0776.
     */
    public static final int torviria_spinner_divider_height_rom13_0=0x7f0a0776;
    public static final int torviria_spinner_divider_height_rom15_0=0x7f0a0777;
    public static final int torviria_spinner_divider_margin_start_rom13_0=0x7f0a0778;
    public static final int torviria_spinner_divider_margin_start_rom15_0=0x7f0a0779;
    public static final int torviria_spinner_divider_margin_top_rom13_0=0x7f0a077a;
    public static final int torviria_spinner_divider_margin_top_rom15_0=0x7f0a077b;
    /**
     * Drawable padding has four variants. os6_0 sorts before rom13_0, so it receives the lowest
     * key of the four, 0x7f0a077c.
     */
    public static final int torviria_spinner_drawable_padding_os6_0=0x7f0a077c;
    public static final int torviria_spinner_drawable_padding_rom13_0=0x7f0a077d;
    public static final int torviria_spinner_drawable_padding_rom16_0=0x7f0a077e;
    public static final int torviria_spinner_drawable_padding_vos7_0=0x7f0a077f;
    public static final int torviria_spinner_menu_item_padding_top_bottom_rom13_0=0x7f0a0780;
    public static final int torviria_spinner_menu_item_padding_top_bottom_rom15_0=0x7f0a0781;
    public static final int torviria_spinner_menu_list_radius_rom13_0=0x7f0a0782;
    public static final int torviria_spinner_normal_divider_height_rom15_0=0x7f0a0783;
    public static final int torviria_spinner_one_item_padding_rom13_0=0x7f0a0784;
    public static final int torviria_spinner_pad_normal_divider_height_rom15_0=0x7f0a0785;
    public static final int torviria_spinner_popup_elevation_rom13_0=0x7f0a0786;
    public static final int torviria_spinner_popup_item_margin_end_rom13_0=0x7f0a0787;
    public static final int torviria_spinner_popup_item_margin_start_rom13_0=0x7f0a0788;
    /**
     * Java field names are case-sensitive, so minHeight here and a lower-case minheight would be
     * two separate identifiers. The capital H also sorts before the capital W of minWidth in the
     * next two fields.
     */
    public static final int torviria_spinner_popup_item_minHeight_rom13_0=0x7f0a0789;
    public static final int torviria_spinner_popup_item_minWidth_rom13_0=0x7f0a078a;
    /**
     * This minWidth vos7_0 key (0x7f0a078b) differs from the rom13_0 key above it (0x7f0a078a) by
     * exactly one.
     */
    public static final int torviria_spinner_popup_item_minWidth_vos7_0=0x7f0a078b;
    public static final int torviria_spinner_popup_item_text_size_rom13_0=0x7f0a078c;
    public static final int torviria_spinner_popup_margin_top_rom13_0=0x7f0a078d;
    /**
     * The maxheight os6_0 and maxwidth rom13_0 keys sit next to each other only because of name
     * order, not because the two fields belong together.
     */
    public static final int torviria_spinner_popup_maxheight_os6_0=0x7f0a078e;
    public static final int torviria_spinner_popup_maxwidth_rom13_0=0x7f0a078f;
    public static final int torviria_spinner_tick_height_rom13_0=0x7f0a0790;
    public static final int torviria_spinner_tick_width_rom13_0=0x7f0a0791;
    /**
     * The six lunartext keys for the timepicker dialog run from 0x7f0a0792 to 0x7f0a0797, one per
     * name.
     */
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_height=0x7f0a0792;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_marginbottom=0x7f0a0793;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_marginend=0x7f0a0794;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_marginstart=0x7f0a0795;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_margintop=0x7f0a0796;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_size=0x7f0a0797;
    /**
     * The timepicker panel and title keys continue without gaps to 0x7f0a079c. The tip card group
     * then starts right after, at 0x7f0a079d.
     */
    public static final int torviria_timepicker_button_panel_bottom_margin=0x7f0a0798;
    public static final int torviria_timepicker_button_panel_top_margin=0x7f0a0799;
    public static final int torviria_timepicker_button_panel_top_stub=0x7f0a079a;
    public static final int torviria_timepicker_dialog_marginend=0x7f0a079b;
    public static final int torviria_timepicker_title_bottom_margin=0x7f0a079c;
    public static final int torviria_tip_card_bg_stroke_width=0x7f0a079d;
    public static final int torviria_tip_card_button_top_margin_rom15_0=0x7f0a079e;
    public static final int torviria_tip_card_content_marginend=0x7f0a079f;
    /**
     * Most text sizes in the tip card group come in pairs, a plain name and a rom16_0 name, on
     * neighbouring keys, for example 0x7f0a07a0 and 0x7f0a07a1.
     */
    public static final int torviria_tip_card_horizontal_content_textsize=0x7f0a07a0;
    public static final int torviria_tip_card_horizontal_content_textsize_rom16_0=0x7f0a07a1;
    public static final int torviria_tip_card_horizontal_corner_radius=0x7f0a07a2;
    public static final int torviria_tip_card_horizontal_margintop=0x7f0a07a3;
    public static final int torviria_tip_card_horizontal_padding_bottom_rom15_0=0x7f0a07a4;
    /**
     * The horizontal padding fields mix suffixed names (rom_15_0, start_rom15_0, top_rom15_0) with
     * unsuffixed ones (paddingbottom, paddingend, paddingstart, paddingtop). Each name has its own
     * key, and no field aliases another.
     */
    public static final int torviria_tip_card_horizontal_padding_rom_15_0=0x7f0a07a5;
    public static final int torviria_tip_card_horizontal_padding_start_rom15_0=0x7f0a07a6;
    public static final int torviria_tip_card_horizontal_padding_top_rom15_0=0x7f0a07a7;
    public static final int torviria_tip_card_horizontal_paddingbottom=0x7f0a07a8;
    public static final int torviria_tip_card_horizontal_paddingend=0x7f0a07a9;
    public static final int torviria_tip_card_horizontal_paddingstart=0x7f0a07aa;
    public static final int torviria_tip_card_horizontal_paddingtop=0x7f0a07ab;
    public static final int torviria_tip_card_horizontal_title_textsize=0x7f0a07ac;
    public static final int torviria_tip_card_horizontal_title_textsize_rom16_0=0x7f0a07ad;
    public static final int torviria_tip_card_know_marginbottom=0x7f0a07ae;
    public static final int torviria_tip_card_know_marginend=0x7f0a07af;
    public static final int torviria_tip_card_learn_more_size=0x7f0a07b0;
    public static final int torviria_tip_card_learn_more_size_rom16_0=0x7f0a07b1;
    /**
     * The dp figure in these margin names orders nothing either: 13dp sorts first as text, so it
     * holds 0x7f0a07b2, below the 0x7f0a07b3 of 2dp.
     */
    public static final int torviria_tip_card_margin_13dp=0x7f0a07b2;
    public static final int torviria_tip_card_margin_2dp=0x7f0a07b3;
    public static final int torviria_tip_card_margin_3dp=0x7f0a07b4;
    public static final int torviria_tip_card_margin_4dp=0x7f0a07b5;
    public static final int torviria_tip_card_margin_5dp=0x7f0a07b6;
    public static final int torviria_tip_card_margin_6dp=0x7f0a07b7;
    public static final int torviria_tip_card_margin_9dp=0x7f0a07b8;
    public static final int torviria_tip_card_padding=0x7f0a07b9;
    /**
     * Each vbadge edge offset comes as a pair: a plain entry and a _text entry with the next key.
     * For example, the horizontal 16dp pair is 0x7f0a07ba and 0x7f0a07bb.
     */
    public static final int torviria_vbadge_edge_horizontal_offset_16dp_rom13_5=0x7f0a07ba;
    public static final int torviria_vbadge_edge_horizontal_offset_16dp_text_rom13_5=0x7f0a07bb;
    public static final int torviria_vbadge_edge_horizontal_offset_18dp_rom13_5=0x7f0a07bc;
    public static final int torviria_vbadge_edge_horizontal_offset_18dp_text_rom13_5=0x7f0a07bd;
    public static final int torviria_vbadge_edge_horizontal_offset_default_rom13_5=0x7f0a07be;
    public static final int torviria_vbadge_edge_horizontal_offset_default_text_rom13_5=0x7f0a07bf;
    public static final int torviria_vbadge_edge_horizontal_offset_important_rom13_5=0x7f0a07c0;
    public static final int torviria_vbadge_edge_horizontal_offset_important_text_rom13_5=0x7f0a07c1;
    public static final int torviria_vbadge_edge_horizontal_offset_normal_rom13_5=0x7f0a07c2;
    public static final int torviria_vbadge_edge_horizontal_offset_normal_text_rom13_5=0x7f0a07c3;
    /**
     * These ten keys mirror the horizontal offsets above: five sizes (16dp, 18dp, default,
     * important, normal), each with a _text twin, running from 0x7f0a07c4 to 0x7f0a07cd.
     */
    public static final int torviria_vbadge_edge_vertiacal_offset_16dp_rom13_5=0x7f0a07c4;
    public static final int torviria_vbadge_edge_vertiacal_offset_16dp_text_rom13_5=0x7f0a07c5;
    public static final int torviria_vbadge_edge_vertiacal_offset_18dp_rom13_5=0x7f0a07c6;
    public static final int torviria_vbadge_edge_vertiacal_offset_18dp_text_rom13_5=0x7f0a07c7;
    public static final int torviria_vbadge_edge_vertiacal_offset_default_rom13_5=0x7f0a07c8;
    public static final int torviria_vbadge_edge_vertiacal_offset_default_text_rom13_5=0x7f0a07c9;
    public static final int torviria_vbadge_edge_vertiacal_offset_important_rom13_5=0x7f0a07ca;
    public static final int torviria_vbadge_edge_vertiacal_offset_important_text_rom13_5=0x7f0a07cb;
    public static final int torviria_vbadge_edge_vertiacal_offset_normal_rom13_5=0x7f0a07cc;
    public static final int torviria_vbadge_edge_vertiacal_offset_normal_text_rom13_5=0x7f0a07cd;
    /**
     * The long text padding has one key for each of the same five badge sizes, 0x7f0a07ce to
     * 0x7f0a07d2, with no _text twins.
     */
    public static final int torviria_vbadge_long_text_horizontal_padding_16dp_rom13_5=0x7f0a07ce;
    public static final int torviria_vbadge_long_text_horizontal_padding_18dp_rom13_5=0x7f0a07cf;
    public static final int torviria_vbadge_long_text_horizontal_padding_default_rom13_5=0x7f0a07d0;
    public static final int torviria_vbadge_long_text_horizontal_padding_important_rom13_5=0x7f0a07d1;
    public static final int torviria_vbadge_long_text_horizontal_padding_normal_rom13_5=0x7f0a07d2;
    /**
     * The five radius keys follow in the same order of sizes (16dp, 18dp, default, important,
     * normal), from 0x7f0a07d3 to 0x7f0a07d7.
     */
    public static final int torviria_vbadge_radius_16dp_rom13_5=0x7f0a07d3;
    public static final int torviria_vbadge_radius_18dp_rom13_5=0x7f0a07d4;
    public static final int torviria_vbadge_radius_default_rom13_5=0x7f0a07d5;
    public static final int torviria_vbadge_radius_important_rom13_5=0x7f0a07d6;
    public static final int torviria_vbadge_radius_normal_rom13_5=0x7f0a07d7;
    public static final int torviria_vbadge_toolbar_action_menu_item_horizontal_offset_rom13_5=0x7f0a07d8;
    public static final int torviria_vbadge_toolbar_action_menu_item_vertical_offset_rom13_5=0x7f0a07d9;
    /**
     * The five with_text keys cover the same five sizes. The 16dp entry is named without the word
     * radius that its four neighbours carry, so code that builds these names by a pattern would
     * need that exact spelling.
     */
    public static final int torviria_vbadge_with_text_16dp_rom13_5=0x7f0a07da;
    public static final int torviria_vbadge_with_text_radius_18dp_rom13_5=0x7f0a07db;
    public static final int torviria_vbadge_with_text_radius_default_rom13_5=0x7f0a07dc;
    public static final int torviria_vbadge_with_text_radius_important_rom13_5=0x7f0a07dd;
    public static final int torviria_vbadge_with_text_radius_normal_rom13_5=0x7f0a07de;
    /**
     * The vbannertip keys run from 0x7f0a07df to 0x7f0a07ec. Several properties come as a rom14_0
     * and rom16_0 pair on neighbouring keys.
     */
    public static final int torviria_vbannertip_close_icon_size_rom14_0=0x7f0a07df;
    public static final int torviria_vbannertip_close_icon_size_rom16_0=0x7f0a07e0;
    public static final int torviria_vbannertip_icon_size_rom14_0=0x7f0a07e1;
    public static final int torviria_vbannertip_icon_title_margin_rom14_0=0x7f0a07e2;
    public static final int torviria_vbannertip_maximum_height_rom16_0=0x7f0a07e3;
    public static final int torviria_vbannertip_middle_margin_rom14_0=0x7f0a07e4;
    public static final int torviria_vbannertip_minimum_height_rom14_0=0x7f0a07e5;
    public static final int torviria_vbannertip_multiLine_padding_rom14_0=0x7f0a07e6;
    public static final int torviria_vbannertip_multiLine_padding_rom16_0=0x7f0a07e7;
    public static final int torviria_vbannertip_scroller_radius_rom16_0=0x7f0a07e8;
    public static final int torviria_vbannertip_scroller_size_rom16_0=0x7f0a07e9;
    public static final int torviria_vbannertip_start_end_margin_rom14_0=0x7f0a07ea;
    public static final int torviria_vbannertip_title_size_pad_rom14_0=0x7f0a07eb;
    public static final int torviria_vbannertip_title_size_rom14_0=0x7f0a07ec;
    /**
     * The four fillet keys follow the letters l, m, s, xl as text, from 0x7f0a07ed to 0x7f0a07f0.
     * Their order therefore comes from spelling alone.
     */
    public static final int torviria_vbaseres_fillet_l_value_rom15_0=0x7f0a07ed;
    public static final int torviria_vbaseres_fillet_m_value_rom15_0=0x7f0a07ee;
    public static final int torviria_vbaseres_fillet_s_value_rom15_0=0x7f0a07ef;
    public static final int torviria_vbaseres_fillet_xl_value_rom15_0=0x7f0a07f0;
    /**
     * There are two vblur divider height keys, one rom13_0 and one rom15_0, with consecutive
     * values.
     */
    public static final int torviria_vblur_linearlayout_divider_height_rom13_0=0x7f0a07f1;
    public static final int torviria_vblur_linearlayout_divider_height_rom15_0=0x7f0a07f2;
    /**
     * The pad text padding key (0x7f0a07f4) sorts before the plain text padding key (0x7f0a07f5)
     * because "pad" precedes "text".
     */
    public static final int torviria_vcheckbox_dialog_width_height=0x7f0a07f3;
    public static final int torviria_vcheckbox_pad_text_padding_start_rom13_0=0x7f0a07f4;
    public static final int torviria_vcheckbox_text_padding_start_rom13_0=0x7f0a07f5;
    public static final int torviria_vcheckbox_width_height=0x7f0a07f6;
    public static final int torviria_vclickdrawable_bluetooth_radius=0x7f0a07f7;
    public static final int torviria_vclickdrawable_radius=0x7f0a07f8;
    /**
     * Most vmoveboolbutton properties come as a rom15_0, vos6_0 and vos7_0 triple on three
     * consecutive keys. bg_height, for example, is 0x7f0a07f9, 0x7f0a07fa and 0x7f0a07fb. The
     * exceptions are the diffuse light, padding_left and padding_right entries.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_bg_height_rom15_0=0x7f0a07f9;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_height_vos6_0=0x7f0a07fa;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_height_vos7_0=0x7f0a07fb;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_rom15_0=0x7f0a07fc;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_vos6_0=0x7f0a07fd;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_vos7_0=0x7f0a07fe;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_rom15_0=0x7f0a07ff;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_vos6_0=0x7f0a0800;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_vos7_0=0x7f0a0801;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_width_rom15_0=0x7f0a0802;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_width_vos6_0=0x7f0a0803;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_width_vos7_0=0x7f0a0804;
    /**
     * The diffuse light properties break the triple pattern: each has only a rom16_0 and a vos7_0
     * key, and rom16_0 sorts first.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_blur_radius_rom16_0=0x7f0a0805;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_blur_radius_vos7_0=0x7f0a0806;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_offset_xy_rom16_0=0x7f0a0807;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_offset_xy_vos7_0=0x7f0a0808;
    /**
     * padding_left has four keys, because a rom15_0_hot_zoon entry sorts right after rom15_0.
     * padding_right has only the vos7_0 key.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_rom15_0=0x7f0a0809;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_rom15_0_hot_zoon=0x7f0a080a;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_vos6_0=0x7f0a080b;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_vos7_0=0x7f0a080c;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_right_vos7_0=0x7f0a080d;
    /**
     * padding_top repeats the padding_left layout of four keys, including its own hot_zoon entry,
     * on 0x7f0a080e to 0x7f0a0811.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_rom15_0=0x7f0a080e;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_rom15_0_hot_zoon=0x7f0a080f;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_vos6_0=0x7f0a0810;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_vos7_0=0x7f0a0811;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_rom15_0=0x7f0a0812;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_vos6_0=0x7f0a0813;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_vos7_0=0x7f0a0814;
    /**
     * The ring radius keys come as off and on triples. "off" sorts before "on", so the off keys
     * (0x7f0a0815 to 0x7f0a0817) come first.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_rom15_0=0x7f0a0815;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_vos6_0=0x7f0a0816;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_vos7_0=0x7f0a0817;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_rom15_0=0x7f0a0818;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_vos6_0=0x7f0a0819;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_vos7_0=0x7f0a081a;
    /**
     * The three vos5moveboolbutton keys carry only the vos5_0 suffix and have no rom or vos6/vos7
     * twins.
     */
    public static final int torviria_vcomponents_vos5moveboolbutton_bg_height_vos5_0=0x7f0a081b;
    public static final int torviria_vcomponents_vos5moveboolbutton_bg_width_vos5_0=0x7f0a081c;
    public static final int torviria_vcomponents_vos5moveboolbutton_height_vos5_0=0x7f0a081d;
    /**
     * At 0x7f0a081e, this is the highest key in the class and the last one in name order.
     */
    public static final int torviria_vcomponents_vprogressbar_circle_insert=0x7f0a081e;
}
