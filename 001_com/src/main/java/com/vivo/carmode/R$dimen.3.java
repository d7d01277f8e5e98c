/*
 * Maps 261 named dimension entries to int identifiers for dialog layouts: button panels, content
 * padding, corner radii, list items, loading, messages, multi-type selection and progress. No code
 * here computes anything. Each field is a constant whose value is an identifier rather than a
 * size, and no size appears in this class. Values run one apart from 0x7f0a055a to 0x7f0a065e with
 * no gaps or repeats, so each name maps to exactly one distinct int. Most groups have a base name
 * plus _4_flip, _4_fold and _4_pad forms, though several groups hold only some of these.
 */
package com.vivo.carmode;

// Dimension resource ID constants for the torviria dialog layouts.
public final class R$dimen {
    /**
     * The only button_panel_margin constant in this class carries the _4_pad suffix; no base,
     * _4_flip or _4_fold form of that name appears. Its value 0x7f0a055a is the lowest in the
     * class, and the trailing decimal is the same number: 0x7f0a0000 is 2131361792 and 0x055a is
     * 1370, which add up to 2131363162.
     */
    public static final int torviria_dialog_button_panel_margin_4_pad = 0x7f0a055a; // 2131363162
    /**
     * From here, most groups list the base name first, then _4_flip, _4_fold and _4_pad, each one
     * higher than the one before. Here top_margin runs 0x7f0a055b, 055c, 055d and 055e, so the
     * four forms of a name sit in four adjacent IDs.
     */
    public static final int torviria_dialog_button_panel_top_margin = 0x7f0a055b; // 2131363163
    public static final int torviria_dialog_button_panel_top_margin_4_flip = 0x7f0a055c; // 2131363164
    public static final int torviria_dialog_button_panel_top_margin_4_fold = 0x7f0a055d; // 2131363165
    public static final int torviria_dialog_button_panel_top_margin_4_pad = 0x7f0a055e; // 2131363166
    /**
     * The for_list, for_list_mark and for_mark groups each have the same four forms as top_margin,
     * giving twelve constants from 0x7f0a055f through 0x7f0a056a with no gaps.
     */
    public static final int torviria_dialog_button_panel_top_margin_for_list = 0x7f0a055f; // 2131363167
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_flip = 0x7f0a0560; // 2131363168
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_fold = 0x7f0a0561; // 2131363169
    public static final int torviria_dialog_button_panel_top_margin_for_list_4_pad = 0x7f0a0562; // 2131363170
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark = 0x7f0a0563; // 2131363171
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_flip = 0x7f0a0564; // 2131363172
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_fold = 0x7f0a0565; // 2131363173
    public static final int torviria_dialog_button_panel_top_margin_for_list_mark_4_pad = 0x7f0a0566; // 2131363174
    public static final int torviria_dialog_button_panel_top_margin_for_mark = 0x7f0a0567; // 2131363175
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_flip = 0x7f0a0568; // 2131363176
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_fold = 0x7f0a0569; // 2131363177
    public static final int torviria_dialog_button_panel_top_margin_for_mark_4_pad = 0x7f0a056a; // 2131363178
    /**
     * The top_stub names form six groups (plain, for_list, for_list_mark, for_mark, has_icon,
     * no_message), each with all four forms, for 24 constants from 0x7f0a056b to 0x7f0a0582. They
     * are separate names from the top_margin ones above, so a reference must spell stub or margin
     * exactly.
     */
    public static final int torviria_dialog_button_panel_top_stub = 0x7f0a056b; // 2131363179
    public static final int torviria_dialog_button_panel_top_stub_4_flip = 0x7f0a056c; // 2131363180
    public static final int torviria_dialog_button_panel_top_stub_4_fold = 0x7f0a056d; // 2131363181
    public static final int torviria_dialog_button_panel_top_stub_4_pad = 0x7f0a056e; // 2131363182
    public static final int torviria_dialog_button_panel_top_stub_for_list = 0x7f0a056f; // 2131363183
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_flip = 0x7f0a0570; // 2131363184
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_fold = 0x7f0a0571; // 2131363185
    public static final int torviria_dialog_button_panel_top_stub_for_list_4_pad = 0x7f0a0572; // 2131363186
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark = 0x7f0a0573; // 2131363187
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_flip = 0x7f0a0574; // 2131363188
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_fold = 0x7f0a0575; // 2131363189
    public static final int torviria_dialog_button_panel_top_stub_for_list_mark_4_pad = 0x7f0a0576; // 2131363190
    public static final int torviria_dialog_button_panel_top_stub_for_mark = 0x7f0a0577; // 2131363191
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_flip = 0x7f0a0578; // 2131363192
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_fold = 0x7f0a0579; // 2131363193
    public static final int torviria_dialog_button_panel_top_stub_for_mark_4_pad = 0x7f0a057a; // 2131363194
    public static final int torviria_dialog_button_panel_top_stub_has_icon = 0x7f0a057b; // 2131363195
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_flip = 0x7f0a057c; // 2131363196
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_fold = 0x7f0a057d; // 2131363197
    public static final int torviria_dialog_button_panel_top_stub_has_icon_4_pad = 0x7f0a057e; // 2131363198
    public static final int torviria_dialog_button_panel_top_stub_no_message = 0x7f0a057f; // 2131363199
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_flip = 0x7f0a0580; // 2131363200
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_fold = 0x7f0a0581; // 2131363201
    public static final int torviria_dialog_button_panel_top_stub_no_message_4_pad = 0x7f0a0582; // 2131363202
    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * The compiler copies the value into each class that reads it and allows it as a switch case
     * label. A changed value here reaches classes compiled against the old one only once they are
     * recompiled. button_text_size has all four forms, 0x7f0a0583 through 0x7f0a0586.
     */
    public static final int torviria_dialog_button_text_size = 0x7f0a0583; // 2131363203
    public static final int torviria_dialog_button_text_size_4_flip = 0x7f0a0584; // 2131363204
    public static final int torviria_dialog_button_text_size_4_fold = 0x7f0a0585; // 2131363205
    public static final int torviria_dialog_button_text_size_4_pad = 0x7f0a0586; // 2131363206
    /**
     * Stands alone with the fos15 suffix and no _4_ forms, so this single ID is the only one for
     * that name.
     */
    public static final int torviria_dialog_button_two_line_min_width_fos15 = 0x7f0a0587; // 2131363207
    /**
     * buttonbar_divider_height and its for_mark form each have all four forms: eight IDs from
     * 0x7f0a0588 to 0x7f0a058f.
     */
    public static final int torviria_dialog_buttonbar_divider_height = 0x7f0a0588; // 2131363208
    public static final int torviria_dialog_buttonbar_divider_height_4_flip = 0x7f0a0589; // 2131363209
    public static final int torviria_dialog_buttonbar_divider_height_4_fold = 0x7f0a058a; // 2131363210
    public static final int torviria_dialog_buttonbar_divider_height_4_pad = 0x7f0a058b; // 2131363211
    public static final int torviria_dialog_buttonbar_divider_height_for_mark = 0x7f0a058c; // 2131363212
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_flip = 0x7f0a058d; // 2131363213
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_fold = 0x7f0a058e; // 2131363214
    public static final int torviria_dialog_buttonbar_divider_height_for_mark_4_pad = 0x7f0a058f; // 2131363215
    /**
     * center_content_padding_bottom and its no_button form each have all four forms.
     */
    public static final int torviria_dialog_center_content_padding_bottom = 0x7f0a0590; // 2131363216
    public static final int torviria_dialog_center_content_padding_bottom_4_flip = 0x7f0a0591; // 2131363217
    public static final int torviria_dialog_center_content_padding_bottom_4_fold = 0x7f0a0592; // 2131363218
    public static final int torviria_dialog_center_content_padding_bottom_4_pad = 0x7f0a0593; // 2131363219
    public static final int torviria_dialog_center_content_padding_bottom_no_button = 0x7f0a0594; // 2131363220
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_flip = 0x7f0a0595; // 2131363221
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_fold = 0x7f0a0596; // 2131363222
    public static final int torviria_dialog_center_content_padding_bottom_no_button_4_pad = 0x7f0a0597; // 2131363223
    /**
     * The scrollable bottom padding has only base, _4_fold and _4_pad forms, with no _4_flip
     * constant, so the IDs step straight from 0x7f0a0598 to 0599 for _4_fold. As a check of the
     * trailing decimal, 0x0598 is 1432, and 2131361792 plus 1432 gives 2131363224.
     */
    public static final int torviria_dialog_center_content_padding_bottom_scrollable = 0x7f0a0598; // 2131363224
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_fold = 0x7f0a0599; // 2131363225
    public static final int torviria_dialog_center_content_padding_bottom_scrollable_4_pad = 0x7f0a059a; // 2131363226
    /**
     * The end and start paddings, like the scrollable one above, have base, _4_fold and _4_pad
     * forms but no _4_flip form.
     */
    public static final int torviria_dialog_center_content_padding_end = 0x7f0a059b; // 2131363227
    public static final int torviria_dialog_center_content_padding_end_4_fold = 0x7f0a059c; // 2131363228
    public static final int torviria_dialog_center_content_padding_end_4_pad = 0x7f0a059d; // 2131363229
    public static final int torviria_dialog_center_content_padding_start = 0x7f0a059e; // 2131363230
    public static final int torviria_dialog_center_content_padding_start_4_fold = 0x7f0a059f; // 2131363231
    public static final int torviria_dialog_center_content_padding_start_4_pad = 0x7f0a05a0; // 2131363232
    /**
     * padding_top and its no_title form have all four forms. The scrollable top padding after them
     * again lacks a _4_flip form, matching the scrollable bottom padding.
     */
    public static final int torviria_dialog_center_content_padding_top = 0x7f0a05a1; // 2131363233
    public static final int torviria_dialog_center_content_padding_top_4_flip = 0x7f0a05a2; // 2131363234
    public static final int torviria_dialog_center_content_padding_top_4_fold = 0x7f0a05a3; // 2131363235
    public static final int torviria_dialog_center_content_padding_top_4_pad = 0x7f0a05a4; // 2131363236
    public static final int torviria_dialog_center_content_padding_top_no_title = 0x7f0a05a5; // 2131363237
    public static final int torviria_dialog_center_content_padding_top_no_title_4_flip = 0x7f0a05a6; // 2131363238
    public static final int torviria_dialog_center_content_padding_top_no_title_4_fold = 0x7f0a05a7; // 2131363239
    public static final int torviria_dialog_center_content_padding_top_no_title_4_pad = 0x7f0a05a8; // 2131363240
    public static final int torviria_dialog_center_content_padding_top_scrollable = 0x7f0a05a9; // 2131363241
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_fold = 0x7f0a05aa; // 2131363242
    public static final int torviria_dialog_center_content_padding_top_scrollable_4_pad = 0x7f0a05ab; // 2131363243
    /**
     * The two fos corner radii have no _4_ forms; each is one ID used as it stands.
     */
    public static final int torviria_dialog_corner_radius_fos = 0x7f0a05ac; // 2131363244
    public static final int torviria_dialog_corner_radius_fos15 = 0x7f0a05ad; // 2131363245
    /**
     * Each level_N_rom14_0 corner radius, for N from 1 to 4, spans three IDs. The base name has
     * the torviria_ prefix, and the _4_flip and _4_fold forms that follow begin with originui_
     * instead. A reference must use each prefix exactly as written, since swapping it names a
     * field this class lacks and fails to compile.
     */
    public static final int torviria_dialog_corner_radius_level_1_rom14_0 = 0x7f0a05ae; // 2131363246
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_flip = 0x7f0a05af; // 2131363247
    public static final int originui_dialog_corner_radius_level_1_rom14_0_4_fold = 0x7f0a05b0; // 2131363248
    public static final int torviria_dialog_corner_radius_level_2_rom14_0 = 0x7f0a05b1; // 2131363249
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_flip = 0x7f0a05b2; // 2131363250
    public static final int originui_dialog_corner_radius_level_2_rom14_0_4_fold = 0x7f0a05b3; // 2131363251
    public static final int torviria_dialog_corner_radius_level_3_rom14_0 = 0x7f0a05b4; // 2131363252
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_flip = 0x7f0a05b5; // 2131363253
    public static final int originui_dialog_corner_radius_level_3_rom14_0_4_fold = 0x7f0a05b6; // 2131363254
    public static final int torviria_dialog_corner_radius_level_4_rom14_0 = 0x7f0a05b7; // 2131363255
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_flip = 0x7f0a05b8; // 2131363256
    public static final int originui_dialog_corner_radius_level_4_rom14_0_4_fold = 0x7f0a05b9; // 2131363257
    /**
     * The rom13_5 radius uses the same three-ID layout as the level groups above: a torviria_
     * base, then originui_ _4_flip and _4_fold forms.
     */
    public static final int torviria_dialog_corner_radius_rom13_5 = 0x7f0a05ba; // 2131363258
    public static final int originui_dialog_corner_radius_rom13_5_4_flip = 0x7f0a05bb; // 2131363259
    public static final int originui_dialog_corner_radius_rom13_5_4_fold = 0x7f0a05bc; // 2131363260
    /**
     * description_text_size has all four forms, 0x7f0a05bd through 0x7f0a05c0.
     */
    public static final int torviria_dialog_description_text_size = 0x7f0a05bd; // 2131363261
    public static final int torviria_dialog_description_text_size_4_flip = 0x7f0a05be; // 2131363262
    public static final int torviria_dialog_description_text_size_4_fold = 0x7f0a05bf; // 2131363263
    public static final int torviria_dialog_description_text_size_4_pad = 0x7f0a05c0; // 2131363264
    /**
     * divider_height has a base form, a _4_fold form and a rom15_0 form. The rom15_0 one is its
     * own constant rather than a _4_ form, and it has no forms of its own.
     */
    public static final int torviria_dialog_divider_height = 0x7f0a05c1; // 2131363265
    public static final int torviria_dialog_divider_height_4_fold = 0x7f0a05c2; // 2131363266
    public static final int torviria_dialog_divider_height_rom15_0 = 0x7f0a05c3; // 2131363267
    /**
     * elevation has only base and _4_fold forms.
     */
    public static final int torviria_dialog_elevation = 0x7f0a05c4; // 2131363268
    public static final int torviria_dialog_elevation_4_fold = 0x7f0a05c5; // 2131363269
    /**
     * icon_title_bottom_margin has base, _4_fold and _4_pad forms; image_message_margin_left after
     * it has only base and _4_fold.
     */
    public static final int torviria_dialog_icon_title_bottom_margin = 0x7f0a05c6; // 2131363270
    public static final int torviria_dialog_icon_title_bottom_margin_4_fold = 0x7f0a05c7; // 2131363271
    public static final int torviria_dialog_icon_title_bottom_margin_4_pad = 0x7f0a05c8; // 2131363272
    public static final int torviria_dialog_image_message_margin_left = 0x7f0a05c9; // 2131363273
    public static final int torviria_dialog_image_message_margin_left_4_fold = 0x7f0a05ca; // 2131363274
    /**
     * image_message_text_size has all four forms, while line_spacing_extra after it has only base
     * and _4_fold.
     */
    public static final int torviria_dialog_image_message_text_size = 0x7f0a05cb; // 2131363275
    public static final int torviria_dialog_image_message_text_size_4_flip = 0x7f0a05cc; // 2131363276
    public static final int torviria_dialog_image_message_text_size_4_fold = 0x7f0a05cd; // 2131363277
    public static final int torviria_dialog_image_message_text_size_4_pad = 0x7f0a05ce; // 2131363278
    public static final int torviria_dialog_line_spacing_extra = 0x7f0a05cf; // 2131363279
    public static final int torviria_dialog_line_spacing_extra_4_fold = 0x7f0a05d0; // 2131363280
    /**
     * From list_bottom_padding through list_sub_item_text_size, nine groups each carry all four
     * forms: 36 consecutive IDs from 0x7f0a05d1 to 0x7f0a05f4, since 0x05d1 is 1489 and adding 35
     * gives 1524, which is 0x05f4.
     */
    public static final int torviria_dialog_list_bottom_padding = 0x7f0a05d1; // 2131363281
    public static final int torviria_dialog_list_bottom_padding_4_flip = 0x7f0a05d2; // 2131363282
    public static final int torviria_dialog_list_bottom_padding_4_fold = 0x7f0a05d3; // 2131363283
    public static final int torviria_dialog_list_bottom_padding_4_pad = 0x7f0a05d4; // 2131363284
    public static final int torviria_dialog_list_item_bottom_padding = 0x7f0a05d5; // 2131363285
    public static final int torviria_dialog_list_item_bottom_padding_4_flip = 0x7f0a05d6; // 2131363286
    public static final int torviria_dialog_list_item_bottom_padding_4_fold = 0x7f0a05d7; // 2131363287
    public static final int torviria_dialog_list_item_bottom_padding_4_pad = 0x7f0a05d8; // 2131363288
    /**
     * The multiline and singleline minimum heights are separate groups. The singleline one comes
     * later, at 0x7f0a05e5, after the two list item padding groups.
     */
    public static final int torviria_dialog_list_item_multiline_min_height = 0x7f0a05d9; // 2131363289
    public static final int torviria_dialog_list_item_multiline_min_height_4_flip = 0x7f0a05da; // 2131363290
    public static final int torviria_dialog_list_item_multiline_min_height_4_fold = 0x7f0a05db; // 2131363291
    public static final int torviria_dialog_list_item_multiline_min_height_4_pad = 0x7f0a05dc; // 2131363292
    public static final int torviria_dialog_list_item_padding_end = 0x7f0a05dd; // 2131363293
    public static final int torviria_dialog_list_item_padding_end_4_flip = 0x7f0a05de; // 2131363294
    public static final int torviria_dialog_list_item_padding_end_4_fold = 0x7f0a05df; // 2131363295
    public static final int torviria_dialog_list_item_padding_end_4_pad = 0x7f0a05e0; // 2131363296
    public static final int torviria_dialog_list_item_padding_start = 0x7f0a05e1; // 2131363297
    public static final int torviria_dialog_list_item_padding_start_4_flip = 0x7f0a05e2; // 2131363298
    public static final int torviria_dialog_list_item_padding_start_4_fold = 0x7f0a05e3; // 2131363299
    public static final int torviria_dialog_list_item_padding_start_4_pad = 0x7f0a05e4; // 2131363300
    public static final int torviria_dialog_list_item_singleline_min_height = 0x7f0a05e5; // 2131363301
    public static final int torviria_dialog_list_item_singleline_min_height_4_flip = 0x7f0a05e6; // 2131363302
    public static final int torviria_dialog_list_item_singleline_min_height_4_fold = 0x7f0a05e7; // 2131363303
    public static final int torviria_dialog_list_item_singleline_min_height_4_pad = 0x7f0a05e8; // 2131363304
    public static final int torviria_dialog_list_item_text_size = 0x7f0a05e9; // 2131363305
    public static final int torviria_dialog_list_item_text_size_4_flip = 0x7f0a05ea; // 2131363306
    public static final int torviria_dialog_list_item_text_size_4_fold = 0x7f0a05eb; // 2131363307
    public static final int torviria_dialog_list_item_text_size_4_pad = 0x7f0a05ec; // 2131363308
    public static final int torviria_dialog_list_item_top_padding = 0x7f0a05ed; // 2131363309
    public static final int torviria_dialog_list_item_top_padding_4_flip = 0x7f0a05ee; // 2131363310
    public static final int torviria_dialog_list_item_top_padding_4_fold = 0x7f0a05ef; // 2131363311
    public static final int torviria_dialog_list_item_top_padding_4_pad = 0x7f0a05f0; // 2131363312
    public static final int torviria_dialog_list_sub_item_text_size = 0x7f0a05f1; // 2131363313
    public static final int torviria_dialog_list_sub_item_text_size_4_flip = 0x7f0a05f2; // 2131363314
    public static final int torviria_dialog_list_sub_item_text_size_4_fold = 0x7f0a05f3; // 2131363315
    public static final int torviria_dialog_list_sub_item_text_size_4_pad = 0x7f0a05f4; // 2131363316
    /**
     * The three loading groups (content bottom padding with no button, top padding with no title,
     * and text top margin) each have base, _4_fold and _4_pad forms but no _4_flip form.
     */
    public static final int torviria_dialog_loading_content_padding_bottom_no_button = 0x7f0a05f5; // 2131363317
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_fold = 0x7f0a05f6; // 2131363318
    public static final int torviria_dialog_loading_content_padding_bottom_no_button_4_pad = 0x7f0a05f7; // 2131363319
    public static final int torviria_dialog_loading_padding_top_no_title = 0x7f0a05f8; // 2131363320
    public static final int torviria_dialog_loading_padding_top_no_title_4_fold = 0x7f0a05f9; // 2131363321
    public static final int torviria_dialog_loading_padding_top_no_title_4_pad = 0x7f0a05fa; // 2131363322
    public static final int torviria_dialog_loading_text_margin_top = 0x7f0a05fb; // 2131363323
    public static final int torviria_dialog_loading_text_margin_top_4_fold = 0x7f0a05fc; // 2131363324
    public static final int torviria_dialog_loading_text_margin_top_4_pad = 0x7f0a05fd; // 2131363325
    /**
     * margin, margin_bottom and margin_top each have all four forms. The IDs cross a hex digit
     * boundary here: _4_flip is 0x7f0a05ff and _4_fold is 0x7f0a0600, still one apart, which the
     * decimals 2131363327 and 2131363328 confirm.
     */
    public static final int torviria_dialog_margin = 0x7f0a05fe; // 2131363326
    public static final int torviria_dialog_margin_4_flip = 0x7f0a05ff; // 2131363327
    public static final int torviria_dialog_margin_4_fold = 0x7f0a0600; // 2131363328
    public static final int torviria_dialog_margin_4_pad = 0x7f0a0601; // 2131363329
    public static final int torviria_dialog_margin_bottom = 0x7f0a0602; // 2131363330
    public static final int torviria_dialog_margin_bottom_4_flip = 0x7f0a0603; // 2131363331
    public static final int torviria_dialog_margin_bottom_4_fold = 0x7f0a0604; // 2131363332
    public static final int torviria_dialog_margin_bottom_4_pad = 0x7f0a0605; // 2131363333
    public static final int torviria_dialog_margin_top = 0x7f0a0606; // 2131363334
    public static final int torviria_dialog_margin_top_4_flip = 0x7f0a0607; // 2131363335
    public static final int torviria_dialog_margin_top_4_fold = 0x7f0a0608; // 2131363336
    public static final int torviria_dialog_margin_top_4_pad = 0x7f0a0609; // 2131363337
    /**
     * message_icon_size and message_line_space_extra each have base, _4_fold and _4_pad forms
     * only.
     */
    public static final int torviria_dialog_message_icon_size = 0x7f0a060a; // 2131363338
    public static final int torviria_dialog_message_icon_size_4_fold = 0x7f0a060b; // 2131363339
    public static final int torviria_dialog_message_icon_size_4_pad = 0x7f0a060c; // 2131363340
    public static final int torviria_dialog_message_line_space_extra = 0x7f0a060d; // 2131363341
    public static final int torviria_dialog_message_line_space_extra_4_fold = 0x7f0a060e; // 2131363342
    public static final int torviria_dialog_message_line_space_extra_4_pad = 0x7f0a060f; // 2131363343
    /**
     * message_padding_bottom_no_title has base, _4_flip and _4_fold forms but no _4_pad form.
     * message_padding_top_no_title, which follows it, has all four.
     */
    public static final int torviria_dialog_message_padding_bottom_no_title = 0x7f0a0610; // 2131363344
    public static final int torviria_dialog_message_padding_bottom_no_title_4_flip = 0x7f0a0611; // 2131363345
    public static final int torviria_dialog_message_padding_bottom_no_title_4_fold = 0x7f0a0612; // 2131363346
    public static final int torviria_dialog_message_padding_top_no_title = 0x7f0a0613; // 2131363347
    public static final int torviria_dialog_message_padding_top_no_title_4_flip = 0x7f0a0614; // 2131363348
    public static final int torviria_dialog_message_padding_top_no_title_4_fold = 0x7f0a0615; // 2131363349
    public static final int torviria_dialog_message_padding_top_no_title_4_pad = 0x7f0a0616; // 2131363350
    /**
     * message_text_size has all four forms. The minelin group after it continues at 0x7f0a061b,
     * one past the _4_pad form here.
     */
    public static final int torviria_dialog_message_text_size = 0x7f0a0617; // 2131363351
    public static final int torviria_dialog_message_text_size_4_flip = 0x7f0a0618; // 2131363352
    public static final int torviria_dialog_message_text_size_4_fold = 0x7f0a0619; // 2131363353
    public static final int torviria_dialog_message_text_size_4_pad = 0x7f0a061a; // 2131363354
    /**
     * The minelin top padding has flip and fold variants but no pad variant.
     */
    public static final int torviria_dialog_message_minelin_padding_top_no_title = 0x7f0a061b; // 2131363355
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_flip = 0x7f0a061c; // 2131363356
    public static final int torviria_dialog_message_minelin_padding_top_no_title_4_fold = 0x7f0a061d; // 2131363357
    /**
     * The multi_type names run from here to 0x7f0a0647. check_btn_panel_margin_top has all four
     * forms, as does radio_btn_panel_margin_top further down.
     */
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top = 0x7f0a061e; // 2131363358
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_flip = 0x7f0a061f; // 2131363359
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_fold = 0x7f0a0620; // 2131363360
    public static final int torviria_dialog_multi_type_check_btn_panel_margin_top_4_pad = 0x7f0a0621; // 2131363361
    /**
     * multi_type_icon_size has base, _4_fold and _4_pad forms; main_item_padding_bottom after it
     * has only base and _4_fold.
     */
    public static final int torviria_dialog_multi_type_icon_size = 0x7f0a0622; // 2131363362
    public static final int torviria_dialog_multi_type_icon_size_4_fold = 0x7f0a0623; // 2131363363
    public static final int torviria_dialog_multi_type_icon_size_4_pad = 0x7f0a0624; // 2131363364
    public static final int torviria_dialog_multi_type_main_item_padding_bottom = 0x7f0a0625; // 2131363365
    public static final int torviria_dialog_multi_type_main_item_padding_bottom_4_fold = 0x7f0a0626; // 2131363366
    /**
     * margin_icon_item and margin_item_select each have base, _4_flip and _4_fold forms and no
     * _4_pad form.
     */
    public static final int torviria_dialog_multi_type_margin_icon_item = 0x7f0a0627; // 2131363367
    public static final int torviria_dialog_multi_type_margin_icon_item_4_flip = 0x7f0a0628; // 2131363368
    public static final int torviria_dialog_multi_type_margin_icon_item_4_fold = 0x7f0a0629; // 2131363369
    public static final int torviria_dialog_multi_type_margin_item_select = 0x7f0a062a; // 2131363370
    public static final int torviria_dialog_multi_type_margin_item_select_4_flip = 0x7f0a062b; // 2131363371
    public static final int torviria_dialog_multi_type_margin_item_select_4_fold = 0x7f0a062c; // 2131363372
    /**
     * The multi_line item padding and select minimum height each have all four forms, as do their
     * single_line counterparts further down.
     */
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom = 0x7f0a062d; // 2131363373
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_flip = 0x7f0a062e; // 2131363374
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_fold = 0x7f0a062f; // 2131363375
    public static final int torviria_dialog_multi_type_multi_line_item_padding_top_bottom_4_pad = 0x7f0a0630; // 2131363376
    public static final int torviria_dialog_multi_type_multi_line_select_min_height = 0x7f0a0631; // 2131363377
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_flip = 0x7f0a0632; // 2131363378
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_fold = 0x7f0a0633; // 2131363379
    public static final int torviria_dialog_multi_type_multi_line_select_min_height_4_pad = 0x7f0a0634; // 2131363380
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top = 0x7f0a0635; // 2131363381
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_flip = 0x7f0a0636; // 2131363382
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_fold = 0x7f0a0637; // 2131363383
    public static final int torviria_dialog_multi_type_radio_btn_panel_margin_top_4_pad = 0x7f0a0638; // 2131363384
    /**
     * select_container_padding has no _4_ forms. select_container_size and select_view_padding
     * after it each have base, _4_flip and _4_fold forms only.
     */
    public static final int torviria_dialog_multi_type_select_container_padding = 0x7f0a0639; // 2131363385
    public static final int torviria_dialog_multi_type_select_container_size = 0x7f0a063a; // 2131363386
    public static final int torviria_dialog_multi_type_select_container_size_4_flip = 0x7f0a063b; // 2131363387
    public static final int torviria_dialog_multi_type_select_container_size_4_fold = 0x7f0a063c; // 2131363388
    public static final int torviria_dialog_multi_type_select_view_padding = 0x7f0a063d; // 2131363389
    public static final int torviria_dialog_multi_type_select_view_padding_4_flip = 0x7f0a063e; // 2131363390
    public static final int torviria_dialog_multi_type_select_view_padding_4_fold = 0x7f0a063f; // 2131363391
    /**
     * The single_line item padding and select minimum height each have all four forms: eight IDs
     * from 0x7f0a0640 to 0x7f0a0647, the last of the multi_type run.
     */
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom = 0x7f0a0640; // 2131363392
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_flip = 0x7f0a0641; // 2131363393
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_fold = 0x7f0a0642; // 2131363394
    public static final int torviria_dialog_multi_type_single_line_item_padding_top_bottom_4_pad = 0x7f0a0643; // 2131363395
    public static final int torviria_dialog_multi_type_single_line_select_min_height = 0x7f0a0644; // 2131363396
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_flip = 0x7f0a0645; // 2131363397
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_fold = 0x7f0a0646; // 2131363398
    public static final int torviria_dialog_multi_type_single_line_select_min_height_4_pad = 0x7f0a0647; // 2131363399
    /**
     * no_dp has only base and _4_fold forms.
     */
    public static final int torviria_dialog_no_dp = 0x7f0a0648; // 2131363400
    public static final int torviria_dialog_no_dp_4_fold = 0x7f0a0649; // 2131363401
    /**
     * The progress number and percent text sizes each have all four forms; progress_top_margin
     * after them has only base and _4_fold.
     */
    public static final int torviria_dialog_progress_number_text_size = 0x7f0a064a; // 2131363402
    public static final int torviria_dialog_progress_number_text_size_4_flip = 0x7f0a064b; // 2131363403
    public static final int torviria_dialog_progress_number_text_size_4_fold = 0x7f0a064c; // 2131363404
    public static final int torviria_dialog_progress_number_text_size_4_pad = 0x7f0a064d; // 2131363405
    public static final int torviria_dialog_progress_percent_text_size = 0x7f0a064e; // 2131363406
    public static final int torviria_dialog_progress_percent_text_size_4_flip = 0x7f0a064f; // 2131363407
    public static final int torviria_dialog_progress_percent_text_size_4_fold = 0x7f0a0650; // 2131363408
    public static final int torviria_dialog_progress_percent_text_size_4_pad = 0x7f0a0651; // 2131363409
    public static final int torviria_dialog_progress_top_margin = 0x7f0a0652; // 2131363410
    public static final int torviria_dialog_progress_top_margin_4_fold = 0x7f0a0653; // 2131363411
    /**
     * All four progress_without_text groups have _4_fold forms. The content end and start paddings
     * and the title bottom margin also have _4_pad forms, while the title top margin does not.
     */
    public static final int torviria_dialog_progress_without_text_content_end_padding = 0x7f0a0654; // 2131363412
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_fold = 0x7f0a0655; // 2131363413
    public static final int torviria_dialog_progress_without_text_content_end_padding_4_pad = 0x7f0a0656; // 2131363414
    public static final int torviria_dialog_progress_without_text_content_start_padding = 0x7f0a0657; // 2131363415
    public static final int torviria_dialog_progress_without_text_content_start_padding_4_fold = 0x7f0a0658; // 2131363416
    public static final int torviria_dialog_progress_without_text_content_start_padding_4_pad = 0x7f0a0659; // 2131363417
    public static final int torviria_dialog_progress_without_text_title_bottom_margin = 0x7f0a065a; // 2131363418
    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_fold = 0x7f0a065b; // 2131363419
    public static final int torviria_dialog_progress_without_text_title_bottom_margin_4_pad = 0x7f0a065c; // 2131363420
    public static final int torviria_dialog_progress_without_text_title_top_margin = 0x7f0a065d; // 2131363421
    /**
     * The last constant closes the run. 0x065e is 1630, and 2131361792 plus 1630 gives the
     * trailing 2131363422. Counting from 0x7f0a055a, the span of 0x104 (260) means 261 constants.
     * Every value is below 0x7fffffff, so each stays positive as a Java int.
     */
    public static final int torviria_dialog_progress_without_text_title_top_margin_4_fold = 0x7f0a065e; // 2131363422
}
