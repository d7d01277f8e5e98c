/*
 * Builds sleep-report suggestion cards in two sizes: a small card showing only the total sleep
 * time, and a larger list card showing total, deep and light durations, plus REM when available.
 * wrapperSuggestionTemp is the entry point. It fetches the sleep figures from the health service
 * through SkillKitHelper and turns them into a SleepData. It then asks the layout and data
 * builders for the template type for paired Bundles and wraps them with a click action into one
 * card. Each visible text is built twice, once in black and once in white. When the "lv" feature
 * is supported, the large card switches from the plain list to a chart layout with a deep-sleep
 * ring and an optional score label.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.recservice.suggestion.data.scene.SleepData;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.log3.JoviLog;
import app.log3.TextStyleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resource.ResourceUtils;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ChartCardBundles;
import card.bundle.ListCardBundles;
import card.bundle.TextWidgetBundles;

public class SleepReportTemplate extends AbstractTemplate {
    private static final String TAG = "SleepReportTemplate";

    /**
     * Renders a number and its unit as one run at 14dip; theme 0 gives black text and any other
     * theme gives white. Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, used throughout the class.
     */
    private SpannableStringBuilder format2X1Time(Context context, int time, String str, int theme) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder timeBuilder = new SpannableStringBuilder(time + str);
        AbsoluteSizeSpan absolutesizespan = new AbsoluteSizeSpan(14, true);
        ForegroundColorSpan colorspan = new ForegroundColorSpan(context.getColor(theme == 0 ? R.color.black : R.color.white));
        timeBuilder.setSpan(absolutesizespan, 0, timeBuilder.length(), 34);
        timeBuilder.setSpan(colorspan, 0, timeBuilder.length(), 34);
        builder.append(timeBuilder);

        return builder;
    }

    /**
     * Renders the number and its unit as separate runs. The number is full black or white, the
     * unit is the dimmer black_45_color or white_a6, and both are 10dip, or 12dip when the "lv"
     * feature is supported.
     */
    private SpannableStringBuilder format2X2Time(Context context, int time, String str, int theme) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        AbsoluteSizeSpan absolutesizespan = new AbsoluteSizeSpan(10, true);
        if (VersionSupportUtils.isFeatureSupported(context, "lv")) {
            absolutesizespan = new AbsoluteSizeSpan(12, true);
        }
        SpannableStringBuilder timeBuilder = new SpannableStringBuilder(String.valueOf(time));
        ForegroundColorSpan colorspan = new ForegroundColorSpan(context.getColor(theme == 0 ? R.color.black : R.color.white));
        timeBuilder.setSpan(absolutesizespan, 0, timeBuilder.length(), 34);
        timeBuilder.setSpan(colorspan, 0, timeBuilder.length(), 34);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan strcolorspan = new ForegroundColorSpan(context.getColor(
                theme == 0 ? R.color.black_45_color : R.color.white_a6));
        strBuilder.setSpan(strcolorspan, 0, strBuilder.length(), 34);
        // The unit gets its own copy of the size span, so the number and the unit share one size.
        strBuilder.setSpan(new AbsoluteSizeSpan(absolutesizespan.getSize(), absolutesizespan.getDip()),
                0, strBuilder.length(), 34);
        builder.append(timeBuilder);
        builder.append(strBuilder);

        return builder;
    }

    // time is a duration in milliseconds
    private CharSequence getFormatTime(Context context, double time, int theme, String templateType) {
        // Builds a duration string from milliseconds out of hour, minute and second parts. Each
        // part is styled by format2X2Time for the large template and by format2X1Time otherwise.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Zero or negative durations show as "0" with the minute unit rather than as an empty
        // string.
        if (time <= 0) {
            String str = context.getString(R.string.minute);
            builder.append(is22Template(templateType)
                    ? format2X2Time(context, 0, str, theme) : format2X1Time(context, 0, str, theme));
            return builder;
        }
        // Integer truncation: 5,430,000 ms gives hour 1, and the remainder 1,830,000 ms gives min
        // 30, so the text reads 1 hour 30 minutes.
        int hour = (int) (time / (1000 * 60 * 60));
        // The cast applies to the remainder before the integer division, so any fraction of a
        // minute is dropped.
        int min = (int) (time % (1000 * 60 * 60)) / (1000 * 60);
        if (hour > 0) {
            String str = context.getString(R.string.hour);
            builder.append(is22Template(templateType)
                    ? format2X2Time(context, hour, str, theme) : format2X1Time(context, hour, str, theme));
        }
        if (min > 0) {
            String str = context.getString(R.string.minute);
            builder.append(is22Template(templateType)
                    ? format2X2Time(context, min, str, theme) : format2X1Time(context, min, str, theme));
        }
        // Seconds appear only for durations under an hour. For example, 95,000 ms yields 1 minute
        // 35 seconds, while 30,000 ms yields only 30 seconds because min is zero. A positive value
        // under one second, such as 500 ms, makes every part zero and returns an empty builder.
        if (hour == 0) {
            int ss = (int) (time % (1000 * 60)) / 1000;
            String str = context.getString(R.string.second);
            if (ss > 0) {
                builder.append(is22Template(templateType)
                        ? format2X2Time(context, ss, str, theme) : format2X1Time(context, ss, str, theme));
            }
        }
        return builder;
    }

    /**
     * Small card layout: a title text layout plus an info area holding a single text slot, filled
     * in the same order by get2X1Data.
     */
    public Bundle get2X1Layout() {
        return getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null,
                InfoAreaBuilder.createInfoAreaLayout(1, getSingleTextLayout(1), null, null), null, null);
    }

    /**
     * Fills the small card with the app icon, the localized sleep-report title and the total
     * duration, each in a black and a white variant.
     */
    public Bundle get2X1Data(Context context, String packageName, SleepData data, String templateType) {
        Bundle bundle = ImageDataBuilder.createAppIconImageData(packageName, null);
        // Despite its name, this holds the title in black; the next value holds it in white.
        CharSequence titleWhiteSpanned = AbstractTemplate.setSpecialFont(context.getString(R.string.sleep_report),
                context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence titleSpanned = AbstractTemplate.setSpecialFont(context.getString(R.string.sleep_report),
                context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        return getTotalTempData(getTextWidgetLayoutData(titleWhiteSpanned, titleSpanned, 1, bundle,
                null, null, "sans-serif-medium"), null, InfoAreaBuilder.createInfoAreaData(
                getSingleTextData(
                        getFormatTime(context, data.getTotalDuretion(), 0, templateType),
                        getFormatTime(context, data.getTotalDuretion(), 1, templateType),
                        "sans-serif-semibold"), null
                , null), null, null);
    }

    /**
     * Layout for one duration row; every row of the large card uses this same layout, so any
     * bundle from getListItemData fits any row slot.
     */
    private Bundle getListItemLayout() {
        return getTextListLayout(1, getTextWidgetLayout(2, 0, 0,
                false, 0, null, 1), null);
    }

    /**
     * Builds one duration row: the label and the formatted duration separated by two spaces, once
     * in black and once in white. The row sits beside the named drawable icon, with
     * "icon_sleep_report_min" as the minimal-mode variant.
     */
    private Bundle getListItemData(Context context, String title, double totalTime,
                                   String templateType, String iconName) {
        Bundle bundle = ImageDataBuilder.createDrawableDataWithMinimalist(
                "com.vivo.assistant", iconName, iconName, "icon_sleep_report_min", null);
        // The label size follows the same 10 or 12dip rule that format2X2Time uses for the
        // duration numbers.
        int textSize = 10;
        if (VersionSupportUtils.isFeatureSupported(context, "lv")) {
            textSize = 12;
        }
        CharSequence whiteTimeSpanned = new SpannableStringBuilder()
                .append(setTitleFont(title, context.getColor(R.color.black), textSize)).append("  ")
                .append(getFormatTime(context, totalTime, 0, templateType));
        CharSequence titleSpanned = new SpannableStringBuilder()
                .append(setTitleFont(title, context.getColor(R.color.white), textSize)).append("  ")
                .append(getFormatTime(context, totalTime, 1, templateType));
        String fontType = "sans-serif-medium";
        if (VersionSupportUtils.isFeatureSupported(context, "lv")) {
            fontType = "sans-serif-semibold";
        }
        return getTextListData(getTextWidgetLayoutData(whiteTimeSpanned, titleSpanned,
                2, bundle, null, null, fontType), null, null, null);
    }

    /**
     * Large card layout. watch is the watch generation; a positive value adds a fourth row for REM
     * sleep in the plain list.
     */
    public Bundle get2X2Layout(Context context, int watch) {
        Bundle textLayout = null;
        // With the "lv" feature the title layout is null, and get2X2Data mirrors this by passing a
        // null title bundle.
        if (!VersionSupportUtils.isFeatureSupported(context, "lv")) {
            textLayout = TextWidgetBundles.twoLineTextLayout();
        }
        Bundle totaltimeList = getListItemLayout();
        Bundle lightTimeList = getListItemLayout();
        Bundle deepleTimeList = getListItemLayout();
        Bundle eyeTimeList = null;
        // eyeTimeList stays null for a zero or negative watch value, and listLayout then receives
        // null for the fourth row.
        if (watch > 0) {
            eyeTimeList = getListItemLayout();
        }
        Bundle listLayout;
        // Chart variant: three rows, a label area whose state-area type is set to 2, and a
        // circle-bar layout. The REM row is never included here.
        if (VersionSupportUtils.isFeatureSupported(context, "lv")) {
            Bundle labelLayout = getLabelLayout(3);
            labelLayout.putInt("lv.service.card.stateArea.layout.type", 2);
            listLayout = ChartCardBundles.chartListLayout(context, 3,
                    totaltimeList, lightTimeList, deepleTimeList, labelLayout,
                    getCircleBarLayout(6));
        } else {
            // The first argument is 1 when a REM row is present and 2 otherwise.
            listLayout = ListCardBundles.listLayout(watch > 0 ? 1 : 2, totaltimeList, lightTimeList, deepleTimeList, eyeTimeList);
        }
        return getTotalTempLayout(textLayout, null, listLayout, null, null);
    }

    /**
     * Data counterpart of get2X2Layout. The same "lv" check and the same watch value, passed here
     * as eyeTime, keep the data bundles lined up with the layout slots.
     */
    public Bundle get2X2Data(Context context, String packageName, SleepData data, String templateType, int eyeTime) {
        Bundle bundle = ImageDataBuilder.createAppIconImageData(packageName, null);
        CharSequence titleWhiteSpanned = AbstractTemplate.setSpecialFont(context.getString(R.string.sleep_report),
                context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence titleSpanned = AbstractTemplate.setSpecialFont(context.getString(R.string.sleep_report),
                context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        Bundle textBundle = null;
        if (!VersionSupportUtils.isFeatureSupported(context, "lv")) {
            textBundle = getTextWidgetLayoutData(titleWhiteSpanned, titleSpanned, 1, bundle,
                    null, null, "sans-serif-medium");
        }
        Bundle totalBundle = getListItemData(context, context.getString(R.string.total_sleep_time),
                data.getTotalDuretion(), templateType, "all_sleep_icon");
        Bundle litghtBundle = getListItemData(context, context.getString(R.string.light_time),
                data.getLightSleepDuration(), templateType, "light_sleep_icon");
        Bundle deepleBudle = getListItemData(context, context.getString(R.string.dark_time),
                data.getDeepSleepDuration(), templateType, "deep_sleep_icon");
        Bundle eyeBundle = null;
        // REM row data exists only when eyeTime is positive, matching the fourth layout row.
        if (eyeTime > 0) {
            eyeBundle = getListItemData(context, context.getString(R.string.quick_eyeball),
                    data.getRemSleepDuration(), templateType, "eye_move_icon");
        }
        Bundle listBundle;
        // The chart path builds the three rows again with the same arguments, then adds the
        // deep-sleep ring and the score label.
        if (VersionSupportUtils.isFeatureSupported(context, "lv")) {
            totalBundle = getListItemData(context, context.getString(R.string.total_sleep_time),
                    data.getTotalDuretion(), templateType, "all_sleep_icon");
            litghtBundle = getListItemData(context, context.getString(R.string.light_time),
                    data.getLightSleepDuration(), templateType, "light_sleep_icon");
            deepleBudle = getListItemData(context, context.getString(R.string.dark_time),
                    data.getDeepSleepDuration(), templateType, "deep_sleep_icon");
            ArrayList<Float> circlePercent = new ArrayList<>();
            ArrayList<Integer> circleColor = new ArrayList<>();

            // The ring fill is the deep-sleep share of the total: 2 h deep out of 8 h total gives
            // 0.25. Only one value and one color are added, so circleProgresses has length 1.
            circlePercent.add((float) (1.0 * data.getDeepSleepDuration() / data.getTotalDuretion()));
            circleColor.add(Color.parseColor("#4646A6"));
            float[] circleProgresses = new float[circlePercent.size()];
            for (int i = 0; i < circlePercent.size(); i++) {
                float percent = circlePercent.get(i);
                circleProgresses[i] = percent;
                JoviLog.d(TAG, "get4X2DataBundle circleProgressesValue:" + percent);
            }

            Bundle labelBundle = null;
            // The score label is shown only for a positive score. The 0.0 that getSleepReport sets
            // when SCORE is absent leaves labelBundle null.
            if (data.getScore() > 0) {
                String score = String.format(context.getString(R.string.sleep_score), data.getScore());
                SpannableString scorWhite = TextStyleUtils
                        .applyTextStyle(score, score.length(),
                                context.getColor(R.color.color_E6FFFFFF));
                SpannableString scorBlack = TextStyleUtils
                        .applyTextStyle(score, score.length(),
                                context.getColor(R.color.black_60_color));
                // The size span is applied only when applyTextStyle returned a non-null string.
                if (scorWhite != null) {
                    scorWhite.setSpan(new AbsoluteSizeSpan(10, true), 0, scorWhite.length(), 34);
                }
                if (scorBlack != null) {
                    scorBlack.setSpan(new AbsoluteSizeSpan(10, true), 0, scorBlack.length(), 34);
                }
                labelBundle = buildBottomData(scorBlack, scorWhite,
                        context.getColor(R.color.shadow_lockscreen_color),
                        context.getColor(R.color.white_12_color), "sans-serif-semibold");
            }
            // Rows are passed in deep, light, total order, followed by the label and the ring
            // data.
            listBundle = ChartCardBundles.chartListData(
                    context, deepleBudle, litghtBundle, totalBundle, labelBundle, getCircleBarData(circlePercent.size(), circleProgresses, circleColor,
                            null, null, null, null));
        } else {
            // Plain list order is total, deep, light, then REM or null.
            listBundle = ListCardBundles.listData(totalBundle, deepleBudle, litghtBundle, eyeBundle);
        }
        return getTotalTempData(textBundle, null, listBundle, null, null);
    }


    /**
     * Returns null and reports code 720 on result when no sleep data could be read; otherwise
     * returns the finished card. bean supplies the package name for the app icon.
     */
    public Bundle wrapperSuggestionTemp(Context context, String type, CombWdBean bean,
                                        String skillParams, LvExecuteResult result) {
        JoviLog.d(TAG, "wrapperSuggestionTemp size:" + type + ",skillParams:" + skillParams);
        SleepData sleepData = getSleepReport(context);
        if (sleepData == null) {
            result.update(720, "sleep data is empty");
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("to", "sleepDetail");
        } catch (JSONException e) {
            JoviLog.e(TAG, "put failed:" + e.getMessage());
        }
        // Tapping the card calls the "dlOpenHealthActivity" skill of the health package. It passes
        // the JSON {"to":"sleepDetail"} as parameters and the localized sleep-details page name as
        // the label.
        Bundle bundle = ClickDataBuilder.createSkillBundleWithParams(
                "skillType", "com.vivo.health",
                "dlOpenHealthActivity", ResourceUtils.getString(R.string.sleep_details_page), object.toString());
        // is22Template drives all three choices together, so size, layout and data always come
        // from the same template. The watch generation feeds both the layout's row count and the
        // data's REM row.
        return ObrivikCardBundle.buildCardWithLayout(
                is22Template(type) ? 2 : 3, 1,
                is22Template(type) ? get2X2Layout(context, sleepData.getWatchGeneration())
                        : get2X1Layout(),
                is22Template(type) ? get2X2Data(context, bean.getPackageName(), sleepData, type,
                        sleepData.getWatchGeneration()) : get2X1Data(
                        context, bean.getPackageName(), sleepData, type), bundle, null);
    }

    /**
     * Queries the health service through the skill client and turns the reply into SleepData. It
     * returns null on any failed step: a null or empty result, a non-zero retCode, an unparseable
     * payload, an empty map, or a missing or non-numeric field.
     */
    private SleepData getSleepReport(Context context) {
        JSONObject object = new JSONObject();
        try {
            object.put("serviceId", "com.vivo.health");
            object.put("operationId", "getHealthSleepDate");
            JSONObject object1 = new JSONObject();
            object1.put("action", "query");
            object.put("params", object1);
        } catch (JSONException e) {
            JoviLog.e(TAG, "json put error:" + e.getMessage());
        }
        if (TextUtils.isEmpty(object.toString())) {
            return null;
        }
        SkillKitHelper helper = SkillKitHelper.getInstance(context);
        // The request is the JSON with serviceId, operationId, and a params object whose action is
        // "query".
        BaseBundle result = helper.callSkillClient(object.toString(), new Bundle());
        JoviLog.d(TAG, "get sleepData result：" + result);
        if (result == null || result.isEmpty() || result.getInt("retCode") != 0) {
            JoviLog.d(TAG, "sleep data is null");
            return null;
        }
        HashMap<String, Object> map;
        try {
            // rspForUpstream must be a JSON array of objects; all of their keys are merged into
            // one flat map.
            JSONArray jsonArray = new JSONArray(result.getString("rspForUpstream"));
            map = jsonArrayToMap(jsonArray);
        } catch (JSONException ex) {
            JoviLog.e(TAG, "sleep data change failed:" + ex.getMessage());
            return null;
        }
        if (map.isEmpty()) {
            return null;
        }
        try {
            // Each value must be a String. A missing key makes parseInt or parseDouble throw on
            // null, and a non-String value throws ClassCastException; the catch below handles
            // both, so the method returns null.
            int watch = Integer.parseInt((String) map.get("WATCH_GENERATION"));
            double totalDurection = Double.parseDouble((String) map.get("TOTAL_DURATION"));
            double deepTime = Double.parseDouble((String) map.get("DEEP_SLEEP_DURATION"));
            double lightTime = Double.parseDouble((String) map.get("LIGHT_SLEEP_DURATION"));
            double remTime = Double.parseDouble((String) map.get("REM_SLEEP_DURATION"));
            double score = 0.0;
            // SCORE is optional and defaults to 0.0, which hides the score label.
            if (map.containsKey("SCORE")) {
                score = Double.parseDouble((String) map.get("SCORE"));
            }
            SleepData sleepData = new SleepData(watch, lightTime, deepTime,
                    remTime, totalDurection, score);
            JoviLog.d(TAG, "sleepdata：" + sleepData.toString());
            return sleepData;
        } catch (Exception e) {
            JoviLog.e(TAG, "parse error:" + e.getMessage());
        }
        return null;
    }

    /**
     * Merges every key of every object in the array into one map. When a key appears in several
     * objects, the last one wins, since put overwrites.
     */
    private HashMap<String, Object> jsonArrayToMap(JSONArray lists) {
        HashMap<String, Object> maps = new HashMap<>();
        try {
            for (int i = 0; i < lists.length(); i++) {
                JSONObject obj = lists.getJSONObject(i);
                Iterator<String> keyit = obj.keys();
                while (keyit.hasNext()) {
                    String keys = keyit.next();
                    Object value = obj.get(keys);
                    maps.put(keys, value);
                }
            }
        } catch (Exception e) {
            JoviLog.e(TAG, "json to map failed:" + e.getMessage());
        }
        return maps;
    }

    /**
     * Colors and sizes the whole title in dip, and returns null if building the spans throws.
     */
    private CharSequence setTitleFont(String title, int color, int size) {
        CharSequence spanned = null;
        try {
            Spannable spanStr = new SpannableStringBuilder(title);
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(color);
            AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(size, true);
            spanStr.setSpan(whiteSpan, 0, title.length(), 34);
            spanStr.setSpan(smallSizeSpan, 0, title.length(), 34);
            spanned = spanStr;
        } catch (Exception e) {
            JoviLog.e(TAG, "setSpecialFont:" + e.getMessage());
        }
        return spanned;
    }

    /**
     * Only the type "100148" selects the large 2x2 templates; every other value, null included,
     * selects the small one.
     */
    private boolean is22Template(String type) {
        return TextUtils.equals(type, "100148");
    }
}
