/*
 * Holds IDs for array resources, each prefixed 0x7f09, so the type byte is 0x09 and the low 16
 * bits select the entry. The fields are compile-time constants inlined into callers, and the final
 * class with a private constructor cannot be instantiated from outside.
 */
package com.vivo.assistant.datachannel;

public final class R$array {
    /**
     * Unlike the other resource classes, this one is not in ID order. The first four fields take
     * 0x0001 to 0x0004, while aqi_level_arrays below holds 0x0000, so a field's position does not
     * give its ID.
     */
    public static final int VScrollArrayDefault = 0x7f090001;
    public static final int Week_name = 0x7f090002;
    public static final int address_favorite_edit_type = 0x7f090003;
    public static final int alternating_weekend_schedule = 0x7f090004;
    public static final int aqi_level_arrays = 0x7f090000;
    public static final int attendance_notify_common = 0x7f090005;
    public static final int attendance_trigger_habit = 0x7f090006;
    /**
     * The index jumps from 0x0006 to 0x0033, leaving 44 values (0x0007 to 0x0032) unassigned. From
     * here to repeat_week_abbreviation, the run 0x0033 to 0x0046 is unbroken.
     */
    public static final int commute_type = 0x7f090033;
    public static final int condition_arrays = 0x7f090034;
    public static final int condition_arrays_zh = 0x7f090035;
    public static final int constellation_array_name = 0x7f090036;
    public static final int day_name = 0x7f090037;
    public static final int essential_after_new_year_chia = 0x7f090038;
    public static final int essential_before_new_year_chia = 0x7f090039;
    public static final int essential_china = 0x7f09003a;
    public static final int essential_gat = 0x7f09003b;
    public static final int essential_non_china = 0x7f09003c;
    public static final int first_sencond_city = 0x7f09003d;
    public static final int goods_tips_day = 0x7f09003e;
    public static final int happy_birthday_bless_me = 0x7f09003f;
    public static final int month_name = 0x7f090040;
    public static final int morning_copy = 0x7f090041;
    public static final int night_copy = 0x7f090042;
    public static final int planets_array = 0x7f090043;
    public static final int race_week = 0x7f090044;
    public static final int repeat_week = 0x7f090045;
    public static final int repeat_week_abbreviation = 0x7f090046;
    /**
     * Index 0x0047 is skipped before this field, and 0x004a before sign_in_range. After that the
     * run goes without a gap from 0x004b to year_name at 0x005c.
     */
    public static final int scene_title = 0x7f090048;
    public static final int select_dialog_items = 0x7f090049;
    public static final int sign_in_range = 0x7f09004b;
    public static final int skin_color_level_list = 0x7f09004c;
    public static final int skintype_array = 0x7f09004d;
    public static final int sleep_before_tips = 0x7f09004e;
    public static final int sleep_option_define = 0x7f09004f;
    public static final int sleep_setting_type = 0x7f090050;
    public static final int sleep_tips = 0x7f090051;
    public static final int special_locale_codes = 0x7f090052;
    public static final int special_locale_names = 0x7f090053;
    public static final int sport_sex = 0x7f090054;
    public static final int stack_horizontal_bar_condition = 0x7f090055;
    public static final int taiwan_city = 0x7f090056;
    public static final int uv_index_arrays = 0x7f090057;
    public static final int voice_type = 0x7f090058;
    public static final int wechat_states = 0x7f090059;
    public static final int week_strings = 0x7f09005a;
    public static final int wind_dir_and_power_arrays = 0x7f09005b;
    public static final int year_name = 0x7f09005c;

    private R$array() {
    }
}
