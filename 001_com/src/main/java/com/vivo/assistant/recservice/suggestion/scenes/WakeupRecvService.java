/*
 * Serves wakeup suggestion cards to the combined widget framework through a WdBusinessWrapper
 * registered under the service id "wakeUp", and through an ICopilotWrapper that follows the same
 * path. Copilot calls and requests for 2x2 and 4x2 cards resolve an aieId from the bean's unique
 * id and pass it to setDataAndCallback. That method builds a bundle with either the fixed or the
 * JSON wakeup template, attaches it to the bean and reports the outcome through ResultDispatcher.
 * Each template is created on first use and reused afterwards. Widget create and resume events
 * only record the latest scene type.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.WakeupFixedTemplate;
import com.vivo.assistant.recservice.suggestion.template.WakeupTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.concurrent.atomic.AtomicBoolean;

import log.AppLog;

@Keep
public class WakeupRecvService {

    private final static String TAG = "WakeupRecvService";
    private Context mContext;
    /**
     * Last scene type reported by a create or resume event, and -1 until the first one arrives; it
     * is only written and logged in this class.
     */
    private int mSceneType = -1;
    private WakeupTemplate mSuggestionLvTemplate;
    //wakeup template used when the fixed template is supported
    private WakeupFixedTemplate mWakeupNewTemplate;
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);
    private ICopilotWrapper copilotWrapper;

    public WakeupRecvService(Context context) {
        // Copilot entry point: it resolves the aieId from the bean's unique id exactly like the
        // 2x2 and 4x2 handlers, and shares setDataAndCallback with them.
        copilotWrapper = (serviceId, data, skillData, callback) -> {
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillData, callback, serviceId);
        };
        this.mContext = context;
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public String getServiceId() {
            return "wakeUp";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String serviceId, CombWdBean combWdBean, String skillData, IBusinessCallback callback) {
            AppLog.debug(TAG,"getBusiness2X1TempData "+ combWdBean.toString());
            //no 2X1 template is provided, the callback is not invoked
        }

        @Override
        public void getBusiness2X2TempData(String serviceId, CombWdBean data, String skillData, IBusinessCallback callback) {
            AppLog.debug(TAG,"getBusiness2X2TempData "+ data.toString());
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillData, callback, serviceId);
        }

        @Override
        public void getBusiness4X2TempData(String serviceId, CombWdBean data, String skillData, IBusinessCallback callback) {
            AppLog.debug(TAG,"getBusiness4X2TempData "+ data.toString());
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillData, callback, serviceId);
        }

        @Override
        public void onCombWidgetCreate(int sceneType, CombWdBean bean) {
            super.onCombWidgetCreate(sceneType, bean);
            // The log prints the previous scene type, because the field is overwritten only after
            // it.
            AppLog.debug(TAG,"onCombWidgetCreate mSceneType " + mSceneType + " bean " + bean);
            mSceneType = sceneType;
        }

        @Override
        public void onCombWidgetResume(int sceneType, CombWdBean bean) {
            super.onCombWidgetResume(sceneType, bean);
            AppLog.debug(TAG,"onCombWidgetResume mSceneType " + mSceneType + " bean " + bean);
            mSceneType = sceneType;
        }
    });

    /**
     * Reports 600 when no aieId can be resolved, but the early return happens only when a callback
     * is present; otherwise the method continues with the empty id. An empty or null bundle from
     * the template is dispatched with lvExecuteResult as it stands after the template call. A
     * built bundle ends with a 200 SUCCESS callback.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillData, IBusinessCallback callback, String serviceId) {
        if (TextUtils.isEmpty(aieId) && callback != null) {
            ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }

        boolean isSupportFixedTemp = VersionSupportUtils.isSupportFixedTemp(mContext, "lv");
        LvExecuteResult lvExecuteResult = new LvExecuteResult();
        Bundle bundle = wrapperSuggestionData(aieId, skillData, lvExecuteResult);
        if (bundle == null || bundle.isEmpty()) {
            ResultDispatcher.INSTANCE.dispatchResult(lvExecuteResult, callback, aieId);
            return;
        }
        // The bundle key follows the same support check that chose the template in
        // wrapperSuggestionData: TEMP_FIXED for the fixed template, TEMP_JSON otherwise.
        if (isSupportFixedTemp) {
            data.setBundle("TEMP_FIXED", bundle);

        } else {
            data.setBundle("TEMP_JSON", bundle);
        }

        /**
         * use for scene output
         * key="switch_key"
         * value "course_select"
         */
        data.getExtra().putString("switch_key", "course_select");
        ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", aieId);
    }

    /**
     * Builds the suggestion bundle with the fixed or the JSON wakeup template, depending on support
     */
    private Bundle wrapperSuggestionData(String aieId, String skillData, LvExecuteResult lvExecuteResult) {
        boolean isSupportFixedTemp = VersionSupportUtils.isSupportFixedTemp(mContext, "lv");
        if (isSupportFixedTemp) {
            // Each template instance is created on first use and kept, so later requests reuse it.
            if (mWakeupNewTemplate == null) {
                mWakeupNewTemplate = new WakeupFixedTemplate();
            }
            // The caller's result object is passed, and the caller reads its outcome.
            return mWakeupNewTemplate.wrapperSuggestionTemp(mContext, aieId, skillData, lvExecuteResult);

        } else {
            if (mSuggestionLvTemplate == null) {
                mSuggestionLvTemplate = new WakeupTemplate();
            }
            AppLog.debug(TAG,"skillParam: "+ skillData);
            // Only the fixed template receives lvExecuteResult; on this path it is left as newly
            // created when the caller dispatches it.
            return mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, skillData);
        }
    }

}
