/*
 * Holds integer constants that name drawable resources, so code can refer to an image or shape by
 * a checked Java field rather than a raw number. The class has no behaviour: there are 129 public
 * static final int fields and one private constructor. Callers read a field such as
 * R$drawable.notification_bg and pass the int to Android's resource lookup. All values share the
 * upper half 0x7f02 and rise strictly in declaration order, so no two fields collide.
 */
package com.dorrelix.trainsdk;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; it acts only
 * as a namespace for the constants. Each field is a compile-time constant, so Java copies its
 * value into every class that reads it when that class is compiled. Editing a value here leaves
 * already compiled callers holding the old number until they are rebuilt, so a changed value must
 * be matched by a rebuild of every user.
 */
public final class R$drawable {
    /**
     * The first and lowest value, 0x7f0203e2. From here to 0x7f020420 each field is exactly one
     * above the previous, so this block has no gaps.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0203e2;
    public static final int abc_action_bar_item_background_material = 0x7f0203e3;
    public static final int abc_btn_borderless_material = 0x7f0203e4;
    public static final int abc_btn_check_material = 0x7f0203e5;
    public static final int abc_btn_check_material_anim = 0x7f0203e6;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0203e7;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0203e8;
    public static final int abc_btn_colored_material = 0x7f0203e9;
    public static final int abc_btn_default_mtrl_shape = 0x7f0203ea;
    public static final int abc_btn_radio_material = 0x7f0203eb;
    public static final int abc_btn_radio_material_anim = 0x7f0203ec;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0203ed;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0203ee;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0203ef;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0203f0;
    public static final int abc_cab_background_internal_bg = 0x7f0203f1;
    public static final int abc_cab_background_top_material = 0x7f0203f2;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f0203f3;
    public static final int abc_control_background_material = 0x7f0203f4;
    public static final int abc_dialog_material_background = 0x7f0203f5;
    public static final int abc_edit_text_material = 0x7f0203f6;
    public static final int abc_ic_ab_back_material = 0x7f0203f7;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0203f8;
    public static final int abc_ic_clear_material = 0x7f0203f9;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0203fa;
    public static final int abc_ic_go_search_api_material = 0x7f0203fb;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0203fc;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0203fd;
    public static final int abc_ic_menu_overflow_material = 0x7f0203fe;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0203ff;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020400;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020401;
    public static final int abc_ic_search_api_material = 0x7f020402;
    public static final int abc_ic_voice_search_api_material = 0x7f020403;
    public static final int abc_item_background_holo_dark = 0x7f020404;
    public static final int abc_item_background_holo_light = 0x7f020405;
    public static final int abc_list_divider_material = 0x7f020406;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020407;
    public static final int abc_list_focused_holo = 0x7f020408;
    public static final int abc_list_longpressed_holo = 0x7f020409;
    public static final int abc_list_pressed_holo_dark = 0x7f02040a;
    public static final int abc_list_pressed_holo_light = 0x7f02040b;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f02040c;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f02040d;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f02040e;
    public static final int abc_list_selector_disabled_holo_light = 0x7f02040f;
    public static final int abc_list_selector_holo_dark = 0x7f020410;
    public static final int abc_list_selector_holo_light = 0x7f020411;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020412;
    public static final int abc_popup_background_mtrl_mult = 0x7f020413;
    public static final int abc_ratingbar_indicator_material = 0x7f020414;
    public static final int abc_ratingbar_material = 0x7f020415;
    public static final int abc_ratingbar_small_material = 0x7f020416;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020417;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020418;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f020419;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02041a;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f02041b;
    public static final int abc_seekbar_thumb_material = 0x7f02041c;
    public static final int abc_seekbar_tick_mark_material = 0x7f02041d;
    public static final int abc_seekbar_track_material = 0x7f02041e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02041f;
    public static final int abc_spinner_textfield_background_material = 0x7f020420;
    /**
     * The sequence jumps from 0x7f020420 to 0x7f020423, skipping two values. Code must never
     * compute an id by adding an offset to a neighbouring field; each resource has to be named
     * through its own constant.
     */
    public static final int abc_switch_thumb_material = 0x7f020423;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020424;
    public static final int abc_tab_indicator_material = 0x7f020425;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020426;
    public static final int abc_text_cursor_material = 0x7f020427;
    /**
     * Another jump, from 0x7f020427 to 0x7f02042b, skips three values. The numbers are not packed,
     * so a field's position in the list does not give its value.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f02042b;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f02042c;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f02042d;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02042e;
    public static final int abc_textfield_search_material = 0x7f02042f;
    public static final int abc_vector_test = 0x7f020430;
    /**
     * The largest gap in the early range: 0x7f020430 is followed by 0x7f020476, a difference of
     * 0x46, or 70.
     */
    public static final int avd_hide_password = 0x7f020476;
    public static final int avd_show_password = 0x7f020477;
    /**
     * The checkbox ids run from 0x7f02048b to 0x7f02048e and the radio ids from 0x7f020490 to
     * 0x7f020493. The single value 0x7f02048f between them has no field here.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f02048b;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f02048c;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f02048d;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f02048e;
    public static final int btn_radio_off_mtrl = 0x7f020490;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f020491;
    public static final int btn_radio_on_mtrl = 0x7f020492;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f020493;
    /**
     * A run of five consecutive values, 0x7f0204d7 through 0x7f0204db. Nothing in the ordering
     * ties the numbers to the prefixes of the names; the values follow the listing order shown.
     */
    public static final int design_fab_background = 0x7f0204d7;
    public static final int design_ic_visibility = 0x7f0204d8;
    public static final int design_ic_visibility_off = 0x7f0204d9;
    public static final int design_password_eye = 0x7f0204da;
    public static final int design_snackbar_background = 0x7f0204db;
    /**
     * The two ids here, 0x7f0205a5 and 0x7f0205f8, stand alone with no neighbours in this class.
     * Each is still distinct from every other field.
     */
    public static final int ic_clock_black_24dp = 0x7f0205a5;
    public static final int ic_keyboard_black_24dp = 0x7f0205f8;
    public static final int ic_mtrl_checked_circle = 0x7f02062e;
    public static final int ic_mtrl_chip_checked_black = 0x7f02062f;
    public static final int ic_mtrl_chip_checked_circle = 0x7f020630;
    public static final int ic_mtrl_chip_close_circle = 0x7f020631;
    /**
     * Ten consecutive values, 0x7f0207c7 to 0x7f0207d0, cover the fields from
     * material_cursor_drawable down to material_ic_menu_arrow_up_black_24dp.
     */
    public static final int material_cursor_drawable = 0x7f0207c7;
    public static final int material_ic_calendar_black_24dp = 0x7f0207c8;
    public static final int material_ic_clear_black_24dp = 0x7f0207c9;
    public static final int material_ic_edit_black_24dp = 0x7f0207ca;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0207cb;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0207cc;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0207cd;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0207ce;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0207cf;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0207d0;
    public static final int mtrl_dialog_background = 0x7f0207dc;
    public static final int mtrl_dropdown_arrow = 0x7f0207dd;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0207de;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0207df;
    public static final int mtrl_ic_cancel = 0x7f0207e0;
    public static final int mtrl_ic_error = 0x7f0207e1;
    /**
     * The values 0x7f0207e2 and 0x7f0207e4 are skipped on either side of this field, so
     * mtrl_popupmenu_background and mtrl_tabs_default_indicator are not adjacent numbers.
     */
    public static final int mtrl_popupmenu_background = 0x7f0207e3;
    public static final int mtrl_tabs_default_indicator = 0x7f0207e5;
    public static final int navigation_empty_icon = 0x7f0207eb;
    /**
     * Twelve consecutive values, 0x7f020802 to 0x7f02080d, cover the notification fields and
     * notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 0x7f020802;
    public static final int notification_bg = 0x7f020803;
    public static final int notification_bg_low = 0x7f020804;
    public static final int notification_bg_low_normal = 0x7f020805;
    public static final int notification_bg_low_pressed = 0x7f020806;
    public static final int notification_bg_normal = 0x7f020807;
    public static final int notification_bg_normal_pressed = 0x7f020808;
    public static final int notification_icon_background = 0x7f020809;
    public static final int notification_template_icon_bg = 0x7f02080a;
    public static final int notification_template_icon_low_bg = 0x7f02080b;
    public static final int notification_tile_bg = 0x7f02080c;
    public static final int notify_panel_notification_icon_bg = 0x7f02080d;
    /**
     * From 0x7f02080d to 0x7f0209ed the gap is 0x1e0, or 480. The last two fields, 0x7f020a2f and
     * 0x7f020a30, are adjacent and give the highest value in the class.
     */
    public static final int test_custom_background = 0x7f0209ed;
    public static final int tooltip_frame_dark = 0x7f020a2f;
    public static final int tooltip_frame_light = 0x7f020a30;

    /**
     * A private and empty constructor stops any other class from creating instances. Together with
     * the final modifier on the class, this leaves the static fields as the only way to use it.
     */
    private R$drawable() {
    }
}
