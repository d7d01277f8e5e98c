/*
 * Checks the lock-screen sport service over a run's life, with the locker test's NoWallpaper
 * shadow installed. With no run going, a screen-off broadcast opens nothing and the service stops
 * itself. After a run starts and its ongoing notification is sent, that notification opens the
 * start-running screen. The next screen-off opens the sport locker screen, whose distance label is
 * shown with its title text.
 */
package com.vivo.assistant.services.scene.sport.sportlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationControllerManager;
import com.vivo.assistant.controller.notification.NotificationDetails;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;
import com.vivo.assistant.sport.run.ui.sportlocker.SportLockerActivityTest;
import com.vivo.assistant.ui.StartRunningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The lock-screen sport panel (job E03): while a run goes on, its notification leads back to it and the screen going off brings the panel up, showing the run; after the run the service ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SportLockerActivityTest.NoWallpaper.class)
public class LockerScreenServiceTest {

    /**
     * Idles the main looper after the broadcast so registered receivers run before the caller
     * looks at started activities.
     */
    private static void screenOff(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePanelOnlyDuringARun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the assistant's module application, as the app frame attaches it
        new VivoAssistantApplication().attachBaseContext(app);
        LockerScreenService service = Robolectric.buildService(LockerScreenService.class).create().startCommand(0, 1).get();

        screenOff(app);
        // getNextStartedActivity removes the intent it returns, so later checks see only
        // activities started after this point.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(service).isStoppedBySelf());

        SportRecordManager.getInstance().startSport(0);
        // The run may reach its running state asynchronously, so this polls up to 50 × 100 ms = 5
        // s while it still reads as stopped; the test goes on even if it never changes.
        for (int i = 0; i < 50 && SportRecordManager.getInstance().isSportStop(); i++) {
            Thread.sleep(100);
        }
        // the run's ongoing notification, as the run's recording thread shows it
        NotificationDetails details = new NotificationDetails();
        details.setType(0);
        NotificationControllerManager.getInstance().getNotificationHandler(app, "SPORT").sendNotification(app, details);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sport handler posts under id 4444, so the notification is looked up by that id.
        Notification running = shadowOf(notifications).getNotification(4444);
        assertEquals(StartRunningActivity.class.getName(),
                shadowOf(running.contentIntent).getSavedIntent().getComponent().getClassName());
        screenOff(app);
        Intent panel = shadowOf(app).getNextStartedActivity();
        assertEquals(SportLockerActivity.class.getName(), panel.getComponent().getClassName());
        // The started intent is passed back in, so the locker screen sees the same extras the
        // service sent.
        SportLockerActivity locker = Robolectric.buildActivity(SportLockerActivity.class, panel).setup().get();
        TextView distance = locker.findViewById(R.id.text_running_distance);
        // isShown needs the view and every parent to be visible, which depends on setup() having
        // made the window visible.
        assertTrue(distance.isShown());
        assertEquals(locker.getString(R.string.text_distance), distance.getText().toString());
    }
}
