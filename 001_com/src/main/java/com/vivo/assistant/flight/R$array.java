/*
 * Maps names of array resources to the int IDs that Android uses to find them at run time. A
 * caller passes a field to Resources methods such as getStringArray, getIntArray or
 * obtainTypedArray and gets back the array that fits the current configuration. The class holds no
 * state beyond these constants and cannot be instantiated, so callers need no particular call
 * order. Every ID here shares the upper half 0x7f09 and differs only in its low entry index.
 */
package com.vivo.assistant.flight;

/**
 * The class is final and has a private constructor, so callers reach its fields only statically,
 * as in R$array.month_name.
 */
public final class R$array {
    /**
     * Like every field here except taiwan_city, this is a compile-time constant. Java copies the
     * number into each class that reads it, so those classes keep the old value until they are
     * rebuilt after an ID changes.
     */
    public static final int VScrollArrayDefault = 0x7f090001;
    public static final int Week_name = 0x7f090002;
    public static final int address_favorite_edit_type = 0x7f090003;
    public static final int alternating_weekend_schedule = 0x7f090004;
    /**
     * Fields are in name order, but their IDs are not. This field holds the lowest entry,
     * 0x7f090000, while VScrollArrayDefault above it has 0x7f090001, so an ID cannot be worked out
     * from a field's position.
     */
    public static final int aqi_level_arrays = 0x7f090000;
    public static final int attendance_notify_common = 0x7f090005;
    public static final int attendance_trigger_habit = 0x7f090006;
    public static final int calendarsdk_animal_years = 0x7f090007;
    public static final int calendarsdk_celestial_stem = 0x7f090008;
    public static final int calendarsdk_heavenly_branchs = 0x7f090009;
    public static final int calendarsdk_heavenly_stems = 0x7f09000a;
    /**
     * Each month has its own holiday_date field, so there is no index to step through. To choose
     * one by month, a caller must map the month to one of these twelve names, which use july, june
     * and sept rather than three-letter forms.
     */
    public static final int calendarsdk_holiday_date_apr = 0x7f09000b;
    public static final int calendarsdk_holiday_date_aug = 0x7f09000c;
    public static final int calendarsdk_holiday_date_dec = 0x7f09000d;
    public static final int calendarsdk_holiday_date_feb = 0x7f09000e;
    public static final int calendarsdk_holiday_date_jan = 0x7f09000f;
    public static final int calendarsdk_holiday_date_july = 0x7f090010;
    public static final int calendarsdk_holiday_date_june = 0x7f090011;
    public static final int calendarsdk_holiday_date_mar = 0x7f090012;
    public static final int calendarsdk_holiday_date_may = 0x7f090013;
    public static final int calendarsdk_holiday_date_nov = 0x7f090014;
    public static final int calendarsdk_holiday_date_oct = 0x7f090015;
    public static final int calendarsdk_holiday_date_sept = 0x7f090016;
    public static final int calendarsdk_lunar_days_prefix = 0x7f090017;
    public static final int calendarsdk_lunar_days_suffix = 0x7f090018;
    public static final int calendarsdk_lunar_holiday = 0x7f090019;
    public static final int calendarsdk_lunar_holiday_date = 0x7f09001a;
    public static final int calendarsdk_lunar_months = 0x7f09001b;
    /**
     * This group has the same per-month split as the holiday_date group above, with twelve fields
     * and the same month spellings.
     */
    public static final int calendarsdk_simple_gregorian_holiday_apr = 0x7f09001c;
    public static final int calendarsdk_simple_gregorian_holiday_aug = 0x7f09001d;
    public static final int calendarsdk_simple_gregorian_holiday_dec = 0x7f09001e;
    public static final int calendarsdk_simple_gregorian_holiday_feb = 0x7f09001f;
    public static final int calendarsdk_simple_gregorian_holiday_jan = 0x7f090020;
    public static final int calendarsdk_simple_gregorian_holiday_july = 0x7f090021;
    public static final int calendarsdk_simple_gregorian_holiday_june = 0x7f090022;
    public static final int calendarsdk_simple_gregorian_holiday_mar = 0x7f090023;
    public static final int calendarsdk_simple_gregorian_holiday_may = 0x7f090024;
    public static final int calendarsdk_simple_gregorian_holiday_nov = 0x7f090025;
    public static final int calendarsdk_simple_gregorian_holiday_oct = 0x7f090026;
    public static final int calendarsdk_simple_gregorian_holiday_sept = 0x7f090027;
    public static final int calendarsdk_solar_term = 0x7f090028;
    public static final int calendarsdk_terrestrial_branch = 0x7f090029;
    public static final int calendarsdk_thai_lunar_day = 0x7f09002a;
    public static final int calendarsdk_thai_lunar_day_debug = 0x7f09002b;
    public static final int calendarsdk_thai_lunar_month = 0x7f09002c;
    public static final int calendarsdk_thai_lunar_month_debug = 0x7f09002d;
    public static final int calendarsdk_thai_lunar_phase = 0x7f09002e;
    public static final int calendarsdk_thai_lunar_phase_debug = 0x7f09002f;
    public static final int calendarsdk_vivo_day_name = 0x7f090030;
    public static final int calendarsdk_vivo_month_name = 0x7f090031;
    public static final int calendarsdk_year_name = 0x7f090032;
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
    public static final int sanfu_name = 0x7f090047;
    public static final int scene_title = 0x7f090048;
    public static final int select_dialog_items = 0x7f090049;
    public static final int shujiu_name = 0x7f09004a;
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
    /**
     * This field is declared blank final and assigned in the static block below, so unlike its
     * neighbours it is not a compile-time constant. It cannot be used as a switch case label, and
     * readers get its value when the class is initialised instead of having it copied in.
     */
    public static final int taiwan_city;
    public static final int uv_index_arrays = 0x7f090057;
    public static final int voice_type = 0x7f090058;
    public static final int wechat_states = 0x7f090059;
    public static final int week_strings = 0x7f09005a;
    public static final int wind_dir_and_power_arrays = 0x7f09005b;
    public static final int year_name = 0x7f09005c;

    static {
        // This block runs once, when the class is initialised. The value 0x7f090056 fills the slot
        // between stack_horizontal_bar_condition (0x7f090055) and uv_index_arrays (0x7f090057), so
        // every ID in this range stays distinct.
        taiwan_city = 0x7f090056;
    }

    /**
     * The constructor is private so no instance can be made, and the class serves only through its
     * static fields.
     */
    private R$array() {
    }
}
