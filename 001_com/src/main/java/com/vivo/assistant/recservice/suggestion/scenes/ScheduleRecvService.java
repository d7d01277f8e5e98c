/*
 * Supplies schedule data to combination widget cards and, on the new UI path, keeps them refreshed
 * about once a minute. The wrapper's data requests (2x1, 2x2, 4x2) and its resume callback all end
 * in setDataAndCallback, which builds a Bundle through wrapperSuggestionData, stores it on the
 * bean and reports the outcome through ResultDispatcher. On the new UI, wrapperSuggestionData also
 * queues a message for the next minute boundary. handleMessage then runs updateCard and queues
 * itself again every 60 seconds while the widget is resumed and the countdown shows. mIsTime24H
 * and mTimeZoneId hold the clock settings from the last data build, so a resume can tell whether
 * they changed.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;

import core.widget.CombWdBeanManager;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.ScheduleFixedTemplate;
import com.vivo.assistant.recservice.suggestion.template.ScheduleTemplate;
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.Arrays;
import java.util.List;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

@Keep
public class ScheduleRecvService {
    private static final String BUSINESS_PACKAGE_NAME = "com.vivo.assistant.schedule";
    private static final String HANDLER_THREAD_NAME = "scheduleHandler";
    private static final int MSG_START_MINUTE = 1;
    private static final String TAG = "ScheduleRecvService";
    private Context mContext;
    private boolean mIsTime24H = false;
    /**
     * Written by the resume and hide callbacks and read on the handler thread in handleMessage, so
     * volatile keeps the latest value visible there.
     */
    private volatile boolean mIsWidgetResume = false;
    private String mTimeZoneId;
    /**
     * Created lazily, only on the old UI path, and reused for every later request.
     */
    private ScheduleTemplate mSuggestionLvTemplate = null;
    /**
     * mHandler's looper comes from this thread, so this field must stay declared above mHandler;
     * field initializers run in textual order.
     */
    HandlerThread thread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread(BUSINESS_PACKAGE_NAME, HANDLER_THREAD_NAME);

    private final Handler mHandler = new Handler(thread.getLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the value of MSG_START_MINUTE, the only message this handler acts on.
            if (msg.what == 1) {
                JoviLog.debug(ScheduleRecvService.TAG, "handleMessage");
                ScheduleRecvService.this.updateCard();
                // Drops any refresh queued in the meantime, for instance by a data request, so at
                // most one stays pending after the re-post below.
                ScheduleRecvService.this.mHandler.removeMessages(1);
                // Keep refreshing every minute while the countdown is visible on a resumed widget
                if (ScheduleRecvService.this.mIsWidgetResume && ScheduleFixedTemplate.getInstance(ScheduleRecvService.this.mContext).isShowCountDown()) {
                    Message message = Message.obtain();
                    message.what = 1;
                    ScheduleRecvService.this.mHandler.sendMessageDelayed(message, 60000);
                }
            }
        }
    };
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override // com.vivo.assistant.datachannel.donate.WdBusinessService
        public void onCombWidgetHide(int sceneType, CombWdBean bean) {
            if (VersionSupportUtils.isSupportNewUi(ScheduleRecvService.this.mContext, "lv")) {
                // Clearing the flag and all pending messages stops the minute loop until a data
                // request or resume starts it again.
                ScheduleRecvService.this.mIsWidgetResume = false;
                ScheduleRecvService.this.removeHandler();
                JoviLog.debug(ScheduleRecvService.TAG, "onCombWidgetHide remove handler.");
            }
            super.onCombWidgetHide(sceneType, bean);
        }

        @Override // com.vivo.assistant.datachannel.donate.WdBusinessService
        public void onCombWidgetResume(int sceneType, CombWdBean bean) {
            if (VersionSupportUtils.isSupportNewUi(ScheduleRecvService.this.mContext, "lv")) {
                // Set before the null check, so a resume with a null bean still lets an already
                // queued refresh keep looping.
                ScheduleRecvService.this.mIsWidgetResume = true;
                if (bean == null) {
                    JoviLog.warn(ScheduleRecvService.TAG, "onCombWidgetResume bean is null");
                    return;
                }
                // Aligns the bean with the scene type the caller reports, so onBusinessUpdate and
                // later updateCard runs use the current scene.
                if (bean.sceneType != sceneType) {
                    bean.sceneType = sceneType;
                }
                boolean isTimeNoChange = ScheduleRecvService.this.mIsTime24H == DateFormatUtils.is24HourFormat(ScheduleRecvService.this.mContext);
                boolean isTimeZoneIdNoChange = TextUtils.equals(ScheduleRecvService.this.mTimeZoneId, DateFormatUtils.getTimeZoneId());
                JoviLog.debug(ScheduleRecvService.TAG, "onCombWidgetResume isTimeNoChange=" + isTimeNoChange + ", isShowCountDown=" + ScheduleFixedTemplate.getInstance(ScheduleRecvService.this.mContext).isShowCountDown() + ", lastIsShowCountDown=" + ScheduleFixedTemplate.getInstance(ScheduleRecvService.this.mContext).lastIsShowCountDown() + ", isTimeZoneIdNoChange=" + isTimeZoneIdNoChange);
                // Rebuilds only when the time zone or the 12/24-hour setting differs from the last
                // setData, or when the countdown is showing now or was showing last time. Example:
                // the user switches to 24-hour while the card is hidden, so mIsTime24H is false
                // against true and the card is rebuilt.
                if (!isTimeZoneIdNoChange || !isTimeNoChange || ScheduleFixedTemplate.getInstance(ScheduleRecvService.this.mContext).isShowCountDown() || ScheduleFixedTemplate.getInstance(ScheduleRecvService.this.mContext).lastIsShowCountDown()) {
                    // Goes through setData, so the clock settings are recorded again and the next
                    // resume compares against them. The skill parameter stored in the bean's
                    // extras serves as the secondary ID, and no callback is given.
                    setData(CombWdChecker.getCardId(bean.getUniqueId()), bean, bean.getExtra().getString("skillParam"), null);
                    bean.setChangedTime(System.currentTimeMillis());
                    onBusinessUpdate(sceneType, bean);
                }
            }
        }

        @Override // com.vivo.assistant.datachannel.donate.WdBusinessService
        public boolean isCustomBusinessSupport(Context context, CombWdBean bean) {
            return true;
        }

        @Override // com.vivo.assistant.datachannel.donate.WdBusinessService
        public boolean isLazyLoading() {
            return true;
        }

        @Override // com.vivo.assistant.datachannel.donate.WdBusinessService
        public String getServiceId() {
            // The same id that updateCard passes to WdBusinessManager to find this service.
            return "schedule";
        }

        @Override // com.vivo.assistant.datachannel.donate.WdBusinessService
        public void getBusiness2X1TempData(String skillType, CombWdBean bean, String sencondaryID, IBusinessCallback callback) {
            JoviLog.debug(ScheduleRecvService.TAG, "getBusiness2X1TempData " + bean.toString());
            // Unlike the 2x2 and 4x2 paths, this one skips setData: the stored clock settings are
            // not refreshed and pending refreshes are not removed first.
            setDataAndCallback(WdBusinessService.getAieId(bean.getUniqueId()), bean, sencondaryID, callback, skillType);
        }

        @Override // com.vivo.assistant.datachannel.donate.WdBusinessService
        public void getBusiness2X2TempData(String skillType, CombWdBean bean, String sencondaryID, IBusinessCallback callback) {
            JoviLog.debug(ScheduleRecvService.TAG, "getBusiness2X2TempData " + bean);
            JoviLog.debug(ScheduleRecvService.TAG, "getBusiness2X2TempData skillParam=" + sencondaryID);
            // Clears pending refreshes before rebuilding; on the new UI, wrapperSuggestionData
            // queues a fresh next-minute message.
            ScheduleRecvService.this.removeHandler();
            setData(skillType, bean, sencondaryID, callback);
        }

        @Override // com.vivo.assistant.datachannel.donate.WdBusinessService
        public void getBusiness4X2TempData(String skillType, CombWdBean bean, String sencondaryID, IBusinessCallback callback) {
            JoviLog.debug(ScheduleRecvService.TAG, "getBusiness4X2TempData " + bean.toString());
            ScheduleRecvService.this.removeHandler();
            setData(skillType, bean, sencondaryID, callback);
        }

        private void setData(String skillType, CombWdBean bean, String sencondaryID, IBusinessCallback callback) {
            // Records the clock settings that onCombWidgetResume later compares against to decide
            // whether the card is stale.
            ScheduleRecvService.this.mIsTime24H = DateFormatUtils.is24HourFormat(ScheduleRecvService.this.mContext);
            ScheduleRecvService.this.mTimeZoneId = DateFormatUtils.getTimeZoneId();
            String aieId = WdBusinessService.getAieId(bean.getUniqueId());
            JoviLog.debug(ScheduleRecvService.TAG, "setData");
            ScheduleRecvService.this.setDataAndCallback(aieId, bean, sencondaryID, callback, skillType);
        }

        @Override
        public void disable(int scene, CombWdBean bean) {
            if (VersionSupportUtils.isSupportNewUi(ScheduleRecvService.this.mContext, "lv")) {
                List<CombWdBean> combWdBeans = CombWdBeanManager.INSTANCE.getCombWdBeansByBusinessAndServiceIds(Arrays.asList("com.evmerel.launcher2", "com.vivo.mirafen"), Arrays.asList("100106", "100572"));
                // Stops refreshes only when no bean for the listed business and service ids
                // remains, because any remaining card still depends on the minute loop.
                if (combWdBeans.isEmpty()) {
                    ScheduleRecvService.this.removeHandler();
                }
                JoviLog.debug(ScheduleRecvService.TAG, "disable remove handler, isEmpty=" + combWdBeans.isEmpty());
            }
        }
    });

    public ScheduleRecvService(Context context) {
        this.mContext = context;
        // Takes a baseline at construction, so the first resume has settings to compare against
        // even before any setData.
        this.mIsTime24H = DateFormatUtils.is24HourFormat(this.mContext);
        this.mTimeZoneId = DateFormatUtils.getTimeZoneId();
    }

    private void setDataAndCallback(String aieId, CombWdBean bean, String sencondaryID, IBusinessCallback callback, String skillType) {
        JoviLog.debug(TAG, "setDataAndCallback " + bean + " aieId:" + aieId);
        // An empty aieId is reported with code 600 and nothing is built or stored.
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        LvExecuteResult result = new LvExecuteResult();
        Bundle data = wrapperSuggestionData(aieId, bean, sencondaryID, skillType, result);
        // A null Bundle means the template failed. The LvExecuteResult it filled is dispatched
        // instead of a success code, and the bean keeps its old data.
        if (data == null) {
            ResultDispatcher.instance.dispatchResult(result, callback, aieId);
            return;
        }
        // New-UI cards read their data under TEMP_FIXED and old ones under TEMP_NORMAL, so the key
        // must match the template that built the Bundle.
        if (VersionSupportUtils.isSupportNewUi(this.mContext, "lv")) {
            bean.setBundle("TEMP_FIXED", data);
        } else {
            bean.setBundle("TEMP_NORMAL", data);
        }
        JoviLog.debug(TAG, "setDataAndCallback data" + bean);
        ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
    }

    /**
     * On the new UI this uses the shared ScheduleFixedTemplate instance and queues the first
     * minute refresh. Otherwise it uses the lazily created ScheduleTemplate, with no refresh.
     * result is passed to the template so setDataAndCallback can dispatch it when null comes back.
     */
    private Bundle wrapperSuggestionData(String aieId, CombWdBean bean, String sencondaryID, String skillType, LvExecuteResult result) {
        JoviLog.debug(TAG, "wrapperSuggestionData");
        if (VersionSupportUtils.isSupportNewUi(this.mContext, "lv")) {
            // Schedule the next refresh at the start of the next minute
            this.mHandler.removeMessages(1);
            Message message = Message.obtain();
            message.what = 1;
            // Example: 45 whole seconds past the minute gives 15 from getSecondsToNextMinute, so
            // the message fires 15000 ms later, just after the boundary.
            this.mHandler.sendMessageDelayed(message, getSecondsToNextMinute() * 1000);
            return ScheduleFixedTemplate.getInstance(this.mContext).wrapperSuggestionTemp(this.mContext, aieId, bean, sencondaryID, result);
        }
        if (this.mSuggestionLvTemplate == null) {
            this.mSuggestionLvTemplate = new ScheduleTemplate();
        }
        return this.mSuggestionLvTemplate.wrapperSuggestionTemp(this.mContext, aieId, sencondaryID, skillType, result);
    }

    /**
     * Runs on the handler thread from handleMessage and does nothing when no service is registered
     * under "schedule". Every matching non-null bean is rebuilt with a throwaway LvExecuteResult.
     * A null or empty Bundle leaves that bean unchanged; otherwise the bean is stored and pushed
     * through onBusinessUpdate.
     */
    public void updateCard() {
        WdBusinessService service = WdBusinessManager.getInstance().getBusinessWrapperOrDefault("schedule");
        if (service != null) {
            List<CombWdBean> combWdBeans = CombWdBeanManager.INSTANCE.getCombWdBeansByBusinessAndServiceIds(Arrays.asList("com.evmerel.launcher2", "com.vivo.mirafen"), Arrays.asList("100106", "100572"));
            JoviLog.debug(TAG, "updateCard");
            for (CombWdBean bean : combWdBeans) {
                if (bean != null) {
                    JoviLog.debug(TAG, "updateCardData sceneType=" + bean.sceneType + ", bean=" + bean);
                    Bundle data = ScheduleFixedTemplate.getInstance(this.mContext).wrapperSuggestionTemp(this.mContext, WdBusinessService.getAieId(bean.getUniqueId()), bean, bean.getExtra().getString("skillParam"), new LvExecuteResult());
                    if (data == null || data.isEmpty()) {
                        JoviLog.debug(TAG, "updateCard bundle is null");
                    } else {
                        bean.setBundle("TEMP_FIXED", data);
                        bean.setChangedTime(System.currentTimeMillis());
                        service.onBusinessUpdate(bean.sceneType, bean);
                    }
                }
            }
        }
    }

    public long getSecondsToNextMinute() {
        // Truncates to whole seconds and takes the position within the current minute, from 0 to
        // 59.
        int second = (int) ((System.currentTimeMillis() / 1000) % 60);
        int remainingSecond = 60;
        // At exactly 0 the result stays 60 rather than 0, so the delay is always between 1 and 60
        // seconds and a refresh never fires immediately.
        if (second > 0) {
            remainingSecond = 60 - second;
        }
        JoviLog.debug(TAG, "getSecondsToNextMinute remainingSecond=" + remainingSecond);
        return (long) remainingSecond;
    }

    public void removeHandler() {
        JoviLog.debug(TAG, "removeHandler");
        // A null token removes every callback and message, including the minute refresh; the
        // thread itself keeps running.
        this.mHandler.removeCallbacksAndMessages(null);
    }
}
