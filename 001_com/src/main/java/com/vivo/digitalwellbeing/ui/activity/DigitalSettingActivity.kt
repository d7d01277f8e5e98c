/*
 * Shows a SettingsFragment inside a KPreferenceActivityCompat as the settings screen.
 * onPreferenceChange always returns true, so every preference change is accepted.
 */
package com.vivo.digitalwellbeing.ui.activity

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.vivo.os.ui.KPreferenceActivityCompat

class DigitalSettingActivity : KPreferenceActivityCompat(), Preference.OnPreferenceChangeListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPreferenceFragment(SettingsFragment() as PreferenceFragmentCompat)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return true
    }
}
