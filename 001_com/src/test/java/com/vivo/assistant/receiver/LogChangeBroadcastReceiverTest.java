/*
 * Drives the log-change receiver with explicit broadcasts and checks the static
 * LogUtils.IS_LOG_CTRL_OPEN flag after each one. The log property is overridden through the
 * Robolectric shadow. The flag is reset first because it is static and could carry a value over
 * from another test.
 */
package com.vivo.assistant.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.brivirel.card.sdk.utils.LogUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

/** The log switch broadcast (job A12): it rereads the log property, but only with the storage permission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogChangeBroadcastReceiverTest {

    private static void sendLogChange(Application app) {
        // setClassName makes the broadcast explicit, aimed straight at the receiver class.
        app.sendBroadcast(new Intent("com.vivo.assistant.LOG_CHANGE")
                .setClassName(app, LogChangeBroadcastReceiver.class.getName()));
        // Broadcast delivery is queued on the main looper; idling runs it before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turnsVerboseLoggingOnOnlyWithTheStoragePermission() {
        Application app = RuntimeEnvironment.getApplication();
        LogUtils.IS_LOG_CTRL_OPEN = false;
        ShadowSystemProperties.override("persist.sys.log.ctrl", "yes");

        sendLogChange(app);
        // The property says yes but the storage permission is not yet granted, so the flag stays
        // false.
        assertFalse(LogUtils.IS_LOG_CTRL_OPEN);

        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        sendLogChange(app);
        assertTrue(LogUtils.IS_LOG_CTRL_OPEN);

        // With the permission still granted, switching the property to no turns the flag back off,
        // so the receiver rereads the property on every broadcast.
        ShadowSystemProperties.override("persist.sys.log.ctrl", "no");
        sendLogChange(app);
        assertFalse(LogUtils.IS_LOG_CTRL_OPEN);
    }
}
