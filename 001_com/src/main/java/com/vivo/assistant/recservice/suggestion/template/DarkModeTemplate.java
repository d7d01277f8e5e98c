/*
 * Builds the card Bundle for a dark mode suggestion from a JSON skill-parameter string.
 * wrapperSuggestionTemp is the entry point. If the "lv" feature is supported it calls
 * buildFixUiProtocols, which yields a fixed card only for aieId 100176. Otherwise it calls
 * buildUiProtocols, which assembles the text layout by hand and adds a toggle switch when
 * isSupport passes and the params ask for one. Both paths read the same SkillAndUIParams shape,
 * and their toggle clicks send the JSON from getParams.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.cardtemp.helper.SwitchBtnWidgetHelper;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.recservice.suggestion.register.CoreSkillGather;

import java.util.ArrayList;

import app.util3.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.TextWidgetBundles;

public class DarkModeTemplate extends AbstractTemplate {
    /**
     * The switch builders pass the literal 500 instead of this constant, so a new debounce time
     * must be changed in both places.
     */
    private static final long SWITCH_BTN_DATA_DEBOUNCE_TIME = 500;
    private static final String TAG = "DarkModeTemplate";

    @Keep
    public static class SkillAndUIParams {
        private UiParams uiParams;
        private String uniqueId;

        @Keep
        public static class UiParams {
            /**
             * Only the hand-built path uses this; the switch appears only when it is true and
             * isSupport also holds.
             */
            private boolean hasSwitch;
            /**
             * Not read anywhere in this class.
             */
            private int serviceState;
            /**
             * 1 means on and 0 means off; any other value falls back to the general summary text.
             */
            private int textState;

            public int getServiceState() {
                return this.serviceState;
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

            public void setServiceState(int serviceState) {
                this.serviceState = serviceState;
            }

            public void setTextState(int textState) {
                this.textState = textState;
            }
        }

        /**
         * Same result as getUiParams; a null argument throws NullPointerException.
         */
        public static UiParams getUiParamsOf(SkillAndUIParams skillAndUIParams) {
            return skillAndUIParams.uiParams;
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

    /**
     * The default switch state is on only when textState is exactly 1. Null params, null uiParams
     * or any other value give off.
     */
    private Bundle getFixedDataBundle(Context context, String skillParams) {
        SkillAndUIParams skillAndUIParams = GsonTool.fromJson(skillParams, SkillAndUIParams.class);
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", context.getString(R.string.dark_mode_main));
        String switchOnText = context.getString(R.string.night_mode_switch_on);
        String switchOffText = context.getString(R.string.night_mode_switch_off);
        boolean switchOn = false;
        if (!(skillAndUIParams == null || SkillAndUIParams.getUiParamsOf(skillAndUIParams) == null)) {
            if (SkillAndUIParams.getUiParamsOf(skillAndUIParams).getTextState() == 1) {
                switchOn = true;
            }
        }
        bundle.putBoolean("lv.service.card.btn.click.default.state", switchOn);
        bundle.putCharSequence("lv.service.card.btn.content.state.true", switchOnText);
        bundle.putCharSequence("lv.service.card.btn.content.state.false", switchOffText);
        // Operate texts give the action for each state: the false (off) state offers "open" and
        // the true state offers "close".
        bundle.putCharSequence("lv.service.card.btn.operate.false", context.getString(R.string.switch_state_operate_open));
        bundle.putCharSequence("lv.service.card.btn.operate.true", context.getString(R.string.switch_state_operate_close));
        // Icon from this app's drawables, with a separate minimal-style variant.
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createDrawableDataWithRadius("com.vivo.assistant", "ic_dark_mode_title", "ic_dark_mode_title", "ic_dark_mode_title_min_new", null, true));
        return bundle;
    }

    /**
     * Returns the same string whatever the size.
     */
    private String getMainTextBySize(Context context) {
        return context.getString(R.string.dark_mode_main);
    }

    private String getOperateIdBySize() {
        return "on_off_dark_mode";
    }

    /**
     * Builds the toggle payload, e.g. {"operation":"open","controller":"dark_mode"} for true. A
     * JSONException is only logged, and whatever was already put is returned.
     */
    private String getParams(boolean open) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("operation", open ? "open" : "close");
            jSONObject.putOpt("controller", "dark_mode");
        } catch (JSONException e) {
            Logger.error(TAG, "getSkill e:" + e.getMessage());
        }
        Logger.debug(TAG, "getParams:" + jSONObject);
        return jSONObject.toString();
    }

    /**
     * aieId is not used. textState 0 gives the flight_mode_off string, 1 gives flight_mode_on, and
     * missing params or any other state give the dark mode summary.
     */
    private String getSecTextBySize(Context context, String aieId, SkillAndUIParams skillAndUIParams) {
        String summary = context.getString(R.string.dark_mode_summary);
        if (skillAndUIParams != null && skillAndUIParams.getUiParams() != null) {
            if (skillAndUIParams.getUiParams().getTextState() == 0) {
                Logger.debug(TAG, "textstate is zero");
                return context.getString(R.string.flight_mode_off);
            } else if (skillAndUIParams.getUiParams().getTextState() == 1) {
                Logger.debug(TAG, "textstate is one");
                return context.getString(R.string.flight_mode_on);
            } else {
                Logger.debug(TAG, "init state");
            }
        }
        return summary;
    }

    /**
     * Reads the system setting twice, once for the log and once for the result. A missing key
     * gives -1, which callers comparing with 1 treat as off.
     */
    private int getSettingValude(Context context, String key) {
        Logger.debug(TAG, "getSettingValude is:" + Settings.System.getInt(context.getContentResolver(), key, -1));
        return Settings.System.getInt(context.getContentResolver(), key, -1);
    }

    private String getTitleTextBySize(Context context, String aieId) {
        return context.getString(R.string.setting_switch_title);
    }

    /**
     * Only aieId "100176" counts; a null aieId is simply false because TextUtils.equals accepts
     * nulls.
     */
    private boolean isTemp22(String aieId) {
        return TextUtils.equals(aieId, "100176");
    }

    /**
     * Any other aieId records code 621 on lvExecuteResult, when one is given, and returns
     * Bundle.EMPTY. Callers get no card in that case, not null.
     */
    public Bundle buildFixUiProtocols(Context context, String aieId, String skillParams, LvExecuteResult lvExecuteResult) {
        StringBuilder sb = new StringBuilder();
        sb.append("buildFixUiProtocols skillParams:");
        sb.append(skillParams);
        Logger.debug(TAG, sb.toString());
        if (isTemp22(aieId)) {
            // Card type 113 takes a fixed data bundle plus a separate click-events bundle instead
            // of a layout.
            return ObrivikCardBundle.buildCardWithData(113, 1, getFixedDataBundle(context, skillParams), wrapperFixedClickBundle());
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("invalid aieId type in newUi:");
        sb2.append(aieId);
        Logger.debug(TAG, sb2.toString());
        if (lvExecuteResult != null) {
            lvExecuteResult.update(621, "service taken down");
        }
        return Bundle.EMPTY;
    }

    public Bundle buildUiProtocols(Context context, String aieId, String skillParams) {
        Logger.debug(TAG, "buildUiProtocols skillParams:" + skillParams);
        // A null parse result is allowed; every later read checks for it.
        SkillAndUIParams skillAndUIParams = GsonTool.fromJson(skillParams, SkillAndUIParams.class);
        CharSequence specialFont = AbstractTemplate.setSpecialFont(getMainTextBySize(context), context.getColor(R.color.black), 14);
        CharSequence specialFont2 = AbstractTemplate.setSpecialFont(getMainTextBySize(context), context.getColor(R.color.white), 14);
        Bundle textWidgetLayoutData = AbstractTemplate.getTextWidgetLayoutData(specialFont, specialFont2, -1, null, null, null, "sans-serif-semibold");
        Bundle bundle = null;
        // Only aieId 100176 gets a second info line; for other ids this stays null and the info
        // area layout is given 1 instead of 2.
        Bundle textWidgetLayoutData2 = isTemp22(aieId) ? AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(getSecTextBySize(context, aieId, skillAndUIParams), context.getColor(R.color.black_45_color), 10), AbstractTemplate.setSpecialFont(getSecTextBySize(context, aieId, skillAndUIParams), context.getColor(R.color.white_a6), 10), -1, null, null, null, "sans-serif") : null;
        // All of these must hold: skill and version support, aieId 100176, and params with
        // hasSwitch true.
        boolean isSwitchSupport = isSupport(context) && isTemp22(aieId) && skillAndUIParams != null && skillAndUIParams.getUiParams() != null && skillAndUIParams.getUiParams().isHasSwitch();
        StringBuilder sb = new StringBuilder();
        sb.append("isSwitchSupport:");
        sb.append(isSwitchSupport);
        Logger.debug(TAG, sb.toString());
        Bundle bundle2 = null;
        if (isSwitchSupport) {
            ArrayList layoutList = new ArrayList();
            // The initial switch position comes from the live vivo_nightmode_used setting, not
            // from textState. Only the value 1 means on.
            layoutList.add(SwitchBtnWidgetHelper.createDebounceBundle(getSettingValude(context, "vivo_nightmode_used") == 1 ? SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_ON : SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_OFF, 500));
            bundle2 = FuncAreaBuilder.createFuncAreaLayout(3, layoutList);
        }
        if (isSwitchSupport) {
            // Each switch state carries its own title and summary pair; the summary switches
            // between the on and off strings.
            ArrayList dataList = new ArrayList();
            ArrayList onTexts = new ArrayList();
            Bundle onTitle = SwitchBtnWidgetHelper.createTextBundle(AbstractTemplate.setSpecialFont(context.getString(R.string.dark_mode_main), context.getColor(R.color.black), 14), AbstractTemplate.setSpecialFont(context.getString(R.string.dark_mode_main), context.getColor(R.color.white), 14), "sans-serif-semibold");
            String onSummaryText = context.getString(R.string.flight_mode_on);
            int summaryColor = R.color.black_45_color;
            Bundle onSummary = SwitchBtnWidgetHelper.createTextBundle(AbstractTemplate.setSpecialFont(onSummaryText, context.getColor(summaryColor), 10), AbstractTemplate.setSpecialFont(context.getString(R.string.flight_mode_on), context.getColor(R.color.white_a6), 10), "sans-serif");
            onTexts.add(onTitle);
            onTexts.add(onSummary);
            ArrayList offTexts = new ArrayList();
            Bundle offTitle = SwitchBtnWidgetHelper.createTextBundle(AbstractTemplate.setSpecialFont(context.getString(R.string.dark_mode_main), context.getColor(R.color.black), 14), AbstractTemplate.setSpecialFont(context.getString(R.string.dark_mode_main), context.getColor(R.color.white), 14), "sans-serif-semibold");
            Bundle offSummary = SwitchBtnWidgetHelper.createTextBundle(AbstractTemplate.setSpecialFont(context.getString(R.string.flight_mode_off), context.getColor(summaryColor), 10), AbstractTemplate.setSpecialFont(context.getString(R.string.flight_mode_off), context.getColor(R.color.white_a6), 10), "sans-serif");
            offTexts.add(offTitle);
            offTexts.add(offSummary);
            // The open-operation skill bundle is passed before the close one, and both target the
            // on_off_dark_mode operation.
            BaseBundle switchData = SwitchBtnWidgetHelper.createSwitchBundle(getSettingValude(context, "vivo_nightmode_used") == 1 ? SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_ON : SwitchBtnWidgetHelper.SwitchStatus.SWITCH_STATUS_OFF, ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", getOperateIdBySize(), "", getParams(true)), ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", getOperateIdBySize(), "", getParams(false)), onTexts, offTexts);
            // The debounce time is set on this data bundle as well as on the layout bundle built
            // above.
            switchData.putLong("lv.service.card.switchBtnWidget.data.debounceTime", 500);
            dataList.add(switchData);
            bundle = FuncAreaBuilder.createFuncAreaData(dataList);
        }
        // Card type is 2 for aieId 100176 and 3 otherwise. Without a switch, bundle and bundle2
        // stay null, so no function area is sent. A card click opens intentInvertedMode in the
        // settings app.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(aieId) ? 2 : 3, 1, AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(isTemp22(aieId) ? 2 : 1, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.textLayoutByWidth(2), null), null, bundle2), AbstractTemplate.getTotalTempData(AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(getTitleTextBySize(context, aieId), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), AbstractTemplate.setSpecialFont(getTitleTextBySize(context, aieId), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "ic_dark_mode_title", "ic_dark_mode_title", "ic_dark_mode_title_min", null), null, null, "sans-serif-medium"), null, InfoAreaBuilder.createInfoAreaData(textWidgetLayoutData, textWidgetLayoutData2, null), null, bundle), ClickDataBuilder.createSkillBundleWithParams("skillType", "com.android.settings", "intentInvertedMode", "", ""), null);
    }

    /**
     * Both checks must pass: the settings skill mode must be supported, and the suggestion app's
     * meta-version check must pass with value 2.
     */
    public boolean isSupport(Context context) {
        boolean isSupportMode = new CoreSkillGather().isSupportMode(context, "com.android.settings", "intentInvertedMode");
        boolean versionSupport = VersionSupportUtils.isMetaVersionSupport("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 2);
        StringBuilder sb = new StringBuilder();
        sb.append("is version support：");
        sb.append(versionSupport);
        Logger.debug(TAG, sb.toString());
        return isSupportMode && versionSupport;
    }

    public Bundle wrapperFixedClickBundle() {
        Bundle bundle = new Bundle();
        Bundle defaultClick = ClickDataBuilder.createSkillBundleWithParams("skillType", "com.android.settings", "intentInvertedMode", "", "");
        // Arguments go in the order open skill, close skill, then the default click that opens
        // settings.
        return ObrivikCardBundle.buildClickEventsBundle(ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", getOperateIdBySize(), "", getParams(true)), ClickDataBuilder.createSkillBundleWithParams("skillType", "setting", getOperateIdBySize(), "", getParams(false)), defaultClick);
    }

    /**
     * Picks the fixed card when the "lv" feature is supported and the hand-built layout otherwise;
     * aieId and skillParams are passed through unchanged.
     */
    public Bundle wrapperSuggestionTemp(Context context, String aieId, String skillParams, LvExecuteResult lvExecuteResult) {
        StringBuilder sb = new StringBuilder();
        sb.append("wrapperSuggestionTemp size:");
        sb.append(aieId);
        sb.append(",skillParams:");
        sb.append(skillParams);
        Logger.debug(TAG, sb.toString());
        if (VersionSupportUtils.isFeatureSupport(context, "lv")) {
            return buildFixUiProtocols(context, aieId, skillParams, lvExecuteResult);
        }
        return buildUiProtocols(context, aieId, skillParams);
    }
}
