/*
 * Assigns array resource names their packed IDs with type byte 0x09. The result is a flat table of
 * int constants with no methods, no state and no order of calls.
 */
package com.vivo.assistant.devtool;

/**
 * A final holder that cannot be instantiated from outside. Apart from its constants, its only
 * member is the private constructor that suppresses the implicit public one.
 */
public final class R$array {
    private R$array() {}

    /**
     * Declaration order does not follow value order here. VScrollArrayDefault is entry 0x01 yet is
     * listed before aqi_level_arrays, which is entry 0x00, so an ID cannot be inferred from a
     * field's position in the source.
     */
    public static final int VScrollArrayDefault               = 0x7F_09_00_01;
    public static final int aqi_level_arrays                 = 0x7F_09_00_00;
    public static final int Week_name                 = 0x7F_09_00_02;
    public static final int address_favorite_edit_type                 = 0x7F_09_00_03;
    public static final int alternating_weekend_schedule                 = 0x7F_09_00_04;
    public static final int attendance_notify_common                 = 0x7F_09_00_05;
    public static final int attendance_trigger_habit                 = 0x7F_09_00_06;
    /**
     * The values jump from 0x06 on the line above to 0x33 here, which leaves entries 0x07 through
     * 0x32 unassigned. From this field the IDs climb by one through repeat_week_abbreviation at
     * 0x46.
     */
    public static final int commute_type                 = 0x7F_09_00_33;
    public static final int condition_arrays                 = 0x7F_09_00_34;
    public static final int condition_arrays_zh                 = 0x7F_09_00_35;
    public static final int constellation_array_name                 = 0x7F_09_00_36;
    public static final int day_name                 = 0x7F_09_00_37;
    public static final int essential_after_new_year_chia                 = 0x7F_09_00_38;
    public static final int essential_before_new_year_chia                 = 0x7F_09_00_39;
    public static final int essential_china                 = 0x7F_09_00_3A;
    public static final int essential_gat                 = 0x7F_09_00_3B;
    public static final int essential_non_china                 = 0x7F_09_00_3C;
    public static final int first_sencond_city                 = 0x7F_09_00_3D;
    public static final int goods_tips_day                 = 0x7F_09_00_3E;
    public static final int happy_birthday_bless_me                 = 0x7F_09_00_3F;
    public static final int month_name                 = 0x7F_09_00_40;
    public static final int morning_copy                 = 0x7F_09_00_41;
    public static final int night_copy                 = 0x7F_09_00_42;
    public static final int planets_array                 = 0x7F_09_00_43;
    public static final int race_week                 = 0x7F_09_00_44;
    public static final int repeat_week                 = 0x7F_09_00_45;
    public static final int repeat_week_abbreviation                 = 0x7F_09_00_46;
    /**
     * Entry 0x47 is skipped before scene_title at 0x48. This line is aligned with tab characters
     * instead of spaces, which has no effect on the constant.
     */
    public static final int scene_title		       = 0x7F_09_00_48;
    public static final int select_dialog_items              = 0x7F_09_00_49;
    /**
     * Entry 0x4A is skipped as well. From here the values are consecutive again up to year_name at
     * 0x5C, the largest ID in the class.
     */
    public static final int sign_in_range                 = 0x7F_09_00_4B;
    public static final int skin_color_level_list                 = 0x7F_09_00_4C;
    public static final int skintype_array                 = 0x7F_09_00_4D;
    public static final int sleep_before_tips                 = 0x7F_09_00_4E;
    public static final int sleep_option_define                 = 0x7F_09_00_4F;
    public static final int sleep_setting_type                 = 0x7F_09_00_50;
    public static final int sleep_tips                 = 0x7F_09_00_51;
    public static final int special_locale_codes                 = 0x7F_09_00_52;
    public static final int special_locale_names                 = 0x7F_09_00_53;
    public static final int sport_sex                 = 0x7F_09_00_54;
    public static final int stack_horizontal_bar_condition                 = 0x7F_09_00_55;
    public static final int taiwan_city                 = 0x7F_09_00_56;
    public static final int uv_index_arrays                 = 0x7F_09_00_57;
    public static final int voice_type                 = 0x7F_09_00_58;
    public static final int wechat_states                 = 0x7F_09_00_59;
    public static final int week_strings                 = 0x7F_09_00_5A;
    public static final int wind_dir_and_power_arrays                 = 0x7F_09_00_5B;
    public static final int year_name                 = 0x7F_09_00_5C;
}
