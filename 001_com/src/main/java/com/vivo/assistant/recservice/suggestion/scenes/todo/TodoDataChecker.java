package com.vivo.assistant.recservice.suggestion.scenes.todo;

import android.text.TextUtils;

import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.recservice.suggestion.scenes.todo.bean.DayTaskBean;
import com.vivo.assistant.recservice.suggestion.scenes.todo.bean.TaskInfoBean;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.Iterator;
import java.util.List;

import app.log3.TimeUtils;
import app.log3.JoviLog;

public class TodoDataChecker {
    private static final String TAG = "TodoDataChecker";

    public TodoDataChecker() {
    }

    /**
     * Checks run in order and the first failure is logged. A valid item is non-null, has a
     * non-empty id and title, has kind TEXT or CHECKLIST, and has status 0, 2 or -1.
     */
    public static boolean isTaskInfoBeanValid(TaskInfoBean taskInfoBean) {
        if (taskInfoBean == null) {
            JoviLog.debug(TAG, "taskInfoBean is null,return false!!!");
            return false;
        } else if (TextUtils.isEmpty(taskInfoBean.getId())) {
            JoviLog.debug(TAG, "id is empty,return false!!!");
            return false;
        } else if (TextUtils.isEmpty(taskInfoBean.getTitle())) {
            JoviLog.debug(TAG, "title is empty,return false!!!");
            return false;
        } else if (!TextUtils.equals("TEXT", taskInfoBean.getKind()) && !TextUtils.equals("CHECKLIST", taskInfoBean.getKind())) {
            JoviLog.debug(TAG, "kind is not TEXT or CHECKLIST,return false:" + taskInfoBean.getKind());
            return false;
        } else if (taskInfoBean.getTaskStatus() != 0 && taskInfoBean.getTaskStatus() != 2 && taskInfoBean.getTaskStatus() != -1) {
            JoviLog.debug(TAG, "status is invalid,return false:" + taskInfoBean.getTaskStatus());
            return false;
        } else {
            return true;
        }
    }

    /**
     * There is no null check, so the caller must pass a non-null bean. The day must equal
     * TimeUtils.getTodayAsInt(), which means data from any other day is rejected.
     */
    public static boolean isDayTaskBeanValid(DayTaskBean dayTaskBean) {
        if (dayTaskBean.getDay() != TimeUtils.getTodayAsInt()) {
            JoviLog.debug(TAG, "not today task bean:" + dayTaskBean.getDay());
            return false;
        } else if (TextUtils.isEmpty(dayTaskBean.getAddTaskDeeplink())) {
            JoviLog.debug(TAG, "addTaskDeeplink is empty");
            return false;
        } else if (TextUtils.isEmpty(dayTaskBean.getTaskDetailDeeplink())) {
            JoviLog.debug(TAG, "taskDetailDeeplink is empty");
            return false;
        } else if (TextUtils.isEmpty(dayTaskBean.getTodayListDeeplink())) {
            JoviLog.debug(TAG, "todayListDeeplink is empty");
            return false;
        } else if (dayTaskBean.getTaskInfoList() != null && !dayTaskBean.getTaskInfoList().isEmpty()) {
            return true;
        } else {
            JoviLog.debug(TAG, "taskInfoList is empty");
            return false;
        }
    }

    /**
     * Pairs each id with its one allowed size: 100532 needs 42, 100531 needs 22 and 100530 needs
     * 21. Any other non-empty id accepts any nonzero size. For example, 100531 with size 42 fails
     * the second condition and logs "22 isn't cardSize".
     */
    public static boolean isCombWdBeanValid(CombWdBean combWdBean) {
        if (combWdBean == null) {
            JoviLog.debug(TAG, "isCombWdBeanValid combWdBean is null");
            return false;
        } else if (combWdBean.getCardSize() == 0) {
            JoviLog.debug(TAG, "isCombWdBeanValid cardSize is zero");
            return false;
        } else {
            String serviceId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            if (TextUtils.isEmpty(serviceId)) {
                JoviLog.debug(TAG, "isCombWdBeanValid serviceId is empty");
                return false;
            } else {
                if (!TextUtils.equals(serviceId, "100532") || combWdBean.getCardSize() == 42) {
                    if (!TextUtils.equals(serviceId, "100531") || combWdBean.getCardSize() == 22) {
                        if (TextUtils.equals(serviceId, "100530") && combWdBean.getCardSize() != 21) {
                            JoviLog.debug(TAG, "21't cardSize");
                            return false;
                        } else {
                            return true;
                        }
                    }
                    JoviLog.debug(TAG, "22 isn't cardSize");
                    return false;
                }
                JoviLog.debug(TAG, "42 isn't cardSize");
                return false;
            }
        }
    }

    /**
     * Compares the open-task count with the size. Size 42 needs at least 3, size 22 needs 2 or 3,
     * and size 21 needs exactly 1; any other size accepts any count, including 0. For example,
     * size 22 with 4 open tasks gives false. A null or empty list is always false.
     */
    public static boolean isLayerMatchSize(int cardSize, List<TaskInfoBean> taskInfoList) {
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            int maxDepth = getLayerCount(taskInfoList);
            JoviLog.debug(TAG, "isLayerMatchSize maxDepth:" + maxDepth);
            if (cardSize == 42 && maxDepth < 3) {
                return false;
            } else if (cardSize == 22 && (maxDepth < 2 || maxDepth > 3)) {
                return false;
            } else {
                return cardSize != 21 || maxDepth == 1;
            }
        } else {
            JoviLog.debug(TAG, "isLayerMatchSize dayTaskBean is null");
            return false;
        }
    }

    /**
     * Despite the name maxDepth, this is a total. It adds one for each valid item with status 0,
     * then adds the count from that item's children, recursively. An invalid item is skipped
     * together with its children. A valid item with status 2 adds nothing itself, but its children
     * are still counted. For example, two open parents that each have one open child give 4.
     */
    private static int getLayerCount(List<TaskInfoBean> taskInfoList) {
        int maxDepth = 0;
        Iterator dayTaskBean = taskInfoList.iterator();

        while (dayTaskBean.hasNext()) {
            TaskInfoBean taskInfoBean = (TaskInfoBean) dayTaskBean.next();
            if (!isTaskInfoBeanValid(taskInfoBean)) {
                JoviLog.debug(TAG, "isTaskInfoBeanValid isn't valid");
            } else {
                if (taskInfoBean.getTaskStatus() == 0) {
                    ++maxDepth;
                }

                if (taskInfoBean.getChildren() != null && !taskInfoBean.getChildren().isEmpty() && taskInfoBean.getChildren() instanceof List) {
                    maxDepth += getLayerCount(taskInfoBean.getChildren());
                }
            }
        }

        return maxDepth;
    }
}
