/*
 * Describes backup and restore of the parking preferences. The live file is "parking_wd" and the
 * backup file is "parking_wd_velmevo". Two keys are registered: one with code 1 and default false,
 * and one with code 2 and an empty-string default.
 */
package parking;

import app.restore.base.SharePreferenceTransfer;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.velmevo.SettingsBean;

public class ParkWdTransfer extends SharePreferenceTransfer {

    public ParkWdTransfer(Context ctx) {
        super(ctx);
        setName("ParkWdTransfer");
    }

    /**
     * Restoring an item triggers no follow-up work here.
     */
    @Override
    public void onItemRestored(SettingsBean item) {

    }

    @Nullable
    @Override
    public String getBackupPreferencesName(Context context) {
        return "parking_wd_velmevo";
    }

    @Override
    public void collectSettings(ArrayList<SettingsBean> settings) {
        settings.add(new SettingsBean("parking_wd_direct_use_key", 1, false));
        settings.add(new SettingsBean("parking_wd_data_key", 2, ""));
    }

    @Nullable
    @Override
    public String getPreferencesName(Context context) {
        return "parking_wd";
    }
}
