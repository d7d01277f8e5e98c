/*
 * Checks that the thirty-day step record reads only the signed-in account's rows. A stub provider
 * under the sport authority serves an in-memory SQLite table holding today's 9000 steps under
 * another open id. With the shared account's open id set to a different value, the first day's
 * steps must come out as 0, and the old id is restored afterwards.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.QueryProvider;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sport page's last days of steps (job E02): only the signed-in account's own rows are read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SportRecordsUtilTest {

    /** The sport provider's step table. */
    public static class StepProvider extends QueryProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider instance.
         */
        static SQLiteDatabase db;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Passes projection, selection, arguments and order straight to SQLite, so the
            // helper's own filter, including any account condition, decides what comes back.
            return db.query("sport", projection, selection, args, null, null, order);
        }
    }

    @Test
    public void anotherAccountsStepsAreNotRead() {
        Application app = RuntimeEnvironment.getApplication();
        // the assistant's module application, as the app frame attaches it
        new VivoAssistantApplication().attachBaseContext(app);
        // Same yyyy-MM-dd text as the table's time column, so the row falls inside the thirty-day
        // window.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // create(null) opens an in-memory database that lasts only while it is open.
        StepProvider.db = SQLiteDatabase.create(null);
        StepProvider.db.execSQL("CREATE TABLE sport (_id INTEGER PRIMARY KEY, time TEXT, counter INTEGER, open_id TEXT)");
        StepProvider.db.execSQL("INSERT INTO sport (time, counter, open_id) VALUES ('" + today + "', 9000, 'other')");
        Robolectric.setupContentProvider(StepProvider.class, "com.vivo.assistant.sport");
        AccountBean account = VivoAccountManager.getInstance().getAccountBean();
        String openId = account.getOpenId();
        account.setOpenId("mine");
        try {
            // 0 is expected where the other account's 9000 steps would otherwise be counted.
            assertEquals(0, SportRecordsUtil.getInstance().initThirtyDayRecord().getThirtyDaySteps()[0]);
        } finally {
            // Restores the shared account's open id even when the assertion fails.
            account.setOpenId(openId);
        }
    }
}
