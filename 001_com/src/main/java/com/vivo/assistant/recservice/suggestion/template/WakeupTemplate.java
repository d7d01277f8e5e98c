/*
 * Turns a JSON course payload into a card description for a class-schedule card and returns it in
 * a Bundle under the key "cardData". wrapperSuggestionTemp parses the payload, loads a layout from
 * a bundled asset and fills three arrays: "dataProtocol" for text and icon elements,
 * "clickProtocol" for deeplink targets and "functionProtocol" for view method calls such as dot
 * colours. The 2x2 layout shows the first class, and the wider layout shows the first two classes
 * or hides the second slot. Some helpers create a fresh array and others append to an existing
 * one, so the order in which wrapperSuggestionTemp calls them decides what the card ends up with.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import log.AppLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.recservice.suggestion.data.CourseData;
import com.vivo.assistant.recservice.suggestion.utils.AssetUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers read the context stored in mContext, so they only work after wrapperSuggestionTemp has
 * set it for the current call.
 */
public class WakeupTemplate extends AbstractTemplate {

    public static final int CARD_TYPE_IS_2X2 = 1;
    public static final int CARD_TYPE_IS_4X2 = 2;

    private static final String CLASS_FOR_TODAY = "1";
    private static final String CLASS_FOR_TOMORROW = "2";

    public static final String KEY_SCHEDULE_HISTORY = "key_history";
    public static final String VALUE_SCHEDULE_HISTORY = "value_history";

    private static final String SOURCE_FOR_CALENDAR = "1";
    private static final String SOURCE_FOR_SUPERCLASS = "2";
    private static final String SOURCE_FOR_WAKEUP = "3";
    private static final String TAG = "WakeupTemplate";
    /**
     * Indexed with dayOfWeek - 1 in wrapperSuggestionTemp, so a day value of 1 selects the Sunday
     * string and 7 the Saturday string; any value outside 1..7 throws inside that method's try and
     * produces an empty bundle.
     */
    private static final int[] WEEKDAY_STRING_IDS = new int[]{R.string.checkin_reminder_Sunday,
            R.string.checkin_reminder_Monday, R.string.checkin_reminder_Tuesday,
            R.string.checkin_reminder_Wednesday, R.string.checkin_reminder_Thursday,
            R.string.checkin_reminder_Friday, R.string.checkin_reminder_Saturday};
    // Maps calendar line colors to the colors used for the card dots
    private static final Map<String, String> mDefaultColorMap = createColorMap();
    /**
     * Replaced at the start of every wrapperSuggestionTemp call, and falls back to the SDK
     * application context when the caller passes null.
     */
    private Context mContext;

    /**
     * Creates a new "clickProtocol" array holding one entry for the classes area, replacing any
     * array already on cardData, so it must run before cardTitleClickData, which appends to that
     * array.
     */
    private void assemble2x2CardClickData(String jumpUrl, String app_pkname, JSONObject cardData) {
        try {
            JSONArray clickData = new JSONArray();
            JSONObject clickElementItem = new JSONObject();
            clickElementItem.put("id", "card_content_classes");
            // When this version check passes the entry uses the "deeplink_clear_task" jump type,
            // otherwise plain "deeplink"; every click builder in this class makes the same choice.
            if (VersionSupportUtils.isSupportVersion("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 10)) {
                clickElementItem.put("jumpType", "deeplink_clear_task");
            } else {
                clickElementItem.put("jumpType", "deeplink");
            }
            clickElementItem.put("url", jumpUrl);
            clickElementItem.put("pkgName", app_pkname);
            clickData.put(clickElementItem);
            cardData.put("clickProtocol", clickData);
        } catch (Exception ex) {
            AppLog.errorWithThrowable(TAG, "assemble clickData error", ex);
        }
    }

    /**
     * Creates a new "dataProtocol" array with the headline icon and title, an optional
     * course-count line and the first class's title and info, replacing any array already on
     * cardData.
     */
    private void assemble2x2CardContentData(String appPkgName, String headTitle, String classesTitle, String classesInfo, String coursesTotal,
                                            JSONObject cardData) {
        try {
            JSONArray contentData = new JSONArray();
            JSONObject appIcon = new JSONObject();
            appIcon.put("id", "card_headline_icon");
            appIcon.put("type", "app_icon");
            appIcon.put("pkgname", appPkgName);
            JSONObject title = new JSONObject();
            title.put("id", "card_headline_title");
            title.put("type", "text");
            title.put("textValue", headTitle);
            // The count line is added only for a non-empty string of digits other than "0": "5" is
            // shown, while "", "0", "-1" and "abc" are skipped, and "00" still passes.
            if (!(TextUtils.isEmpty(coursesTotal) || "0".equals(coursesTotal) || !coursesTotal.matches("\\d+"))) {
                String total_Text = String.format(this.mContext.getString(com.vivo.assistant.corewidget.R.string.xtuone_22_total_course), new Object[]{coursesTotal});
                JSONObject coursesTotalObj = new JSONObject();
                coursesTotalObj.put("id", "card_total_course");
                coursesTotalObj.put("type", "text");
                coursesTotalObj.put("textValue", total_Text);
                contentData.put(coursesTotalObj);
            }
            JSONObject classesTitleObj_1 = new JSONObject();
            classesTitleObj_1.put("id", "classes_title_1");
            classesTitleObj_1.put("type", "text");
            classesTitleObj_1.put("textValue", classesTitle);
            JSONObject classesInfoObj_1 = new JSONObject();
            classesInfoObj_1.put("id", "classes_info_1");
            classesInfoObj_1.put("type", "text");
            classesInfoObj_1.put("textValue", classesInfo);
            // The count element, when present, is put into the array before these four, so it
            // comes first in the array.
            contentData.put(appIcon);
            contentData.put(title);
            contentData.put(classesTitleObj_1);
            contentData.put(classesInfoObj_1);
            cardData.put("dataProtocol", contentData);
        } catch (Exception ex) {
            AppLog.errorWithThrowable(TAG, "assemble card content data error", ex);
        }
    }

    /**
     * Appends a click entry for the second class view to the existing "clickProtocol" array, so it
     * must run after assemble2x4CardClickData, which would otherwise discard it.
     */
    private void assemble2x4Card2ClickData(String jumpUrl, String app_pkname, JSONObject cardData) {
        JSONArray clickData;
        try {
            // Reusing the stored array keeps the first-card and headline entries already on
            // cardData.
            if (cardData.has("clickProtocol")) {
                clickData = cardData.getJSONArray("clickProtocol");
            } else {
                clickData = new JSONArray();
            }
            JSONObject clickElementItem = new JSONObject();
            clickElementItem.put("id", "card_view_2");
            if (VersionSupportUtils.isSupportVersion("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 10)) {
                clickElementItem.put("jumpType", "deeplink_clear_task");
            } else {
                clickElementItem.put("jumpType", "deeplink");
            }
            clickElementItem.put("url", jumpUrl);
            clickElementItem.put("pkgName", app_pkname);
            clickData.put(clickElementItem);
            cardData.put("clickProtocol", clickData);
        } catch (Exception ex) {
            AppLog.errorWithThrowable(TAG, "assemble clickData error", ex);
        }
    }

    /**
     * Appends the second class's title and info elements to the "dataProtocol" array built by
     * assemble2x4CardContentData, and creates a new array only if none exists yet.
     */
    private void assemble2x4Card2ContentData(String classesTitle, String classesInfo, JSONObject cardData) {
        JSONArray contentData;
        try {
            if (cardData.has("dataProtocol")) {
                contentData = cardData.getJSONArray("dataProtocol");
            } else {
                contentData = new JSONArray();
            }
            JSONObject classesTitleObj_2 = new JSONObject();
            classesTitleObj_2.put("id", "classes_title_2");
            classesTitleObj_2.put("type", "text");
            classesTitleObj_2.put("textValue", classesTitle);
            JSONObject classesInfoObj_2 = new JSONObject();
            classesInfoObj_2.put("id", "classes_info_2");
            classesInfoObj_2.put("type", "text");
            classesInfoObj_2.put("textValue", classesInfo);
            contentData.put(classesTitleObj_2);
            contentData.put(classesInfoObj_2);
            cardData.put("dataProtocol", contentData);
        } catch (Exception ex) {
            AppLog.errorWithThrowable(TAG, "assemble card content data error", ex);
        }
    }

    /**
     * Same as the 2x2 click builder but targets "card_view_1"; it also starts a fresh
     * "clickProtocol" array, so wrapperSuggestionTemp calls it before the builders that append.
     */
    private void assemble2x4CardClickData(String jumpUrl, String app_pkname, JSONObject cardData) {
        try {
            JSONArray clickData = new JSONArray();
            JSONObject clickElementItem = new JSONObject();
            clickElementItem.put("id", "card_view_1");
            if (VersionSupportUtils.isSupportVersion("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 10)) {
                clickElementItem.put("jumpType", "deeplink_clear_task");
            } else {
                clickElementItem.put("jumpType", "deeplink");
            }
            clickElementItem.put("url", jumpUrl);
            clickElementItem.put("pkgName", app_pkname);
            clickData.put(clickElementItem);
            cardData.put("clickProtocol", clickData);
        } catch (Exception ex) {
            AppLog.errorWithThrowable(TAG, "assemble clickData error", ex);
        }
    }

    /**
     * Mirrors assemble2x2CardContentData for the wider layout, differing only in the count format
     * resource and in the element id that receives the count text.
     */
    private void assemble2x4CardContentData(String appPkgName, String headTitle, String classesTitle, String classesInfo, String coursesTotal,
                                            JSONObject cardData) {
        try {
            JSONArray contentData = new JSONArray();
            JSONObject appIcon = new JSONObject();
            appIcon.put("id", "card_headline_icon");
            appIcon.put("type", "app_icon");
            appIcon.put("pkgname", appPkgName);
            JSONObject title = new JSONObject();
            title.put("id", "card_headline_title");
            title.put("type", "text");
            title.put("textValue", headTitle);
            if (!(TextUtils.isEmpty(coursesTotal) || "0".equals(coursesTotal) || !coursesTotal.matches("\\d+"))) {
                String total_Text = String.format(this.mContext.getString(com.vivo.assistant.corewidget.R.string.xtuone_42_total_course), new Object[]{coursesTotal});
                JSONObject coursesTotalObj = new JSONObject();
                // The wider layout puts the count into the headline data slot instead of the
                // separate count element used by the 2x2 layout.
                coursesTotalObj.put("id", "card_headline_data_info");
                coursesTotalObj.put("type", "text");
                coursesTotalObj.put("textValue", total_Text);
                contentData.put(coursesTotalObj);
            }
            JSONObject classesTitleObj_1 = new JSONObject();
            classesTitleObj_1.put("id", "classes_title_1");
            classesTitleObj_1.put("type", "text");
            classesTitleObj_1.put("textValue", classesTitle);
            JSONObject classesInfoObj_1 = new JSONObject();
            classesInfoObj_1.put("id", "classes_info_1");
            classesInfoObj_1.put("type", "text");
            classesInfoObj_1.put("textValue", classesInfo);
            contentData.put(appIcon);
            contentData.put(title);
            contentData.put(classesTitleObj_1);
            contentData.put(classesInfoObj_1);
            cardData.put("dataProtocol", contentData);
        } catch (Exception ex) {
            AppLog.errorWithThrowable(TAG, "assemble card content data error", ex);
        }
    }

    /**
     * Appends a call of setVisibility with the integer 4 on "card_view_2" to "functionProtocol",
     * keeping entries that setDotBackgroundColor added before it.
     */
    private void assembleFunctionData(JSONObject cardData) {
        JSONArray functionData;
        try {
            JSONObject functionElementItem = new JSONObject();
            functionElementItem.put("id", "card_view_2");
            functionElementItem.put("function", "setVisibility");
            JSONArray argsData = new JSONArray();
            JSONObject argsItem = new JSONObject();
            argsItem.put("primitive", "java.lang.Integer");
            argsItem.put("value", 4);
            argsData.put(argsItem);
            functionElementItem.put("args", argsData);
            // Fetching the existing array keeps the dot colour calls already recorded for this
            // card.
            if (cardData.has("functionProtocol")) {
                functionData = cardData.getJSONArray("functionProtocol");
            } else {
                functionData = new JSONArray();
            }
            functionData.put(functionElementItem);
            cardData.put("functionProtocol", functionData);
        } catch (Exception ex) {
            AppLog.errorWithThrowable(TAG, "assemble funtion error", ex);
        }
    }

    /**
     * Appends a click entry for the card headline to the existing "clickProtocol" array, so the
     * headline link survives only if this runs after the builder that creates that array.
     */
    private void cardTitleClickData(String jumpUrl, String app_pkname, JSONObject cardData) {
        JSONArray clickData;
        try {
            if (cardData.has("clickProtocol")) {
                clickData = cardData.getJSONArray("clickProtocol");
            } else {
                clickData = new JSONArray();
            }
            JSONObject clickElementItem = new JSONObject();
            clickElementItem.put("id", "card_headline");
            if (VersionSupportUtils.isSupportVersion("com.vivo.suggestion", "vivo.suggestion.support.lv.code", 10)) {
                clickElementItem.put("jumpType", "deeplink_clear_task");
            } else {
                clickElementItem.put("jumpType", "deeplink");
            }
            clickElementItem.put("url", jumpUrl);
            clickElementItem.put("pkgName", app_pkname);
            clickData.put(clickElementItem);
            cardData.put("clickProtocol", clickData);
        } catch (Exception ex) {
            AppLog.errorWithThrowable(TAG, "assemble clickData error", ex);
        }
    }

    /**
     * Keys are lower-case #AARRGGBB strings, so lookups must lower-case their input first, as
     * getDotColors does.
     */
    private static Map<String, String> createColorMap() {
        Map<String, String> map = new HashMap<>();
        map.put("#fff8b2be", "#ffed3e5b");
        map.put("#fff8b7b5", "#ffed4d47");
        map.put("#ffffceab", "#ffff852e");
        map.put("#ffffd7a0", "#ffffa629");
        map.put("#fffaeab1", "#fff6cf40");
        map.put("#ffade5bb", "#ff32bf55");
        map.put("#ffa2e3d6", "#ff16b898");
        map.put("#ff99e1e5", "#ff00b3bf");
        map.put("#ff9fc9ff", "#ff0f77ff");
        map.put("#ffb5c5ff", "#ff415fff");
        map.put("#ffbcbcec", "#ff5757cf");
        map.put("#ffdfbaf2", "#ffaf52de");
        return map;
    }

    /**
     * Returns "" for null. Otherwise it collapses a range whose ends are equal integers, found
     * before the localized stage word, into the stage_display resource formatted with that number;
     * all other input is returned unchanged.
     */
    public static String formatSection(Context context, String section) {
        if (section == null) {
            return "";
        }
        int symbolIndex = section.indexOf("-");
        String stage = context.getString(com.vivo.assistant.corewidget.R.string.stage);
        int stageIndex = section.indexOf(stage);
        // The dash must come before the stage word. With the stage word written as W, "3-3W" gives
        // start "3" and end "3", which are replaced by stage_display with "3"; "1-2W" stays as is,
        // and "3-3" without W is never examined.
        if (symbolIndex != -1 && stageIndex != -1 && symbolIndex < stageIndex) {
            String start = section.substring(0, symbolIndex);
            String end = section.substring(symbolIndex + 1, stageIndex);
            // A range like "3-3" collapses to a single stage
            if (!(!isInteger(start) || !isInteger(end) || !start.equals(end))) {
                section = context.getString(com.vivo.assistant.corewidget.R.string.stage_display, new Object[]{start});
            }
        }
        return section;
    }

    /**
     * Builds the info line as the start and end time range followed by position, formatted stage
     * and teacher name, each added only when non-null and non-empty and each preceded by the
     * separator.
     */
    private String getClassesInfoList(boolean isTemp22, CourseData.ClassBean schedule) {
        String start_time = TimeUtils.formatDateTimeMinute(schedule.getClassStartTime(), TimeUtils.getShanghaiTimeZone());
        String end_time = TimeUtils.formatDateTimeMinute(schedule.getClassEndTime(), TimeUtils.getShanghaiTimeZone());
        // Keeps the second space-separated token of each formatted value; a formatted value
        // without a space throws here and the caller's catch returns an empty bundle.
        String start_point = start_time.split(" ")[1];
        String deadline = start_point + "-" + end_time.split(" ")[1];
        // The 2x2 layout separates parts with two spaces and the wider layout with three, so a
        // line reads like "08:00-09:40   Room 101   teacher".
        String placeholder = "   ";
        if (isTemp22) {
            placeholder = "  ";
        }
        if (!(schedule.getPosition() == null || TextUtils.equals(schedule.getPosition(), ""))) {
            deadline = deadline + placeholder + schedule.getPosition();
        }
        if (!(schedule.getStage() == null || TextUtils.equals(schedule.getStage(), ""))) {
            deadline = deadline + placeholder + formatSection(this.mContext, schedule.getStage());
        }
        if (schedule.getTeacherName() == null || TextUtils.equals(schedule.getTeacherName(), "")) {
            return deadline;
        }
        return deadline + placeholder + schedule.getTeacherName();
    }

    /**
     * Returns 0 when the line colour is empty. For source "1" it maps the colour through
     * mDefaultColorMap when the lower-cased key is listed, and otherwise it parses the colour as
     * given.
     */
    private int getDotColors(CourseData.ClassBean schedule) {
        if (TextUtils.isEmpty(schedule.getLineColor())) {
            return 0;
        }
        // Only entries whose source is "1" use the palette mapping; other sources keep their own
        // colour.
        if (TextUtils.equals(schedule.getSource(), "1")) {
            String dotsColor = mDefaultColorMap.get(schedule.getLineColor().toLowerCase());
            if (!TextUtils.isEmpty(dotsColor)) {
                return Color.parseColor(dotsColor);
            }
        }
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and because
        // the callers evaluate this outside setDotBackgroundColor's try, that ends in an empty
        // bundle.
        return Color.parseColor(schedule.getLineColor());
    }

    /**
     * True only if Integer.parseInt accepts the text, so signed values pass while null, blanks and
     * numbers outside the int range give false.
     */
    private static boolean isInteger(String inputString) {
        try {
            Integer.parseInt(inputString);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Suggestion ids that use the 2x2 card layout
    private boolean isTemp22(String suggestionId) {
        // Any other id, including null, selects the wider 4x2 layout.
        return TextUtils.equals(suggestionId, "100351") || TextUtils.equals(suggestionId, "100353");
    }

    /**
     * Appends a "setColorBG" call with the colour as a java.lang.Integer argument for the given
     * dot element to "functionProtocol", creating the array on first use.
     */
    private void setDotBackgroundColor(String dot, int dotColors, JSONObject cardData) {
        try {
            JSONObject functionElementItem = new JSONObject();
            functionElementItem.put("id", dot);
            functionElementItem.put("function", "setColorBG");
            JSONObject argsItem = new JSONObject();
            argsItem.put("primitive", "java.lang.Integer");
            argsItem.put("value", dotColors);
            JSONArray argsData = new JSONArray();
            argsData.put(argsItem);
            functionElementItem.put("args", argsData);
            JSONArray functionData;
            if (cardData.has("functionProtocol")) {
                functionData = cardData.getJSONArray("functionProtocol");
            } else {
                functionData = new JSONArray();
            }
            functionData.put(functionElementItem);
            cardData.put("functionProtocol", functionData);
        } catch (Exception ex) {
            AppLog.errorWithThrowable(TAG, "assemble funtion error", ex);
        }
    }

    /**
     * Returns an empty Bundle when building fails inside the try, and otherwise a Bundle whose
     * "cardData" string holds protocolVersion, layoutProtocol and whatever protocol arrays the
     * chosen layout added.
     */
    public Bundle wrapperSuggestionTemp(Context context, String suggestionId, String cardData) {
        this.mContext = context;
        // Later helpers call getString on mContext, so a usable context must exist before any of
        // them run.
        if (this.mContext == null) {
            this.mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }
        // Parsing and the reads of skill and UI params sit outside the try, so an exception here
        // reaches the caller instead of producing an empty bundle.
        CourseData courseData = GsonTool.fromJson(cardData, CourseData.class);
        CourseData.SkillParams skillParams = courseData.getSkillParams();
        CourseData.UiParams params = courseData.getUiParams();
        List<CourseData.ClassBean> schedulesList = params.getClassBeanList();
        String displayTime;
        // Type "1" selects the first heading resource; any other value, including null, selects
        // the second.
        if (TextUtils.equals(params.getType(), "1")) {
            displayTime = this.mContext.getString(com.vivo.assistant.corewidget.R.string.today_classes_notranslate);
        } else {
            displayTime = this.mContext.getString(com.vivo.assistant.corewidget.R.string.tomorrow_classes_notranslate);
        }
        String coursesTotal = params.getNumber();
        Bundle bundle = new Bundle();
        JSONObject cardData_52;
        try {
            boolean isTemp22 = isTemp22(suggestionId);
            // The layout JSON comes from an asset chosen by isTemp22, and text that does not parse
            // as a JSON object throws and yields an empty bundle.
            String json = isTemp22 ? AssetUtils.readFileFromAsset("wakeup_card", "wakeup_card_22.json", this.mContext) : AssetUtils.readFileFromAsset("wakeup_card", "wakeup_card_42.json", this.mContext);
            cardData_52 = new JSONObject();
            JSONObject layoutData = new JSONObject(json);
            // These two keys are set before any branch, so an empty class list still returns a
            // card carrying only the version and layout.
            cardData_52.put("protocolVersion", 1);
            cardData_52.put("layoutProtocol", layoutData);
            // A null class list throws at isEmpty and is caught below, giving an empty bundle.
            if (isTemp22 && !schedulesList.isEmpty()) {
                CourseData.ClassBean classBean = schedulesList.get(0);
                // Source "1" selects the first package name for the icon and deeplinks and any
                // other source selects the second, the same rule the wider branch uses.
                String app_pkname = TextUtils.equals(classBean.getSource(), "1") ? "com.evmerel.calendar" : "com.suda.yzune.wakeupschedule";
                String classesInfo = getClassesInfoList(isTemp22, classBean);
                assemble2x2CardContentData(app_pkname, displayTime, classBean.getClassName(), classesInfo, coursesTotal, cardData_52);
                // The click builder that creates "clickProtocol" runs before cardTitleClickData
                // appends the headline entry; swapping them would drop the headline link.
                assemble2x2CardClickData(classBean.getEachClassDeeplink(), app_pkname, cardData_52);
                setDotBackgroundColor("dot_indicator_1", getDotColors(classBean), cardData_52);
                cardTitleClickData(skillParams.getWeekClassDeeplink(), app_pkname, cardData_52);
            } else if (!isTemp22 && !schedulesList.isEmpty()) {
                CourseData.ClassBean classBean_52 = schedulesList.get(0);
                // The headline gets the first class's short date followed by its weekday name,
                // looked up through WEEKDAY_STRING_IDS.
                String date = TimeUtils.formatShortMonthDay(classBean_52.getClassStartTime());
                int dayOfWeek = TimeUtils.getDayOfWeek(classBean_52.getClassStartTime());
                String displayTime_52 = date + this.mContext.getString(WEEKDAY_STRING_IDS[dayOfWeek - 1]);
                String appIcon_Pkname;
                if (TextUtils.equals(classBean_52.getSource(), "1")) {
                    appIcon_Pkname = "com.evmerel.calendar";
                } else {
                    appIcon_Pkname = "com.suda.yzune.wakeupschedule";
                }
                String classesInfo = getClassesInfoList(isTemp22, classBean_52);
                // The wider headline joins the day heading and that date text with two spaces.
                String headTitle = displayTime + "  " + displayTime_52;
                assemble2x4CardContentData(appIcon_Pkname, headTitle, classBean_52.getClassName(), classesInfo, coursesTotal, cardData_52);
                assemble2x4CardClickData(classBean_52.getEachClassDeeplink(), appIcon_Pkname, cardData_52);
                setDotBackgroundColor("dot_indicator_1", getDotColors(classBean_52), cardData_52);
                cardTitleClickData(skillParams.getWeekClassDeeplink(), appIcon_Pkname, cardData_52);
                // A second class fills the second slot and its dot; with exactly one class the
                // else branch adds the setVisibility call for the second view instead.
                if (schedulesList.size() >= 2) {
                    CourseData.ClassBean classBean2 = schedulesList.get(1);
                    String classesInfo2 = getClassesInfoList(isTemp22, classBean2);
                    assemble2x4Card2ContentData(classBean2.getClassName(), classesInfo2, cardData_52);
                    assemble2x4Card2ClickData(classBean2.getEachClassDeeplink(), appIcon_Pkname, cardData_52);
                    setDotBackgroundColor("dot_indicator_2", getDotColors(classBean2), cardData_52);
                } else {
                    // Only one class: hide the second card view
                    assembleFunctionData(cardData_52);
                }
            }
        } catch (Exception ex) {
            // Any failure while assembling discards the partial card and returns the still empty
            // bundle.
            AppLog.errorWithThrowable(TAG, "assemble hotel card data fail", ex);
            return bundle;
        }
        try {
            // cardData_52 is always assigned here, because every failure before this point has
            // already returned.
            bundle.putString("cardData", cardData_52.toString());
            AppLog.infoLong(TAG, "whole card data: " + cardData_52);
        } catch (Exception ex2) {
            AppLog.errorWithThrowable(TAG, "assemble hotel card data fail", ex2);
        }
        return bundle;
    }
}
