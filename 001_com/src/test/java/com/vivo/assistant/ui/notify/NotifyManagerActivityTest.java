/*
 * Creates one notification channel, opens the notification management screen with enter_from set
 * to push, and checks its preference list and the intent that a channel entry starts. The settings
 * fragment is taken as the first fragment in the support fragment manager. Clicking the entry
 * records an ACTION_CHANNEL_NOTIFICATION_SETTINGS intent carrying the channel id and the app
 * package, the two extras the system channel page reads.
 */
package com.vivo.assistant.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Notification management (job B09): each channel the app made is listed and opens its system page to be switched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyManagerActivityTest {

    @Test
    public void channelEntryOpensItsSystemPage() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before the activity is built, so that its list has the channel to
        // show.
        manager.createNotificationChannel(new NotificationChannel("express", "Express", NotificationManager.IMPORTANCE_DEFAULT));
        // as the push settings card opens it
        Intent intent = new Intent(app, NotifyManagerActivity.class).putExtra("enter_from", "push");
        NotifyManagerActivity activity = Robolectric.buildActivity(NotifyManagerActivity.class, intent).setup().get();

        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().getFragments().get(0);
        // With one channel created, the screen holds two preferences, so one item besides the
        // channel entry is expected.
        assertEquals(2, settings.getPreferenceScreen().getPreferenceCount());
        // Entries are keyed by channel id, so the lookup uses "express" while the title shows the
        // channel name.
        Preference channel = settings.findPreference("express");
        assertEquals("Express", channel.getTitle().toString());
        channel.performClick();
        // Robolectric records the started intent instead of opening the system page.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals("express", started.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        assertEquals(app.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
