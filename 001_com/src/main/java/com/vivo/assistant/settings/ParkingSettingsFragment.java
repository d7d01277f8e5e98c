/*
 * Parking settings screen. It saves the parking switch and dispatches it to other processes, and
 * offers a confirmation dialog that clears stored car Bluetooth data on an IO thread. A static
 * search provider supplies system search entries. It indexes parking_select only when Mirafen is
 * installed, and marks the key non-indexable unless the status-bar AI card and the app feature are
 * both enabled. The clear entry is disabled while its dialog is open and re-enabled by the dismiss
 * listener.
 */
package com.vivo.assistant.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.dao.CarBlueInfoDao;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.log3.SystemUtil2;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ui.PreferenceFragmentCompat;

import veldevia.MirafenUtils;

import settings.vipc.SettingsVipcServer;

import ui.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

import dialog.AlertDialogBuilder;

public class ParkingSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Switch saved under parking_select.
     */
    public CheckBoxPreference parkingSelectPreference;
    public PreferenceCategory parkingMessageCategory;
    /**
     * Entry that opens the clear-data dialog; its enabled state doubles as a guard against opening
     * a second dialog.
     */
    public PreferenceScreen cleanDriveDataPreference;

    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {
        @Override
        public List<String> getNonIndexableKeys(Context context) {
            List<String> nonIndexables = new ArrayList<String>();

            // The key is hidden from search unless the AI card manager and the app feature are
            // both enabled.
            if (!(StatusBarAICardManager.getInstance().isEnabled() && BaseDeepLink.isAppFeatureEnabled())) {
                nonIndexables.add("parking_select");
            }
            return nonIndexables;
        }

        @Override
        public List<SearchRawData> getRawDataToIndex(Context context, boolean enabled) {
            List<SearchRawData> data = new ArrayList<SearchRawData>();
            // Search data is produced only when Mirafen is installed; otherwise the list is empty.
            // The entry opens the parking settings action in the assistant package.
            if (MirafenUtils.isMirafenInstalled(context)) {
                new SearchRawData(context);
                SearchRawData searchDataParking = new SearchRawData(context);
                searchDataParking.title = context.getResources().getString(R.string.parking_settings_title);
                searchDataParking.screenTitle = context.getResources().getString(R.string.parking_settings_title);
                searchDataParking.className = "com.vivo.assistant.settings.ParkingSettingsActivity";
                searchDataParking.intentAction = "com.vivo.motionrecognition.parking.settings";
                searchDataParking.intentTargetPackage ="com.vivo.assistant";
                // Uses the same key that getNonIndexableKeys can exclude.
                searchDataParking.key = "parking_select";
                data.add(searchDataParking);
            }
            return data;
        }
    };

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        addPreferencesFromResource(R.xml.parking_settings);

        // The casts assume the XML declares these keys with these types; a mismatch throws
        // ClassCastException.
        parkingSelectPreference = (CheckBoxPreference) findPreference("parking_select");
        parkingMessageCategory = (PreferenceCategory) findPreference("parking_select_message");
        cleanDriveDataPreference = (PreferenceScreen) findPreference("clean_drive_data");
        parkingSelectPreference.setOnPreferenceChangeListener(this);
        cleanDriveDataPreference.setOnPreferenceClickListener(this);
        updateSubtitleVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug("ThFar_ParkingSettingsFragment","onDestroy");
    }

    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        boolean isChecked = (Boolean) newValue;
        JoviLog.debug("ThFar_ParkingSettingsFragment","isChecked: " + isChecked);

        if (parkingSelectPreference == preference) {
            // commit writes synchronously, so the new value is stored before dispatchSettings
            // runs.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("parking_select", isChecked).commit();
            SettingsVipcServer.getInstance(activity).dispatchSettings("parking_select");
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        if (preference == cleanDriveDataPreference) {
            // Repeated taps while the dialog is open return early because the entry is disabled.
            if (!preference.isEnabled()) {
                return true;
            }
            preference.setEnabled(false);
            StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.parking_drive_settings_title_new), ResourceUtils.getString(R.string.parking_settings_message_clean_drive_data), null);

            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity, -1);
            dialogBuilder.setTitle(R.string.clean_alert_title);
            dialogBuilder.setMessage(R.string.clean_alert_message);
            dialogBuilder.setPositiveButton(R.string.clean_alert_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing runs as an IO task so the UI thread does not wait on the data
                    // access; the confirmation report is sent after the clear.
                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                        @Override
                        public void run() {
                            CarBlueInfoDao.clearCarBlueInfo();
                            StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.parking_drive_settings_title_new), ResourceUtils.getString(R.string.parking_settings_message_clean_drive_data_yes), null);
                        }
                    });
                }
            });
            dialogBuilder.setNegativeButton(R.string.clean_alert_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.parking_drive_settings_title_new), ResourceUtils.getString(R.string.parking_settings_message_clean_drive_data_no), null);
                }
            });
            // Dismissal re-enables the entry whichever button closed the dialog.
            dialogBuilder.setOnDismissListener((dialog) -> enableCleanDriveData(dialog));
            Dialog dialog = dialogBuilder.create();
            // The dialog window is given the system alert type before show.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
        }

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsReporter.reportVisit("parking");
    }

    private void updateSubtitleVisibility() {
        final PreferenceGroup preferenceScreen = getPreferenceScreen();
        if (preferenceScreen == null) {
            return;
        }
        // On ROM 9 and later, the message moves into the switch subtitle and the separate category
        // is removed.
        if (SystemUtil2.isRomAtLeast9()) {
            parkingSelectPreference.setSubtitle(getResources().getString(R.string.parking_details_new));
            preferenceScreen.removePreference(parkingMessageCategory);
        }
    }

    /**
     * Called from the dialog's dismiss listener so the clear entry can be tapped again.
     */
    public final void enableCleanDriveData(DialogInterface dialogInterface) {
        cleanDriveDataPreference.setEnabled(true);
    }
}
