/*
 * Builds a fresh promotion activity in each of two independent tests, running it through its full
 * setup under Robolectric, and then works its public button fields directly. One test follows a
 * share click to the chooser intent the activity starts. The other moves the paused main looper's
 * clock forward to see both buttons hidden, then closes the page.
 */
package com.vivo.assistant.services.net.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The travel promotion page: it shows the promotion, shares its address, hides its buttons, closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TourismPromotionActivityTest {

    @Test
    public void showsThePromotionAndSharesItsAddress() {
        TourismPromotionActivity activity = Robolectric.buildActivity(TourismPromotionActivity.class).setup().get();

        activity.shareButton.performClick();

        // The share click starts an activity rather than returning a value, so the started intent
        // is taken from the shadow's record of started activities.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in its EXTRA_INTENT extra, so the type and text
        // are read from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://assistant-trip-static.example/scene/h5-video/index.html"));
    }

    @Test
    public void buttonsHideAfterThreeSecondsAndCloseEndsThePage() {
        TourismPromotionActivity activity = Robolectric.buildActivity(TourismPromotionActivity.class).setup().get();

        // Three simulated seconds run every delayed main-thread post due by then; no real time
        // passes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.closeButton.getVisibility());
        assertEquals(View.GONE, activity.shareButton.getVisibility());

        activity.closeButton.performClick();
        // isFinishing turns true as soon as finish() is called, so the close is checked without
        // driving the activity to destruction.
        assertTrue(activity.isFinishing());
    }
}
