/*
 * Serves food-list suggestion content to two callers: the widget business service for 2x1, 2x2 and
 * 4x2 sizes, tagged with channel "lv", and the copilot wrapper, tagged "copilot". Both paths cut
 * the aieId from the bean's uniqueId and ask a lazily created FoodListTemplate for a bundle,
 * passing a fresh LvExecuteResult along. The bundle is attached under a key chosen by the
 * channel's new-UI support. When no bundle comes back, that result object is dispatched instead of
 * a fixed code.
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
import com.vivo.assistant.recservice.suggestion.template.FoodListTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;

@Keep
public class FoodListRecvService {
    private static final String TAG = "FoodListRecvService";
    private Context mContext;
    private FoodListTemplate mSuggestionLvTemplate;
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);
    /**
     * isLazyLoading reports true for this service, and all three sizes, including 4x2, share one
     * build path.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public void getBusiness2X1TempData(String carId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X1TempData " + data.toString());
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback, "lv");
        }

        @Override
        public void getBusiness2X2TempData(String carId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData " + data.toString());
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback, "lv");
        }

        @Override
        public void getBusiness4X2TempData(String carId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData " + data.toString());
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback, "lv");
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean androidStudioDesignAgeData) {
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public String getServiceId() {
            return "foodlist";
        }
    });

    /**
     * The copilot entry point follows the same path as the widget sizes but with channel
     * "copilot", which also decides the new-UI check and is passed on to the template.
     */
    private ICopilotWrapper copilotWrapper = (carId, data, skillParams, callback) -> {
        JoviLog.debug(TAG, "getCopilotTempData " + data.toString());
        String aieId = getAieId(data.getUniqueId());
        setDataAndCallback(aieId, data, skillParams, callback, "copilot");
    };

    public FoodListRecvService(Context context) {
        mContext = context;
    }

    /**
     * Used by the copilot lambda; inside the anonymous business service the inherited getAieId of
     * WdBusinessService is the one resolved. It returns the text before the first '|', so "A|B|C"
     * yields "A" and an id without '|' comes back whole. Null or empty input gives "", and a
     * leading '|' also gives "", which later leads to 600.
     */
    private String getAieId(String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            return "";
        }
        String[] strs = uniqueId.split("\\|");
        return strs.length > 0 ? strs[0] : uniqueId;
    }

    /**
     * An empty aieId is answered with 600. Any non-null bundle, empty or not, is stored under
     * TEMP_JSON when the channel supports the new UI, or TEMP_NORMAL otherwise, and reported as
     * 200.
     */
    private void setDataAndCallback(String aieId,CombWdBean combWdBean, String skillParams, final IBusinessCallback callback, String channel) {
        JoviLog.debug(TAG, "setDataAndCallback " + combWdBean + " aieId:" + aieId);
        if(TextUtils.isEmpty(aieId)){
            JoviLog.debug(TAG, "invalid aieId type in newUi:"+aieId);
            ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        // A fresh result for each request, handed to the template so that the null-bundle branch
        // can dispatch it.
        LvExecuteResult result = new LvExecuteResult();
        Bundle bundle = wrapperSuggestionData(aieId, skillParams, result, channel);
        if (bundle != null) {
            if (VersionSupportUtils.isSupportNewUi(mContext, channel)) {
                combWdBean.setBundle("TEMP_JSON", bundle);
            } else {
                combWdBean.setBundle("TEMP_NORMAL", bundle);
            }
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", aieId);
        } else {
            // The status and message come from the LvExecuteResult passed to the template rather
            // than a fixed 502.
            ResultDispatcher.INSTANCE.dispatchResult(result, callback, aieId);
        }
    }

    /**
     * One template instance, created on first use, serves both channels.
     */
    private Bundle wrapperSuggestionData(String aieId, String skillParams, LvExecuteResult result, String channel) {
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new FoodListTemplate();
        }
        return mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, skillParams, result, channel);
    }
}
