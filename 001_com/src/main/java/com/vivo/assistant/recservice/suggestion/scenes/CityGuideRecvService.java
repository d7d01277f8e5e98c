/*
 * Answers widget-content requests for the city guide service by turning the caller's business data
 * into a template bundle and reporting the outcome through a callback. There are two entry points:
 * the copilot lambda and the three size handlers of the wrapped business service. Each derives an
 * aieId from the bean's unique id and passes it to setDataAndCallback, tagged with the source
 * "copilot" or "lv". That method asks a CityGuideTemplate for the bundle, stores the bundle on the
 * bean under a fixed or normal key, and then invokes the callback. The template instance is
 * created on first use and is the only state that changes between requests.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util3.Logger;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.CityGuideTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class CityGuideRecvService {
    private static final String TAG = "CityGuideRecvService";
    private Context mContext;
    private CityGuideTemplate mSuggestionLvTemplate;
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);
    /**
     * Copilot entry point. It follows the same flow as the size handlers below, but tags the
     * request "copilot", so both the template and the fixed-template check receive a different
     * source.
     */
    private ICopilotWrapper copilotWrapper = (serviceId, combWdBean, businessData, callback) -> {
        Logger.d(TAG, "getCopilotTempData " + combWdBean.toString());
        String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
        setDataAndCallback(aieId, combWdBean, businessData, callback, "copilot");
    };

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String serviceId, CombWdBean combWdBean, String businessData, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X1TempData " + combWdBean.toString());
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, businessData, callback, "lv");
        }

        @Override
        public void getBusiness2X2TempData(String serviceId, CombWdBean combWdBean, String businessData, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X2TempData " + combWdBean.toString());
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, businessData, callback, "lv");
        }

        @Override
        public void getBusiness4X2TempData(String serviceId, CombWdBean combWdBean, String businessData, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X2TempData " + combWdBean.toString());
            String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
            setDataAndCallback(aieId, combWdBean, businessData, callback, "lv");
        }

        @Override
        public String getServiceId() {
            return "cityguide";
        }
    });

    /**
     * The context is used for the fixed-template check and is handed to the template on every
     * build.
     */
    public CityGuideRecvService(Context context) {
        mContext = context;
    }


    /**
     * The bundle is attached to combWdBean before the 200 callback, so the handler of that
     * callback finds it already set. An empty aieId stops at once with code 600 and never reaches
     * the template. When the template returns null, the code and message it wrote into
     * lvExecuteResult are forwarded instead of a success.
     */
    private void setDataAndCallback(String aieId, CombWdBean combWdBean, String businessData, IBusinessCallback callback, String businessSource) {
        Logger.d(TAG, "setDataAndCallback " + combWdBean + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }

        LvExecuteResult lvExecuteResult = new LvExecuteResult();
        Bundle bean = wrapperSuggestionData(aieId, businessData, lvExecuteResult, businessSource);
        if (bean != null) {
            // Exactly one key is set per request: TEMP_FIXED when the host supports fixed
            // templates for this source, TEMP_NORMAL otherwise.
            if (VersionSupportUtils.isFixedTempSupported(mContext, businessSource)) {
                combWdBean.setBundle("TEMP_FIXED", bean);
            } else {
                combWdBean.setBundle("TEMP_NORMAL", bean);
            }
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
        } else {
            ResultDispatcher.instance.dispatchResult(lvExecuteResult, callback, aieId);
        }
    }

    /**
     * The aieId arrives here as the serviceId argument and is passed on unchanged. The template is
     * created on the first call and reused for every later one.
     */
    private Bundle wrapperSuggestionData(String serviceId, String businessData, LvExecuteResult lvExecuteResult, String businessSource) {
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new CityGuideTemplate();
        }
        return mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, serviceId, businessData, lvExecuteResult, businessSource);
    }

}
