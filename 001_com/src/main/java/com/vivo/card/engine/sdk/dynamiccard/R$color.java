/*
 * Holds integer ids for color resources, which code passes to a resource lookup to get the actual
 * color. Each number is only a key, not a color value. Because each field is a compile-time
 * constant, Java copies its value into every class that reads it when that class is compiled, so a
 * changed id reaches those readers only after they are recompiled.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$color {

    /**
     * Each value is a lookup key with no arithmetic link to the color it names. Code must fetch
     * the color through a resource lookup; passing the int straight to a method that expects a
     * color would paint with the key itself. No id may be computed from a neighbouring one.
     */
    public static final int applet_card_defalut_image_color = 2131492911;
    public static final int black = 2131492928;
    public static final int black_10_color = 2131492929;
    public static final int black_40_color = 2131492935;
    public static final int black_4_color = 2131492939;
    public static final int black_60_color = 2131492941;
    public static final int black_7_color = 2131492942;
    public static final int black_80_color = 2131492943;
    public static final int black_90_color = 2131492944;
    public static final int blue_90_color = 2131492949;
    public static final int color_00000000 = 2131493014;
    public static final int color_05000000 = 2131493015;
    public static final int color_33000000 = 2131493024;
    public static final int color_4C000000 = 2131493036;
    public static final int color_4D000000 = 2131493037;
    public static final int color_66000000 = 2131493061;
    public static final int color_99FFFFFF = 2131493073;
    public static final int color_B3000000 = 2131493079;
    public static final int color_B3FFFFFF = 2131493080;
    public static final int color_CC000000 = 2131493084;
    public static final int color_F34D7E = 2131493093;
    public static final int color_FFF34D7E = 2131493108;
    /**
     * The daily entries come in threes, a base id plus _start and _end ids listed together. Code
     * that uses one member of a group must reference each by name, since no id is derived from
     * another.
     */
    public static final int color_calorie_daily = 2131493112;
    public static final int color_calorie_daily_end = 2131493113;
    public static final int color_calorie_daily_start = 2131493114;
    public static final int color_capsule_btn_bg = 2131493115;
    public static final int color_intensity_daily = 2131493145;
    public static final int color_intensity_daily_end = 2131493146;
    public static final int color_intensity_daily_start = 2131493147;
    public static final int color_stand_daily = 2131493156;
    public static final int color_stand_daily_end = 2131493157;
    public static final int color_stand_daily_start = 2131493158;
    public static final int color_step_daily = 2131493159;
    public static final int color_step_daily_end = 2131493160;
    public static final int color_step_daily_start = 2131493161;
    public static final int commuter_self_driving_traffic_condition_default = 2131493165;
    public static final int dash_crycle = 2131493171;
    public static final int dash_line = 2131493172;
    public static final int grey_99_color = 2131493328;
    public static final int grey_fc_color = 2131493329;
    public static final int horizontalbar_widget_progress_bg_color = 2131493355;
    public static final int meeting_accent_color_bg = 2131493842;
    public static final int min_06_color = 2131493843;
    public static final int min_minelin_switch_thumb_begin_color = 2131493844;
    public static final int min_minelin_switch_thumb_end_color = 2131493845;
    public static final int power_state_bg = 2131494602;
    public static final int power_state_bg_night = 2131494603;
    public static final int purple_200 = 2131494624;
    public static final int purple_500 = 2131494625;
    public static final int purple_700 = 2131494626;
    public static final int teal_200 = 2131494814;
    public static final int teal_700 = 2131494815;
    /**
     * From here the numbers keep rising but the names no longer follow alphabetical order, since
     * minelin entries come after teal_700. Don't rely on position in this class to find a related
     * entry.
     */
    public static final int minelin_switch_bg_begin_color = 2131494973;
    public static final int minelin_switch_bg_end_color = 2131494975;
    public static final int minelin_switch_ring_begin_color = 2131494977;
    public static final int minelin_switch_ring_begin_color_vibrancy = 2131494979;
    public static final int minelin_switch_ring_end_color = 2131494980;
    public static final int minelin_switch_thumb_begin_color = 2131494982;
    public static final int minelin_switch_thumb_end_color = 2131494984;
    public static final int white = 2131495228;
    public static final int white_10_color = 2131495236;
    public static final int white_15_color = 2131495239;
    public static final int white_26_color = 2131495240;
    public static final int white_40_color = 2131495245;
    public static final int white_50_color = 2131495247;
    public static final int white_60_color = 2131495249;
    public static final int white_65_color = 2131495250;
    public static final int white_80_color = 2131495251;
    public static final int white_8_color = 2131495252;
    public static final int white_90_color = 2131495253;

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private R$color() {}
}
