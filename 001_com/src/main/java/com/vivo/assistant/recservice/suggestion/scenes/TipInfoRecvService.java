/*
 * Supplies widget data for the tipinfo service. Requests for all three card sizes derive an aieId
 * and go through setDataAndCallback, and the service reports lazy loading. Each call creates an
 * LvExecuteResult and passes it down to whichever template path runs, so a failed build is
 * dispatched with the template's recorded result instead of a fixed code. On the new UI,
 * wrapperFixedButlerTemp assembles the card from the template's data and click bundles. Otherwise
 * the template, created on first use, builds the suggestion bundle.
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
import com.vivo.assistant.recservice.suggestion.template.TipInfoTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

import card.bundle.ObrivikCardBundle;

@Keep
public class TipInfoRecvService {

    private final static String TAG = "TipInfoRecvService";

    private Context mContext;
    private TipInfoTemplate mSuggestionLvTemplate;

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
        public String getServiceId() {
            return "tipinfo";
        }

        @Override
        public void getBusiness2X1TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X2TempData " + data.toString());
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness2X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X2TempData " + data.toString());
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness4X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X2TempData " + data.toString());
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback);
        }

    });


    /**
     * Only a null bundle counts as failure here. A non-null but empty bundle is still stored and
     * reported with 200.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillParams, IBusinessCallback callback) {
        Logger.d(TAG, "getBusiness2X2TempData " + data + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        // A fresh holder for each call, so a failure dispatched below reflects only this request.
        LvExecuteResult executeResult = new LvExecuteResult();
        Bundle bundle = wrapperSuggestionData(aieId, skillParams, data, executeResult);
        if (bundle != null) {
            if (VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
                data.setBundle("TEMP_FIXED", bundle);
            } else {
                data.setBundle("TEMP_NORMAL", bundle);
            }
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
        } else {
            // The code and message come from whatever the template recorded in executeResult.
            ResultDispatcher.instance.dispatchResult(executeResult, callback, aieId);
        }
    }

    /**
     * Both branches receive the same executeResult, so either path can record why it returned
     * null.
     */
    private Bundle wrapperSuggestionData(String aieId, String skillParams, CombWdBean data, LvExecuteResult executeResult) {
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new TipInfoTemplate();
        }
        if (VersionSupportUtils.isSupportNewUi(mContext, "lv")) {
            return wrapperFixedButlerTemp(mContext, aieId, skillParams, data, executeResult);
        } else {
            return mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, skillParams, executeResult);
        }
    }

    /**
     * size receives the aieId. If isTemp22 accepts it, the business type is 101, otherwise 102.
     * The same executeResult is passed to both the data builder and the click-bundle builder.
     * mSuggestionLvTemplate must already exist, which wrapperSuggestionData ensures before calling
     * here.
     */
    public Bundle wrapperFixedButlerTemp(Context context, String size, String skillParams, CombWdBean data, LvExecuteResult executeResult) {
        Logger.d(TAG, "wrapperFixedButlerTemp size:" + size + ",skillParams:" + skillParams + ",data:" + data);
        int businessType;
        if (mSuggestionLvTemplate.isTemp22(size)) {
            businessType = 101;
        } else {
            businessType = 102;
        }
        return ObrivikCardBundle.buildCardWithData(businessType, 1,
                mSuggestionLvTemplate.getFixedDataBundle(context, size, skillParams, data, executeResult),
                mSuggestionLvTemplate.wrapperFixedClickBundle(data, skillParams, executeResult));
    }

    public TipInfoRecvService(Context context) {
        mContext = context;
    }


}
