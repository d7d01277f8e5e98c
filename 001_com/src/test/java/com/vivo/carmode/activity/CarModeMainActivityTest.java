/*
 * Registers SdkContext, runs SDKInitHelp.init, opens the car-mode home screen and checks that it
 * stays open. It then sends the local exit broadcast and advances the main looper by two seconds,
 * after which the screen must be finishing.
 */
package com.vivo.carmode.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.sdkimp.impl.SDKInitHelp;
import com.vivo.ui.impl.SdkContext;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The car-mode home screen (job F02) stays open until car mode is left, then closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarModeMainActivityTest {

    @Test
    public void closesWhenCarModeIsLeft() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        // Runs after SdkContext is registered, since it is called once that service is present.
        SDKInitHelp.init();
        CarModeMainActivity home = Robolectric.buildActivity(CarModeMainActivity.class,
                new Intent().putExtra("enter_from", "blue_tooth")).setup().get();
        assertFalse(home.isFinishing());

        // Sent through LocalBroadcastManager, not Context.sendBroadcast, so the screen's receiver
        // for this action must be registered with LocalBroadcastManager.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_exit_car_mode"));
        // Moves the paused main looper's clock on by two seconds, running work posted with a delay
        // up to that. A finish delayed longer would make the assertion fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(home.isFinishing());
    }
}
