/*
 * Builds a Bundle for an information-reading suggestion card, putting together layout and data
 * from shared builder helpers. The size string decides everything that varies. getPkgBySize maps
 * each pair of ids to one app package, and isTemp22 treats the second id of each pair as the small
 * variant. wrapperSuggestionTemp uses these to choose the first layout argument, the info-area
 * mode, the app icon, the summary text, the skill params and the optional minimal drawable. A
 * click opens the mapped package through a skill bundle built from getOperateIdBySize and
 * getSkill.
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

public class InformationReadingTemplate extends AbstractTemplate {
    private static final String TAG = "InformationReadingTemplate";

    /**
     * size is ignored: every variant shows the same summary string.
     */
    private String getMainSummaryBySize(Context context, String size) {
        return context.getString(R.string.information_reading_main_summary);
    }

    /**
     * Every size uses the same "intentOpenApp" operation; only the package passed through getSkill
     * changes.
     */
    private String getOperateIdBySize(String size) {
        return "intentOpenApp";
    }

    /**
     * Each pair of size ids maps to the same package, e.g. "100196" and "100197" give the same
     * package. Any unknown size gives "", so the icon and the skill both get an empty package
     * name.
     */
    private String getPkgBySize(String size) {
        String pkgName;
        switch (size) {
            case "100196":
            case "100197":
                pkgName = "com.ss.android.article.news";
                break;
            case "100198":
            case "100199":
                pkgName = "com.tencent.news";
                break;
            case "100200":
            case "100201":
                pkgName = "com.wondertek.paper";
                break;
            case "100202":
            case "100203":
                pkgName = "cn.com.sina.finance";
                break;
            case "100204":
            case "100205":
                pkgName = "com.wallstreetcn.news";
                break;
            default:
                pkgName = "";
                break;
        }
        return pkgName;
    }

    /**
     * Returns {"pkgName": <package>} as a string. On a JSON exception the error is logged and
     * whatever was built is still returned.
     */
    private String getSkill(Context context, String suggestionCardSize) {
        JSONObject skillObj = new JSONObject();
        try {
            skillObj.put("pkgName", getPkgBySize(suggestionCardSize));
        } catch (JSONException e) {
            JoviLog.error(TAG, "getSkill e:" + e.getMessage());
        }
        return skillObj.toString();
    }

    /**
     * True only for the second id of each pair in getPkgBySize; a null or unknown size is false.
     */
    private boolean isTemp22(String suggestionCardSize) {
        return TextUtils.equals(suggestionCardSize, "100197")
                || TextUtils.equals(suggestionCardSize, "100199")
                || TextUtils.equals(suggestionCardSize, "100201")
                || TextUtils.equals(suggestionCardSize, "100203")
                || TextUtils.equals(suggestionCardSize, "100205");
    }

    /**
     * Each text is given twice, once in black and once in white, at the same size. The small
     * variant passes 2 as the first layout argument and info-area mode, and the others pass 3 and
     * 1. skillParams is only logged.
     */
    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams) {
        JoviLog.debug(TAG, "wrapperSuggestionTemp size:" + size + ",skillParams:" + skillParams);
        Bundle titleTxtBundle = getTextWidgetLayoutData(
                setSpecialFont(context.getString(R.string.information_reading_main_content),
                        context.getColor(R.color.black),
                        14),
                setSpecialFont(context.getString(R.string.information_reading_main_content),
                        context.getColor(R.color.white),
                        14),
                -1, null, null, null,
                "sans-serif-semibold");
        // Only the small variant gets a summary line; for the others it is null, which leaves the
        // second info slot without data.
        Bundle summaryTxtBundle = isTemp22(size) ? getTextWidgetLayoutData(
                setSpecialFont(getMainSummaryBySize(context, size),
                        context.getColor(R.color.black_45_color),
                        10),
                setSpecialFont(getMainSummaryBySize(context, size),
                        context.getColor(R.color.white_a6),
                        10),
                -1, null, null, null,
                "sans-serif") : null;

        // The last argument adds the minimal drawable only for the small variant; larger sizes
        // pass null.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(size) ? 2 : 3, 1,
                getTotalTempLayout(
                        TextWidgetBundles.twoLineTextLayout(),
                        null,
                        InfoAreaBuilder.createInfoAreaLayout(isTemp22(size) ? 2 : 1,
                                TextWidgetBundles.defaultTextLayout(),
                                TextWidgetBundles.defaultTextLayout(),
                                null),
                        null, null
                ), getTotalTempData(
                        getTextWidgetLayoutData(
                                setSpecialFont(context.getString(R.string.information_reading_title),
                                        context.getColor(R.color.black),
                                        TextWidgetBundles.textLengthForLocale()),
                                setSpecialFont(context.getString(R.string.information_reading_title),
                                        context.getColor(R.color.white),
                                        TextWidgetBundles.textLengthForLocale()),
                                1, ImageDataBuilder.createAppIconImageData(
                                        getPkgBySize(size), null), null, null,
                                "sans-serif-medium"
                        ), null,
                        InfoAreaBuilder.createInfoAreaData(
                                titleTxtBundle, summaryTxtBundle, null),
                        null, null),

                ClickDataBuilder.createSkillBundleWithParams("intentType",
                        "com.vivo.ai.gptagent", getOperateIdBySize(size),
                        "", getSkill(context, size)),
                isTemp22(size) ? ImageDataBuilder.createDrawableDataWithMinimalist(
                        "com.vivo.assistant",
                        "suggestion_information_reading",
                        "suggestion_information_reading",
                        "suggestion_information_reading_minimalism",
                        null) : null);
    }
}
