/*
 * Fills a combined widget's bean with a smart-translate template bundle and reports the outcome
 * through ResultDispatcher. Requests for 2x1 and 2x2 cards reach LV_BUSINESS_TEMP_SERVICE. Those
 * handlers derive an aieId from the bean's unique id and call setDataAndCallback, and the
 * copilotWrapper lambda takes the same route. setDataAndCallback checks aieId and skillParams and
 * gets a bundle from a SmartTranslateTemplate that is created on first use. It then either stores
 * the bundle on the bean or reports an error code. The template instance is the only state kept
 * across calls.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.SmartTranslateTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

@Keep
public class SmartTranslateRecvService {
    private static final String TAG = "SmartTranslateRecvService";

    private Context mContext;
    private SmartTranslateTemplate mSmartTranslateTemplate;

    /**
     * Registered under service id smart_translate; isCustomBusinessSupport returns true for every
     * bean, so no request is filtered out here.
     */
    private WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean bean) {
            return true;
        }

        @Override
        public String getServiceId() {
            return "smart_translate";
        }

        @Override
        public void getBusiness2X1TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            // The base implementation runs first, then the bundle is built. 4X2 requests below
            // only log and do not invoke the callback.
            super.getBusiness2X1TempData(widgetId, data, skillParams, callback);
            Logger.d(TAG, "getBusiness2X1TempData skillparam:" + skillParams);
            setDataAndCallback(getAieId(data.getUniqueId()), data, skillParams, callback);
        }

        @Override
        public void getBusiness2X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            super.getBusiness2X2TempData(widgetId, data, skillParams, callback);
            Logger.d(TAG, "getBusiness2X2TempData skillparam:" + skillParams);
            setDataAndCallback(getAieId(data.getUniqueId()), data, skillParams, callback);
        }

        @Override
        public void getBusiness4X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness4X2TempData");
        }
    });

    /**
     * Takes the same path as the widget handlers, but calls getAieId through WdBusinessService
     * because this lambda sits outside the anonymous service subclass.
     */
    private ICopilotWrapper copilotWrapper = (widgetId, data, skillParams, callback) -> setDataAndCallback(WdBusinessService.getAieId(data.getUniqueId()), data, skillParams, callback);

    public SmartTranslateRecvService(Context context) {
        mContext = context;
    }

    /**
     * The order of the checks matters. An empty aieId is answered with 600 before skillParams is
     * looked at, and an empty skillParams is answered with 601 before any template work, so the
     * template never receives an empty value for either.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillParams, IBusinessCallback callback) {
        Logger.d(TAG, "setDataAndCallback " + data + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        if (TextUtils.isEmpty(skillParams)) {
            ResultDispatcher.instance.invokeCallback(callback, 601, "skillParam is empty", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId,skillParams);
        if (bundle != null && !bundle.isEmpty()) {

            // A bundle that carries an int "code" is relayed as a result rather than stored. The
            // default -1 marks the key as absent, so any stored value, for example 404, becomes
            // the callback code together with its "msg".
            int code = bundle.getInt("code", -1);
            if (code != -1) {
                String msg = bundle.getString("msg");
                Logger.d(TAG, msg);
                ResultDispatcher.instance.invokeCallback(callback, code, bundle.getString("msg", "exchangeRateService bundle data is empty"), aieId);
                return;
            }
            // Uses the same new-UI check that chose the template in wrapperSuggestionData: a
            // fixed-template bundle goes under TEMP_FIXED, a suggestion-template bundle under
            // TEMP_NORMAL.
            String bundleKey = VersionSupportUtils.isSupportNewUi(mContext, "lv") ? "TEMP_FIXED" : "TEMP_NORMAL";
            data.setBundle(bundleKey, bundle);
            // The extra is written before the 200 callback runs.
            data.getExtra().putString("switch_key", "translation_select");
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
        } else {
            Logger.v(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.instance.invokeCallback(callback, 502, "smart translate bundle data is empty", aieId);
        }
    }

    private Bundle wrapperSuggestionData(String aieId, String skillParams) {
        // Created on first use and reused by later calls.
        if (mSmartTranslateTemplate == null) {
            mSmartTranslateTemplate = new SmartTranslateTemplate();
        }
        return VersionSupportUtils.isSupportNewUi(mContext, "lv") ? mSmartTranslateTemplate.wrapFixedTemp(mContext, aieId, skillParams) :
                mSmartTranslateTemplate.wrapSuggestionTemp(mContext, aieId, skillParams);
    }
}
