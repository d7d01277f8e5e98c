/*
 * Checks where the drink-water entry activity sends the user. Opened with source "card", it
 * finishes itself and starts the plan screen while no daily target is saved. Once a target exists,
 * it starts the record screen instead and passes the same key_src extra on.
 */
package com.vivo.drinkwater.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vivo.assistant.ui.BaseApplication;
import com.vivo.drinkwater.util.DrinkWaterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drink-water entry (job E07): the plan guide while no daily target is set, then today's drinks, with the entry's source. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DrinkWaterHomeActivityTest {

    /**
     * Builds and fully starts the entry with a card source, and asserts it finished rather than
     * staying on screen. It returns the intent the entry started, for the caller to inspect.
     */
    private static Intent openFromTheCard() {
        DrinkWaterHomeActivity entry = Robolectric.buildActivity(DrinkWaterHomeActivity.class,
                new Intent().putExtra("key_src", "card")).setup().get();
        assertTrue(entry.isFinishing());
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void opensThePlanUntilATargetIsSet() {
        assertEquals("com.vivo.drinkwater.activity.DrinkWaterPlanActivity", openFromTheCard().getComponent().getClassName());

        // Saves a 1500 daily target through the app's helper, so the next open must route to the
        // record screen.
        DrinkWaterHelper.saveDailyTarget(1500, false);
        Intent today = openFromTheCard();
        assertEquals("com.vivo.drinkwater.activity.DrinkWaterRecordActivity", today.getComponent().getClassName());
        assertEquals("card", today.getStringExtra("key_src"));
    }
}
