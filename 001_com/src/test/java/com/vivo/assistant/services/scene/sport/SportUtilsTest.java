/*
 * Checks the step helpers that merge hourly step entities into one entity per day with empty days
 * filled, and that format pace from seconds and distance from metres. setUp replaces the
 * process-wide zone and locale with UTC and US and tearDown restores them, so the midnights and
 * decimal points asserted here do not depend on the machine.
 */
package com.vivo.assistant.services.scene.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.vivo.lib.step.db.entity.StepHourEntity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The step figures the sport pages show and the step provider hands out (jobs B12, E02, E03): one entry per day, pace and distance text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SportUtilsTest {

    /**
     * Saved before each test so tearDown can hand later tests in the same process their original
     * defaults.
     */
    private TimeZone savedZone;
    private Locale savedLocale;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        savedLocale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        Locale.setDefault(savedLocale);
    }

    /**
     * clear() drops the current time's milliseconds, so two calls with the same day and hour give
     * equal values.
     */
    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, day, hour, 0, 0);
        return c.getTimeInMillis();
    }

    /**
     * Builds an hourly entity with only its id, timestamp and step count set.
     */
    private static StepHourEntity hour(long id, long time, int steps) {
        StepHourEntity e = new StepHourEntity();
        e.setId(id);
        e.setTimestamp(time);
        e.setStep(steps);
        return e;
    }

    @Test
    public void stepHoursBecomeOneEntryPerDayWithGapsFilled() {
        // 1 to 3 March asked for; hours on the 1st and the 3rd, none on the 2nd
        List<StepHourEntity> hours = Arrays.asList(hour(7, at(3, 9), 300), hour(1, at(1, 8), 1000),
                hour(2, at(1, 20), 500), hour(8, at(3, 18), 200));

        List<StepHourEntity> days = SportUtils.replaceAndFillDailyEntity(hours, at(1, 10), at(3, 10));

        // The input is unordered, yet the result runs by day. Day 1 sums 1000 + 500 = 1500, day 2
        // has no hours and gets a zero entry at its midnight, and day 3 sums 300 + 200 = 500.
        // Whole days come back even though both range ends fall at 10:00.
        assertEquals(3, days.size());
        assertEquals(at(1, 0), days.get(0).getTimestamp());
        assertEquals(1500, days.get(0).getStep());
        assertEquals(at(2, 0), days.get(1).getTimestamp());
        assertEquals(0, days.get(1).getStep());
        assertEquals(at(3, 0), days.get(2).getTimestamp());
        assertEquals(500, days.get(2).getStep());
        // the id is that of the day's last hour merged
        assertEquals(8, days.get(2).getId());
    }

    @Test
    public void stepHourOutsideTheRangeKeepsItsOwnDay() {
        // The hour falls on the 5th while the range covers only the 6th. The result keeps that
        // same object first, with its timestamp moved to midnight in place, and then adds a filled
        // entry for the 6th.
        StepHourEntity early = hour(3, at(5, 7), 40);

        List<StepHourEntity> days = SportUtils.replaceAndFillDailyEntity(Arrays.asList(early), at(6, 12), at(6, 12));

        assertEquals(2, days.size());
        assertSame(early, days.get(0));
        assertEquals(at(5, 0), early.getTimestamp());
        assertEquals(at(6, 0), days.get(1).getTimestamp());
    }

    @Test
    public void paceIsMinutesAndPaddedSecondsUnderAnHour() {
        // Seconds are split into minutes and two-digit seconds: 345 gives 5 and 45, and 65 gives 1
        // and 05. 3599 is the largest value shown as a pace.
        assertEquals("5'45''", SportUtils.getRunSpeed(345));
        assertEquals("1'05''", SportUtils.getRunSpeed(65));
        assertEquals("59'59''", SportUtils.getRunSpeed(3599));
        // an hour or more is no pace: 1 h 2 min 5 s
        assertEquals("0'00''", SportUtils.getRunSpeed(3725));
        assertEquals("0'00''", SportUtils.getRunSpeed(0));
    }

    @Test
    public void metresShowAsKilometresWithFewerDecimalsAsTheyGrow() {
        // The text gets fewer decimals as the kilometres grow. 12345 m rounds up to 12.35, 150000
        // m keeps one decimal, 1234567 m keeps none, and 4 m rounds to 0.00.
        assertEquals("12.35", SportUtils.getDistance(12345));
        assertEquals("99.99", SportUtils.getDistance(99990));
        assertEquals("150.0", SportUtils.getDistance(150000));
        assertEquals("1235", SportUtils.getDistance(1234567));
        assertEquals("0.00", SportUtils.getDistance(4));
        // a step is 0.65 m
        assertEquals("0.65", SportUtils.getDistance(SportUtils.stepToDistance(1000)));
    }
}
