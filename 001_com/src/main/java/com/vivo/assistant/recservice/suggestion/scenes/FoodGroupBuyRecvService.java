/*
 * Serves group-buy food suggestion content for 2x1 and 2x2 widget requests. Each request takes the
 * aieId from the bean's uniqueId and passes it, with the unparsed skill parameters, to a lazily
 * created FoodGroupBuyTemplate. The resulting bundle is stored on the bean under TEMP_NORMAL, and
 * the outcome reaches the caller through ResultDispatcher as 200, 502 or 600. Apart from the
 * template instance, nothing is kept between requests.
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
import com.vivo.assistant.recservice.suggestion.template.FoodGroupBuyTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

/**
 * Has no enable or disable hooks and no setting observers, so every request is handled on its own.
 */
@Keep
public class FoodGroupBuyRecvService{
    private static final String TAG = "FoodGroupBuyRecvService";
    private Context mContext;
    private FoodGroupBuyTemplate mFoodGroupBuyTemplate;

    /**
     * Callbacks registered with the data channel under the id coldFoodGroupBuy.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public void getBusiness2X1TempData(String carId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X1TempData " + data);
                // getAieId resolves to the method inherited from WdBusinessService.
                String aieId = getAieId(data.getUniqueId());
                setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness2X2TempData(String carId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness2X2TempData " + data);
                String aieId = getAieId(data.getUniqueId());
                setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness4X2TempData(String carId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness4X2TempData cardId:" + carId + " data:" + data + " skillParam:" + skillParams);
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean androidStudioDesignAgeData) {
            return true;
        }

        @Override
        public String getServiceId() {
            return "coldFoodGroupBuy";
        }
    });

    public FoodGroupBuyRecvService(Context context){
        mContext = context;
    }

    /**
     * Checks run in order: an empty aieId returns 600 before any template is built, and a null or
     * empty bundle gives 502. Otherwise the bundle is stored under TEMP_NORMAL with no new-UI
     * check, and 200 is sent.
     */
    private void setDataAndCallback(String aieId,CombWdBean combWdBean, String skillParams, final IBusinessCallback callback) {
        JoviLog.debug(TAG, "setDataAndCallback " + combWdBean + " aieId:" + aieId);
        if(TextUtils.isEmpty(aieId)){
            ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, skillParams);
        if (bundle != null && !bundle.isEmpty()) {
            combWdBean.setBundle("TEMP_NORMAL", bundle);
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", aieId);
        } else {
            JoviLog.warn(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.INSTANCE.invokeCallback(callback, 502, "bundle is empty", aieId);
        }
    }

    /**
     * Creates the template on first use and reuses it for later requests.
     */
    private Bundle wrapperSuggestionData(String aieId, String skillParams) {
        if (mFoodGroupBuyTemplate == null) {
            mFoodGroupBuyTemplate = new FoodGroupBuyTemplate();
        }
        return mFoodGroupBuyTemplate.wrapperSuggestionTemp(mContext, aieId, skillParams);
    }

}
