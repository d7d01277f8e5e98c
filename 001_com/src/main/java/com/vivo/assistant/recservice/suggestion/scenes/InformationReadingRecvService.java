/*
 * Fills information-reading widgets with bundle content built by a single lazily created
 * InformationReadingTemplate. The wrapped business service turns 2x1 and 2x2 requests into an
 * aieId and calls setDataAndCallback. That method asks the template for a bundle built from the
 * skill parameters and reports the outcome through ResultDispatcher. 4x2 requests are only logged.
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
import com.vivo.assistant.recservice.suggestion.template.InformationReadingTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

/**
 * <p>
 * 信息播报和其他模版样式的内容填充模块
 */
public class InformationReadingRecvService {
    private Context mContext;
    private InformationReadingTemplate mInformationReadingTemplate;
    private static final String TAG = "InformationReadingRecvService";

    public InformationReadingRecvService(Context context) {
        this.mContext = context;
    }

    /**
     * Registered as service "informationReading" with custom business always accepted; the
     * switcher key is not passed on to data building.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(
            new WdBusinessService() {

                @Override
                public String getServiceId() {
                    return "informationReading";
                }

                @Override
                public boolean isCustomBusinessSupport(Context context, CombWdBean editCombWdBean) {
                    return true;
                }

                @Override
                public void getBusiness2X1TempData(String switcherKey,
                                                   CombWdBean combWdBean,
                                                   String skillParmas,
                                                   IBusinessCallback callback) {

                    JoviLog.debug(TAG, "getBusiness2X1TempData " + combWdBean);
                    String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
                    setDataAndCallback(aieId, combWdBean, skillParmas, callback);
                }

                @Override
                public void getBusiness2X2TempData(String switcherKey,
                                                   CombWdBean combWdBean,
                                                   String skillParmas,
                                                   IBusinessCallback callback) {

                    JoviLog.debug(TAG, "getBusiness2X2TempData " + combWdBean);
                    String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
                    setDataAndCallback(aieId, combWdBean, skillParmas, callback);
                }

                @Override
                public void getBusiness4X2TempData(String switcherKey,
                                                   CombWdBean combWdBean,
                                                   String skillParmas,
                                                   IBusinessCallback callback) {
                    // No bundle is built and the callback is never answered for this size.
                    JoviLog.debug(TAG, "getBusiness4X2TempData cardId:"
                            + switcherKey + " data:" + combWdBean + " skillParam:" + skillParmas);
                }

            });

    private void setDataAndCallback(String aieId, CombWdBean combWdBean,
                                    String skillParmas, IBusinessCallback callback) {

        JoviLog.debug(TAG, "setDataAndCallback " + combWdBean + " aieId:" + aieId);
        // An empty aieId ends the request with status 600 before the template is touched.
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        Bundle bundle = wrapperSuggestionData(aieId, skillParmas);
        // This check also treats an empty Bundle as failure, so a template that produces no
        // entries yields status 502 and nothing is stored on the bean.
        if (bundle == null || bundle.isEmpty()) {
            JoviLog.warn(TAG, "setDataAndCallback bundle is null");
            ResultDispatcher.instance.invokeCallback(callback, 502, "bundle is empty", aieId);
            return;
        }
        // The content is stored on the bean before status 200 is dispatched.
        combWdBean.setBundle("TEMP_NORMAL", bundle);
        ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
    }

    private Bundle wrapperSuggestionData(String aieId, String skillParmas) {
        // The template is created on the first request and reused for later ones. It receives the
        // raw skill parameter string and the context given to the constructor.
        if (mInformationReadingTemplate == null) {
            mInformationReadingTemplate = new InformationReadingTemplate();
        }
        return mInformationReadingTemplate.wrapperSuggestionTemp(mContext, aieId, skillParmas);
    }

}
