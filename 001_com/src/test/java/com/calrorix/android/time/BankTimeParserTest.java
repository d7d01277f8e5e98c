/*
 * Checks the bank SMS time parser on a compact date-and-time string with a bracketed weekday tag,
 * on an out-of-range month and on empty text. parse is expected to return epoch millis, or -1 on
 * failure. isValidTimeFormat is expected to accept the yyyyMMdd form with a tag and to reject a
 * dashed date.
 */
package com.calrorix.android.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The time a bank SMS names, as the SMS card parser reads it (job G02). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BankTimeParserTest {

    @Test
    public void readsDateAndTimeAfterDroppingTheWeekdayTag() throws Exception {
        // The expected value is built in the default zone, so the parser must read the text in
        // that same zone.
        long expected = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.ROOT).parse("20231105 14:30").getTime();
        assertEquals(expected, BankTimeParser.parse("20231105 14:30(周日)"));
        // This tag uses full-width brackets, while the parse above used ASCII ones.
        assertTrue(BankTimeParser.isValidTimeFormat("20231105（周日）"));
    }

    @Test
    public void rejectsOutOfRangeMonthAndEmptyText() {
        // Month 13 is out of range, so the result is -1 rather than a date rolled into the next
        // year.
        assertEquals(-1, BankTimeParser.parse("20231305"));
        assertEquals(-1, BankTimeParser.parse(""));
        assertFalse(BankTimeParser.isValidTimeFormat("2023-11-05"));
    }
}
