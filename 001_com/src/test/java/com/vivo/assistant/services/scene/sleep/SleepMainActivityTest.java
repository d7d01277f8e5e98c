/*
 * Builds the sleep main screen through its full lifecycle under the app process rule. It then
 * checks that the sleep-length figure has a typeface of its own, neither null nor the platform
 * default.
 */
package com.vivo.assistant.services.scene.sleep;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.graphics.Typeface;
import android.widget.TextView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sleep page (job E06) opens with the app's own fonts from its assets on its figures. */
@RunWith(RobolectricTestRunner.class)
public class SleepMainActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void opensWithItsFonts() {
        SleepMainActivity activity = Robolectric.buildActivity(SleepMainActivity.class).setup().get();

        Typeface figures = ((TextView) activity.findViewById(R.id.sleep_main_sleepLength)).getTypeface();
        assertNotNull(figures);
        // assertNotSame compares identity, so only the shared default instance itself fails this
        // check.
        assertNotSame(Typeface.DEFAULT, figures);
    }
}
