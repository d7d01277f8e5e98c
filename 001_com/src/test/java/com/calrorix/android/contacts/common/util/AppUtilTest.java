/*
 * Configures the shadow connectivity service so that Wi-Fi is available but disconnected and there
 * is no mobile network info. It then expects getNetworkConnectivity to hand back the default value
 * it was given.
 */
package com.calrorix.android.contacts.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A device without a mobile radio, its Wi-Fi not connected. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @Test
    public void wifiOnlyDeviceOffWifiGivesDefault() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the type, subtype 0, isAvailable true and the
        // state. Wi-Fi exists but carries no connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        // Null info for the mobile type models a device with no mobile radio.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        // -1 is passed as the default and expected back, so no network type was matched.
        assertEquals(-1, AppUtil.getNetworkConnectivity(app, -1));
    }
}
