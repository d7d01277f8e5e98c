/*
 * Registers a listener on the shared trip-info manager and sends the same one-flight batch twice.
 * Both sends must reach the listener, and the second must still carry the trip id. The manager
 * singleton is cleared after each test, so a listener registered here does not stay in later
 * tests.
 */
package com.vivo.assistant.services.scene.cpmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.assistant.vbs.beans.scene.cpmap.TripMapInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Trip information pushed to map apps (job C18): a batch of trips already known still pushes the trips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripMapInfoManagerTest {

    @After
    public void dropManager() {
        ReflectionHelpers.setStaticField(TripMapInfoManager.class, "mTripMapInfoManager", null);
    }

    @Test
    public void aResentBatchStillPushesItsTrips() {
        List<String> pushed = new ArrayList<>();
        TripMapInfoManager manager = TripMapInfoManager.getInstance();
        // Only trip pushes are recorded; commute pushes are ignored.
        manager.registerListener(new IModuleMapServiceListener() {
            @Override
            public void sendCommuteMapInfo(String info) {
            }

            @Override
            public void sendTripMapInfo(String info) {
                pushed.add(info);
            }
        });
        TripMapInfo trip = new TripMapInfo();
        trip.setTripId("CA1234");
        trip.setTripType(TripMapInfo.FLIGHT_TYPE);
        trip.setDestinationName("上海虹桥机场");
        // The trip time is one day ahead, 24 × 3600 × 1000 = 86,400,000 ms after now.
        trip.setTripTime(System.currentTimeMillis() + 24 * 3600 * 1000L);
        ArrayList<Object> batch = new ArrayList<>();
        batch.add(trip);

        manager.notifyTripInfo(batch, TripMapInfo.FLIGHT_TYPE);
        // The same list instance is sent again, so the second call sees a batch equal to the
        // first.
        manager.notifyTripInfo(batch, TripMapInfo.FLIGHT_TYPE);

        assertEquals(2, pushed.size());
        // The pushed text is used as the assertion message, so a failure shows what was sent.
        assertTrue(pushed.get(1), pushed.get(1).contains("CA1234"));
    }
}
