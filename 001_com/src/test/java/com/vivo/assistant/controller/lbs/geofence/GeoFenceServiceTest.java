/*
 * Drives GeoFenceService through Robolectric start commands and checks when it stops itself. Each
 * start carries an int "type" extra. Work posted to the handler thread named "GeoFenceService"
 * runs only when runFenceThread idles that thread's looper. A type-0 start alone ends in a
 * self-stop. A type-1 start keeps the service up through a later type-0 start, until a start with
 * a null intent arrives.
 */
package com.vivo.assistant.controller.lbs.geofence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vivo.assistant.thread.HandlerThreadFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The geofence keep-alive service (job C17): it stops itself once no start holds a request, and a type-1 start is held. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeoFenceServiceTest {

    /**
     * Builds the explicit start intent; the "type" extra is the only value the tests vary.
     */
    private static Intent start(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), GeoFenceService.class).putExtra("type", type);
    }

    private static void runFenceThread() {
        // Runs whatever the service queued on its fence thread, so the assertions see the finished
        // result.
        shadowOf(HandlerThreadFactory.getHandlerThread("GeoFenceService").getLooper()).idle();
    }

    @Test
    public void stopsOnceTheLastRequestIsReleased() {
        GeoFenceService service = Robolectric.buildService(GeoFenceService.class, start(0)).create()
                .startCommand(0, 1).get();
        runFenceThread();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aTypeOneRequestKeepsItRunningUntilReplaced() {
        GeoFenceService service = Robolectric.buildService(GeoFenceService.class, start(1)).create()
                .startCommand(0, 1).get();
        service.onStartCommand(start(0), 0, 2);
        runFenceThread();
        assertFalse(shadowOf(service).isStoppedBySelf());

        // No fence-thread idle follows, so the assertion expects a null-intent start to stop the
        // service on the calling thread.
        service.onStartCommand(null, 0, 3);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
