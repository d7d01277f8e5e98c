/*
 * Checks that getCommuteParams writes origin and destination as longitude,latitude with six
 * decimal places and a dot separator, even when the default locale is German, which uses a comma
 * as the decimal mark.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The route request the commute card sends to the map app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommuteRecvServiceTest {

    @Test
    public void coordinatesKeepADecimalPointInACommaLocale() {
        CommuteRecvService.CommuteInentDate date = new CommuteRecvService.CommuteInentDate();
        date.setFromLng(116.5);
        date.setFromLat(39.75);
        date.setToLng(121.25);
        date.setToLat(31.0);
        Locale saved = Locale.getDefault();
        // The default locale is changed for the whole process, so the finally block restores the
        // saved one for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            CommuteRecvService.CommuteParams params = CommuteRecvService.getCommuteParams(date);
            // 116.5 and 39.75 become "116.500000,39.750000"; formatting by a comma locale would
            // give "116,500000" instead.
            assertEquals("116.500000,39.750000", params.getOrigin());
            assertEquals("121.250000,31.000000", params.getDestination());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
