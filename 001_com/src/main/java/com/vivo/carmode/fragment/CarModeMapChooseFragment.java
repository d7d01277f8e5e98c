/*
 * Settings page for picking the default map app. Each onResume reloads the installed map apps and
 * shows a no-map dialog when there are none. Otherwise it removes the empty placeholder, and
 * refreshMapPreferences rebuilds one selectable row per app with the stored choice marked. A click
 * on a row goes through onPreferenceTreeClick to onMapPreferenceClicked, which selects rows with
 * that package and saves the matching map type. appInfos and mapPreferences are shared between
 * these steps, so the rows must be built before a click can change anything.
 */
package com.vivo.carmode.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.DrivePreferenceFragment;
import com.vivo.carmode.R;
import com.vivo.carmode.mode.AppInfo;
import com.vivo.carmode.preference.CarMapChoosePreference;
import com.vivo.carmode.preference.CarModeEmptyViewPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log3.JoviLog;

import app.carcard.CarModeMapManager;

import carmode.util.CarAppUtils;
import carmode.util.CarModeTags;
import carmode.util.DialogUtils;

import appusage.StatisticsReporter;

public class CarModeMapChooseFragment extends DrivePreferenceFragment {
    public static final String TAG = CarModeTags.prefixTag("CarModeMapChooseFragment");
    public Context context;
    /**
     * Reloaded on every resume, so apps installed or removed while away are picked up.
     */
    public List<AppInfo> appInfos;
    /**
     * Mirrors the rows on screen in the same order; used to update the selection on click.
     */
    public List<CarMapChoosePreference> mapPreferences;
    public CarModeMapManager mapManager;
    public Dialog noMapDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setActivityTitle(R.string.default_map);
        mapManager = new CarModeMapManager(getContext());
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.drive_default_map, rootKey);
    }

    // position of the item in the list: 1 only item, 2 first, 3 last, 4 middle
    @SuppressLint("RestrictedApi")
    public final int getItemPosition(int index) {
        // Requires appInfos to be non-null. Example with three apps: indexes 0, 1, 2 give 2, 4, 3;
        // with one app, index 0 gives 1.
        if (appInfos.size() == 1) {
            return 1;
        } else if (index == 0) {
            return 2;
        } else if (index == appInfos.size() - 1) {
            return 3;
        } else {
            return 4;
        }
    }


    public final void refreshMapPreferences() {
        int mapChoose = mapManager.chooseDefaultMap();
        JoviLog.debug(TAG, "updateMapChoose mapChoose = " + mapChoose);

        if (mapPreferences == null) {
            mapPreferences = new ArrayList<>(2);
        } else {
            mapPreferences.clear();
        }

        // removeAll clears every preference on the screen, including rows from a previous resume,
        // before the rows are re-added; the last row then gets no divider.
        PreferenceGroup pApi = getPreferenceScreen();
        if (pApi != null) {
            pApi.removeAll();
            // one preference per installed map app
            for (int i = 0; i < appInfos.size(); i++) {
                CarMapChoosePreference mapChoosePreference = new CarMapChoosePreference(context, appInfos.get(i), getItemPosition(i));

                if (i == appInfos.size() - 1) {
                    mapChoosePreference.setShowDivider(false);
                }
                // A stored choice of 0 selects the first row; for example, with two apps and 0,
                // row 0 is selected and row 1 is not. Otherwise a row is selected only when its
                // package maps to the stored type, so no row is selected if no installed app
                // matches.
                if (mapChoose == 0) {
                    mapChoosePreference.setSelected(i == 0);
                } else {
                    boolean isSelected = mapChoose == CarAppUtils.getMapTypeByPackage(appInfos.get(i).packName);
                    mapChoosePreference.setSelected(isSelected);
                }

                mapPreferences.add(mapChoosePreference);

                pApi.addPreference(mapChoosePreference);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        appInfos = mapManager.loadInstalledMapApps();

        CarModeEmptyViewPreference mapEmptyPreference = (CarModeEmptyViewPreference) findPreference("car_map_empty");
        if (mapEmptyPreference != null) {
            mapEmptyPreference.setEmptyText(getString(R.string.no_support_map_please_choose));
        }

        PreferenceGroup pApi = getPreferenceScreen();
        if (appInfos == null || appInfos.isEmpty()) {
            // The dialog is created once and reused. It is shown only when not already visible and
            // while the activity is still alive, so it never opens on a finishing window.
            if (noMapDialog == null) {
                noMapDialog = DialogUtils.createMapChoiceDialog(getActivity(), null);
            }
            if (!noMapDialog.isShowing()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    noMapDialog.show();
                }
            }
        } else {
            JoviLog.debug(TAG, "onResume show install map");
            // The placeholder is removed only when apps exist; refreshMapPreferences then clears
            // the screen anyway.
            if (pApi != null && mapEmptyPreference != null) {
                pApi.removePreference(mapEmptyPreference);
            }
            refreshMapPreferences();
        }
        // A usage event is reported on every resume, whether or not any map app was found.
        Map<String, String> params = new HashMap<>();
        params.put("st_p_v", "dft_map_set");
        params.put("src", "");
        StatisticsReporter.report("002|002|28|053", String.valueOf(System.currentTimeMillis()), null, params);
    }



    @Override
    public boolean onPreferenceTreeClick(@NonNull Preference preference) {
        if (preference instanceof CarMapChoosePreference) {
            CarMapChoosePreference clickPreference = (CarMapChoosePreference) preference;
            onMapPreferenceClicked(clickPreference);
            // Returning true marks map row clicks as handled, so the base class does not process
            // them.
            return true;
        } else {
            return super.onPreferenceTreeClick(preference);
        }
    }

    public final void onMapPreferenceClicked(CarMapChoosePreference clickPreference) {
        if (mapPreferences == null || mapPreferences.isEmpty()) {
            JoviLog.debug(TAG, "updateMapPreference() mMapChoosePreferenceList is Empty");
            return;
        }

        String clickPreferencePackageName = clickPreference.getPackName();
        JoviLog.debug(TAG, "clickPreferencePackageName = " + clickPreferencePackageName);

        // A row with no package name is ignored, and the stored default is left unchanged.
        if (TextUtils.isEmpty(clickPreferencePackageName)) {
            return;
        }
        for (CarMapChoosePreference mapChoosePreference : mapPreferences) {
            // Each row whose package equals the clicked one is selected and the setting is written
            // for it. All other rows are deselected, so the on-screen selection follows the click.
            if (clickPreferencePackageName.equals(mapChoosePreference.getPackName())) {
                mapChoosePreference.setSelected(true);
                CarModeUtils.setCarDefaultMap(context, CarAppUtils.getMapTypeByPackage(clickPreferencePackageName));
            } else {
                mapChoosePreference.setSelected(false);
            }
        }
    }
}
