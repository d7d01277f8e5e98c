/*
 * Keeps a cached day of to-do tasks and rebuilds a widget card from them when the user finishes
 * tasks on the card. aiePushDataCache stores each push, merges it with the previous one and
 * flattens the incomplete tasks into tagged rows. sendHandlerMsg turns the finished tags in the
 * click data into finished tasks and schedules a replay on the main looper 1500 ms later.
 * replayDataToAie then sends a sync request with those tasks and the cached day data, removes them
 * from the matching list and pushes a new card to every stored scene bean. Depending on whether
 * the "lv" feature is supported, the card is built either as a fixed template or as a layered
 * layout.
 */
package com.vivo.assistant.recservice.suggestion.scenes.todo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.daltetra.IntentionKitHelper;
import com.vivo.assistant.datachannel.daltetra.RecRequestWrapper;
import com.vivo.assistant.datachannel.cardtemp.beans.OperationControls;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.recservice.suggestion.CombWdService;
import com.vivo.assistant.recservice.suggestion.scenes.todo.bean.DayTaskBean;
import com.vivo.assistant.recservice.suggestion.scenes.todo.bean.TaskInfoBean;
import com.vivo.assistant.recservice.suggestion.utils.CombWdUtils;
import com.vivo.assistant.recservice.utils.DataConvertUtils;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.log3.DateFormatUtils;
import app.util3.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ObrivikCardBundle;

/**
 * Task beans are shared by reference between mDayTaskBean and mMatchingTasks, so a status or time
 * set through one list is seen through the other.
 */
public class TodoRecvPresenter {
    private static final String CARD_SIZE = "card_size";
    private static final String CLICK_DATA = "click_data";
    private static final String FINISH_TASK_LIST = "finish_task_finish";
    /**
     * Carried in Message.arg1 rather than what; sendHandlerMsg writes the literal 17 into arg1, so
     * both must stay equal.
     */
    private static final int MSG_REPLAY_CODE = 17;
    private static final int REPLAY_DELAY_TIME = 1500;
    private static final String TAG = "TodoRecvPresenter";
    public static final String TAG_APPEND_CHAR = "#";
    private static final String TASK_TYPE_TEXT = "TEXT";
    public static final String TIME_TYPE_HOUR_MINUTE_12H = "a hh:mm";
    public static final String TIME_TYPE_HOUR_MINUTE_24H = "HH:mm";
    public static final int TODO_TASK_ABANDON_STATUS = -1;
    public static final int TODO_TASK_COMPLETE_STATUS = 2;
    public static final int TODO_TASK_START_STATUS = 0;
    private static volatile TodoRecvPresenter instance = null;
    /**
     * Raw click JSON from the latest sendHandlerMsg call. mergeTodoData reuses it when a push
     * triggers a replay, so it is null until the first click.
     */
    private String clickData;
    /**
     * Day data from the last push. Merge, reset and finish logic edit its beans in place, and its
     * day list time is stamped on every card update.
     */
    private DayTaskBean mDayTaskBean;
    private Context mContext;
    private final Object mLock = new Object();
    /**
     * Flattened pre-order list of valid tasks that are neither complete nor abandoned, each tagged
     * by handleToList. Finished tasks are removed from it, and both card builders read rows in its
     * order.
     */
    private List<TaskInfoBean> mMatchingTasks = new ArrayList();
    private String mAddTaskDeeplink = null;
    private String mTodayListDeeplink = null;
    private String mTaskDetailDeeplink = null;
    /**
     * Tag set that isSendMsgCondition compares against. It is cleared on every push and every
     * replay.
     */
    private List<String> mTagList = new ArrayList();
    /**
     * Scene beans keyed by sceneType. A later push with the same sceneType replaces the earlier
     * bean, and updateCardData sends the new card to every entry.
     */
    private HashMap<Integer, CombWdBean> hashMap = new HashMap<>();
    /**
     * Finished tags reported by the previous click. When the next click reports none, these tags
     * are set back to status 0 in the day list.
     */
    private List<String> lastFinishTagList = new ArrayList();
    /**
     * Bound to the main looper, so the delayed replay always runs on the main thread whichever
     * thread called sendHandlerMsg.
     */
    private final Handler mTodoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.arg1 == MSG_REPLAY_CODE) {
                Logger.debug(TAG, "handleMessage execute");
                Bundle msgBundle = (Bundle) message.obj;
                TodoRecvPresenter.this.replayDataToAie(msgBundle);
            }
        }
    };

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is kept, and
     * context arguments on later calls are ignored.
     */
    public static TodoRecvPresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (TodoRecvPresenter.class) {
                if (instance == null) {
                    instance = new TodoRecvPresenter(context);
                }
            }
        }
        return instance;
    }

    private TodoRecvPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Expects the click JSON under key "obj"; a null bundle is ignored. Each call cancels any
     * pending replay, so several clicks within 1500 ms send only the last click's finish list.
     */
    public void sendHandlerMsg(Bundle bundle) {
        if (bundle != null) {
            // Drop any pending replay so only the latest click data is sent after the delay
            this.mTodoHandler.removeCallbacksAndMessages(null);
            this.clickData = bundle.getString("obj");
            String subData = CombWdUtils.getSubData(this.clickData);
            int cardSize = CombWdUtils.getCardSizeData(this.clickData);
            List<String> finishTagList = getLastFinishTag(subData);
            // No finished tags in this click means the earlier finishes were undone. Those tags
            // are reset to status 0 before lastFinishTagList is overwritten.
            if (finishTagList.isEmpty()) {
                todosResetIncomplete(this.lastFinishTagList);
                Logger.debug(TAG, "isSendMsgCondition todosResetIncomplete.");
            }
            this.lastFinishTagList = finishTagList;
            Logger.debug(TAG, "isSendMsgCondition finishTagList = " + finishTagList);
            if (isSendMsgCondition(finishTagList)) {
                // Every matching task goes back to status 0 first, so only the tags in this click
                // end up marked finished.
                resetMatchingTask();
                List<TaskInfoBean> finishTaskList = getFinishTaskModifyForTags(finishTagList);
                Logger.debug(TAG, "sendHandlerMsg finishTaskList = " + GsonTool.toJson(finishTaskList));
                Bundle msgBundle = new Bundle();
                msgBundle.putString(CLICK_DATA, this.clickData);
                // Serialized here, so the replay uses this snapshot even if the beans change
                // before the message runs.
                msgBundle.putString(FINISH_TASK_LIST, GsonTool.toJson(finishTaskList));
                msgBundle.putInt(CARD_SIZE, cardSize);
                Message msg = this.mTodoHandler.obtainMessage();
                msg.arg1 = 17;
                msg.obj = msgBundle;
                this.mTodoHandler.sendMessageDelayed(msg, 1500);
            }
        }
    }

    /**
     * Collects the tags of operation controls with status 2, in array order. Null, empty or
     * non-array sub data yields an empty list; on an exception the error is logged and the tags
     * gathered so far are returned.
     */
    private List<String> getLastFinishTag(String subData) {
        List<String> finishTagList = new ArrayList<>();
        if (subData != null && !TextUtils.isEmpty(subData)) {
            try {
                List<OperationControls> list = DataConvertUtils.jsonArrayToList(new JSONArray(subData), OperationControls.class);
                if (list != null && !list.isEmpty()) {
                    for (OperationControls operationControls : list) {
                        if (operationControls != null && operationControls.getStatus() == 2) {
                            finishTagList.add(operationControls.getTag());
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "subData is not JSONArray " + e.getMessage());
            }
        }
        return finishTagList;
    }

    /**
     * With mTagList [a, b], input [a, c] returns true because c is missing, and [a] returns true
     * on size. Input [b, a] stores the new list and returns false, and so does [a, a], because
     * only size and membership are checked. Null or empty input always returns false.
     */
    private boolean isSendMsgCondition(List<String> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            return false;
        }
        if (tagList.size() != this.mTagList.size()) {
            return true;
        }
        for (String stringValue : tagList) {
            if (!this.mTagList.contains(stringValue)) {
                return true;
            }
        }
        this.mTagList = tagList;
        return false;
    }

    /**
     * Both arguments must be non-null. mergeTodoData runs while mDayTaskBean still holds the
     * previous push, so it compares against it. mMatchingTasks is then rebuilt from the merged
     * beans, so a status of 2 restored by the merge keeps that task off the card.
     */
    public void aiePushDataCache(DayTaskBean dayTaskBean, CombWdBean combWdBean) {
        this.mTagList.clear();
        this.hashMap.put(combWdBean.sceneType, combWdBean);
        mergeTodoData(dayTaskBean.getTaskInfoList());
        this.mDayTaskBean = dayTaskBean;
        this.mAddTaskDeeplink = dayTaskBean.getAddTaskDeeplink();
        this.mTodayListDeeplink = dayTaskBean.getTodayListDeeplink();
        this.mTaskDetailDeeplink = dayTaskBean.getTaskDetailDeeplink();
        this.mMatchingTasks = handleToList(dayTaskBean.getTaskInfoList(), null);
        Logger.debug(TAG, "createTodoCard matchingTasks:" + this.mMatchingTasks);
    }

    /**
     * For each valid incoming task with a cached twin of the same id, copies the cached time, and
     * the cached status when it differs. Changed tasks are collected and replayed as finished.
     * Children are merged recursively after their parent.
     */
    private void mergeTodoData(List<TaskInfoBean> taskList) {
        Bundle bundle = new Bundle();
        List<TaskInfoBean> tempTaskList = new ArrayList<>();
        if (taskList != null && !taskList.isEmpty()) {
            boolean hasDiff = false;
            for (TaskInfoBean taskInfoBean : taskList) {
                if (!TodoDataChecker.isTaskInfoBeanValid(taskInfoBean)) {
                    Logger.debug(TAG, "isTaskInfoBeanValid isn't valid");
                    continue;
                }
                // With no cached day data there is nothing to compare, but children are still
                // walked.
                if (!(this.mDayTaskBean == null || this.mDayTaskBean.getTaskInfoList() == null || this.mDayTaskBean.getTaskInfoList().isEmpty())) {
                    TaskInfoBean cacheTaskInfoBean = findTaskInfoByTaskId(this.mDayTaskBean.getTaskInfoList(), taskInfoBean.getId());
                    Logger.debug(TAG, "mergeTodoData cacheTaskInfoBean:" + cacheTaskInfoBean + "\n taskInfoBean:" + taskInfoBean);
                    // The cached values win only when the cached time is later than the incoming
                    // one and not in the future. Example: cached 1000 with status 2, incoming 900
                    // with status 0, now 2000. The incoming task takes time 1000 and status 2 and
                    // is listed as a diff. A cached time of 3000 would be ignored.
                    if (!(cacheTaskInfoBean == null || cacheTaskInfoBean.getModifiedTime() <= taskInfoBean.getModifiedTime() || cacheTaskInfoBean.getModifiedTime() > System.currentTimeMillis())) {
                        taskInfoBean.setModifiedTime(cacheTaskInfoBean.getModifiedTime());
                        if (taskInfoBean.getTaskStatus() != cacheTaskInfoBean.getTaskStatus()) {
                            taskInfoBean.setTaskStatus(cacheTaskInfoBean.getTaskStatus());
                            tempTaskList.add(taskInfoBean);
                            hasDiff = true;
                        }
                    }
                }
                if (taskInfoBean.getChildren() != null && !taskInfoBean.getChildren().isEmpty()) {
                    // Each recursion keeps its own diff list and sends its own replay, so child
                    // diffs never join the parent's bundle.
                    mergeTodoData(taskInfoBean.getChildren());
                }
            }
            if (hasDiff) {
                bundle.putInt(CARD_SIZE, CombWdUtils.getCardSizeData(this.clickData));
                bundle.putString(CLICK_DATA, this.clickData);
                bundle.putString(FINISH_TASK_LIST, GsonTool.toJson(tempTaskList));
                Logger.debug(TAG, "mergeTodoData cacheTaskInfoBean: diffTaskList=" + tempTaskList);
                // Runs before aiePushDataCache stores the new push, so this replay still sees the
                // previous day data and matching list.
                replayDataToAie(bundle);
            }
        }
    }

    /**
     * Returns the first valid task in this tree, in pre-order, whose id equals taskId, or null.
     */
    private TaskInfoBean findTaskInfoByTaskId(List<TaskInfoBean> taskList, String taskId) {
        for (TaskInfoBean taskInfoBean : taskList) {
            // An invalid entry is skipped together with its whole subtree.
            if (!TodoDataChecker.isTaskInfoBeanValid(taskInfoBean)) {
                Logger.debug(TAG, "isTaskInfoBeanValid isn't valid");
            } else {
                if (TextUtils.equals(taskId, taskInfoBean.getId())) {
                    return taskInfoBean;
                }
                if (!(taskInfoBean.getChildren() == null || taskInfoBean.getChildren().isEmpty())) {
                    TaskInfoBean found = findTaskInfoByTaskId(taskInfoBean.getChildren(), taskId);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds tags from the ids on the path, joined by "#". Example: parent a, child b, grandchild
     * c give tags "a", "a#b" and "a#b#c", and all three appear in that order.
     */
    private List<TaskInfoBean> handleToList(List<TaskInfoBean> taskList, String parentTag) {
        List<TaskInfoBean> matchingTasks = new ArrayList<>();
        if (taskList != null && !taskList.isEmpty()) {
            for (TaskInfoBean taskInfoBean : taskList) {
                if (!TodoDataChecker.isTaskInfoBeanValid(taskInfoBean)) {
                    Logger.debug(TAG, "handleToList isTaskInfoBeanValid isn't valid");
                } else if (taskInfoBean.getTaskStatus() == 2 || taskInfoBean.getTaskStatus() == -1) {
                    Logger.debug(TAG, "handleToList task was complete");
                } else {
                    StringBuilder tag = new StringBuilder();
                    if (parentTag != null) {
                        tag.append(parentTag);
                        // An empty parent tag adds no separator, so the child's tag is just its
                        // own id.
                        if (tag.length() > 0) {
                            tag.append(TAG_APPEND_CHAR);
                        }
                    }
                    tag.append(taskInfoBean.getId());
                    taskInfoBean.setTag(tag.toString());
                    matchingTasks.add(taskInfoBean);
                    if (!taskInfoBean.getChildren().isEmpty()) {
                        matchingTasks.addAll(handleToList(taskInfoBean.getChildren(), taskInfoBean.getTag()));
                    }
                }
            }
        }
        return matchingTasks;
    }

    /**
     * Does nothing without a bundle or cached day data. Otherwise it decodes the finish list,
     * reports it upstream and then removes those tasks from the card.
     */
    public void replayDataToAie(Bundle bundle) {
        if (bundle != null && this.mDayTaskBean != null) {
            // After this clear, the next non-empty tag list differs from mTagList in size, so
            // isSendMsgCondition returns true for it.
            this.mTagList.clear();
            int cardSize = bundle.getInt(CARD_SIZE);
            String clickJson = bundle.getString(CLICK_DATA);
            List<TaskInfoBean> finishTaskList = arrayCoverTaskList(bundle.getString(FINISH_TASK_LIST));
            Logger.debug(TAG, "replayDataToAie finishTaskList = " + finishTaskList);
            if (!finishTaskList.isEmpty()) {
                buildWrapperRequest(finishTaskList, clickJson);
                updateMatchingTask(finishTaskList, cardSize);
            } else {
                Logger.debug(TAG, "task was finish");
            }
        }
    }

    /**
     * A null string gives an empty list. On a parse error the error is logged and the beans
     * decoded before it are returned.
     */
    private List<TaskInfoBean> arrayCoverTaskList(String coverData) {
        List<TaskInfoBean> finishTaskList = new ArrayList<>();
        if (coverData != null) {
            try {
                JSONArray finishArray = new JSONArray(coverData);
                for (int i = 0; i < finishArray.length(); i++) {
                    // getString returns each element's JSON text, which Gson then decodes into a
                    // bean.
                    finishTaskList.add(GsonTool.fromJson(finishArray.getString(i), TaskInfoBean.class));
                }
            } catch (JSONException e) {
                Logger.error(TAG, "finishArray is not jsonarray e: " + e.getMessage());
            } catch (Exception e) {
                Logger.error(TAG, "arrayCoverTaskList error e: " + e.getMessage());
            }
        }
        return finishTaskList;
    }

    /**
     * Wraps the finished tasks and the whole cached day bean as the new bizExtra of the click
     * JSON, and sends them as a "rec-widget-sync-data" request. Any JSON or other exception is
     * logged and nothing is sent.
     */
    private void buildWrapperRequest(List<TaskInfoBean> finishTaskList, String clickJson) {
        try {
            JSONArray finishTaskListJson = new JSONArray(GsonTool.toJson(finishTaskList));
            JSONObject newBizExtra = new JSONObject();
            newBizExtra.put("currentFinishTaskList", finishTaskListJson);
            newBizExtra.put("dayTaskInfo", new JSONObject(GsonTool.toJson(this.mDayTaskBean)));
            JSONObject jsonObject = new JSONObject(clickJson);
            // bizExtra is replaced only if the click JSON already has that key; otherwise the
            // click JSON is sent without the task data.
            if (jsonObject.has("bizExtra")) {
                jsonObject.put("bizExtra", newBizExtra);
            }
            RecRequestWrapper wrapper = IntentionKitHelper.createAssistantRequest("rec-widget-sync-data", jsonObject, null, null);
            Logger.debug(TAG, "replayDataToAie json:" + wrapper);
            if (this.mContext != null) {
                CombWdService.getInstance(this.mContext).feedbackRecServiceList(wrapper);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "extra is not jsonarray e: " + e.getMessage());
        } catch (Exception e) {
            Logger.error(TAG, "buildWrapperRequest error e: " + e.getMessage());
        }
    }

    /**
     * Acts only if more tasks are matching than were finished. Example: 4 matching and 1 finished
     * removes that task and rebuilds the card; 3 matching and 3 finished changes nothing and sends
     * no card.
     */
    private void updateMatchingTask(List<TaskInfoBean> finishTaskList, int cardSize) {
        if (!this.mMatchingTasks.isEmpty() && finishTaskList != null && !finishTaskList.isEmpty() && this.mMatchingTasks.size() - finishTaskList.size() > 0) {
            for (TaskInfoBean taskInfoBean : finishTaskList) {
                if (taskInfoBean != null) {
                    TaskInfoBean taskBean = findTaskInfoByTaskId(this.mMatchingTasks, taskInfoBean.getId());
                    if (taskBean != null && !TextUtils.isEmpty(taskBean.getId())) {
                        // removeIf drops every entry carrying that id, so duplicates go together.
                        this.mMatchingTasks.removeIf(matchingTask -> matchingTask.getId().equals(taskBean.getId()));
                    }
                }
            }
            Logger.debug(TAG, "updateMatchingTask matchingTasks:" + GsonTool.toJson(this.mMatchingTasks));
            updateCardData(cardSize);
        }
    }

    private void updateCardData(int cardSize) {
        Bundle newCard;
        if (VersionSupportUtils.isFeatureSupported(this.mContext, "lv")) {
            newCard = wrapperSuggestionTemp(this.mContext, cardSize, new LvExecuteResult());
        } else {
            newCard = createTodoCard(this.mContext, cardSize);
        }
        WdBusinessService wdBusinessService = WdBusinessManager.getInstance().getBusinessWrapperOrDefault("todo");
        Logger.debug(TAG, "wdBusinessService = " + wdBusinessService);
        if (wdBusinessService != null) {
            if (this.hashMap.isEmpty()) {
                return;
            }
            if (newCard == null) {
                Logger.error(TAG, "create todo card failed");
                return;
            }
            Logger.debug(TAG, "updateCardData");
            this.hashMap.forEach((key, value) -> {
                Logger.debug(TAG, "key = " + key + ",value = " + value);
                // The bundle key follows the same feature check that chose the card builder, so
                // the key always matches the card format.
                value.setBundle(VersionSupportUtils.isFeatureSupported(this.mContext, "lv") ? "TEMP_FIXED" : "TEMP_NORMAL", newCard);
                value.setChangedTime(this.mDayTaskBean.getDayListModifiedTime());
                wdBusinessService.onBusinessUpdate(key, value);
            });
        }
    }

    /**
     * The title and icon are always set. Card size 42 shows up to three task rows; any other size
     * shows the first row plus that task's time text. The button text comes from count, which the
     * caller computes.
     */
    private Bundle getFixedDataBundle(Context context, int cardSize, TaskInfoBean taskInfoBean, Bundle createDoubleTextViewFirst, Bundle createDoubleTextViewSecond, Bundle createDoubleTextViewThird, int count) {
        Bundle data = new Bundle();
        Bundle bundleData = ImageDataBuilder.createAppIconImageData("cn.ticktick.task", null);
        data.putCharSequence("lv.service.card.title", context.getString(R.string.date_today));
        data.putBundle("lv.service.card.icon", bundleData);
        if (cardSize == 42) {
            data.putBundle("lv.service.card.multi.text.first.content", createDoubleTextViewFirst);
            data.putBundle("lv.service.card.multi.text.second.content", createDoubleTextViewSecond);
            data.putBundle("lv.service.card.multi.text.third.content", createDoubleTextViewThird);
        } else {
            data.putBundle("lv.service.card.multi.text.first.content", createDoubleTextViewFirst);
            data.putCharSequence("lv.service.card.multi.text.sub.content", getTodoDate(context, taskInfoBean.getDateDesc(), taskInfoBean.getStartDate(), taskInfoBean.getDueDate()));
        }
        Logger.debug(TAG, "getFixedDataBundle remainingCount=" + count + ", firstBundleData=" + createDoubleTextViewFirst + ", secondBundleData=" + createDoubleTextViewSecond + ", thirdBundleData=" + createDoubleTextViewThird);
        // A positive count fills the remaining-count string; zero or a negative count shows the
        // nothing-remaining string.
        data.putCharSequence("lv.service.card.btn.content", count > 0 ? String.format(context.getString(R.string.remaining_todo_count), new Object[]{Integer.valueOf(count)}) : context.getString(R.string.remaining_todo_nothing));
        return data;
    }

    /**
     * A date description equal to the untranslated today string is returned as is. Otherwise it
     * builds a time range using the 24-hour setting of mContext. Example: start 09:00, end 10:30
     * in 24-hour mode gives "09:00-10:30"; an end date of 0 gives "09:00".
     */
    private String getTodoDate(Context context, String todayTxt, long startDate, long endDate) {
        if (TextUtils.equals(todayTxt, context.getString(R.string.notranslate_today))) {
            return todayTxt;
        }
        String dateFormat = DateFormatUtils.is24HourFormat(this.mContext) ? TIME_TYPE_HOUR_MINUTE_24H : TIME_TYPE_HOUR_MINUTE_12H;
        String startTime = DateFormatUtils.formatTimeInZone(startDate, "", dateFormat);
        String endTime = endDate > 0 ? DateFormatUtils.formatTimeInZone(endDate, "", dateFormat) : "";
        Logger.debug(TAG, "getTodoDate: startTime=" + startTime + ", endTime=" + endTime);
        return startTime + (!TextUtils.isEmpty(endTime) ? "-" + endTime : "");
    }

    /**
     * The first row opens the task detail, and both the button and the card body open the today
     * list.
     */
    private Bundle getFixedClickBundle(Bundle detailClickData, Bundle todayClickData) {
        Bundle clickBundle = new Bundle();
        clickBundle.putBundle("lv.service.card.multi.text.first.click", detailClickData);
        clickBundle.putBundle("lv.service.card.btn.click.event", todayClickData);
        clickBundle.putBundle("lv.service.card.content.click.event", todayClickData);
        return clickBundle;
    }

    /**
     * Tags containing "#" match any task whose tag contains them as a substring. For example,
     * "p#c" also matches "p#c#d" and "p#c1". Plain tags must match exactly. Only top-level day
     * list entries are scanned, and entries without a tag never match. The day list time is
     * refreshed once per non-null tag.
     */
    private void todosResetIncomplete(List<String> finishTagList) {
        if (finishTagList != null && !finishTagList.isEmpty() && this.mDayTaskBean != null) {
            for (String tag : finishTagList) {
                if (tag != null) {
                    // These day list entries are the same objects handleToList tagged, so a reset
                    // here also shows through mMatchingTasks for those entries.
                    for (TaskInfoBean taskInfoBean : this.mDayTaskBean.getTaskInfoList()) {
                        if (!TodoDataChecker.isTaskInfoBeanValid(taskInfoBean)) {
                            Logger.debug(TAG, "todosResetIncomplete isn't valid");
                        } else if (isContainsChar(tag)) {
                            if (taskInfoBean.getTag() != null && taskInfoBean.getTag().contains(tag)) {
                                taskInfoBean.setModifiedTime(System.currentTimeMillis());
                                taskInfoBean.setTaskStatus(0);
                            }
                        } else if (tag.equals(taskInfoBean.getTag())) {
                            taskInfoBean.setModifiedTime(System.currentTimeMillis());
                            taskInfoBean.setTaskStatus(0);
                        }
                    }
                    this.mDayTaskBean.setDayListModifiedTime(System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Scans the whole flattened list, children included, and marks each match as status 2 with the
     * current time. Example: tag "a" matches only the task tagged "a", while "a#b" also matches
     * "a#b#c". A task matched by two tags is listed twice.
     */
    private List<TaskInfoBean> getFinishTaskModifyForTags(List<String> tagList) {
        List<TaskInfoBean> finishTaskList = new ArrayList<>();
        if (tagList == null || tagList.isEmpty()) {
            return finishTaskList;
        }
        for (String tag : tagList) {
            if (tag != null) {
                for (TaskInfoBean mTodoTaskInfoBean : this.mMatchingTasks) {
                    if (!TodoDataChecker.isTaskInfoBeanValid(mTodoTaskInfoBean)) {
                        Logger.debug(TAG, "isTaskInfoBeanValid isn't valid");
                    } else if (isContainsChar(tag)) {
                        // A separator tag matches by substring, so finishing a subtask also
                        // finishes its descendants.
                        if (mTodoTaskInfoBean.getTag().contains(tag)) {
                            mTodoTaskInfoBean.setModifiedTime(System.currentTimeMillis());
                            mTodoTaskInfoBean.setTaskStatus(2);
                            finishTaskList.add(mTodoTaskInfoBean);
                        }
                    } else if (mTodoTaskInfoBean.getTag().equals(tag)) {
                        mTodoTaskInfoBean.setModifiedTime(System.currentTimeMillis());
                        mTodoTaskInfoBean.setTaskStatus(2);
                        finishTaskList.add(mTodoTaskInfoBean);
                    }
                }
                if (this.mDayTaskBean != null) {
                    this.mDayTaskBean.setDayListModifiedTime(System.currentTimeMillis());
                }
            }
        }
        return finishTaskList;
    }

    /**
     * Clears every matching task to status 0 so a fresh click starts with nothing finished.
     */
    private void resetMatchingTask() {
        if (this.mMatchingTasks != null && !this.mMatchingTasks.isEmpty()) {
            for (TaskInfoBean mTodoTaskInfoBean : this.mMatchingTasks) {
                if (mTodoTaskInfoBean != null) {
                    mTodoTaskInfoBean.setTaskStatus(0);
                }
            }
        }
    }

    /**
     * True only for a non-empty tag that contains the separator, that is a tag of a child task.
     */
    private boolean isContainsChar(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        if (tag.contains(TAG_APPEND_CHAR)) {
            return true;
        }
        return false;
    }

    /**
     * Holds mLock for the whole build. Fills up to four rows from mMatchingTasks in order,
     * skipping null entries. Card size 21 stops after the first row.
     */
    public Bundle createTodoCard(Context context, int cardSize) {
        synchronized (this.mLock) {
            Bundle viewLayoutFirst = null;
            Bundle viewLayoutSecond = null;
            Bundle viewLayoutThird = null;
            Bundle viewLayoutFourth = null;
            Bundle dataLayoutFirst = null;
            Bundle dataLayoutSecond = null;
            Bundle dataLayoutThird = null;
            Bundle dataLayoutFourth = null;
            for (TaskInfoBean mMatchingTask : this.mMatchingTasks) {
                if (mMatchingTask != null) {
                    if (viewLayoutFirst == null) {
                        boolean type = TextUtils.equals(mMatchingTask.getKind(), "TEXT");
                        viewLayoutFirst = TodoViewImpl.createDoubleTextViewLayout(type);
                        dataLayoutFirst = TodoViewImpl.bindViewDoubleText(context, cardSize, type, mMatchingTask, this.mTaskDetailDeeplink);
                        if (cardSize == 21) {
                            break;
                        }
                    } else if (viewLayoutSecond == null) {
                        boolean type2 = TextUtils.equals(mMatchingTask.getKind(), "TEXT");
                        viewLayoutSecond = TodoViewImpl.createDoubleTextViewLayout(type2);
                        dataLayoutSecond = TodoViewImpl.bindViewDoubleText(context, cardSize, type2, mMatchingTask, this.mTaskDetailDeeplink);
                    } else if (viewLayoutThird == null) {
                        boolean type3 = TextUtils.equals(mMatchingTask.getKind(), "TEXT");
                        viewLayoutThird = TodoViewImpl.createDoubleTextViewLayout(type3);
                        dataLayoutThird = TodoViewImpl.bindViewDoubleText(context, cardSize, type3, mMatchingTask, this.mTaskDetailDeeplink);
                    } else if (viewLayoutFourth == null) {
                        boolean type4 = TextUtils.equals(mMatchingTask.getKind(), "TEXT");
                        viewLayoutFourth = TodoViewImpl.createDoubleTextViewLayout(type4);
                        dataLayoutFourth = TodoViewImpl.bindViewDoubleText(context, cardSize, type4, mMatchingTask, this.mTaskDetailDeeplink);
                    } else {
                        break;
                    }
                }
            }
            // The top state layout is always built for size 42, whatever cardSize is.
            Bundle viewLayoutTop = TodoViewImpl.createTodoStateLayout(42);
            Bundle dataLayoutTop = TodoViewImpl.bindTodoStateData(context, 42, this.mAddTaskDeeplink);
            Bundle viewLayoutAll = TodoViewImpl.createViewLayoutByTodoType(viewLayoutTop, viewLayoutFirst, viewLayoutSecond, viewLayoutThird, viewLayoutFourth);
            // The title count uses the full matching list size, not the number of rows shown.
            Bundle dataLayoutAll = TodoViewImpl.bindViewData(TodoViewImpl.bindViewTitleData(context, this.mMatchingTasks.size(), this.mTodayListDeeplink), dataLayoutTop, dataLayoutFirst, dataLayoutSecond, dataLayoutThird, dataLayoutFourth);
            Bundle clickDataAll = ClickDataBuilder.createDeeplink(this.mTodayListDeeplink, "cn.ticktick.task", true, false);
            // The layout argument is 3 for size 21, 2 for size 22 and 1 for any other size.
            return TodoViewImpl.getTotalTodoUI(cardSize == 21 ? 3 : cardSize == 22 ? 2 : 1, viewLayoutAll, dataLayoutAll, clickDataAll);
        }
    }

    /**
     * Size 21 sets code 621 on the result and returns an empty bundle. Otherwise only top-level
     * tasks that start today are counted, and the first three fill rows. Returns null when no task
     * qualifies.
     */
    public Bundle wrapperSuggestionTemp(Context context, int cardSize, LvExecuteResult result) {
        if (cardSize == 21) {
            Logger.debug(TAG, "wrapperSuggestionTemp is not support new UI.");
            result.update(621, "service taken down");
            return Bundle.EMPTY;
        }
        Bundle detailClickData = new Bundle();
        TaskInfoBean taskInfoBean = null;
        Bundle createDoubleTextViewFirst = null;
        Bundle createDoubleTextViewSecond = null;
        Bundle createDoubleTextViewThird = null;
        int shownCount = 0;
        int matchingCount = 0;
        long nowDate = System.currentTimeMillis();
        for (TaskInfoBean todoTaskInfoBean : this.mMatchingTasks) {
            if (todoTaskInfoBean != null) {
                Logger.debug(TAG, "wrapperSuggestionTemp tag=" + todoTaskInfoBean.getTag());
                // A tag without the separator marks a top-level task, because handleToList gives
                // only child tasks a "#" in their tag.
                if (!todoTaskInfoBean.getTag().contains(TAG_APPEND_CHAR) && DateFormatUtils.isSameDay(todoTaskInfoBean.getStartDate(), nowDate)) {
                    matchingCount++;
                    if (createDoubleTextViewFirst == null) {
                        createDoubleTextViewFirst = TodoViewImpl.bindViewDoubleText(context, cardSize, TextUtils.equals(todoTaskInfoBean.getKind(), "TEXT"), todoTaskInfoBean, this.mTaskDetailDeeplink);
                        // The detail link is the detail deeplink with the first task's id
                        // appended.
                        detailClickData = ClickDataBuilder.createDeeplink(this.mTaskDetailDeeplink + todoTaskInfoBean.getId(), "cn.ticktick.task", true, false);
                        shownCount++;
                        taskInfoBean = todoTaskInfoBean;
                    } else if (createDoubleTextViewSecond == null) {
                        createDoubleTextViewSecond = TodoViewImpl.bindViewDoubleText(context, cardSize, TextUtils.equals(todoTaskInfoBean.getKind(), "TEXT"), todoTaskInfoBean, this.mTaskDetailDeeplink);
                        shownCount++;
                    } else if (createDoubleTextViewThird == null) {
                        createDoubleTextViewThird = TodoViewImpl.bindViewDoubleText(context, cardSize, TextUtils.equals(todoTaskInfoBean.getKind(), "TEXT"), todoTaskInfoBean, this.mTaskDetailDeeplink);
                        shownCount++;
                    }
                }
            }
        }
        if (taskInfoBean == null) {
            Logger.debug(TAG, "wrapperSuggestionTemp firstTaskInfoBean is null");
            return null;
        }
        Logger.debug(TAG, "wrapperSuggestionTemp mMatchingTasks=" + this.mMatchingTasks.size());
        Bundle clickData = ClickDataBuilder.createDeeplink(this.mTodayListDeeplink, "cn.ticktick.task", true, false);
        int templateId = 111;
        if (cardSize == 42) {
            templateId = 110;
        }
        // Size 42 uses template 110 and counts tasks beyond the three rows; other sizes use 111
        // and count tasks beyond the single row. Example with five qualifying tasks: size 42 gives
        // 5 - 3 = 2, and size 22 gives 5 - 1 = 4.
        return ObrivikCardBundle.buildCardWithData(templateId, 1, getFixedDataBundle(context, cardSize, taskInfoBean, createDoubleTextViewFirst, createDoubleTextViewSecond, createDoubleTextViewThird, cardSize == 42 ? matchingCount - shownCount : matchingCount - 1), getFixedClickBundle(detailClickData, clickData));
    }
}
