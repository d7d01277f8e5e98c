/*
 * Serves card data for the "metrocode" service. The 2x1, 2x2 and 4x2 sizes share one path: resolve
 * an id from the bean's unique id, build a bundle with a MetroCodeTemplate created on first use,
 * store it on the bean, and report through ResultDispatcher. The same VersionSupportUtils check
 * for "lv" runs twice per request. One run picks the template method that builds the bundle, the
 * other picks the key it is stored under, so a fixed-template bundle lands under TEMP_FIXED and a
 * suggestion bundle under TEMP_NORMAL as long as both checks agree.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.log3.JoviLog;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.MetroCodeTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class MetroCodeRecvService {

    private static final String TAG = "MetroCodeRecvService";
    private Context mContext;
    /**
     * Created on the first wrapperSuggestionData call and reused; it serves both the fixed and the
     * suggestion template paths.
     */
    private MetroCodeTemplate mSuggestionLvTemplate;

    private AtomicBoolean mIsEnable = new AtomicBoolean(false);

    public MetroCodeRecvService(Context context) {
        this.mContext = context;
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE;

    {
        // The initializer runs before the constructor sets mContext, which is only read later,
        // when a request arrives.
        LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
            @Override
            public String getServiceId() {
                return "metrocode";
            }

            // Returns true unconditionally, marking this service as lazily loaded to whoever
            // queries it.
            @Override
            public boolean isLazyLoading() {
                return true;
            }

            @Override
            public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
                // Accepts every bean without looking at it.
                return true;
            }

            @Override
            public void getBusiness2X1TempData(String cardId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
                JoviLog.debug(TAG, "getBusiness2X2TempData " + data.toString());
                String aieId = getAieId(data.getUniqueId());
                setDataAndCallback(aieId, data, skillParams, iBusinessCallback);
            }

            @Override
            public void getBusiness2X2TempData(String cardId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
                JoviLog.debug(TAG, "getBusiness2X2TempData " + data.toString());
                String aieId = getAieId(data.getUniqueId());
                setDataAndCallback(aieId, data, skillParams, iBusinessCallback);
            }

            @Override
            public void getBusiness4X2TempData(String cardId, CombWdBean data, String skillParams,
                                               IBusinessCallback iBusinessCallback) {
                JoviLog.debug(TAG, "getBusiness2X2TempData " + data.toString());
                // Unlike sizes that only log, 4x2 takes the same build path as 2x1 and 2x2, so all
                // three sizes receive the same bundle.
                String aieId = getAieId(data.getUniqueId());
                setDataAndCallback(aieId, data, skillParams, iBusinessCallback);
            }

        });
    }

    /**
     * An empty aieId reports 600 without building anything. A null bundle reports 502. Any other
     * bundle is stored and reported as 200.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
        JoviLog.debug(TAG, "getBusiness2X2TempData " + data + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(iBusinessCallback, 600, "aieId is empty", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, skillParams);
        // Only null counts as failure here, so an empty bundle is still stored on the bean and
        // reported as success.
        if (bundle != null) {
            // The key follows the same "lv" support check that chose the template in
            // wrapperSuggestionData. A device that supports "lv" stores under TEMP_FIXED,
            // otherwise under TEMP_NORMAL.
            data.setBundle(VersionSupportUtils.isSupported(mContext, "lv") ? "TEMP_FIXED" : "TEMP_NORMAL", bundle);
            ResultDispatcher.instance.invokeCallback(iBusinessCallback, 200, "SUCCESS", aieId);
        } else {
            ResultDispatcher.instance.invokeCallback(iBusinessCallback, 502, "bundle is empty", aieId);
        }
    }

    private Bundle wrapperSuggestionData(String aieId, String skillParam) {
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new MetroCodeTemplate();
        }
        Bundle bundle;
        // Devices supporting "lv" get the fixed template, built with a fresh LvExecuteResult on
        // each call; all others get the suggestion template.
        if (VersionSupportUtils.isSupported(mContext, "lv")) {
            LvExecuteResult lvExecuteResult = new LvExecuteResult();
            bundle = mSuggestionLvTemplate.wrapperFixedTemplate(mContext, aieId, skillParam,
                    lvExecuteResult);
        } else {
            bundle = mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, skillParam);
        }
        return bundle;
    }


}
