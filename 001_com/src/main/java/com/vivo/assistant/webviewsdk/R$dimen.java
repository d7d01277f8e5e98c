/*
 * Defines 262 named int constants for dialog layout measurements, with no methods, no mutable
 * state and no required call order. Each constant is a static final int set from a literal, so the
 * compiler copies its value into every class that names it instead of reading this class at run
 * time. Most names form families: a base name plus variants ending in _4_flip, _4_fold and _4_pad,
 * and the families differ in which of those variants exist. Together the values fill every integer
 * from 2131363134 through 2131363395 exactly once, though not all in declaration order.
 */
package com.vivo.assistant.webviewsdk;

/**
 * Holds only constants, so callers use them through the class name. Because every field is a
 * constant variable, its number is inlined into each class that uses it. Changing a value here
 * without recompiling those classes leaves them holding the old number, so a renumbering must
 * rebuild every user. Two fields must never share a value: the full set is a one-to-one run of 262
 * consecutive integers, and a duplicate would make two names point at the same entry.
 */
public final class R$dimen {

    /**
     * Like the gutter, max width, two-line min width and corner radius entries ending in _fos or
     * _fos15, this name has no _4_flip, _4_fold or _4_pad variant. It is also a separate name from
     * buttonbar_divider_height further down, and each has its own value.
     */
    public static final int torviria_dialog_button_divider_height_fos = 2131363134;
    public static final int torviria_dialog_button_gutter_fos15 = 2131363135;
    /**
     * This value, 2131363139, is higher than the three mark_stroke_width entries declared after it
     * (2131363136 to 2131363138). Declaration order is therefore not value order. For example,
     * gutter_fos15 is 2131363135, and adding one gives 2131363136, which is mark_stroke_width, not
     * this max width. Code must not derive one field from a neighbour by offset or assume sorted
     * order.
     */
    public static final int torviria_dialog_button_max_width_fos15 = 2131363139;
    /**
     * The mark stroke width family has a base, _4_flip and _4_fold, with no _4_pad. It is one of
     * several three-member families that drop a different variant from the others.
     */
    public static final int torviria_dialog_button_mark_stroke_width = 2131363136;
    public static final int torviria_dialog_button_mark_stroke_width_4_flip = 2131363137;
    public static final int torviria_dialog_button_mark_stroke_width_4_fold = 2131363138;
    /**
     * A complete four-member family, declared and numbered as base, _4_flip, _4_fold, _4_pad. Its
     * values run from 2131363140 to 2131363143, each one above the last. Most families below
     * follow this same pattern, and from here on consecutive declarations hold consecutive values.
     */
    public static final int torviria_dialog_button_min_height = 2131363140;
    public static final int torviria_dialog_button_min_height_4_flip = 2131363141;
    public static final int torviria_dialog_button_min_height_4_fold = 2131363142;
    public static final int torviria_dialog_button_min_height_4_pad = 2131363143;
    /**
     * The _mark families duplicate the plain families with their own values. Min height 2131363140
     * and min height mark 2131363144 are separate entries even where their meaning overlaps.
     */
    public static final int torviria_dialog_button_min_height_mark = 2131363144;
    public static final int torviria_dialog_button_min_height_mark_4_flip = 2131363145;
    public static final int torviria_dialog_button_min_height_mark_4_fold = 2131363146;
    public static final int torviria_dialog_button_min_height_mark_4_pad = 2131363147;
    public static final int torviria_dialog_button_min_width = 2131363148;
    public static final int torviria_dialog_button_min_width_4_flip = 2131363149;
    public static final int torviria_dialog_button_min_width_4_fold = 2131363150;
    public static final int torviria_dialog_button_min_width_4_pad = 2131363151;
    /**
     * These three min width names (_m, _m_vos, _vos) stand alone, with no form-factor variants.
     * Unlike the min_width family just above, they have no _4_fold or _4_pad entry.
     */
    public static final int torviria_dialog_button_min_width_m = 2131363152;
    public static final int torviria_dialog_button_min_width_m_vos = 2131363153;
    public static final int torviria_dialog_button_min_width_vos = 2131363154;
    /**
     * Bottom margin, general margin and top margin for the button panel each have all four
     * variants. That gives twelve consecutive values from 2131363155 through 2131363166.
     */
    public static final int torviria_dialog_button_panel_bottom_margin = 2131363155;
    public static final int torviria_dialog_button_panel_bottom_margin_4_flip = 2131363156;
    public static final int torviria_dialog_button_panel_bottom_margin_4_fold = 2131363157;
    public static final int torviria_dialog_button_panel_bottom_margin_4_pad = 2131363158;
    public static final int torviria_dialog_button_panel_margin = 2131363159;
    public static final int torviria_dialog_button_panel_margin_4_flip = 2131363160;
    public static final int torviria_dialog_button_panel_margin_4_fold = 2131363161;
    public static final int torviria_dialog_button_panel_margin_4_pad = 2131363162;
    public static final int torviria_dialog_button_panel_top_margin = 2131363163;
    public static final int torviria_dialog_button_panel_top_margin_4_flip = 2131363164;
    public static final int torviria_dialog_button_panel_top_margin_4_fold = 2131363165;
    public static final int torviria_dialog_button_panel_top_margin_4_pad = 2131363166;
    /**
     * The panel top margin comes in four contexts: plain, for_list, for_list_mark and for_mark.
     * Each context is a full four-member family, so the margin set alone spans sixteen values.
     */
    public static final int torviria_dialog_button_panel_top_margin_for_list = 2131363167;
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_flip = 2131363168;
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_fold = 2131363169;
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_pad = 2131363170;
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark = 2131363171;
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_flip = 2131363172;
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_fold = 2131363173;
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_pad = 2131363174;
    public static final int torviria_dialog_button_panel_top_margin_for_mark = 2131363175;
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_flip = 2131363176;
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_fold = 2131363177;
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_pad = 2131363178;
    /**
     * The panel top stub repeats the four margin contexts and adds two more, has_icon and
     * no_message. That makes six full families and twenty-four values, 2131363179 through
     * 2131363202.
     */
    public static final int torviria_dialog_button_panel_top_stub = 2131363179;
    public static final int torviria_dialog_button_panel_top_stub_4_flip = 2131363180;
    public static final int torviria_dialog_button_panel_top_stub_4_fold = 2131363181;
    public static final int torviria_dialog_button_panel_top_stub_4_pad = 2131363182;
    public static final int torviria_dialog_button_panel_top_stub_for_list = 2131363183;
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_flip = 2131363184;
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_fold = 2131363185;
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_pad = 2131363186;
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark = 2131363187;
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_flip = 2131363188;
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_fold = 2131363189;
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_pad = 2131363190;
    public static final int torviria_dialog_button_panel_top_stub_for_mark = 2131363191;
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_flip = 2131363192;
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_fold = 2131363193;
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_pad = 2131363194;
    /**
     * Only the stub set has has_icon and no_message families. There are no matching top_margin
     * names, so any code that pairs a margin with a stub has no margin counterpart for these two
     * contexts.
     */
    public static final int torviria_dialog_button_panel_top_stub_has_icon = 2131363195;
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_flip = 2131363196;
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_fold = 2131363197;
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_pad = 2131363198;
    public static final int torviria_dialog_button_panel_top_stub_no_message = 2131363199;
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_flip = 2131363200;
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_fold = 2131363201;
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_pad = 2131363202;
    /**
     * Button text size is a full four-member family. Next comes the single
     * two_line_min_width_fos15 at 2131363207, which has no variants and sits between this family
     * and the buttonbar dividers in value.
     */
    public static final int torviria_dialog_button_text_size = 2131363203;
    public static final int torviria_dialog_button_text_size_4_flip = 2131363204;
    public static final int torviria_dialog_button_text_size_4_fold = 2131363205;
    public static final int torviria_dialog_button_text_size_4_pad = 2131363206;
    public static final int torviria_dialog_button_two_line_min_width_fos15 = 2131363207;
    /**
     * Buttonbar divider height and its _for_mark counterpart are each full four-member families,
     * covering 2131363208 through 2131363215.
     */
    public static final int torviria_dialog_buttonbar_divider_height = 2131363208;
    public static final int torviria_dialog_buttonbar_divider_height_4_flip = 2131363209;
    public static final int torviria_dialog_buttonbar_divider_height_4_fold = 2131363210;
    public static final int torviria_dialog_buttonbar_divider_height_4_pad = 2131363211;
    public static final int torviria_dialog_buttonbar_divider_height_for_mark = 2131363212;
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_flip = 2131363213;
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_fold = 2131363214;
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_pad = 2131363215;
    /**
     * The centre-content paddings open with two full families, bottom and bottom_no_button. In
     * this group only the top, bottom, no_button and no_title paddings have a _4_flip variant.
     */
    public static final int torviria_dialog_center_content_padding_bottom = 2131363216;
    public static final int torviria_dialog_center_content_padding_bottom_4_flip = 2131363217;
    public static final int torviria_dialog_center_content_padding_bottom_4_fold = 2131363218;
    public static final int torviria_dialog_center_content_padding_bottom_4_pad = 2131363219;
    public static final int torviria_dialog_center_content_padding_bottom_no_button = 2131363220;
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_flip = 2131363221;
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_fold = 2131363222;
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_pad = 2131363223;
    /**
     * The scrollable bottom padding has a base, _4_fold and _4_pad but no _4_flip. The end, start
     * and top_scrollable paddings that follow have the same three-member shape.
     */
    public static final int torviria_dialog_center_content_padding_bottom_scrollable = 2131363224;
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_fold = 2131363225;
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_pad = 2131363226;
    /**
     * End and start paddings have no _4_flip, while the list item end and start paddings further
     * down have all four variants. The two pairs are not shaped alike.
     */
    public static final int torviria_dialog_center_content_padding_end = 2131363227;
    public static final int torviria_dialog_center_content_padding_end_4_fold = 2131363228;
    public static final int torviria_dialog_center_content_padding_end_4_pad = 2131363229;
    public static final int torviria_dialog_center_content_padding_start = 2131363230;
    public static final int torviria_dialog_center_content_padding_start_4_fold = 2131363231;
    public static final int torviria_dialog_center_content_padding_start_4_pad = 2131363232;
    public static final int torviria_dialog_center_content_padding_top = 2131363233;
    public static final int torviria_dialog_center_content_padding_top_4_flip = 2131363234;
    public static final int torviria_dialog_center_content_padding_top_4_fold = 2131363235;
    public static final int torviria_dialog_center_content_padding_top_4_pad = 2131363236;
    /**
     * The no_title top padding is a full family, unlike the scrollable top padding after it, which
     * lacks _4_flip.
     */
    public static final int torviria_dialog_center_content_padding_top_no_title = 2131363237;
    public static final int torviria_dialog_center_content_padding_top_no_title_4_flip = 2131363238;
    public static final int torviria_dialog_center_content_padding_top_no_title_4_fold = 2131363239;
    public static final int torviria_dialog_center_content_padding_top_no_title_4_pad = 2131363240;
    public static final int torviria_dialog_center_content_padding_top_scrollable = 2131363241;
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_fold = 2131363242;
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_pad = 2131363243;
    /**
     * Both corner radius _fos names stand alone. They are separate from the level and rom13_5
     * families that follow.
     */
    public static final int torviria_dialog_corner_radius_fos = 2131363244;
    public static final int torviria_dialog_corner_radius_fos15 = 2131363245;
    /**
     * In each level family and in rom13_5, the base name starts with torviria_ but its _4_flip and
     * _4_fold variants start with originui_. Appending a suffix to the base name therefore gives a
     * name that does not exist here, so each variant must be referenced by its full name. No
     * corner radius family has a _4_pad variant.
     */
    public static final int torviria_dialog_corner_radius_level_1_rom14_0 = 2131363246;
    /**
     * This is the flip partner of level_1 above, 2131363247, one past the base at 2131363246,
     * despite the different prefix. The same base, flip, fold numbering repeats for levels 2 to 4
     * and rom13_5.
     */
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_flip = 2131363247;
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_fold = 2131363248;
    public static final int torviria_dialog_corner_radius_level_2_rom14_0 = 2131363249;
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_flip = 2131363250;
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_fold = 2131363251;
    public static final int torviria_dialog_corner_radius_level_3_rom14_0 = 2131363252;
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_flip = 2131363253;
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_fold = 2131363254;
    public static final int torviria_dialog_corner_radius_level_4_rom14_0 = 2131363255;
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_flip = 2131363256;
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_fold = 2131363257;
    public static final int torviria_dialog_corner_radius_rom13_5 = 2131363258;
    public static final int originui_dialog_corner_radius_rom13_5_4_flip = 2131363259;
    public static final int originui_dialog_corner_radius_rom13_5_4_fold = 2131363260;
    /**
     * Description text size is a full four-member family. The divider, elevation and line-spacing
     * entries after it are thinner.
     */
    public static final int torviria_dialog_description_text_size = 2131363261;
    public static final int torviria_dialog_description_text_size_4_flip = 2131363262;
    public static final int torviria_dialog_description_text_size_4_fold = 2131363263;
    public static final int torviria_dialog_description_text_size_4_pad = 2131363264;
    /**
     * Divider height has only a base and _4_fold. The rom15_0 name is a separate single entry, not
     * a variant of this family.
     */
    public static final int torviria_dialog_divider_height = 2131363265;
    public static final int torviria_dialog_divider_height_4_fold = 2131363266;
    public static final int torviria_dialog_divider_height_rom15_0 = 2131363267;
    /**
     * Elevation has only a base and _4_fold, with no _4_flip or _4_pad.
     */
    public static final int torviria_dialog_elevation = 2131363268;
    public static final int torviria_dialog_elevation_4_fold = 2131363269;
    /**
     * The icon-title bottom margin has a base, _4_fold and _4_pad, with no flip.
     */
    public static final int torviria_dialog_icon_title_bottom_margin = 2131363270;
    public static final int torviria_dialog_icon_title_bottom_margin_4_fold = 2131363271;
    public static final int torviria_dialog_icon_title_bottom_margin_4_pad = 2131363272;
    /**
     * The image message left margin has only a base and _4_fold, while the image message text size
     * right after it has all four variants.
     */
    public static final int torviria_dialog_image_message_margin_left = 2131363273;
    public static final int torviria_dialog_image_message_margin_left_4_fold = 2131363274;
    public static final int torviria_dialog_image_message_text_size = 2131363275;
    public static final int torviria_dialog_image_message_text_size_4_flip = 2131363276;
    public static final int torviria_dialog_image_message_text_size_4_fold = 2131363277;
    public static final int torviria_dialog_image_message_text_size_4_pad = 2131363278;
    /**
     * Line spacing extra has only a base and _4_fold. It is a different name from
     * message_line_space_extra further down, which adds _4_pad, and each has its own value.
     */
    public static final int torviria_dialog_line_spacing_extra = 2131363279;
    public static final int torviria_dialog_line_spacing_extra_4_fold = 2131363280;
    /**
     * All eight list families from here through sub item text size are full four-member families.
     * They cover the 32 values 2131363281 through 2131363312.
     */
    public static final int torviria_dialog_list_bottom_padding = 2131363281;
    public static final int torviria_dialog_list_bottom_padding_4_flip = 2131363282;
    public static final int torviria_dialog_list_bottom_padding_4_fold = 2131363283;
    public static final int torviria_dialog_list_bottom_padding_4_pad = 2131363284;
    public static final int torviria_dialog_list_item_bottom_padding = 2131363285;
    public static final int torviria_dialog_list_item_bottom_padding_4_flip = 2131363286;
    public static final int torviria_dialog_list_item_bottom_padding_4_fold = 2131363287;
    public static final int torviria_dialog_list_item_bottom_padding_4_pad = 2131363288;
    /**
     * Multiline and singleline min heights are separate full families with their own values,
     * 2131363289 and 2131363301 at their bases.
     */
    public static final int torviria_dialog_list_item_multiline_min_height = 2131363289;
    public static final int torviria_dialog_list_item_multiline_min_height_4_flip = 2131363290;
    public static final int torviria_dialog_list_item_multiline_min_height_4_fold = 2131363291;
    public static final int torviria_dialog_list_item_multiline_min_height_4_pad = 2131363292;
    public static final int torviria_dialog_list_item_padding_end = 2131363293;
    public static final int torviria_dialog_list_item_padding_end_4_flip = 2131363294;
    public static final int torviria_dialog_list_item_padding_end_4_fold = 2131363295;
    public static final int torviria_dialog_list_item_padding_end_4_pad = 2131363296;
    public static final int torviria_dialog_list_item_padding_start = 2131363297;
    public static final int torviria_dialog_list_item_padding_start_4_flip = 2131363298;
    public static final int torviria_dialog_list_item_padding_start_4_fold = 2131363299;
    public static final int torviria_dialog_list_item_padding_start_4_pad = 2131363300;
    public static final int torviria_dialog_list_item_singleline_min_height = 2131363301;
    public static final int torviria_dialog_list_item_singleline_min_height_4_flip = 2131363302;
    public static final int torviria_dialog_list_item_singleline_min_height_4_fold = 2131363303;
    public static final int torviria_dialog_list_item_singleline_min_height_4_pad = 2131363304;
    public static final int torviria_dialog_list_item_text_size = 2131363305;
    public static final int torviria_dialog_list_item_text_size_4_flip = 2131363306;
    public static final int torviria_dialog_list_item_text_size_4_fold = 2131363307;
    public static final int torviria_dialog_list_item_text_size_4_pad = 2131363308;
    public static final int torviria_dialog_list_item_top_padding = 2131363309;
    public static final int torviria_dialog_list_item_top_padding_4_flip = 2131363310;
    public static final int torviria_dialog_list_item_top_padding_4_fold = 2131363311;
    public static final int torviria_dialog_list_item_top_padding_4_pad = 2131363312;
    public static final int torviria_dialog_list_sub_item_text_size = 2131363313;
    public static final int torviria_dialog_list_sub_item_text_size_4_flip = 2131363314;
    public static final int torviria_dialog_list_sub_item_text_size_4_fold = 2131363315;
    public static final int torviria_dialog_list_sub_item_text_size_4_pad = 2131363316;
    /**
     * The three loading families, padding bottom no button, padding top no title and text margin
     * top, each have a base, _4_fold and _4_pad, with no _4_flip.
     */
    public static final int torviria_dialog_loading_content_padding_bottom_no_button = 2131363317;
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_fold = 2131363318;
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_pad = 2131363319;
    public static final int torviria_dialog_loading_padding_top_no_title = 2131363320;
    public static final int torviria_dialog_loading_padding_top_no_title_4_fold = 2131363321;
    public static final int torviria_dialog_loading_padding_top_no_title_4_pad = 2131363322;
    public static final int torviria_dialog_loading_text_margin_top = 2131363323;
    public static final int torviria_dialog_loading_text_margin_top_4_fold = 2131363324;
    public static final int torviria_dialog_loading_text_margin_top_4_pad = 2131363325;
    /**
     * The dialog margin, margin bottom and margin top are full four-member families, covering the
     * twelve values 2131363326 through 2131363337.
     */
    public static final int torviria_dialog_margin = 2131363326;
    public static final int torviria_dialog_margin_4_flip = 2131363327;
    public static final int torviria_dialog_margin_4_fold = 2131363328;
    public static final int torviria_dialog_margin_4_pad = 2131363329;
    public static final int torviria_dialog_margin_bottom = 2131363330;
    public static final int torviria_dialog_margin_bottom_4_flip = 2131363331;
    public static final int torviria_dialog_margin_bottom_4_fold = 2131363332;
    public static final int torviria_dialog_margin_bottom_4_pad = 2131363333;
    public static final int torviria_dialog_margin_top = 2131363334;
    public static final int torviria_dialog_margin_top_4_flip = 2131363335;
    public static final int torviria_dialog_margin_top_4_fold = 2131363336;
    public static final int torviria_dialog_margin_top_4_pad = 2131363337;
    /**
     * Message icon size and message line space extra each have a base, _4_fold and _4_pad, with no
     * flip.
     */
    public static final int torviria_dialog_message_icon_size = 2131363338;
    public static final int torviria_dialog_message_icon_size_4_fold = 2131363339;
    public static final int torviria_dialog_message_icon_size_4_pad = 2131363340;
    public static final int torviria_dialog_message_line_space_extra = 2131363341;
    public static final int torviria_dialog_message_line_space_extra_4_fold = 2131363342;
    public static final int torviria_dialog_message_line_space_extra_4_pad = 2131363343;
    /**
     * The message bottom padding without a title has a base, _4_flip and _4_fold, with no _4_pad.
     * The matching top padding just below has all four, so the two sides of the message do not
     * have the same variants.
     */
    public static final int torviria_dialog_message_padding_bottom_no_title = 2131363344;
    public static final int torviria_dialog_message_padding_bottom_no_title_4_flip = 2131363345;
    public static final int torviria_dialog_message_padding_bottom_no_title_4_fold = 2131363346;
    public static final int torviria_dialog_message_padding_top_no_title = 2131363347;
    public static final int torviria_dialog_message_padding_top_no_title_4_flip = 2131363348;
    public static final int torviria_dialog_message_padding_top_no_title_4_fold = 2131363349;
    public static final int torviria_dialog_message_padding_top_no_title_4_pad = 2131363350;
    /**
     * Message text size is a full family. Its _4_pad at 2131363354 is followed directly by the
     * minelin entries at 2131363355, so numbering continues unbroken across the existing comment.
     */
    public static final int torviria_dialog_message_text_size = 2131363351;
    public static final int torviria_dialog_message_text_size_4_flip = 2131363352;
    public static final int torviria_dialog_message_text_size_4_fold = 2131363353;
    public static final int torviria_dialog_message_text_size_4_pad = 2131363354;
    /**
     * The minelin top padding has _4_flip and _4_fold variants but no _4_pad.
     */
    public static final int torviria_dialog_message_minelin_padding_top_no_title = 2131363355;
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_flip = 2131363356;
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_fold = 2131363357;
    /**
     * The multi-type check-button panel top margin is a full four-member family, as is the
     * radio-button counterpart further down.
     */
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top = 2131363358;
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_flip = 2131363359;
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_fold = 2131363360;
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_pad = 2131363361;
    /**
     * The multi-type icon size has a base, _4_fold and _4_pad, with no flip.
     */
    public static final int torviria_dialog_multi_type_icon_size = 2131363362;
    public static final int torviria_dialog_multi_type_icon_size_4_fold = 2131363363;
    public static final int torviria_dialog_multi_type_icon_size_4_pad = 2131363364;
    /**
     * The main item bottom padding has only a base and _4_fold.
     */
    public static final int torviria_dialog_multi_type_main_item_padding_bottom = 2131363365;
    public static final int torviria_dialog_multi_type_main_item_padding_bottom_4_fold = 2131363366;
    /**
     * The icon-item margin and the item-select margin each have a base, _4_flip and _4_fold, with
     * no _4_pad.
     */
    public static final int torviria_dialog_multi_type_margin_icon_item = 2131363367;
    public static final int torviria_dialog_multi_type_margin_icon_item_4_flip = 2131363368;
    public static final int torviria_dialog_multi_type_margin_icon_item_4_fold = 2131363369;
    public static final int torviria_dialog_multi_type_margin_item_select = 2131363370;
    public static final int torviria_dialog_multi_type_margin_item_select_4_flip = 2131363371;
    public static final int torviria_dialog_multi_type_margin_item_select_4_fold = 2131363372;
    /**
     * Padding for multi-line items and the multi-line select min height are full four-member
     * families. The single-line padding at the end is also full, but there is no single-line
     * select min height.
     */
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom = 2131363373;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_flip = 2131363374;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_fold = 2131363375;
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_pad = 2131363376;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height = 2131363377;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_flip = 2131363378;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_fold = 2131363379;
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_pad = 2131363380;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top = 2131363381;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_flip = 2131363382;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_fold = 2131363383;
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_pad = 2131363384;
    /**
     * The select container padding stands alone with no variants, while the container size after
     * it has _4_flip and _4_fold but no _4_pad.
     */
    public static final int torviria_dialog_multi_type_select_container_padding = 2131363385;
    public static final int torviria_dialog_multi_type_select_container_size = 2131363386;
    public static final int torviria_dialog_multi_type_select_container_size_4_flip = 2131363387;
    public static final int torviria_dialog_multi_type_select_container_size_4_fold = 2131363388;
    /**
     * The select view padding has a base, _4_flip and _4_fold, with no _4_pad.
     */
    public static final int torviria_dialog_multi_type_select_view_padding = 2131363389;
    public static final int torviria_dialog_multi_type_select_view_padding_4_flip = 2131363390;
    public static final int torviria_dialog_multi_type_select_view_padding_4_fold = 2131363391;
    /**
     * This family ends the class. Its _4_pad holds 2131363395, the highest value here, and every
     * integer from 2131363134 up to it is already taken by exactly one field.
     */
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom = 2131363392;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_flip = 2131363393;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_fold = 2131363394;
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_pad = 2131363395;
}
