package com.vivo.carmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.carmode.fragment.RegisteredBluetoothFragment;
import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Registering car Bluetooth devices (job F04): the authority screen, opened by the name the settings use, lists the devices and sends "register" to the system Bluetooth page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarBluetoothAuthorityActivityTest {

    @Test
    public void listsDevicesAndOpensBluetoothSettingsToRegister() {
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        SdkServiceRegistry.registerService(new IThread() {
            public void postCpuTask(Runnable r) { r.run(); }
            public void postIoTask(Runnable r) { r.run(); }
            public void postSingleTask(Runnable r) { r.run(); }
        });
        Intent intent = new Intent().setComponent(new ComponentName("com.vivo.assistant",
                "com.vivo.carmode.DriveSettings$CarBluetoothAuthorityActivity"));
        DriveSettings.CarBluetoothAuthorityActivity activity = Robolectric
                .buildActivity(DriveSettings.CarBluetoothAuthorityActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.preference_container)
                instanceof RegisteredBluetoothFragment);

        activity.registerButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.BLUETOOTH_SETTINGS", started.getAction());
        assertEquals("carMode", started.getStringExtra("type"));
    }
}
