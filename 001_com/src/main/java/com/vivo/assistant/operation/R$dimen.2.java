/*
 * Declares a final class that only holds public static final int fields, each set to a large int
 * literal and named after a measurement of some widget group such as dialogs, spinners, badges,
 * tip cards, a bool button or a time picker. There is no logic, no mutable state and no call order
 * to keep: other code only reads these fields. Each field is a constant variable, so javac copies
 * its number into every class that reads it, and those readers keep the old number until they are
 * recompiled. Declaration order does not follow numeric order, so nothing should depend on where a
 * field sits in the file.
 */
package com.vivo.assistant.operation;

/**
 * Being final, the class cannot be subclassed, but it still gets the implicit public no-argument
 * constructor; an instance carries nothing, because every member is static.
 */
public final class R$dimen {
    /**
     * The two transport text size variants, 2131363491 and 2131363492, sit one and two above the
     * base torviria_dialog_transport_text_size (2131363490), which is declared further down.
     */
    public static final int torviria_dialog_transport_text_size_4_flip = 2131363491;
    public static final int torviria_dialog_transport_text_size_4_fold = 2131363492;
    /**
     * These five divider heights run consecutively from 2131363505 (rom13_0) to 2131363509
     * (vos7_0), in the same order as they are declared.
     */
    public static final int torviria_divider_default_height_rom13_0 = 2131363505;
    public static final int torviria_divider_default_height_rom15_0 = 2131363506;
    public static final int torviria_divider_default_height_vos5_0 = 2131363507;
    public static final int torviria_divider_default_height_vos6_0 = 2131363508;
    public static final int torviria_divider_default_height_vos7_0 = 2131363509;
    /**
     * This is the lowest number of the transport text size group; its flip and fold variants
     * declared above follow it at +1 and +2.
     */
    public static final int torviria_dialog_transport_text_size = 2131363490;
    /**
     * The transport padding fields pair up as two runs of three: bottom is 2131363484 to
     * 2131363486 (base, flip, fold) and top is 2131363487 to 2131363489 (base, flip, fold), even
     * though the declarations interleave them.
     */
    public static final int torviria_dialog_transport_text_padding_top = 2131363487;
    public static final int torviria_dialog_transport_text_padding_bottom = 2131363484;
    public static final int torviria_dialog_transport_text_padding_top_4_fold = 2131363489;
    public static final int torviria_dialog_transport_text_padding_bottom_4_fold = 2131363486;
    public static final int torviria_dialog_transport_text_padding_bottom_4_flip = 2131363485;
    public static final int torviria_dialog_transport_text_padding_top_4_flip = 2131363488;
    /**
     * The scrollable title top margin group runs from the base at 2131363479 through flip (+1),
     * fold (+2) and pad (+3) to the icon field at +4 (2131363483); it is declared out of that
     * order.
     */
    public static final int torviria_dialog_title_top_margin_scrollable_4_pad = 2131363482;
    public static final int torviria_dialog_title_top_margin_scrollable_4_fold = 2131363481;
    public static final int torviria_dialog_title_top_margin_scrollable_4_flip = 2131363480;
    public static final int torviria_dialog_title_top_margin_scrollable_icon = 2131363483;
    public static final int torviria_dialog_title_top_margin_scrollable = 2131363479;
    /**
     * The pad, fold and flip variants are declared in descending order, 2131363478 down to
     * 2131363476, just above their base at 2131363475.
     */
    public static final int torviria_dialog_title_top_margin_4_pad = 2131363478;
    public static final int torviria_dialog_title_top_margin_4_fold = 2131363477;
    public static final int torviria_dialog_title_top_margin_4_flip = 2131363476;
    public static final int torviria_dialog_title_top_margin = 2131363475;
    /**
     * The pad and fold variants of this margin are declared much lower in the class, at 2131363460
     * and 2131363459, one and two above this base value of 2131363458.
     */
    public static final int torviria_dialog_title_margin = 2131363458;
    /**
     * The three icon groups that follow (top margin, size, bottom margin) each have only a base, a
     * fold and a pad field, with no flip field; in each group the base holds the lowest number and
     * fold and pad follow at +1 and +2.
     */
    public static final int torviria_dialog_title_icon_top_margin_4_pad = 2131363457;
    public static final int torviria_dialog_title_icon_top_margin_4_fold = 2131363456;
    public static final int torviria_dialog_title_icon_top_margin = 2131363455;
    public static final int torviria_dialog_title_icon_size_4_pad = 2131363454;
    public static final int torviria_dialog_title_icon_size_4_fold = 2131363453;
    public static final int torviria_dialog_title_icon_size = 2131363452;
    public static final int torviria_dialog_title_icon_bottom_margin_4_pad = 2131363451;
    public static final int torviria_dialog_title_icon_bottom_margin_4_fold = 2131363450;
    public static final int torviria_dialog_title_icon_bottom_margin = 2131363449;
    /**
     * The panel bottom stub group covers 2131363466 to 2131363470: the plain stub is lowest, pad
     * and fold sit at +2 and +1, and the two for_list fields take the last two numbers.
     */
    public static final int torviria_dialog_title_panel_bottom_stub_4_pad = 2131363468;
    public static final int torviria_dialog_title_panel_bottom_stub_4_fold = 2131363467;
    public static final int torviria_dialog_title_panel_bottom_stub_for_list_4_fold = 2131363470;
    public static final int torviria_dialog_title_panel_bottom_stub_for_list = 2131363469;
    public static final int torviria_dialog_title_panel_bottom_stub = 2131363466;
    /**
     * The min height group runs from 2131363462 (base) up to 2131363465 (pad), with flip at +1 and
     * fold at +2; it is declared from highest to lowest.
     */
    public static final int torviria_dialog_title_min_height_4_pad = 2131363465;
    public static final int torviria_dialog_title_min_height_4_fold = 2131363464;
    public static final int torviria_dialog_title_min_height_4_flip = 2131363463;
    public static final int torviria_dialog_title_min_height = 2131363462;
    /**
     * This field differs from torviria_dialog_title_min_height only in the case of "minHeight";
     * the two are separate fields with different numbers, 2131363461 and 2131363462, so a lookup
     * must use the exact spelling.
     */
    public static final int torviria_dialog_title_minHeight_icon_fos15 = 2131363461;
    /**
     * The title text size group uses 2131363471 for the base and 2131363472 to 2131363474 for
     * flip, fold and pad.
     */
    public static final int torviria_dialog_title_text_size_4_pad = 2131363474;
    public static final int torviria_dialog_title_text_size_4_fold = 2131363473;
    public static final int torviria_dialog_title_text_size_4_flip = 2131363472;
    public static final int torviria_dialog_title_text_size = 2131363471;
    public static final int torviria_dialog_title_margin_4_pad = 2131363460;
    public static final int torviria_dialog_title_margin_4_fold = 2131363459;
    /**
     * The base divider height at 2131363493 is declared last, although the flip, fold and pad
     * variants above it follow it numerically at +1, +2 and +3.
     */
    public static final int torviria_dialog_minelin_item_divider_height_4_flip = 2131363494;
    public static final int torviria_dialog_minelin_item_divider_height_4_fold = 2131363495;
    public static final int torviria_dialog_minelin_item_divider_height_4_pad = 2131363496;
    public static final int torviria_dialog_minelin_item_divider_height = 2131363493;
    /**
     * These four progress fields hold consecutive numbers, 2131363536 through 2131363539, matching
     * their declaration order.
     */
    public static final int torviria_progress_mtrl_progress_indicator_inset = 2131363536;
    public static final int torviria_progress_mtrl_progress_size = 2131363537;
    public static final int torviria_progress_mtrl_progress_track_thickness = 2131363538;
    public static final int torviria_progress_mtrl_progress_track_trackcorner_radius = 2131363539;
    /**
     * The spinner fields from here down to the tick width hold consecutive numbers from 2131363702
     * to 2131363729, in declaration order, so each one is one above the field declared before it.
     */
    public static final int torviria_spinner_divider_height_rom13_0 = 2131363702;
    public static final int torviria_spinner_divider_height_rom15_0 = 2131363703;
    public static final int torviria_spinner_divider_margin_start_rom13_0 = 2131363704;
    public static final int torviria_spinner_divider_margin_start_rom15_0 = 2131363705;
    public static final int torviria_spinner_divider_margin_top_rom13_0 = 2131363706;
    public static final int torviria_spinner_divider_margin_top_rom15_0 = 2131363707;
    /**
     * The drawable padding field is declared in four variants, os6_0, rom13_0, rom16_0 and vos7_0,
     * and each is a distinct constant; a reader picking between them has to choose the field
     * itself.
     */
    public static final int torviria_spinner_drawable_padding_os6_0 = 2131363708;
    public static final int torviria_spinner_drawable_padding_rom13_0 = 2131363709;
    public static final int torviria_spinner_drawable_padding_rom16_0 = 2131363710;
    public static final int torviria_spinner_drawable_padding_vos7_0 = 2131363711;
    public static final int torviria_spinner_menu_item_padding_top_bottom_rom13_0 = 2131363712;
    public static final int torviria_spinner_menu_item_padding_top_bottom_rom15_0 = 2131363713;
    public static final int torviria_spinner_menu_list_radius_rom13_0 = 2131363714;
    /**
     * The normal and pad_normal divider heights are two separate fields, 2131363715 and
     * 2131363717, with the one item padding field declared between them.
     */
    public static final int torviria_spinner_normal_divider_height_rom15_0 = 2131363715;
    public static final int torviria_spinner_one_item_padding_rom13_0 = 2131363716;
    public static final int torviria_spinner_pad_normal_divider_height_rom15_0 = 2131363717;
    public static final int torviria_spinner_popup_elevation_rom13_0 = 2131363718;
    public static final int torviria_spinner_popup_item_margin_end_rom13_0 = 2131363719;
    public static final int torviria_spinner_popup_item_margin_start_rom13_0 = 2131363720;
    public static final int torviria_spinner_popup_item_minHeight_rom13_0 = 2131363721;
    public static final int torviria_spinner_popup_item_minWidth_rom13_0 = 2131363722;
    /**
     * The vos7_0 minimum width takes the next number after the rom13_0 one (2131363722), while the
     * pad spinner minimum width is declared far away, at 2131363535.
     */
    public static final int torviria_spinner_popup_item_minWidth_vos7_0 = 2131363723;
    public static final int torviria_spinner_popup_item_text_size_rom13_0 = 2131363724;
    public static final int torviria_spinner_popup_margin_top_rom13_0 = 2131363725;
    public static final int torviria_spinner_popup_maxheight_os6_0 = 2131363726;
    public static final int torviria_spinner_popup_maxwidth_rom13_0 = 2131363727;
    public static final int torviria_spinner_tick_height_rom13_0 = 2131363728;
    public static final int torviria_spinner_tick_width_rom13_0 = 2131363729;
    /**
     * The dialog width group covers 2131363497 to 2131363504: the base holds the lowest number,
     * then 4_flip, 4_fold, 4_pad, fos, m, m_vos and vos follow in that order, although the fields
     * are declared in a different order.
     */
    public static final int torviria_dialog_width_m_vos = 2131363503;
    public static final int torviria_dialog_width_m = 2131363502;
    public static final int torviria_dialog_width_4_flip = 2131363498;
    public static final int torviria_dialog_width_4_fold = 2131363499;
    public static final int torviria_dialog_width_4_pad = 2131363500;
    public static final int torviria_dialog_width_fos = 2131363501;
    public static final int torviria_dialog_width_vos = 2131363504;
    public static final int torviria_dialog_width = 2131363497;
    /**
     * The indicator fields hold consecutive numbers from 2131363510 to 2131363519, in declaration
     * order, and mix suffixed fields (rom13_0, rom14_0) with unsuffixed ones such as the hot
     * padding and text size fields.
     */
    public static final int torviria_indicator_corner_rom14_0 = 2131363510;
    public static final int torviria_indicator_height_rom13_0 = 2131363511;
    public static final int torviria_indicator_hot_padding_start_end = 2131363512;
    public static final int torviria_indicator_hot_padding_top_bottom = 2131363513;
    public static final int torviria_indicator_padding_start_end_rom14_0 = 2131363514;
    public static final int torviria_indicator_padding_top_bottom_rom14_0 = 2131363515;
    public static final int torviria_indicator_radius_rom13_0 = 2131363516;
    public static final int torviria_indicator_spacing_rom13_0 = 2131363517;
    public static final int torviria_indicator_stroke_width_rom13_0 = 2131363518;
    public static final int torviria_indicator_text_size = 2131363519;
    /**
     * This field's number, 2131363535, sits next to the pad blank group (which ends at 2131363534)
     * and the progress group (which starts at 2131363536), not next to the spinner fields it is
     * named with.
     */
    public static final int torviria_pad_spinner_popup_item_minWidth_rom13_0 = 2131363535;
    /**
     * The tip card fields span 2131363741 to 2131363769; the first three are declared in numeric
     * order, and the rest are scattered.
     */
    public static final int torviria_tip_card_bg_stroke_width = 2131363741;
    public static final int torviria_tip_card_button_top_margin_rom15_0 = 2131363742;
    public static final int torviria_tip_card_content_marginend = 2131363743;
    public static final int torviria_tip_card_padding = 2131363769;
    /**
     * The margin fields follow text order, not numeric order, so the 13dp field (2131363762) comes
     * before the 2dp field (2131363763), and 9dp takes the last number of the run (2131363768).
     */
    public static final int torviria_tip_card_margin_13dp = 2131363762;
    public static final int torviria_tip_card_margin_9dp = 2131363768;
    public static final int torviria_tip_card_margin_6dp = 2131363767;
    public static final int torviria_tip_card_margin_5dp = 2131363766;
    public static final int torviria_tip_card_margin_4dp = 2131363765;
    public static final int torviria_tip_card_margin_3dp = 2131363764;
    public static final int torviria_tip_card_margin_2dp = 2131363763;
    /**
     * Two spellings exist side by side: padding_top_rom15_0 and its siblings (2131363748 to
     * 2131363751), and paddingtop and its siblings without underscores (2131363752 to 2131363755);
     * each name is its own constant, so the exact spelling selects the value.
     */
    public static final int torviria_tip_card_horizontal_padding_rom_15_0 = 2131363749;
    public static final int torviria_tip_card_horizontal_paddingtop = 2131363755;
    public static final int torviria_tip_card_horizontal_paddingstart = 2131363754;
    public static final int torviria_tip_card_horizontal_paddingend = 2131363753;
    public static final int torviria_tip_card_horizontal_paddingbottom = 2131363752;
    public static final int torviria_tip_card_horizontal_padding_top_rom15_0 = 2131363751;
    public static final int torviria_tip_card_horizontal_padding_start_rom15_0 = 2131363750;
    public static final int torviria_tip_card_horizontal_padding_bottom_rom15_0 = 2131363748;
    public static final int torviria_tip_card_horizontal_margintop = 2131363747;
    public static final int torviria_tip_card_horizontal_corner_radius = 2131363746;
    /**
     * Each rom16_0 text size sits one above its plain counterpart: content is 2131363744 and
     * 2131363745, and title is 2131363756 and 2131363757.
     */
    public static final int torviria_tip_card_horizontal_content_textsize_rom16_0 = 2131363745;
    public static final int torviria_tip_card_horizontal_title_textsize_rom16_0 = 2131363757;
    public static final int torviria_tip_card_horizontal_title_textsize = 2131363756;
    public static final int torviria_tip_card_horizontal_content_textsize = 2131363744;
    /**
     * The know margins take 2131363758 and 2131363759, just after the title text size pair, and
     * learn more size follows at 2131363760 with its rom16_0 variant at 2131363761.
     */
    public static final int torviria_tip_card_know_marginbottom = 2131363758;
    public static final int torviria_tip_card_know_marginend = 2131363759;
    public static final int torviria_tip_card_learn_more_size_rom16_0 = 2131363761;
    public static final int torviria_tip_card_learn_more_size = 2131363760;
    /**
     * The two blur layout divider heights are adjacent numbers, 2131363825 for rom13_0 and
     * 2131363826 for rom15_0.
     */
    public static final int torviria_vblur_linearlayout_divider_height_rom13_0 = 2131363825;
    public static final int torviria_vblur_linearlayout_divider_height_rom15_0 = 2131363826;
    /**
     * The horizontal offsets are declared in reverse numeric order, from normal_text at 2131363779
     * down to 16dp at 2131363770; in each pair the _text field is one above the plain field.
     */
    public static final int torviria_vbadge_edge_horizontal_offset_normal_text_rom13_5 = 2131363779;
    public static final int torviria_vbadge_edge_horizontal_offset_normal_rom13_5 = 2131363778;
    public static final int torviria_vbadge_edge_horizontal_offset_important_text_rom13_5 = 2131363777;
    public static final int torviria_vbadge_edge_horizontal_offset_important_rom13_5 = 2131363776;
    public static final int torviria_vbadge_edge_horizontal_offset_default_text_rom13_5 = 2131363775;
    public static final int torviria_vbadge_edge_horizontal_offset_default_rom13_5 = 2131363774;
    public static final int torviria_vbadge_edge_horizontal_offset_18dp_text_rom13_5 = 2131363773;
    public static final int torviria_vbadge_edge_horizontal_offset_18dp_rom13_5 = 2131363772;
    public static final int torviria_vbadge_edge_horizontal_offset_16dp_text_rom13_5 = 2131363771;
    public static final int torviria_vbadge_edge_horizontal_offset_16dp_rom13_5 = 2131363770;
    /**
     * The fields spelled vertiacal form a second run of ten, from 2131363780 (16dp) to 2131363789
     * (normal_text); they follow the same pattern as the horizontal run, with each _text field one
     * above its plain partner, and any reference must use this spelling as it stands.
     */
    public static final int torviria_vbadge_edge_vertiacal_offset_important_text_rom13_5 = 2131363787;
    public static final int torviria_vbadge_edge_vertiacal_offset_important_rom13_5 = 2131363786;
    public static final int torviria_vbadge_edge_vertiacal_offset_normal_text_rom13_5 = 2131363789;
    public static final int torviria_vbadge_edge_vertiacal_offset_normal_rom13_5 = 2131363788;
    public static final int torviria_vbadge_edge_vertiacal_offset_18dp_text_rom13_5 = 2131363783;
    public static final int torviria_vbadge_edge_vertiacal_offset_18dp_rom13_5 = 2131363782;
    public static final int torviria_vbadge_edge_vertiacal_offset_default_text_rom13_5 = 2131363785;
    public static final int torviria_vbadge_edge_vertiacal_offset_default_rom13_5 = 2131363784;
    public static final int torviria_vbadge_edge_vertiacal_offset_16dp_text_rom13_5 = 2131363781;
    public static final int torviria_vbadge_edge_vertiacal_offset_16dp_rom13_5 = 2131363780;
    /**
     * The five long text paddings take 2131363790 to 2131363794 in the order 16dp, 18dp, default,
     * important, normal, which differs from the order they are declared in.
     */
    public static final int torviria_vbadge_long_text_horizontal_padding_18dp_rom13_5 = 2131363791;
    public static final int torviria_vbadge_long_text_horizontal_padding_16dp_rom13_5 = 2131363790;
    public static final int torviria_vbadge_long_text_horizontal_padding_important_rom13_5 = 2131363793;
    public static final int torviria_vbadge_long_text_horizontal_padding_default_rom13_5 = 2131363792;
    public static final int torviria_vbadge_long_text_horizontal_padding_normal_rom13_5 = 2131363794;
    /**
     * The badge radii follow the same order as the paddings, from 16dp (2131363795) to normal
     * (2131363799).
     */
    public static final int torviria_vbadge_radius_important_rom13_5 = 2131363798;
    public static final int torviria_vbadge_radius_18dp_rom13_5 = 2131363796;
    public static final int torviria_vbadge_radius_16dp_rom13_5 = 2131363795;
    public static final int torviria_vbadge_radius_default_rom13_5 = 2131363797;
    public static final int torviria_vbadge_radius_normal_rom13_5 = 2131363799;
    /**
     * The vertical toolbar offset (2131363801) is declared first but is one above the horizontal
     * offset (2131363800).
     */
    public static final int torviria_vbadge_toolbar_action_menu_item_vertical_offset_rom13_5 = 2131363801;
    public static final int torviria_vbadge_toolbar_action_menu_item_horizontal_offset_rom13_5 = 2131363800;
    /**
     * The five with_text fields take 2131363802 to 2131363806; four of them carry "radius" in
     * their name, while the 16dp field below is named with_text_16dp, so a search by the
     * with_text_radius prefix finds only four.
     */
    public static final int torviria_vbadge_with_text_radius_important_rom13_5 = 2131363805;
    public static final int torviria_vbadge_with_text_radius_18dp_rom13_5 = 2131363803;
    public static final int torviria_vbadge_with_text_16dp_rom13_5 = 2131363802;
    public static final int torviria_vbadge_with_text_radius_default_rom13_5 = 2131363804;
    public static final int torviria_vbadge_with_text_radius_normal_rom13_5 = 2131363806;
    /**
     * The checkbox fields here (2131363828 to 2131363830) and the dialog checkbox size declared
     * further down (2131363827) form one consecutive run split across two places in the class.
     */
    public static final int torviria_vcheckbox_pad_text_padding_start_rom13_0 = 2131363828;
    public static final int torviria_vcheckbox_text_padding_start_rom13_0 = 2131363829;
    public static final int torviria_vcheckbox_width_height = 2131363830;
    /**
     * The banner tip fields hold consecutive numbers from 2131363807 to 2131363820, in declaration
     * order; where both a rom14_0 and a rom16_0 field exist, as for the close icon size and
     * multiLine padding, the rom16_0 one is one higher.
     */
    public static final int torviria_vbannertip_close_icon_size_rom14_0 = 2131363807;
    public static final int torviria_vbannertip_close_icon_size_rom16_0 = 2131363808;
    public static final int torviria_vbannertip_icon_size_rom14_0 = 2131363809;
    public static final int torviria_vbannertip_icon_title_margin_rom14_0 = 2131363810;
    public static final int torviria_vbannertip_maximum_height_rom16_0 = 2131363811;
    public static final int torviria_vbannertip_middle_margin_rom14_0 = 2131363812;
    public static final int torviria_vbannertip_minimum_height_rom14_0 = 2131363813;
    public static final int torviria_vbannertip_multiLine_padding_rom14_0 = 2131363814;
    public static final int torviria_vbannertip_multiLine_padding_rom16_0 = 2131363815;
    public static final int torviria_vbannertip_scroller_radius_rom16_0 = 2131363816;
    public static final int torviria_vbannertip_scroller_size_rom16_0 = 2131363817;
    public static final int torviria_vbannertip_start_end_margin_rom14_0 = 2131363818;
    public static final int torviria_vbannertip_title_size_pad_rom14_0 = 2131363819;
    public static final int torviria_vbannertip_title_size_rom14_0 = 2131363820;
    /**
     * The four fillet values take 2131363821 to 2131363824 in text order l, m, s, xl, so xl comes
     * last, not after l.
     */
    public static final int torviria_vbaseres_fillet_l_value_rom15_0 = 2131363821;
    public static final int torviria_vbaseres_fillet_m_value_rom15_0 = 2131363822;
    public static final int torviria_vbaseres_fillet_s_value_rom15_0 = 2131363823;
    public static final int torviria_vbaseres_fillet_xl_value_rom15_0 = 2131363824;
    public static final int torviria_vcheckbox_dialog_width_height = 2131363827;
    /**
     * The bluetooth radius and the plain radius are separate constants, 2131363831 and 2131363832.
     */
    public static final int torviria_vclickdrawable_bluetooth_radius = 2131363831;
    public static final int torviria_vclickdrawable_radius = 2131363832;
    /**
     * The bool button fields cover 2131363833 to 2131363866. Most sizes come in rom15_0, vos6_0
     * and vos7_0 variants on three consecutive numbers, for example bg_height at 2131363833,
     * 2131363834 and 2131363835, but they are declared interleaved.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_bg_height_rom15_0 = 2131363833;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_height_vos6_0 = 2131363834;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_rom15_0 = 2131363836;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_height_vos7_0 = 2131363835;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_rom15_0 = 2131363839;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_vos6_0 = 2131363837;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_vos7_0 = 2131363838;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_width_rom15_0 = 2131363842;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_vos6_0 = 2131363840;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_vos7_0 = 2131363841;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_width_vos6_0 = 2131363843;
    public static final int torviria_vcomponents_vmoveboolbutton_bg_width_vos7_0 = 2131363844;
    /**
     * The diffuse light fields have only rom16_0 and vos7_0 variants: the blur radius takes
     * 2131363845 and 2131363846, and offset_xy takes 2131363847 and 2131363848.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_blur_radius_rom16_0 = 2131363845;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_offset_xy_vos7_0 = 2131363848;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_blur_radius_vos7_0 = 2131363846;
    public static final int torviria_vcomponents_vmoveboolbutton_diffuse_light_offset_xy_rom16_0 = 2131363847;
    /**
     * Only a vos7_0 variant of padding_right is declared, at 2131363853, which sits between the
     * padding_left run (2131363849 to 2131363852) and the padding_top run (2131363854 to
     * 2131363857).
     */
    public static final int torviria_vcomponents_vmoveboolbutton_padding_right_vos7_0 = 2131363853;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_rom15_0 = 2131363849;
    /**
     * The hot_zoon variants of padding_left and padding_top are extra rom15_0 fields, each one
     * above its plain rom15_0 field: 2131363850 after 2131363849, and 2131363855 after 2131363854.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_rom15_0_hot_zoon = 2131363850;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_rom15_0 = 2131363854;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_vos6_0 = 2131363851;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_rom15_0_hot_zoon = 2131363855;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_left_vos7_0 = 2131363852;
    /**
     * The ring fields form three runs of three (rom15_0, vos6_0, vos7_0): line_width is 2131363858
     * to 2131363860, off_r is 2131363861 to 2131363863, and on_r is 2131363864 to 2131363866,
     * which is the highest number in the class.
     */
    public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_vos7_0 = 2131363860;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_vos6_0 = 2131363856;
    public static final int torviria_vcomponents_vmoveboolbutton_padding_top_vos7_0 = 2131363857;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_rom15_0 = 2131363861;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_rom15_0 = 2131363858;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_vos6_0 = 2131363862;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_vos6_0 = 2131363859;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_vos7_0 = 2131363863;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_vos6_0 = 2131363865;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_rom15_0 = 2131363864;
    public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_vos7_0 = 2131363866;
    /**
     * The four bottom button bottom margins, split by has or no navigation and by portrait or
     * landscape, take 2131363523 to 2131363526; landscape is one below portrait within each
     * navigation case.
     */
    public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_portrait_rom13_5 = 2131363524;
    public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_landscape_rom13_5 = 2131363523;
    public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_landscape_rom13_5 = 2131363525;
    public static final int torviria_pad_blank_bottom_button_margint_rom13_5 = 2131363527;
    public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_portrait_rom13_5 = 2131363526;
    /**
     * The remaining pad blank fields fill 2131363522 and 2131363527 to 2131363534, so the assist
     * text size holds the lowest number of the whole pad blank group.
     */
    public static final int torviria_pad_blank_assist_text_size_rom13_5 = 2131363522;
    public static final int torviria_pad_blank_icon_min_rom13_5 = 2131363532;
    public static final int torviria_pad_blank_text_size_rom13_5 = 2131363534;
    public static final int torviria_pad_blank_text_margin_top_rom13_5 = 2131363533;
    public static final int torviria_pad_blank_button_margin_top_rom13_5 = 2131363528;
    /**
     * The center button min height, max width and min width are declared in that order, but their
     * numbers are 2131363530, 2131363529 and 2131363531.
     */
    public static final int torviria_pad_blank_center_button_min_height_rom13_5 = 2131363530;
    public static final int torviria_pad_blank_center_button_max_width_rom13_5 = 2131363529;
    public static final int torviria_pad_blank_center_button_min_width_rom13_5 = 2131363531;
    /**
     * The six lunar text fields take 2131363730 to 2131363735 in text order (height, marginbottom,
     * marginend, marginstart, margintop, size), not in the order they are declared.
     */
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_size = 2131363735;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_marginend = 2131363732;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_marginbottom = 2131363731;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_marginstart = 2131363733;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_margintop = 2131363734;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_height = 2131363730;
    /**
     * The time picker fields from here on continue that run consecutively, from 2131363736 to
     * 2131363740. Because these ints are compile-time constants, a switch that uses several of
     * them as case labels compiles only while their values stay distinct.
     */
    public static final int torviria_timepicker_button_panel_bottom_margin = 2131363736;
    public static final int torviria_timepicker_button_panel_top_margin = 2131363737;
    public static final int torviria_timepicker_button_panel_top_stub = 2131363738;
    public static final int torviria_timepicker_dialog_marginend = 2131363739;
    public static final int torviria_timepicker_title_bottom_margin = 2131363740;
}
