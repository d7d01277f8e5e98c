/*
 * Registers a widget business service under the id "coldMusicPlay" that fills music-play card data
 * for the 2x1 and 2x2 sizes. An anonymous WdBusinessService sits inside a WdBusinessWrapper. Its
 * size callbacks derive an aieId from the card's unique id and hand off to setDataAndCallback.
 * That method builds a bundle through a lazily created MusicPlayTemplate and reports the outcome
 * through ResultDispatcher. The Context given to the constructor is the one the template receives.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util3.Logger;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.MusicPlayTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

@Keep
public class MusicPlayRecvService {

    private static final String TAG = "MusicPlayRecvService";
    private Context mContext;
    private MusicPlayTemplate mMusicPlayTemplate;


    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public void getBusiness2X1TempData(String classPath, CombWdBean original, String extend, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness2X1TempData " + original);
            // The 2x1 and 2x2 callbacks run the same path, so the card size does not change the
            // data that is built.
            String aieId = WdBusinessService.getAieId(original.getUniqueId());
            setDataAndCallback(aieId, original, extend, businessCallback);
        }

        @Override
        public void getBusiness2X2TempData(String classPath, CombWdBean original, String extend, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness2X2TempData " + original);
            String aieId = WdBusinessService.getAieId(original.getUniqueId());
            setDataAndCallback(aieId, original, extend, businessCallback);
        }

        @Override
        public void getBusiness4X2TempData(String classPath, CombWdBean original, String extend, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness4X2TempData cardId:" +classPath +" data:"+original+" skillParam:"+extend);
        }


        @Override
        public String getServiceId() {
            return "coldMusicPlay";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            // Every card is accepted, whatever the context or bean.
            return true;
        }
    });

    /**
     * Reports exactly one result per call: 600 when aieId is null or empty, 502 when the template
     * gives null or a bundle with no keys, and otherwise 200 after storing the bundle under
     * "TEMP_NORMAL" on the card, so the data is on the card before the callback fires.
     */
    private void setDataAndCallback(String aieId, CombWdBean original, String extend, IBusinessCallback businessCallback) {
        Logger.debug(TAG, "setDataAndCallback " + original + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.INSTANCE.invokeCallback(businessCallback, 600, "aieId is empty", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, extend);
        // An empty bundle counts the same as null, so a template that returns a bundle with no
        // entries still yields 502.
        if (bundle == null || bundle.isEmpty()) {
            Logger.warn(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.INSTANCE.invokeCallback(businessCallback, 502, "bundle is empty", aieId);
        } else {
            original.setBundle("TEMP_NORMAL", bundle);
            ResultDispatcher.INSTANCE.invokeCallback(businessCallback, 200, "SUCCESS", aieId);
        }
    }

    private Bundle wrapperSuggestionData(String aieId, String extend) {
        // The template is created on first use and reused for every later call on this service
        // instance.
        if (mMusicPlayTemplate == null) {
            mMusicPlayTemplate = new MusicPlayTemplate();
        }
        return mMusicPlayTemplate.wrapperSuggestionTemp(mContext, aieId, extend);
    }

    public MusicPlayRecvService(Context context) {
        mContext = context;
    }
}
