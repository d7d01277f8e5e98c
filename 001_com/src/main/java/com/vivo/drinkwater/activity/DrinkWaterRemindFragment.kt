package com.vivo.drinkwater.activity

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.vivo.drinkwater.R
import com.vivo.drinkwater.manager.DrinkWaterManager
import com.vivo.drinkwater.presenter.DrinkWaterPresenter
import com.vivo.drinkwater.utils.DrinkWaterUtils

/**
 * 喝水提醒设置界面碎片: the reminder switch and the wake-up / sleep times between which
 * DrinkWaterManager reminds. restoreDefaults drops the chosen times; the host's tip is shown
 * while a time differs from its default.
 */
class DrinkWaterRemindFragment : PreferenceFragmentCompat() {

    private var remindSwitch: SwitchPreferenceCompat? = null
    private var startPreference: Preference? = null
    private var endPreference: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Same storage as the settings screen, which DrinkWaterManager reads.
        preferenceManager.setStorageDeviceProtected()
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        val switch = SwitchPreferenceCompat(context)
        switch.key = DrinkWaterPresenter.KEY_REMIND
        switch.title = requireActivity().title
        switch.setDefaultValue(false)
        switch.setOnPreferenceChangeListener { _, _ ->
            // The new value is stored after this returns, so the alarm is refreshed afterwards.
            listView?.post { DrinkWaterManager.getInstance().refreshRemind() }
            true
        }
        screen.addPreference(switch)
        remindSwitch = switch
        startPreference = timePreference(DrinkWaterManager.KEY_REMIND_START, R.string.drink_wake_up_time, DEFAULT_START)
        endPreference = timePreference(DrinkWaterManager.KEY_REMIND_END, R.string.drink_sleep_time, DEFAULT_END)
        screen.addPreference(startPreference!!)
        screen.addPreference(endPreference!!)
        preferenceScreen = screen
        startPreference!!.dependency = DrinkWaterPresenter.KEY_REMIND
        endPreference!!.dependency = DrinkWaterPresenter.KEY_REMIND
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** A preference showing a time of day (minutes after midnight) that a time picker changes. */
    private fun timePreference(key: String, titleRes: Int, default: Int): Preference {
        val preference = Preference(preferenceManager.context)
        preference.key = key
        preference.setTitle(titleRes)
        preference.isPersistent = false
        preference.setOnPreferenceClickListener {
            val minute = DrinkWaterUtils.getPrefs().getInt(key, default)
            TimePickerDialog(requireContext(), { _, hour, min ->
                DrinkWaterUtils.getPrefs().edit().putInt(key, hour * 60 + min).apply()
                DrinkWaterManager.getInstance().refreshRemind()
                refresh()
            }, minute / 60, minute % 60, DateFormat.is24HourFormat(requireContext())).show()
            true
        }
        return preference
    }

    private fun refresh() {
        val prefs = DrinkWaterUtils.getPrefs()
        val start = prefs.getInt(DrinkWaterManager.KEY_REMIND_START, DEFAULT_START)
        val end = prefs.getInt(DrinkWaterManager.KEY_REMIND_END, DEFAULT_END)
        startPreference?.summary = String.format("%02d:%02d", start / 60, start % 60)
        endPreference?.summary = String.format("%02d:%02d", end / 60, end % 60)
        val host = activity as? DrinkWaterRemindActivity ?: return
        if (start != DEFAULT_START || end != DEFAULT_END) host.showTip() else host.hideTip()
    }

    /** Back to the default reminder times. */
    fun restoreDefaults() {
        DrinkWaterUtils.getPrefs().edit()
            .remove(DrinkWaterManager.KEY_REMIND_START)
            .remove(DrinkWaterManager.KEY_REMIND_END)
            .remove(DrinkWaterManager.KEY_REMIND_INTERVAL)
            .apply()
        DrinkWaterManager.getInstance().refreshRemind()
        refresh()
    }

    companion object {
        /** DrinkWaterManager's defaults: 08:00 to 22:00. */
        private const val DEFAULT_START = 8 * 60
        private const val DEFAULT_END = 22 * 60
    }
}
