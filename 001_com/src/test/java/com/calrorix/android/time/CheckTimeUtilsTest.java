package com.calrorix.android.time;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The checks the SMS time parser puts on a day it read (job G02). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckTimeUtilsTest {

    @Test
    public void dayIsRejectedPastTheLengthOfItsMonth() {
        assertEquals(29, CheckTimeUtils.getDayNum(2024, 2, "29"));
        assertEquals(-1, CheckTimeUtils.getDayNum(2023, 2, "29"));
        // century years are leap only when divisible by 400
        assertEquals(-1, CheckTimeUtils.getDayNum(2100, 2, "29"));
        assertEquals(29, CheckTimeUtils.getDayNum(2000, 2, "二十九"));
        assertEquals(-1, CheckTimeUtils.getDayNum(2024, 4, "31"));
        assertEquals(31, CheckTimeUtils.getDayNum(2024, 5, "31"));
        assertEquals(-1, CheckTimeUtils.getDayNum(2024, 5, "32"));
    }
}
