/*
 * Checks that DateFormatUtils.parseDateText reads a day of the month from ticket text and, when
 * that day has already passed this month, returns it as yyyy-MM-dd in the next month. setUp
 * registers an SdkContext in SdkServiceRegistry before each test, so that code reaching the
 * registry finds a context.
 */
package app.log3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import android.app.Application;

import com.vivo.ui.impl.SdkContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.service2.SdkServiceRegistry;

/** A date read from a ticket text resolves to the coming day it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateFormatUtilsTest {
    /**
     * The expected date is formatted with the same yyyy-MM-dd pattern and default locale the
     * parser's result is compared against.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
    }

    @Test
    public void pastDayOfThisMonthMovesToNextMonth() {
        Calendar expected = Calendar.getInstance();
        // On the 1st, day 1 is today rather than a past day, so the test is skipped. On the 15th
        // of a month, for example, the expected result is the 1st of the following month.
        assumeTrue(expected.get(Calendar.DAY_OF_MONTH) > 1);
        expected.set(Calendar.DAY_OF_MONTH, 1);
        // The day is set to 1 before the month is added, so Calendar.add never clamps a 31st into
        // a shorter month.
        expected.add(Calendar.MONTH, 1);

        assertEquals(format.format(expected.getTime()), DateFormatUtils.parseDateText("1号出发"));
    }
}
