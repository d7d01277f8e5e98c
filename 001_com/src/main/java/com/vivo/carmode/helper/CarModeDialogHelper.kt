/*
 * Builds and shows a drive-mode agree/disagree dialog whose message has three tappable links, then
 * reports statistics once the user agrees. showAgreementDialog computes carModeEnabled, clears
 * stateInfo and wires in AgreementDialogCallback. The callback stores checkbox changes in
 * stateInfo. On agree, it uses both fields to set voice wakeup and then calls reportGuideExposure,
 * which sends stateInfo. Both fields live in this object, so a second showAgreementDialog
 * overwrites what the first one recorded.
 */
package com.vivo.carmode.helper

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.FtBuild
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import appusage.StatisticsReporter
import com.vivo.carmode.CarModeUtils
import com.vivo.carmode.R
import com.vivo.carmode.activity.CarModeAgreementActivity
import com.vivo.carmode.activity.CarModePrivacyTextActivity
import app.log3.ActivityTransitions
import dialog.CarModeDialog
import dialog.DialogActionListener
import app.resource.ResourceUtils
import ui.text.span.LinkClickableSpan
import carmode.util.DialogUtils
import carmode.util.ExtendUtils
import carmode.util.VoiceWakeupUtils

/**
 * Agreement dialog state shared by the dialog and its callback. Both fields are process-wide;
 * stateInfo is cleared each time the dialog is shown.
 */
object CarModeDialogHelper {

    /**
     * True only when low-power wakeup is supported, a voiceprint is trained and auto wakeup is
     * still off. It decides whether the checkbox text is set and whether agreeing changes the
     * wakeup setting.
     */
    private var carModeEnabled: Boolean = false
    /**
     * Holds "is_open_rouse_h=1" or "is_open_rouse_h=0" from the checkbox, or null if the box was
     * not toggled since the last show. reportGuideExposure sends it unchanged.
     */
    private var stateInfo: String? = null

    fun isCarModeEnabled(): Boolean = carModeEnabled

    fun getStateInfo(): String? = stateInfo

    fun setStateInfo(info: String) {
        stateInfo = info
    }

    /**
     * When isDoubleClick returns true the tap is ignored, so a repeated tap does not start the
     * page twice.
     */
    private fun onAgreementClick(activity: Activity, v: View) {
        if (ExtendUtils.isDoubleClick()) {
            return
        }
        val intent = Intent(activity, CarModeAgreementActivity::class.java)
        activity.startActivity(intent)
        ActivityTransitions.overrideOpenAnimation(activity)
    }

    private fun onPrivacyClick(activity: Activity, v: View) {
        if (ExtendUtils.isDoubleClick()) {
            return
        }
        val intent = Intent(activity, CarModePrivacyTextActivity::class.java)
        activity.startActivity(intent)
        ActivityTransitions.overrideOpenAnimation(activity)
    }

    /**
     * Unlike the other two links, this one shows a dialog over the current activity instead of
     * starting a new one.
     */
    private fun onDeclarationClick(activity: Activity, v: View) {
        if (ExtendUtils.isDoubleClick()) {
            return
        }
        DialogUtils.createPermissionExplainDialog(activity).show()
    }

    /**
     * Formats car_mode_declaration_new with the three link titles and puts one LinkClickableSpan
     * over each title. The format string must contain each title verbatim. indexOf takes the first
     * match, so a title that also appears earlier in the text gets its span there.
     */
    fun buildAgreementText(activity: Activity): CharSequence {
        val carModeAgreement = activity.getString(R.string.car_mode_agreement)
        val carModePrivatePolicy = activity.getString(R.string.carmode_private_policy)
        val declaraContent = activity.getString(R.string.car_mode_permission_explain)
        val content: String =
            activity.getString(R.string.car_mode_declaration_new, carModeAgreement, carModePrivatePolicy, declaraContent)
        val ss = SpannableString(content)
        val agreementS: LinkClickableSpan
        val privacyS: LinkClickableSpan
        val declarationS: LinkClickableSpan
        val agreementOnClickListener = View.OnClickListener { v -> onAgreementClick(activity, v) }
        val privacyOnClickListener = View.OnClickListener { v -> onPrivacyClick(activity, v) }
        val declarationOnClickListener = View.OnClickListener { v -> onDeclarationClick(activity, v) }
        // Link colour by ROM version: 12.0 and up uses os11_sky_blue, 9.0 up to 12 uses
        // rom9_text_color_blue, and lower versions use text_color_blue. For example, 11.0 gets
        // rom9_text_color_blue.
        if (FtBuild.getRomVersion() >= 12.0) {
            agreementS = LinkClickableSpan(agreementOnClickListener, activity.resources.getColor(R.color.os11_sky_blue, null))
            privacyS = LinkClickableSpan(privacyOnClickListener, activity.resources.getColor(R.color.os11_sky_blue, null))
            declarationS = LinkClickableSpan(declarationOnClickListener, activity.resources.getColor(R.color.os11_sky_blue, null))
        } else if (FtBuild.getRomVersion() >= 9.0f) {
            agreementS = LinkClickableSpan(agreementOnClickListener, activity.resources.getColor(R.color.rom9_text_color_blue, null))
            privacyS = LinkClickableSpan(privacyOnClickListener, activity.resources.getColor(R.color.rom9_text_color_blue, null))
            declarationS = LinkClickableSpan(declarationOnClickListener, activity.resources.getColor(R.color.rom9_text_color_blue, null))
        } else {
            agreementS = LinkClickableSpan(agreementOnClickListener, activity.resources.getColor(R.color.text_color_blue, null))
            privacyS = LinkClickableSpan(privacyOnClickListener, activity.resources.getColor(R.color.text_color_blue, null))
            declarationS = LinkClickableSpan(declarationOnClickListener, activity.resources.getColor(R.color.text_color_blue, null))
        }

        // Each span ends at start plus title length, so it covers exactly the title.
        var agementStart: Int = content.indexOf(carModeAgreement)
        ss.setSpan(agreementS, agementStart, agementStart + carModeAgreement.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val privateStart: Int = content.indexOf(carModePrivatePolicy)
        ss.setSpan(privacyS, privateStart, privateStart + carModePrivatePolicy.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val declarationStart: Int = content.indexOf(declaraContent)
        ss.setSpan(declarationS, declarationStart, declarationStart + declaraContent.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return ss
    }

    /**
     * Either listener may be null. Both are invoked with a null dialog and 0, so they must not
     * depend on those arguments.
     */
    fun showAgreementDialog(activity: Activity,
                            positiveListener: DialogInterface.OnClickListener?,
                            negativeListener: DialogInterface.OnClickListener?) {
        carModeEnabled = VoiceWakeupUtils.isLowPowerWakeupSupported()
                && VoiceWakeupUtils.isVoiceprintTrained(activity)
                && !VoiceWakeupUtils.isWakeupAutoEnabled(activity)
        stateInfo = null
        val carModeDialog = CarModeDialog.Builder(activity)
                .setPositiveText(activity.getString(R.string.agree))
                .setNegativeText(activity.getString(R.string.disagree))
                .setMessage(buildAgreementText(activity))
                .setIcon(R.drawable.ic_svg_carmode_floatball)
                .setActionListener(AgreementDialogCallback(activity, positiveListener, negativeListener))
                .setTitle(activity.getString(R.string.drive_mode))
                .build()
        if (carModeEnabled) {
            carModeDialog.setCheckBoxText(activity.getString(
                    if (ExtendUtils.isSupportCopilot()) R.string.car_mode_wakeup_enhance_tips_copilot
                    else R.string.car_mode_wakeup_enhance_tips))
        }
        // Neither an outside touch nor back can dismiss the dialog, so the user has to choose
        // agree or disagree.
        carModeDialog.getDialog().setCanceledOnTouchOutside(false)
        carModeDialog.getDialog().setCancelable(false)
        carModeDialog.show()
    }

    /**
     * Sends two events, each stamped with the current time in milliseconds as a string. The first
     * sends stateInfo as "info", so it must run after onPositiveClick has settled stateInfo. The
     * second picks its "btn" label from assistant_granted_state, which is read with false as the
     * default.
     */
    fun reportGuideExposure() {
        val xMap = HashMap<String, String?>()
        xMap["auth_src"] = ResourceUtils.getString(R.string.notranslate_carmode_guide_auth_page)
        xMap["click_loc"] = ResourceUtils.getString(R.string.notranslate_start_experience)
        xMap["info"] = stateInfo
        StatisticsReporter.report("00210|053",
                System.currentTimeMillis().toString(), null, xMap)

        val xMap1 = HashMap<String, String>()
        xMap1["pos"] = "steer_scene_gd"
        xMap1["src"] = ""
        val granted: Boolean = CarModeUtils.get("assistant_granted_state", false) as Boolean
        if (granted) {
            val value = ResourceUtils.getString(R.string.operation_author_btn_after)
            xMap1["btn"] = value
        } else {
            val value = ResourceUtils.getString(R.string.notranslate_open_switch)
            xMap1["btn"] = value
        }
        xMap1["info"] = ""
        StatisticsReporter.report("00108|053",
                System.currentTimeMillis().toString(), null, xMap1)
    }

    class AgreementDialogCallback(
            private val activity: Activity,
            private val positiveListener: DialogInterface.OnClickListener?,
            private val negativeListener: DialogInterface.OnClickListener?
    ) : DialogActionListener {
        /**
         * Only records the choice. The wakeup setting is not changed until the user agrees.
         */
        override fun onCheckChanged(key: String, isSelected: Boolean) {
            if (isSelected) {
                setStateInfo("is_open_rouse_h=1")
            } else {
                setStateInfo("is_open_rouse_h=0")
            }
        }

        /**
         * Example: carModeEnabled is true and the box was never ticked, so stateInfo is null. The
         * else branch turns wakeup off and stores "is_open_rouse_h=0" before the listener and the
         * report run.
         */
        override fun onPositiveClick() {
            if (isCarModeEnabled()) {
                if ("is_open_rouse_h=1" == getStateInfo()) {
                    VoiceWakeupUtils.setWakeupAutoEnabled(activity, true)
                } else {
                    VoiceWakeupUtils.setWakeupAutoEnabled(activity, false)
                    setStateInfo("is_open_rouse_h=0")
                }
            }
            positiveListener?.onClick(null, 0)
            reportGuideExposure()
        }

        /**
         * Disagreeing only forwards to the caller's listener, with no wakeup change and no report.
         */
        override fun onNegativeClick() {
            negativeListener?.onClick(null, 0)
        }
    }
}
