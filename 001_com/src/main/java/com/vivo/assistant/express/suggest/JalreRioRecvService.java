/*
 * Fills a bean with a card bundle on request and reports the outcome through the result
 * dispatcher. The anonymous service reports the id "express_guide_service", accepts every bean,
 * and passes each 4x2 template request to wrapper with business type 42. wrapper checks the bean,
 * then its aieId, then the built bundle, answering with 602, 600, a default LvExecuteResult, or
 * 200.
 */
package com.vivo.assistant.express.suggest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

import jalrerio.JalreRioTemplate;
import app.log3.JoviLog;

@Keep
public class JalreRioRecvService {

    private static final String TAG = "JalreRioRecvService";

    private Context mContext;

    /**
     * Built during field initialization, before the constructor sets mContext, but wrapper reads
     * mContext only when a request arrives.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "express_guide_service";
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback callback) {
            wrapper(cardId,42,data, skillParam,callback);
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
            return true;
        }

    });

    public JalreRioRecvService(Context context){
        mContext = context;
    }
    /**
     * Each failed check returns at once, and only the success path changes data.
     */
    private void wrapper(String cardId, int businessType, CombWdBean data, String skillParam, IBusinessCallback callback){
        JoviLog.debug(TAG,"cardId = "+cardId+",data = "+data+",skillParam = "+skillParam);

        if(data == null){
            ResultDispatcher.INSTANCE.invokeCallback(callback, 602, "bundle is empty","");
            return;
        }
        // The aieId comes from the bean's unique id. A null or empty result ends with code 600 and
        // echoes that empty value.
        String aieId = WdBusinessService.getAieId(data.getUniqueId());
        if(TextUtils.isEmpty(aieId)){
            ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty",aieId);
            return;
        }
        Bundle bundle = JalreRioTemplate.getInstance().buildCardBundle(mContext,data);

        JoviLog.debug(TAG,"bundle = "+bundle);
        // A null bundle dispatches a freshly constructed LvExecuteResult under the aieId and
        // leaves data unchanged.
        if(bundle == null){
            LvExecuteResult lvExecuteResult = new LvExecuteResult();
            ResultDispatcher.INSTANCE.dispatchResult(lvExecuteResult, callback, aieId);
            return;
        }
        // The bundle is stored on the bean under "TEMP_NORMAL" before the 200 callback fires.
        data.setBundle("TEMP_NORMAL",bundle);
        ResultDispatcher.INSTANCE.invokeCallback(callback, 200,"SUCCESS",aieId);
    }


}
