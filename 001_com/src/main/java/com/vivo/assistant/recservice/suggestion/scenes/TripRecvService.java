/*
 * Serves the trip service id. Requests for 2x1 and 2x2 cards derive an aieId from the bean's
 * unique id and pass it to setDataAndCallback, while 4x2 requests only log. setDataAndCallback
 * asks a TripTemplate, created on first use, for a suggestion bundle and stores it on the bean.
 * There is no new-UI branch, so the bundle is always stored under TEMP_NORMAL. Success is answered
 * with 200, and a missing or empty bundle with 502.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.TripTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

public class TripRecvService {

    private static final String TAG = "TripRecvService";

    private Context mContext;
    private TripTemplate mTripTemplate;

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean businessData) {
            return true;
        }

        @Override
        public String getServiceId() {
            return "trip";
        }

        @Override
        public void getBusiness2X1TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X1TempData " + data);
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness2X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X2TempData " + data);
            String aieId = getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness4X2TempData(String widgetId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            // Logs only; the callback is not invoked for this size.
            Logger.d(TAG, "getBusiness4X2TempData cardId:" + widgetId + " data:" + data + " skillParam:" + skillParams);

        }
    });

    public TripRecvService(Context context) {
        mContext = context;
    }

    /**
     * An empty aieId is answered with 600 before the template is touched. skillParams passes
     * through unchecked, and both a null bundle and an empty bundle lead to 502.
     */
    private void setDataAndCallback(String aieId, CombWdBean data, String skillParams, IBusinessCallback callback) {
        Logger.d(TAG, "setDataAndCallback " + data + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        Bundle b = wrapperSuggestionData(aieId, skillParams);
        if (b != null && !b.isEmpty()) {
            data.setBundle("TEMP_NORMAL", b);
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
        } else {
            Logger.v(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.instance.invokeCallback(callback, 502, "bundle is empty", aieId);
        }
    }

    /**
     * Creates the template on first use and reuses it. The suggestion template is the only builder
     * this service calls.
     */
    private Bundle wrapperSuggestionData(String aieId, String skillParams) {
        if (mTripTemplate == null) {
            mTripTemplate = new TripTemplate();
        }
        return mTripTemplate.wrapperSuggestionTemp(mContext, aieId, skillParams);
    }
}
