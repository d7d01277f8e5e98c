/*
 * Clears the controller singleton, creates the railway service under a plain Application and runs
 * the main looper. It then expects the controller the service holds to carry the application as
 * its context.
 */
package com.dorrelix.trainsdk.connect;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.railway.controller.RailwayController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The railway service partner apps bind (job C04): it serves the controller made with the application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RailwayServiceTest {

    @Test
    public void startsWithAControllerOfTheApplication() {
        // Cleared so the service must make a new controller in this test rather than reuse one
        // left in the static field.
        RailwayController.instance = null;
        ServiceController<RailwayService> controller = Robolectric.buildService(RailwayService.class).create();
        // Runs any work posted to the main looper during create before the assertion reads the
        // controller.
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame checks identity: the context must be the application object itself.
        assertSame(RuntimeEnvironment.getApplication(),
                RailwayController.getContext((RailwayController) controller.get().controller));
        controller.destroy();
    }
}
