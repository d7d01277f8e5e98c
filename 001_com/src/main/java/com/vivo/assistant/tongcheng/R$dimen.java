/*
 * Holds int constants that name dimension resources for dialog layouts, such as paddings, margins,
 * corner radii, text and icon sizes and minimum heights. Nothing is computed here: a caller hands
 * one of these ids to the platform Resources, for example getDimensionPixelSize, and only that
 * lookup yields a size, so the numbers are keys, not pixels. Most measurements form a family of a
 * base field plus optional variants ending in _4_flip, _4_fold or _4_pad, and the caller picks
 * which field to read. Values rise by exactly one per line, from 0x7f0a0593 to 0x7f0a06a6, 276
 * fields with no gap or repeat.
 */
package com.vivo.assistant.tongcheng;

/*
 * Dimension resource constants for the torviria dialog styles.
 */
public final class R$dimen {
    /**
     * Because each field is static final with a constant initializer, javac copies the number
     * itself into every class that reads it instead of loading the field at run time. A caller
     * compiled against an older copy of this class keeps the old number, so this class and its
     * users must be rebuilt together whenever any value changes. The same property lets these
     * fields appear as case labels in a switch.
     */
    public static final int torviria_dialog_center_content_padding_bottom_4_pad=0x7f0a0593;
    /**
     * Qualifiers stack in a fixed order: a condition such as _no_button comes first and the _4_
     * variant is appended after it, giving names like the one on the next line. Each combination
     * is a separate field with its own id, and nothing here derives one from another, so the
     * caller must pick the exact combination it wants.
     */
    public static final int torviria_dialog_center_content_padding_bottom_no_button=0x7f0a0594;
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_flip=0x7f0a0595;
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_fold=0x7f0a0596;
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_pad=0x7f0a0597;
    /**
     * The _scrollable family has _4_fold and _4_pad variants but no _4_flip one, unlike the
     * _no_button family above. Writing a variant name that is not declared is a compile error, so
     * a caller that selects variants generically has to know which ones each family declares.
     */
    public static final int torviria_dialog_center_content_padding_bottom_scrollable=0x7f0a0598;
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_fold=0x7f0a0599;
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_pad=0x7f0a059a;
    public static final int torviria_dialog_center_content_padding_end=0x7f0a059b;
    public static final int torviria_dialog_center_content_padding_end_4_fold=0x7f0a059c;
    public static final int torviria_dialog_center_content_padding_end_4_pad=0x7f0a059d;
    public static final int torviria_dialog_center_content_padding_start=0x7f0a059e;
    public static final int torviria_dialog_center_content_padding_start_4_fold=0x7f0a059f;
    public static final int torviria_dialog_center_content_padding_start_4_pad=0x7f0a05a0;
    /**
     * The padding_top family splits further by condition: plain, _no_title and _scrollable each
     * get their own base field and variants, so top padding for a dialog without a title is read
     * from a different id than the ordinary one, not adjusted from it.
     */
    public static final int torviria_dialog_center_content_padding_top=0x7f0a05a1;
    public static final int torviria_dialog_center_content_padding_top_4_flip=0x7f0a05a2;
    public static final int torviria_dialog_center_content_padding_top_4_fold=0x7f0a05a3;
    public static final int torviria_dialog_center_content_padding_top_4_pad=0x7f0a05a4;
    public static final int torviria_dialog_center_content_padding_top_no_title=0x7f0a05a5;
    public static final int torviria_dialog_center_content_padding_top_no_title_4_flip=0x7f0a05a6;
    public static final int torviria_dialog_center_content_padding_top_no_title_4_fold=0x7f0a05a7;
    public static final int torviria_dialog_center_content_padding_top_no_title_4_pad=0x7f0a05a8;
    public static final int torviria_dialog_center_content_padding_top_scrollable=0x7f0a05a9;
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_fold=0x7f0a05aa;
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_pad=0x7f0a05ab;
    /**
     * The two corner radius fields suffixed _fos and _fos15 have no _4_ variants at all, so the
     * same id serves every case that reads them. They sit next to the _level_1 to _level_4 and
     * _rom13_5 radius families, whose names keep their rom and level parts exactly as written.
     */
    public static final int torviria_dialog_corner_radius_fos=0x7f0a05ac;
    public static final int torviria_dialog_corner_radius_fos15=0x7f0a05ad;
    public static final int torviria_dialog_corner_radius_level_1_rom14_0=0x7f0a05ae;
    /**
     * In this corner radius group the _4_flip and _4_fold variants carry the originui_ prefix
     * while their base fields carry torviria_, a pattern repeated for levels 2, 3 and 4 and for
     * rom13_5 below. Code naming these variants must use the originui_ spelling; a search on the
     * torviria_dialog_corner_radius prefix alone finds only the base fields.
     */
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_flip=0x7f0a05af;
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_fold=0x7f0a05b0;
    public static final int torviria_dialog_corner_radius_level_2_rom14_0=0x7f0a05b1;
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_flip=0x7f0a05b2;
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_fold=0x7f0a05b3;
    public static final int torviria_dialog_corner_radius_level_3_rom14_0=0x7f0a05b4;
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_flip=0x7f0a05b5;
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_fold=0x7f0a05b6;
    public static final int torviria_dialog_corner_radius_level_4_rom14_0=0x7f0a05b7;
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_flip=0x7f0a05b8;
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_fold=0x7f0a05b9;
    /**
     * The rom13_5 radius family follows the same split as the level families: a torviria_ base
     * field, originui_ _4_flip and _4_fold variants, and no _4_pad variant anywhere among the
     * corner radius fields.
     */
    public static final int torviria_dialog_corner_radius_rom13_5=0x7f0a05ba;
    public static final int originui_dialog_corner_radius_rom13_5_4_flip=0x7f0a05bb;
    public static final int originui_dialog_corner_radius_rom13_5_4_fold=0x7f0a05bc;
    /**
     * Description text size has the full set of variants; a caller that resolves a text size
     * through getDimension rather than getDimensionPixelSize gets a float instead of a rounded
     * integer, which matters when the size is fractional.
     */
    public static final int torviria_dialog_description_text_size=0x7f0a05bd;
    public static final int torviria_dialog_description_text_size_4_flip=0x7f0a05be;
    public static final int torviria_dialog_description_text_size_4_fold=0x7f0a05bf;
    public static final int torviria_dialog_description_text_size_4_pad=0x7f0a05c0;
    /**
     * The divider height family has a _4_fold variant and a separate _rom15_0 field; the latter is
     * a distinct id with no variants of its own, so reading one never yields the other's value.
     */
    public static final int torviria_dialog_divider_height=0x7f0a05c1;
    public static final int torviria_dialog_divider_height_4_fold=0x7f0a05c2;
    public static final int torviria_dialog_divider_height_rom15_0=0x7f0a05c3;
    /**
     * Elevation offers only a _4_fold variant; there is no _4_flip or _4_pad elevation field to
     * read.
     */
    public static final int torviria_dialog_elevation=0x7f0a05c4;
    public static final int torviria_dialog_elevation_4_fold=0x7f0a05c5;
    public static final int torviria_dialog_icon_title_bottom_margin=0x7f0a05c6;
    public static final int torviria_dialog_icon_title_bottom_margin_4_fold=0x7f0a05c7;
    public static final int torviria_dialog_icon_title_bottom_margin_4_pad=0x7f0a05c8;
    public static final int torviria_dialog_image_message_margin_left=0x7f0a05c9;
    public static final int torviria_dialog_image_message_margin_left_4_fold=0x7f0a05ca;
    public static final int torviria_dialog_image_message_text_size=0x7f0a05cb;
    public static final int torviria_dialog_image_message_text_size_4_flip=0x7f0a05cc;
    public static final int torviria_dialog_image_message_text_size_4_fold=0x7f0a05cd;
    public static final int torviria_dialog_image_message_text_size_4_pad=0x7f0a05ce;
    public static final int torviria_dialog_line_spacing_extra=0x7f0a05cf;
    public static final int torviria_dialog_line_spacing_extra_4_fold=0x7f0a05d0;
    /**
     * The list fields come in complete sets of four, base, _4_flip, _4_fold and _4_pad, for the
     * bottom padding, item paddings on every side, both item minimum heights and both item text
     * sizes, down to the sub item text size.
     */
    public static final int torviria_dialog_list_bottom_padding=0x7f0a05d1;
    public static final int torviria_dialog_list_bottom_padding_4_flip=0x7f0a05d2;
    public static final int torviria_dialog_list_bottom_padding_4_fold=0x7f0a05d3;
    public static final int torviria_dialog_list_bottom_padding_4_pad=0x7f0a05d4;
    public static final int torviria_dialog_list_item_bottom_padding=0x7f0a05d5;
    public static final int torviria_dialog_list_item_bottom_padding_4_flip=0x7f0a05d6;
    public static final int torviria_dialog_list_item_bottom_padding_4_fold=0x7f0a05d7;
    public static final int torviria_dialog_list_item_bottom_padding_4_pad=0x7f0a05d8;
    public static final int torviria_dialog_list_item_multiline_min_height=0x7f0a05d9;
    public static final int torviria_dialog_list_item_multiline_min_height_4_flip=0x7f0a05da;
    public static final int torviria_dialog_list_item_multiline_min_height_4_fold=0x7f0a05db;
    public static final int torviria_dialog_list_item_multiline_min_height_4_pad=0x7f0a05dc;
    public static final int torviria_dialog_list_item_padding_end=0x7f0a05dd;
    public static final int torviria_dialog_list_item_padding_end_4_flip=0x7f0a05de;
    public static final int torviria_dialog_list_item_padding_end_4_fold=0x7f0a05df;
    public static final int torviria_dialog_list_item_padding_end_4_pad=0x7f0a05e0;
    public static final int torviria_dialog_list_item_padding_start=0x7f0a05e1;
    public static final int torviria_dialog_list_item_padding_start_4_flip=0x7f0a05e2;
    public static final int torviria_dialog_list_item_padding_start_4_fold=0x7f0a05e3;
    public static final int torviria_dialog_list_item_padding_start_4_pad=0x7f0a05e4;
    public static final int torviria_dialog_list_item_singleline_min_height=0x7f0a05e5;
    public static final int torviria_dialog_list_item_singleline_min_height_4_flip=0x7f0a05e6;
    public static final int torviria_dialog_list_item_singleline_min_height_4_fold=0x7f0a05e7;
    public static final int torviria_dialog_list_item_singleline_min_height_4_pad=0x7f0a05e8;
    public static final int torviria_dialog_list_item_text_size=0x7f0a05e9;
    public static final int torviria_dialog_list_item_text_size_4_flip=0x7f0a05ea;
    public static final int torviria_dialog_list_item_text_size_4_fold=0x7f0a05eb;
    public static final int torviria_dialog_list_item_text_size_4_pad=0x7f0a05ec;
    public static final int torviria_dialog_list_item_top_padding=0x7f0a05ed;
    public static final int torviria_dialog_list_item_top_padding_4_flip=0x7f0a05ee;
    public static final int torviria_dialog_list_item_top_padding_4_fold=0x7f0a05ef;
    public static final int torviria_dialog_list_item_top_padding_4_pad=0x7f0a05f0;
    public static final int torviria_dialog_list_sub_item_text_size=0x7f0a05f1;
    public static final int torviria_dialog_list_sub_item_text_size_4_flip=0x7f0a05f2;
    public static final int torviria_dialog_list_sub_item_text_size_4_fold=0x7f0a05f3;
    public static final int torviria_dialog_list_sub_item_text_size_4_pad=0x7f0a05f4;
    /**
     * The loading fields have _4_fold and _4_pad variants only, so a caller choosing a _4_flip
     * size for a loading dialog has no field of that name here.
     */
    public static final int torviria_dialog_loading_content_padding_bottom_no_button=0x7f0a05f5;
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_fold=0x7f0a05f6;
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_pad=0x7f0a05f7;
    public static final int torviria_dialog_loading_padding_top_no_title=0x7f0a05f8;
    public static final int torviria_dialog_loading_padding_top_no_title_4_fold=0x7f0a05f9;
    public static final int torviria_dialog_loading_padding_top_no_title_4_pad=0x7f0a05fa;
    public static final int torviria_dialog_loading_text_margin_top=0x7f0a05fb;
    public static final int torviria_dialog_loading_text_margin_top_4_fold=0x7f0a05fc;
    public static final int torviria_dialog_loading_text_margin_top_4_pad=0x7f0a05fd;
    /**
     * The plain margin family shows the one-step spacing across a digit boundary: the base is
     * 0x7f0a05fe, _4_flip is 0x7f0a05ff and _4_fold is 0x7f0a0600, still exactly one apart. The
     * ids carry no meaning from their order, so a caller must never compute a variant by adding an
     * offset to a base id; the offset differs between families, as elevation's only variant sits
     * one after its base while margin's _4_fold sits two after.
     */
    public static final int torviria_dialog_margin=0x7f0a05fe;
    public static final int torviria_dialog_margin_4_flip=0x7f0a05ff;
    public static final int torviria_dialog_margin_4_fold=0x7f0a0600;
    public static final int torviria_dialog_margin_4_pad=0x7f0a0601;
    public static final int torviria_dialog_margin_bottom=0x7f0a0602;
    public static final int torviria_dialog_margin_bottom_4_flip=0x7f0a0603;
    public static final int torviria_dialog_margin_bottom_4_fold=0x7f0a0604;
    public static final int torviria_dialog_margin_bottom_4_pad=0x7f0a0605;
    public static final int torviria_dialog_margin_top=0x7f0a0606;
    public static final int torviria_dialog_margin_top_4_flip=0x7f0a0607;
    public static final int torviria_dialog_margin_top_4_fold=0x7f0a0608;
    public static final int torviria_dialog_margin_top_4_pad=0x7f0a0609;
    /**
     * Message icon size offers _4_fold and _4_pad, and message line space extra the same pair,
     * while message text size has all three, so a caller cannot assume one variant set across the
     * message fields.
     */
    public static final int torviria_dialog_message_icon_size=0x7f0a060a;
    public static final int torviria_dialog_message_icon_size_4_fold=0x7f0a060b;
    public static final int torviria_dialog_message_icon_size_4_pad=0x7f0a060c;
    public static final int torviria_dialog_message_line_space_extra=0x7f0a060d;
    public static final int torviria_dialog_message_line_space_extra_4_fold=0x7f0a060e;
    public static final int torviria_dialog_message_line_space_extra_4_pad=0x7f0a060f;
    public static final int torviria_dialog_message_padding_bottom_no_title=0x7f0a0610;
    public static final int torviria_dialog_message_padding_bottom_no_title_4_flip=0x7f0a0611;
    public static final int torviria_dialog_message_padding_bottom_no_title_4_fold=0x7f0a0612;
    public static final int torviria_dialog_message_padding_top_no_title=0x7f0a0613;
    public static final int torviria_dialog_message_padding_top_no_title_4_flip=0x7f0a0614;
    public static final int torviria_dialog_message_padding_top_no_title_4_fold=0x7f0a0615;
    public static final int torviria_dialog_message_padding_top_no_title_4_pad=0x7f0a0616;
    public static final int torviria_dialog_message_text_size=0x7f0a0617;
    public static final int torviria_dialog_message_text_size_4_flip=0x7f0a0618;
    public static final int torviria_dialog_message_text_size_4_fold=0x7f0a0619;
    public static final int torviria_dialog_message_text_size_4_pad=0x7f0a061a;
    /**
     * The _minelin_padding_top_no_title family has _4_flip and _4_fold but no _4_pad, and it is a
     * separate id from the _padding_top_no_title family declared just above it, which does have
     * _4_pad.
     */
    public static final int torviria_dialog_message_minelin_padding_top_no_title=0x7f0a061b;
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_flip=0x7f0a061c;
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_fold=0x7f0a061d;
    /**
     * The multi_type group mixes complete and partial sets: the check and radio button panel
     * margins, the item paddings and both select minimum heights have all three variants, while
     * icon size lacks _4_flip, several margins lack _4_pad, and the select container padding has
     * no variants at all.
     */
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top=0x7f0a061e;
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_flip=0x7f0a061f;
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_fold=0x7f0a0620;
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_pad=0x7f0a0621;
    public static final int torviria_dialog_multi_type_icon_size=0x7f0a0622;
    public static final int torviria_dialog_multi_type_icon_size_4_fold=0x7f0a0623;
    public static final int torviria_dialog_multi_type_icon_size_4_pad=0x7f0a0624;
    public static final int torviria_dialog_multi_type_main_item_padding_bottom=0x7f0a0625;
    public static final int torviria_dialog_multi_type_main_item_padding_bottom_4_fold=0x7f0a0626;
    public static final int torviria_dialog_multi_type_margin_icon_item=0x7f0a0627;
    public static final int torviria_dialog_multi_type_margin_icon_item_4_flip=0x7f0a0628;
    public static final int torviria_dialog_multi_type_margin_icon_item_4_fold=0x7f0a0629;
    public static final int torviria_dialog_multi_type_margin_item_select=0x7f0a062a;
    public static final int torviria_dialog_multi_type_margin_item_select_4_flip=0x7f0a062b;
    public static final int torviria_dialog_multi_type_margin_item_select_4_fold=0x7f0a062c;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom=0x7f0a062d;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_flip=0x7f0a062e;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_fold=0x7f0a062f;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_pad=0x7f0a0630;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height=0x7f0a0631;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_flip=0x7f0a0632;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_fold=0x7f0a0633;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_pad=0x7f0a0634;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top=0x7f0a0635;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_flip=0x7f0a0636;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_fold=0x7f0a0637;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_pad=0x7f0a0638;
    public static final int torviria_dialog_multi_type_select_container_padding=0x7f0a0639;
    public static final int torviria_dialog_multi_type_select_container_size=0x7f0a063a;
    public static final int torviria_dialog_multi_type_select_container_size_4_flip=0x7f0a063b;
    public static final int torviria_dialog_multi_type_select_container_size_4_fold=0x7f0a063c;
    public static final int torviria_dialog_multi_type_select_view_padding=0x7f0a063d;
    public static final int torviria_dialog_multi_type_select_view_padding_4_flip=0x7f0a063e;
    public static final int torviria_dialog_multi_type_select_view_padding_4_fold=0x7f0a063f;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom=0x7f0a0640;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_flip=0x7f0a0641;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_fold=0x7f0a0642;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_pad=0x7f0a0643;
    public static final int torviria_dialog_multi_type_single_line_select_min_height=0x7f0a0644;
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_flip=0x7f0a0645;
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_fold=0x7f0a0646;
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_pad=0x7f0a0647;
    /**
     * The _no_dp field and its _4_fold variant are ordinary dimension ids like the rest; whatever
     * size they resolve to comes from the resource lookup, not from the name.
     */
    public static final int torviria_dialog_no_dp=0x7f0a0648;
    public static final int torviria_dialog_no_dp_4_fold=0x7f0a0649;
    public static final int torviria_dialog_progress_number_text_size=0x7f0a064a;
    public static final int torviria_dialog_progress_number_text_size_4_flip=0x7f0a064b;
    public static final int torviria_dialog_progress_number_text_size_4_fold=0x7f0a064c;
    public static final int torviria_dialog_progress_number_text_size_4_pad=0x7f0a064d;
    public static final int torviria_dialog_progress_percent_text_size=0x7f0a064e;
    public static final int torviria_dialog_progress_percent_text_size_4_flip=0x7f0a064f;
    public static final int torviria_dialog_progress_percent_text_size_4_fold=0x7f0a0650;
    public static final int torviria_dialog_progress_percent_text_size_4_pad=0x7f0a0651;
    public static final int torviria_dialog_progress_top_margin=0x7f0a0652;
    public static final int torviria_dialog_progress_top_margin_4_fold=0x7f0a0653;
    /**
     * Every _progress_without_text field here has _4_fold and _4_pad variants and none has a
     * _4_flip one, while the number and percent text sizes above it have all three.
     */
    public static final int torviria_dialog_progress_without_text_content_end_padding=0x7f0a0654;
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_fold=0x7f0a0655;
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_pad=0x7f0a0656;
    public static final int torviria_dialog_progress_without_text_content_start_padding=0x7f0a0657;
    public static final int torviria_dialog_progress_without_text_content_start_padding_4_fold=0x7f0a0658;
    public static final int torviria_dialog_progress_without_text_content_start_padding_4_pad=0x7f0a0659;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin=0x7f0a065a;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_fold=0x7f0a065b;
    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_pad=0x7f0a065c;
    public static final int torviria_dialog_progress_without_text_title_top_margin=0x7f0a065d;
    public static final int torviria_dialog_progress_without_text_title_top_margin_4_fold=0x7f0a065e;
    public static final int torviria_dialog_progress_without_text_title_top_margin_4_pad=0x7f0a065f;
    public static final int torviria_dialog_progress_without_text_top_margin=0x7f0a0660;
    public static final int torviria_dialog_progress_without_text_top_margin_4_fold=0x7f0a0661;
    public static final int torviria_dialog_progress_without_text_top_margin_4_pad=0x7f0a0662;
    public static final int torviria_dialog_progress_without_text_top_stub=0x7f0a0663;
    public static final int torviria_dialog_progress_without_text_top_stub_4_fold=0x7f0a0664;
    public static final int torviria_dialog_progress_without_text_top_stub_4_pad=0x7f0a0665;
    public static final int torviria_dialog_text_main_item_text_size=0x7f0a0666;
    public static final int torviria_dialog_text_main_item_text_size_4_flip=0x7f0a0667;
    public static final int torviria_dialog_text_main_item_text_size_4_fold=0x7f0a0668;
    public static final int torviria_dialog_text_main_item_text_size_4_pad=0x7f0a0669;
    /**
     * Title bottom margin is split three ways, plain, _no_content and _no_content_with_icon, each
     * with all three variants, so the caller's choice of condition and variant selects one of
     * twelve ids.
     */
    public static final int torviria_dialog_title_bottom_margin=0x7f0a066a;
    public static final int torviria_dialog_title_bottom_margin_4_flip=0x7f0a066b;
    public static final int torviria_dialog_title_bottom_margin_4_fold=0x7f0a066c;
    public static final int torviria_dialog_title_bottom_margin_4_pad=0x7f0a066d;
    public static final int torviria_dialog_title_bottom_margin_no_content=0x7f0a066e;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_flip=0x7f0a066f;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_fold=0x7f0a0670;
    public static final int torviria_dialog_title_bottom_margin_no_content_4_pad=0x7f0a0671;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon=0x7f0a0672;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_flip=0x7f0a0673;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_fold=0x7f0a0674;
    public static final int torviria_dialog_title_bottom_margin_no_content_with_icon_4_pad=0x7f0a0675;
    public static final int torviria_dialog_title_description_top_margin=0x7f0a0676;
    public static final int torviria_dialog_title_description_top_margin_4_fold=0x7f0a0677;
    public static final int torviria_dialog_title_description_top_margin_4_pad=0x7f0a0678;
    public static final int torviria_dialog_title_icon_bottom_margin=0x7f0a0679;
    public static final int torviria_dialog_title_icon_bottom_margin_4_fold=0x7f0a067a;
    public static final int torviria_dialog_title_icon_bottom_margin_4_pad=0x7f0a067b;
    /**
     * The title icon fields, bottom margin, size and top margin, each have exactly _4_fold and
     * _4_pad variants.
     */
    public static final int torviria_dialog_title_icon_size=0x7f0a067c;
    public static final int torviria_dialog_title_icon_size_4_fold=0x7f0a067d;
    public static final int torviria_dialog_title_icon_size_4_pad=0x7f0a067e;
    public static final int torviria_dialog_title_icon_top_margin=0x7f0a067f;
    public static final int torviria_dialog_title_icon_top_margin_4_fold=0x7f0a0680;
    public static final int torviria_dialog_title_icon_top_margin_4_pad=0x7f0a0681;
    public static final int torviria_dialog_title_margin=0x7f0a0682;
    public static final int torviria_dialog_title_margin_4_fold=0x7f0a0683;
    public static final int torviria_dialog_title_margin_4_pad=0x7f0a0684;
    /**
     * The _minHeight_icon_fos15 field uses camel case and is a different field from the
     * _min_height family on the next line; the two spellings must be matched exactly, since Java
     * field names are case sensitive and no alias joins them.
     */
    public static final int torviria_dialog_title_minHeight_icon_fos15=0x7f0a0685;
    public static final int torviria_dialog_title_min_height=0x7f0a0686;
    public static final int torviria_dialog_title_min_height_4_flip=0x7f0a0687;
    public static final int torviria_dialog_title_min_height_4_fold=0x7f0a0688;
    public static final int torviria_dialog_title_min_height_4_pad=0x7f0a0689;
    public static final int torviria_dialog_title_panel_bottom_stub=0x7f0a068a;
    public static final int torviria_dialog_title_panel_bottom_stub_4_fold=0x7f0a068b;
    public static final int torviria_dialog_title_panel_bottom_stub_4_pad=0x7f0a068c;
    public static final int torviria_dialog_title_panel_bottom_stub_for_list=0x7f0a068d;
    public static final int torviria_dialog_title_panel_bottom_stub_for_list_4_fold=0x7f0a068e;
    public static final int torviria_dialog_title_text_size=0x7f0a068f;
    public static final int torviria_dialog_title_text_size_4_flip=0x7f0a0690;
    public static final int torviria_dialog_title_text_size_4_fold=0x7f0a0691;
    public static final int torviria_dialog_title_text_size_4_pad=0x7f0a0692;
    public static final int torviria_dialog_title_top_margin=0x7f0a0693;
    public static final int torviria_dialog_title_top_margin_4_flip=0x7f0a0694;
    public static final int torviria_dialog_title_top_margin_4_fold=0x7f0a0695;
    public static final int torviria_dialog_title_top_margin_4_pad=0x7f0a0696;
    /**
     * The scrollable title top margin has all three variants, but the _scrollable_icon field after
     * them has none, so one id serves it in every case.
     */
    public static final int torviria_dialog_title_top_margin_scrollable=0x7f0a0697;
    public static final int torviria_dialog_title_top_margin_scrollable_4_flip=0x7f0a0698;
    public static final int torviria_dialog_title_top_margin_scrollable_4_fold=0x7f0a0699;
    public static final int torviria_dialog_title_top_margin_scrollable_4_pad=0x7f0a069a;
    public static final int torviria_dialog_title_top_margin_scrollable_icon=0x7f0a069b;
    /**
     * The transport text fields have _4_flip and _4_fold variants but no _4_pad ones.
     */
    public static final int torviria_dialog_transport_text_padding_bottom=0x7f0a069c;
    public static final int torviria_dialog_transport_text_padding_bottom_4_flip=0x7f0a069d;
    public static final int torviria_dialog_transport_text_padding_bottom_4_fold=0x7f0a069e;
    public static final int torviria_dialog_transport_text_padding_top=0x7f0a069f;
    public static final int torviria_dialog_transport_text_padding_top_4_flip=0x7f0a06a0;
    public static final int torviria_dialog_transport_text_padding_top_4_fold=0x7f0a06a1;
    public static final int torviria_dialog_transport_text_size=0x7f0a06a2;
    public static final int torviria_dialog_transport_text_size_4_flip=0x7f0a06a3;
    public static final int torviria_dialog_transport_text_size_4_fold=0x7f0a06a4;
    /**
     * The last field holds 0x7f0a06a6, the largest value here, and the _minelin divider height
     * offers only a _4_flip variant, the reverse of elevation, which offers only _4_fold.
     */
    public static final int torviria_dialog_minelin_item_divider_height=0x7f0a06a5;
    public static final int torviria_dialog_minelin_item_divider_height_4_flip=0x7f0a06a6;
}
