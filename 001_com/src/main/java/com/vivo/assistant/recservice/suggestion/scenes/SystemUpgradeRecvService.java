/*
 * Supplies widget data for the systemUpgrade service. Requests for 2x1 and 2x2 cards derive an
 * aieId and call setDataAndCallback, while 4x2 requests only log and never reach the callback.
 * setDataAndCallback gets a bundle from wrapperSuggestionData, stores it under TEMP_FIXED or
 * TEMP_NORMAL according to the new-UI check, and answers 200 or 502. On the new UI the bundle is
 * assembled by wrapperFixedButlerTemp from the template's fixed data and click bundles. Otherwise
 * the template, created on first use, builds it. skillParams is passed along without being
 * checked.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.SystemUpgradeTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

import card.bundle.ObrivikCardBundle;

@Keep
public class SystemUpgradeRecvService {


    private static final String TAG = "SystemUpgradeRecvService";

    private Context mContext;
    private SystemUpgradeTemplate mSurfeTemplate;

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean businessData) {
            return true;
        }

        @Override
        public String getServiceId() {
            return "systemUpgrade";
        }

        @Override
        public void getBusiness2X1TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X1TempData cardId:" + widgetId + " data:" + data + " skillParam:" + skillParams);
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness2X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X2TempData cardId:" + widgetId + " data:" + data + " skillParam:" + skillParams);
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness4X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness4X2TempData cardId:" + widgetId + " data:" + data + " skillParam:" + skillParams);
        }
    });

    public SystemUpgradeRecvService(Context context) {
        mContext = context;
    }

    /**
     * Only aieId is checked up front. A null bundle and an empty bundle are both answered with
     * 502.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillParams, IBusinessCallback callback) {
        Logger.d(TAG, "setDataAndCallback " + data + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, skillParams, data);
        if (bundle != null && !bundle.isEmpty()) {
            if (VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
                data.setBundle("TEMP_FIXED", bundle);
            } else {
                data.setBundle("TEMP_NORMAL", bundle);
            }
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
        } else {
            Logger.v(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.instance.invokeCallback(callback, 502, "bundle is empty", aieId);
        }
    }

    /**
     * The template is created here before wrapperFixedButlerTemp runs, because that method uses
     * mSurfeTemplate without creating it.
     */
    private Bundle wrapperSuggestionData(String aieId, String skillParams, CombWdBean data) {
        if (mSurfeTemplate == null) {
            mSurfeTemplate = new SystemUpgradeTemplate();
        }
        if (VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
            return wrapperFixedButlerTemp(mContext, aieId, skillParams, data);
        } else {
            return mSurfeTemplate.wrapperSuggestionTemp(mContext, aieId, skillParams, data);
        }
    }

    /**
     * size receives the aieId. If isTemp22 accepts it, the business type is 100, otherwise 102.
     * The card is then built with the template's fixed data bundle and a click bundle derived from
     * the bean. skillParams is only logged. mSurfeTemplate must already exist, which
     * wrapperSuggestionData ensures when it is the caller.
     */
    public Bundle wrapperFixedButlerTemp(Context context, String size, String skillParams, CombWdBean data) {
        Logger.d(TAG, "wrapperFixedButlerTemp size:" + size + ",skillParams:" + skillParams + ",data:" + data);
        int businessType;
        if (mSurfeTemplate.isTemp22(size)) {
            businessType = 100;
        } else {
            businessType = 102;
        }
        return ObrivikCardBundle.buildCardWithData(businessType, 1,
                mSurfeTemplate.getFixedDataBundle(context), mSurfeTemplate.wrapperFixedClickBundle(data));
    }
}
