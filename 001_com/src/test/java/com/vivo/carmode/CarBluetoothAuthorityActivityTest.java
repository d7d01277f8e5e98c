/*
 * Registers services in the process-wide SdkServiceRegistry, then builds the inner
 * DriveSettings.CarBluetoothAuthorityActivity. The first test checks that the device list fragment
 * is in place and that the register button opens the system Bluetooth settings tagged carMode. The
 * second checks that recreating the screen leaves one list, and it snapshots the registry and
 * restores it afterwards. The first test leaves its registrations in place.
 */
package com.vivo.carmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vivo.assistant.baseapp.frame.ShellService;
import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.carmode.fragment.RegisteredBluetoothFragment;
import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Registering car Bluetooth devices (job F04): the authority screen, opened by the name the settings use, lists the devices and sends "register" to the system Bluetooth page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarBluetoothAuthorityActivityTest {

    @Test
    public void listsDevicesAndOpensBluetoothSettingsToRegister() {
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        // All three post methods run the task inline, so any work the screen posts has finished
        // before the call returns.
        SdkServiceRegistry.registerService(new IThread() {
            public void postCpuTask(Runnable r) { r.run(); }
            public void postIoTask(Runnable r) { r.run(); }
            public void postSingleTask(Runnable r) { r.run(); }
        });
        // The component carries the string name the settings use, with '$' for the inner class.
        // That name is what the activity sees in its intent.
        Intent intent = new Intent().setComponent(new ComponentName("com.vivo.assistant",
                "com.vivo.carmode.DriveSettings$CarBluetoothAuthorityActivity"));
        DriveSettings.CarBluetoothAuthorityActivity activity = Robolectric
                .buildActivity(DriveSettings.CarBluetoothAuthorityActivity.class, intent).setup().get();

        // setup() has attached the fragment by now, so the container must already hold the device
        // list.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.preference_container)
                instanceof RegisteredBluetoothFragment);

        activity.registerButton.performClick();
        // getNextStartedActivity removes and returns the earliest recorded start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // This string is the value of Settings.ACTION_BLUETOOTH_SETTINGS.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", started.getAction());
        assertEquals("carMode", started.getStringExtra("type"));
    }

    @Test
    public void keepsOneListWhenTheScreenIsRecreated() {
        // the registry is process-wide: the services found here are put back afterwards
        Map<Class<? extends ISDKService>, ShellService<ISDKService>> services = SdkServiceRegistry.getInstance().services;
        // A copy, not a reference: the live map gains the entries registered below, and the copy
        // keeps the entries from before.
        Map<Class<? extends ISDKService>, ShellService<ISDKService>> before = new HashMap<>(services);
        try {
            SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
            SdkServiceRegistry.registerService(new IThread() {
                public void postCpuTask(Runnable r) { r.run(); }
                public void postIoTask(Runnable r) { r.run(); }
                public void postSingleTask(Runnable r) { r.run(); }
            });
            // Built without an intent, unlike the first test. Only the fragment count after
            // recreation is checked.
            ActivityController<DriveSettings.CarBluetoothAuthorityActivity> controller = Robolectric
                    .buildActivity(DriveSettings.CarBluetoothAuthorityActivity.class).setup();

            // as on a rotation: the fragment manager restores the list the old screen had
            controller.recreate();

            // Counts every attached fragment rather than using findFragmentById. A second list,
            // added on top of the restored one, would still let that lookup return a single
            // fragment.
            int lists = 0;
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RegisteredBluetoothFragment) {
                    lists++;
                }
            }
            assertEquals(1, lists);
        } finally {
            // Clearing first drops the entries added here, then putAll brings back exactly the
            // earlier ones, including any that registerService replaced.
            services.clear();
            services.putAll(before);
        }
    }
}
