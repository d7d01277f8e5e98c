/*
 * Builds the drive-mode settings screen from the drive_mode XML. A master checkbox mirrors the
 * drive_mode_enabled system setting and decides whether the other rows are attached to the screen.
 * onCreatePreferences looks up the rows, wires listeners, detaches the secondary rows, prunes rows
 * for unsupported features, and registers DriveModeObserver. onResume rereads the stored switch
 * values and reattaches or detaches rows to match the master switch. The observer does the same
 * whenever drive_mode_enabled changes elsewhere. Switch changes are written back to
 * Settings.System and reported to statistics, and row clicks open other activities; the observer,
 * the highlight scroll and onDestroy all share one handler.
 */
package com.vivo.carmode.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.SpannableString
import android.view.View

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen

import com.torviria.core.utils.VThemeIconUtils
import com.torviria.widget.recyclerview.VRecyclerView
import com.vivo.assistant.component.utils.PackageRecord
import com.vivo.carmode.CarModeUtils
import com.vivo.carmode.DrivePreferenceFragment
import com.vivo.carmode.R
import com.vivo.carmode.helper.CastScreenHelper
import com.vivo.carmode.helper.JoviVoiceManager
import com.vivo.carmode.helper.JoviWeiXinBroadcastHelper
import com.vivo.carmode.preference.BoldSpan
import com.vivo.carmode.preference.CarModeJoviVoiceOpenTipsPreference
import carmode.util.CarModeTags
import carmode.util.DialogUtils
import carmode.util.ExtendUtils
import carmode.util.StaticHandler
import carmode.util.VoiceWakeupUtils
import app.carcard.CarModeMapManager
import app.log3.ActivityTransitions
import app.log3.JoviLog
import app.resource.ResourceUtils
import appusage.CarModeDataReportUtils
import appusage.StatisticsReporter
import zenleria.FfpmReporter
import ui.text.span.LinkClickableSpan

/**
 * The fragment is the change and click listener for its own rows. Both callbacks tell rows apart
 * by comparing identity against the cached fields.
 */
@SuppressLint("RestrictedApi")

class DriveModeSettingsFragment: DrivePreferenceFragment(), Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener{
    /**
     * Tag used for every JoviLog call in this fragment.
     */
    private val logTag = CarModeTags.prefixTag("DriveModeSettingsFragment")
    /**
     * Parent group that refreshPreferenceVisibility removes unsupported rows from.
     */
    private var settingParentGroup: PreferenceGroup? = null
    private var bluetoothAuthorityScreen: PreferenceScreen? = null
    private var editMainPageScreen: PreferenceScreen? = null
    private var defaultMapScreen: PreferenceScreen? = null
    private var shieldReminderPref: CheckBoxPreference? = null
    private var autoRejectCallScreen: PreferenceScreen? = null
    private var driveModePref: CheckBoxPreference? = null
    private var callVoiceBroadcastPref: CheckBoxPreference? = null
    private var weixinVoicePref: CheckBoxPreference? = null
    private var weixinVoiceSettingScreen: PreferenceScreen? = null
    private var wakeUpSettingScreen: PreferenceScreen? = null
    private var aboutDriveModeCategory: PreferenceCategory? = null
    private var aboutDriveModeScreen: PreferenceScreen? = null
    private var joviVoiceTipPref: CarModeJoviVoiceOpenTipsPreference? = null
    private var driveModeDivider: PreferenceCategory? = null
    private var editMainPageDivider: PreferenceCategory? = null
    private var autoRejectCallDivider: PreferenceCategory? = null
    private var voiceBroadcastDivider: PreferenceCategory? = null
    private var wakeUpDivider: PreferenceCategory? = null
    /**
     * These key strings must match the keys in the drive_mode XML. A key the XML lacks leaves its
     * field null, and each later use of that field is null-safe.
     */
    private val settingParentKey = "setting_parent"
    private val driveModeEnabledKey = "drive_mode_enabled"
    private val dividerDriveModeKey = "divider_drive_mode"
    private val dividerEditMainPageKey = "divider_edit_main_page"
    private val dividerAutoRejectCallKey = "divider_auto_reject_call"
    private val dividerVoiceBroadcastKey = "divider_voice_broadcast"
    private val dividerWakeUpSettingKey = "divider_wake_up_setting"
    private val bluetoothAuthorityKey = "car_bluetooth_authority"
    private val editMainPageKey = "edit_main_page"
    private val driveDefaultMapKey = "drive_default_map"
    private val lockScreenCardKey = "lock_screen_card"
    private val shieldReminderKey = "shield_reminder"
    private val autoRejectCallKey = "auto_reject_call"
    private val voiceBroadcastKey = "voice_broadcast"
    private val voiceWeixinKey = "voice_weixin"
    private val voiceWeixinSettingKey = "voice_weixin_setting"
    /**
     * Holds the same string as dividerWakeUpSettingKey. refreshPreferenceVisibility uses it to
     * look the wake-up divider up again by key.
     */
    private val wakeUpSettingDividerKey = "divider_wake_up_setting"
    private val wakeUpSettingKey = "wake_up_setting"
    private val dividerAboutDriveModeKey = "divider_about_drive_mode"
    private val aboutDriveModeKey = "about_drive_mode"
    private val joviVoiceTipKey = "jovi_voice_tip"
    /**
     * Intent extra naming a row to scroll to. findPreferencePositionByKey compares it with the row
     * key plus "_assistant".
     */
    private val fragmentArgsKey = ":settings:fragment_args_key"
    /**
     * Shared by the observer's delayed updates and the delayed highlight scroll. onDestroy clears
     * all of its pending callbacks.
     */
    private var handler: Handler = StaticHandler(this@DriveModeSettingsFragment)

    /**
     * Caches every row by key, then detaches all secondary rows so only the master switch is
     * shown. Rows reappear when onResume or DriveModeObserver calls
     * setOtherPreferencesEnabled(true).
     */
    private fun initPreferences() {
        this.settingParentGroup = this.findPreference(this.settingParentKey) as PreferenceGroup?
        this.driveModePref = this.findPreference(this.driveModeEnabledKey) as CheckBoxPreference?
        this.driveModeDivider = this.findPreference(this.dividerDriveModeKey) as PreferenceCategory?
        this.bluetoothAuthorityScreen = this.findPreference(this.bluetoothAuthorityKey) as PreferenceScreen?
        this.editMainPageScreen = this.findPreference(this.editMainPageKey) as PreferenceScreen?
        this.defaultMapScreen = this.findPreference(this.driveDefaultMapKey) as PreferenceScreen?
        this.autoRejectCallScreen = this.findPreference(this.autoRejectCallKey) as PreferenceScreen?
        this.shieldReminderPref = this.findPreference(this.shieldReminderKey) as CheckBoxPreference?
        this.callVoiceBroadcastPref = this.findPreference(this.voiceBroadcastKey) as CheckBoxPreference?
        this.weixinVoicePref = this.findPreference(this.voiceWeixinKey) as CheckBoxPreference?
        this.joviVoiceTipPref = this.findPreference(this.joviVoiceTipKey) as CarModeJoviVoiceOpenTipsPreference?
        this.weixinVoiceSettingScreen = this.findPreference(this.voiceWeixinSettingKey) as PreferenceScreen?
        this.wakeUpSettingScreen = this.findPreference(this.wakeUpSettingKey) as PreferenceScreen?
        this.aboutDriveModeCategory = this.findPreference(this.dividerAboutDriveModeKey) as PreferenceCategory?
        this.aboutDriveModeScreen = this.findPreference(this.aboutDriveModeKey) as PreferenceScreen?
        this.editMainPageDivider = this.findPreference(this.dividerEditMainPageKey) as PreferenceCategory?
        this.voiceBroadcastDivider = this.findPreference(this.dividerVoiceBroadcastKey) as PreferenceCategory?
        this.autoRejectCallDivider = this.findPreference(this.dividerAutoRejectCallKey) as PreferenceCategory?
        this.wakeUpDivider = this.findPreference(this.dividerWakeUpSettingKey) as PreferenceCategory?
        this.setOtherPreferencesEnabled(false)
        // The four checkboxes report through onPreferenceChange and the navigation rows through
        // onPreferenceClick. The tip row and the dividers get no listener.
        this.driveModePref?.onPreferenceChangeListener = this
        this.shieldReminderPref?.onPreferenceChangeListener = this
        this.callVoiceBroadcastPref?.onPreferenceChangeListener = this
        this.weixinVoicePref?.onPreferenceChangeListener = this
        this.bluetoothAuthorityScreen?.onPreferenceClickListener = this
        this.editMainPageScreen?.onPreferenceClickListener = this
        this.defaultMapScreen?.onPreferenceClickListener = this
        this.weixinVoiceSettingScreen?.onPreferenceClickListener = this
        this.autoRejectCallScreen?.onPreferenceClickListener = this
        this.wakeUpSettingScreen?.onPreferenceClickListener = this
        this.aboutDriveModeScreen?.onPreferenceClickListener = this
        // Summaries are replaced only when the ROM version is at least 5.0; below that the XML
        // summaries stay.
        if (CarModeUtils.getRomVersion() >= 5.0f) {
            this.driveModePref?.setSummaryEx(this.resources.getString(R.string.carmode_go_to_control_center_to_add_tip, this.resources.getString(R.string.drive_mode)))
            this.shieldReminderPref?.setSummaryEx(this.resources.getString(R.string.shield_notification_reminder_tips))
        }

        // The summary text depends on whether smart unlock is supported.
        if (this.bluetoothAuthorityScreen != null) {
            if (CarModeUtils.isSupportSmartUnLock()) {
                this.bluetoothAuthorityScreen?.setSummaryEx(this.resources.getString(R.string.carmode_car_device_authority_summary))
            } else {
                this.bluetoothAuthorityScreen?.setSummaryEx(this.resources.getString(R.string.carmode_car_device_authority_summary_not_support_unlock))
            }
        }

        this.editMainPageScreen?.setSummaryEx(this.resources.getString(R.string.carmode_edit_main_page_summary_ex))
        // Builds the tip text once, using the tip row's enabled state at this moment. That state
        // decides whether the link part is clickable.
        this.updateJoviVoiceTip()
    }

    /**
     * Reattaches or detaches every secondary row as a block and sets card types on the master
     * switch and the about row. The add and remove calls are delegated to the base class.
     */
    private fun setOtherPreferencesEnabled(isEnable: Boolean) {
        JoviLog.debug(this.logTag, "setOtherPreferenceEnable:$isEnable")
        if (isEnable) {
            this.addPreferenceToScreen(this.bluetoothAuthorityScreen)
            this.addPreferenceToScreen(this.editMainPageScreen)
            this.addPreferenceToScreen(this.defaultMapScreen)
            this.addPreferenceToScreen(this.driveModeDivider)
            this.addPreferenceToScreen(this.shieldReminderPref)
            this.addPreferenceToScreen(this.autoRejectCallScreen)
            this.addPreferenceToScreen(this.callVoiceBroadcastPref)
            this.addPreferenceToScreen(this.weixinVoicePref)
            this.addPreferenceToScreen(this.joviVoiceTipPref)
            this.addPreferenceToScreen(this.weixinVoiceSettingScreen)
            this.addPreferenceToScreen(this.wakeUpSettingScreen)
            this.addPreferenceToScreen(this.aboutDriveModeCategory)
            this.addPreferenceToScreen(this.editMainPageDivider)
            this.addPreferenceToScreen(this.wakeUpDivider)
            this.addPreferenceToScreen(this.autoRejectCallDivider)
            this.addPreferenceToScreen(this.voiceBroadcastDivider)
            // Reattaching brings back rows that the earlier pruning removed. Pruning runs again so
            // unsupported rows and the master switch (when entered from the main page) are removed
            // again.
            this.refreshPreferenceVisibility()
        } else {
            // The master switch is reattached here because refreshPreferenceVisibility may have
            // removed it.
            this.addPreferenceToScreen(this.driveModePref)
            this.removePreferenceFromScreen(this.bluetoothAuthorityScreen)
            this.removePreferenceFromScreen(this.editMainPageScreen)
            this.removePreferenceFromScreen(this.defaultMapScreen)
            this.removePreferenceFromScreen(this.driveModeDivider)
            this.removePreferenceFromScreen(this.shieldReminderPref)
            this.removePreferenceFromScreen(this.autoRejectCallScreen)
            this.removePreferenceFromScreen(this.callVoiceBroadcastPref)
            this.removePreferenceFromScreen(this.weixinVoicePref)
            this.removePreferenceFromScreen(this.joviVoiceTipPref)
            this.removePreferenceFromScreen(this.weixinVoiceSettingScreen)
            this.removePreferenceFromScreen(this.wakeUpSettingScreen)
            this.removePreferenceFromScreen(this.aboutDriveModeCategory)
            this.removePreferenceFromScreen(this.editMainPageDivider)
            this.removePreferenceFromScreen(this.wakeUpDivider)
            this.removePreferenceFromScreen(this.autoRejectCallDivider)
            this.removePreferenceFromScreen(this.voiceBroadcastDivider)
        }

        // Worked example: enabled gives the master switch card type 1 and the about row card type
        // 1; disabled gives 2 and 3.
        val isSwPwOrClassicalType = if (isEnable) 1 else 2
        val isAboutPref = if (isEnable) 1 else 3
        driveModePref?.setCardType(isSwPwOrClassicalType)
        aboutDriveModeScreen?.setCardType(isAboutPref)
    }

    /**
     * Opens an explicit component by package and class name, with no extras.
     */
    private fun startComponentActivity(pkgName: String, clsName: String) {
        val cn = ComponentName(pkgName, clsName)
        val intent = Intent()
        intent.setComponent(cn)
        this.startActivity(intent)
    }

    /**
     * Reads the auto_reject_call_group setting, defaulting to 2, and maps it to a summary. For
     * example, 3 shows "allow some calls". Any value outside 1–4 falls back to "allow all calls",
     * the same as the default.
     */
    private fun updateAutoRejectCallSummary() {
        val selectId = Settings.System.getInt(this.activity?.contentResolver, "auto_reject_call_group", 2)
        val summaryStr = when (selectId) {
            1 -> getString(R.string.refuse_all_calls)
            2 -> getString(R.string.allow_all_calls)
            3 -> getString(R.string.allow_some_calls)
            4 -> getString(R.string.refuse_harassment_calls)
            else -> getString(R.string.allow_all_calls)
        }
        autoRejectCallScreen?.setSummary(summaryStr)
    }

    /**
     * Builds the tip as "<tip> <jump>" and marks the jump text bold. The jump text is clickable
     * only if the tip row is enabled.
     */
    private fun updateJoviVoiceTip() {
        val tip = joviVoiceTipPref ?: return
        val tipTxt = getString(R.string.carmode_open_jovi_voice_setting_tip)
        val jumpTxt = getString(R.string.go_open)
        val body = String.format("%s %s", tipTxt, jumpTxt)
        val sc = SpannableString(body)
        val listener = View.OnClickListener {
            ExtendUtils.jumpJoviMainSetting(activity)
        }
        // For example, with tipTxt "Turn on X" and jumpTxt "Go", body is "Turn on X Go" and start
        // is 10, so the spans cover 10..12. indexOf takes the first match, so jump text that also
        // occurs inside tipTxt moves the span there. A miss gives -1, setSpan throws, and the
        // catch leaves the tip text unset.
        val start = body.indexOf(jumpTxt)
        val sp = if (tip.isEnabled) {
            LinkClickableSpan(listener, VThemeIconUtils.getThemeMainColor(context))
        } else {
            null
        }
        try {
            sc.setSpan(sp, start, start + jumpTxt.length, 18)
            sc.setSpan(BoldSpan(1), start, start + jumpTxt.length, 18)
            tip.setTipsText(sc)
        } catch (e: Exception) {
            JoviLog.error(logTag, "setSpan e:${e.message}")
        }
    }

    /**
     * Reads the stored switch values into the checkboxes. Defaults are: drive mode off, shield
     * reminder off, call voice broadcast on. The method does nothing if the fragment has no
     * activity.
     */
    private fun restoreSwitchStates() {
        val cr = this.activity?.contentResolver ?: return
        val isDriveModeEnabled = Settings.System.getInt(cr, "drive_mode_enabled", 0) == 1
        val isEnabledShieldReminder = Settings.System.getInt(cr, "shield_notification_reminder_enabled", 0) == 1
        val isEnabledCallVoiceBroadcast = Settings.System.getInt(cr, "call_voice_broadcast_enabled", 1) == 1
        this.driveModePref?.isChecked = isDriveModeEnabled
        this.shieldReminderPref?.isChecked = isEnabledShieldReminder
        this.callVoiceBroadcastPref?.isChecked = isEnabledCallVoiceBroadcast
        if (JoviWeiXinBroadcastHelper.isSupportWeiXinBroadcast(this.context)) {
            val rememberState = Settings.System.getInt(cr, "weixin_voice_state", 0)
            JoviLog.debug(this.logTag, "startWeiXinBroadcastWhenServiceStart rememberState = $rememberState")
            // A remembered "on" broadcast state is reset to 0 when assistant notifications are not
            // enabled. The early return skips the normal assignment, so the checkbox stays
            // unchecked.
            if (rememberState == 1 && !CarModeUtils.isJoviVoiceNotificationEnable(this.getActivity())) {
                JoviLog.debug(this.logTag, "jovi not support weiXin broadcast")
                Settings.System.putInt(cr, "weixin_voice_state", 0)
                this.weixinVoicePref?.isChecked = false
                return
            }

            this.weixinVoicePref?.isChecked = rememberState == 1
        }

    }

    /**
     * Removes rows that do not apply and assigns card types. It is called after inflation and
     * after every reattach.
     */
    private fun refreshPreferenceVisibility() {
        try {
            val intent = activity?.intent
            val enterType = intent?.getStringExtra("enter_from")
            // When opened with enter_from = "enter_from_main", the master switch and its divider
            // are hidden.
            if ("enter_from_main" == enterType) {
                driveModePref?.let { settingParentGroup?.removePreference(it) }
                driveModeDivider?.let { settingParentGroup?.removePreference(it) }
            }
        } catch (e: Exception) {
            JoviLog.error(logTag, "[getStringExtra] e : ", e)
        }
        // The default-map row is kept only when isCarModeNotAvailable is true.
        // updateDefaultMapSummary fills its summary under the same condition.
        if (!isCarModeNotAvailable()) {
            defaultMapScreen?.let { settingParentGroup?.removePreference(it) }
            editMainPageScreen?.setCardType(1)
        } else {
            editMainPageScreen?.setCardType(2)
        }
        // When broadcast is supported, the call-broadcast card type is 2 in both branches. The
        // only difference is whether the broadcast-settings row is removed.
        val hideWeiXinSetting = isWeiXinSettingMissing()
        if (!JoviWeiXinBroadcastHelper.isSupportWeiXinBroadcast(context)) {
            weixinVoicePref?.let { settingParentGroup?.removePreference(it) }
            weixinVoiceSettingScreen?.let { settingParentGroup?.removePreference(it) }
            joviVoiceTipPref?.let { settingParentGroup?.removePreference(it) }
            callVoiceBroadcastPref?.setCardType(1)
        } else {
            if (hideWeiXinSetting) {
                weixinVoiceSettingScreen?.let { settingParentGroup?.removePreference(it) }
                callVoiceBroadcastPref?.setCardType(2)
            } else {
                callVoiceBroadcastPref?.setCardType(2)
            }
        }
        if (!VoiceWakeupUtils.isWakeupSettingSupported(context)) {
            wakeUpSettingScreen?.let { settingParentGroup?.removePreference(it) }
            (this.findPreference(wakeUpSettingDividerKey) as PreferenceCategory?)?.let { settingParentGroup?.removePreference(it) }
        }
        // For example, with the uninstall switch false and the broadcast box checked,
        // shouldDisable is true. The box is disabled, the tip row stays, and the card types become
        // 3 and 1. In every other combination the box is enabled and the tip row is removed.
        val joviUninstallSwitch = ExtendUtils.getJoviUninstallSwitch()
        val weixinPref = weixinVoicePref
        if (weixinPref != null) {
            val shouldDisable = !joviUninstallSwitch && weixinPref.isChecked
            JoviLog.debug(logTag, "shouldDisable：$shouldDisable")
            weixinPref.isEnabled = !shouldDisable
            if (!shouldDisable) {
                joviVoiceTipPref?.let { settingParentGroup?.removePreference(it) }
            }
            if (!shouldDisable) {
                if (hideWeiXinSetting) {
                    weixinVoicePref?.setCardType(3)
                } else {
                    weixinVoicePref?.setCardType(4)
                    weixinVoiceSettingScreen?.setCardType(3)
                }
            } else {
                weixinVoicePref?.setCardType(3)
                weixinVoiceSettingScreen?.setCardType(1)
            }
        }
    }

    /**
     * Fills the default-map summary only when that row is kept. chooseDefaultMap returning 1 or 2
     * selects a named map, and anything else shows "no map installed".
     */
    private fun updateDefaultMapSummary() {
        if (this.isCarModeNotAvailable()) {
            val mapManager = CarModeMapManager(context)
            when (mapManager.chooseDefaultMap()) {
                1 -> defaultMapScreen?.summary = getString(R.string.gao_de)
                2 -> defaultMapScreen?.summary = getString(R.string.bai_du)
                else -> defaultMapScreen?.summary = getString(R.string.no_map_install)
            }
        }
    }

    /**
     * Order matters here. Rows must exist before initPreferences caches them, and the pruning
     * relies on those cached fields. The highlight scroll is delayed 500 ms on the shared handler.
     * The observer is registered here and unregistered in onDestroy.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        this.setPreferencesFromResource(R.xml.drive_mode, rootKey)
        this.initPreferences()
        this.refreshPreferenceVisibility()
        scheduleHighlightScroll()
        settingsObserver.registerObserver()
    }

    /**
     * Clears pending handler work first, so delayed observer updates and the highlight scroll
     * cannot run against a destroyed fragment. It then dismisses the cached dialog and stops
     * observing.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        joviVoiceDialog?.let { it.dismiss(); joviVoiceDialog = null }
        settingsObserver.unregisterObserver()
        super.onDestroy()
    }

    /**
     * Watches only the exact drive_mode_enabled URI, with notifyForDescendants false. Because it
     * is built with the shared handler, onChange is delivered on that handler.
     */
    inner class DriveModeObserver(handler: Handler) : ContentObserver(handler) {
        private val driveModeUri = Settings.System.getUriFor("drive_mode_enabled")

        fun registerObserver() {
            activity?.contentResolver?.registerContentObserver(driveModeUri, false, this)
        }

        fun unregisterObserver() {
            activity?.contentResolver?.unregisterContentObserver(this)
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // Here any nonzero value counts as on, while restoreSwitchStates treats only 1 as on.
            val isDriveMode = Settings.System.getInt(activity?.contentResolver, "drive_mode_enabled", 0) != 0
            JoviLog.info(logTag, "isDriveMode: $isDriveMode")
            // Turning on applies after 500 ms and turning off applies at once. Both update the
            // master checkbox and reattach or detach the secondary rows.
            val delay = if (isDriveMode) 500L else 0L
            handler.postDelayed({
                driveModePref?.isChecked = isDriveMode
                setOtherPreferencesEnabled(isDriveMode)
            }, delay)
        }
    }

    /**
     * Declared after handler. Kotlin runs property initializers in declaration order, so handler
     * is already set when this observer is built.
     */
    private val settingsObserver = DriveModeObserver(handler)

    /**
     * Returning true lets the checkbox keep its new value; false is returned only for rows this
     * fragment does not handle. Each handled branch returns true even when writing or reporting
     * fails.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        JoviLog.info(logTag, "preference = $preference")
        // Writes 1 or 0 to shield_notification_reminder_enabled and reports the switch. Exceptions
        // are logged and sent to FfpmReporter.
        if (preference === shieldReminderPref) {
            var state = newValue as Boolean
            try {
                val cr = this.activity?.contentResolver
                if (cr != null) {
                    if (state) {
                        Settings.System.putInt(cr, "shield_notification_reminder_enabled", 1)
                    } else {
                        Settings.System.putInt(cr, "shield_notification_reminder_enabled", 0)
                    }
                }
                CarModeDataReportUtils.reportSwitchStatus(ResourceUtils.getString(R.string.notranslate_shield_reminder), state)
            } catch (e: Exception) {
                JoviLog.error(this.logTag, "ShieldReminder error", e)
                FfpmReporter.reportFfpm("10004_28", 3, 1, "10004_28_1")
            }
            return true
        }
        // Same pattern for call_voice_broadcast_enabled, with its own FfpmReporter code.
        if (preference === callVoiceBroadcastPref) {
            var isEnabled = newValue as Boolean
            try {
                val cr = this.activity?.contentResolver
                if (cr != null) {
                    if (isEnabled) {
                        Settings.System.putInt(cr, "call_voice_broadcast_enabled", 1)
                    } else {
                        Settings.System.putInt(cr, "call_voice_broadcast_enabled", 0)
                    }
                }

                CarModeDataReportUtils.reportSwitchStatus(ResourceUtils.getString(R.string.notranslate_call_voice_broadcast), isEnabled)
            } catch (e: Exception) {
                JoviLog.error(this.logTag, "CallBroadcast error", e)
                FfpmReporter.reportFfpm("10004_29", 3, 1, "10004_29_1")
            }

            return true
        } else if (preference === weixinVoicePref) {
            // Turning broadcast on while the uninstall switch is false shows a dialog instead of
            // sending the broadcast. The dialog is built once and reused. Its negative button and
            // its dismiss listener both uncheck the box.
            val state = newValue as Boolean
            if (state && !ExtendUtils.getJoviUninstallSwitch()) {
                JoviLog.debug(logTag, "createJoviVoiceOpenDialogCanceled")
                if (joviVoiceDialog == null) {
                    joviVoiceDialog = DialogUtils.createCopilotVoiceSettingDialog(
                        getActivity(),
                        DialogInterface.OnClickListener { _, _ ->
                            ExtendUtils.jumpJoviMainSetting(activity)
                        },
                        DialogInterface.OnClickListener { _, _ ->
                            weixinVoicePref?.isChecked = false
                        }
                    )
                    joviVoiceDialog?.setOnDismissListener {
                        weixinVoicePref?.isChecked = false
                    }
                }
                val act = activity
                // Shows the dialog only while the activity is alive and the dialog is not already
                // showing, so repeated toggles do not stack dialogs.
                if (act != null && !act.isFinishing && !act.isDestroyed && joviVoiceDialog?.isShowing == false) {
                    joviVoiceDialog?.show()
                }
                return true
            }
            // Sends the request asynchronously. On success it stores 1 or 0 in weixin_voice_state
            // and reports; on failure the checkbox is reverted to its previous value.
            val ctx = activity?.applicationContext
            JoviWeiXinBroadcastHelper.sendWeiXinBroadcastWhenReady(ctx, state) { isSuccess ->
                JoviLog.debug(logTag, "IOpenOrCloseWeiXinBroadCastCallback:$isSuccess")
                if (isSuccess) {
                    val cr = activity?.contentResolver
                    if (cr != null) {
                        Settings.System.putInt(cr, "weixin_voice_state", if (state) 1 else 0)
                        CarModeDataReportUtils.reportSwitchStatus(ResourceUtils.getString(R.string.notranslate_wx_voice_broadcast), state)
                    }
                } else {
                    weixinVoicePref?.isChecked = !state
                }
            }
            return true
        } else if (preference === this.driveModePref) {
            val isChecked = newValue as Boolean
            CastScreenHelper.checkCastScreen(object : CastScreenHelper.CastCallback {
                override fun onCastResult(isCast: Boolean) {
                    // While the screen is being cast, the switch is forced off, the secondary rows
                    // are detached, and a toast is shown. Nothing is reported in that case.
                    if (isCast) {
                        driveModePref?.isChecked = false
                        setOtherPreferencesEnabled(false)
                        CarModeUtils.toastTipNotStartCarMode(activity)
                        return
                    }

                    // Turning on opens the privacy activity, and turning off stops the car mode
                    // service. Both pass "car_mode_setting" as the source.
                    if (isChecked) {
                        CarModeUtils.jumpPrivacyActivity(activity, "car_mode_setting")
                    } else {
                        CarModeUtils.stopCarModeService(activity, "car_mode_setting")
                    }
                    CarModeDataReportUtils.reportSwitchStatus(ResourceUtils.getString(R.string.notranslate_carmode_switch), isChecked)
                }
            })
            return true
        }
        return false
    }

    /**
     * A rapid second click returns false without doing anything. Each navigation branch starts its
     * screen, then reports page/btn/info under event "00151|053". The about row is the only branch
     * that reports nothing.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        if (ExtendUtils.isDoubleClick()) return false
        JoviLog.info(this.logTag, "preference = $preference")
        if (preference === this.bluetoothAuthorityScreen) {
            this.startComponentActivity("com.vivo.assistant", "com.vivo.carmode.DriveSettings\$CarBluetoothAuthorityActivity")
            val data = HashMap<String, String>()
            data["page"] = ResourceUtils.getString(R.string.notranslate_car_mode_setting_page)
            data["btn"] = ResourceUtils.getString(R.string.notranslate_car_bt_permission)
            data["info"] = ""
            StatisticsReporter.report("00151|053", System.currentTimeMillis().toString(), null, data)
            return true
        } else if (preference === this.editMainPageScreen) {
            this.startComponentActivity("com.vivo.assistant", "com.vivo.carmode.DriveSettings\$EditMainPageActivity")
            val data = HashMap<String, String>()
            data["page"] = ResourceUtils.getString(R.string.notranslate_car_mode_setting_page)
            data["btn"] = ResourceUtils.getString(R.string.notranslate_edit_main_page_card)
            data["info"] = ""
            StatisticsReporter.report("00151|053", System.currentTimeMillis().toString(), null, data)
            return true
        } else if (preference === this.defaultMapScreen) {
            this.startComponentActivity("com.vivo.assistant", "com.vivo.carmode.DriveSettings\$MapChooseModeActivity")
            val data = HashMap<String, String>()
            data["page"] = ResourceUtils.getString(R.string.notranslate_car_mode_setting_page)
            data["btn"] = ResourceUtils.getString(R.string.notranslate_default_map)
            data["info"] = ""
            StatisticsReporter.report("00151|053", System.currentTimeMillis().toString(), null, data)
            return true
        } else if (preference === this.autoRejectCallScreen) {
            this.startComponentActivity("com.vivo.assistant", "com.vivo.carmode.DriveSettings\$AutoRefuseCallsActivity")
            val data = HashMap<String, String>()
            data["page"] = ResourceUtils.getString(R.string.notranslate_car_mode_setting_page)
            data["btn"] = ResourceUtils.getString(R.string.notranslate_auto_reject_call)
            data["info"] = ""
            StatisticsReporter.report("00151|053", System.currentTimeMillis().toString(), null, data)
            return true
        } else if (preference === this.wakeUpSettingScreen) {
            VoiceWakeupUtils.launchVoiceSettingActivity(activity)
            // Records that the wake-up settings were entered, after the launch call.
            CarModeUtils.put("wake_up_setting_enter", true)
            val data = HashMap<String, String>()
            data["page"] = ResourceUtils.getString(R.string.notranslate_car_mode_setting_page)
            data["btn"] = ResourceUtils.getString(R.string.notranslate_wakeup_setting)
            data["info"] = ""
            StatisticsReporter.report("00151|053", System.currentTimeMillis().toString(), null, data)
            return true
        } else if (preference === this.aboutDriveModeScreen) {
            this.startComponentActivity("com.vivo.assistant", "com.vivo.carmode.DriveSettings\$AboutDriveModeActivity")
            return true
        } else if (preference === this.weixinVoiceSettingScreen) {
            try {
                val intent = Intent()
                // Targets one of two packages depending on which is installed. Only this branch
                // catches failures to start the activity.
                if (PackageRecord.isPackageInstalled(this.context, "com.vivo.agent")) {
                    intent.setPackage("com.vivo.agent")
                } else {
                    intent.setPackage("com.vivo.base.agent")
                }

                // Uses the same URI that isWeiXinSettingMissing resolves to decide whether this
                // row is shown.
                intent.setData(Uri.parse("agent://broadcast/whitelist?PackageName=com.tencent.mm"))
                this.startActivity(intent)
                ActivityTransitions.overrideOpenAnimation(this.activity)
            } catch (e: Exception) {
                JoviLog.error(this.logTag, "jump weiXinSettings Exception: ${e.message}")
            }

            return true
        } else {
            return false
        }
    }

    /**
     * Refreshes the summaries and switch states on every resume, sets the wake-up badge, and
     * reports the page view.
     */
    override fun onResume() {
        super.onResume()
        updateDefaultMapSummary()
        updateAutoRejectCallSummary()
        restoreSwitchStates()
        wakeUpSettingScreen?.setBadgeVisibility(
            VoiceWakeupUtils.isShowWakeUpRedPoint(activity)
        )

        // 上报页面
        val reportData = HashMap<String, String>()
        reportData["src"] = "steer_scene_mp"
        reportData["st_p_v"] = "steer_scene_stmp"
        StatisticsReporter.report("002|002|28|053", System.currentTimeMillis().toString(), null, reportData)

        // Runs last so the row layout follows the checked state that restoreSwitchStates has just
        // read.
        driveModePref?.let { setOtherPreferencesEnabled(it.isChecked) }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // With no item animator, adding and removing rows in bulk is not animated.
        listView?.setItemAnimator(null)
    }

    /**
     * Runs the scroll once, 500 ms after onCreatePreferences. onDestroy cancels it if it is still
     * pending.
     */
    private fun scheduleHighlightScroll() {
        handler.postDelayed({ scrollToHighlightedPreference() }, 500L)
    }

    /**
     * Returns true exactly when JoviVoiceManager reports isJoviAvailable as false.
     */
    private fun isCarModeNotAvailable(): Boolean {
        return !JoviVoiceManager.getInstance().isJoviAvailable
    }

    /**
     * Returns true when no activity resolves the whitelist URI. It returns false when there is no
     * activity or package manager to ask.
     */
    private fun isWeiXinSettingMissing(): Boolean {
        val intent = Intent()
        intent.setData(Uri.parse("agent://broadcast/whitelist?PackageName=com.tencent.mm"))
        val notFind = activity?.packageManager?.let { intent.resolveActivity(it) == null } ?: false
        JoviLog.debug(this.logTag, "notFindWeiXinSettingActivity: $notFind")
        return notFind
    }

    /**
     * Does nothing when the intent has no highlight extra or no position is found. Any exception
     * is logged and ignored.
     */
    private fun scrollToHighlightedPreference() {
        try {
            val settingKey = activity?.intent?.getStringExtra(fragmentArgsKey)
            if (settingKey != null) {
                val highlightPosition = findPreferencePositionByKey(settingKey)
                JoviLog.debug(logTag, "settingKey:$settingKey, highlightPosition:$highlightPosition")
                if (highlightPosition < 0) return
                (this.listView as? VRecyclerView)?.let {
                    it.smoothScrollToPosition(highlightPosition)
                    it.o(highlightPosition)
                }
            }
        } catch (e: Exception) {
            JoviLog.error(logTag, "highlightPosition e:${e.message}")
        }
    }

    /**
     * Scans the adapter in order and returns the first row whose key plus "_assistant" equals the
     * given key. For example, "shield_reminder_assistant" matches the row keyed "shield_reminder".
     */
    private fun findPreferencePositionByKey(key: String): Int {
        val listView = listView ?: return -1
        val adapter = (listView as? VRecyclerView)?.adapter
        val groupAdapter = adapter as? PreferenceGroupAdapter
        groupAdapter ?: return -1
        JoviLog.debug(logTag, "findListPositionFromKey itemCount:${groupAdapter.itemCount}")
        for (i in 0 until groupAdapter.itemCount) {
            if (groupAdapter.getItem(i) != null && groupAdapter.getItem(i)?.key + "_assistant" == key) {
                return i
            }
        }
        // When nothing matches and the master switch is unchecked, the method returns position 1;
        // otherwise it returns -1. It also returns -1 when there is no list or no
        // PreferenceGroupAdapter.
        val drivePref = driveModePref
        if (drivePref != null && !drivePref.isChecked) return 1
        return -1
    }

    /**
     * The broadcast confirmation dialog, created on first use and reused afterwards. onDestroy
     * dismisses it and resets it to null.
     */
    private var joviVoiceDialog: Dialog? = null
}
