/*
 * Checks that TrainAlarmManager keeps one arrival alarm for each ticket id. Two ids schedule two
 * alarms, and cancelling one id leaves only the other, still set for its own time.
 */
package app.train.ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The arrival reminders of train tickets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrainAlarmManagerTest {
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void eachTicketHasItsOwnArrivalAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        long now = System.currentTimeMillis();
        // Using different ids and different times lets the final check tell which alarm survived
        // the cancel.
        TrainAlarmManager.setTrainArrivalAlarm(1, now + HOUR);
        TrainAlarmManager.setTrainArrivalAlarm(2, now + 2 * HOUR);
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Cancelling id 1 must remove only its own alarm. If both ids mapped to the same
        // PendingIntent, the second alarm would have replaced the first, and the count above would
        // already be 1.
        TrainAlarmManager.cancelTrainArrivalAlarm(1);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(now + 2 * HOUR, alarms.getScheduledAlarms().get(0).triggerAtTime);
    }
}
