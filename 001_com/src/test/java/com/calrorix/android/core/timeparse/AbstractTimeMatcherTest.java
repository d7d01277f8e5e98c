package com.calrorix.android.core.timeparse;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A year-less date in an SMS that already passed moves to next year only when that is under two months away (job G02). */
public class AbstractTimeMatcherTest {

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

    private static long day(String text) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.parse(text).getTime();
    }

    @Test
    public void passedDateRollsToNextYearOnlyWithinTwoMonths() throws Exception {
        long sms = day("2023-12-20");
        assertEquals(day("2024-01-05"), AbstractTimeMatcher.calculateRealTimeStamp(sms, day("2023-01-05")));
        // next March 1 is 72 days ahead: kept as read
        assertEquals(day("2023-03-01"), AbstractTimeMatcher.calculateRealTimeStamp(sms, day("2023-03-01")));
    }
}
