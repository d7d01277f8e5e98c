package com.vivo.assistant.dbmanager.sport.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.brilaro.CipherUtils;
import app.calendar2.ComponentUtils;
import app.sport.db.SportDatabaseHelper;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.services.scene.sport.SportSceneService;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sport data (job E01): once steps are counted, other apps read the day's steps from sport_today. */
@RunWith(RobolectricTestRunner.class)
public class SportProviderTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void sportTodayAnswersTheDaysSteps() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // the database key made on an earlier start (this branch's start finds no key store)
        ComponentUtils.USER_DATA_CLEARED.set(false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sqlcipher_key", "stored").commit();
        CipherUtils.setSqlcipherKey("test-key");
        // fresh singletons for this app: both are kept process-wide
        SportDatabaseHelper.instance = null;
        Field scene = SportSceneService.class.getDeclaredField("mInstance");
        scene.setAccessible(true);
        scene.set(null, null);
        Robolectric.setupContentProvider(SportProvider.class, "com.vivo.assistant.sport");

        SportSceneService.getInstance(app).setTodayStepCount(1200);
        SportSceneService.getInstance(app).setTodayStepCount(1500);

        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.vivo.assistant.sport/sport_today"),
                new String[]{"sum(counter)"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(1500, cursor.getInt(0));
        }
    }
}
