package com.vivo.assistant.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The wake-up alarms of the scene services: a cancelled alarm no longer counts as pending. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionBroadcastHelperTest {

    @Test
    public void aCancelledAlarmIsNoLongerRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        // the helper is kept process-wide; this test's application backs a fresh one
        ReflectionHelpers.setStaticField(PermissionBroadcastHelper.class, "sInstance", null);
        PermissionBroadcastHelper helper = PermissionBroadcastHelper.getInstance(app);
        String action = "com.vivo.asssitant.action.drink.week.notify";

        helper.setAlarm(action, null, PermissionBroadcastHelper.TYPE_AFTER_DELAY, 60_000L);
        assertTrue(helper.isRegistered(action));

        helper.unregister(action);
        assertFalse(helper.isRegistered(action));
    }
}
