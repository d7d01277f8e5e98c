package com.vivo.assistant.recservice.suggestion.scenes.todo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.report.CombWdReportHelper;
import com.vivo.assistant.recservice.suggestion.scenes.todo.bean.DayTaskBean;
import com.vivo.assistant.recservice.suggestion.scenes.todo.bean.DayTaskSkillParam;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

@Keep
public class TodoRecvService {
    private static final String TAG = "TodoRecvService";
    /**
     * Given by the constructor and used for the presenter singleton and the version checks.
     * Refresh forwarding is skipped while it is null.
     */
    private Context mContext;

    /**
     * Deeplink prefixes that buttonDataCover looks for when naming the clicked area.
     */
    public static final String CLICK_TODO_TITLE = "ticktick://v2/list/";
    public static final String CLICK_TODO_TODO = "ticktick://v2/task/detail/";
    public static final String CLICK_TODO_ADD = "ticktick://v2/addTask/";

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public void getBusiness2X2TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            wrapper(22, cardId, data, skillParam, callback);
        }

        @Override
        public void getBusiness2X1TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            wrapper(21, cardId, data, skillParam, callback);
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            wrapper(42, cardId, data, skillParam, callback);
        }

        // The cardSize argument only appears in the log. Card building uses data.getCardSize().
        // Result codes: 602 for a null or mismatched bean, 601 for a skill param that cannot be
        // parsed, 603 for task data that is not from today or is incomplete, 502 for an
        // unsupported version or a failed build, and 200 for success.
        private void wrapper(int cardSize, String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            JoviLog.debug(TAG, cardSize + "wrapper,cardId:" + cardId + " data:" + data + " skillParam:" + skillParam);
            if (data == null) {
                // With no bean there is no unique id to derive from, so this callback carries
                // cardId. Every later callback carries the aieId instead.
                ResultDispatcher.instance.invokeCallback(callback, 602, "CombWdBean isn't valid", cardId);
                return;
            }
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            String traceId = data.getUniqueId();
            if (!TodoDataChecker.isCombWdBeanValid(data)) {
                ResultDispatcher.instance.invokeCallback(callback, 602, "CombWdBean isn't valid", aieId);
                return;
            }
            DayTaskBean dayTaskBean = checkDayTaskReturnBean(skillParam, aieId, callback);
            if (dayTaskBean == null) {
                JoviLog.error(TAG, "dayTaskBean is null");
                ResultDispatcher.instance.invokeCallback(callback, 601, "dayTaskBean isn't valid", aieId);
                return;
            }
            if (!TodoDataChecker.isDayTaskBeanValid(dayTaskBean)) {
                JoviLog.debug(TAG, "dayTaskBean isn't valid");
                ResultDispatcher.instance.invokeCallback(callback, 603, "dayTaskBean isn't valid", aieId);
                return;
            }

            //版本判断
            if (!VersionSupportUtils.isTickTickSupported(mContext)) {
                JoviLog.error(TAG, "dida version not support");
                ResultDispatcher.instance.invokeCallback(callback, 502, "dida version not support", aieId);
                return;
            }
            // Both build calls below take only the context and the size, not the task data. The
            // data is therefore handed to the presenter first.
            TodoRecvPresenter.getInstance(mContext).aiePushDataCache(dayTaskBean, data);
            Bundle mBundle;
            // The "lv" feature picks the builder. It is checked again when the bundle is stored,
            // where it chooses TEMP_FIXED over TEMP_NORMAL, so the builder and the bundle key
            // always follow the same flag.
            if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
                LvExecuteResult result = new LvExecuteResult();
                mBundle = TodoRecvPresenter.getInstance(mContext).wrapperSuggestionTemp(mContext, data.getCardSize(), result);
            } else {
                mBundle = TodoRecvPresenter.getInstance(mContext).createTodoCard(mContext, data.getCardSize());
            }
            if (mBundle == null) {
                ResultDispatcher.instance.invokeCallback(callback, 502, "create todo card failed", aieId);
                return;
            }
            data.setBundle(VersionSupportUtils.isFeatureSupported(mContext, "lv") ? "TEMP_FIXED" : "TEMP_NORMAL", mBundle);
            // The full unique id is stored as trace_id, while the callbacks identify the card by
            // its derived aieId.
            data.getExtra().putString("trace_id", traceId);
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
        }

        private DayTaskBean checkDayTaskReturnBean(String skillParamStr, String aieId, IBusinessCallback callback) {
            // The skill param is nested. The outer JSON holds skillParams, whose dayTaskInfo field
            // is itself a JSON string of a DayTaskBean. Each layer that is missing or cannot be
            // parsed reports 601 and returns null.
            DayTaskSkillParam ddTaskSkillParam = GsonTool.fromJson(skillParamStr, DayTaskSkillParam.class);
            if (ddTaskSkillParam == null) {
                JoviLog.error(TAG, "ddTaskSkillParam is null");
                ResultDispatcher.instance.invokeCallback(callback, 601, "ddTaskSkillParam isn't valid", aieId);
                return null;
            }
            DayTaskSkillParam.DayTaskInfo dayTaskInfo = ddTaskSkillParam.getSkillParams();
            if (dayTaskInfo == null) {
                JoviLog.error(TAG, "dayTaskInfo is null");
                ResultDispatcher.instance.invokeCallback(callback, 601, "dayTaskInfo isn't valid", aieId);
                return null;
            }
            String info = dayTaskInfo.getDayTaskInfo();
            if (TextUtils.isEmpty(info)) {
                JoviLog.error(TAG, "info is null");
                ResultDispatcher.instance.invokeCallback(callback, 601, "info isn't valid", aieId);
                return null;
            }
            DayTaskBean dayTaskBean = GsonTool.fromJson(info, DayTaskBean.class);
            if (dayTaskBean == null) {
                JoviLog.error(TAG, "dayTaskBean is null");
                ResultDispatcher.instance.invokeCallback(callback, 601, "dayTaskBean isn't valid", aieId);
                return null;
            }
            return dayTaskBean;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public String getServiceId() {
            return "todo";
        }

        // 将卡片刷新数据交给 presenter 处理
        @Override
        public void onCombWidgetDateRefresh(Bundle data) {
            // The base handling runs first, then the refresh bundle is queued to the presenter's
            // handler.
            super.onCombWidgetDateRefresh(data);
            JoviLog.debug(TAG, "data = " + data);
            if (mContext != null) {
                TodoRecvPresenter.getInstance(mContext).sendHandlerMsg(data);
            }
        }

        @Override
        public String getBusinessReportParams(String cardSize, int whichButton, String parameter, CombWdBean data, Bundle extraData) {
            // When extraData is null, Bundle.EMPTY is used instead. When extraData has no "bundle"
            // entry, null is passed to getClickArea.
            Bundle bundle = extraData == null ? Bundle.EMPTY : extraData.getBundle("bundle");
            String clickArea = CombWdReportHelper.getClickArea(bundle);

            return buttonDataCover(clickArea);
        }

        public String buttonDataCover(String buttonData) {
            String result = TextUtils.isEmpty(buttonData) ? "" : buttonData;
            if (TextUtils.isEmpty(buttonData)) {
                result = "";
            } else if (buttonData.contains(CLICK_TODO_TITLE)) {
                result = "title";
            } else if (buttonData.contains(CLICK_TODO_TODO)) {
                result = "to-do";
            } else if (buttonData.contains(CLICK_TODO_ADD)) {
                result = "plus";
            } else {
                result = "to-do_select";
            }

            return result;
        }
    });

    /**
     * Keeps the given context for the wrapped service.
     */
    public TodoRecvService(Context appContext) {
        this.mContext = appContext;
    }
}
