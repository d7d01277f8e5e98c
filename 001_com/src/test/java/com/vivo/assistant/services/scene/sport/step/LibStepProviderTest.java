/*
 * Checks that the step provider returns the sum of stored step increases. The library's static
 * database handles are cleared and the step SDK is initialised with a config for this process. Two
 * events of 120 and 80 steps are then inserted through the event repository. Querying the sum path
 * must yield 200 in the first column.
 */
package com.vivo.assistant.services.scene.sport.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.proxy.ProxyExceptionHandler;
import app.util3.Logger2;
import com.vivo.lib.step.StepConfig;
import com.vivo.lib.step.StepSdk;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.DBManager;
import com.vivo.lib.step.db.entity.StepEventEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The step data (job E01): other apps read the sum of the recorded step increases from the step provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibStepProviderTest {

    /** The app's step settings: this process counts steps, with no built-in sensor engine. */
    private static class AppStepConfig extends StepConfig {
        AppStepConfig(Context context) {
            super(context);
        }

        @Override public String getActionBindStepSensorService() { return "com.vivo.assistant.step.BIND"; }
        /**
         * The current process and the step SDK process report the same name, the package name.
         */
        @Override public String getCurrentProcessName() { return appContext.getPackageName(); }
        @Override public Logger2 getLog() { return null; }
        @Override public String getOpenId() { return "user-1"; }
        @Override public String getStepSDKProcessName() { return appContext.getPackageName(); }
        @Override public boolean needInitMMKV() { return true; }
        @Override public ProxyExceptionHandler.SqlExceptionHandler getSQLExceptionHandler() { return null; }
        @Override public boolean canCreateInnerStepEngine() { return false; }
    }

    /**
     * Builds a stored event with the given increase. The cumulative counts would add up to 1120 +
     * 1080 = 2200, so the expected 200 shows that only the increases are summed.
     */
    private static StepEventEntity walked(int increase, long time) {
        SystemStepEvent event = new SystemStepEvent(1000 + increase, time, increase, 0f, 0f);
        event.setStepCountIncrease(increase);
        return new StepEventEntity(event, new ArrayList<>());
    }

    @Test
    public void servesTheSumOfTheRecordedSteps() {
        Application app = RuntimeEnvironment.getApplication();
        // a step database of this app's own: the one an earlier test opened is process-wide
        ReflectionHelpers.setStaticField(DBManager.class, "stepDB", null);
        // Both handles are cleared together, so the next init builds a new database and repository
        // rather than reusing either one.
        ReflectionHelpers.setStaticField(DBManager.class, "stepEventRepository", null);
        // The SDK is set up before the provider is registered and before the repository is used.
        StepSdk.init(app, new AppStepConfig(app));
        Robolectric.setupContentProvider(LibStepProvider.class, LibStepProvider.AUTHORITY);
        // Two events a minute apart, the later one at the current time.
        long now = System.currentTimeMillis();
        DBManager.getStepEventRepository().insertOrReplace(walked(120, now - 60000), walked(80, now));

        try (Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://com.vivo.assistant.step.provider/step_event_table_step_sum"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // 120 + 80 = 200.
            assertEquals(200, cursor.getInt(0));
        }
    }
}
