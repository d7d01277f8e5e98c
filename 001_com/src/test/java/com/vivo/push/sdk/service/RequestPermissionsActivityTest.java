/*
 * Opens the permission activity with the intent of a service to start, passed as the
 * previous_intent extra. It reads the permission request the activity issued during creation from
 * its shadow and feeds results back through onRequestPermissionsResult. The service must start
 * only when it belongs to the app's own package and every result is granted. The activity must be
 * finishing in all three cases.
 */
package com.vivo.push.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The push SDK's permission screen (job A05): ask, then start the service it was handed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPermissionsActivityTest {

    /**
     * Class name of the service to start, used both with the app's own package and with a foreign
     * one.
     */
    private static final String SERVICE = "com.vivo.push.sdk.service.CommandService";

    /**
     * Only create() is run; the permission request checked by the tests must already have been
     * made by then.
     */
    private static RequestPermissionsActivity open(Intent service) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RequestPermissionsActivity.class)
                .putExtra("previous_intent", service);
        return Robolectric.buildActivity(RequestPermissionsActivity.class, start).create().get();
    }

    /**
     * A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so this answers
     * count permissions as granted.
     */
    private static int[] granted(int count) {
        return new int[count];
    }

    @Test
    public void asksForTheMissingPermissionsAndStartsTheServiceOnceGranted() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        RequestPermissionsActivity activity = open(new Intent().setClassName(pkg, SERVICE));

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Request code the activity is expected to use; results are fed back under the same code.
        assertEquals(1357, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains("android.permission.GET_ACCOUNTS"));

        // Every permission the activity asked for is answered as granted, so the service must
        // start.
        activity.onRequestPermissionsResult(1357, asked.requestedPermissions, granted(asked.requestedPermissions.length));

        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(SERVICE, started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startsNothingForAnotherPackageOrWhenARequiredPermissionIsRefused() {
        // Same service class but another package: even with every permission granted, nothing may
        // start.
        RequestPermissionsActivity foreign = open(new Intent().setClassName("com.example.other", SERVICE));
        String[] asked = shadowOf(foreign).getLastRequestedPermission().requestedPermissions;
        foreign.onRequestPermissionsResult(1357, asked, granted(asked.length));
        assertNull(shadowOf(foreign).getNextStartedService());
        assertTrue(foreign.isFinishing());

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        RequestPermissionsActivity refused = open(new Intent().setClassName(pkg, SERVICE));
        // Three grants, then the third, GET_ACCOUNTS, is set to -1, which is
        // PackageManager.PERMISSION_DENIED.
        int[] results = granted(3);
        results[2] = -1;
        // The list is given explicitly so that the refused entry lines up with results[2],
        // whatever the activity asked for.
        refused.onRequestPermissionsResult(1357, new String[]{"android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.GET_ACCOUNTS"}, results);
        assertNull(shadowOf(refused).getNextStartedService());
        assertTrue(refused.isFinishing());
    }
}
