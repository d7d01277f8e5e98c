package com.vivo.assistant.services.scene.sleep.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.util.SceneDateUtils;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The days of the sleep chart: one per day at local midnight, oldest first up to the given day, labelled by weekday and day (month name on the 1st). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepDataFactoryTest {

    @Test
    public void buildsTheWeekAcrossAMonthEnd() {
        Application app = RuntimeEnvironment.getApplication();
        // the module application, as the frame attaches it
        new VivoAssistantApplication().attachBaseContext(app);
        Calendar sunday = Calendar.getInstance();
        sunday.set(2024, Calendar.MARCH, 3, 15, 40, 0);

        List<SleepDataBean> week = SleepDataFactory.createSleepDataBeanList(sunday.getTimeInMillis(), 7);

        assertEquals(7, week.size());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(week.get(0).getSleepData().getDate());
        assertEquals(Calendar.FEBRUARY, first.get(Calendar.MONTH));
        assertEquals(26, first.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, first.get(Calendar.HOUR_OF_DAY) + first.get(Calendar.MINUTE));
        assertEquals(app.getString(R.string.sport_Monday), week.get(0).getWeekLabel());
        assertEquals("26", week.get(0).getMonthLabel());
        // the 1st of March shows the month, the last day is the given one
        assertEquals(SceneDateUtils.getMonthText(3), week.get(4).getMonthLabel());
        assertEquals("3", week.get(6).getMonthLabel());
        assertEquals(app.getString(R.string.sport_Sunday), week.get(6).getWeekLabel());
        assertTrue(SleepDataFactory.createSleepDataBeanList(sunday.getTimeInMillis(), 0).isEmpty());
    }
}
