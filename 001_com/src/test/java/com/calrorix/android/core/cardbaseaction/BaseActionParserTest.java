/*
 * Builds a local noon timestamp and expects the hospital registration parser's all-day check to
 * reject it when -1 is passed as the end time.
 */
package com.calrorix.android.core.cardbaseaction;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A card's calendar event is all-day only when it starts and ends at midnight. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActionParserTest {

    @Test
    public void anEventAtNoonIsNotAllDay() {
        Calendar noon = Calendar.getInstance();
        noon.set(2024, Calendar.MAY, 1, 12, 0, 0);
        // Calendar.set keeps the current milliseconds, so they are zeroed to make the start
        // exactly noon.
        noon.set(Calendar.MILLISECOND, 0);
        assertFalse(new HospitalRegistrationCardbaseActionParser().isAllDateEvent(noon.getTimeInMillis(), -1));
    }
}
