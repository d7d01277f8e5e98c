/*
 * Serves suggestion card data for the "coldLeiSureSurfe" service. The anonymous WdBusinessService
 * built in the instance initializer handles 2x1 and 2x2 requests: it resolves an id from the
 * bean's unique id, and setDataAndCallback then builds a bundle through LeisureSurfeTemplate and
 * reports the outcome through ResultDispatcher. The only state is the context given to the
 * constructor and the template, which is created on first use and reused for later requests.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.log3.JoviLog;

import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.LeisureSurfeTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

@Keep
public class LeisureSurfeRecvService {

    private static final String TAG = "LeisureSurfeRecvService";
    /**
     * Stays null until the first wrapperSuggestionData call creates it; the same instance serves
     * every later request.
     */
    private LeisureSurfeTemplate mSurfeTemplate;
    private Context mContext;

    public LeisureSurfeRecvService(Context context) {
        this.mContext = context;
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE;

    {
        // The initializer runs before the constructor body, so mContext is still null at this
        // point. That does no harm, because the anonymous service reads mContext only when a
        // request arrives.
        LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
            @Override
            public String getServiceId() {
                return "coldLeiSureSurfe";
            }

            @Override
            public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
                // Accepts every bean without inspecting it.
                return true;
            }

            @Override
            public void getBusiness2X1TempData(String cardId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
                JoviLog.debug(TAG, "getBusiness2X1TempData cardId:" + cardId + " data:" + data + " skillParam:" + skillParams);
                // The 2x1 and 2x2 sizes take the same path, so both receive the same template
                // bundle.
                String aieId = getAieId(data.getUniqueId());
                setDataAndCallback(aieId, data, skillParams, iBusinessCallback);
            }

            @Override
            public void getBusiness2X2TempData(String cardId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
                JoviLog.debug(TAG, "getBusiness2X2TempData cardId:" + cardId + " data:" + data + " skillParam:" + skillParams);
                String aieId = getAieId(data.getUniqueId());
                setDataAndCallback(aieId, data, skillParams, iBusinessCallback);
            }

            @Override
            public void getBusiness4X2TempData(String cardId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
                JoviLog.debug(TAG, "getBusiness4X2TempData cardId:" + cardId + " data:" + data + " skillParam:" + skillParams);
            }

        });
    }

    /**
     * The callback is reached once on each path. An empty id gives 600 and no template is built. A
     * null or empty bundle gives 502. Otherwise the bundle is stored on the bean under TEMP_NORMAL
     * and 200 is reported.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
        JoviLog.debug(TAG, "setDataAndCallback " + data + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(iBusinessCallback, 600, "aieId is empty", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, skillParams);
        // An empty Bundle counts as failure just like null, so the bean is never given an empty
        // TEMP_NORMAL bundle.
        if (bundle != null && !bundle.isEmpty()) {
            data.setBundle("TEMP_NORMAL", bundle);
            ResultDispatcher.instance.invokeCallback(iBusinessCallback, 200, "SUCCESS", aieId);
        } else {
            JoviLog.warn(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.instance.invokeCallback(iBusinessCallback, 502, "bundle is empty", aieId);
        }
    }

    private Bundle wrapperSuggestionData(String aieId, String skillParam) {
        if (mSurfeTemplate == null) {
            mSurfeTemplate = new LeisureSurfeTemplate();
        }
        // Passes the stored context and the raw skill parameter string; the template decides the
        // bundle contents.
        return mSurfeTemplate.wrapperSuggestionTemp(mContext, aieId, skillParam);
    }


}
