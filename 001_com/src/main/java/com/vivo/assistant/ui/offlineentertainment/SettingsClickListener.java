/*
 * Starts the offline entertainment settings activity from the main page, then reports a "settings"
 * click with no upload info or package.
 */
package com.vivo.assistant.ui.offlineentertainment;

import android.content.Intent;
import android.view.View;

import com.vivo.assistant.services.scene.offlineentertainment.setting.OfflineEntertainmentSettingActivity;

/**
 * The settings button of the offline entertainment page opens its settings screen.
 */
class SettingsClickListener implements View.OnClickListener {
    private final OfflineEntertainmentMainActivity activity;

    SettingsClickListener(OfflineEntertainmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, OfflineEntertainmentSettingActivity.class));
        // Reported through the main activity's static reporter, which the game, book and "more"
        // clicks also use.
        OfflineEntertainmentMainActivity.reportClickEvent("settings", null, null);
    }
}
