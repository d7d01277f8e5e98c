/*
 * Builds the card Bundle for a leisure browsing suggestion, picking title, texts, app icon, click
 * action and background from the size code. wrapperSuggestionTemp parses the skillParams JSON into
 * a SkillParams bean once and passes it to the content, summary and background helpers, which read
 * timeCategory and dateType from its uiParams. Every helper sorts size codes the same way:
 * 100184/100185, then 100149/100150, then all other codes in the last branch. Only the isTemp22
 * codes 100185, 100187 and 100150 get a summary line and a background drawable; the others get a
 * single-line info area and no background.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;

import app.log3.JoviLog;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no instance fields, so each wrapperSuggestionTemp call works only from its arguments
 * and the resources reached through context.
 */
public class LeisureSurfeTemplate extends AbstractTemplate {
    /**
     * Deeplink opened directly, without the skill agent, for sizes 100184 and 100185; see
     * getClickData.
     */
    private static final String DP = "snssdk1128://feed?gd_label=click_schema_lhft_47815732a&needlaunchlog=1";
    private static final String TAG = "LeisureSurfeTemplate";

    /**
     * 获取卡片背景图
     */
    private String getCardBg(String bgColor, SkillParams skillParams, String size) {
        //尺寸为100150且timeCategory为1.0时按节日取背景
        if (TextUtils.equals("100150", size) && skillParams != null && skillParams.getUiParams() != null
                && TextUtils.equals(skillParams.getUiParams().getTimeCategory(), "1.0")) {
            //获取节日类型
            String dateType = skillParams.getUiParams().getDateType();
            // Reaching here means timeCategory was non-null and equal to "1.0". Only dateType
            // "100.0" and "102.0" have festival art; any
            // other dateType falls through to the regular backgrounds below.
            if (TextUtils.equals(dateType, "100.0")) {
                //元旦
                if (TextUtils.equals(bgColor, "dark")) {
                    return "suggestion_entertainment_yuandan_dark_bg";
                } else if (TextUtils.equals(bgColor, "min")) {
                    // The minimalist theme has no festival image, so null is returned for it while
                    // the normal and dark themes get festival art. Example: size 100150,
                    // timeCategory "1.0" and dateType "102.0" give
                    // suggestion_entertainment_newyear_bg,
                    // suggestion_entertainment_newyear_dark_bg and null.
                    return null;
                } else {
                    return "suggestion_entertainment_yuandan_bg";
                }
            } else if (TextUtils.equals(dateType, "102.0")) {
                //新年
                if (TextUtils.equals(bgColor, "dark")) {
                    return "suggestion_entertainment_newyear_dark_bg";
                } else if (TextUtils.equals(bgColor, "min")) {
                    return null;
                } else {
                    return "suggestion_entertainment_newyear_bg";
                }
            }
        }
        // Reached for every size but 100150, for 100150 when timeCategory is not "1.0", and when
        // dateType matches neither festival. Any bgColor other than "dark" or "min", such as the
        // "normal" passed by wrapperSuggestionTemp, gets the plain background.
        if (TextUtils.equals(bgColor, "dark")) {
            return "suggestion_entertainment_bg_dark";
        } else if (TextUtils.equals(bgColor, "min")) {
            return "suggestion_entertainment_bg_minimalism";
        } else {
            return "suggestion_entertainment_bg";
        }
    }

    /**
     * 获取点击事件
     */
    private Bundle getClickData(Context context,String size) {
        Bundle clickData;
        // Sizes 100184 and 100185 open DP in their app package directly. Every other size sends a
        // skill bundle whose operateId is always "intentOpenApp" and whose params are the JSON
        // from getSkill, naming the package that getPkgBySize picks.
        if(TextUtils.equals("100184", size)||TextUtils.equals("100185", size)){
            clickData = ClickDataBuilder.createDeeplink(DP, "com.ss.android.ugc.aweme", true, false);
        }else{
            clickData = ClickDataBuilder.createSkillBundleWithParams("skillType", "com.vivo.ai.gptagent", getOperateIdBySize(size), "", getSkill(context,size));
        }
        return clickData;
    }

    /**
     * For 100149/100150, a null skillParams or uiParams yields defContent. A null timeCategory
     * also yields defContent.
     */
    private String getMainContentBySize(Context context, String size, SkillParams skillParams) {
        String mainContent="";
        if(TextUtils.equals("100184", size)||TextUtils.equals("100185", size)){
            mainContent = context.getString(R.string.leisure_surefe_douyin_main_content);
        }else if(TextUtils.equals("100149", size)||TextUtils.equals("100150", size)) {
            String defContent = context.getString(R.string.xiao_hong_shu_xiaov_title);
            if (skillParams == null) {
                JoviLog.warn(TAG, "getMainContentBySize skillParams is null");
                return defContent;
            }
            if(skillParams.getUiParams() == null) {
                JoviLog.warn(TAG, "getMainContentBySize getUiParams is null");
                return defContent;
            }
            String dateType = skillParams.getUiParams().getDateType();
            String timeCategory = skillParams.getUiParams().getTimeCategory();
            // A null timeCategory is mapped to "" because a switch on a null String throws
            // NullPointerException; "" then lands in default.
            switch (timeCategory == null ? "" : timeCategory){
                case "1.0":
                    String content;
                    // Any dateType other than the three listed gets the holiday title. For
                    // example, "1.0" with "100.0" gives the yuandan title, while "1.0" with "5.0"
                    // gives the holiday one.
                    if (TextUtils.equals(dateType, "2.0")) {
                        //周末
                        content = context.getString(R.string.xiao_hong_shu_xiaov_week_title);
                    } else if (TextUtils.equals(dateType, "100.0")) {
                        //元旦
                        content = context.getString(R.string.xiao_hong_shu_xiaov_yuandan_title);
                    } else if (TextUtils.equals(dateType, "102.0")) {
                        //新年
                        content = context.getString(R.string.xiao_hong_shu_xiaov_newYear_title);
                    } else {
                        //节假日
                        content = context.getString(R.string.xiao_hong_shu_xiaov_holiday_title);
                    }
                    return content;
                case "2.0":
                    // When dateType is not "2.0" this falls through to default; both paths return
                    // the same xiao_hong_shu_xiaov_title text as defContent.
                    if(TextUtils.equals(dateType, "2.0")){
                        //周末
                        return context.getString(R.string.xiao_hong_shu_xiaov_title);
                    }
                default:
                    return defContent;
            }
        }else{
            // Any other size, including null, gets this text, because TextUtils.equals accepts
            // null.
            mainContent = context.getString(R.string.leisure_surefe_weibo_main_content);
        }
        return mainContent;
    }

    /**
     * Follows getMainContentBySize: the same size groups, the same timeCategory and dateType
     * branches, and the same default for a null timeCategory. It is only called for isTemp22
     * sizes.
     */
    private String getMainSummaryBySize(Context context, String size, SkillParams skillParams) {
        String content;
        String mainSummary="";
        // Only isTemp22 sizes reach this method, so 100185 takes the first branch, 100150 the
        // second and 100187 the last.
        if(TextUtils.equals("100184", size)||TextUtils.equals("100185", size)){
            mainSummary = context.getString(R.string.leisure_surefe_douyin_main_summary);
        }else if(TextUtils.equals("100149", size)||TextUtils.equals("100150", size)) {
            // Unlike getMainContentBySize, both null cases are checked together and fall back to
            // the default summary rather than to the title text.
            if (skillParams == null || skillParams.getUiParams() == null) {
                JoviLog.warn(TAG, "getMainSummaryBySize skillParams or uiParams is null");
                return context.getString(R.string.xiao_hong_shu_xiaov_default_summary);
            }
            String dateType = skillParams.getUiParams().getDateType();
            String timeCategory = skillParams.getUiParams().getTimeCategory();
            switch (timeCategory == null ? "" : timeCategory){
                case "1.0":
                    // The catch-all branch for timeCategory "1.0" uses
                    // xiao_hong_shu_xiaov_summary. By contrast, "2.0", an unknown timeCategory and
                    // missing uiParams all use xiao_hong_shu_xiaov_default_summary.
                    if (TextUtils.equals(dateType, "2.0")) {
                        //周末
                        content = context.getString(R.string.xiao_hong_shu_xiaov_week_summary);
                    } else if (TextUtils.equals(dateType, "100.0")) {
                        //元旦
                        content = context.getString(R.string.xiao_hong_shu_xiaov_yuandan_summary);
                    } else if (TextUtils.equals(dateType, "102.0")) {
                        //新年
                        content = context.getString(R.string.xiao_hong_shu_xiaov_newYear_summary);
                    } else {
                        //节假日
                        content = context.getString(R.string.xiao_hong_shu_xiaov_summary);
                    }
                    return content;
                case "2.0":
                    if(TextUtils.equals(dateType, "2.0")){
                        content = context.getString(R.string.xiao_hong_shu_xiaov_default_summary);
                        return content;
                    }
                default:
                    content = context.getString(R.string.xiao_hong_shu_xiaov_default_summary);
                    return content;
            }
        }else{
            mainSummary = context.getString(R.string.leisure_surefe_weibo_main_summary);
        }
        return mainSummary;
    }

    /**
     * 获取跳转的operateId
     */
    private String getOperateIdBySize(String size) {
        // The size argument is not read; every size gets this operateId.
        String operateId="intentOpenApp";
        return operateId;
    }

    private String getPkgBySize(String size) {
        // Starts at the last group's package, so any size outside the two matched pairs, null
        // included, keeps it.
        String pkg="com.sina.weibo";
        if(TextUtils.equals("100184", size)||TextUtils.equals("100185", size)){
            pkg = "com.ss.android.ugc.aweme";
        }else if(TextUtils.equals("100149", size)||TextUtils.equals("100150", size)) {
            pkg = "com.xingin.xhs";
        }
        return pkg;
    }

    /**
     * Produces the click params as a JSON object with a single pkgName key; context is not read.
     * If put throws JSONException, the error is logged and the object's current string is still
     * returned.
     */
    private String getSkill(Context context,String size) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pkgName",getPkgBySize(size));
        } catch (JSONException e) {
            JoviLog.error(TAG,"getSkill e:"+e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Titles follow the same three size groups as getPkgBySize, so the title text and the app icon
     * always name the same group.
     */
    private String getTitleBySize(Context context, String size) {
        String title="";
        if(TextUtils.equals("100184", size)||TextUtils.equals("100185", size)){
            title = context.getString(R.string.suggestion_douyin);
        }else if(TextUtils.equals("100149", size)||TextUtils.equals("100150", size)) {
            title = context.getString(R.string.xiao_hong_shu_xiaov);
        }else{
            title = context.getString(R.string.suggestion_weibo);
        }
        return title;
    }

    /**
     * Selects the variant with a summary line, a background drawable, an info area count of 2 and
     * a first buildCardWithLayout argument of 2 instead of 3. 100187 matches neither explicit
     * group in the other helpers, so it uses their last branch.
     */
    private boolean isTemp22(String size) {
        return TextUtils.equals(size, "100185")
                ||TextUtils.equals(size, "100187")
                ||TextUtils.equals(size, "100150");
    }

    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams) {
        JoviLog.debug(TAG, "wrapperSuggestionTemp size:"+size + ",skillParams:"+skillParams);
        // The bean is parsed once and shared; each helper that reads it checks the bean and its
        // uiParams for null before use.
        SkillParams skillParamsBean = GsonTool.fromJson(skillParams,SkillParams.class);
        // The same text is styled twice, black for the light theme and white for the dark theme,
        // both at size 14.
        CharSequence lightContent = setSpecialFont(getMainContentBySize(context, size, skillParamsBean),
                context.getColor(R.color.black), 14);
        CharSequence darkContent = setSpecialFont(getMainContentBySize(context, size, skillParamsBean),
                context.getColor(R.color.white), 14);
        Bundle mainContent = getTextWidgetLayoutData(
                lightContent, darkContent, -1, null,
                null, null, "sans-serif-semibold");
        Bundle mainSummary = null;
        // mainSummary stays null for other sizes and is still passed to createInfoAreaData as the
        // second item.
        if(isTemp22(size)){
            CharSequence lightSummary = setSpecialFont(
                    getMainSummaryBySize(context, size, skillParamsBean),
                    context.getColor(R.color.black_45_color),
                    10);
            CharSequence darkSummary = setSpecialFont(
                    getMainSummaryBySize(context, size, skillParamsBean),
                    context.getColor(R.color.white_a6), 10);
            mainSummary = getTextWidgetLayoutData(lightSummary,
                    darkSummary, -1, null,
                    null, null,  "sans-serif");
        }
        // The info area count, 2 or 1, follows isTemp22, so it matches whether mainSummary was
        // built.
        Bundle content =
                getTotalTempLayout(
                        TextWidgetBundles.twoLineTextLayout(),
                        null,
                        InfoAreaBuilder.createInfoAreaLayout(
                                isTemp22(size)?2:1, TextWidgetBundles.defaultTextLayout(),
                                TextWidgetBundles.textLayoutByWidth(2),
                                null),
                        null, null);
        CharSequence lightTitle = setSpecialFont(getTitleBySize(context, size), context.getColor(R.color.black),
                TextWidgetBundles.textLengthForLocale());
        CharSequence darkTitle = setSpecialFont(getTitleBySize(context, size), context.getColor(R.color.white),
                TextWidgetBundles.textLengthForLocale());
        Bundle titleData = getTextWidgetLayoutData(
                lightTitle, darkTitle, 1,
                ImageDataBuilder.createAppIconImageData(getPkgBySize(size), null), null, null,
                "sans-serif-medium");
        Bundle totalTempData = getTotalTempData(
                titleData,
                null,
                InfoAreaBuilder.createInfoAreaData(
                        mainContent,
                        mainSummary,
                        null),
                null, null);
        // isTemp22 sizes pass 2 and a three-theme background named by getCardBg for "normal",
        // "dark" and "min"; other sizes pass 3 and no background. Example: 100185 gets
        // suggestion_entertainment_bg, suggestion_entertainment_bg_dark and
        // suggestion_entertainment_bg_minimalism.
        Bundle cardLayout = ObrivikCardBundle.buildCardWithLayout(
                isTemp22(size)?2:3, 1, content, totalTempData,
                getClickData(context,size),isTemp22(size)?ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant",
                        getCardBg("normal", skillParamsBean,size), getCardBg("dark", skillParamsBean,size), getCardBg("min", skillParamsBean,size),
                        null):null);
        return cardLayout;

    }

    @Keep
    public static class SkillParams {
        private UiParams uiParams;

        /**
         * Gson builds instances by reflection, so the private constructor does not block parsing.
         */
        private SkillParams() {}

        public UiParams getUiParams() {
            return uiParams;
        }

        public void setUiParams(UiParams uiParams) {
            this.uiParams = uiParams;
        }

        @Keep
        public static class UiParams {
            /**
             * Both values stay strings such as "1.0" or "100.0" and every helper compares them as
             * text with TextUtils.equals or a String switch.
             */
            private String timeCategory;
            private String dateType;

            private UiParams() {}

            public String getDateType() {
                return dateType;
            }

            public String getTimeCategory() {
                return timeCategory;
            }

            public void setDateType(String dateType) {
                this.dateType = dateType;
            }

            public void setTimeCategory(String timeCategory) {
                this.timeCategory = timeCategory;
            }
        }
    }
}
