/*
 * Serves sleep-report cards to the widget framework through a wrapped business service registered
 * as "sleepReport". The 2x1 and 2x2 requests both go through setDataAndCallback, which checks the
 * aie id, asks a lazily created SleepReportTemplate for a bundle and answers the callback. 4x2
 * requests are only logged, and their callback is never invoked.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.SleepReportTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

@Keep
public class SleepReportRecvService{
    private static final String TAG = "SleepReportRecvService";


    /**
     * Created on first use in wrapperSuggestionData and reused for later requests.
     */
    private SleepReportTemplate mSleepTemplate;

    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(
            new WdBusinessService() {

                @Override
                public String getServiceId() {
                    return "sleepReport";
                }

                @Override
                public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
                    return true;
                }

                @Override
                public void getBusiness2X1TempData(String s, CombWdBean combWdBean, String skillParams, IBusinessCallback callback) {
                    String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
                    setDataAndCallback(aieId , combWdBean , skillParams , callback);
                }

                @Override
                public void getBusiness2X2TempData(String s, CombWdBean combWdBean, String skillParams, IBusinessCallback callback) {
                    String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
                    setDataAndCallback(aieId , combWdBean , skillParams , callback);
                }

                @Override
                public void getBusiness4X2TempData(String s, CombWdBean combWdBean, String skillParams, IBusinessCallback callback) {
                    JoviLog.d(TAG, "getBusiness4X2TempData: cardid:" + s + ", data:" + combWdBean + ", skillParam:" + skillParams);
                }
            }
    );

    public SleepReportRecvService(Context context) {
        mContext = context;
    }

    private Context mContext;

    /**
     * An empty aie id returns code 600. Otherwise the template fills errorCode when it cannot
     * build a bundle, and that result is dispatched; a non-empty bundle is stored as TEMP_NORMAL
     * with code 200. The callback receives the aie id, not the bean's unique id.
     */
    private void setDataAndCallback(String aieId, CombWdBean combWdBean, String skillParams, IBusinessCallback callback) {
        JoviLog.d(TAG, "setDataAndCallback " + combWdBean + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600,
                    "aieId is empty", aieId);
            return;
        }
        LvExecuteResult errorCode = new LvExecuteResult();
        Bundle bundle = wrapperSuggestionData(aieId, combWdBean, skillParams, errorCode);
        if (bundle == null || bundle.isEmpty()) {
            JoviLog.warn(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.instance.dispatchResult(errorCode, callback, aieId);
        } else {
            combWdBean.setBundle("TEMP_NORMAL", bundle);
            ResultDispatcher.instance.invokeCallback(callback, 200,
                    "SUCCESS", aieId);
        }
    }

    private Bundle wrapperSuggestionData(String aieId, CombWdBean combWdBean, String skillParams , LvExecuteResult errorCode) {
        if (mSleepTemplate == null) {
            mSleepTemplate = new SleepReportTemplate();
        }
        return mSleepTemplate.wrapperSuggestionTemp(mContext , aieId , combWdBean , skillParams , errorCode);
    }

}
