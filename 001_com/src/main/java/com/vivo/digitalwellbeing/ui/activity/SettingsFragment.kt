/*
 * Builds the preference screen in code from three on/off switches, each defaulting to on. Every
 * change is sent as a local broadcast that carries the switch's key and new state. The broadcast
 * goes out from the change listener, before the new value is stored.
 */
package com.vivo.digitalwellbeing.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.vivo.digitalwellbeing.R

/**
 * The screen-use settings: which cards the scene shows (eye protection, screen use) and whether
 * the weekly summary is posted. Each change is told to the scene at once.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        addSwitch(screen, KEY_EYE_MODE, R.string.dh_eye_protection)
        addSwitch(screen, KEY_SCREEN_USE, R.string.dh_screen_use_time)
        addSwitch(screen, KEY_USE_WEEKLY, R.string.dh_screen_weekly_primary_notify)
        // The screen is built in code rather than inflated from XML, and it is set only after all
        // switches are added.
        preferenceScreen = screen
    }

    private fun addSwitch(screen: androidx.preference.PreferenceScreen, key: String, title: Int) {
        val switch = SwitchPreferenceCompat(screen.context)
        switch.key = key
        switch.setTitle(title)
        // The default applies only while the key has no stored value.
        switch.setDefaultValue(true)
        switch.setOnPreferenceChangeListener { _, value ->
            val intent = Intent(ACTION_SWITCH_CHANGE)
            intent.putExtra(EXTRA_TYPE, key)
            // A SwitchPreferenceCompat's new value is a Boolean, so the cast holds.
            intent.putExtra(EXTRA_STATE, value as Boolean)
            // LocalBroadcastManager delivers only to receivers registered with it in this process.
            LocalBroadcastManager.getInstance(screen.context).sendBroadcast(intent)
            // Returning true lets the new value be saved; false would keep the old one.
            true
        }
        screen.addPreference(switch)
    }

    companion object {
        /**
         * The keys are public so other code can read the stored values; the same key is sent as
         * EXTRA_TYPE.
         */
        const val KEY_EYE_MODE = "digital_eye_mode_select"
        const val KEY_SCREEN_USE = "digital_screen_use_select"
        const val KEY_USE_WEEKLY = "digital_use_weekly_select"
        private const val ACTION_SWITCH_CHANGE = "com.vivo.assistant.action.setting.switch.change.event"
        private const val EXTRA_TYPE = "key_setting_switch_change_type"
        private const val EXTRA_STATE = "key_setting_switch_change_state"
    }
}
