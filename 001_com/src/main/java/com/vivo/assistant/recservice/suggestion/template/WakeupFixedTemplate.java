/*
 * Turns a JSON course result into a card Bundle that lists up to two classes. The card has a
 * today/tomorrow heading, a remaining-count button, and deeplinks to each shown class and to the
 * week view. wrapperSuggestionTemp is the entry point. It sets mContext, which getCourseInfoList
 * later reads through formatSection, so the other builders depend on that call having run first.
 * Template ids "100351" and "100353" select widget type 109 and two-space separators; any other id
 * gives type 108 and three spaces. An empty class list stops the build: it reports 502 through
 * LvExecuteResult and returns Bundle.EMPTY.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.brivirel.card.sdk.utils.LogUtils;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ObrivikCardBundle;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.recservice.suggestion.data.CourseData;

import java.util.List;

public class WakeupFixedTemplate extends AbstractTemplate {


    public static final String KEY_SCHEDULE_HISTORY = "key_history";
    public static final String VALUE_SCHEDULE_HISTORY = "value_history";

    private static final String TAG = "WakeupFixedTemplate";
    /**
     * The UI type and the class source are compared against these values. Any other value,
     * including null, falls to the tomorrow label or to the second package name.
     */
    private static final String CLASS_FOR_TODAY = "1";
    private static final String SOURCE_FOR_CALENDAR = "1";

    /**
     * Set on every wrapperSuggestionTemp call, falling back to the application context, and read
     * by getCourseInfoList.
     */
    private Context mContext;

    /**
     * Collapses a range whose ends are equal into one stage label. Let S be the localized
     * R.string.stage text. "3-3" followed by S becomes stage_display formatted with "3", while
     * "3-4" followed by S is returned unchanged. This applies only when a dash occurs before the
     * first S. Null gives an empty string.
     */
    public static String formatSection(Context context, String stage) {
        if (stage == null) {
            return "";
        }
        int indexLine = stage.indexOf("-");
        int index = stage.indexOf(context.getString(R.string.stage));
        if (indexLine != -1 && index != -1 && indexLine < index) {
            String str1 = stage.substring(0, indexLine);
            String str2 = stage.substring(indexLine + 1, index);
            if (isInteger(str1) && isInteger(str2) && str1.equals(str2)) {
                return context.getString(R.string.stage_display, str1);
            }
            return stage;
        }
        return stage;
    }

    /**
     * Integer.parseInt rejects surrounding spaces, so "3 -3" is left as is.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean isTemp22(String templateId) {
        return TextUtils.equals(templateId, "100351") || TextUtils.equals(templateId, "100353");
    }

    private boolean isTemp42(String templateId) {
        return TextUtils.equals(templateId, "100350") || TextUtils.equals(templateId, "100352");

    }

    /**
     * The remaining count starts from remainNumStr. A value that cannot be parsed, such as null,
     * is logged and counts as 0. Each class shown then subtracts one. For example, "5" with two
     * classes leaves 3, so the button reads remaining_course with 3. "2" with two classes leaves
     * 0, which shows no_more_courses, as does any negative result.
     */
    private Bundle getFixedDataBundle(Context context, String templateId, String dateText, List<CourseData.ClassBean> classBeanList, String pName, String remainNumStr) {
        Bundle bundle = new Bundle();
        String firstCourseName = "";
        String firstCourseInfo = "";
        String secondCourseName = "";
        String secondCourseInfo = "";
        int courseNum = 0;
        try {
            courseNum = Integer.parseInt(remainNumStr);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "getFixedDataBundle error:", e);
        }

        Bundle iconBundle = ImageDataBuilder.createAppIconImageData(pName, null);

        bundle.putCharSequence("lv.service.card.title", dateText);
        bundle.putBundle("lv.service.card.icon", iconBundle);

        // the remaining count excludes the courses shown on the card
        if (!classBeanList.isEmpty()) {
            firstCourseName = classBeanList.get(0).getClassName();
            firstCourseInfo = getCourseInfoList(templateId, classBeanList.get(0));
            courseNum -= 1;

            if (classBeanList.size() > 1) {
                secondCourseName = classBeanList.get(1).getClassName();
                secondCourseInfo = getCourseInfoList(templateId, classBeanList.get(1));
                courseNum -= 1;
            }
        }
        LogUtils.debug(TAG, "getFixedDataBundle firstCourseName=" + firstCourseName
                + ", firstCourseInfo=" + firstCourseInfo + ", secondCourseName=" + secondCourseName
                + ", secondCourseInfo=" + secondCourseInfo + ", courseNum=" + courseNum);

        bundle.putCharSequence("lv.service.card.list.first.title", firstCourseName);
        bundle.putCharSequence("lv.service.card.list.first.content", firstCourseInfo);
        // A second class with an empty name is treated as absent. The list type is then "0" and no
        // second-row keys are written.
        if (!TextUtils.isEmpty(secondCourseName)) {
            bundle.putCharSequence("lv.service.card.list.second.content", secondCourseInfo);
            bundle.putCharSequence("lv.service.card.list.second.title", secondCourseName);
        }
        bundle.putCharSequence("lv.service.card.btn.content", courseNum > 0 ? String.format(context.getString(R.string.remaining_course), courseNum) : context.getString(R.string.no_more_courses));
        bundle.putCharSequence("lv.service.card.list.type", TextUtils.isEmpty(secondCourseName) ? "0" : "1");
        return bundle;
    }

    /**
     * Each time is formatted in the Shanghai zone and the part after the first space is kept, so
     * the formatted value must hold a space before the time. For example, start 08:00 and end
     * 09:40 give "08:00-09:40". After that come the position, the formatted stage and the teacher,
     * each non-empty one preceded by the template's separator.
     */
    private String getCourseInfoList(String templateId, CourseData.ClassBean bean) {
        String classStartTimeTime = TimeUtils.formatDateTimeMinute(bean.getClassStartTime(), TimeUtils.getShanghaiTimeZone());
        String classEndTimeTime = TimeUtils.formatDateTimeMinute(bean.getClassEndTime(), TimeUtils.getShanghaiTimeZone());
        classStartTimeTime = classStartTimeTime.split(" ")[1];
        classEndTimeTime = classEndTimeTime.split(" ")[1];
        String timeInfo = classStartTimeTime + "-" + classEndTimeTime;
        String splitStr = isTemp22(templateId) ? "  " : "   ";

        if (bean.getPosition() != null && !TextUtils.equals(bean.getPosition(), "")) {
            timeInfo += splitStr + bean.getPosition();
        }
        if (bean.getStage() != null && !TextUtils.equals(bean.getStage(), "")) {
            timeInfo += splitStr + formatSection(mContext, bean.getStage());
        }
        if (bean.getTeacherName() != null && !TextUtils.equals(bean.getTeacherName(), "")) {
            timeInfo += splitStr + bean.getTeacherName();
        }
        return timeInfo;
    }

    /**
     * The week-view bundle serves both the content click and the button click.
     */
    private Bundle getFixedClickBundle(Bundle firstBundle, Bundle secondBundle, Bundle thirdBundle) {
        Bundle bundle = new Bundle();
        bundle.putBundle("lv.service.card.list.first.click", firstBundle);
        bundle.putBundle("lv.service.card.list.second.click", secondBundle);
        bundle.putBundle("lv.service.card.content.click.event", thirdBundle);
        bundle.putBundle("lv.service.card.btn.click.event", thirdBundle);
        return bundle;
    }

    /**
     * Parses result into CourseData, builds the click bundles from the first one or two classes,
     * and hands data and clicks to buildCardWithData.
     */
    public Bundle wrapperSuggestionTemp(Context context, String templateId, String result, LvExecuteResult executeResult) {
        this.mContext = context;
        if (mContext == null) {
            this.mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }
        CourseData courseData = GsonTool.fromJson(result, CourseData.class);
        CourseData.SkillParams skillParams = courseData.getSkillParams();
        CourseData.UiParams uiParams = courseData.getUiParams();
        List<CourseData.ClassBean> classBeanList = uiParams.getClassBeanList();
        if (classBeanList.isEmpty()) {
            LogUtils.debug(TAG, "wrapperSuggestionTemp classList is empty.");
            executeResult.update(502, "bundle is empty");
            return Bundle.EMPTY;
        }

        // Only type "1" means today; anything else is labelled tomorrow.
        String dateText = CLASS_FOR_TODAY.equals(uiParams.getType()) ? mContext.getString(R.string.date_today) : mContext.getString(R.string.date_tomorrow);
        CourseData.ClassBean classBean = classBeanList.get(0);
        // The first class's source alone picks the package used for every deeplink on the card,
        // and for the icon.
        String pName = SOURCE_FOR_CALENDAR.equals(classBean.getSource()) ? "com.evmerel.calendar" : "com.suda.yzune.wakeupschedule";

        Bundle firstClickBundle = ClickDataBuilder.createDeeplink(classBean.getEachClassDeeplink(), pName, true, true);
        // This stays an empty Bundle when there is a single class, so the second-row click key
        // still gets a non-null value.
        Bundle secondClickBundle = new Bundle();
        Bundle thirdClickBundle = ClickDataBuilder.createDeeplink(skillParams.getWeekClassDeeplink(), pName, true, true);
        if (classBeanList.size() >= 2) {
            secondClickBundle = ClickDataBuilder.createDeeplink(classBeanList.get(1).getEachClassDeeplink(), pName, true, true);
        }

        int widgetType = isTemp22(templateId) ? 109 : 108;
        return ObrivikCardBundle.buildCardWithData(widgetType, 1,
                getFixedDataBundle(mContext, templateId, dateText, classBeanList, pName, uiParams.getRemainNumber()),
                getFixedClickBundle(firstClickBundle, secondClickBundle, thirdClickBundle));
    }
}
