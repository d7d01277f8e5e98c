/*
 * Builds the Jovi settings entries at runtime. loadPreferences asks SettingsItemsLoader for the
 * activities registered under an action and adds one Preference per usable activity. Each
 * Preference is titled by the activity's label, ordered by its vivo.settings.order metadata, and
 * launches that activity. The orders it placed go into a list shared with getItemOrders, guarded
 * by locking on the list itself. One instance per process holds the application context.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.List;

import ui.SettingsItemsLoader;

/**
 * Fills the Jovi settings screen with one entry per activity that answers the settings action,
 * titled by the activity's label and placed by its "vivo.settings.order" metadata, and keeps the
 * orders it placed so the screen can drop dividers with nothing under them.
 */
public class JoviSettingsManager {
    private static final String TAG = "JoviSettingsManager";
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile JoviSettingsManager sInstance;
    private final Context mContext;
    private final List<Integer> itemOrders = new ArrayList<>();

    private JoviSettingsManager(Context context) {
        // Keeping the application context means the singleton never holds on to the caller's
        // activity.
        this.mContext = context.getApplicationContext();
    }

    public static JoviSettingsManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (JoviSettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new JoviSettingsManager(context);
                }
            }
        }
        return sInstance;
    }

    public void loadPreferences(PreferenceScreen screen, String action) {
        synchronized (itemOrders) {
            // The list is cleared before any early return, so orders from an earlier call never
            // outlive a call that finds no screen or no activities.
            itemOrders.clear();
        }
        List<ResolveInfo> infos = SettingsItemsLoader.getInstance(mContext).queryActivities(action);
        if (screen == null || infos == null) {
            return;
        }
        PackageManager pm = mContext.getPackageManager();
        for (ResolveInfo info : infos) {
            ActivityInfo activityInfo = info == null ? null : info.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            CharSequence title = activityInfo.loadLabel(pm);
            // An activity without a label is skipped entirely: no Preference is added and no order
            // is recorded.
            if (TextUtils.isEmpty(title)) {
                CommonLogger.e(TAG, "no title: " + activityInfo.name);
                continue;
            }
            Bundle metaData = activityInfo.metaData;
            // Missing metadata or a missing key both give -1000. Since lower orders come first on
            // a preference screen, such an entry sorts ahead of one with order 5.
            int order = metaData != null ? metaData.getInt("vivo.settings.order", -1000) : -1000;
            Preference preference = new Preference(screen.getContext());
            preference.setKey("jovi_key_" + activityInfo.name);
            preference.setTitle(title);
            preference.setOrder(order);
            // An explicit intent combining the queried action with the activity's package and
            // class opens exactly the activity that was listed.
            preference.setIntent(new Intent(action).setClassName(activityInfo.packageName, activityInfo.name));
            screen.addPreference(preference);
            synchronized (itemOrders) {
                // Orders are kept in query order, duplicates included, one for each Preference
                // added.
                itemOrders.add(order);
            }
        }
    }

    /**
     * The orders of the entries the last loadPreferences placed.
     */
    public List<Integer> getItemOrders() {
        synchronized (itemOrders) {
            // Returns a copy, so callers can iterate it without the lock and cannot change the
            // shared list.
            return new ArrayList<>(itemOrders);
        }
    }
}
