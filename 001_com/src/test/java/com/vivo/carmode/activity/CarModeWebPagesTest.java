package com.vivo.carmode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Car mode's web pages (jobs F04, F05) on the app as started: the agreement shows its local page; the Bluetooth help page loads the car type's guide in its web view. */
@RunWith(RobolectricTestRunner.class)
public class CarModeWebPagesTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void agreementShowsItsLocalPage() {
        CarModeAgreementActivity page = Robolectric.buildActivity(CarModeAgreementActivity.class).setup().get();

        assertFalse(page.isFinishing());
        String url = page.webView.getUrl();
        assertTrue(url, url.startsWith("file:android_asset/com.vivo.carmode/"));
        assertTrue(url, url.contains("/carmode_user_agreement_text.html"));
    }

    @Test
    public void bluetoothHelpLoadsTheCarTypesGuide() {
        CarBluetoothHelperActivity page = Robolectric.buildActivity(CarBluetoothHelperActivity.class,
                new Intent().putExtra("car_bluetooth_type", 2)).setup().get();

        assertFalse(page.isFinishing());
        assertEquals("https://guide.example/bluetooth/page2", page.webView.getUrl());
    }
}
