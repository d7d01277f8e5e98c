/*
 * Builds the alarm-suggestion widget card. From an aieId and JSON business data carrying a wake-up
 * time, it produces a card bundle whose taps open the clock app's alarm editor prefilled with that
 * time. The 2x1 and 2x2 handlers share one flow: check the aieId against the allowed set, build
 * the bundle through buildUiProtocols, attach it under TEMP_FIXED or TEMP_NORMAL with a switch_key
 * extra, then report 200 or forward the failure recorded in an LvExecuteResult. buildUiProtocols
 * chooses between a fixed-template card, built only for aieId "100214", and a layout-plus-data
 * card whose text, sizes and button area depend on whether the id is "100214" or "100213".
 * Failures come back as Bundle.EMPTY rather than null, which is why the callers test isEmpty.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.log3.DateFormatUtils;
import app.util3.Logger;

import card.bundle.CapsuleBtnBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ClockRecvService extends AbstractTemplate {

    private static final String TAG = "ClockRecvService";

    private Context mContext;

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String serviceId, CombWdBean combWdBean, String businessData, IBusinessCallback callback) {
            // The aieId comes from the bean's unique id. Any id other than "100213" or "100214" is
            // refused with code 600 before the business data is parsed.
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            boolean allowService = isAllowService(aieId);
            if (!allowService) {
                //非法的数据
                Logger.d(TAG, "getBusiness2X1TempData serviceId isn't  allowed");
                ResultDispatcher.instance.invokeCallback(callback, 600, "invalid id is" + aieId, combWdBean.getUniqueId());
            } else {
                LvExecuteResult lvExecuteResult = new LvExecuteResult();
                // On failure, buildUiProtocols writes its code into lvExecuteResult and returns
                // Bundle.EMPTY, so the isEmpty test below is what routes the request to
                // dispatchResult.
                Bundle bean = buildUiProtocols(mContext, aieId, businessData, combWdBean.getUniqueId(), lvExecuteResult);
                if (bean != null && !bean.isEmpty()) {
                    // buildUiProtocols makes the same fixed-template check, so the key chosen here
                    // matches the builder that produced the bundle.
                    if (VersionSupportUtils.isFixedTempSupported(mContext, "lv")) {
                        combWdBean.setBundle("TEMP_FIXED", bean);
                    } else {
                        combWdBean.setBundle("TEMP_NORMAL", bean);
                    }
                    // switch_key is "schedule_select" for both allowed ids; see buildJumpKey.
                    combWdBean.getExtra().putString("switch_key", buildJumpKey(aieId));
                    ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", combWdBean.getUniqueId());
                } else {
                    Logger.d(TAG, "getBusiness2X1TempData fail");
                    ResultDispatcher.instance.dispatchResult(lvExecuteResult, callback, combWdBean.getUniqueId());
                }
            }
        }

        @Override
        public void getBusiness2X2TempData(String serviceId, CombWdBean combWdBean, String businessData, IBusinessCallback callback) {
            // Same flow as the 2x1 handler. The aieId, not the requested size, decides which card
            // shape is built.
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            boolean allowService = isAllowService(aieId);
            if (!allowService) {
                //非法的数据
                Logger.d(TAG, "getBusiness2X2TempData serviceId isn't  allowed");
                ResultDispatcher.instance.invokeCallback(callback, 600, "invalid id is" + aieId, combWdBean.getUniqueId());
            } else {
                LvExecuteResult lvExecuteResult = new LvExecuteResult();
                Bundle bean = buildUiProtocols(mContext, aieId, businessData, combWdBean.getUniqueId(), lvExecuteResult);
                if (bean != null && !bean.isEmpty()) {
                    if (VersionSupportUtils.isFixedTempSupported(mContext, "lv")) {
                        combWdBean.setBundle("TEMP_FIXED", bean);
                    } else {
                        combWdBean.setBundle("TEMP_NORMAL", bean);
                    }
                    combWdBean.getExtra().putString("switch_key", buildJumpKey(aieId));
                    ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", combWdBean.getUniqueId());
                } else {
                    Logger.d(TAG, "getBusiness2X2TempData fail");
                    ResultDispatcher.instance.dispatchResult(lvExecuteResult, callback, combWdBean.getUniqueId());
                }
            }
        }

        @Override
        public String getServiceId() {
            return "clock";
        }
    });


    public ClockRecvService(Context context) {
        mContext = context;
    }

    /**
     * fixed 模式下构建 protocol
     */
    private Bundle buildFixedUiProtocols(Context context, String serviceId, String businessData, String assistantOc, LvExecuteResult lvExecuteResult) {
        // Fixed mode has only the 2x2 card. The aieId "100213" gets code 621 and Bundle.EMPTY, so
        // in fixed mode only "100214" produces a card.
        boolean is22Temp = isTemp22(serviceId);
        if (!is22Temp) {
            Logger.d(TAG, "invalid aieId type in newUi:" + serviceId);
            lvExecuteResult.update(621, "service taken down");
            return Bundle.EMPTY;
        }
        // Both uiParams and skillParams must be present, otherwise the request fails with 607. The
        // fixed card is assembled from the display bundle and the click bundle.
        SkillAndUIParams skillAndUIParams = GsonTool.fromJson(businessData, SkillAndUIParams.class);
        if (skillAndUIParams != null && skillAndUIParams.getUiParams() != null && skillAndUIParams.getSkillParams() != null) {
            return ObrivikCardBundle.buildCardWithData(101, 1, getFixedDataBundle(context, skillAndUIParams),
                    wrapperFixedClickBundle(context, skillAndUIParams));
        } else {
            Logger.d(TAG, "buildUiProtocols skillAndUIParams is null");
            lvExecuteResult.update(607, "skill params is invalid");
            return Bundle.EMPTY;
        }
    }

    private Bundle getFixedDataBundle(Context context, SkillAndUIParams skillAndUIParams) {
        // The main button content shows the wake-up time from uiParams as hour and minute. The
        // title, sub-text and button label are localized strings, and the icon is the clock app's.
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", context.getString(R.string.clock_travel));
        bundle.putCharSequence("lv.service.card.btn.main.content", DateFormatUtils.formatHourMinute(skillAndUIParams.getUiParams().getWakeUpTime()));
        bundle.putCharSequence("lv.service.card.btn.sub.content", context.getString(R.string.clock_recommend_wakeup));
        bundle.putCharSequence("lv.service.card.btn.content", context.getString(R.string.temp_text_prefixes_100214_btn));
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData("com.android.BBKClock", null));
        return bundle;
    }

    /**
     * The same skill bundle fills both click arguments, so either click slot opens the alarm
     * editor with the parameters from getParams.
     */
    public Bundle wrapperFixedClickBundle(Context context, SkillAndUIParams skillAndUIParams) {
        Bundle areBundle = new Bundle();
        Bundle javaPlugin = ClickDataBuilder.createSkillBundleWithParams("skillType", "com.android.BBKClock",
                getOperateIdBySize(), "", getParams(context, skillAndUIParams));
        return ObrivikCardBundle.buildClickEventBundle(javaPlugin, javaPlugin);
    }

    private String buildJumpKey(String aieId) {
        // Example: "100213" or "100214" gives "schedule_select". Any other id, including null,
        // gives an empty string.
        if (!TextUtils.equals(aieId, "100213") && !TextUtils.equals(aieId, "100214")) {
            return "";
        }
        return "schedule_select";
    }

    private Bundle buildUiProtocols(Context context, String serviceId, String businessData, String assistantOc, LvExecuteResult lvExecuteResult) {
        // Hosts that support fixed templates skip the layout-based card entirely and get the fixed
        // card.
        if (VersionSupportUtils.isFixedTempSupported(mContext, "lv")) {
            return buildFixedUiProtocols(context, serviceId, businessData, assistantOc, lvExecuteResult);
        }

        SkillAndUIParams skillAndUIParams = GsonTool.fromJson(businessData, SkillAndUIParams.class);
        // Both parsed parts must be non-null, otherwise the result is code 607 and Bundle.EMPTY,
        // as in fixed mode. The main title that follows shows the wake-up time. For "100214" it is
        // the bare hour and minute at size 24; for "100213" it is the sentence from
        // getMainTextBySize at size 14. Each has a black and a white variant.
        if (skillAndUIParams != null && skillAndUIParams.getUiParams() != null && skillAndUIParams.getSkillParams() != null) {
            //主标题
            Bundle mainText = getTextWidgetLayoutData(
                    isTemp22(serviceId) ? setSpecialFont(getMainTextBySize(context, serviceId, skillAndUIParams), context.getColor(R.color.black),
                            24, 85) : setSpecialFont(getMainTextBySize(context, serviceId, skillAndUIParams), context.getColor(R.color.black),
                            14),
                    isTemp22(serviceId) ? setSpecialFont(getMainTextBySize(context, serviceId, skillAndUIParams),
                            context.getColor(R.color.white), 24, 85) :
                            setSpecialFont(getMainTextBySize(context, serviceId, skillAndUIParams),
                                    context.getColor(R.color.white), 14),
                    -1,
                    null,
                    null, null, "sans-serif-semibold");
            //次标题
            Bundle secText = null;
            // Only "100214" gets a second, smaller line of summary text. For "100213", secText
            // stays null and the info area is declared with one line.
            if (isTemp22(serviceId)) {
                secText = getTextWidgetLayoutData(
                        setSpecialFont(getSecTextBySize(context, serviceId), context.getColor(R.color.black_45_color),
                                10),
                        setSpecialFont(getSecTextBySize(context, serviceId),
                                context.getColor(R.color.white_a6), 10),
                        -1,
                        null,
                        null, null, "sans-serif");
            }

            Bundle functionLayout = null;
            Bundle functionData = null;
            if (isTemp22(serviceId)) {//只有2*2带功能区
                //底部按钮
                Bundle btnLayout = CapsuleBtnBundle.buildCapsuleLayoutBundle(2);
                // A single capsule button in a one-slot function area. Its data below pairs the
                // localized label with the same alarm-editor skill used for the card's default
                // click. For "100213", both function bundles stay null.
                ArrayList<Bundle> btnLayouts = new ArrayList<>();
                btnLayouts.add(btnLayout);
                functionLayout = FuncAreaBuilder.createFuncAreaLayout(1, btnLayouts);
                //底部按钮
                Bundle btnData = CapsuleBtnBundle.buildCapsuleBtnBundle(
                        mContext.getString(R.string.temp_text_prefixes_100214_btn),
                        mContext.getString(R.string.temp_text_prefixes_100214_btn),
                        mContext.getColor(R.color.suggestion_go_get_taxi_btn_bg),
                        mContext.getColor(R.color.island_btn_color),
                        "sans-serif-medium",

                        ClickDataBuilder.createSkillBundleWithParams(
                                "skillType", "com.android.BBKClock",
                                getOperateIdBySize(), "", getParams(context, skillAndUIParams)));
                ArrayList<Bundle> btnDatas = new ArrayList<>();
                btnDatas.add(btnData);
                functionData = FuncAreaBuilder.createFuncAreaData(btnDatas);
            }
            // Layout and data are built slot by slot and must line up: the title, info area and
            // function area sit in the same positions in both calls, and unused slots are null.
            // The info area count is 2 for "100214" and 1 for "100213", matching whether secText
            // exists.
            Bundle totalLayout = AbstractTemplate.getTotalTempLayout(
                    TextWidgetBundles.twoLineTextLayout(),
                    null,
                    InfoAreaBuilder.createInfoAreaLayout(
                            isTemp22(serviceId) ? 2 : 1,
                            TextWidgetBundles.defaultTextLayout(),
                            TextWidgetBundles.textLayoutByWidth(2),
                            null),
                    null,
                    functionLayout);
            // The header shows the localized title next to the clock app icon, with black and
            // white text variants.
            Bundle totalData = AbstractTemplate.getTotalTempData(
                    getTextWidgetLayoutData(
                            setSpecialFont(getTitleTextBySize(context, serviceId), context.getColor(R.color.black),
                                    TextWidgetBundles.textLengthForLocale()),
                            setSpecialFont(getTitleTextBySize(context, serviceId),
                                    context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()),
                            1,
                            ImageDataBuilder.createAppIconImageData("com.android.BBKClock", null),
                            null,
                            null, "sans-serif-medium"),
                    null,
                    InfoAreaBuilder.createInfoAreaData(mainText, secText, null),
                    null,
                    functionData);
            // The default click of the whole card uses the same skill, operation id and parameters
            // as the capsule button.
            Bundle defaultClick = ClickDataBuilder.createSkillBundleWithParams("skillType",
                    "com.android.BBKClock",
                    getOperateIdBySize(), "", getParams(context, skillAndUIParams));
            // The first argument is 2 for "100214" and 3 for "100213".
            return ObrivikCardBundle.buildCardWithLayout(isTemp22(serviceId) ? 2 : 3, 1,
                    totalLayout, totalData,
                    defaultClick,
                    null);
        } else {
            Logger.d(TAG, "buildUiProtocols skillAndUIParams is null");
            lvExecuteResult.update(607, "skill params is invalid");
            return Bundle.EMPTY;
        }
    }

    /**
     * Returns the same summary string whatever the id.
     */
    private String getSecTextBySize(Context context, String serviceId) {
        return context.getString(R.string.temp_text_prefixes_100214_summary);
    }

    /**
     * Returns the same title string whatever the id.
     */
    private String getTitleTextBySize(Context context, String serviceId) {
        return context.getString(R.string.temp_text_prefixes_100214_title);
    }

    /**
     * Operation id attached to every skill bundle, whatever the card size.
     */
    private String getOperateIdBySize() {
        return "intentCreateClock";
    }

    /**
     * Example: for "100214" the result is the formatted hour and minute alone. For any other id,
     * that time is inserted into the localized 100213 sentence template.
     */
    private String getMainTextBySize(Context context, String serviceId, SkillAndUIParams skillAndUIParams) {
        if (isTemp22(serviceId)) {
            return DateFormatUtils.formatHourMinute(skillAndUIParams.getUiParams().getWakeUpTime());
        }
        return context.getString(R.string.temp_text_prefixes_100213_main, DateFormatUtils.formatHourMinute(skillAndUIParams.getUiParams().getWakeUpTime()));
    }

    /**
     * Builds the JSON handed to the clock skill: the alarm editor component, an hour and minute
     * taken from the skillParams wake-up time, a localized message and the skill tag. The
     * displayed time comes from uiParams instead. A JSONException is only logged, so the string
     * returned may hold just the keys written before it.
     */
    private String getParams(Context context, SkillAndUIParams skillAndUIParams) {
        JSONObject jsparams = new JSONObject();
        try {
            jsparams.putOpt("__componentName",
                    "com.android.BBKClock/com.android.BBKClock.alarmclock.view.activity.SetAlarm");
            // 闹钟目前设计为打开编辑闹钟。那么具体到分和小时时即为解析时间
            jsparams.putOpt("minutes", DateFormatUtils.getMinute(skillAndUIParams.getSkillParams().getWakeUpTime()));
            jsparams.putOpt("hour", DateFormatUtils.getHourOfDay(skillAndUIParams.getSkillParams().getWakeUpTime()));
            jsparams.putOpt("message", context.getString(R.string.clock_message));
            jsparams.putOpt("intent_tag", "skill");
        } catch (JSONException e) {
            Logger.e(TAG, "getSkill e:" + e.getMessage());
        }
        Logger.d(TAG, "getParams:" + jsparams);
        return jsparams.toString();
    }

    private boolean isTemp21(String serviceId) {
        return TextUtils.equals(serviceId, "100213");
    }

    private boolean isTemp22(String serviceId) {
        return TextUtils.equals(serviceId, "100214");
    }

    private boolean isTemp42(String serviceId) {
        return false;
    }

    /**
     * Null or empty ids are rejected first. After that, only "100213" and "100214" pass, because
     * isTemp42 returns false for every id.
     */
    private boolean isAllowService(String serviceId) {
        if (TextUtils.isEmpty(serviceId)) {
            return false;
        }
        return isTemp42(serviceId) || isTemp22(serviceId) || isTemp21(serviceId);
    }

    @Keep
    public static class SkillAndUIParams {
        private UiParams uiParams;
        private SkillParams skillParams;

        private SkillAndUIParams() {
        }

        public SkillParams getSkillParams() {
            return skillParams;
        }

        public UiParams getUiParams() {
            return uiParams;
        }

        public void setSkillParams(SkillParams skillParams) {
            this.skillParams = skillParams;
        }

        public void setUiParams(UiParams uiParams) {
            this.uiParams = uiParams;
        }

        @Keep
        public static class SkillParams {
            /**
             * Wake-up time as a long, from which DateFormatUtils derives the hour and minute sent
             * in the skill parameters.
             */
            private long wakeUpTime;

            public long getWakeUpTime() {
                return wakeUpTime;
            }

            public void setWakeUpTime(long wakeUpTime) {
                this.wakeUpTime = wakeUpTime;
            }
        }

        @Keep
        public static class UiParams {
            /**
             * Wake-up time used for display, formatted by DateFormatUtils into hour and minute.
             */
            private long wakeUpTime;
            private String type;

            private UiParams() {
            }

            /**
             * 唤醒时间
             */
            public long getWakeUpTime() {
                return wakeUpTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWakeUpTime(long wakeUpTime) {
                this.wakeUpTime = wakeUpTime;
            }
        }
    }

}
