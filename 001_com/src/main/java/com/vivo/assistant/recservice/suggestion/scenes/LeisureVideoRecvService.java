/*
 * Serves suggestion card data for the "coldLeiSureVideo" service. The anonymous WdBusinessService
 * in the instance initializer turns each 2x1 or 2x2 request into an id taken from the bean's
 * unique id. setDataAndCallback builds a bundle through a LeisureVideoTemplate that is created on
 * first use, attaches the bundle to the bean and reports a result code through ResultDispatcher.
 * The context and the template are the only state kept between requests.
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
import com.vivo.assistant.recservice.suggestion.template.LeisureVideoTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

@Keep
public class LeisureVideoRecvService {

    private static final String TAG = "LeisureVideoRecvService";
    /**
     * Null until the first wrapperSuggestionData call; created once and then reused.
     */
    private LeisureVideoTemplate mVideoTemplate;
    private Context mContext;

    public LeisureVideoRecvService(Context context) {
        this.mContext = context;
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE;

    {
        // The instance initializer runs before the constructor assigns mContext. The anonymous
        // service only reads mContext later, when a request calls into it, so the order is
        // harmless.
        LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
            @Override
            public String getServiceId() {
                return "coldLeiSureVideo";
            }

            @Override
            public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
                // Claims support for any bean, whatever its contents.
                return true;
            }

            @Override
            public void getBusiness2X1TempData(String cardId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
                JoviLog.debug(TAG, "getBusiness2X1TempData " + data);
                // The 2x2 handler below repeats this path, so both sizes get identical bundles.
                String aieId = getAieId(data.getUniqueId());
                setDataAndCallback(aieId, data, skillParams, iBusinessCallback);
            }

            @Override
            public void getBusiness2X2TempData(String cardId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
                JoviLog.debug(TAG, "getBusiness2X2TempData " + data);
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
     * An empty aieId short-circuits with 600 before any template work. A bundle that is null or
     * empty yields 502. A non-empty bundle is stored under TEMP_NORMAL and then 200 is sent. Each
     * path invokes the callback once.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
        JoviLog.debug(TAG, "setDataAndCallback " + data + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(iBusinessCallback, 600, "aieId is empty", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, skillParams);
        // The emptiness check means an empty bundle reports 502 rather than being stored.
        if (bundle != null && !bundle.isEmpty()) {
            data.setBundle("TEMP_NORMAL", bundle);
            ResultDispatcher.instance.invokeCallback(iBusinessCallback, 200, "SUCCESS", aieId);
        } else {
            JoviLog.warn(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.instance.invokeCallback(iBusinessCallback, 502, "bundle is empty", aieId);
        }
    }

    /**
     * Lazily creates the template, then delegates with the stored context, the id and the unparsed
     * skill parameters.
     */
    private Bundle wrapperSuggestionData(String aieId, String skillParam) {
        if (mVideoTemplate == null) {
            mVideoTemplate = new LeisureVideoTemplate();
        }
        return mVideoTemplate.wrapperSuggestionTemp(mContext, aieId, skillParam);
    }


}
