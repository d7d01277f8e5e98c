/*
 * Builds the Bundle for a sleep or work focus-mode suggestion card from a size code and a JSON
 * string of skill and UI parameters. wrapperSuggestionTemp is the entry point. When the "lv"
 * feature is supported it takes the fixed path: buildFixUiProtocols with getFixedDataBundle and
 * wrapperFixedClickBundle. Otherwise it takes the layout path, buildUiProtocols. Both paths parse
 * the JSON into SkillAndUIParams with GsonTool. Both show a switch only when isSupport passes, the
 * size is a two-line code and the parsed uiParams has hasSwitch set. The switch sends an open or
 * close JSON command to the setting skill, while a tap on the card opens the mode's settings
 * intent.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.cardtemp.helper.SwitchBtnWidgetHelper;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.recservice.suggestion.register.CoreSkillGather;

import java.util.ArrayList;

import app.log3.JoviLog;

import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.TextWidgetBundles;

/**
 * Size codes 100174 and 100175 select sleep mode and every other code selects work mode. Codes
 * 100172 and 100174 select the two-line card, which has a secondary text line and may have a
 * switch.
 */
public class FocusModeTemplate extends AbstractTemplate {

    private static final String TAG = "FocusModeTemplate";

    /**
     * Returns the light background drawable name for the two two-line codes and null for any other
     * code.
     */
    private String getBgResIdBySize(String size) {
        if (TextUtils.equals("100172", size)) {
            return "ic_focus_work_img";
        }
        if (TextUtils.equals("100174", size)) {
            return "ic_focus_sleep_img";
        }
        return null;
    }

    /**
     * Dark-theme counterpart of getBgResIdBySize: the work code reuses the light drawable name,
     * and only the sleep code has a separate dark drawable.
     */
    private String getDarkBgResIdBySize(String size) {
        if (TextUtils.equals("100172", size)) {
            return "ic_focus_work_img";
        }
        if (TextUtils.equals("100174", size)) {
            return "ic_focus_sleep_dark_img";
        }
        return null;
    }

    /**
     * Always puts the title and the icon. For single-line sizes (temp22 false) it adds one plain
     * sub-content line. Otherwise it adds the button's on and off texts and its default state,
     * then either the jump text or the two operate labels.
     */
    private Bundle getFixedDataBundle(Context context, String size, SkillAndUIParams skillAndUIParams, boolean functionVisible, boolean temp22) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", getMainTextBySize(context, size));
        boolean isSleepMode = isSleepMode(size);
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createDrawableDataWithRadius("com.vivo.assistant", isSleepMode(size) ? "ic_widget_focus_sleep_icon" : "ic_widget_focus_work_icon", isSleepMode(size) ? "ic_widget_focus_sleep_icon" : "ic_widget_focus_work_icon", isSleepMode(size) ? "ic_widget_focus_sleep_jijian_icon_new" : "ic_widget_focus_work_jijian_icon_new", null, true));
        if (!temp22) {
            bundle.putCharSequence("lv.service.card.btn.sub.content", context.getString(isSleepMode ? R.string.focus_sleep_main_content : R.string.focus_work_main_content));
        } else {
            String offText = context.getString(isSleepMode ? R.string.focus_mode_sleep_switch_off : R.string.focus_mode_work_on_duty_switch_off);
            String onText = context.getString(isSleepMode ? R.string.focus_mode_sleep_switch_on : R.string.focus_mode_work_on_duty_switch_on);
            // Non-empty only when the card links to the settings page instead of toggling directly
            String jumpText = "";
            // The button starts on only when uiParams reports switchStatus 1; missing params leave
            // it off.
            boolean defaultState = false;
            boolean hasUiParams = skillAndUIParams != null && skillAndUIParams.getUiParams() != null;
            if (hasUiParams && skillAndUIParams.getUiParams().getSwitchStatus() == 1) {
                defaultState = true;
            }
            // With a visible switch, serviceState 0 keeps the default on/off texts and
            // serviceState 1 swaps in the wake-up or off-duty texts. Any other state, a hidden
            // switch or missing uiParams sets the jump text instead. For example, functionVisible
            // true with serviceState 2 fails both inner checks and gets the jump text.
            if (!functionVisible || !hasUiParams || skillAndUIParams.getUiParams().getServiceState() != 0) {
                if (!functionVisible || !hasUiParams || skillAndUIParams.getUiParams().getServiceState() != 1) {
                    onText = context.getString(isSleepMode ? R.string.focus_mode_sleep_switch_on : R.string.focus_mode_work_on_duty_switch_on);
                    offText = context.getString(isSleepMode ? R.string.focus_mode_sleep_switch_off : R.string.focus_mode_work_on_duty_switch_off);
                    jumpText = context.getString(R.string.focus_mode_jump_page);
                } else {
                    onText = context.getString(isSleepMode ? R.string.focus_mode_wakeup_switch_on : R.string.focus_mode_work_off_duty_switch_on);
                    offText = context.getString(isSleepMode ? R.string.focus_mode_wakeup_switch_off : R.string.focus_mode_work_off_duty_switch_off);
                }
            }
            bundle.putBoolean("lv.service.card.btn.click.default.state", defaultState);
            bundle.putCharSequence("lv.service.card.btn.content.state.true", onText);
            bundle.putCharSequence("lv.service.card.btn.content.state.false", offText);
            // When jumping, the off text moves into the sub content and the button shows the jump
            // text, so no operate labels are put. Otherwise the labels tell what a tap does: open
            // while the state is false, close while it is true.
            if (!TextUtils.isEmpty(jumpText)) {
                bundle.putCharSequence("lv.service.card.btn.sub.content", offText);
                bundle.putCharSequence("lv.service.card.btn.content", jumpText);
            } else {
                bundle.putCharSequence("lv.service.card.btn.operate.false", context.getString(R.string.switch_state_operate_open));
                bundle.putCharSequence("lv.service.card.btn.operate.true", context.getString(R.string.switch_state_operate_close));
            }
        }
        return bundle;
    }

    /**
     * The mode's main info string, used both as the fixed card title and as the main line of the
     * layout card.
     */
    private String getMainTextBySize(Context context, String size) {
        return context.getString(isSleepMode(size) ? R.string.sleep_focus_main_info : R.string.work_focus_main_info);
    }

    private String getOperateIdBySize(String size) {
        if (isSleepMode(size)) {
            return "intentSleepMode";
        }
        return "intentWorkMode";
    }

    /**
     * Builds the command the switch sends. For example, open=false with a sleep size gives
     * {"operation":"close","controller":"focus_sleep_mode"}. A JSONException is only logged and
     * the object built so far is returned.
     */
    private String getParams(boolean open, String size) {
        JSONObject jsonObject = new JSONObject();
        String operation = "open";
        if (!open) {
            operation = "close";
        }
        try {
            jsonObject.put("operation", operation);
            jsonObject.put("controller", isSleepMode(size) ? "focus_sleep_mode" : "focus_work_mode");
        } catch (JSONException e) {
            JoviLog.debug(TAG, "clickButton e:" + e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Order of checks: textState 0 or 1 decides first. Next, sceneCategory 0 picks the open info
     * when serviceState is 0 and the close info otherwise. For any other category, only sleep mode
     * with serviceState 1 gets the close info. Everything else, including missing uiParams, falls
     * back to the summary. Example: textState 2, sceneCategory 1, serviceState 1 with a work size
     * returns the summary.
     */
    private String getSecTextBySize(Context context, String size, SkillAndUIParams skillAndUIParams) {
        String summaryText = context.getString(isSleepMode(size) ? R.string.focus_sleep_main_summary : R.string.focus_work_main_summary);
        String secondInfo = context.getString(isSleepMode(size) ? R.string.sleep_focus_second_info : R.string.work_focus_second_info);
        String secondCloseInfo = context.getString(isSleepMode(size) ? R.string.sleep_focus_second_close_info : R.string.work_focus_second_close_info);
        if (skillAndUIParams != null && skillAndUIParams.getUiParams() != null) {
            if (skillAndUIParams.getUiParams().getTextState() == 0) {
                JoviLog.debug(TAG, "textState is 0");
                return context.getString(R.string.flight_mode_off);
            } else if (skillAndUIParams.getUiParams().getTextState() == 1) {
                JoviLog.debug(TAG, "textState is 1");
                return context.getString(R.string.flight_mode_on);
            } else if (skillAndUIParams.getUiParams().getSceneCategory() == 0) {
                if (skillAndUIParams.getUiParams().getServiceState() == 0) {
                    JoviLog.debug(TAG, "serviceState is 0");
                    return secondInfo;
                }
                JoviLog.debug(TAG, "sceneCategory is 0");
                return secondCloseInfo;
            } else if (skillAndUIParams.getUiParams().getServiceState() != 1 || !isSleepMode(size)) {
                JoviLog.debug(TAG, "sceneCategory is 1");
            } else {
                JoviLog.debug(TAG, "cold service state is 1");
                return secondCloseInfo;
            }
        }
        return summaryText;
    }

    /**
     * Payload for the settings intent: FocusMode 2 for sleep sizes and 1 for the rest, so size
     * 100175 gives {"FocusMode":2}.
     */
    private String getSkill(Context context, String size) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isSleepMode(size)) {
                jsonObject.put("FocusMode", 2);
            } else {
                jsonObject.put("FocusMode", 1);
            }
        } catch (JSONException e) {
            JoviLog.error(TAG, "getSkill e:" + e.getMessage());
        }
        return jsonObject.toString();
    }

    private String getTitleTextBySize(Context context, String size) {
        return context.getString(R.string.suggestion_focusmode);
    }

    /**
     * Third background name for the two-line codes and null for all others; it goes in the third
     * name slot of the background image call.
     */
    private String getjijianBgResIdBySize(String size) {
        if (TextUtils.equals("100172", size)) {
            return "ic_jijian_focus_work_img";
        }
        if (TextUtils.equals("100174", size)) {
            return "ic_jijian_focus_sleep_img";
        }
        return null;
    }

    private boolean isSleepMode(String size) {
        return TextUtils.equals(size, "100175") || TextUtils.equals(size, "100174");
    }

    private boolean isTemp22(String size) {
        return TextUtils.equals(size, "100172") || TextUtils.equals(size, "100174");
    }

    /**
     * Fixed-card path. functionVisible starts true and any failed condition clears it. The same
     * flag and temp22 value feed both the data bundle and the click bundle, so the button texts
     * and the click events agree.
     */
    public Bundle buildFixUiProtocols(Context context, String size, String skillParams) {
        boolean functionVisible = true;
        // Each later use of the parsed result checks it and its uiParams for null first, so a null
        // result only hides the switch.
        SkillAndUIParams skillAndUIParams = GsonTool.fromJson(skillParams, SkillAndUIParams.class);
        boolean isTemp22 = isTemp22(size);
        if (!isSupport(context, size) || !isTemp22 || skillAndUIParams == null || skillAndUIParams.getUiParams() == null || !skillAndUIParams.getUiParams().isHasSwitch()) {
            functionVisible = false;
        }
        JoviLog.debug(TAG, "fix is function visible:" + functionVisible + ",buildFixUiProtocols skillParams:" + skillParams);
        // Card type: 102 for the small size, 113 with a switch button, 100 otherwise
        return ObrivikCardBundle.buildCardWithData(!isTemp22 ? 102 : functionVisible ? 113 : 100, 1, getFixedDataBundle(context, size, skillAndUIParams, functionVisible, isTemp22), wrapperFixedClickBundle(context, size, skillAndUIParams, functionVisible, isTemp22));
    }

    public Bundle buildUiProtocols(Context context, String size, String skillParams) {
        JoviLog.debug(TAG, "buildUiProtocols skillParams:" + skillParams);
        SkillAndUIParams skillAndUIParams = GsonTool.fromJson(skillParams, SkillAndUIParams.class);
        Bundle textWidgetLayoutData = getTextWidgetLayoutData(setSpecialFont(getMainTextBySize(context, size), context.getColor(R.color.black), 14), setSpecialFont(getMainTextBySize(context, size), context.getColor(R.color.white), 14), -1, null, null, null, "sans-serif-semibold");
        // Each text widget carries a light-theme copy and a dark-theme copy of the same string.
        // The secondary line exists only for two-line sizes, so single-line cards pass null.
        Bundle secondaryTextData = isTemp22(size) ? getTextWidgetLayoutData(setSpecialFont(getSecTextBySize(context, size, skillAndUIParams), context.getColor(R.color.black_45_color), 10), setSpecialFont(getSecTextBySize(context, size, skillAndUIParams), context.getColor(R.color.white_a6), 10), -1, null, null, null, "sans-serif") : null;
        Bundle funcAreaData = null;
        // Same visibility rule as buildFixUiProtocols, written as a single expression.
        boolean functionVisible = isSupport(context, size) && isTemp22(size) && skillAndUIParams != null && skillAndUIParams.getUiParams() != null && skillAndUIParams.getUiParams().isHasSwitch();
        JoviLog.debug(TAG, "is function visible:" + functionVisible);
        Bundle funcAreaLayout = null;
        if (functionVisible) {
            ArrayList<Bundle> layoutItems = new ArrayList<>();
            // The layout item here and the switch bundle below both read switchStatus, so they
            // start in the same on or off state.
            layoutItems.add(SwitchBtnWidgetHelper.createDebounceBundle(skillAndUIParams.getUiParams().getSwitchStatus() == 1 ? SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_ON : SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_OFF, 0L));
            funcAreaLayout = FuncAreaBuilder.createFuncAreaLayout(3, layoutItems);
            ArrayList<Bundle> switchItems = new ArrayList<>();
            // Texts for the open and the closed state: the same main info line, followed by an
            // is_open or an is_close second line.
            ArrayList<Bundle> openTexts = new ArrayList<>();
            openTexts.add(SwitchBtnWidgetHelper.createTextBundle(setSpecialFont(context.getString(isSleepMode(size) ? R.string.sleep_focus_main_info : R.string.work_focus_main_info), context.getColor(R.color.black), 14), setSpecialFont(context.getString(isSleepMode(size) ? R.string.sleep_focus_main_info : R.string.work_focus_main_info), context.getColor(R.color.white), 14), "sans-serif-semibold"));
            openTexts.add(SwitchBtnWidgetHelper.createTextBundle(setSpecialFont(context.getString(R.string.is_open), context.getColor(R.color.black_45_color), 10), setSpecialFont(context.getString(R.string.is_open), context.getColor(R.color.white_a6), 10), "sans-serif"));
            ArrayList<Bundle> closeTexts = new ArrayList<>();
            closeTexts.add(SwitchBtnWidgetHelper.createTextBundle(setSpecialFont(context.getString(isSleepMode(size) ? R.string.sleep_focus_main_info : R.string.work_focus_main_info), context.getColor(R.color.black), 14), setSpecialFont(context.getString(isSleepMode(size) ? R.string.sleep_focus_main_info : R.string.work_focus_main_info), context.getColor(R.color.white), 14), "sans-serif-semibold"));
            closeTexts.add(SwitchBtnWidgetHelper.createTextBundle(setSpecialFont(context.getString(R.string.is_close), context.getColor(R.color.black_45_color), 10), setSpecialFont(context.getString(R.string.is_close), context.getColor(R.color.white_a6), 10), "sans-serif"));
            final String switchOperateId = isSleepMode(size) ? "on_off_focus_sleep_mode" : "on_off_focus_work_mode";
            // Turning the switch on sends getParams(true) and turning it off sends
            // getParams(false), both to the setting skill with the mode's on/off operate id.
            switchItems.add(SwitchBtnWidgetHelper.createSwitchBundle(skillAndUIParams.getUiParams().getSwitchStatus() == 1 ? SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_ON : SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_OFF, ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", switchOperateId, "", getParams(true, size)), ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", switchOperateId, "", getParams(false, size)), openTexts, closeTexts));
            funcAreaData = FuncAreaBuilder.createFuncAreaData(switchItems);
        }
        // Uses template 2 with two info lines for two-line sizes and template 3 with one line
        // otherwise. A tap opens the settings intent with getSkill's FocusMode payload. The
        // background image is set only when no switch is shown.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(size) ? 2 : 3, 1, getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(isTemp22(size) ? 2 : 1, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.textLayoutByWidth(2), null), null, funcAreaLayout), getTotalTempData(getTextWidgetLayoutData(setSpecialFont(getTitleTextBySize(context, size), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), setSpecialFont(getTitleTextBySize(context, size), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", isSleepMode(size) ? "ic_widget_focus_sleep_icon" : "ic_widget_focus_work_icon", isSleepMode(size) ? "ic_widget_focus_sleep_icon" : "ic_widget_focus_work_icon", isSleepMode(size) ? "ic_widget_focus_sleep_jijian_icon" : "ic_widget_focus_work_jijian_icon", null), null, null, "sans-serif-medium"), null, InfoAreaBuilder.createInfoAreaData(textWidgetLayoutData, secondaryTextData, null), null, funcAreaData), ClickDataBuilder.createSkillBundleWithParams("skillType", "com.android.settings", getOperateIdBySize(size), "", getSkill(context, size)), !functionVisible ? ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", getBgResIdBySize(size), getDarkBgResIdBySize(size), getjijianBgResIdBySize(size), null) : null);
    }

    /**
     * Both checks must pass: the settings skill must support the mode's intent operate id, and
     * VersionSupportUtils must accept the version check for the suggestion package.
     */
    public boolean isSupport(Context context, String size) {
        String operateId;
        if (isSleepMode(size)) {
            operateId = "intentSleepMode";
        } else {
            operateId = "intentWorkMode";
        }
        boolean isSupportMode = new CoreSkillGather().isSupportMode(context, "com.android.settings", operateId);
        boolean versionSupported = VersionSupportUtils.isVersionCodeSupported("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 2);
        JoviLog.debug(TAG, "is versionSupported：" + versionSupported);
        return isSupportMode && versionSupported;
    }

    /**
     * Without a visible switch, or on a single-line size, both click slots open the settings
     * intent. Otherwise open and close go to the setting skill, and the settings intent is passed
     * as the third event.
     */
    public Bundle wrapperFixedClickBundle(final Context context, final String size, final SkillAndUIParams skillAndUIParams, final boolean functionVisible, boolean temp22) {
        new Bundle();
        Bundle skillBundle = ClickDataBuilder.createSkillBundleWithParams("skillType", "com.android.settings", getOperateIdBySize(size), "", getSkill(context, size));
        if (!functionVisible || !temp22) {
            return ObrivikCardBundle.buildClickEventBundle(skillBundle, skillBundle);
        }
        final String switchOperateId = isSleepMode(size) ? "on_off_focus_sleep_mode" : "on_off_focus_work_mode";
        return ObrivikCardBundle.buildClickEventsBundle(ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", switchOperateId, "", getParams(true, size)), ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", switchOperateId, "", getParams(false, size)), skillBundle);
    }

    /**
     * Both protocol builders take the same arguments, so this switch on the "lv" feature is the
     * only place the path is chosen.
     */
    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams) {
        JoviLog.debug(TAG, "wrapperSuggestionTemp size:" + size + ",skillParams:" + skillParams);
        return VersionSupportUtils.isFeatureSupported(context, "lv") ? buildFixUiProtocols(context, size, skillParams) : buildUiProtocols(context, size, skillParams);
    }

    @Keep
    public static class SkillAndUIParams {
        private UiParams uiParams;
        private String uniqueId;

        @Keep
        public static class UiParams {
            /**
             * hasSwitch gates the switch, switchStatus 1 means on, serviceState and sceneCategory
             * choose texts, and textState 0 or 1 forces the off or on secondary text.
             */
            private boolean hasSwitch;
            private int sceneCategory;
            private int serviceState;
            private int switchStatus;
            /**
             * Gson leaves an absent textState at 0, and getSecTextBySize treats 0 as an explicit
             * state and returns the off text.
             */
            private int textState;

            public int getSceneCategory() {
                return this.sceneCategory;
            }

            public int getServiceState() {
                return this.serviceState;
            }

            public int getSwitchStatus() {
                return this.switchStatus;
            }

            public int getTextState() {
                return this.textState;
            }

            public boolean isHasSwitch() {
                return this.hasSwitch;
            }

            public void setHasSwitch(boolean hasSwitch) {
                this.hasSwitch = hasSwitch;
            }

            public void setSceneCategory(int sceneCategory) {
                this.sceneCategory = sceneCategory;
            }

            public void setServiceState(int serviceState) {
                this.serviceState = serviceState;
            }

            public void setSwitchStatus(int switchStatus) {
                this.switchStatus = switchStatus;
            }

            public void setTextState(int textState) {
                this.textState = textState;
            }
        }

        public UiParams getUiParams() {
            return this.uiParams;
        }

        public String getUniqueId() {
            return this.uniqueId;
        }

        public void setUiParams(UiParams uiParams) {
            this.uiParams = uiParams;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }
}
