/*
 * Activity that hosts ParkingSettingsFragment in a settings container with a toolbar. If the base
 * onCreate throws, the error is logged and the activity finishes before any layout is set.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.log3.JoviLog;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.R;
import com.vivo.assistant.ui.BasePreferenceActivity;

public class ParkingSettingsActivity extends BasePreferenceActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Catching here prevents a failure in the base onCreate from crashing the launch.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            JoviLog.error("ThFar_ParkingSettingsActivity", "super onCreate:error" + e);
            finish();
            return;
        }

        setContentView(R.layout.activity_settings_container);
        toolbar = (VToolbar) findViewById(R.id.toolbar);
        toolbar.showInCenter(false);
        // The toolbar title comes from the activity title.
        toolbar.setTitle(super.getTitle());
        initToolbar();

        FragmentManager manager = getSupportFragmentManager();
        // replace puts a new fragment into the container on each onCreate.
        manager.beginTransaction()
                .replace(R.id.settings, new ParkingSettingsFragment())
                .commit();
    }
}
