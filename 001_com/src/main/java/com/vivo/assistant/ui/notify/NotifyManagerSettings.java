/*
 * Builds the notification settings screen in code. The first entry opens the app's system
 * notification page, and then there is one entry per channel the NotificationManager reports, each
 * opening that channel's system page. Each entry carries only an intent, so a tap hands the switch
 * to the system and nothing is stored here.
 */
package com.vivo.assistant.ui.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.vivo.assistant.R;
import com.vivo.common.log.CommonLogger;

/**
 * Notification management: one entry for the app's notification settings as a whole, then one per
 * notification channel the app has created. Each opens the system page where it is switched on
 * or off.
 */
public class NotifyManagerSettings extends PreferenceFragmentCompat {
    private static final String TAG = "NotifyManagerSettings";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        Preference all = new Preference(context);
        all.setTitle(R.string.manage_notifications);
        all.setIntent(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
        screen.addPreference(all);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the notification service, only the app-wide entry is shown.
        if (manager != null) {
            for (NotificationChannel channel : manager.getNotificationChannels()) {
                Preference item = new Preference(context);
                // Using the channel id as the key keeps each entry distinct; the same id is passed
                // to the system page so it opens that channel.
                item.setKey(channel.getId());
                item.setTitle(channel.getName());
                item.setSummary(channel.getDescription());
                item.setIntent(new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                        .putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId()));
                screen.addPreference(item);
            }
        }
        // The count includes the app-wide entry, so two channels log 3.
        CommonLogger.d(TAG, "entries: " + screen.getPreferenceCount());
        setPreferenceScreen(screen);
    }
}
