/*
 * Builds the Bundle pieces of a to-do card from TaskInfoBean data, one static method per piece,
 * and keeps no state of its own. bindViewTitleData makes the header and bindViewDoubleText makes
 * one task row. bindTodoStateData and createTodoStateLayout make the optional add-task area.
 * bindViewData joins the data pieces, and createViewLayoutByTodoType joins the matching layout
 * pieces in the same slot order. getTotalTodoUI wraps state, layout and data into the final card
 * for a template id. Text size and font family come from two private switches on the template id,
 * and an "lv" version check picks between two row styles.
 */
package com.vivo.assistant.recservice.suggestion.scenes.todo;

import android.content.Context;
import android.os.Bundle;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.cardtemp.beans.OperationControls;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.recservice.suggestion.scenes.todo.bean.TaskInfoBean;

import app.log3.DateFormatUtils;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.CardDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ListLayoutBundles;
import card.bundle.TextWidgetBundles;

public class TodoViewImpl extends AbstractTemplate {

    private static final String TAG = "TodoViewImpl";
    private static final int PRIORITY_LOW = 1;
    private static final int PRIORITY_MID = 3;
    private static final int PRIORITY_HIGH = 5;

    /**
     * Only template 42 gets a state area: an add icon with light, night and minimal drawables,
     * plus a deeplink click with the insert action. Every other template returns null, which
     * matches createTodoStateLayout.
     */
    public static Bundle bindTodoStateData(Context context, int templateId, String addTaskDeeplink) {
        if (templateId == 42){
            return getTextWidgetLayoutData( null, null, 2, ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant",
                    "icon_add_light", "icon_add_night",
                    "icon_add_min",null), null,
                    ClickDataBuilder.createDeeplinkWithAction(addTaskDeeplink, "cn.ticktick.task", true, false,
                            "deeplink_action_insert"), "sans-serif-medium");
        }
        return null;
    }

    /**
     * Data side of createViewLayoutByTodoType, in the same slot order: textWidgetBundle fills the
     * first slot and bundle1 the second. bundle2 to bundle5 become the four list entries, and the
     * last two slots stay null.
     */
    public static Bundle bindViewData(Bundle textWidgetBundle,Bundle bundle1, Bundle bundle2, Bundle bundle3, Bundle bundle4, Bundle bundle5) {
        return AbstractTemplate.getTotalTempData(textWidgetBundle,bundle1, ListLayoutBundles.listData(bundle2, bundle3, bundle4, bundle5), null, null);
    }

    public static Bundle bindViewDoubleText(Context context, int templateId, boolean isAddTaskViewBg, TaskInfoBean taskInfoBean, String todoDetailList) {
        
        // The checkbox carries the task's tag, status, priority and priority color. Type is 1 when
        // isAddTaskViewBg is set and 2 otherwise.
        OperationControls operationControls = new OperationControls();
        operationControls.setTag(taskInfoBean.getTag());
        operationControls.setColor(priorityToColor(context, taskInfoBean.getPriority()));
        operationControls.setStatus(taskInfoBean.getTaskStatus());
        operationControls.setPriority(taskInfoBean.getPriority());
        if (isAddTaskViewBg) {
            operationControls.setType(1);
        } else {
            operationControls.setType(2);
        }
        // The serialized JSON string is the only thing put in the checkbox bundle, under the
        // checkBox content key.
        String operationJson = GsonTool.toJson(operationControls);
        Bundle checkBoxData = new Bundle();
        checkBoxData.putString("lv.service.card.textWidget.data.checkBox.content", operationJson);
        Bundle textLayoutData;
        // On "lv" versions the title is size 13 with two fixed colors in semibold. Otherwise size
        // and font come from the template lookups, so template 21 gives 14 and
        // sans-serif-semibold.
        if (VersionSupportUtils.isVersionSupported(context, "lv")) {
            textLayoutData = getTextWidgetLayoutData(setSpecialFont(taskInfoBean.getTitle(), context.getColor(R.color.black_90_color), 13),
                    setSpecialFont(taskInfoBean.getTitle(), context.getColor(R.color.color_E6FFFFFF), 13), -1,
                    null, null, null, "sans-serif-semibold");
        } else {
            textLayoutData = getTextWidgetLayoutData(setSpecialFont(taskInfoBean.getTitle(), context.getColor(R.color.black), getCardSizeToTextSize(templateId, true)),
                    setSpecialFont(taskInfoBean.getTitle(), context.getColor(R.color.white), getCardSizeToTextSize(templateId, true)), -1,
                    null, null, null, getCardSizeToTextWeight(templateId));
        }

        // Both variant colors of the secondary text switch together to the expired colors when
        // DateFormatUtils judges dateDesc expired. This check runs even on the "lv" path, where
        // dateDesc itself is not shown.
        int dateTextColor = context.getColor(R.color.color_66000000);
        int modifiedTimeTextColor = context.getColor(R.color.color_99FFFFFF);
        if (DateFormatUtils.isDateExpired(context, taskInfoBean.getDateDesc())) {
            dateTextColor = context.getColor(R.color.color_FF3636);
            modifiedTimeTextColor = context.getColor(R.color.color_FF4A4A);
        }
        String dateStr;
        // 支持lv的版本上，列表模板带子任务时日期处显示子任务数，否则为空
        if (VersionSupportUtils.isVersionSupported(context, "lv")) {
            // For template 42 on "lv" versions, a task with 3 children shows sub_todo_count
            // formatted with 3. Without children, or for any other template, the text is empty.
            // getChildren() must be non-null whenever templateId is 42, because isEmpty is called
            // on it.
            dateStr = templateId == 42 && !taskInfoBean.getChildren().isEmpty() ? String.format(context.getString(R.string.sub_todo_count), taskInfoBean.getChildren().size()) : "";
        } else {
            dateStr = taskInfoBean.getDateDesc();
        }
        String modifiedTimeStr;
        // The second text variant is chosen by the same rule as dateStr, so both variants always
        // hold the same string.
        if (VersionSupportUtils.isVersionSupported(context, "lv")) {
            modifiedTimeStr = templateId == 42 && !taskInfoBean.getChildren().isEmpty() ? String.format(context.getString(R.string.sub_todo_count), taskInfoBean.getChildren().size()) : "";
        }else {
            modifiedTimeStr = taskInfoBean.getDateDesc();
        }

        // Both variants use the non-title size: template 42 gives 10, 21 gives 14, 22 gives 10 and
        // any other template 12.
        Bundle dateTextLayoutData = getTextWidgetLayoutData(setSpecialFont(dateStr, dateTextColor, getCardSizeToTextSize(templateId, false)),
                setSpecialFont(modifiedTimeStr, modifiedTimeTextColor, getCardSizeToTextSize(templateId, false)),
                -1, null, null, null, getCardSizeToTextWeight(templateId));

        // The leading slot is null, and the checkbox, title and secondary text follow in that
        // order.
        return CardDataBuilder.createCardBundle(null,
                checkBoxData,
                textLayoutData,
                dateTextLayoutData, ClickDataBuilder.createDeeplink(todoDetailList + taskInfoBean.getId(),
                        "cn.ticktick.task", true, false));
    }

    public static Bundle bindViewTitleData(Context context, int templateId, String todoListDeeplink) {
        return getTextWidgetLayoutData(setSpecialFont(
                String.format(context.getString(R.string.tick_todo_title), String.valueOf(templateId)),
                context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()),
                setSpecialFont(String.format(context.getString(R.string.tick_todo_title), String.valueOf(templateId)),
                        context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()),
                1,
                ImageDataBuilder.createDrawableDataWithMinimalist(
                        "com.vivo.assistant",
                        "icon_tick_task_card",
                        "icon_tick_task_card",
                        "icon_tick_task_card", null),
                null,
                ClickDataBuilder.createDeeplink(todoListDeeplink, "cn.ticktick.task", true, false),
                "sans-serif-medium");
    }

    /**
     * Holds two default text layouts, one per text bundle that bindViewDoubleText puts after the
     * checkbox.
     */
    public static Bundle createDoubleTextViewLayout(boolean isAllDayTask) {
        return CardDataBuilder.createTextTwoListLayout(2,TextWidgetBundles.defaultTextLayout()
                , TextWidgetBundles.defaultTextLayout());
    }

    /**
     * Layout for the area that bindTodoStateData fills, so it too exists only for template 42.
     */
    public static Bundle createTodoStateLayout(int templateId) {
        if (templateId == 42) {
            return getStateAreaLayout(3, 2, 1, 0, false, 0, null, 1);
        }
        return null;
    }

    /**
     * The first slot gets a two-line text layout, then the title layout, then a list of four row
     * layouts, matching the data order in bindViewData.
     */
    public static Bundle createViewLayoutByTodoType(Bundle title, Bundle bundle1, Bundle bundle2, Bundle bundle3, Bundle bundle4) {
        return AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(),title , ListLayoutBundles.listLayout(bundle1, bundle2, bundle3, bundle4), null, null);
    }

    /**
     * isTitle matters only for template 42, where it gives 12 for the title and 10 for the
     * secondary line. Template 21 gives 14, 22 gives 10 and every other id 12.
     */
    private static int getCardSizeToTextSize(int templateId, boolean isTitle) {
        int textSize;

        switch (templateId) {
            case 21:
                textSize=14;
                break;
            case 22:
                textSize=10;
                break;
            case 42:
                if (isTitle) {
                    textSize = 12;
                }else {
                    textSize=10;
                }
                break;
            default:

                textSize=12;
                break;
        }
        return textSize;
    }

    /**
     * Template 42 uses plain sans-serif and 21 semibold. Template 22 and every other id use
     * medium.
     */
    private static String getCardSizeToTextWeight(int templateId) {
        String weight;
        switch (templateId) {
            case 21:
                weight = "sans-serif-semibold";
                break;
            case 22:
                weight = "sans-serif-medium";
                break;
            case 42:
                weight = "sans-serif";
                break;
            default:
                weight = "sans-serif-medium";
                break;
        }
        return weight;
    }

    /**
     * Final assembly step; the state bundle may be null for templates other than 42.
     */
    public static Bundle getTotalTodoUI(int templateId, Bundle stateBundle, Bundle layoutBundle, Bundle dataBundle) {
        return ObrivikCardBundle.buildCardWithLayout(templateId, 1, stateBundle, layoutBundle, dataBundle, null);
    }

    /**
     * Priorities 1, 3 and 5 map to fixed low, mid and high colors. Any other value, such as 0,
     * gets a neutral color picked by whether night mode is on.
     */
    private static int priorityToColor(Context context, int priority) {
        switch (priority) {
            case 1:
                return context.getResources().getColor(R.color.todo_color_low);
            case 3:
                return context.getResources().getColor(R.color.todo_color_mid);
            case 5:
                return context.getResources().getColor(R.color.todo_color_high);
            default:
                return NightModeSettings.isNightModeUsed(context) ?
                        context.getResources().getColor(R.color.color_99FFFFFF) :
                        context.getResources().getColor(R.color.black_40_color);
        }
    }
}
