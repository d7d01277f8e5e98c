package com.vivo.assistant.sport.run.ui.sportlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.sport.core.RunTargetConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The newer run module's lock-screen panel (job E03): opened as its locker service opens it, it shows the run as it goes, a reached target in place of the distance. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SportLockerActivityTest.NoWallpaper.class)
public class SportLockerActivityTest {

    /** A phone with no wallpaper to blur: Robolectric's own wallpaper shadow names a class SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class NoWallpaper {
        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            return null;
        }
    }

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void showsTheRunAndAReachedTarget() {
        Application app = RuntimeEnvironment.getApplication();
        SportLockerActivity activity = Robolectric.buildActivity(SportLockerActivity.class,
                new Intent(app, SportLockerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        RunTargetConfig run = new RunTargetConfig();
        run.distance = 2.5f;
        run.targetType = 1;
        activity.onLocationUpdate(run);
        TextView distance = activity.findViewById(R.id.text_running_distance);
        assertTrue(distance.isShown());
        assertEquals("2.50", distance.getText().toString());

        run.targetComplete = true;
        activity.onLocationUpdate(run);
        assertTrue(activity.findViewById(R.id.complete_icon).isShown());
        assertFalse(distance.isShown());
    }
}
