/*
 * Inflates the drink-water settings preferences and stores their values in device-protected
 * storage, which can be read before the user first unlocks the device.
 */
package com.vivo.drinkwater.activity

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.vivo.drinkwater.R

/**
 * 喝水提醒设置界面碎片
 */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.setStorageDeviceProtected()
        setPreferencesFromResource(R.xml.drinkwater_setting_preference, null)
    }
}
