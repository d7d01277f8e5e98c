/*
 * Builds a suggestion card for one of four video apps chosen by size code: 100188/100189,
 * 100190/100191 and 100192/100193 each map to one app, and every other code maps to a fourth. The
 * main content text is the same for all sizes, while the title, summary, app icon and the click's
 * pkgName follow the size. The second code of each pair, plus 100195, is isTemp22 and adds a
 * summary line and a fixed background. skillParams is only logged, never parsed.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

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

public class LeisureVideoTemplate extends AbstractTemplate {
    private static final String TAG = "LeisureVideoTemplate";

    /**
     * Only called for isTemp22 sizes, so 100195 and any unmatched code get the last branch's
     * summary.
     */
    private String getMainSummaryBySize(Context context, String size) {
        String title="";
        if(TextUtils.equals("100188", size)
                ||TextUtils.equals("100189", size)){
            title = context.getString(R.string.leisure_video_tengxun_main_summary);
        }else if(TextUtils.equals("100190", size)
                ||TextUtils.equals("100191", size)) {
            title = context.getString(R.string.leisure_video_youku_main_summary);
        }else if(TextUtils.equals("100192", size)
                ||TextUtils.equals("100193", size)) {
            title = context.getString(R.string.leisure_video_aiqiyi_main_summary);
        }else{
            title = context.getString(R.string.leisure_video_bilibili_main_summary);
        }
        return title;
    }

    /**
     * The size argument is not read; every size gets "intentOpenApp".
     */
    private String getOperateIdBySize(String size) {
        String operateId="intentOpenApp";
        return operateId;
    }

    private String getPkgBySize(String size) {
        // The empty start value is always replaced, since the else branch catches every unmatched
        // size, null included.
        String pkg="";
        if(TextUtils.equals("100188", size)
                ||TextUtils.equals("100189", size)){
            pkg = "com.tencent.qqlive";
        }else if(TextUtils.equals("100190", size)
                ||TextUtils.equals("100191", size)) {
            pkg = "com.youku.phone";
        }else if(TextUtils.equals("100192", size)
                ||TextUtils.equals("100193", size)) {
            pkg = "com.qiyi.video";
        }else{
            pkg = "tv.danmaku.bili";
        }
        return pkg;
    }

    /**
     * Click params: a JSON object with a single pkgName key from getPkgBySize. context is not
     * read, and a JSONException is only logged.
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

    private String getTitleBySize(Context context, String size) {
        String title="";
        if(TextUtils.equals("100188", size)
                ||TextUtils.equals("100189", size)){
            title = context.getString(R.string.leisure_video_tengxun_title);
        }else if(TextUtils.equals("100190", size)
                ||TextUtils.equals("100191", size)) {
            title = context.getString(R.string.leisure_video_youku_title);
        }else if(TextUtils.equals("100192", size)
                ||TextUtils.equals("100193", size)) {
            title = context.getString(R.string.leisure_video_aiqiyi_title);
        }else{
            title = context.getString(R.string.leisure_video_bilibili_title);
        }
        return title;
    }

    /**
     * 100195 matches no pair in the other helpers, so it gets the last app's title, package and
     * summary.
     */
    private boolean isTemp22(String size) {
        return TextUtils.equals(size, "100189")||TextUtils.equals(size, "100191")
                ||TextUtils.equals(size, "100193")||TextUtils.equals(size, "100195");
    }

    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams) {
        JoviLog.debug(TAG, "wrapperSuggestionTemp size:"+size + ",skillParams:"+skillParams);

        // The same content string is styled black for the light theme and white for the dark theme
        // at size 14, whatever the size code.
        CharSequence lightContent = setSpecialFont(context.getString(R.string.leisure_video_main_content),
                context.getColor(R.color.black), 14);
        CharSequence darkContent = setSpecialFont(context.getString(R.string.leisure_video_main_content),
                context.getColor(R.color.white), 14);
        Bundle mainContent = getTextWidgetLayoutData(
                lightContent, darkContent, -1, null,
                null, null, "sans-serif-semibold");
        Bundle mainSummary = null;
        if(isTemp22(size)){
            CharSequence lightSummary = setSpecialFont(
                    getMainSummaryBySize(context, size),
                    context.getColor(R.color.black_45_color),
                    10);
            CharSequence darkSummary = setSpecialFont(
                    getMainSummaryBySize(context, size),
                    context.getColor(R.color.white_a6), 10);
            mainSummary = getTextWidgetLayoutData(lightSummary,
                    darkSummary, -1, null,
                    null, null,  "sans-serif");
        }
        // Both text layouts here are defaultTextLayout, unlike the summary slot in the other
        // templates. The info area count is 2 or 1 to match whether mainSummary was built.
        Bundle content =
                getTotalTempLayout(
                        TextWidgetBundles.twoLineTextLayout(),
                        null,
                        InfoAreaBuilder.createInfoAreaLayout(
                                isTemp22(size)?2:1, TextWidgetBundles.defaultTextLayout(),
                                TextWidgetBundles.defaultTextLayout(),
                                null),
                        null, null);
        CharSequence lightTitle = setSpecialFont(getTitleBySize(context, size), context.getColor(R.color.black),
                TextWidgetBundles.textLengthForLocale());
        CharSequence darkTitle = setSpecialFont(getTitleBySize(context, size), context.getColor(R.color.white),
                TextWidgetBundles.textLengthForLocale());
        // The title uses the icon of the same package that getSkill names, so the icon and the
        // click target agree for every size.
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
        // The click always goes through the skill bundle with the size's package. isTemp22 sizes
        // pass 2 and one fixed set of background names shared by all four apps; other sizes pass 3
        // and no background.
        Bundle cardLayout = ObrivikCardBundle.buildCardWithLayout(
                isTemp22(size)?2:3, 1, content, totalTempData,
                ClickDataBuilder.createSkillBundleWithParams("skillType","com.vivo.ai.gptagent", getOperateIdBySize(size),"",getSkill(context,size)), isTemp22(size)?ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_leisure_video_bg","suggestion_leisure_video_bg_dark",
                        "suggestion_leisure_video_bg_minimalism", null):null);
        return cardLayout;

    }
}
