/*
 * Pins the result of HotelUtils.compareStrings for two three-letter names that differ only in
 * their last letter, with the default locale set to German, whose decimal separator is a comma.
 */
package com.vivo.assistant.services.scene.hotel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The likeness of two hotel names, by which a hotel card finds the order it matches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelUtilsTest {

    private Locale savedLocale;

    @Before
    public void setUp() {
        // Saves the JVM-wide default locale so tearDown can put it back and the German default
        // does not leak into later tests.
        savedLocale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
    }

    @Test
    public void namesCompareOnAPhoneWithACommaForDecimals() {
        Locale.setDefault(Locale.GERMANY);
        // A delta of 0.0 means the returned double must equal 0.67 exactly, not merely round to
        // it.
        assertEquals(0.67, HotelUtils.compareStrings("ABC", "ABD"), 0.0);
    }
}
