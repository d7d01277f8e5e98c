/*
 * Builds a food group-buy suggestion card for one of two delivery apps, picked by size code. Codes
 * 100168 and 100169 map to the first package and every other code maps to the second.
 * wrapperSuggestionTemp combines a title with the app icon, the main content, an optional summary
 * line, an optional background and the click bundle from getClickBundle. Codes 100169 and 100171
 * get the two-line template with summary and background; other codes get the single-line template
 * with neither.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;

import app.log3.JoviLog;

import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.TextWidgetBundles;

public class FoodGroupBuyTemplate extends AbstractTemplate {
    private static final String TAG = "FoodGroupBuyTemplate";

    private String getBgBySize(String size) {
        if (TextUtils.equals("100168", size) || TextUtils.equals("100169", size)) {
            return "suggestion_meituan_food_groupbuy_bg";
        }
        return "suggestion_eleme_food_groupbuy_bg";
    }

    /**
     * The first package opens a fixed deep link directly. The second goes through the
     * intentOpenApp skill with a JSON payload naming the package.
     */
    private Bundle getClickBundle(Context context, String size) {
        if (TextUtils.equals(getPkgBySize(size), "com.sankuai.meituan")) {
            return ClickDataBuilder.createSkillBundle("imeituan://www.meituan.com/takeout/browser?inner_url=https%3A%2F%2Fclick.meituan.com%2Ft%3Ft%3D1%26c%3D2%26p%3DLmPHqb5zAwfT&lch=SJ_vivoyytj_01", false);
        }
        return ClickDataBuilder.createSkillBundleWithParams("intentType", "com.vivo.ai.gptagent", getOperateIdBySize(size), "", getSkill(context, size));
    }

    private String getDarkBgBySize(String size) {
        if (TextUtils.equals("100168", size) || TextUtils.equals("100169", size)) {
            return "suggestion_meituan_food_groupbuy_bg_dark";
        }
        return "suggestion_eleme_food_groupbuy_bg_dark";
    }

    private String getMainSummaryBySize(Context context, String size) {
        if (TextUtils.equals("100168", size) || TextUtils.equals("100169", size)) {
            return context.getString(R.string.food_group_buy_meitun_main_summary);
        }
        return context.getString(R.string.food_group_buy_eleme_main_summary);
    }

    /**
     * Returns the same operate id for every size.
     */
    private String getOperateIdBySize(String size) {
        return "intentOpenApp";
    }

    private String getPkgBySize(String size) {
        if (TextUtils.equals("100168", size) || TextUtils.equals("100169", size)) {
            return "com.sankuai.meituan";
        }
        return "me.ele";
    }

    /**
     * The payload holds only the package name from getPkgBySize; a JSONException is logged and the
     * current object returned.
     */
    private String getSkill(Context context, String size) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pkgName", getPkgBySize(size));
        } catch (JSONException e) {
            JoviLog.error(TAG, "getSkill e:" + e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Only 100169 and 100171 count as two-line, so 100168 and 100170 get the single-line card.
     */
    private boolean isTemp22(String size) {
        return TextUtils.equals(size, "100169") || TextUtils.equals(size, "100171");
    }

    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams) {
        JoviLog.debug(TAG, "wrapperSuggestionTemp size:" + size + ",skillParams:" + skillParams);
        // The main content depends on the package and the summary on the size; both follow the
        // same code split, so they always name the same app.
        String mainContent = TextUtils.equals(getPkgBySize(size), "com.sankuai.meituan") ? context.getString(R.string.food_group_buy_main_content_mt) : context.getString(R.string.food_group_buy_main_content);
        Bundle textWidgetLayoutData = getTextWidgetLayoutData(setSpecialFont(mainContent, context.getColor(R.color.black), 14), setSpecialFont(mainContent, context.getColor(R.color.white), 14), -1, null, null, null, "sans-serif-semibold");
        Bundle summaryTextData = isTemp22(size) ? getTextWidgetLayoutData(setSpecialFont(getMainSummaryBySize(context, size), context.getColor(R.color.black_45_color), 10), setSpecialFont(getMainSummaryBySize(context, size), context.getColor(R.color.white_a6), 10), -1, null, null, null, "sans-serif") : null;
        // Uses template 2 with two info lines for two-line codes and template 3 with one line
        // otherwise. The background image is set only for two-line codes, and its third name is
        // the same for both packages.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(size) ? 2 : 3, 1, getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(!isTemp22(size) ? 1 : 2, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), null), null, null), getTotalTempData(getTextWidgetLayoutData(setSpecialFont(context.getString(R.string.food_group_buy_title), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), setSpecialFont(context.getString(R.string.food_group_buy_title), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createAppIconImageData(getPkgBySize(size), null), null, null, "sans-serif-medium"), null, InfoAreaBuilder.createInfoAreaData(textWidgetLayoutData, summaryTextData, null), null, null), getClickBundle(context, size), isTemp22(size) ? ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", getBgBySize(size), getDarkBgBySize(size), "suggestion_eleme_food_groupbuy_bg_minimalism", null) : null);
    }
}
