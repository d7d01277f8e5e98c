/*
 * Maps array resource names to the int ids that Android code passes to Resources methods such as
 * getStringArray, getIntArray or obtainTypedArray to load the arrays. The class holds only static
 * int fields and cannot be instantiated, so callers reach the arrays only through these field
 * names. Most fields are compile-time constants that javac copies into every calling class.
 * taiwan_city is different: it is set in a static initializer, so callers read it from this class
 * at run time.
 */
package com.vivo.assistant.train;

/**
 * Final with a private constructor, so it serves only as a holder for ids; no instance or subclass
 * of it can exist.
 */
public final class R$array {

    /**
     * Each field is a key into the packaged resource table, not the array contents. The strings or
     * items behind a key come from the resources and can differ by locale or other configuration
     * qualifier, while the id itself stays the same.
     */
    public static final int VScrollArrayDefault = 2131296257;
    public static final int week_strings = 2131296346;
    public static final int year_name = 2131296348;
    public static final int month_name = 2131296320;
    public static final int day_name = 2131296311;
    public static final int shujiu_name = 2131296330;
    public static final int sanfu_name = 2131296327;
    public static final int Week_name = 2131296258;
    public static final int calendarsdk_celestial_stem = 2131296264;
    public static final int calendarsdk_terrestrial_branch = 2131296297;
    public static final int calendarsdk_heavenly_branchs = 2131296265;
    public static final int calendarsdk_heavenly_stems = 2131296266;
    public static final int calendarsdk_animal_years = 2131296263;
    public static final int calendarsdk_solar_term = 2131296296;
    public static final int calendarsdk_vivo_month_name = 2131296305;
    public static final int calendarsdk_vivo_day_name = 2131296304;
    /**
     * The twelve holiday-date month ids do not rise in month order. jan is 2131296271, feb is
     * 2131296270 and mar is 2131296274, so adding an offset to the January id cannot give another
     * month's id; month lookups need an explicit table keyed by month.
     */
    public static final int calendarsdk_holiday_date_jan = 2131296271;
    public static final int calendarsdk_holiday_date_feb = 2131296270;
    public static final int calendarsdk_holiday_date_mar = 2131296274;
    public static final int calendarsdk_holiday_date_apr = 2131296267;
    public static final int calendarsdk_holiday_date_may = 2131296275;
    public static final int calendarsdk_holiday_date_june = 2131296273;
    public static final int calendarsdk_holiday_date_july = 2131296272;
    public static final int calendarsdk_holiday_date_aug = 2131296268;
    public static final int calendarsdk_holiday_date_sept = 2131296278;
    public static final int calendarsdk_holiday_date_oct = 2131296277;
    public static final int calendarsdk_holiday_date_nov = 2131296276;
    public static final int calendarsdk_holiday_date_dec = 2131296269;
    public static final int calendarsdk_lunar_days_prefix = 2131296279;
    public static final int calendarsdk_lunar_days_suffix = 2131296280;
    public static final int calendarsdk_lunar_months = 2131296283;
    public static final int calendarsdk_lunar_holiday_date = 2131296282;
    public static final int calendarsdk_lunar_holiday = 2131296281;
    /**
     * The simple gregorian holiday months follow the same pattern. feb (2131296287) sits below jan
     * (2131296288), and sept (2131296295) sits above oct (2131296294), so these month ids must
     * also be listed one by one.
     */
    public static final int calendarsdk_simple_gregorian_holiday_jan = 2131296288;
    public static final int calendarsdk_simple_gregorian_holiday_feb = 2131296287;
    public static final int calendarsdk_simple_gregorian_holiday_mar = 2131296291;
    public static final int calendarsdk_simple_gregorian_holiday_apr = 2131296284;
    public static final int calendarsdk_simple_gregorian_holiday_may = 2131296292;
    public static final int calendarsdk_simple_gregorian_holiday_june = 2131296290;
    public static final int calendarsdk_simple_gregorian_holiday_july = 2131296289;
    public static final int calendarsdk_simple_gregorian_holiday_aug = 2131296285;
    public static final int calendarsdk_simple_gregorian_holiday_sept = 2131296295;
    public static final int calendarsdk_simple_gregorian_holiday_oct = 2131296294;
    public static final int calendarsdk_simple_gregorian_holiday_nov = 2131296293;
    public static final int calendarsdk_simple_gregorian_holiday_dec = 2131296286;
    public static final int calendarsdk_thai_lunar_phase = 2131296302;
    public static final int calendarsdk_thai_lunar_day = 2131296298;
    public static final int calendarsdk_thai_lunar_month = 2131296300;
    /**
     * The _debug Thai lunar arrays have their own ids, separate from the plain ones. Switching
     * between the two sets means passing a different field, not reading a flag inside the same
     * array.
     */
    public static final int calendarsdk_thai_lunar_phase_debug = 2131296303;
    public static final int calendarsdk_thai_lunar_day_debug = 2131296299;
    public static final int calendarsdk_thai_lunar_month_debug = 2131296301;
    public static final int constellation_array_name = 2131296310;
    public static final int select_dialog_items = 2131296329;
    public static final int planets_array = 2131296323;
    public static final int aqi_level_arrays = 2131296256;
    public static final int wind_dir_and_power_arrays = 2131296347;
    public static final int stack_horizontal_bar_condition = 2131296341;
    public static final int sign_in_range = 2131296331;
    public static final int race_week = 2131296324;
    public static final int condition_arrays = 2131296308;
    /**
     * condition_arrays and condition_arrays_zh have distinct ids, so which one gets loaded is set
     * by which field the code passes, not by a locale qualifier on a single id.
     */
    public static final int condition_arrays_zh = 2131296309;
    public static final int uv_index_arrays = 2131296343;
    public static final int repeat_week = 2131296325;
    public static final int repeat_week_abbreviation = 2131296326;
    public static final int essential_china = 2131296314;
    public static final int essential_non_china = 2131296316;
    public static final int essential_gat = 2131296315;
    public static final int essential_after_new_year_chia = 2131296312;
    public static final int essential_before_new_year_chia = 2131296313;
    public static final int sleep_tips = 2131296337;
    public static final int sleep_before_tips = 2131296334;
    public static final int sleep_option_define = 2131296335;
    public static final int first_sencond_city = 2131296317;
    /**
     * Declared without an initializer, so it is not a compile-time constant. Callers read this
     * field at run time instead of inlining it, and it cannot serve as a switch case label or an
     * annotation value, unlike the other fields.
     */
    public static final int taiwan_city;
    public static final int voice_type = 2131296344;
    public static final int sport_sex = 2131296340;
    public static final int address_favorite_edit_type = 2131296259;
    public static final int wechat_states = 2131296345;
    public static final int scene_title = 2131296328;
    public static final int sleep_setting_type = 2131296336;
    public static final int attendance_trigger_habit = 2131296262;
    public static final int special_locale_codes = 2131296338;
    public static final int special_locale_names = 2131296339;
    public static final int attendance_notify_common = 2131296261;
    public static final int alternating_weekend_schedule = 2131296260;
    public static final int morning_copy = 2131296321;
    public static final int goods_tips_day = 2131296318;
    public static final int night_copy = 2131296322;
    public static final int skin_color_level_list = 2131296332;
    public static final int skintype_array = 2131296333;
    public static final int happy_birthday_bless_me = 2131296319;
    public static final int commute_type = 2131296307;

    static {
        // Runs once when the class is initialized. This is the only assignment of taiwan_city, and
        // Java requires a blank static final to be assigned exactly once here.
        taiwan_city = 2131296342;
    }

    /**
     * Private so the class cannot be instantiated; only the static ids are meant to be used.
     */
    private R$array() {
    }
}
