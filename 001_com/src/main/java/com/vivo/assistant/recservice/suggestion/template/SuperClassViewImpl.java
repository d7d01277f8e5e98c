/*
 * Turns a JSON course payload into card bundles for the assistant's course cards, in two styles
 * chosen by skill id. wrapperFixedTemp parses the payload into CourseData and fills fixed
 * key/value Bundles through getFixedDataBundle and getFixedClickBundle, which ObrivikCardBundle
 * turns into a template card. wrapperSuggestionTemp either builds a layout-based card for skill
 * 100544 or reads a layout JSON asset and wraps it in one JSON object with dataProtocol,
 * clickProtocol and functionProtocol arrays. The private assemble helpers write into that shared
 * object, so their call order matters: some replace an array and others append to it. Each helper
 * catches its own exceptions and logs them, so a failure only leaves that part of the card out.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.recservice.suggestion.data.CourseData;
import com.vivo.assistant.recservice.suggestion.utils.AssetUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log3.TimeUtils;
import log.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.EmptyLayoutBundles;
import card.bundle.TextWidgetBundles;

/**
 * Has no instance state; every method works only on its arguments and the static tables, and the
 * JSON helpers change only the wholeJson passed to them.
 */
public class SuperClassViewImpl extends AbstractTemplate {
    public static final String KEY_SCHEDULE_HISTORY = "key_history";
    public static final String VALUE_SCHEDULE_HISTORY = "value_history";
    /**
     * Indexed by a day position minus one, Sunday first, so position 1 gives the Sunday string and
     * position 7 gives Saturday.
     */
    private static final int[] WEEKDAY_STRING_IDS = {
            com.vivo.assistant.component.utils.R.string.checkin_reminder_Sunday,
            com.vivo.assistant.component.utils.R.string.checkin_reminder_Monday,
            com.vivo.assistant.component.utils.R.string.checkin_reminder_Tuesday,
            com.vivo.assistant.component.utils.R.string.checkin_reminder_Wednesday,
            com.vivo.assistant.component.utils.R.string.checkin_reminder_Thursday,
            com.vivo.assistant.component.utils.R.string.checkin_reminder_Friday,
            com.vivo.assistant.component.utils.R.string.checkin_reminder_Saturday
    };
    /**
     * The same text is also written as a literal in the JSON helpers' log calls, so all logs from
     * this class share one tag.
     */
    private static final String TAG = "WakeupTemplate";
    /**
     * Compared with UiParams.getType(); "1" selects the today strings, and any other value, null
     * included, selects the tomorrow strings.
     */
    private static final String CLASS_FOR_TODAY = "1";
    /**
     * Compared with ClassBean.getSource(); only entries with source "1" have their line colour
     * passed through mDefaultColorMap.
     */
    private static final String SOURCE_FOR_CALENDAR = "1";

    /**
     * Maps line colours to replacement colours for source "1" entries. Keys are upper-case hex, so
     * callers must upper-case before lookup.
     */
    private static final Map<String, String> mDefaultColorMap = createColorMap();

    /**
     * Several keys share one value, for example both "#A970F1" and "#D45FBD" map to "#AF52DE", so
     * the mapping cannot be inverted.
     */
    private static Map<String, String> createColorMap() {
        Map<String, String> map = new HashMap<>();
        map.put("#A970F1", "#AF52DE");
        map.put("#45A1F4", "#0F77FF");
        map.put("#4CD3CB", "#16B898");
        map.put("#F4A125", "#FFA629");
        map.put("#FF7D9C", "#ED3E5B");
        map.put("#7270D5", "#5757CF");
        map.put("#68D365", "#32BF55");
        map.put("#F89374", "#FF852E");
        map.put("#7C7AE9", "#5757CF");
        map.put("#3EB8CF", "#00B3BF");
        map.put("#FFB700", "#FFA629");
        map.put("#D45FBD", "#AF52DE");
        map.put("#45BC41", "#32BF55");
        map.put("#F48825", "#FF852E");
        return map;
    }

    /**
     * Builds a one-entry click array that opens deeplinkUrl in the fixed target package when the
     * "rootView" view is tapped. Returns null for an empty URL or a JSON failure, and
     * getJsonObject then leaves out clickProtocol.
     */
    private JSONArray getClickData(String deeplinkUrl) {
        JSONArray dataArray = new JSONArray();
        // A null or empty URL gives null, not an empty array, so callers must null-check.
        if (TextUtils.isEmpty(deeplinkUrl)) {
            AppLog.warn("WakeupTemplate", "getJumpAssistantClickData dpUrl return null");
            return null;
        }

        try {
            JSONObject rootViewJson = new JSONObject();
            rootViewJson.put("id", "rootView");
            rootViewJson.put("jumpType", "deeplink");
            rootViewJson.put("pkgName", "com.xtuone.android.syllabus");
            rootViewJson.put("url", deeplinkUrl);
            dataArray.put(rootViewJson);
        } catch (Exception e) {
            AppLog.error("WakeupTemplate", "assemble clickData error", e);
            // Null here tells the caller to add no click data, the same as for an empty URL.
            dataArray = null;
        }
        return dataArray;
    }

    /**
     * Fills wholeJson for the plain text card: a data array with the target app icon, a fixed
     * title string resource and the given content text, plus a click array only when getClickData
     * returns one. Returns the same wholeJson it was given.
     */
    @NonNull
    private JSONObject getJsonObject(String content, String title, String deeplinkUrl, JSONObject wholeJson,
                                     Context context) throws JSONException {
        JSONArray dataArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", "card_headline_icon");
        jsonObject.put("type", "app_icon");
        jsonObject.put("pkgname", "com.xtuone.android.syllabus");
        JSONObject titleObject = new JSONObject();
        titleObject.put("id", "card_headline_title");
        titleObject.put("type", "text");
        titleObject.put("textValue", context.getString(R.string.xtuone_syllabus_notranslate));

        JSONObject contentObject = new JSONObject();
        contentObject.put("id", "card_main_content");
        contentObject.put("type", "text");
        contentObject.put("textValue", content);

        dataArray.put(jsonObject);
        dataArray.put(titleObject);
        dataArray.put(contentObject);
        // Replaces any dataProtocol already on wholeJson rather than appending to it.
        wholeJson.put("dataProtocol", dataArray);

        // With an empty deeplink the card gets no clickProtocol key at all.
        JSONArray clickArray = getClickData(deeplinkUrl);
        if (clickArray != null) {
            wholeJson.put("clickProtocol", clickArray);
        }
        return wholeJson;
    }

    /**
     * Joins a class's time range, position, stage and teacher into one line, each later part added
     * only when non-empty. A null model gives "".
     */
    private String getClassesInfoList(boolean isSmallCard, CourseData.ClassBean model) {
        if (model == null) {
            return "";
        }
        String info = "";
        String startTime = TimeUtils.formatDateTimeMinute(model.getClassStartTime(), TimeUtils.getShanghaiTimeZone());
        String endTime =  TimeUtils.formatDateTimeMinute(model.getClassEndTime(), TimeUtils.getShanghaiTimeZone());
        // Keeps only the token after the first space of each formatted start and end time; with
        // tails "08:00" and "09:40" the range is "08:00-09:40". A formatted value with no space
        // throws ArrayIndexOutOfBoundsException.
        String timeRange = startTime.split(" ")[1] + "-" + endTime.split(" ")[1];
        // When getIsInferTime() is 1 the range is dropped and info starts empty, so the result
        // then begins with the separator, e.g. "   Room 3   Teacher".
        if (model.getIsInferTime() !=1 ) {
            info = timeRange;
        }
        // Small cards use two spaces between parts and the others use three, to fit the narrower
        // layout.
        String spaceStr = isSmallCard ? "  " : "   ";

        if (!TextUtils.isEmpty(model.getPosition())) {
            info += spaceStr + model.getPosition();
        }

        if (!TextUtils.isEmpty(model.getStage())) {
            info += spaceStr + model.getStage();
        }

        if (!TextUtils.isEmpty(model.getTeacherName())) {
            info += spaceStr + model.getTeacherName();
        }

        return info;
    }

    /**
     * Replaces wholeJson's dataProtocol with the 2x4 card's header (icon, headline, date,
     * weekday), an optional total-count line, and the first course's title and info. Must run
     * before assemble2x4Card2ContentData, which appends to the array built here.
     */
    private void assemble2x4CardContentData(String pkg,
                                            String headLine,
                                            String courseName,
                                            String courseInfo,
                                            String totalCount,
                                            String date,
                                            String weekDay, JSONObject wholeJson, Context context) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", "card_headline_icon");
            jsonObject.put("type", "app_icon");
            jsonObject.put("pkgname", pkg);

            JSONObject headlineObject = new JSONObject();
            headlineObject.put("id", "card_headline_title");
            headlineObject.put("type", "text");
            headlineObject.put("textValue", headLine);

            JSONObject dateObject = new JSONObject();
            dateObject.put("id", "card_headline_date");
            dateObject.put("type", "text");
            dateObject.put("textValue", date);

            JSONObject weekdayObject = new JSONObject();
            weekdayObject.put("id", "card_headline_week");
            weekdayObject.put("type", "text");
            weekdayObject.put("textValue", weekDay);

            // The count is shown only when it is all digits and not "0": "3" passes, while "",
            // "0", "-1" and "3 " are skipped; "00" still passes because it is digits and not "0".
            if (!TextUtils.isEmpty(totalCount) && !"0".equals(totalCount) && totalCount.matches("\\d+")) {
                String formatTotalCount = String.format(context.getString(R.string.xtuone_42_total_course), totalCount);
                JSONObject classesCountObject = new JSONObject();
                classesCountObject.put("id", "card_headline_data_info");
                classesCountObject.put("type", "text");
                classesCountObject.put("textValue", formatTotalCount);
                dataArray.put(classesCountObject);
            }

            JSONObject classesInfoObject = new JSONObject();
            classesInfoObject.put("id", "classes_title_1");
            classesInfoObject.put("type", "text");
            classesInfoObject.put("textValue", courseName);

            JSONObject courseInfoObject = new JSONObject();
            courseInfoObject.put("id", "classes_info_1");
            courseInfoObject.put("type", "text");
            courseInfoObject.put("textValue", courseInfo);


            // The count object, when present, was put first, so it comes before these entries in
            // the array.
            dataArray.put(jsonObject);
            dataArray.put(headlineObject);
            dataArray.put(dateObject);
            dataArray.put(weekdayObject);
            dataArray.put(classesInfoObject);
            dataArray.put(courseInfoObject);
            wholeJson.put("dataProtocol", dataArray);
        } catch (Exception e) {
            // Any failure leaves dataProtocol unchanged, because the new array is only stored as
            // the last step.
            AppLog.error("WakeupTemplate", "assemble card content data error", e);
        }
    }

    /**
     * Same as the 2x4 builder but with no date or weekday, a different count string resource, and
     * the count under the view id card_headline_data_total.
     */
    private void assemble2x2CardContentData(String pkg,
                                            String headLine,
                                            String courseName,
                                            String courseInfo,
                                            String totalCount,
                                            JSONObject wholeJson, Context context) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", "card_headline_icon");
            jsonObject.put("type", "app_icon");
            jsonObject.put("pkgname", pkg);

            JSONObject headlineObject = new JSONObject();
            headlineObject.put("id", "card_headline_title");
            headlineObject.put("type", "text");
            headlineObject.put("textValue", headLine);

            // Same count rule as the 2x4 card: digits only and not "0".
            if (!TextUtils.isEmpty(totalCount) && !"0".equals(totalCount) && totalCount.matches("\\d+")) {
                String formatTotalCount = String.format(context.getString(R.string.xtuone_22_total_course), totalCount);
                JSONObject classesCountObject = new JSONObject();
                classesCountObject.put("id", "card_headline_data_total");
                classesCountObject.put("type", "text");
                classesCountObject.put("textValue", formatTotalCount);
                dataArray.put(classesCountObject);
            }

            JSONObject classesInfoObject = new JSONObject();
            classesInfoObject.put("id", "classes_title_1");
            classesInfoObject.put("type", "text");
            classesInfoObject.put("textValue", courseName);

            JSONObject courseInfoObject = new JSONObject();
            courseInfoObject.put("id", "classes_info_1");
            courseInfoObject.put("type", "text");
            courseInfoObject.put("textValue", courseInfo);


            dataArray.put(jsonObject);
            dataArray.put(headlineObject);
            dataArray.put(classesInfoObject);
            dataArray.put(courseInfoObject);
            wholeJson.put("dataProtocol", dataArray);
        } catch (Exception e) {
            AppLog.error("WakeupTemplate", "assemble card content data error", e);
        }
    }

    /**
     * Appends the second course's title and info views to the existing dataProtocol, or starts a
     * new array if none exists. Calling it before the first-course builder would lose these
     * entries, since that builder replaces the array.
     */
    private void assemble2x4Card2ContentData(String courseName,
                                            String courseInfo, JSONObject wholeJson) {
        try {
            JSONArray dataArray;
            // The array taken from wholeJson is changed in place; the put below re-stores it,
            // which is needed when a new one was created.
            if (!wholeJson.has("dataProtocol")) {
                dataArray = new JSONArray();
            } else {
                dataArray = wholeJson.getJSONArray("dataProtocol");
            }

            JSONObject classesInfoObject = new JSONObject();
            classesInfoObject.put("id", "classes_title_2");
            classesInfoObject.put("type", "text");
            classesInfoObject.put("textValue", courseName);

            JSONObject courseInfoObject = new JSONObject();
            courseInfoObject.put("id", "classes_info_2");
            courseInfoObject.put("type", "text");
            courseInfoObject.put("textValue", courseInfo);


            dataArray.put(classesInfoObject);
            dataArray.put(courseInfoObject);
            wholeJson.put("dataProtocol", dataArray);
        } catch (Exception e) {
            AppLog.error("WakeupTemplate", "assemble card content data error", e);
        }
    }

    /**
     * Replaces clickProtocol with one entry that opens clickUrl when card_view_1, the first course
     * block, is tapped. It must run before cardTitleClickData and assemble2x4Card2ClickData, which
     * append.
     */
    private void assemble2x4CardClickData(String clickUrl, String pkg, JSONObject wholeJson,
                                          Context context) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject rootViewJson = new JSONObject();
            rootViewJson.put("id", "card_view_1");
            rootViewJson.put("jumpType", "deeplink");
            rootViewJson.put("url", clickUrl);
            rootViewJson.put("pkgName", pkg);
            dataArray.put(rootViewJson);
            // Overwrites any earlier click array, so click entries added before this call are
            // lost.
            wholeJson.put("clickProtocol", dataArray);
        } catch (Exception e) {
            AppLog.error("WakeupTemplate", "assemble clickData error", e);
        }
    }

    /**
     * Builds the 2x2 click array: the whole classes area opens classUrl, while the course title
     * and info views open courseUrl. It replaces any clickProtocol already present.
     */
    private void assemble2x2CardClickData(String courseUrl, String classUrl, String pkg, JSONObject wholeJson,
                                          Context context) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject rootViewJson = new JSONObject();
            // A tap on card_content_classes opens the week view URL passed as classUrl; the caller
            // passes the class's getWeekClassDeeplink() here.
            rootViewJson.put("id", "card_content_classes");
            rootViewJson.put("jumpType", "deeplink");
            rootViewJson.put("url", classUrl);
            rootViewJson.put("pkgName", pkg);
            dataArray.put(rootViewJson);

            JSONObject rootViewJson1 = new JSONObject();
            rootViewJson1.put("id", "classes_title_1");
            rootViewJson1.put("jumpType", "deeplink");
            rootViewJson1.put("url", courseUrl);
            rootViewJson1.put("pkgName", pkg);
            dataArray.put(rootViewJson1);

            JSONObject rootViewJson2 = new JSONObject();
            rootViewJson2.put("id", "classes_info_1");
            rootViewJson2.put("jumpType", "deeplink");
            rootViewJson2.put("url", courseUrl);
            rootViewJson2.put("pkgName", pkg);
            dataArray.put(rootViewJson2);

            wholeJson.put("clickProtocol", dataArray);
        } catch (Exception e) {
            AppLog.error("WakeupTemplate", "assemble clickData error", e);
        }
    }

    /**
     * Appends a click entry for card_view_2, the second course block, to the existing click array,
     * creating the array if it is missing.
     */
    private void assemble2x4Card2ClickData(String clickUrl, String pkg, JSONObject wholeJson,
                                          Context context) {
        try {
            JSONArray dataArray;
            if (!wholeJson.has("clickProtocol")) {
                dataArray = new JSONArray();
            } else {
                dataArray = wholeJson.getJSONArray("clickProtocol");
            }

            JSONObject rootViewJson = new JSONObject();
            rootViewJson.put("id", "card_view_2");
            rootViewJson.put("jumpType", "deeplink");
            rootViewJson.put("url", clickUrl);
            rootViewJson.put("pkgName", pkg);
            dataArray.put(rootViewJson);
            wholeJson.put("clickProtocol", dataArray);
        } catch (Exception e) {
            AppLog.error("WakeupTemplate", "assemble clickData error", e);
        }
    }

    /**
     * Appends a click entry that opens the given URL when the card headline is tapped; both card
     * builders pass the week-schedule deeplink from SkillParams.
     */
    private void cardTitleClickData(String eachClassDeeplink, String pkg, JSONObject wholeJson,
                                          Context context) {
        try {
            JSONArray dataArray;
            if (!wholeJson.has("clickProtocol")) {
                dataArray = new JSONArray();
            } else {
                dataArray = wholeJson.getJSONArray("clickProtocol");
            }

            JSONObject rootViewJson = new JSONObject();
            rootViewJson.put("id", "card_headline");
            rootViewJson.put("jumpType", "deeplink");
            rootViewJson.put("url", eachClassDeeplink);
            rootViewJson.put("pkgName", pkg);
            dataArray.put(rootViewJson);
            wholeJson.put("clickProtocol", dataArray);
        } catch (Exception e) {
            AppLog.error("WakeupTemplate", "assemble clickData error", e);
        }
    }

    /**
     * Appends a setColorBG call with an Integer argument for the view with the given id to
     * functionProtocol, so the renderer can tint each course's dot.
     */
    private void setDotBackgroundColor(String id, int color, JSONObject wholeJson) {
        try {
            JSONObject mainTitleObject = new JSONObject();
            mainTitleObject.put("id", id);
            mainTitleObject.put("function", "setColorBG");

            JSONObject titleArgsObject = new JSONObject();
            titleArgsObject.put("primitive", "java.lang.Integer");
            // The colour goes in as the packed ARGB int; 0, the value getDotColors gives for a
            // missing line colour, is fully transparent.
            titleArgsObject.put("value", color);

            JSONArray titleArgs = new JSONArray();
            titleArgs.put(titleArgsObject);
            mainTitleObject.put("args", titleArgs);


            JSONArray functionArray;
            if (!wholeJson.has("functionProtocol")) {
                functionArray = new JSONArray();
            } else {
                functionArray = wholeJson.getJSONArray("functionProtocol");
            }
            functionArray.put(mainTitleObject);
            wholeJson.put("functionProtocol", functionArray);
        } catch (Exception e) {
            AppLog.error("WakeupTemplate", "assemble funtion error", e);
        }
    }

    /**
     * Appends a setVisibility call that hides card_view_2 when there is only one course to show.
     */
    private void assembleFunctionData(JSONObject wholeJson) {
        try {
            JSONObject mainTitleObject = new JSONObject();
            mainTitleObject.put("id", "card_view_2");
            mainTitleObject.put("function", "setVisibility");

            JSONObject titleArgsObject = new JSONObject();
            titleArgsObject.put("primitive", "java.lang.Integer");
            // INVISIBLE rather than GONE, so the empty second block keeps its space in the layout.
            titleArgsObject.put("value", View.INVISIBLE);

            JSONArray titleArgs = new JSONArray();
            titleArgs.put(titleArgsObject);
            mainTitleObject.put("args", titleArgs);


            JSONArray functionArray;
            if (!wholeJson.has("functionProtocol")) {
                functionArray = new JSONArray();
            } else {
                functionArray = wholeJson.getJSONArray("functionProtocol");
            }
            functionArray.put(mainTitleObject);
            wholeJson.put("functionProtocol", functionArray);
        } catch (Exception e) {
            AppLog.error("WakeupTemplate", "assemble funtion error", e);
        }
    }

    /**
     * Turns a class's line colour string into a colour int. For source "1" the colour is
     * upper-cased and replaced through mDefaultColorMap when it has an entry; otherwise the string
     * is parsed as given.
     */
    private int getDotColors(CourseData.ClassBean classBean) {
        if (!TextUtils.isEmpty(classBean.getLineColor())) {
            if (TextUtils.equals(classBean.getSource(), SOURCE_FOR_CALENDAR)) {
                // Example: "#a970f1" from source "1" is upper-cased to "#A970F1" and becomes the
                // parsed "#AF52DE".
                String colors = mDefaultColorMap.get(classBean.getLineColor().toUpperCase());
                if (!TextUtils.isEmpty(colors)) {
                    return Color.parseColor(colors);
                }
            }
            // Reached for other sources and for unmapped colours; a string Color.parseColor cannot
            // read throws IllegalArgumentException to the caller.
            return Color.parseColor(classBean.getLineColor());
        }
        // No line colour gives 0, which setDotBackgroundColor sends as a transparent background.
        return 0;
    }

    /**
     * True for the two skills whose fixed card lists courses, 100542 and 100543.
     */
    private boolean isCourseCard(String skillId) {
        return TextUtils.equals(skillId, "100542")
                || TextUtils.equals(skillId, "100543");
    }

    /**
     * True for the skills that use the 2x2 style, 100543 and 100544; it picks template 109 over
     * 108 and decides wrapperFixedTemp's skill check.
     */
    private boolean isTemp22(String skillId) {
        return TextUtils.equals(skillId, "100544")
                || TextUtils.equals(skillId, "100543");
    }

    /**
     * Builds the data Bundle for the fixed template. For 100542 and 100543 it shows up to two
     * courses and a remaining-count line; for 100544 it returns early with the add-course entry.
     * The list-type key tells the template which layout to use: "0" one course, "1" two, "3" add
     * entry.
     */
    private Bundle getFixedDataBundle(Context context, String skillId, String title, List<CourseData.ClassBean> list, String remainNumberStr, String tmpTextStr) {
        Bundle dataMapBundle = new Bundle();
        String firstCourseName = "";
        String firstCourseInfo = "";
        String secondCourseName = "";
        String secondCourseInfo = "";
        int remainNumber = 0;

        // A missing or non-numeric remaining count is logged and treated as 0.
        try {
            remainNumber = Integer.parseInt(remainNumberStr);
        } catch (Exception e) {
            AppLog.error(TAG, "getFixedDataBundle error:", e);
        }

        Bundle iconBundle = ImageDataBuilder.createAppIconImageData("com.xtuone.android.syllabus", null);
        dataMapBundle.putCharSequence("lv.service.card.title", title);
        dataMapBundle.putBundle("lv.service.card.icon", iconBundle);
        // An empty course list skips both course slots, so the card gets empty first-slot strings
        // and, with the count at 0 or below, the no-more-courses text.
        if (isCourseCard(skillId) && !list.isEmpty()) {
            CourseData.ClassBean classBean = list.get(0);
            firstCourseName = classBean.getClassName();
            firstCourseInfo = getClassesInfoList(false, classBean);
            // Each shown course is taken off the remaining total: with "5" and two courses the tip
            // reads 3 remaining, and with "2" and two courses it falls to 0 and shows the
            // no-more-courses text.
            remainNumber--;
            if (list.size() > 1) {
                classBean = list.get(1);
                secondCourseName = classBean.getClassName();
                secondCourseInfo = getClassesInfoList(false, classBean);
                remainNumber--;
            }
        } else if ("100544".equals(skillId)) {
            // Skill 100544 overwrites the title set above with the fixed app-name string and shows
            // the add icon with tmpTextStr.
            Bundle addIconBundle = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "add_course_ic", "add_course_ic", "add_schedule_ic_min", null);
            dataMapBundle.putBundle("lv.service.card.list.add.icon", addIconBundle);
            dataMapBundle.putCharSequence("lv.service.card.title", context.getString(R.string.xtuone_syllabus_notranslate));
            dataMapBundle.putCharSequence("lv.service.card.list.add.content", tmpTextStr);
            // Returns here so that none of the course-slot or count keys below are set for this
            // card.
            dataMapBundle.putCharSequence("lv.service.card.list.type", "3");
            return dataMapBundle;
        }

        AppLog.debug(TAG, "getFixedDataBundle firstCourseName=" + firstCourseName + ", firstCourseInfo=" + firstCourseInfo + ", secondCourseName=" + secondCourseName
                + ", secondCourseInfo=" + secondCourseInfo + ", courseNum=" + remainNumber);

        dataMapBundle.putCharSequence("lv.service.card.list.first.title", firstCourseName);
        dataMapBundle.putCharSequence("lv.service.card.list.first.content", firstCourseInfo);

        if (!TextUtils.isEmpty(secondCourseName)) {
            dataMapBundle.putCharSequence("lv.service.card.list.second.title", secondCourseName);
            dataMapBundle.putCharSequence("lv.service.card.list.second.content", secondCourseInfo);

        }
        String courseNumTips;
        // Zero or below, including a count driven negative by a failed parse, shows the
        // no-more-courses text.
        if (remainNumber > 0) {
            courseNumTips = String.format(context.getString(R.string.remaining_course), remainNumber);
        } else {
            courseNumTips = context.getString(R.string.no_more_courses);
        }

        dataMapBundle.putCharSequence("lv.service.card.btn.content", courseNumTips);
        // The second slot is only present when a second course name was set, so a second course
        // with an empty name also falls back to the one-course type "0".
        dataMapBundle.putCharSequence("lv.service.card.list.type", TextUtils.isEmpty(secondCourseName) ? "0" : "1");
        return dataMapBundle;
    }

    /**
     * Maps the three click Bundles to the template's fixed click keys; empty Bundles are passed
     * for slots with no target.
     */
    private Bundle getFixedClickBundle(Bundle firstCourseBundle, Bundle secondCourseBundle,  Bundle contentBundle) {
        Bundle clickMapBundle = new Bundle();
        clickMapBundle.putBundle("lv.service.card.list.first.click", firstCourseBundle);
        clickMapBundle.putBundle("lv.service.card.list.second.click", secondCourseBundle);
        clickMapBundle.putBundle("lv.service.card.content.click.event", contentBundle);
        // The content area and the button share one click Bundle, so both open the same link.
        clickMapBundle.putBundle("lv.service.card.btn.click.event", contentBundle);
        AppLog.debug(TAG, "getFixedClickBundle" );
        return clickMapBundle;
    }

    /**
     * Builds the fixed template card for skills 100542, 100543 and 100544; any other skill updates
     * result with code 621 and returns Bundle.EMPTY.
     */
    public Bundle wrapperFixedTemp(Context context, String skillId, String tmpData, LvExecuteResult result) {
        // isTemp22 covers 100543 and 100544, so with 100542 exactly three skills pass this check.
        if (!TextUtils.equals(skillId, "100542") && !isTemp22(skillId)) {
            AppLog.debug(TAG, "wrapperFixedTemp is not support new UI.");
            result.update(621, "service taken down");
            return Bundle.EMPTY;
        }

        // Assumes the payload parses with non-null skill and UI params and a non-null class list;
        // a null from any of these throws NullPointerException out of this method.
        CourseData courseData = GsonTool.fromJson(tmpData, CourseData.class);
        CourseData.SkillParams params = courseData.getSkillParams();
        CourseData.UiParams uiParams = courseData.getUiParams();
        List<CourseData.ClassBean> classBeanList = uiParams.getClassBeanList();

        // Uses the plain today and tomorrow date strings, not the "classes" titles that
        // wrapperSuggestionTemp uses.
        String title = context.getString(TextUtils.equals(uiParams.getType(), CLASS_FOR_TODAY) ? R.string.date_today : R.string.date_tomorrow);
        String tmpText = context.getString(R.string.import_course_notranslate);
        Bundle firstCourseBundle = new Bundle();
        Bundle secondCourseBundle = new Bundle();
        Bundle contentBundle = new Bundle();
        AppLog.debug(TAG, "wrapperFixedTemp list size=" + classBeanList.size() + ", remainNumber=" + uiParams.getRemainNumber());
        // For 100544 the whole card opens the SkillParams deeplink; the last two createDeeplink
        // flags differ from the course branches below.
        if ("100544".equals(skillId)) {
            if (!TextUtils.isEmpty(uiParams.getText())) {
                tmpText = uiParams.getText();
            }
            contentBundle = ClickDataBuilder.createDeeplink(params.getDeeplink(), "com.xtuone.android.syllabus", true, false);
        } else if (!classBeanList.isEmpty()) {
            // The first course opens its own deeplink and the content area opens the week-schedule
            // deeplink; an empty list leaves all three click Bundles empty.
            firstCourseBundle = ClickDataBuilder.createDeeplink(classBeanList.get(0).getEachClassDeeplink(), "com.xtuone.android.syllabus", true, true);
            contentBundle = ClickDataBuilder.createDeeplink(params.getWeekClassDeeplink(), "com.xtuone.android.syllabus", true, true);
            if (classBeanList.size() >= 2) {
                secondCourseBundle = ClickDataBuilder.createDeeplink(classBeanList.get(1).getEachClassDeeplink(), "com.xtuone.android.syllabus", true, true);
            }
        }

        // Template 109 for the 2x2 skills and 108 for 100542; data and click Bundles are built in
        // this one call.
        return ObrivikCardBundle.buildCardWithData(isTemp22(skillId) ? 109
                : 108, 1, getFixedDataBundle(context, skillId, title, classBeanList, uiParams.getRemainNumber(), tmpText), getFixedClickBundle(firstCourseBundle, secondCourseBundle, contentBundle));
    }


    /**
     * Builds the JSON-protocol suggestion card for skills 100542, 100543 and 100545, or the
     * layout-based card for 100544, and returns a Bundle holding the card JSON under "cardData".
     */
    public  Bundle wrapperSuggestionTemp(Context context, String skillId, String tmpData) {
        CourseData courseData = GsonTool.fromJson(tmpData, CourseData.class);
        CourseData.SkillParams params = courseData.getSkillParams();
        CourseData.UiParams uiParams = courseData.getUiParams();
        List<CourseData.ClassBean> classBeanList = uiParams.getClassBeanList();

        // today_classes and tomorrow_classes strings, chosen by the same type test as the fixed
        // card.
        String title = context.getString(TextUtils.equals(uiParams.getType(), CLASS_FOR_TODAY) ? R.string.today_classes_notranslate : R.string.tomorrow_classes_notranslate);
        JSONObject wholeJson;
        Bundle cardData = new Bundle();
        String cardJson = null;
        // The 2x2 layout asset depends on the first class: the info_miss variant is used when its
        // position or teacher is empty. With no classes no asset is read.
        if ("100543".equals(skillId)) {
            if (!classBeanList.isEmpty()) {
                CourseData.ClassBean classBean = classBeanList.get(0);
                if (TextUtils.isEmpty(classBean.getPosition()) || TextUtils.isEmpty(classBean.getTeacherName())) {
                    cardJson = AssetUtils.readFileFromAsset("xtuone_card","xtuone_card_22_info_miss.json",context);
                }else {
                    cardJson = AssetUtils.readFileFromAsset("xtuone_card","xtuone_card_22.json",context);
                }
            }
        } else if ("100542".equals(skillId)) {
            cardJson = AssetUtils.readFileFromAsset("xtuone_card","xtuone_card_42.json",context);
        } else if ("100544".equals(skillId)) {
            // Skill 100544 builds an empty-state card from the inherited layout and data helpers
            // and returns straight away, never reaching the JSON path below.
            Bundle layoutData;
            Bundle dataMapBundle;
            Bundle layoutMapBundle;
            Bundle clickMapBundle;
            Bundle mainTitleBundle = TextWidgetBundles.twoLineTextLayout();
            Bundle iconBundle = ImageDataBuilder.createDrawableData("com.vivo.assistant", "app_icon_superclass", "app_icon_superclass", null);
            String titleStr = context.getString(R.string.xtuone_syllabus_notranslate);
            // The title is prepared twice, in black and in white, one for the light theme and one
            // for the dark theme.
            CharSequence titleLightColor = setSpecialFont(titleStr, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
            CharSequence titleDarkColor = setSpecialFont(titleStr, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
            dataMapBundle = getTextWidgetLayoutData(titleLightColor, titleDarkColor, 1,  iconBundle, null, null, "sans-serif-medium");

            String tmpText = context.getString(R.string.import_course_notranslate);
            if (!TextUtils.isEmpty(uiParams.getText())) {
                tmpText = uiParams.getText();
            }
            // The empty-layout body shows tmpText at size 12 with the import icon; tmpText is the
            // import-course string unless the payload sends its own text.
            layoutData = EmptyLayoutBundles.emptyLayout(1);
            titleLightColor = setSpecialFont(tmpText, context.getColor(R.color.black_40_color), 12);
            titleDarkColor = setSpecialFont(tmpText, context.getColor(R.color.white_a6), 12);
            Bundle addIconBundle = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "icon_import_course", "icon_import_course", "icon_import_course_min", null);
            layoutMapBundle = EmptyLayoutBundles.emptyData(titleLightColor, titleDarkColor, "sans-serif-medium", addIconBundle, null);

            // Tapping anywhere opens the SkillParams deeplink in the target package.
            clickMapBundle = ClickDataBuilder.createDeeplink(params.getDeeplink(), "com.xtuone.android.syllabus", true, false);
            return ObrivikCardBundle.buildCardWithLayout(2, 1, getTotalTempLayout(mainTitleBundle, null, layoutData, null, null), getTotalTempData(dataMapBundle, null, layoutMapBundle, null, null), clickMapBundle, null);
        } else if ("100545".equals(skillId)) {
            cardJson = AssetUtils.readFileFromAsset("xtuone_card","xtuone_card_21.json",context);
        }

        try {
            wholeJson = new JSONObject();
            // For unknown skills, or 100543 with no classes, cardJson is still null here, the
            // parse fails, and the catch returns the empty cardData Bundle.
            JSONObject layoutObject = new JSONObject(cardJson);
            wholeJson.put("protocolVersion", 1);
            wholeJson.put("layoutProtocol", layoutObject);
            // With an empty class list this branch adds no data, and the card JSON is stored with
            // only the version and layout.
            if ("100543".equals(skillId)) {
                if (!classBeanList.isEmpty()) {
                    CourseData.ClassBean classBean = classBeanList.get(0);
                    String courseInfo = getClassesInfoList(true, classBean);
                    assemble2x2CardContentData("com.xtuone.android.syllabus", title, classBean.getClassName(), courseInfo, uiParams.getNumber(), wholeJson, context);
                    // These calls follow the order the helpers need: content, then the click array
                    // that replaces clickProtocol, then the colour and headline calls that append
                    // to it.
                    assemble2x2CardClickData(classBean.getEachClassDeeplink(), classBean.getWeekClassDeeplink(), "com.xtuone.android.syllabus", wholeJson, context);
                    setDotBackgroundColor("dot_indicator_1", getDotColors(classBean), wholeJson);
                    cardTitleClickData(params.getWeekClassDeeplink(), "com.xtuone.android.syllabus", wholeJson, context);
                }
            } else if ("100542".equals(skillId)) {
                if (!classBeanList.isEmpty()) {
                    CourseData.ClassBean classBean = classBeanList.get(0);
                    String date = TimeUtils.formatShortMonthDay(classBean.getClassStartTime());
                    int position = TimeUtils.getDayOfWeek(classBean.getClassStartTime());
                    // The day position from the first class start time indexes WEEKDAY_STRING_IDS,
                    // so a value outside 1 to 7 throws and is caught below.
                    String weekDay = context.getString(WEEKDAY_STRING_IDS[position - 1]);
                    String courseInfo = getClassesInfoList(false, classBean);
                    assemble2x4CardContentData("com.xtuone.android.syllabus", title, classBean.getClassName(), courseInfo, uiParams.getNumber(), date, weekDay, wholeJson, context);
                    // Must come before cardTitleClickData and assemble2x4Card2ClickData, because
                    // this call replaces clickProtocol and they append to it.
                    assemble2x4CardClickData(classBean.getEachClassDeeplink(), "com.xtuone.android.syllabus", wholeJson, context);
                    setDotBackgroundColor("dot_indicator_1", getDotColors(classBean), wholeJson);
                    cardTitleClickData(params.getWeekClassDeeplink(), "com.xtuone.android.syllabus", wholeJson, context);
                    // With two or more classes the second block is filled and given its own dot
                    // colour; with one class, assembleFunctionData hides the second block instead.
                    if (classBeanList.size() >= 2) {
                        classBean = classBeanList.get(1);
                        courseInfo = getClassesInfoList(false, classBean);
                        assemble2x4Card2ContentData( classBean.getClassName(), courseInfo, wholeJson);
                        assemble2x4Card2ClickData(classBean.getEachClassDeeplink(), "com.xtuone.android.syllabus", wholeJson, context);
                        setDotBackgroundColor("dot_indicator_2", getDotColors(classBean), wholeJson);
                    } else {
                        assembleFunctionData(wholeJson);
                    }
                }
            } else {
                // 100545 uses the plain text card built by getJsonObject with the payload text and
                // deeplink.
                if ("100545".equals(skillId)) {
                    getJsonObject(uiParams.getText(), "", params.getDeeplink(), wholeJson, context);
                    cardData.putString("cardData", wholeJson.toString());
                }
                // Returns here, so the 100545 path skips the info log below and every other skill
                // reaching this branch gets an empty Bundle.
                return cardData;
            }

            // Serialises wholeJson only after all helpers ran, so every protocol array added above
            // is included.
            cardJson =  wholeJson.toString();
            cardData.putString("cardData", cardJson);
            AppLog.info(TAG, "whole card data: " + wholeJson);
        } catch (Exception e) {
            // Any failure here, such as a parse error, a bad colour or a bad day index, leaves
            // cardData as it was, usually empty.
            AppLog.error(TAG, "assemble hotel card data fail", e);
        }

        // Callers must handle a Bundle with no "cardData" key, which is what they get whenever the
        // card could not be built.
        return cardData;
    }
}
