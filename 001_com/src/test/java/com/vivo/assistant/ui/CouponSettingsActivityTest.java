/*
 * Clicks the card_coupon preference in CouponSettingsActivity and checks that the recorded intent
 * targets CouponActivity with type coupon_valid. It then builds CouponActivity from that same
 * intent. The coupon screen must carry the card-manager title, show its list and keep the network
 * error layout hidden.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.coupon.CouponActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Coupon settings (job D05): the card coupon entry opens the list of valid coupons, which shows its list. */
@RunWith(RobolectricTestRunner.class)
public class CouponSettingsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void cardCouponEntryOpensTheValidCoupons() {
        CouponSettingsActivity activity = Robolectric.buildActivity(CouponSettingsActivity.class).setup().get();
        // performClick takes the preference screen as its argument and runs the preference's click
        // handling, which is expected to start the coupon screen.
        activity.findPreference("card_coupon").performClick(activity.getPreferenceScreen());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("coupon_valid", started.getStringExtra("type"));

        // Building from the captured intent gives CouponActivity the same type extra that a real
        // launch would carry.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, started).setup().get();
        assertEquals(coupons.getString(R.string.settings_card_manager), coupons.getTitle().toString());
        // isShown requires the view and every one of its ancestors to be visible, so this proves
        // more than a VISIBLE flag on the list alone.
        assertTrue(coupons.findViewById(R.id.listView).isShown());
        assertFalse(coupons.findViewById(R.id.net_error_layout).isShown());
    }
}
