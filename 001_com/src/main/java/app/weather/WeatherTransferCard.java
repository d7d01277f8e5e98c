/*
 * Gives this preference transfer its name, its live and backup preference file names, and a single
 * collected setting; restored items get no extra handling.
 */
package app.weather;

import app.velmevo.SettingsBean;
import app.restore.base.SharePreferenceTransfer;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Carries the "weather_infos" preferences. Their backup copy uses the separate name
 * "weather_infos_velmevo".
 */
public class WeatherTransferCard extends SharePreferenceTransfer {

    public WeatherTransferCard(Context context) {
        super(context);
        setName("WeatherTransfer");
    }

    @Nullable
    @Override
    public String getBackupPreferencesName(Context context) {
        return "weather_infos_velmevo";
    }

    @Nullable
    @Override
    public String getPreferencesName(Context context) {
        return "weather_infos";
    }

    @Override
    public void onItemRestored(SettingsBean item) {
    }

    @Override
    public void collectSettings(ArrayList<SettingsBean> list) {

        // Appends one entry to the caller's list on each call and does not clear it.
        list.add(new SettingsBean("trips", 2, ""));

    }
}
