/*
 * Supplies content for the complex code card. The 2x1 and 2x2 requests both pass the id derived
 * from the card's unique id to setDataAndCallback. That method builds a bundle with a lazily
 * created ComplexCodeTemplate and stores it on the card data, or forwards the error the template
 * recorded. Whether the device supports the "lv" feature decides both which template builder runs
 * and which key the bundle is stored under.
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
import com.vivo.assistant.recservice.suggestion.template.ComplexCodeTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

@Keep
public class ComplexCodeRecvService {

    private static final String TAG = "ComplexCodeRecvService";

    private Context mContext;
    /**
     * Created on first use by wrapperSuggestionData and reused for later requests on the same
     * instance.
     */
    private ComplexCodeTemplate mComplexCodeTemplate;

    public ComplexCodeRecvService(Context context) {
        this.mContext = context;
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public String getServiceId() {
            return "complexCode_metroCode";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String cardId, CombWdBean data, String typeAndSkillParam, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness2X1TempData " + data.toString());
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, typeAndSkillParam, businessCallback);
        }

        @Override
        public void getBusiness2X2TempData(String cardId, CombWdBean data, String typeAndSkillParam, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness2X2TempData " + data.toString());
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, typeAndSkillParam, businessCallback);
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean data, String typeAndSkillParam, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness4X2TempData " + data.toString());
        }

    });

    /**
     * An empty id stops early with code 600, and the empty id itself is reported to the callback
     * as the identifier.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String typeAndSkillParam, IBusinessCallback businessCallback) {
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(businessCallback, 600, "aieId is empty", aieId);
            return;
        }
        LvExecuteResult executeResult = new LvExecuteResult();
        // A null bundle sends whatever the template wrote into executeResult to the callback
        // instead of success.
        Bundle bundle = wrapperSuggestionData(aieId, typeAndSkillParam, executeResult);
        if (bundle != null) {
            // The key follows the same feature check as wrapperSuggestionData, so a fixed-template
            // bundle is stored under TEMP_FIXED and a suggestion-template bundle under
            // TEMP_NORMAL.
            data.setBundle(VersionSupportUtils.isFeatureSupported(mContext, "lv") ? "TEMP_FIXED" : "TEMP_NORMAL", bundle);
            ResultDispatcher.instance.invokeCallback(businessCallback, 200, "SUCCESS", aieId);
        } else {
            ResultDispatcher.instance.dispatchResult(executeResult, businessCallback, aieId);
        }
    }

    /**
     * The cardSize parameter receives the aieId passed on by setDataAndCallback, and that id is
     * handed to whichever template method is chosen.
     */
    private Bundle wrapperSuggestionData(String cardSize,
                                         String typeAndSkillParam, LvExecuteResult executeResult) {
        if (mComplexCodeTemplate == null) {
            mComplexCodeTemplate = new ComplexCodeTemplate();
        }
        if (VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
            return mComplexCodeTemplate.wrapperFixedTemplate(mContext, cardSize, typeAndSkillParam, executeResult);
        } else {
            return mComplexCodeTemplate.wrapperSuggestionTemp(mContext, cardSize, typeAndSkillParam, executeResult);
        }
    }
}
