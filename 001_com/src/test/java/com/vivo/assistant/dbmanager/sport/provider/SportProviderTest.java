package com.vivo.assistant.dbmanager.sport.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.brilaro.CipherUtils;
import app.calendar2.ComponentUtils;
import app.sport.db.SportDatabaseHelper;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.step.StepSDKDelegate;
import com.vivo.lib.step.service.StepEngine;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The sport data (job E01): once the step engine counts steps, other apps read the day's steps from sport_today. */
@RunWith(RobolectricTestRunner.class)
public class SportProviderTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void sportTodayAnswersTheDaysSteps() throws ReflectiveOperationException, InterruptedException {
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

        // consent given and the sport scene on, as the step engine needs; the step SDK as the app's create sets it
        // up, an earlier start's engine stopped
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        StepSDKDelegate.getInstance();
        StepEngine.getInstance().destroyEngine();
        SensorManager sensors = (SensorManager) StepEngine.getInstance().context.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);

        SportSceneService.getInstance(app).register();
        for (int i = 0; i < 100 && !shadowOf(sensors).hasListener(StepEngine.getInstance().sensorController.listener); i++) {
            Thread.sleep(50);
        }
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{5000}).setTimestamp(1_000_000_000L).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{5300}).setTimestamp(61_000_000_000L).build());

        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.vivo.assistant.sport/sport_today"),
                new String[]{"sum(counter)"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(300, cursor.getInt(0));
        }
    }
}
