/*
 * Shows the nearby-service settings screen from the nearby_settings XML, and on each resume hides
 * its WLAN entry when the WLAN scene service has no instance.
 */
package com.vivo.assistant.settings;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;

import com.vivo.assistant.services.scene.wlan.WlanSceneService;
import com.vivo.assistant.settings.search.SearchItemProvider;
import com.vivo.assistant.ui.PreferenceActivityCompat;
import com.vivo.common.BbkTitleView;

public class NearbySettingsActivity extends PreferenceActivityCompat {
    private Context mContext;
    private Preference wlanPref;

    public static final SearchItemProvider searchIndexer = new NearbySettingsSearchProvider();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.nearby_settings);
        initTitleView();
        this.mContext = getApplicationContext();
        // Kept as a field because visibility is decided later, in onResume, not here.
        this.wlanPref = findPreference("wlan_select");
        SettingsReporter.reportPageEnter("abts_serve");
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateWlanVisibility();
    }

    private void updateWlanVisibility() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // A null result from tryToGetInstance hides the entry; nothing here adds it back later
        // while this activity lives.
        if (WlanSceneService.tryToGetInstance() == null) {
            preferenceScreen.removePreference(this.wlanPref);
        }
    }

    private void initTitleView() {
        getTitleCenterView().setText(R.string.nearby_service);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new NearbySettingsBackClickListener(this));
    }
}
