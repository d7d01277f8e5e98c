/*
 * Gives each color resource a name by mapping it to the integer ID that Android uses to look that
 * color up at run time. Every field is a public static final int with a constant value, so code
 * reads it as R$color.name and passes the number to a color lookup such as Context.getColor or
 * Resources.getColor. The class has no methods, no instance state and no required call order; it
 * is only a table of names and numbers. All IDs share the upper half 0x7f0c and rise by one per
 * field in declaration order, from entry 0x0414 on the first line to 0x0512 on the last.
 */
package com.vivo.assistant;

/**
 * Holds only static constants, so nothing is gained by creating an instance; fields are read
 * through the class name. Because each field is final and set from a constant expression, javac
 * copies its value into every class that reads it. Editing a number here without recompiling those
 * classes leaves them holding the old ID. The same property lets these names appear as case labels
 * in a switch.
 */
public final class R$color {
    /**
     * Worked split of an ID under the standard Android layout: 0x7f0c0414 has package byte 0x7f,
     * type byte 0x0c and entry index 0x0414, which is 1044. Every field in this class keeps the
     * same 0x7f0c upper half, so two IDs here differ only in their low 16 bits.
     */
    public static final int nearby_park_bg_color=0x7f0c0414;
    /**
     * The entry index rises by one from the line above, from 0x0414 (1044) to 0x0415 (1045).
     * Values must stay unique within the class, because two names sharing one ID would resolve to
     * the same color.
     */
    public static final int new_card_divider_color=0x7f0c0415;
    public static final int no_record_color=0x7f0c0416;
    /**
     * The trailing 0 and 1 are only part of the two names; their IDs are 0x0417 and 0x0418.
     * Nothing here maps a number to one of them, so code that picks between them by index needs
     * its own mapping.
     */
    public static final int normal_flight_text_color0=0x7f0c0417;
    public static final int normal_flight_text_color1=0x7f0c0418;
    /**
     * A lookup such as Resources.getColor resolves this int against the compiled resource table
     * packaged with the app. An int that matches no entry in that table makes the call throw
     * Resources.NotFoundException, so these numbers are only meaningful together with the table
     * they were generated for.
     */
    public static final int notification_action_color_filter=0x7f0c0419;
    public static final int notification_icon_bg_color=0x7f0c041a;
    public static final int offline_gray_summary_color=0x7f0c041b;
    public static final int offline_gray_text_color=0x7f0c041c;
    /**
     * Starts the origin_ prefixed run, which covers IDs 0x041d through 0x042e. That is 0x042e −
     * 0x041d + 1 = 18 entries, one per line down to the one just before the torviria_ run.
     */
    public static final int origin_privacy_dialog_app_name_color_rom13_5=0x7f0c041d;
    public static final int origin_privacy_dialog_negative_button_color_rom13_5=0x7f0c041e;
    public static final int origin_privacy_view_app_name_color_rom13_5=0x7f0c041f;
    public static final int origin_privacy_view_app_slogan_color_rom13_5=0x7f0c0420;
    public static final int origin_privacy_view_background_color_rom13_5=0x7f0c0421;
    public static final int origin_privacy_view_checkbox_frame_color_os_6_0=0x7f0c0422;
    /**
     * Spelled vos_7_0, with an underscore after vos. References match a field name exactly, so
     * this constant and any similarly spelled one are separate IDs, and a reference resolves only
     * to the spelling it uses.
     */
    public static final int origin_privacy_view_checkbox_hint_color_accessibilityhightext_vos_7_0=0x7f0c0423;
    /**
     * This name and its neighbours on the lines above and below share the base
     * origin_privacy_view_checkbox_hint_color and differ only in their suffix. They are three
     * distinct IDs, 0x0423, 0x0424 and 0x0425. Nothing in this class chooses among them; the
     * caller names the one it wants.
     */
    public static final int origin_privacy_view_checkbox_hint_color_rom13_5=0x7f0c0424;
    public static final int origin_privacy_view_checkbox_hint_color_rom16_0=0x7f0c0425;
    public static final int origin_privacy_view_negative_button_color_rom13_5=0x7f0c0426;
    public static final int origin_privacy_view_positive_button_alpha_color_rom13_5=0x7f0c0427;
    public static final int origin_privacy_view_positive_button_color_rom13_5=0x7f0c0428;
    public static final int origin_privacy_view_state_color_rom13_5=0x7f0c0429;
    /**
     * The two state_color entries on this line and the next keep the rising order, at 0x042a and
     * 0x042b, right after the rom13_5 variant at 0x0429.
     */
    public static final int origin_privacy_view_state_color_vos5_0=0x7f0c042a;
    public static final int origin_privacy_view_state_color_vos6_0=0x7f0c042b;
    public static final int origin_retain_dialog_func_desc_color_rom13_5=0x7f0c042c;
    public static final int origin_retain_dialog_func_title_color_rom13_5=0x7f0c042d;
    public static final int origin_retain_dialog_privacy_state_color_rom13_5=0x7f0c042e;
    /**
     * The torviria_ block starts here and runs to the end of the class. Its entries are numbered
     * in the same sequence as the unprefixed ones above, with no gap at 0x7f0c042f.
     */
    public static final int torviria_badgedrawable_colortype_blue_rom13_5=0x7f0c042f;
    /**
     * The torviria_ run continues here at 0x0430 (1072), one past the entry declared just above.
     */
    public static final int torviria_badgedrawable_colortype_blue_rom15_0=0x7f0c0430;
    public static final int torviria_badgedrawable_colortype_red_rom13_5=0x7f0c0431;
    public static final int torviria_badgedrawable_colortype_red_rom15_0=0x7f0c0432;
    public static final int torviria_badgedrawable_colortype_red_vos5_0=0x7f0c0433;
    public static final int torviria_badgedrawable_textcolor_rom13_5=0x7f0c0434;
    public static final int torviria_banner_inner_ind_select=0x7f0c0435;
    public static final int torviria_banner_inner_ind_unselect=0x7f0c0436;
    public static final int torviria_banner_outer_ind_select=0x7f0c0437;
    public static final int torviria_banner_outer_ind_unselect=0x7f0c0438;
    public static final int torviria_bottomnavigation_view_item_color_rom13_5=0x7f0c0439;
    public static final int torviria_bottomnavigation_view_item_color_rom15_0=0x7f0c043a;
    public static final int torviria_bottomnavigation_view_item_color_vos5_0=0x7f0c043b;
    public static final int torviria_bottomnavigation_view_item_color_vos6_0=0x7f0c043c;
    public static final int torviria_bottomnavigationview_background_color_cardstyle_rom15_0=0x7f0c043d;
    public static final int torviria_bottomnavigationview_background_color_rom13_5=0x7f0c043e;
    public static final int torviria_bottomnavigationview_background_color_vos6_0=0x7f0c043f;
    public static final int torviria_bottomnavigationview_divider_color_rom13_5=0x7f0c0440;
    public static final int torviria_bottomnavigationview_divider_color_rom15_0=0x7f0c0441;
    public static final int torviria_bottomnavigationview_divider_color_vos5_0=0x7f0c0442;
    public static final int torviria_bottomnavigationview_divider_color_vos6_0=0x7f0c0443;
    public static final int torviria_bottomnavigationview_divider_shadow_color_rom13_5=0x7f0c0444;
    /**
     * Suffix spellings vary across this group: rom13, rom15, vos5_0 and vos6_0 all appear, as do
     * rom13_0 and rom13_5 elsewhere. A reference to a field name that does not exist fails at
     * compile time rather than falling back to a near match, so each caller must use the exact
     * spelling declared here.
     */
    public static final int torviria_bottomnavigationview_item_badge_color_rom13=0x7f0c0445;
    public static final int torviria_bottomnavigationview_item_badge_text_color_rom13=0x7f0c0446;
    public static final int torviria_bottomnavigationview_item_normal_text_color_rom13=0x7f0c0447;
    public static final int torviria_bottomnavigationview_item_normal_text_color_rom15=0x7f0c0448;
    public static final int torviria_bottomnavigationview_item_normal_text_color_vos5_0=0x7f0c0449;
    public static final int torviria_bottomnavigationview_item_normal_text_color_vos6_0=0x7f0c044a;
    public static final int torviria_bottomnavigationview_item_select_text_color_rom13=0x7f0c044b;
    public static final int torviria_bottomnavigationview_item_select_text_color_rom15=0x7f0c044c;
    public static final int torviria_bottomnavigationview_item_select_text_color_vos5_0=0x7f0c044d;
    public static final int torviria_bottomnavigationview_item_select_text_color_vos6_0=0x7f0c044e;
    public static final int torviria_button_fab_default_shadow_color=0x7f0c044f;
    public static final int torviria_button_fab_fill_main_color_rom16_0=0x7f0c0450;
    public static final int torviria_button_fab_fill_white_color_rom16_0=0x7f0c0451;
    public static final int torviria_button_fab_fill_white_shadow_color_rom16_0=0x7f0c0452;
    public static final int torviria_button_fill_alpha_blue_color_rom13_0=0x7f0c0453;
    public static final int torviria_button_fill_alpha_blue_color_rom15_0=0x7f0c0454;
    public static final int torviria_button_fill_alpha_blue_text_color_rom13_0=0x7f0c0455;
    public static final int torviria_button_fill_alpha_blue_text_color_rom15_0=0x7f0c0456;
    public static final int torviria_button_fill_blue_color_rom13_0=0x7f0c0457;
    public static final int torviria_button_fill_blue_color_rom15_0=0x7f0c0458;
    public static final int torviria_button_fill_blue_text_color_rom13_0=0x7f0c0459;
    public static final int torviria_button_fill_color_rom13_0=0x7f0c045a;
    public static final int torviria_button_fill_color_rom15_0=0x7f0c045b;
    /**
     * The _4_pad suffix stands in the name as written. Its ID 0x045c sits between the general fill
     * color at 0x045b and the gray rom13_0 entry at 0x045d, following the same one-step order.
     */
    public static final int torviria_button_fill_gray_color_4_pad=0x7f0c045c;
    public static final int torviria_button_fill_gray_color_rom13_0=0x7f0c045d;
    public static final int torviria_button_fill_gray_color_rom15_0=0x7f0c045e;
    public static final int torviria_button_fill_gray_text_color_rom13_0=0x7f0c045f;
    public static final int torviria_button_fill_gray_text_color_rom15_0=0x7f0c0460;
    public static final int torviria_button_line_color_rom13_0=0x7f0c0461;
    public static final int torviria_button_line_color_rom15_0=0x7f0c0462;
    public static final int torviria_button_multiline_main_title_text_color_rom15_0=0x7f0c0463;
    public static final int torviria_button_multiline_main_title_text_color_rom16_0=0x7f0c0464;
    public static final int torviria_button_multiline_sub_title_text_color_rom15_0=0x7f0c0465;
    public static final int torviria_button_multiline_sub_title_text_color_rom16_0=0x7f0c0466;
    public static final int torviria_button_shadow_color_end_rom13_0=0x7f0c0467;
    public static final int torviria_button_state_default_text_color_rom16_0=0x7f0c0468;
    public static final int torviria_button_state_fill_color_rom14_0=0x7f0c0469;
    public static final int torviria_button_state_fill_color_rom15_0=0x7f0c046a;
    public static final int torviria_button_state_fill_color_rom16_0=0x7f0c046b;
    public static final int torviria_button_stroke_color_rom13_0=0x7f0c046c;
    public static final int torviria_button_stroke_color_rom15_0=0x7f0c046d;
    public static final int torviria_button_sub_title_rom15_0=0x7f0c046e;
    public static final int torviria_button_vivo_blue_rom13_0=0x7f0c046f;
    public static final int torviria_button_vivo_blue_rom15_0=0x7f0c0470;
    /**
     * Unlike most entries nearby, the dialog names from here through 0x0487 mostly carry no
     * suffix, so each is a single ID with no variants in this class to choose from.
     */
    public static final int torviria_dialog_background=0x7f0c0471;
    public static final int torviria_dialog_btn_default_text_color=0x7f0c0472;
    public static final int torviria_dialog_btn_del=0x7f0c0473;
    public static final int torviria_dialog_btn_del_no_fill=0x7f0c0474;
    public static final int torviria_dialog_btn_text_color=0x7f0c0475;
    public static final int torviria_dialog_button_divider=0x7f0c0476;
    public static final int torviria_dialog_content_description_rom13_5=0x7f0c0477;
    public static final int torviria_dialog_content_description_rom15_0=0x7f0c0478;
    /**
     * Related names spread across the list: this dialog divider at 0x0479 and the plain divider
     * entries from 0x0488 to 0x048b are separate constants, so changing one leaves the others
     * untouched.
     */
    public static final int torviria_dialog_divider_default_rom13_0=0x7f0c0479;
    public static final int torviria_dialog_item_background_selector_color_rom15_0=0x7f0c047a;
    public static final int torviria_dialog_list_item_background_pressed=0x7f0c047b;
    public static final int torviria_dialog_list_main_item_text_color_rom13_5=0x7f0c047c;
    public static final int torviria_dialog_list_main_item_text_color_rom15_0=0x7f0c047d;
    public static final int torviria_dialog_list_sub_item_text_color_rom13_5=0x7f0c047e;
    public static final int torviria_dialog_list_sub_item_text_color_rom15_0=0x7f0c047f;
    public static final int torviria_dialog_list_sub_item_text_color_rom16_0=0x7f0c0480;
    public static final int torviria_dialog_message_text_color=0x7f0c0481;
    public static final int torviria_dialog_progress_text=0x7f0c0482;
    public static final int torviria_dialog_scrollbar_color_rom13_5=0x7f0c0483;
    public static final int torviria_dialog_select_item_divider=0x7f0c0484;
    public static final int torviria_dialog_title_color=0x7f0c0485;
    public static final int torviria_dialog_transparent=0x7f0c0486;
    public static final int torviria_dialog_transport_text_color=0x7f0c0487;
    public static final int torviria_divider_default_rom13_0=0x7f0c0488;
    public static final int torviria_divider_default_rom15_0=0x7f0c0489;
    public static final int torviria_divider_default_vos5_0=0x7f0c048a;
    public static final int torviria_divider_default_vos6_0=0x7f0c048b;
    public static final int torviria_fab_shadow_color_rom13_0=0x7f0c048c;
    /**
     * The digits in g2, g5 and g6 are not entry numbers. The three get consecutive IDs 0x048d,
     * 0x048e and 0x048f even though the names skip from 2 to 5, because the index counts declared
     * fields, not the digit in a name.
     */
    public static final int torviria_g2_color_rom16_0=0x7f0c048d;
    public static final int torviria_g5_color_rom16_0=0x7f0c048e;
    public static final int torviria_g6_color_rom16_0=0x7f0c048f;
    /**
     * Mixed-case names such as indicatorSelectedColor are kept as written. The entry is placed by
     * its lowercase prefix torviria_i, after the g-prefixed entries, which is why its ID continues
     * straight on from 0x7f0c048f.
     */
    public static final int torviria_indicatorSelectedColor_black_rom13_0=0x7f0c0490;
    /**
     * The four indicator entries run 0x0490 to 0x0493 in pairs: selected black and white, then
     * unselected black and white. Callers pick the pair member themselves.
     */
    public static final int torviria_indicatorSelectedColor_white_rom13_0=0x7f0c0491;
    public static final int torviria_indicatorUnselectedColor_black_rom13_0=0x7f0c0492;
    public static final int torviria_indicatorUnselectedColor_white_rom13_0=0x7f0c0493;
    public static final int torviria_list_item_selector_background=0x7f0c0494;
    public static final int torviria_loading_desc_rom14_0=0x7f0c0495;
    public static final int torviria_loading_desc_rom15_0=0x7f0c0496;
    public static final int torviria_pad_sheet_close_icon_color_rom15_0=0x7f0c0497;
    public static final int torviria_padtablet_vlistpopupwindow_item_normal_text_color_light_rom13_0=0x7f0c0498;
    public static final int torviria_preference_edit_text_cursor_color_rom13_5=0x7f0c0499;
    public static final int torviria_preference_edit_text_cursor_color_rom15=0x7f0c049a;
    public static final int torviria_progressbar_circle_color_rom14_0=0x7f0c049b;
    public static final int torviria_progressbar_circle_color_rom15_0=0x7f0c049c;
    /**
     * The two rom12 entries here, at 0x049d and 0x049e, are the only ones in this class with that
     * suffix. They are ordinary IDs like the rest and get no special handling in this class.
     */
    public static final int torviria_progressbar_color_internet_center_light_rom12=0x7f0c049d;
    public static final int torviria_progressbar_color_progressbar_bottom_light_rom12=0x7f0c049e;
    public static final int torviria_progressbar_horizontal_background_rom13_5=0x7f0c049f;
    public static final int torviria_progressbar_horizontal_background_rom14_0=0x7f0c04a0;
    public static final int torviria_progressbar_horizontal_background_rom15_0=0x7f0c04a1;
    public static final int torviria_progressbar_horizontal_background_rom16_0=0x7f0c04a2;
    public static final int torviria_progressbar_horizontal_background_vos4_0=0x7f0c04a3;
    public static final int torviria_progressbar_horizontal_background_vos7_0=0x7f0c04a4;
    public static final int torviria_progressbar_horizontal_progress_rom13_5=0x7f0c04a5;
    public static final int torviria_progressbar_horizontal_progress_rom15_0=0x7f0c04a6;
    public static final int torviria_progressbar_horizontal_progress_vos4_0=0x7f0c04a7;
    public static final int torviria_progressbar_horizontal_progress_vos7_0=0x7f0c04a8;
    /**
     * This entry and the next two end in _second_color, but the vos4_0 variant at 0x04ac is named
     * _second without _color. Code that builds a reference by pattern would miss it; it has to be
     * named as declared.
     */
    public static final int torviria_progressbar_horizontal_second_color_rom13_5=0x7f0c04a9;
    public static final int torviria_progressbar_horizontal_second_color_rom15_0=0x7f0c04aa;
    public static final int torviria_progressbar_horizontal_second_color_vos7_0=0x7f0c04ab;
    public static final int torviria_progressbar_horizontal_second_vos4_0=0x7f0c04ac;
    public static final int torviria_progressbar_point_color_rom14_0=0x7f0c04ad;
    public static final int torviria_progressbar_point_color_rom15_0=0x7f0c04ae;
    public static final int torviria_recommend_background_color_pad_rom13_5=0x7f0c04af;
    public static final int torviria_recommend_background_color_pad_rom15_0=0x7f0c04b0;
    public static final int torviria_recommend_background_color_rom13_5=0x7f0c04b1;
    public static final int torviria_recommend_background_color_rom14_0=0x7f0c04b2;
    public static final int torviria_recommend_background_color_rom15_0=0x7f0c04b3;
    public static final int torviria_recommend_item_click_color_rom15_0=0x7f0c04b4;
    public static final int torviria_recommend_item_text_color_rom13_5=0x7f0c04b5;
    public static final int torviria_recommend_item_text_color_rom15_0=0x7f0c04b6;
    public static final int torviria_recommend_list_item_normal_bg_color_rom13_5=0x7f0c04b7;
    public static final int torviria_recommend_list_item_press_bg_color_rom13_5=0x7f0c04b8;
    public static final int torviria_recommend_title_text_color_rom13_5=0x7f0c04b9;
    public static final int torviria_recommend_title_text_color_rom14_0=0x7f0c04ba;
    /**
     * The selection group runs from 0x04bb to 0x04c7. The checkbox and radio entries each have a
     * background and a frame color, and the frame colors come in rom13_5, rom15_0 and rom16_0
     * variants at consecutive IDs.
     */
    public static final int torviria_selection_checkbox_background_color_rom13_5=0x7f0c04bb;
    public static final int torviria_selection_checkbox_frame_color_rom13_5=0x7f0c04bc;
    public static final int torviria_selection_checkbox_frame_color_rom15_0=0x7f0c04bd;
    public static final int torviria_selection_checkbox_frame_color_rom16_0=0x7f0c04be;
    public static final int torviria_selection_checkbox_tick_color_night_rom14_0=0x7f0c04bf;
    public static final int torviria_selection_checkbox_tick_color_rom13_5=0x7f0c04c0;
    public static final int torviria_selection_disable_text_color_rom13_5=0x7f0c04c1;
    public static final int torviria_selection_radio_background_color_rom13_5=0x7f0c04c2;
    public static final int torviria_selection_radio_frame_color_rom13_5=0x7f0c04c3;
    public static final int torviria_selection_radio_frame_color_rom15_0=0x7f0c04c4;
    public static final int torviria_selection_radio_frame_color_rom16_0=0x7f0c04c5;
    public static final int torviria_selection_text_color_rom13_5=0x7f0c04c6;
    public static final int torviria_selection_text_color_select_rom13_5=0x7f0c04c7;
    /**
     * The sheet group runs from 0x04c8 to 0x04d6, 15 entries. Title colors appear in three
     * suffixed forms, 0x04d4 to 0x04d6, with the description and talkback variants just before
     * them.
     */
    public static final int torviria_sheet_close_icon_color_rom14_0=0x7f0c04c8;
    public static final int torviria_sheet_close_icon_color_rom15_0=0x7f0c04c9;
    public static final int torviria_sheet_divider_color_rom15_0=0x7f0c04ca;
    public static final int torviria_sheet_handle_bar_color_rom14_0=0x7f0c04cb;
    public static final int torviria_sheet_handle_bar_color_rom15_0=0x7f0c04cc;
    public static final int torviria_sheet_layout_card_color_rom14_0=0x7f0c04cd;
    public static final int torviria_sheet_layout_color_rom14_0=0x7f0c04ce;
    public static final int torviria_sheet_shadow_color_rom14_0=0x7f0c04cf;
    public static final int torviria_sheet_text_center_title_color_rom14_0=0x7f0c04d0;
    public static final int torviria_sheet_text_description_color_rom14_0=0x7f0c04d1;
    public static final int torviria_sheet_text_description_color_rom15_0=0x7f0c04d2;
    public static final int torviria_sheet_text_description_talkback_color_rom15_0=0x7f0c04d3;
    public static final int torviria_sheet_text_title_color_rom14_0=0x7f0c04d4;
    public static final int torviria_sheet_text_title_color_rom15_0=0x7f0c04d5;
    public static final int torviria_sheet_text_title_color_rom16_0=0x7f0c04d6;
    public static final int torviria_timepicker_boolbuttondatedialog_lunartext_color_rom14_0=0x7f0c04d7;
    public static final int torviria_timepicker_tabselector_text_color_rom13_5=0x7f0c04d8;
    /**
     * The vbannertip entry without a suffix, 0x04d9, is a separate constant from the card and
     * rom14_0 variants that follow at 0x04da and 0x04db.
     */
    public static final int torviria_vbannertip_background_color=0x7f0c04d9;
    public static final int torviria_vbannertip_background_color_card_rom14_0=0x7f0c04da;
    public static final int torviria_vbannertip_background_color_rom14_0=0x7f0c04db;
    public static final int torviria_vbannertip_clickable_drawable_color_rom14_0=0x7f0c04dc;
    public static final int torviria_vbannertip_customwidget_color_material18_rom14_0=0x7f0c04dd;
    public static final int torviria_vbannertip_customwidget_color_rom14_0=0x7f0c04de;
    public static final int torviria_vbannertip_customwidget_color_rom16_0=0x7f0c04df;
    public static final int torviria_vbannertip_link_text_color_rom14_0=0x7f0c04e0;
    public static final int torviria_vbannertip_scroll_thumb_color_rom16_0=0x7f0c04e1;
    public static final int torviria_vbannertip_title_text_color_rom14_0=0x7f0c04e2;
    public static final int torviria_vbannertip_title_text_color_rom16_0=0x7f0c04e3;
    public static final int torviria_vblank_assist_text_color_rom13_5=0x7f0c04e4;
    public static final int torviria_vblank_assist_text_color_rom15_0=0x7f0c04e5;
    public static final int torviria_vblank_assist_text_color_rom16_0=0x7f0c04e6;
    public static final int torviria_vblank_assist_text_color_vos6_0=0x7f0c04e7;
    public static final int torviria_vblank_background_color_vos5_0=0x7f0c04e8;
    /**
     * This name and the next differ only by the underscore between vos and 7. They are two
     * constants, with IDs 0x04e9 and 0x04ea, so a reference resolves to whichever exact spelling
     * it uses.
     */
    public static final int torviria_vblank_text_color_accessibilityhightext_vos7_0=0x7f0c04e9;
    public static final int torviria_vblank_text_color_accessibilityhightext_vos_7_0=0x7f0c04ea;
    public static final int torviria_vblank_text_color_rom13_5=0x7f0c04eb;
    public static final int torviria_vblank_text_color_rom16_0=0x7f0c04ec;
    public static final int torviria_vblank_text_color_vos6_0=0x7f0c04ed;
    public static final int torviria_vblur_linearlayout_divider_color_rom13_0=0x7f0c04ee;
    public static final int torviria_vblur_linearlayout_divider_color_rom15_0=0x7f0c04ef;
    public static final int torviria_vclickdrawable_background_rom13_5=0x7f0c04f0;
    public static final int torviria_vclickdrawable_background_rom15_0=0x7f0c04f1;
    public static final int torviria_vclickdrawable_background_vos5=0x7f0c04f2;
    public static final int torviria_vclickdrawable_background_vos6=0x7f0c04f3;
    public static final int torviria_vclickdrawable_card_bg_default_dark_rom15_0=0x7f0c04f4;
    public static final int torviria_vclickdrawable_card_bg_default_light_rom15_0=0x7f0c04f5;
    /**
     * This and the next three entries carry the originui_ prefix, with IDs 0x04f6 to 0x04f9. They
     * sit between torviria_vclickdrawable_card_bg_default_light_rom15_0 at 0x04f5 and
     * torviria_vclickdrawable_card_click_background at 0x04fa, and the sequence has no break at
     * either prefix change. An ID's place in the list therefore cannot be read from its prefix
     * alone.
     */
    public static final int originui_vclickdrawable_card_bg_gray_140_190_dark_rom15_0=0x7f0c04f6;
    public static final int originui_vclickdrawable_card_bg_gray_140_190_light_rom15_0=0x7f0c04f7;
    public static final int originui_vclickdrawable_card_bg_gray_190_255_dark_rom15_0=0x7f0c04f8;
    public static final int originui_vclickdrawable_card_bg_gray_190_255_light_rom15_0=0x7f0c04f9;
    /**
     * The sequence resumes the torviria_ prefix at 0x04fa. The global_theme variant on the next
     * line is its own constant, 0x04fb, not a modifier applied to this one.
     */
    public static final int torviria_vclickdrawable_card_click_background=0x7f0c04fa;
    public static final int torviria_vclickdrawable_card_click_background_global_theme=0x7f0c04fb;
    public static final int torviria_vclickdrawable_card_default_background=0x7f0c04fc;
    public static final int torviria_vclickdrawable_item_high_light_background_rom13_5=0x7f0c04fd;
    public static final int torviria_vclickdrawable_item_high_light_background_rom15_0=0x7f0c04fe;
    /**
     * The moveboolbutton entries keep camel-case parts such as beginColor and endColor exactly as
     * written, and the Java name must match that case. The bg, loading, ring and thumb colors come
     * as begin and end sets, each member with its own ID.
     */
    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_high_contrast_mode_vos7_0=0x7f0c04ff;
    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom13_5=0x7f0c0500;
    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom14_0=0x7f0c0501;
    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom15_0=0x7f0c0502;
    public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom13_5=0x7f0c0503;
    public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom14_0=0x7f0c0504;
    public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom15_0=0x7f0c0505;
    public static final int torviria_vcomponents_moveboolbutton_loading_beginColor_rom15_0=0x7f0c0506;
    public static final int torviria_vcomponents_moveboolbutton_loading_endColor_rom15_0=0x7f0c0507;
    public static final int torviria_vcomponents_moveboolbutton_loading_ring_endColor_rom15_0=0x7f0c0508;
    /**
     * The disable variants, such as this ring beginColor at 0x0509 and the ring endColor at
     * 0x050e, are separate IDs from the enabled rom13_5 entries at 0x050b and 0x050f.
     */
    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_disable_rom13_5=0x7f0c0509;
    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_high_contrast_mode_vos7_0=0x7f0c050a;
    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom13_5=0x7f0c050b;
    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom14_0=0x7f0c050c;
    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom15_0=0x7f0c050d;
    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_disable_rom13_5=0x7f0c050e;
    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom13_5=0x7f0c050f;
    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom14_0=0x7f0c0510;
    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom15_0=0x7f0c0511;
    /**
     * Last field, with entry index 0x0512, which is 1298. With the first field at 1044, the class
     * spans 1298 − 1044 + 1 = 255 indexes, matching the 255 fields declared, so no index in that
     * range is skipped or used twice.
     */
    public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_disable_rom13_5=0x7f0c0512;
}
