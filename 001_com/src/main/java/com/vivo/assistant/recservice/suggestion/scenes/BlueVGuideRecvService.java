/*
 * Builds card data for a widget business service. Requests for 2x1 and 2x2 cards parse a JSON
 * skill-parameter string and check its required fields. A template then turns those fields into a
 * Bundle, which is attached to the incoming bean. The outcome goes back through the callback as a
 * status code and message. The template is created on first use and reused by later requests.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.BlueVGuideSkillParams;
import com.vivo.assistant.recservice.suggestion.template.BlueVGuideTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

@Keep
public class BlueVGuideRecvService {
    private static final String TAG = "BlueVGuideRecvService";

    private Context mContext;
    /**
     * Null until the first call to wrapperSuggestionData creates it; the same instance serves
     * every later request.
     */
    private BlueVGuideTemplate mSuggestionLvTemplate;

    public BlueVGuideRecvService(Context context) {
        mContext = context;
    }

    /**
     * The wrapper exposes the service under the id "blueVGuide". The 2x1 and 2x2 handlers run the
     * same path, and only the aie id taken from the bean's unique id changes which title is
     * required.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "blueVGuide";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, final CombWdBean data) {
            // Accepts every bean without looking at its contents.
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String cmdId, final CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.d(TAG, "getBusiness2X1TempData " + data.toString());
            final String aieId = WdBusinessService.getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness2X2TempData(String cmdId, final CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.d(TAG, "getBusiness2X2TempData " + data.toString());
            final String aieId = WdBusinessService.getAieId(data.getUniqueId());
            setDataAndCallback(aieId, data, skillParams, callback);
        }

        @Override
        public void getBusiness4X2TempData(String cmdId, CombWdBean data, String skillParams, IBusinessCallback callback) {
            JoviLog.d(TAG, "getBusiness4X2TempData cardId:" + cmdId
                    + " data:" + data + " skillParam:" + skillParams);
        }
    });

    /**
     * Checks run in this order: the parsed object, its skill part, its UI part, a non-empty dp,
     * then the title that fits the card. The first failure logs and returns false. For example,
     * aie id "100275" with an empty title22 fails even when title21 is set, while any other id
     * needs title21 instead.
     */
    private boolean isSkillParamsValid(String aieId, BlueVGuideSkillParams blueVGuideSkillParams) {
        if (blueVGuideSkillParams == null) {
            JoviLog.d(TAG, "isSkillParamsValid blueVGuideSkillParams is null");
            return false;
        }
        if (blueVGuideSkillParams.getSkillParams() == null) {
            JoviLog.d(TAG, "isSkillParamsValid getSkillParams is null");
            return false;
        }
        if (blueVGuideSkillParams.getUiParams() == null) {
            JoviLog.d(TAG, "isSkillParamsValid getUiParams is null");
            return false;
        }

        if (TextUtils.isEmpty(blueVGuideSkillParams.getSkillParams().getDp())) {
            JoviLog.d(TAG, "isSkillParamsValid dp invalid");
            return false;
        }

        BlueVGuideSkillParams.UiParams uiParams = blueVGuideSkillParams.getUiParams();

        if (TextUtils.isEmpty(uiParams.getTitle21()) && !isTemp22(aieId)) {
            JoviLog.d(TAG, "isSkillParamsValid title is null");
            return false;
        }

        if (TextUtils.isEmpty(uiParams.getTitle22()) && isTemp22(aieId)) {
            JoviLog.d(TAG, "isSkillParamsValid title is null");
            return false;
        }

        return true;
    }

    /**
     * Only the id "100275" selects the title22 rule; every other id, including null, falls under
     * the title21 rule.
     */
    private boolean isTemp22(String aieId) {
        return TextUtils.equals(aieId, "100275");
    }

    /**
     * Reports 600 for an empty aie id, 607 for invalid skill params, and 200 once a bundle is
     * attached. In every other case it dispatches whatever the template wrote into executeResult.
     */
    private void setDataAndCallback(String aieId, final CombWdBean data, String skillParams, IBusinessCallback callback) {
        JoviLog.d(TAG, "setDataAndCallback " + data + " aieId:" + aieId);

        String aieIdVal = aieId;

        if (TextUtils.isEmpty(aieIdVal)) {
            ResultDispatcher.instance.invokeCallback(callback,
                    600, "aieId is empty", aieId);
            return;
        }

        LvExecuteResult executeResult = null;

        JoviLog.d(TAG, "wrapperSuggestionTemp aieId:" + aieIdVal + ",skillParams:" + skillParams);

        // A null result from parsing is rejected by the first check in isSkillParamsValid.
        BlueVGuideSkillParams blueVGuideSkillParams = GsonTool.fromJson(skillParams, BlueVGuideSkillParams.class);

        if(!isSkillParamsValid(aieId, blueVGuideSkillParams)) {
            JoviLog.d(TAG, "wrapperSuggestionTemp tipInfoData is null");

            ResultDispatcher.instance.invokeCallback(callback,
                    607, "skill params is invalid", aieId);

            return;
        }

        // The template fills this object, and it is dispatched only when the template returns no
        // bundle.
        executeResult = new LvExecuteResult();
        Bundle bundle = wrapperSuggestionData(
                aieIdVal,
                blueVGuideSkillParams,
                executeResult);

        if (bundle != null) {
            // The bundle key depends on whether the device supports the "lv" feature: TEMP_FIXED
            // if it does, TEMP_NORMAL if not.
            if(VersionSupportUtils.isFeatureSupported(mContext, "lv")) {
                data.setBundle("TEMP_FIXED", bundle);
            }else {
                data.setBundle("TEMP_NORMAL", bundle);
            }

            // Both writes change the bean the caller passed in, so the caller reads the card data
            // from that same bean after the 200 callback.
            data.getExtra().putString("switch_key", "intelligent_dialogue_select");

            ResultDispatcher.instance.invokeCallback(callback,
                    200, "SUCCESS", aieId);

            return;
        }

        ResultDispatcher.instance.dispatchResult(executeResult, callback, aieId);
    }

    private Bundle wrapperSuggestionData(String aieId, BlueVGuideSkillParams blueVGuideSkillParams, LvExecuteResult executeResult) {
        // The template is created lazily here on the first request that passes validation.
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new BlueVGuideTemplate();
        }

        return mSuggestionLvTemplate.wrapperSuggestionTemp(mContext, aieId, blueVGuideSkillParams, executeResult);
    }
}
