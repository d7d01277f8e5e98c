/*
 * Checks under Robolectric that granting only the fine and coarse location permissions to the test
 * application makes the shared FeatureFlags instance treat the permission set looked up by
 * "location_select" as held.
 */
package com.vivo.assistant.permission;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ask for a permission (job A05): location granted in the foreground counts as granted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureFlagsTest {

    @Test
    public void foregroundLocationGrantCountsAsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        FeatureFlags flags = FeatureFlags.getInstance();
        // The assertion holds only if hasPermission accepts the set that getPermissions returns
        // for "location_select" with just these two grants in place.
        assertTrue(flags.hasPermission(app, flags.getPermissions("location_select")));
    }
}
