/*
 * Builds template bundles for the xtuone service and stores them on the widget bean, reporting
 * results through ResultDispatcher. Requests for all three card sizes (2x1, 2x2 and 4x2) derive an
 * aieId from the bean's unique id and go through setDataAndCallback. The service reports lazy
 * loading. Each call gets a fresh LvExecuteResult that the fixed template can fill, so a failed
 * build can be dispatched with the template's own result. The template object is created once and
 * reused. The create and resume hooks only defer to the base class and log.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.SuperClassViewImpl;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

@Keep
public class SuperClassRecvService {
    private final static String TAG = "XTuOneRecvService";

    private Context mContext;
    private SuperClassViewImpl mSuggestionLvTemplate;

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean businessData) {
            return true;
        }

        @Override
        public String getServiceId() {
            return "xtuone";
        }

        @Override
        public void getBusiness2X1TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X1TempData " + data.toString());
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback, widgetId);
        }

        @Override
        public void getBusiness2X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X2TempData " + data.toString());
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback, widgetId);
        }

        @Override
        public void getBusiness4X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness4X2TempData " + data.toString());
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback, widgetId);
        }

        @Override
        public void onCombWidgetCreate(int wdCombType, CombWdBean combBean) {
            // Only delegates and logs; no bundle is built on create or resume.
            super.onCombWidgetCreate(wdCombType, combBean);
            Logger.d(TAG, " bean " + combBean);
        }

        @Override
        public void onCombWidgetResume(int wdCombType, CombWdBean combBean) {
            super.onCombWidgetResume(wdCombType, combBean);
            Logger.d(TAG, " bean " + combBean);
        }
    });

    public SuperClassRecvService(Context context) {
        mContext = context;
    }

    /**
     * There is no skillParams check here. Past the aieId check, a null or empty bundle from the
     * template is reported with the result it recorded; any other bundle is stored and 200 is
     * reported.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillParams, IBusinessCallback callback, String widgetId) {
        // Both conditions must hold to return early. With an empty aieId and a null callback,
        // execution continues into template building with the empty id.
        if (TextUtils.isEmpty(aieId) && null != callback) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        // A new holder is made for each call, so a result recorded for one request is never
        // dispatched for another.
        LvExecuteResult executeResult = new LvExecuteResult();
        Bundle bundle = wrapperSuggestionData(aieId, skillParams, executeResult);
        if (bundle == null || bundle.isEmpty()) {
            ResultDispatcher.instance.dispatchResult(executeResult, callback, aieId);
            return;
        }
        // The new-UI check here matches the one in wrapperSuggestionData, so a fixed-template
        // bundle is always stored under TEMP_FIXED.
        if (VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
            data.setBundle("TEMP_FIXED", bundle);
        } else {
            String templateKey;
            // On the non-fixed path only aieId 100544 goes under TEMP_NORMAL; any other id, for
            // example 100545, goes under TEMP_JSON.
            if ("100544".equals(aieId)) {
                templateKey = "TEMP_NORMAL";
            } else {
                templateKey = "TEMP_JSON";
            }
            data.setBundle(templateKey, bundle);
        }
        // Written on both UI paths, before success is reported.
        data.getExtra().putString("switch_key", "course_select");
        ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
    }

    /**
     * Logs skillParams and picks the template method with the same new-UI check that
     * setDataAndCallback later uses to choose the storage key.
     */
    private Bundle wrapperSuggestionData(String aieId, String skillParams, LvExecuteResult executeResult) {
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new SuperClassViewImpl();
        }
        Logger.d(TAG, "skillParam: " + skillParams);
        // The caller's result holder is handed only to the fixed template.
        return VersionSupportUtils.isSupportNewUi(mContext, "lv") ? mSuggestionLvTemplate.wrapperFixedTemp(mContext, aieId, skillParams, executeResult) :
                mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, skillParams);
    }
}
