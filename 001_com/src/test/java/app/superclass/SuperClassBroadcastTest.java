/*
 * Runs the class-timetable reminder path from end to end: it registers the services, installs the
 * timetable package, registers SuperClassBroadcast and has CourseAlarmPresenter.processCourseData
 * schedule alarms for one class. The test then fires the earliest alarm and expects one
 * notification whose id is the class start in seconds. Next it fires the alarm set five minutes
 * after the start and expects that notification to be gone. The main looper is idled after each
 * fire, so work posted to it runs before the notifications are counted.
 */
package app.superclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.sdkimp.impl.time.SdkTimeService;
import com.vivo.assistant.vcorentbus.superclass.ClassBean;
import com.vivo.ui.impl.SdkContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Class-timetable cards (job D19): a class two hours ahead is announced by its 30-minute alarm and taken down by its removal alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperClassBroadcastTest {

    /** Both card switches on. */
    private static class SwitchesOn implements IObriVikSwitchControl {
        /**
         * Every switch reports on and every dispatch succeeds, so no card is held back by a
         * switch, and the listener methods do nothing.
         */
        @Override public boolean dispatch(String type, boolean open) { return true; }
        @Override public boolean isSwitchOn(String type) { return true; }
        @Override public void ObrivikSwitchChangedListener(String packageName, IObriVikSwitchStatusChanged listener) { }
        @Override public void ObrivikSwitchChangedUnListen(String packageName) { }
        @Override public void ObrivikSwitchChangedUnListen(IObriVikSwitchStatusChanged listener) { }
    }

    @Test
    public void announcesAClassAtItsAlarmAndRemovesItAfterItStarts() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        SdkServiceRegistry.registerService(new SdkTimeService(app));
        SdkServiceRegistry.registerService(new SwitchesOn());
        // Installs a package under the timetable app's name with version code 270, so code that
        // checks for that app finds it installed.
        PackageInfo timetable = new PackageInfo();
        timetable.packageName = "com.xtuone.android.syllabus";
        timetable.versionCode = 270;
        shadowOf(app.getPackageManager()).installPackage(timetable);
        // Registration comes before any alarm fires, so the broadcasts sent when alarms fire below
        // have a registered receiver.
        SuperClassBroadcast.getInstance(app).register();

        // Now is rounded down to the minute and then 120 minutes are added. A clock at 10:07:30,
        // for example, gives a start of 12:07:00, exactly two hours ahead and on a minute
        // boundary.
        long start = (System.currentTimeMillis() / 60_000L + 120) * 60_000L;
        List<ClassBean> classes = new ArrayList<>();
        classes.add(new ClassBean("2026-12-15", 0, start + 45 * 60_000L, 30, "1-2", "Li", "syllabus://class/1",
                "Linear Algebra", start, "#3366FF", "Room 101", 0));
        CourseAlarmPresenter.getInstance(app).processCourseData(classes, 0);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // One class yields three alarms. The test uses two of them: the reminder 30 minutes before
        // the start and the removal five minutes after it.
        assertEquals(3, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm remind = alarms.peekNextScheduledAlarm();
        // peekNextScheduledAlarm returns the earliest alarm, which must be the reminder at start
        // minus 30 minutes.
        assertEquals(start - 30 * 60_000L, remind.getTriggerAtMs());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        alarms.fireAlarm(remind);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getActiveNotifications().length);
        // The id is the start time in seconds cast to int, so the removal alarm can find this
        // notification from the class start alone.
        assertEquals((int) (start / 1000), shadowOf(notifications).getActiveNotifications()[0].getId());

        // The removal alarm is picked from the scheduled list by its trigger time of start plus
        // five minutes.
        alarms.fireAlarm(alarms.getScheduledAlarms().stream()
                .filter(a -> a.getTriggerAtMs() == start + 5 * 60_000L).findFirst().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getActiveNotifications().length);
    }
}
