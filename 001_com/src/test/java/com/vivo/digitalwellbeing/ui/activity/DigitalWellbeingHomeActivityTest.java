package com.vivo.digitalwellbeing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.digitalwellbeing.R;
import com.vivo.digitalwellbeing.business.bean.DbRequestBean;
import com.vivo.digitalwellbeing.business.bean.UsageRecordBean;
import com.vivo.digitalwellbeing.business.db.DbRequestManager;
import com.vivo.os.widget.VOSLongTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Screen time (job E10): today's stored use shows as its share of the daily limit (7h30m until one is set); its rows open the detail and ranking pages. */
@RunWith(RobolectricTestRunner.class)
public class DigitalWellbeingHomeActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void showsTodaysUseAgainstTheLimit() throws Exception {
        // the store is a process-wide single one: an earlier test's is bound to that test's app
        ReflectionHelpers.setStaticField(DbRequestManager.class, "sInstance", null);
        // Today's record as the screen-time scene stores it: 2h15m of use.
        UsageRecordBean today = new UsageRecordBean();
        today.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        today.setScreenUsageTime(8100000L);
        today.setPickupCount(37);
        DbRequestBean store = new DbRequestBean();
        store.setUsageRecordBean(today);
        DbRequestManager.getInstance().request(DbRequestManager.REQUEST_UPDATE_RECORD, store);

        DigitalWellbeingHomeActivity activity = Robolectric.buildActivity(DigitalWellbeingHomeActivity.class).setup().get();
        TextView percent = activity.findViewById(R.id.screen_use_schedule_percent);
        for (int i = 0; i < 100 && !percent.getText().toString().contains("30%"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("·30%", percent.getText().toString());
    }

    @Test
    public void rowsOpenTheDetailAndTheRanking() {
        ReflectionHelpers.setStaticField(DbRequestManager.class, "sInstance", null);
        DigitalWellbeingHomeActivity home = Robolectric.buildActivity(DigitalWellbeingHomeActivity.class).setup().get();

        home.findViewById(R.id.pickup_count).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        DHDetailActivity pickups = Robolectric.buildActivity(DHDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VOSLongTextView fewest = pickups.findViewById(R.id.tv_shortest_title);
        assertEquals(pickups.getString(R.string.dh_screen_detail_less), fewest.getText().toString());

        home.findViewById(R.id.app_use_rank).performClick();
        Intent rank = shadowOf(home).getNextStartedActivity();
        AppRankActivity apps = Robolectric.buildActivity(AppRankActivity.class, rank).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apps.findViewById(R.id.no_data).isShown());
    }
}
