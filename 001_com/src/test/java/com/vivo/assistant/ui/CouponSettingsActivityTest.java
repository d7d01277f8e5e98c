package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.services.scene.coupon.CouponActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Coupon settings (job D05): the card coupon entry opens the list of valid coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponSettingsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void cardCouponEntryOpensTheValidCoupons() {
        CouponSettingsActivity activity = Robolectric.buildActivity(CouponSettingsActivity.class).setup().get();
        activity.findPreference("card_coupon").performClick(activity.getPreferenceScreen());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("coupon_valid", started.getStringExtra("type"));
    }
}
