/*
 * Feeds the parser a text with a year, a month and day written in Chinese numerals, an afternoon
 * marker and an hour range. It expects one bubble whose first action is a date reminder from 14:00
 * to 15:00 on that day. The default zone is set to China before the test and restored after it.
 */
package com.calrorix.android.time;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SMS time parser's date-and-hour-range rule (job G02): a date in Chinese numerals is read too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeParsePatch2Test {

    private TimeZone saved;

    @Before
    public void chinaZone() {
        saved = TimeZone.getDefault();
        // The saved zone lets restoreZone put back whatever the JVM had, so the change does not
        // leak into later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    /**
     * Builds expected instants in the China zone, whatever the default zone is, from text in the
     * yyyy-MM-dd HH:mm form.
     */
    private static long at(String text) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.parse(text).getTime();
    }

    @Test
    public void monthAndDayWrittenWithTheCharacterForTenAreRead() throws Exception {
        // The SMS time is nine days before the date in the text; -1 is passed as the last
        // argument.
        List<BubbleEntity> list = new TimeParsePatch2().parseTime("2017年十月十日下午2点-3点", at("2017-10-01 09:00"), -1);

        assertEquals(1, list.size());
        DateReminderAction action = (DateReminderAction) list.get(0).getActions().get(0);
        // The afternoon marker turns 2 and 3 into 14:00 and 15:00 on October 10.
        assertEquals(at("2017-10-10 14:00"), action.startTime);
        assertEquals(at("2017-10-10 15:00"), action.endTime);
    }
}
