/*
 * Drives the drink-water settings screen. It hosts SettingsFragment, binds its preferences in
 * onStart, and passes each click to the presenter; the presenter then calls back through the
 * DrinkWaterView methods to set summaries, show or hide the plan button, and open the unit,
 * target, picker and cup-edit dialogs. The order of calls matters: initView attaches the fragment,
 * onStart looks up the preferences by key, and onResume starts the presenter and the page timer
 * that onStop reads. The two text watchers rewrite each inserted character with
 * DrinkWaterHelper.convertInputChar, and are attached only while their dialog is showing.
 */
package com.vivo.drinkwater.activity

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import com.vivo.assistant.ui.util.ViewUtils
import com.vivo.assistant.utils.DialogUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.NumberFormatUtils
import com.vivo.assistant.utils.ResourceUtils
import com.vivo.assistant.widget.CustomScrollView
import com.vivo.drinkwater.R
import com.vivo.drinkwater.dialog.PickerDialog
import com.vivo.drinkwater.manager.DrinkWaterManager
import com.vivo.drinkwater.presenter.DrinkWaterPresenter
import com.vivo.drinkwater.util.DrinkWaterHelper
import com.vivo.drinkwater.view.DrinkWaterView
import com.vivo.drinkwater.widget.DrinkWaterCupPreference
import com.vivo.os.mvp.BaseMvpPreferenceActivity
import com.vivo.os.preference.CustomPreference
import com.vivo.os.util.BBkTitleHelper

/**
 * Preferences get this activity as their click listener, and the base class delivers preference
 * clicks and changes to the onPreferenceClick and onPreferenceChange overrides; the
 * View.OnClickListener side only handles the plan button.
 */
class DrinkWaterSettingActivity : BaseMvpPreferenceActivity<DrinkWaterPresenter?>(), View.OnClickListener, DrinkWaterView {
    companion object {
        private const val TAG = "DrinkWaterSettingActivity"
    }

    private var backButton: ImageView? = null
    private var settingsFragment: SettingsFragment? = null
    private var unitPreference: CustomPreference? = null
    private var targetPreference: CustomPreference? = null
    private var cupPreference: DrinkWaterCupPreference? = null
    private var remindCategory: PreferenceCategory? = null
    private var remindPreference: CustomPreference? = null
    private var personalCategory: PreferenceCategory? = null
    private var agePreference: CustomPreference? = null
    private var weightPreference: CustomPreference? = null
    private var emptyPreference: Preference? = null
    private var remindEmptyPreference: Preference? = null
    private var screen: PreferenceScreen? = null
    private var planSetButton: TextView? = null
    /**
     * The unit, target and cup dialogs, their input fields and the two length counters are public,
     * while the picker dialog and the other views are private.
     */
    var unitDialog: AlertDialog? = null
    var drinkTargetDialog: AlertDialog? = null
    private var pickerDialog: PickerDialog? = null
    var cupEditDialog: AlertDialog? = null
    /**
     * cupName and cupType describe the cup being edited: showCupEditDialog sets both, the type
     * icons change cupType, and the confirm button sends both to the presenter.
     */
    private var cupName: String? = null
    /**
     * The icon listeners set cupType to 1 to 5 (water, coffee, tea, soda, must);
     * refreshCupSelection highlights water for any other value.
     */
    private var cupType = 0
    /**
     * These two keys must match the keys in the preference XML, because onStart finds the blank
     * rows by them.
     */
    private val emptyKey = "drink_water_empty"
    private val remindEmptyKey = "drink_remind_empty"
    /**
     * Filled from the "key_src" extra in initView and onNewIntent; when it is non-empty onStop
     * reports the page, and the value "dw_mp" changes what Back does.
     */
    private var sourceKey: String? = null
    private var pickerListener: PickerDialog.ActionListener? = null
    var drinkTargetInput: EditText? = null
    var cupEditView: CustomScrollView? = null
    var cupNameView: TextView? = null
    private var cupWaterLayout: RelativeLayout? = null
    private var cupWaterIcon: ImageView? = null
    private var cupCoffeeLayout: RelativeLayout? = null
    private var cupCoffeeIcon: ImageView? = null
    private var cupTeaLayout: RelativeLayout? = null
    private var cupTeaIcon: ImageView? = null
    private var cupSodaLayout: RelativeLayout? = null
    private var cupSodaIcon: ImageView? = null
    private var cupMustLayout: RelativeLayout? = null
    private var cupMustIcon: ImageView? = null
    var cupNumInput: EditText? = null
    private var unitTextInDialog: TextView? = null
    private var cupUnitView: TextView? = null
    private var targetHintView: TextView? = null
    private var cupHintView: TextView? = null
    /**
     * Each counter holds the input's text length as the matching watcher last saw it, so the
     * watcher can tell an insertion (longer text) from a deletion or replacement.
     */
    var targetLength = 0
    var cupEditLength = 0
    private var drinkTracker: DrinkWaterManager? = null
    /**
     * Set from the monotonic elapsedRealtime clock in onResume, so the time on screen measured in
     * onStop is not affected by wall-clock changes.
     */
    private var pageStartTime: Long = 0
    override fun getLayoutId(): Int {
        // The alternate layout is used only when both style checks pass.
        return if (ViewUtils.isJoviStyle() && BBkTitleHelper.isJoviOs()) R.layout.activity_drinkwater_setting_jovios else R.layout.activity_drinkwater_setting
    }

    override fun onSetup() {
    }

    override fun createPresenter(): DrinkWaterPresenter? {
        return DrinkWaterPresenter(this)
    }

    override fun isGuideEnabled(): Boolean {
        return true
    }

    /**
     * Nothing to load here: the presenter fills the summaries in onResume, once the fragment's
     * preferences have been looked up in onStart.
     */
    override fun initData() {
    }

    override fun initView() {
        onSetup()
        backButton = findViewById(R.id.iv_back_btn)
        planSetButton = findViewById<View>(R.id.tv_drink_plan_set_btn) as TextView
        settingsFragment = SettingsFragment()
        // The fragment's preferences are not there yet when this returns, so the lookups wait
        // until onStart.
        replaceFragment(R.id.settings_preference, settingsFragment)
        if (ViewUtils.isMonsterUi()) {
            planSetButton!!.setBackgroundResource(R.drawable.shape_drink_plan_bg_monsterui)
        }
        // Reads the extra from the launching intent; a later intent sent to this activity goes
        // through onNewIntent.
        readSourceKey()
    }

    override fun onStart() {
        super.onStart()
        if (settingsFragment != null) {
            // Each key must exist in the fragment's XML: the casts allow null, but the non-null
            // assertions below throw in onStart when a row is missing.
            unitPreference = settingsFragment!!.findPreference("drink_unit") as CustomPreference?
            targetPreference = settingsFragment!!.findPreference("drink_daily_water_target") as CustomPreference?
            remindCategory = settingsFragment!!.findPreference("drink_remind_category") as PreferenceCategory?
            remindPreference = settingsFragment!!.findPreference("drink_remind") as CustomPreference?
            personalCategory = settingsFragment!!.findPreference("personal_info") as PreferenceCategory?
            agePreference = settingsFragment!!.findPreference("drink_age") as CustomPreference?
            weightPreference = settingsFragment!!.findPreference("drink_weight") as CustomPreference?
            emptyPreference = settingsFragment!!.findPreference(emptyKey)
            remindEmptyPreference = settingsFragment!!.findPreference(remindEmptyKey)
            cupPreference = settingsFragment!!.findPreference("drink_water_cup") as DrinkWaterCupPreference?
            drinkTracker = DrinkWaterManager.getInstance()
            screen = settingsFragment!!.preferenceScreen
        }
        // In compact style the blank spacer row is removed; checking the screen first means a
        // later onStart, with the row already gone, does not remove it again.
        if (ViewUtils.isCompactStyle() && screen != null && screen!!.findPreference<Preference>(emptyKey) != null) {
            screen!!.removePreference(emptyPreference!!)
        }
        // The listeners are set again on every onStart, because the fields are looked up again
        // each time.
        unitPreference!!.onPreferenceClickListener = this
        targetPreference!!.onPreferenceClickListener = this
        remindPreference!!.onPreferenceClickListener = this
        agePreference!!.onPreferenceClickListener = this
        weightPreference!!.onPreferenceClickListener = this
        planSetButton!!.setOnClickListener(this)
        // Choosing a cup in the cup row only forwards its parameter to the presenter, which
        // decides what follows.
        cupPreference!!.setOnCupClickListener(object : DrinkWaterCupPreference.CupClickListener {
            override fun onCupSelected(param: String?) {
                presenter!!.onCupSelected(param)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the source key so the next page report and the Back handling use the newest
        // caller.
        sourceKey = intent.getStringExtra("key_src")
    }

    fun readSourceKey() {
        sourceKey = intent.getStringExtra("key_src")
    }

    protected override fun onResume() {
        super.onResume()
        // The start time is taken before the presenter resumes, so the time the presenter takes
        // counts toward the reported duration.
        pageStartTime = SystemClock.elapsedRealtime()
        presenter!!.onResume()
    }

    /**
     * The six removed rows stay referenced in the fields, so addPreferences can put them back
     * later; onStart must have filled those fields first.
     */
    override fun removeReminderPrefs() {
        val pref = settingsFragment!!.preferenceScreen
        if (pref != null) {
            pref.removePreference(unitPreference!!)
            pref.removePreference(targetPreference!!)
            pref.removePreference(cupPreference!!)
            pref.removePreference(remindCategory!!)
            pref.removePreference(personalCategory!!)
            pref.removePreference(remindEmptyPreference!!)
        }
    }

    override fun addPreferences() {
        val pref = settingsFragment!!.preferenceScreen
        // The check for "drink_unit" keeps a second call from adding the six rows twice while they
        // are already on the screen.
        if (pref != null && pref.findPreference<Preference>("drink_unit") == null) {
            pref.addPreference(unitPreference!!)
            pref.addPreference(targetPreference!!)
            pref.addPreference(cupPreference!!)
            pref.addPreference(remindCategory!!)
            pref.addPreference(personalCategory!!)
            pref.addPreference(remindEmptyPreference!!)
        }
    }

    override fun showPlanButton() {
        planSetButton!!.visibility = View.VISIBLE
    }

    override fun hidePlanButton() {
        planSetButton!!.visibility = View.GONE
    }

    override fun setUnitSummary(unit: String) {
        unitPreference!!.summary = unit
    }

    override fun setTargetSummary(drinkTarget: String) {
        targetPreference!!.summary = drinkTarget
    }

    /**
     * The parameters arrive as max then min, but the string is formatted with min first; for
     * example, showTargetHint(4000, 1000) fills the placeholders with 1000 and 4000, in that
     * order.
     */
    override fun showTargetHint(targetMax: Int, targetMin: Int) {
        targetHintView!!.visibility = View.VISIBLE
        // targetHintView exists only after showDrinkTargetDialog has inflated its layout once, so
        // calling this earlier throws.
        targetHintView!!.text = ResourceUtils.formatString(R.string.drink_target_hint, NumberFormatUtils.formatNumber(targetMin), NumberFormatUtils.formatNumber(targetMax))
    }

    override fun setRemindSummary(isRemind: Boolean) {
        val text = ResourceUtils.getString(if (isRemind) R.string.drink_open else R.string.drink_close)
        remindPreference!!.summary = text
    }

    override fun setAgeSummary(age: String) {
        agePreference!!.summary = age
    }

    override fun setWeightSummary(weight: String) {
        weightPreference!!.summary = weight
    }

    /**
     * A new dialog is built on every call with unitType preselected; index starts at unitType and
     * follows the last tapped row, and only the positive button passes it to the presenter, so
     * Cancel leaves the unit unchanged.
     */
    override fun showUnitDialog(unitType: Int) {
        try {
            val builder = AlertDialog.Builder(this)
            var index = unitType
            builder.setSingleChoiceItems(R.array.unitItems, unitType, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    index = which
                    if (unitType == which) {
                        return
                    }
                    index = which
                }
            })
            builder.setTitle(getString(R.string.common_unit))
            builder.setNegativeButton(R.string.dialog_cancel, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    DialogUtils.dismissDialog(unitDialog)
                }
            })
            builder.setPositiveButton(R.string.sport_sure, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    presenter!!.onUnitSelected(index)
                    if (unitDialog!!.isShowing) {
                        unitDialog!!.dismiss()
                    }
                }
            })
            unitDialog = builder.create()
            // The dialog is positioned at the bottom, full width, by changing the window's
            // attribute object before it is shown.
            val window = unitDialog!!.window!!
            val wlp = window.attributes
            wlp.gravity = Gravity.BOTTOM
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            unitDialog!!.setCanceledOnTouchOutside(true)
            // Any exception while building or showing is caught and ignored here, so a failure
            // just shows nothing.
            DialogUtils.showDialog(this, unitDialog)
        } catch (e: Exception) {
        }
    }

    /**
     * An empty value or unit returns without showing anything; otherwise the dialog is built once,
     * kept in the field, and reused with fresh text on later calls.
     */
    override fun showDrinkTargetDialog(value: String, unit: String) {
        try {
            if (TextUtils.isEmpty(value) || TextUtils.isEmpty(unit)) {
                return
            }
            if (drinkTargetDialog == null) {
                val view = LayoutInflater.from(this).inflate(R.layout.drink_guide_make_target_input, null)
                drinkTargetInput = view.findViewById(R.id.input_target)
                unitTextInDialog = view.findViewById(R.id.unit)
                targetHintView = view.findViewById(R.id.input_hint)
                if (ViewUtils.isMonsterUi()) {
                    drinkTargetInput!!.setBackgroundResource(R.drawable.movie_location_edit_bg_monsterui)
                }
                drinkTargetInput!!.setText(value)
                drinkTargetInput!!.setSelection(value.length)
                unitTextInDialog!!.text = unit
                // The positive button gets a null listener here and a real one after showing,
                // because replacing the button's own listener is what keeps the dialog open when
                // the presenter rejects the input.
                drinkTargetDialog = AlertDialog.Builder(this)
                        .setView(view)
                        .setPositiveButton(R.string.common_confirm, null)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setOnDismissListener { drinkTargetInput!!.removeTextChangedListener(targetWatcher) }
                        .setTitle(getResources().getString(R.string.drink_daily_water_target)).create()
                drinkTargetDialog!!.setOnShowListener {
                    drinkTargetInput!!.isClickable = true
                    drinkTargetInput!!.isFocusable = true
                    drinkTargetInput!!.isFocusableInTouchMode = true
                    drinkTargetInput!!.requestFocus()
                    drinkTargetInput!!.addTextChangedListener(targetWatcher)
                }
            }
            // The range hint starts hidden on every open; showTargetHint makes it visible when the
            // presenter rejects a value.
            targetHintView!!.visibility = View.GONE
            if (unitTextInDialog != null && drinkTargetInput != null) {
                unitTextInDialog!!.text = unit
                drinkTargetInput!!.setText(value)
                drinkTargetInput!!.setSelection(value.length)
                // Sets the watcher's starting length to the preset text, so the next keystroke is
                // measured against it; for example, a preset "2000" gives 4.
                targetLength = value.length
            }
            // The soft keyboard is forced open only when the dialog was actually shown.
            if (DialogUtils.showDialog(this, drinkTargetDialog)) {
                drinkTargetDialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            // getButton returns the button only after the dialog is shown; the listener is set
            // again on each call.
            drinkTargetDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        val input = drinkTargetInput!!.text.toString()
                        // The dialog closes only when the presenter accepts the input; otherwise
                        // it stays open.
                        if (presenter!!.onTargetInput(input)) {
                            drinkTargetDialog!!.dismiss()
                        }
                    } catch (e: Exception) {
                        LogUtils.error(TAG, "mDrinkTargerDialog BUTTON_POSITIVE happen error:" + e.message)
                    }
                }
            })
        } catch (e: Exception) {
            LogUtils.error(TAG, "showDrinkTargetDialog happen error:" + e.message)
        }
    }

    /**
     * Returns whether the dialog was shown. The result is false when the activity is finishing or
     * destroyed, when the title or values are empty, or when building or showing throws, since
     * that exception is ignored.
     */
    override fun showPickerDialog(title: String, values: Array<String>, unit: String, defaultValue: String): Boolean {
        var value: String = defaultValue
        if (isActivityGone()) {
            return false
        }
        var intClickedHint = false
        if (!TextUtils.isEmpty(title) && values.isNotEmpty()) {
            // An empty default value falls back to the first entry; for values ["40", "50"] with
            // default "" the picker starts at "40".
            if (TextUtils.isEmpty(defaultValue)) {
                value = values[0]
            }
            try {
                // The listeners below reach picker through the captured local variable, which is
                // assigned once build() returns, so it is set before any listener can run.
                var picker: PickerDialog? = pickerDialog
                if (picker == null) {
                    pickerListener = object : PickerDialog.ActionListener {
                        override fun onAction() {
                            // The primary action closes the picker at once when showConfirmDialog
                            // returns true; otherwise it is closed by the click listener passed
                            // in, once the confirmation is answered.
                            if (presenter!!.showConfirmDialog(this@DrinkWaterSettingActivity, object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface, which: Int) {
                                            picker!!.dismiss()
                                        }
                                    })) {
                                picker!!.dismiss()
                            }
                        }
                    }
                    picker = PickerDialog.Builder(this)
                            .setOnPrimaryAction(pickerListener)
                            .setOnSecondaryAction(object : PickerDialog.ActionListener {
                                override fun onAction() {
                                    // The secondary action only asks the presenter to reset; the
                                    // picker stays open.
                                    presenter!!.onPickerReset()
                                }
                            })
                            .setOnValueChanged(object : PickerDialog.ValueListener {
                                override fun onValueChanged(oldValue: String, newValue: String) {
                                    presenter!!.onPickerValue(oldValue, newValue)
                                    // Reaching the last entry switches the hint to the "above"
                                    // text formatted with the unit; every other entry shows just
                                    // the unit.
                                    if (values.isNotEmpty() && newValue == values[values.size - 1]) {
                                        picker!!.setHintText(getContext().resources!!.getString(R.string.above_values_new, unit))
                                    } else {
                                        picker!!.setHintText(unit)
                                    }
                                }
                            })
                            .setTitle(title)
                            .setValues(values)
                            .setUnit(unit)
                            .setCyclic(false)
                            .setDefaultValue(value)
                            .build()
                    // Releasing on dismiss ties the picker's cleanup to each closing.
                    picker!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialog: DialogInterface) {
                            if (picker != null) {
                                picker!!.release()
                            }
                        }
                    })
                } else {
                    // This branch reuses an existing picker: it replaces the title and values,
                    // then chooses the hint from whether the value contains the last entry, then
                    // moves the selection.
                    picker!!.setTitle(title)
                    picker!!.setValues(values)
                    picker!!.setHintText(unit)
                    if (values.isNotEmpty() && value.contains(values[values.size - 1])) {
                        picker!!.setHintText(getContext().resources!!.getString(R.string.above_values_new, unit))
                    } else {
                        picker!!.setHintText(unit)
                    }
                    picker!!.setSelectedValue(value)
                }
                intClickedHint = DialogUtils.showDialog(this, picker)
                // As with the other dialogs, the positive button is rerouted after showing, so the
                // primary action decides whether the picker closes.
                picker!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        pickerListener!!.onAction()
                    }
                })
            } catch (e: Exception) {
            }
        }
        return intClickedHint
    }

    fun getCupName(): String? {
        return cupName
    }

    fun setCupType(cuptype: Int) {
        cupType = cuptype
    }

    fun getCupType(): Int {
        return cupType
    }

    /**
     * The name and type are stored first, because the icon listeners and the confirm button read
     * the fields rather than the arguments.
     */
    override fun showCupEditDialog(cup: String, volume: Int, type: Int) {
        try {
            cupName = cup
            cupType = type
            // The views and listeners are built only on the first call; later calls refresh the
            // shared views with the new cup's values.
            if (cupEditDialog == null) {
                cupEditView = LayoutInflater.from(this).inflate(R.layout.dialog_drink_cup_edit, null) as CustomScrollView
                cupNameView = cupEditView!!.findViewById(R.id.tv_cup)
                cupWaterLayout = cupEditView!!.findViewById(R.id.rl_cup_water)
                cupWaterIcon = cupEditView!!.findViewById(R.id.iv_cup_water)
                cupCoffeeLayout = cupEditView!!.findViewById(R.id.rl_cup_coffee)
                cupCoffeeIcon = cupEditView!!.findViewById(R.id.iv_cup_coffee)
                cupTeaLayout = cupEditView!!.findViewById(R.id.rl_cup_tea)
                cupTeaIcon = cupEditView!!.findViewById(R.id.iv_cup_tea)
                cupSodaLayout = cupEditView!!.findViewById(R.id.rl_cup_soda)
                cupSodaIcon = cupEditView!!.findViewById(R.id.iv_cup_soda)
                cupMustLayout = cupEditView!!.findViewById(R.id.rl_cup_must)
                cupMustIcon = cupEditView!!.findViewById(R.id.iv_cup_must)
                cupNumInput = cupEditView!!.findViewById(R.id.et_num)
                cupUnitView = cupEditView!!.findViewById(R.id.iv_unit)
                cupHintView = cupEditView!!.findViewById(R.id.cup_hint)
                ViewUtils.applyStyle(cupNameView)
                ViewUtils.applyStyle(cupWaterIcon)
                ViewUtils.applyStyle(cupCoffeeIcon)
                ViewUtils.applyStyle(cupTeaIcon)
                ViewUtils.applyStyle(cupSodaIcon)
                ViewUtils.applyStyle(cupMustIcon)
                ViewUtils.applyStyle(cupUnitView)
                // Each icon sets its type number (water 1, coffee 2, tea 3, soda 4, must 5),
                // redraws the cup image above the name from that type, and then moves the
                // highlight.
                cupWaterIcon!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        setCupType(1)
                        val drawable1 = DrinkWaterHelper.getCupDrawable(getCupType(), 1)
                        cupNameView!!.setCompoundDrawablesRelative(null, drawable1, null, null)
                        refreshCupSelection()
                    }
                })
                cupCoffeeIcon!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        setCupType(2)
                        val drawable1 = DrinkWaterHelper.getCupDrawable(getCupType(), 1)
                        cupNameView!!.setCompoundDrawablesRelative(null, drawable1, null, null)
                        refreshCupSelection()
                    }
                })
                cupTeaIcon!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        setCupType(3)
                        val drawable1 = DrinkWaterHelper.getCupDrawable(getCupType(), 1)
                        cupNameView!!.setCompoundDrawablesRelative(null, drawable1, null, null)
                        refreshCupSelection()
                    }
                })
                cupSodaIcon!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        setCupType(4)
                        val drawable1 = DrinkWaterHelper.getCupDrawable(getCupType(), 1)
                        cupNameView!!.setCompoundDrawablesRelative(null, drawable1, null, null)
                        refreshCupSelection()
                    }
                })
                cupMustIcon!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        setCupType(5)
                        val drawable1 = DrinkWaterHelper.getCupDrawable(getCupType(), 1)
                        cupNameView!!.setCompoundDrawablesRelative(null, drawable1, null, null)
                        refreshCupSelection()
                    }
                })
                cupEditDialog = AlertDialog.Builder(this)
                        .setView(cupEditView)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setOnDismissListener { cupNumInput!!.removeTextChangedListener(cupWatcher) }
                        .setPositiveButton(R.string.common_confirm, null)
                        .setTitle(getResources().getString(R.string.drink_edit_cup)).create()
                // As with the target dialog, the watcher is attached only while the dialog is
                // showing and removed on dismiss.
                cupEditDialog!!.setOnShowListener {
                    cupNumInput!!.addTextChangedListener(cupWatcher)
                    cupNumInput!!.isFocusable = true
                    cupNumInput!!.isFocusableInTouchMode = true
                    cupNumInput!!.requestFocus()
                }
            }
            // The range hint starts hidden on every open; showCupTargetHintLength shows it when a
            // value is rejected.
            cupHintView!!.visibility = View.GONE
            val drawable = DrinkWaterHelper.getCupDrawable(cupType, 1)
            cupNameView!!.setCompoundDrawablesRelative(null, drawable, null, null)
            // The formatted volume is used both as the label under the cup image and as the text
            // to edit; a null or empty result leaves the selection alone and sets the length
            // counter to 0.
            val initValue = DrinkWaterHelper.formatCupVolume(volume)
            cupNameView!!.text = initValue
            refreshCupSelection()
            cupUnitView!!.text = DrinkWaterHelper.getVolumeUnit()
            cupNumInput!!.setText(initValue)
            if (!TextUtils.isEmpty(initValue)) {
                cupNumInput!!.setSelection(initValue!!.length)
            }
            cupEditLength = if (TextUtils.isEmpty(initValue)) 0 else initValue!!.length
            DialogUtils.showDialog(this, cupEditDialog)
            // On API 31 and above, with the accent button style, both buttons are recolored;
            // getButton only returns them once the dialog has been shown.
            if (Build.VERSION.SDK_INT >= 31 && ViewUtils.isAccentButtonStyle()) {
                cupEditDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtils.getColor(R.color.color_456FFF))
                cupEditDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtils.getColor(R.color.color_456FFF))
            }
            cupEditDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        val input = cupNumInput!!.text.toString()
                        // On rejection the dialog stays open and scrolls to the bottom after the
                        // next layout pass, bringing the newly shown hint into view; the layout
                        // listener removes itself, so it scrolls only once.
                        if (presenter!!.onCupEdited(cupName, cupType, input)) {
                            cupEditDialog!!.dismiss()
                        } else {
                            cupEditView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    cupEditView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    cupEditView!!.fullScroll(View.FOCUS_DOWN)
                                }
                            })
                        }
                    } catch (e: Exception) {
                        LogUtils.error(TAG, "mCupEditDialog BUTTON_POSITIVE happen error:" + e.message)
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing until the cup dialog has been built once, because only then do all five layouts
     * exist. It clears every highlight and then highlights one: cupType 3 highlights tea, and 0 or
     * 9 falls back to water.
     */
    fun refreshCupSelection() {
        if (cupWaterLayout != null && cupCoffeeLayout != null && cupTeaLayout != null && cupSodaLayout != null && cupMustLayout != null) {
            cupWaterLayout!!.isSelected = false
            cupCoffeeLayout!!.isSelected = false
            cupTeaLayout!!.isSelected = false
            cupSodaLayout!!.isSelected = false
            cupMustLayout!!.isSelected = false
            when (cupType) {
                1 -> cupWaterLayout!!.isSelected = true
                2 -> cupCoffeeLayout!!.isSelected = true
                3 -> cupTeaLayout!!.isSelected = true
                4 -> cupSodaLayout!!.isSelected = true
                5 -> cupMustLayout!!.isSelected = true
                else -> cupWaterLayout!!.isSelected = true
            }
        }
    }

    override fun dismissCupEditDialog() {
        if ((cupEditDialog != null) && cupEditDialog!!.isShowing) {
            cupEditDialog!!.dismiss()
        }
    }

    override fun refreshCupPreference() {
        cupPreference!!.refreshCupViews()
    }

    override fun showCupTargetHintLength(targetMax: Int, targetMin: Int) {
        cupHintView!!.visibility = View.VISIBLE
        cupHintView!!.text = ResourceUtils.formatString(R.string.drink_target_hint, NumberFormatUtils.formatNumber(targetMin), NumberFormatUtils.formatNumber(targetMax))
    }

    fun openPlanPage() {
        // Opens the plan page with the "st" tag, the same tag this screen uses in reportPage and
        // handleSourceBack.
        DrinkWaterHelper.openPlanPage(this, "st")
    }

    override fun openRemindPage() {
        startActivity(Intent(this, DrinkWaterRemindActivity::class.java))
    }

    fun goToMainActivity() {
        try {
            val intent = Intent()
            // The main activity is addressed by class name, and the flags start it as the root of
            // a fresh task, closing the current task; any failure is only logged.
            intent.component = ComponentName(this, "com.vivo.assistant.ui.MainActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } catch (e: Exception) {
            LogUtils.error(TAG, "goToMainActivity error " + e.message)
        }
    }

    override fun isActivityGone(): Boolean {
        // The presenter can check this before showing anything, and showPickerDialog checks it
        // first.
        return isDestroyed || isFinishing
    }

    override fun getContext(): Context {
        // Callers get the application context, which outlives this activity.
        return applicationContext
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val preKey = preference.key
        // Only the continuous-remind key asks the manager to refresh reminders; the method returns
        // true in every case, so every change is stored.
        if (TextUtils.equals("drink_continuous_remind", preKey)) {
            drinkTracker!!.refreshRemind()
        }
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // The presenter decides what each row opens, and returning true marks the click as
        // handled.
        presenter!!.onPreferenceClick(preference)
        return true
    }

    override fun onStop() {
        super.onStop()
        presenter!!.onStop()
        // The report runs only when a source key exists and the fragment still has a screen; the
        // label depends on whether the plan button is showing. For example, resumed at 10000 ms
        // and stopped at 25000 ms gives a duration of 15000.
        if (!TextUtils.isEmpty(sourceKey) && settingsFragment!!.preferenceScreen != null) {
            if (planSetButton!!.visibility == View.VISIBLE) {
                drinkTracker!!.reportPage(sourceKey, "st", "引导", SystemClock.elapsedRealtime() - pageStartTime)
            } else {
                drinkTracker!!.reportPage(sourceKey, "st", "正常", SystemClock.elapsedRealtime() - pageStartTime)
            }
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // The dialogs are released first, then the input method references to this activity are
        // cleared, and the presenter is destroyed last.
        DialogUtils.releaseDialog(pickerDialog)
        DialogUtils.releaseDialog(unitDialog)
        DialogUtils.releaseDialog(drinkTargetDialog)
        dismissCupEditDialog()
        clearInputRefs(this)
        presenter!!.onDestroy()
    }

    override fun onBackPressed() {
        // Only the "dw_mp" source gets extra handling; isGuideEnabled here always returns true, so
        // it goes through handleSourceBack with "st" and -1, and the default Back runs in every
        // case.
        if (TextUtils.equals(sourceKey, "dw_mp")) {
            if (!isGuideEnabled()) {
                goToMainActivity()
            } else {
                DrinkWaterHelper.handleSourceBack(this, "st", -1)
            }
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_drink_plan_set_btn) {
            this.openPlanPage()
        }
    }

    // Converts each newly typed character and keeps the cursor in place
    private val targetWatcher: TextWatcher = object : TextWatcher {
        // Holds the text after the last rewrite; it is used only to update targetLength.
        private var lastText: String? = null
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // The watcher removes itself before setText, so its own rewrite does not call it again.
        // When the text grows past targetLength, the character at start goes through
        // convertInputChar and the rest is kept: typing "3" after "12" gives s="123" and start=2,
        // so the text becomes "12" plus the converted "3". Inserting "2" into "13" at position 1
        // gives "1", the converted "2", and "3".
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            try {
                if (!TextUtils.isEmpty(s)) {
                    drinkTargetInput!!.removeTextChangedListener(this)
                    if (targetLength < s.length) {
                        // The cursor position is read before setText, because setText moves it,
                        // and restored afterwards.
                        val selection = drinkTargetInput!!.selectionStart
                        if (start + 1 == s.length) {
                            drinkTargetInput!!.setText(s.subSequence(0, start).toString() + DrinkWaterHelper.convertInputChar(s.subSequence(start, start + 1).toString()))
                        } else {
                            drinkTargetInput!!.setText((s.subSequence(0, start).toString() + DrinkWaterHelper.convertInputChar(s.subSequence(start, start + 1).toString())
                                    + s.subSequence(start + 1, s.length)))
                        }
                        drinkTargetInput!!.setSelection(selection)
                    }
                    lastText = drinkTargetInput!!.text.toString()
                    // After a deletion the text is not rewritten; only the counter follows the new
                    // length, so the next insertion is compared with it.
                    targetLength = if (TextUtils.isEmpty(lastText)) 0 else lastText!!.length
                    drinkTargetInput!!.addTextChangedListener(this)
                } else {
                    // When the field is emptied the watcher stays attached and the counter resets,
                    // so the next character typed counts as an insertion.
                    targetLength = 0
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, "onTextChanged happen error:" + e.message)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
    /**
     * Works like targetWatcher, but on the cup volume field against cupEditLength, and reads the
     * cursor position before the length check.
     */
    private val cupWatcher: TextWatcher = object : TextWatcher {
        private var lastText: String? = null
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            try {
                if (!TextUtils.isEmpty(s)) {
                    cupNumInput!!.removeTextChangedListener(this)
                    val selection = cupNumInput!!.selectionStart
                    if (cupEditLength < s.length) {
                        if (start + 1 == s.length) {
                            cupNumInput!!.setText(s.subSequence(0, start).toString() + DrinkWaterHelper.convertInputChar(s.subSequence(start, start + 1).toString()))
                        } else {
                            cupNumInput!!.setText((s.subSequence(0, start).toString() + DrinkWaterHelper.convertInputChar(s.subSequence(start, start + 1).toString()) + s.subSequence(
                                start + 1, s.length)))
                        }
                        cupNumInput!!.setSelection(selection)
                    }
                    lastText = cupNumInput!!.text.toString()
                    cupEditLength = if (TextUtils.isEmpty(lastText)) 0 else lastText!!.length
                    cupNumInput!!.addTextChangedListener(this)
                } else {
                    cupEditLength = 0
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, "onTextChanged happen error:" + e.message)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    // Clears the input method manager's view references that still point to this activity
    private fun clearInputRefs(activity: Context) {
        // The three named fields are read by reflection. A field holding a view from this activity
        // is set to null. A field holding a view from any other context ends the loop, leaving the
        // remaining fields as they are. A field that cannot be read is logged and skipped.
        val target = application.getSystemService("input_method") as InputMethodManager
        val arr = arrayOf("mCurRootView", "mServedView", "mNextServedView")
        var i = 0
        while (i < 3) {
            val param = arr[i]
            try {
                val f = target.javaClass.getDeclaredField(param)
                if (!f.isAccessible) {
                    f.isAccessible = true
                }
                val fieldValue = f[target]
                if (fieldValue != null && fieldValue is View) {
                    if (fieldValue.context === activity) {
                        f[target] = null
                    } else {
                        break
                    }
                }
            } catch (e: Exception) {
                LogUtils.warn(TAG, "[clearInputRefs]", e)
            }
            i++
        }
    }
}
