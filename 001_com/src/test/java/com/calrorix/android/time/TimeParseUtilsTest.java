/*
 * Exercises the relative-date parts of the SMS time parser. These are start times built from
 * TimeItem fields against a message time, the count of the nth weekday within a month, and the
 * year flag carried by a parsed date. Each test runs with the default zone set to China and
 * restored afterwards, and expected instants are parsed in that zone.
 */
package com.calrorix.android.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the SMS time parser turns relative words into a date (job G02): dates are read in China's zone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeParseUtilsTest {

    private TimeZone saved;

    @Before
    public void chinaZone() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    /**
     * Parses in the China zone directly, so expected values do not depend on the default zone.
     */
    private static long at(String text) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.parse(text).getTime();
    }

    @Test
    public void tomorrowEveningCarriesIntoTheNextMonthAndTurnsTheHourToPm() throws Exception {
        // Only the text fields are set. parseStartTime fills the numeric fields such as
        // startMonthNum and startHoursNum, which the test reads back.
        TimeItem ti = new TimeItem();
        ti.startDay = "明晚";
        ti.startHours = "8点";
        long sms = at("2024-01-31 10:00");
        // 31 + 1 overflows January; 明晚 makes 8 o'clock 20:00
        assertEquals(at("2024-02-01 20:00"), TimeParseUtils.parseStartTime(ti, sms, sms));
        assertEquals(2, ti.startMonthNum);
        assertEquals(20, ti.startHoursNum);
    }

    @Test
    public void nextMonthSeenInDecemberIsJanuaryOfTheNextYearOnly() throws Exception {
        TimeItem ti = new TimeItem();
        ti.startMonth = "下个";
        ti.startDay = "5";
        ti.startHours = "9点";
        // The text names a month and day but no year, so the year comes from the message time,
        // 2023, and the wrap to January adds exactly one year.
        long sms = at("2023-12-10 10:00");
        // the month wrap moves the year once; the December rule for year-less dates must not move it again
        assertEquals(at("2024-01-05 09:00"), TimeParseUtils.parseStartTime(ti, sms, sms));
    }

    @Test
    public void aTimeWithoutADateFallsOnTheMessageDay() throws Exception {
        TimeItem ti = new TimeItem();
        ti.startHours = "9点";
        long sms = at("2024-01-15 08:00");
        // With no day field, the date comes from the message time. The third argument is -1 here,
        // where the other tests pass the message time again.
        assertEquals(at("2024-01-15 09:00"), TimeParseUtils.parseStartTime(ti, sms, -1));
    }

    @Test
    public void nthWeekdayOfTheMonthCountsFromTheWeekdayOfThe1st() {
        // March 1, 2024 is a Friday
        assertEquals(1, TimeParseUtils.getRelDay("2024", "3", "第一个周五"));
        // The 1st is a Friday, so the first Sunday is 1 + 2 = 3.
        assertEquals(3, TimeParseUtils.getRelDay("2024", "3", "第一个周日"));
        // The first Wednesday is the 6th, five days after Friday the 1st, so the second is 6 + 7 =
        // 13.
        assertEquals(13, TimeParseUtils.getRelDay("2024", "3", "第二个周三"));
        // Without an ordinal the text is not an nth-weekday phrase, so the result is -1.
        assertEquals(-1, TimeParseUtils.getRelDay("2024", "3", "周三"));
    }

    @Test
    public void aDateWithItsYearStaysMarkedSoAfterADateWithout() throws Exception {
        TimeParse1 parse = new TimeParse1();
        long sms = at("2024-01-31 10:00");
        // This call's result is discarded. It parses a year-less date on the same instance first,
        // so the next call shows that its state does not clear the year flag.
        parse.parseTime("会议定于5月1日举行", sms, -1);
        DateReminderAction action = (DateReminderAction) parse
                .parseTime("会议定于2023年5月1日举行", sms, -1).get(0).getActions().get(0);
        // the year in the text keeps the date from being moved to next year
        assertTrue(action.isIncludeYearInOriginText);
    }
}
