/*
 * Builds a trip suggestion card whose texts and backgrounds depend on a numeric date type read
 * from the skill-params JSON. wrapperSuggestionTemp stores the context and date type in fields
 * first, and the getMainContentByType, getMainSummaryByType, getBg and getMinBg helpers read those
 * fields, so they depend on that call having set them. The size code picks one of three app
 * packages, which supplies the label icon and the pkgName of the click's skill JSON. The size code
 * also decides whether the card is the two-line variant with a summary and a background.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;

import logging.AssistantLog;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

import org.json.JSONException;
import org.json.JSONObject;

public class TripTemplate extends AbstractTemplate {
    private static final String TAG = "TripTemplate";
    /**
     * Overwritten on every wrapperSuggestionTemp call and read by the string helpers during it.
     */
    Context mContext;
    /**
     * Starts at 0 and is replaced only when parsing succeeds. A failed parse leaves the previous
     * call's value in place, and 0 or any unlisted value falls through to the default texts and
     * backgrounds.
     */
    int mDateType = 0;

    /**
     * These values match the numeric literals the helpers compare against. The helpers use the raw
     * numbers, and a value such as 142 matches none of their special cases, so it gets the
     * defaults.
     */
    public interface DateType {
        public static final int CHINESE_LUNAR_CLEAR_MORN = 142;
        public static final int DRAGON_BOAT_FESTIVAL = 104;
        public static final int LABOR_DAY = 103;
        public static final int LUNAR_NEW_YEAR = 102;
        public static final int MID_AUTUMN_FESTIVAL = 105;
        public static final int NATIONAL_DAY = 106;
        public static final int NEW_YEAR = 100;
        public static final int WEEKEND = 2;
        public static final int WORKDAY = 1;
    }

    /**
     * Only the even codes 100152, 100154 and 100156 are two-line. Their odd partners 100151,
     * 100153 and 100155 are one-line.
     */
    private boolean isTemp22(String sizeType) {
        return TextUtils.equals(sizeType, "100152") || TextUtils.equals(sizeType, "100154") || TextUtils.equals(sizeType, "100156");
    }

    /**
     * Codes come in pairs, one-line and two-line, that share an app package. An unknown code
     * yields "". A switch on a null String throws NullPointerException, so size must be non-null
     * wherever this runs.
     */
    private String getPkgBySize(String sizeType) {
        String pkg;
        switch (sizeType) {
            case "100151":
            case "100152":
                pkg = "com.tongcheng.android";
                break;
            case "100153":
            case "100154":
                pkg = "com.Qunar";
                break;
            case "100155":
            case "100156":
                pkg = "ctrip.android.view";
                break;
            default:
                pkg = "";
                break;
        }
        return pkg;
    }

    /**
     * Produces a one-key JSON object such as {"pkgName":""} for an unknown size code. Any
     * JSONException is only logged, so the result can be "{}".
     */
    private String getSkill(Context context, String sizeType) {
        JSONObject sObj = new JSONObject();
        try {
            sObj.put("pkgName", getPkgBySize(sizeType));
        } catch (JSONException e) {
            AssistantLog.error(TAG, "getSkill e:" + e.getMessage());
        }
        return sObj.toString();
    }

    /**
     * Every size code maps to the same operate id.
     */
    private String getOperateIdBySize(String sizeType) {
        return "intentOpenApp";
    }

    /**
     * Mapping: 1 or 2 gives content1; 103 to 106 give content4; 100 gives content2; 102 gives
     * content3; anything else gives content1.
     */
    private String getMainContentByType() {
        int i = this.mDateType;
        if (i == 1 || i == 2) {
            return this.mContext.getString(R.string.trip_main_content1);
        }
        if (i == 103 || i == 104 || i == 105 || i == 106) {
            return this.mContext.getString(R.string.trip_main_content4);
        }
        if (i == 100) {
            return this.mContext.getString(R.string.trip_main_content2);
        }
        if (i != 102) {
            return this.mContext.getString(R.string.trip_main_content1);
        }
        return this.mContext.getString(R.string.trip_main_content3);
    }

    /**
     * 100 gives summary2, 102 gives summary3, and every other value, including 0, gives summary1.
     */
    private String getMainSummaryByType() {
        int i = this.mDateType;
        if (i == 1 || i == 2 || i == 103 || i == 104 || i == 105 || i == 106) {
            return this.mContext.getString(R.string.trip_main_summary1);
        }
        if (i == 100) {
            return this.mContext.getString(R.string.trip_main_summary2);
        }
        if (i != 102) {
            return this.mContext.getString(R.string.trip_main_summary1);
        }
        return this.mContext.getString(R.string.trip_main_summary3);
    }

    /**
     * The caller appends "_night" to this name for the night drawable. For example, date type 100
     * yields "suggestion_trip_new_year" and "suggestion_trip_new_year_night".
     */
    private String getBg() {
        int i = this.mDateType;
        if (i == 100) {
            return "suggestion_trip_new_year";
        }
        if (i != 102) {
            return "suggestion_trip_bg";
        }
        return "suggestion_trip_lunar_new_year";
    }

    /**
     * Matches getBg for 100 and 102 and differs only in the default drawable name.
     */
    private String getMinBg() {
        int i = this.mDateType;
        if (i == 100) {
            return "suggestion_trip_new_year";
        }
        if (i != 102) {
            return "suggestion_trip_jijian";
        }
        return "suggestion_trip_lunar_new_year";
    }

    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams) {
        AssistantLog.debug(TAG, "wrapperSuggestionTemp size:" + size + ",skillParams:" + skillParams);
        this.mContext = context;
        try {
            // Parsing through double accepts "103" and "103.0" alike, both giving 103. A null
            // result, missing uiParams or a non-numeric string all throw into the catch below.
            this.mDateType = (int) Double.parseDouble(UiParams.extractDateType(GsonTool.fromJson(skillParams, TripSkillParams.class).getUiParams()));
        } catch (Exception e) {
            AssistantLog.errorWithThrowable(TAG, "wrapperSuggestionTemp error:", e);
        }
        AssistantLog.debug(TAG, "wrapperSuggestionTemp mDateType:" + this.mDateType);
        // The text helper is called twice because each widget needs separately styled black and
        // white copies.
        Bundle titleMainTX = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(getMainContentByType(), context.getColor(R.color.black), 14), AbstractTemplate.setSpecialFont(getMainContentByType(), context.getColor(R.color.white), 14), -1, null, null, null, "sans-serif-semibold");
        Bundle titleSubTX = null;
        if (isTemp22(size)) {
            // The summary line exists only in the two-line variant; otherwise titleSubTX stays
            // null.
            titleSubTX = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(getMainSummaryByType(), context.getColor(R.color.black_45_color), 10), AbstractTemplate.setSpecialFont(getMainSummaryByType(), context.getColor(R.color.white_a6), 10), -1, null, null, null, "sans-serif");
        }
        Bundle layout = AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(isTemp22(size) ? 2 : 1, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), null), null, null);
        // For an unknown size code the icon is requested for the empty package name.
        Bundle widgetLable = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(context.getString(R.string.trip_title), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), AbstractTemplate.setSpecialFont(context.getString(R.string.trip_title), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createAppIconImageData(getPkgBySize(size), null), null, null, "sans-serif-medium");
        Bundle data = AbstractTemplate.getTotalTempData(widgetLable, null, InfoAreaBuilder.createInfoAreaData(titleMainTX, titleSubTX, null), null, null);
        // The card is size 2 for two-line codes and 3 otherwise. The click is a skill bundle whose
        // last argument is the pkgName JSON from getSkill. The background is built only for
        // two-line codes, with names taken from the current date type.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(size) ? 2 : 3, 1, layout, data, ClickDataBuilder.createSkillBundleWithParams("intentType", "com.vivo.ai.gptagent", getOperateIdBySize(size), "", getSkill(context, size)), isTemp22(size) ? ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", getBg(), getBg() + "_night", getMinBg(), null) : null);
    }

    @Keep
    public class TripSkillParams {
        private UiParams uiParams;
        private String uniqueId;

        public TripSkillParams() {
        }

        public UiParams getUiParams() {
            return this.uiParams;
        }

        public String getUniqueId() {
            return this.uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }

    /**
     * dateType is held as a String and converted to a number only by the caller.
     */
    @Keep
    public class UiParams {
        private String dateType;

        public UiParams() {
        }

        public String getDateType() {
            return this.dateType;
        }

        /**
         * Reads the field directly, so a null params throws NullPointerException, which the caller
         * catches.
         */
        public static String extractDateType(UiParams params) {
            return params.dateType;
        }
    }
}
