/*
 * Sets up the shadow location service with fine location granted and GPS enabled. It then passes a
 * screen state to the provider's update and expects exactly one request registered on the passive
 * provider.
 */
package com.baidu.map.mecp.sensor.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.baidu.map.mecp.sensor.collect.status.ScreenMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With GPS on, the screen turning on starts the location updates. */
@RunWith(RobolectricTestRunner.class)
public class GpsLocationProviderTest {

    @Test
    public void screenOnWithGpsEnabledRequestsUpdates() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the provider is made, so a permission check at request time passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GpsLocationProvider provider = new GpsLocationProvider(app);

        // Passing TRUE with the screen monitor's state is the screen-on event this test describes.
        provider.update(new ScreenMonitor().getState(), Boolean.TRUE);

        // Although GPS is the provider that was enabled, the request is looked for on the passive
        // provider. A count of one means update registered exactly once.
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.PASSIVE_PROVIDER).size());
    }
}
