/*
 * Keeps one shared set of hour values and y-axis label arrays for a sleep chart, adjusted to the
 * device's current UTC offset. The constructor, and later updateZoneInfo, turns the default
 * TimeZone offset into a whole-hour name such as "GMT+08" and looks that name up in two maps of
 * ZoneInter objects filled by registerZoneInfo. When a zone matches, every sleep and getup hour is
 * shifted by that zone's diffHourWithEastEight value, and the label arrays are rebuilt. The public
 * getters map SleepData records to a scale type, a label array, or a begin or end hour, reading
 * what selectTimeZone last wrote. All state lives in the one instance returned by getInstance
 * until destroy drops it.
 */
package com.vivo.assistant.services.scene.sleep.timezone;

import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Singleton whose hour fields and label arrays are written only by selectTimeZone. Callers read
 * them through the public getters. Nothing in this class reacts to a time zone change on its own,
 * so updateZoneInfo has to be called for new offsets to take effect.
 */
public class TimeZoneController {

    private static final String TAG = TimeZoneController.class.getSimpleName();
    /**
     * Created lazily by getInstance and set back to null by destroy, so the next getInstance
     * builds a fresh controller with newly filled maps.
     */
    private static TimeZoneController sInstance = null;
    /**
     * Looked up first; mZoneInfoByPaddedName is only consulted when this map has no entry for the key.
     */
    private Map<String, ZoneInter> mZoneInfoByShortName = new HashMap<>();
    /**
     * Fallback lookup keyed by each zone's getPaddedZonePrefixName; both maps hold the same 29
     * ZoneInter objects under different keys.
     */
    private Map<String, ZoneInter> mZoneInfoByPaddedName = new HashMap<>();
    /**
     * Zone found by the last selectTimeZone call; null when that lookup found no match, though the
     * hour fields then keep the values they already had.
     */
    private ZoneInter mZoneInter;
    // Y坐标1类型对应的y轴文案
    private String[] mScaleTypeOneTextValues = new String[4];
    // Y坐标2类型对应的y轴文案
    private String[] mScaleTypeTwoTextValues = new String[5];
    // Y坐标3类型对应的y轴文案
    private String[] mScaleTypeThreeTextValues = new String[6];
    // Y坐标4类型对应的y轴文案
    private String[] mScaleTypeFourTextValues = new String[5];
    // Y坐标5类型对应的y轴文案
    private String[] mScaleTypeFiveTextValues = new String[6];
    // Y坐标6类型对应的y轴文案
    private String[] mScaleTypeSixTextValues = new String[7];

    private static final String TIME_SUFFIX = ":00";
    /**
     * Base hours for a diff of 0: SLEEP_TIME1 starts the label arrays of scale types 1 to 3, and
     * SLEEP_TIME2 starts those of types 4 to 6.
     */
    private static final int SLEEP_TIME1 = 22;
    private static final int SLEEP_TIME2 = 18;
    /**
     * These initializers equal what selectTimeZone computes for a diff of 0, e.g.
     * mSleepTimeValueThree is mSleepTimeValueTwo - 1 = 17; they stay in force while no zone has
     * matched.
     */
    private int mSleepTimeValueOne = SLEEP_TIME1;
    private int mSleepTimeValueTwo = SLEEP_TIME2;
    private int mSleepTimeValueThree = 17;
    private int mSleepTimeValueFour = 16;
    private int mSleepTimeValueFive = 15;
    private int mSleepTimeValueSix = 14;
    private int mGetupTimeValueOne = 10;
    private int mGetupTimeValueTwo = 14;
    private int mGetupTimeValueThree = 18;
    private int mGetupTimeValueFour = 19;
    private int mGetupTimeValueFive = 20;
    private int mGetupTimeValueSix = 21;
    private int mGetupTimeValueSeven = 22;

    private TimeZoneController() {
        String initZoneName = createGmtOffsetString();
        LogUtils.i(TAG, "constructor initZoneName=" + initZoneName);
        // Must run before selectTimeZone, which reads both maps.
        registerZoneInfo();
        selectTimeZone(initZoneName);
    }

    private String createGmtOffsetString() {
        // 系统默认时区
        final int gmtOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Integer division truncates toward zero, so fractional offsets lose their minutes: +5:30
        // gives 19800000 / 3600000 = 5, so "GMT+05"; -3:30 gives -3, so "GMT-03". getOffset()
        // includes daylight saving in force at this instant.
        int offsetHours = gmtOffset / 3600000;
        // The sign is taken from the truncated hours, so an offset of -0:30 gives 0 hours and is
        // written as "GMT+00".
        char sign = '+';
        if (offsetHours < 0) {
            sign = '-';
            offsetHours = -offsetHours;
        }
        // Capacity 6 fits "GMT", the sign and two digits; a longer number just grows the builder.
        final StringBuilder builder = new StringBuilder(6);
        builder.append("GMT");
        builder.append(sign);
        appendNumber(builder, 2, offsetHours);
        return builder.toString();
    }

    /**
     * 为指定的数字填充0+数字形式 如2，则输出02
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        // Pads with count minus the digit count zeros, so count 2 and value 5 gives "05"; when the
        // number already has count or more digits, the loop runs zero times and the number is
        // appended as is.
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * Fills the six label arrays in four-hour steps from a fixed start, each passing through
     * valOfString so hours past 23 roll over. Types 1 to 3 read 22:00, 02:00, 06:00, 10:00, then
     * 14:00 and 18:00 as the arrays grow; types 4 to 6 read 18:00, 22:00, 02:00, 06:00, 10:00,
     * 14:00 and 18:00. The starts are the constants SLEEP_TIME1 and SLEEP_TIME2, not the shifted
     * fields.
     */
    private void updateScaleTextValues(int diffHourWithEastEight) {
        // Y坐标1类型对应的y轴文案
        mScaleTypeOneTextValues[0] = valOfString(SLEEP_TIME1) + TIME_SUFFIX;
        // 22 + 4 = 26 becomes 02:00 once valOfString subtracts 24.
        mScaleTypeOneTextValues[1] = valOfString(SLEEP_TIME1 + 4) + TIME_SUFFIX;
        mScaleTypeOneTextValues[2] = valOfString(SLEEP_TIME1 + 8) + TIME_SUFFIX;
        mScaleTypeOneTextValues[3] = valOfString(SLEEP_TIME1 + 12) + TIME_SUFFIX;
        // Y坐标2类型对应的y轴文案
        mScaleTypeTwoTextValues[0] = valOfString(SLEEP_TIME1) + TIME_SUFFIX;
        mScaleTypeTwoTextValues[1] = valOfString(SLEEP_TIME1 + 4) + TIME_SUFFIX;
        mScaleTypeTwoTextValues[2] = valOfString(SLEEP_TIME1 + 8) + TIME_SUFFIX;
        mScaleTypeTwoTextValues[3] = valOfString(SLEEP_TIME1 + 12) + TIME_SUFFIX;
        // 22 + 16 = 38 wraps to 14, so type 2 ends at 14:00.
        mScaleTypeTwoTextValues[4] = valOfString(SLEEP_TIME1 + 16) + TIME_SUFFIX;
        // Y坐标3类型对应的y轴文案
        mScaleTypeThreeTextValues[0] = valOfString(SLEEP_TIME1) + TIME_SUFFIX;
        mScaleTypeThreeTextValues[1] = valOfString(SLEEP_TIME1 + 4) + TIME_SUFFIX;
        mScaleTypeThreeTextValues[2] = valOfString(SLEEP_TIME1 + 8) + TIME_SUFFIX;
        mScaleTypeThreeTextValues[3] = valOfString(SLEEP_TIME1 + 12) + TIME_SUFFIX;
        mScaleTypeThreeTextValues[4] = valOfString(SLEEP_TIME1 + 16) + TIME_SUFFIX;
        mScaleTypeThreeTextValues[5] = valOfString(SLEEP_TIME1 + 20) + TIME_SUFFIX;
        // Y坐标4类型对应的y轴文案
        mScaleTypeFourTextValues[0] = valOfString(SLEEP_TIME2) + TIME_SUFFIX;
        mScaleTypeFourTextValues[1] = valOfString(SLEEP_TIME2 + 4) + TIME_SUFFIX;
        mScaleTypeFourTextValues[2] = valOfString(SLEEP_TIME2 + 8) + TIME_SUFFIX;
        mScaleTypeFourTextValues[3] = valOfString(SLEEP_TIME2 + 12) + TIME_SUFFIX;
        mScaleTypeFourTextValues[4] = valOfString(SLEEP_TIME2 + 16) + TIME_SUFFIX;
        // Y坐标5类型对应的y轴文案
        mScaleTypeFiveTextValues[0] = valOfString(SLEEP_TIME2) + TIME_SUFFIX;
        mScaleTypeFiveTextValues[1] = valOfString(SLEEP_TIME2 + 4) + TIME_SUFFIX;
        mScaleTypeFiveTextValues[2] = valOfString(SLEEP_TIME2 + 8) + TIME_SUFFIX;
        mScaleTypeFiveTextValues[3] = valOfString(SLEEP_TIME2 + 12) + TIME_SUFFIX;
        mScaleTypeFiveTextValues[4] = valOfString(SLEEP_TIME2 + 16) + TIME_SUFFIX;
        mScaleTypeFiveTextValues[5] = valOfString(SLEEP_TIME2 + 20) + TIME_SUFFIX;
        // Y坐标6类型对应的y轴文案
        mScaleTypeSixTextValues[0] = valOfString(SLEEP_TIME2) + TIME_SUFFIX;
        mScaleTypeSixTextValues[1] = valOfString(SLEEP_TIME2 + 4) + TIME_SUFFIX;
        mScaleTypeSixTextValues[2] = valOfString(SLEEP_TIME2 + 8) + TIME_SUFFIX;
        mScaleTypeSixTextValues[3] = valOfString(SLEEP_TIME2 + 12) + TIME_SUFFIX;
        mScaleTypeSixTextValues[4] = valOfString(SLEEP_TIME2 + 16) + TIME_SUFFIX;
        mScaleTypeSixTextValues[5] = valOfString(SLEEP_TIME2 + 20) + TIME_SUFFIX;
        // 18 + 24 = 42 wraps once to 18, so type 6 ends on the same label it starts with.
        mScaleTypeSixTextValues[6] = valOfString(SLEEP_TIME2 + 24) + TIME_SUFFIX;
    }

    /**
     * 根据不同时区按规则调整一些时间值
     */
    private void selectTimeZone(String initZoneName) {
        LogUtils.i(TAG, "selectTimeZone zoneName=" + initZoneName);
        if (initZoneName != null) {
            // Names built by createGmtOffsetString contain no colon, so names[0] is the whole
            // string; a name with a minutes part such as "GMT+05:30" would be looked up as
            // "GMT+05".
            String[] names = initZoneName.split(":");
            if (names != null && names.length >= 1) {
                LogUtils.i(TAG, "selectTimeZone names[0]=" + names[0]);
                // 计算准确时区(无夏令时制)失败则按有夏令时制时区计算
                mZoneInter = mZoneInfoByShortName.get(names[0]);
                if (mZoneInter == null) {
                    mZoneInter = mZoneInfoByPaddedName.get(names[0]);
                }
            }
        }
        // With no match, nothing below runs, so the hour fields and label arrays keep whatever an
        // earlier call or the initializers set.
        if (mZoneInter != null) {
            // 不同时区与北京时间的时区差
            int diffHourWithEastEight = mZoneInter.diffHourWithEastEight();
            LogUtils.i(TAG, "selectTimeZone diffHourWithEastEight=" + diffHourWithEastEight);
            // 调整一些时间值
            mSleepTimeValueOne = SLEEP_TIME1 + diffHourWithEastEight;
            mSleepTimeValueTwo = SLEEP_TIME2 + diffHourWithEastEight;
            // Three to Six subtract from the shifted but not yet wrapped Two; wrapping afterwards
            // gives the same hour, e.g. for a diff of 8, Two is 26 and Three is 25, which wrap to
            // 2 and 1.
            mSleepTimeValueThree = mSleepTimeValueTwo - 1;
            mSleepTimeValueFour = mSleepTimeValueTwo - 2;
            mSleepTimeValueFive = mSleepTimeValueTwo - 3;
            mSleepTimeValueSix = mSleepTimeValueTwo - 4;
            mGetupTimeValueOne = 10 + diffHourWithEastEight;
            mGetupTimeValueTwo = 14 + diffHourWithEastEight;
            mGetupTimeValueThree = 18 + diffHourWithEastEight;
            mGetupTimeValueFour = 19 + diffHourWithEastEight;
            mGetupTimeValueFive = 20 + diffHourWithEastEight;
            mGetupTimeValueSix = 21 + diffHourWithEastEight;
            mGetupTimeValueSeven = 22 + diffHourWithEastEight;

            // After this step each field holds an hour from 0 to 23, provided the diff lies
            // between -34 and 25. That is the range for which one ±24 step brings both 10 + diff
            // and 22 + diff back into range.
            mSleepTimeValueOne = wrapHour(mSleepTimeValueOne);
            mSleepTimeValueTwo = wrapHour(mSleepTimeValueTwo);
            mSleepTimeValueThree = wrapHour(mSleepTimeValueThree);
            mSleepTimeValueFour = wrapHour(mSleepTimeValueFour);
            mSleepTimeValueFive = wrapHour(mSleepTimeValueFive);
            mSleepTimeValueSix = wrapHour(mSleepTimeValueSix);
            mGetupTimeValueOne = wrapHour(mGetupTimeValueOne);
            mGetupTimeValueTwo = wrapHour(mGetupTimeValueTwo);
            mGetupTimeValueThree = wrapHour(mGetupTimeValueThree);
            mGetupTimeValueFour = wrapHour(mGetupTimeValueFour);
            mGetupTimeValueFive = wrapHour(mGetupTimeValueFive);
            mGetupTimeValueSix = wrapHour(mGetupTimeValueSix);
            mGetupTimeValueSeven = wrapHour(mGetupTimeValueSeven);

            updateScaleTextValues(diffHourWithEastEight);
        }
        // Runs whether or not a zone matched; in the no-match case it logs null entries for arrays
        // never filled.
        printVal();
    }

    private void printVal() {
        LogUtils.i(TAG, "printVal mSleepTimeValueOne=" + mSleepTimeValueOne);
        LogUtils.i(TAG, "printVal mSleepTimeValueTwo=" + mSleepTimeValueTwo);
        LogUtils.i(TAG, "printVal mSleepTimeValueThree=" + mSleepTimeValueThree);
        LogUtils.i(TAG, "printVal mSleepTimeValueFour=" + mSleepTimeValueFour);
        LogUtils.i(TAG, "printVal mSleepTimeValueFive=" + mSleepTimeValueFive);
        LogUtils.i(TAG, "printVal mSleepTimeValueSix=" + mSleepTimeValueSix);
        LogUtils.i(TAG, "printVal mGetupTimeValueOne=" + mGetupTimeValueOne);
        LogUtils.i(TAG, "printVal mGetupTimeValueTwo=" + mGetupTimeValueTwo);
        LogUtils.i(TAG, "printVal mGetupTimeValueThree=" + mGetupTimeValueThree);
        LogUtils.i(TAG, "printVal mGetupTimeValueFour=" + mGetupTimeValueFour);
        LogUtils.i(TAG, "printVal mGetupTimeValueFive=" + mGetupTimeValueFive);
        LogUtils.i(TAG, "printVal mGetupTimeValueSix=" + mGetupTimeValueSix);
        LogUtils.i(TAG, "printVal mGetupTimeValueSeven=" + mGetupTimeValueSeven);

        for (String val1 : mScaleTypeOneTextValues) {
            LogUtils.i(TAG, "printVal mScaleTypeOneTextValues val1=" + val1);
        }
        for (String val2 : mScaleTypeTwoTextValues) {
            LogUtils.i(TAG, "printVal mScaleTypeTwoTextValues val2=" + val2);
        }
        for (String val3 : mScaleTypeThreeTextValues) {
            LogUtils.i(TAG, "printVal mScaleTypeThreeTextValues val3=" + val3);
        }
        for (String val4 : mScaleTypeFourTextValues) {
            LogUtils.i(TAG, "printVal mScaleTypeFourTextValues val4=" + val4);
        }
        for (String val5 : mScaleTypeFiveTextValues) {
            LogUtils.i(TAG, "printVal mScaleTypeFiveTextValues val5=" + val5);
        }
        for (String val6 : mScaleTypeSixTextValues) {
            LogUtils.i(TAG, "printVal mScaleTypeSixTextValues val6=" + val6);
        }
    }

    /**
     * Adds or subtracts 24 at most once, e.g. 22 + 6 = 28 gives 4 and 10 - 12 = -2 gives 22;
     * inputs outside -24 to 47 come back still out of range.
     */
    private int wrapHour(int val) {
        if (val >= 24) {
            val -= 24;
        } else if (val < 0) {
            val += 24;
        }
        return val;
    }

    /**
     * Wraps once like wrapHour, then formats two digits with a leading zero, e.g. 26 gives "02"
     * and 14 gives "14". The minus branch is reached only for inputs below -24, e.g. -30 wraps to
     * -6 and gives "-06".
     */
    private String valOfString(int in) {
        int val = in;
        if (val >= 24) {
            val -= 24;
        } else if (val < 0) {
            val += 24;
        }
        LogUtils.i(TAG, "valOfString newVal=" + val + ",timeVal=" + in);
        if (val >= 0) {
            return val < 10 ? "0" + val : "" + val;
        } else {
            val = val * -1;
            return val < 10 ? "-0" + val : "-" + val;
        }
    }

    /**
     * Registers 29 zone objects, 14 East, 14 West and one ZeroZone, each under its short and its
     * padded prefix name. A later put with a key already present replaces the earlier zone, so the
     * two logged sizes show whether any keys collide.
     */
    private void registerZoneInfo() {
        EastOneZone zone1 = new EastOneZone();
        EastTwoZone zone2 = new EastTwoZone();
        EastThreeZone zone3 = new EastThreeZone();
        EastFourZone zone4 = new EastFourZone();
        EastFiveZone zone5 = new EastFiveZone();
        EastSixZone zone6 = new EastSixZone();
        EastSevenZone zone7 = new EastSevenZone();
        EastEightZone zone8 = new EastEightZone();
        EastNineZone zone9 = new EastNineZone();
        EastTenZone zone10 = new EastTenZone();
        EastElevenZone zone11 = new EastElevenZone();
        EastTwelveZone zone12 = new EastTwelveZone();
        EastThirteenZone zone13 = new EastThirteenZone();
        EastFourteenZone zone14 = new EastFourteenZone();
        WestOneZone zone15 = new WestOneZone();
        WestTwoZone zone16 = new WestTwoZone();
        WestThreeZone zone17 = new WestThreeZone();
        WestFourZone zone18 = new WestFourZone();
        WestFiveZone zone19 = new WestFiveZone();
        WestSixZone zone20 = new WestSixZone();
        WestSevenZone zone21 = new WestSevenZone();
        WestEightZone zone22 = new WestEightZone();
        WestNineZone zone23 = new WestNineZone();
        WestTenZone zone24 = new WestTenZone();
        WestElevenZone zone25 = new WestElevenZone();
        WestTwelveZone zone26 = new WestTwelveZone();
        WestThirteenZone zone27 = new WestThirteenZone();
        WestFourteenZone zone28 = new WestFourteenZone();
        ZeroZone zone29 = new ZeroZone();

        mZoneInfoByShortName.put(zone1.getShortZonePrefixName(), zone1);
        mZoneInfoByShortName.put(zone2.getShortZonePrefixName(), zone2);
        mZoneInfoByShortName.put(zone3.getShortZonePrefixName(), zone3);
        mZoneInfoByShortName.put(zone4.getShortZonePrefixName(), zone4);
        mZoneInfoByShortName.put(zone5.getShortZonePrefixName(), zone5);
        mZoneInfoByShortName.put(zone6.getShortZonePrefixName(), zone6);
        mZoneInfoByShortName.put(zone7.getShortZonePrefixName(), zone7);
        mZoneInfoByShortName.put(zone8.getShortZonePrefixName(), zone8);
        mZoneInfoByShortName.put(zone9.getShortZonePrefixName(), zone9);
        mZoneInfoByShortName.put(zone10.getShortZonePrefixName(), zone10);
        mZoneInfoByShortName.put(zone11.getShortZonePrefixName(), zone11);
        mZoneInfoByShortName.put(zone12.getShortZonePrefixName(), zone12);
        mZoneInfoByShortName.put(zone13.getShortZonePrefixName(), zone13);
        mZoneInfoByShortName.put(zone14.getShortZonePrefixName(), zone14);
        mZoneInfoByShortName.put(zone15.getShortZonePrefixName(), zone15);
        mZoneInfoByShortName.put(zone16.getShortZonePrefixName(), zone16);
        mZoneInfoByShortName.put(zone17.getShortZonePrefixName(), zone17);
        mZoneInfoByShortName.put(zone18.getShortZonePrefixName(), zone18);
        mZoneInfoByShortName.put(zone19.getShortZonePrefixName(), zone19);
        mZoneInfoByShortName.put(zone20.getShortZonePrefixName(), zone20);
        mZoneInfoByShortName.put(zone21.getShortZonePrefixName(), zone21);
        mZoneInfoByShortName.put(zone22.getShortZonePrefixName(), zone22);
        mZoneInfoByShortName.put(zone23.getShortZonePrefixName(), zone23);
        mZoneInfoByShortName.put(zone24.getShortZonePrefixName(), zone24);
        mZoneInfoByShortName.put(zone25.getShortZonePrefixName(), zone25);
        mZoneInfoByShortName.put(zone26.getShortZonePrefixName(), zone26);
        mZoneInfoByShortName.put(zone27.getShortZonePrefixName(), zone27);
        mZoneInfoByShortName.put(zone28.getShortZonePrefixName(), zone28);
        mZoneInfoByShortName.put(zone29.getShortZonePrefixName(), zone29);
        LogUtils.i(TAG, "registerZoneInfo mZoneInfoMap1.size=" + mZoneInfoByShortName.size());

        mZoneInfoByPaddedName.put(zone1.getPaddedZonePrefixName(), zone1);
        mZoneInfoByPaddedName.put(zone2.getPaddedZonePrefixName(), zone2);
        mZoneInfoByPaddedName.put(zone3.getPaddedZonePrefixName(), zone3);
        mZoneInfoByPaddedName.put(zone4.getPaddedZonePrefixName(), zone4);
        mZoneInfoByPaddedName.put(zone5.getPaddedZonePrefixName(), zone5);
        mZoneInfoByPaddedName.put(zone6.getPaddedZonePrefixName(), zone6);
        mZoneInfoByPaddedName.put(zone7.getPaddedZonePrefixName(), zone7);
        mZoneInfoByPaddedName.put(zone8.getPaddedZonePrefixName(), zone8);
        mZoneInfoByPaddedName.put(zone9.getPaddedZonePrefixName(), zone9);
        mZoneInfoByPaddedName.put(zone10.getPaddedZonePrefixName(), zone10);
        mZoneInfoByPaddedName.put(zone11.getPaddedZonePrefixName(), zone11);
        mZoneInfoByPaddedName.put(zone12.getPaddedZonePrefixName(), zone12);
        mZoneInfoByPaddedName.put(zone13.getPaddedZonePrefixName(), zone13);
        mZoneInfoByPaddedName.put(zone14.getPaddedZonePrefixName(), zone14);
        mZoneInfoByPaddedName.put(zone15.getPaddedZonePrefixName(), zone15);
        mZoneInfoByPaddedName.put(zone16.getPaddedZonePrefixName(), zone16);
        mZoneInfoByPaddedName.put(zone17.getPaddedZonePrefixName(), zone17);
        mZoneInfoByPaddedName.put(zone18.getPaddedZonePrefixName(), zone18);
        mZoneInfoByPaddedName.put(zone19.getPaddedZonePrefixName(), zone19);
        mZoneInfoByPaddedName.put(zone20.getPaddedZonePrefixName(), zone20);
        mZoneInfoByPaddedName.put(zone21.getPaddedZonePrefixName(), zone21);
        mZoneInfoByPaddedName.put(zone22.getPaddedZonePrefixName(), zone22);
        mZoneInfoByPaddedName.put(zone23.getPaddedZonePrefixName(), zone23);
        mZoneInfoByPaddedName.put(zone24.getPaddedZonePrefixName(), zone24);
        mZoneInfoByPaddedName.put(zone25.getPaddedZonePrefixName(), zone25);
        mZoneInfoByPaddedName.put(zone26.getPaddedZonePrefixName(), zone26);
        mZoneInfoByPaddedName.put(zone27.getPaddedZonePrefixName(), zone27);
        mZoneInfoByPaddedName.put(zone28.getPaddedZonePrefixName(), zone28);
        mZoneInfoByPaddedName.put(zone29.getPaddedZonePrefixName(), zone29);
        LogUtils.i(TAG, "registerZoneInfo mZoneInfoMap2.size=" + mZoneInfoByPaddedName.size());
    }

    /**
     * Nulls both maps; selectTimeZone reads them, so updateZoneInfo must not be called on this
     * object afterwards.
     */
    private void unRegisterZoneInfo() {
        mZoneInfoByShortName.clear();
        mZoneInfoByShortName = null;
        mZoneInfoByPaddedName.clear();
        mZoneInfoByPaddedName = null;
    }

    /**
     * The outer test skips the lock once an instance exists; the inner test stops a thread that
     * waited on the lock from building a second instance.
     */
    public static TimeZoneController getInstance() {
        if (sInstance == null) {
            synchronized (TimeZoneController.class) {
                if (sInstance == null) {
                    sInstance = new TimeZoneController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Drops the static reference after clearing the maps. A caller still holding this object keeps
     * its last hour values, while a later getInstance constructs a new controller and reads the
     * time zone again.
     */
    public void destroy() {
        unRegisterZoneInfo();
        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * 更新时区值
     */
    public void updateZoneInfo() {
        // Reads the default zone's offset at this moment, so a change of zone, or of daylight
        // saving, since construction is picked up here.
        String zoneName = createGmtOffsetString();
        // Style 0 is TimeZone.SHORT; these display names with and without daylight time are only
        // logged and play no part in the lookup.
        String zoneName1 = TimeZone.getDefault().getDisplayName(true, 0);
        String zoneName2 = TimeZone.getDefault().getDisplayName(false, 0);
        LogUtils.i(TAG, "updateZoneInfo currentZoneName=" + zoneName + ",daylightName=" + zoneName1
                + ",daylightFalseName=" + zoneName2);
        selectTimeZone(zoneName);
    }

    /**
     * 根据类型获取对应的y轴文案值
     * 
     * @param scaleType 坐标类型1-6
     */
    public String[] getYAxisTextsByType(int scaleType) {
        LogUtils.i(TAG, "getYAxisTextsByType scaleType=" + scaleType);
        // Returns the field's own array, not a copy, so a caller writing into it changes the
        // labels every later caller sees; a type outside 1 to 6 falls back to type 1.
        switch (scaleType) {
        case 1:
            return mScaleTypeOneTextValues;
        case 2:
            return mScaleTypeTwoTextValues;
        case 3:
            return mScaleTypeThreeTextValues;
        case 4:
            return mScaleTypeFourTextValues;
        case 5:
            return mScaleTypeFiveTextValues;
        case 6:
            return mScaleTypeSixTextValues;
        default:
            break;
        }
        return mScaleTypeOneTextValues;
    }

    /**
     * 根据入睡时间和苏醒时间获取相应的坐标类型
     */
    public int getYAxisScaleType(SleepData sleepData, SleepData getupData) {
        LogUtils.i(TAG, "getYAxisScaleType sleepData=" + sleepData + ",getupData=" + getupData);
        // Null input returns type 1 without reading either record.
        if (sleepData == null || getupData == null) {
            return 1;
        }
        // Hours from sleep time to date, rounded to one decimal: 2.06 h times 10 is 20.6, which
        // rounds to 21 and gives 2.1, above 2, so types 4 to 6 apply. 2.04 rounds to 2.0 and stays
        // in types 1 to 3. A sleep time after the date gives a negative value, which counts as 2
        // or less.
        float sleepHour = (sleepData.getDate() - sleepData.getSleepTime()) / (60 * 60 * 1000f);
        if (sleepHour != 0) {
            sleepHour = ((float) (Math.round(sleepHour * 10))) / 10;
        }
        // Hours from date to wake time, rounded the same way; the cut-offs 10 and 14 match the
        // last labels of types 1 and 2, 10:00 and 14:00.
        float getupHour = (getupData.getWakeTime() - getupData.getDate()) / (60 * 60 * 1000f);
        if (getupHour != 0) {
            getupHour = ((float) (Math.round(getupHour * 10))) / 10;
        }
        LogUtils.i(TAG, "getYAxisScaleType sleepDiffHour=" + sleepHour + ",getupDiffHour=" + getupHour);
        // Example: sleep 1.5 h before the date and wake 12 h after gives type 2; sleep 4 h before
        // and wake 16 h after gives type 6.
        if (sleepHour <= 2) {
            if (getupHour <= 10) {
                LogUtils.i(TAG, "getYAxisScaleType Y_SCALE_TYPE_1.");
                return 1;
            } else if (getupHour <= 14) {
                LogUtils.i(TAG, "getYAxisScaleType Y_SCALE_TYPE_2.");
                return 2;
            } else {
                LogUtils.i(TAG, "getYAxisScaleType Y_SCALE_TYPE_3.");
                return 3;
            }
        } else {
            if (getupHour <= 10) {
                LogUtils.i(TAG, "getYAxisScaleType Y_SCALE_TYPE_4.");
                return 4;
            } else if (getupHour <= 14) {
                LogUtils.i(TAG, "getYAxisScaleType Y_SCALE_TYPE_5.");
                return 5;
            } else {
                LogUtils.i(TAG, "getYAxisScaleType Y_SCALE_TYPE_6.");
                return 6;
            }
        }
    }

    /**
     * 根据苏醒时间获取补0的时间 觉醒的最大时间是20点，最小是10点
     */
    public int getSleepEndHour(SleepData getupData) {
        if (getupData == null) {
            // Null gets the same result as a wake 10 hours or less after the date.
            return mGetupTimeValueOne;
        }
        float getupHour = (getupData.getWakeTime() - getupData.getDate()) / (60 * 60 * 1000f);
        if (getupHour != 0) {
            getupHour = ((float) (Math.round(getupHour * 10))) / 10;
        }
        // Picks the first cut-off the rounded wake hour does not exceed, e.g. 15.2 h returns
        // mGetupTimeValueThree. Anything above 19 returns mGetupTimeValueFive, so the result is
        // always one of the first five shifted getup fields.
        if (getupHour <= 10) {
            return mGetupTimeValueOne;
        } else if (getupHour <= 14) {
            return mGetupTimeValueTwo;
        } else if (getupHour <= 18) {
            return mGetupTimeValueThree;
        } else if (getupHour <= 19) {
            return mGetupTimeValueFour;
        } else if (getupHour <= 20) {
            return mGetupTimeValueFive;
        } else {
            return mGetupTimeValueFive;
        }
    }

    /**
     * 获取折线睡眠的开始时间
     */
    public int getTodaySleepHour(int endHour) {
        // Maps a value from getSleepEndHour back to the unshifted cut-off it came from, e.g. if
        // diffHourWithEastEight were -8, mGetupTimeValueOne is 2 and an endHour of 2 returns 10.
        // These wrapped fields are distinct hours, so at most one branch matches; unmatched input
        // returns 20.
        if (endHour == mGetupTimeValueOne) {
            return 10;
        } else if (endHour == mGetupTimeValueTwo) {
            return 14;
        } else if (endHour == mGetupTimeValueThree) {
            return 18;
        } else if (endHour == mGetupTimeValueFour) {
            return 19;
        } else if (endHour == mGetupTimeValueFive) {
            return 20;
        } else {
            return 20;
        }
    }

    /**
     * 获取昨晚折线睡眠的结束时间
     * */
    public int getYesterdaySleepHour(int beginHour) {
        // Maps a value from getSleepBeginHour back to the upper bound of its range there: 2, 6, 7
        // or 8 hours. Input matching none of the first four sleep fields returns 8.
        if (beginHour == mSleepTimeValueOne) {
            return 2;
        } else if (beginHour == mSleepTimeValueTwo) {
            return 6;
        } else if (beginHour == mSleepTimeValueThree) {
            return 7;
        } else if (beginHour == mSleepTimeValueFour) {
            return 8;
        } else {
            return 8;
        }
    }

    /*
     * 根据入睡时间获取补0的时间,入睡的时间最大值是22点
     */
    public int getSleepBeginHour(SleepData sleepData) {
        if (sleepData == null) {
            // Null gets the same result as a sleep 2 hours or less before the date.
            return mSleepTimeValueOne;
        }
        // Same rounding as getYAxisScaleType, e.g. 6.7 h falls in the third range and returns
        // mSleepTimeValueThree. Above 8 h it returns mSleepTimeValueFour, so the result is one of
        // the first four shifted sleep fields.
        float sleepHour = (sleepData.getDate() - sleepData.getSleepTime()) / (60 * 60 * 1000f);
        if (sleepHour != 0) {
            sleepHour = ((float) (Math.round(sleepHour * 10))) / 10;
        }
        if (sleepHour <= 2) {
            return mSleepTimeValueOne;
        } else if (sleepHour <= 6) {
            return mSleepTimeValueTwo;
        } else if (sleepHour <= 7) {
            return mSleepTimeValueThree;
        } else if (sleepHour <= 8) {
            return mSleepTimeValueFour;
        } else {
            return mSleepTimeValueFour;
        }
    }

    /*
     * 获取昨晚折线睡眠的结束时间
     */
    public int getSleepOverHour(int beginHour) {
        // Inputs equal to mSleepTimeValueOne or Two give 0; every other input, matched or not,
        // gives 2.
        if (beginHour == mSleepTimeValueOne) {
            return 0;
        } else if (beginHour == mSleepTimeValueTwo) {
            return 0;
        } else if (beginHour == mSleepTimeValueThree) {
            return 2;
        } else if (beginHour == mSleepTimeValueFour) {
            return 2;
        } else {
            return 2;
        }
    }

    /**
     * 获取入睡默认时间
     */
    public int getSleepDefaultVal() {
        // 22 shifted by the matched zone's diff and wrapped, or 22 while no lookup has ever
        // matched.
        return mSleepTimeValueOne;
    }

    /**
     * 获取觉醒默认时间
     */
    public int getGetupDefaultVal() {
        // 10 shifted by the matched zone's diff and wrapped, or 10 while no lookup has ever
        // matched.
        return mGetupTimeValueOne;
    }
}
