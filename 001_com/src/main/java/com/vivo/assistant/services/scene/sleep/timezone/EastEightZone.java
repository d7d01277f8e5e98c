/*
 * Describes the UTC+8 zone, the reference for all zones in this package. Its
 * diffHourWithEastEight() is 0, while each other zone returns its hour offset from UTC+8. The
 * class also holds hour constants and sets of clock labels.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

class EastEightZone implements ZoneInter {
    /**
     * Get-up hours on a 24-hour clock, from 10 up to 22.
     */
    public static final int GETUP_TIME_VALUE_1 = 10;
    public static final int GETUP_TIME_VALUE_2 = 14;
    public static final int GETUP_TIME_VALUE_3 = 18;
    public static final int GETUP_TIME_VALUE_4 = 19;
    public static final int GETUP_TIME_VALUE_5 = 20;
    public static final int GETUP_TIME_VALUE_6 = 21;
    public static final int GETUP_TIME_VALUE_7 = 22;
    /**
     * Labels are four hours apart: types 1–3 start at 22:00 and types 4–6 at 18:00. Within each
     * group, each type adds one later label, and type 6 wraps back to 18:00 after a full day.
     */
    public static final String[] SCALE_TYPE_1_TEXT_VALUES = new String[]{"22:00", "02:00", "06:00", "10:00"};
    public static final String[] SCALE_TYPE_2_TEXT_VALUES = new String[]{"22:00", "02:00", "06:00", "10:00", "14:00"};
    public static final String[] SCALE_TYPE_3_TEXT_VALUES = new String[]{"22:00", "02:00", "06:00", "10:00", "14:00", "18:00"};
    public static final String[] SCALE_TYPE_4_TEXT_VALUES = new String[]{"18:00", "22:00", "02:00", "06:00", "10:00"};
    public static final String[] SCALE_TYPE_5_TEXT_VALUES = new String[]{"18:00", "22:00", "02:00", "06:00", "10:00", "14:00"};
    public static final String[] SCALE_TYPE_6_TEXT_VALUES = new String[]{"18:00", "22:00", "02:00", "06:00", "10:00", "14:00", "18:00"};
    /**
     * Sleep-start hours on a 24-hour clock, from 22 down to 14.
     */
    public static final int SLEEP_TIME_BEGIN_VALUE_1 = 22;
    public static final int SLEEP_TIME_BEGIN_VALUE_2 = 18;
    public static final int SLEEP_TIME_BEGIN_VALUE_3 = 17;
    public static final int SLEEP_TIME_BEGIN_VALUE_4 = 16;
    public static final int SLEEP_TIME_BEGIN_VALUE_5 = 15;
    public static final int SLEEP_TIME_BEGIN_VALUE_6 = 14;

    @Override
    public String getShortZonePrefixName() {
        return "GMT+8";
    }

    @Override
    public String getPaddedZonePrefixName() {
        return "GMT+08";
    }

    @Override
    public int diffHourWithEastEight() {
        return 0;
    }
}
