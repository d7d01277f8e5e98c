/*
 * Serves widget content for cloud-configured services. The aieId derived from the bean's unique id
 * is looked up in CloudServiceManager, and a service that is found and valid is turned into a card
 * bundle by CloudServiceTransformer. The three size handlers only log the passed serviceId and
 * businessData and call getBusinessTempData. That method attaches the bundle under TEMP_QUICK with
 * the service's key as switch_key and reports 200, or forwards the recorded failure. A successful
 * request looks the service up twice: once to build the bundle and once for the switch key.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import app.cardtemp.transform.CloudServiceTransformer;
import app.cloud.CloudServiceManager;
import app.util3.Logger;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

@Keep
public class CloudQuickJSRecvService {
    private static final String TAG = "CloudQuickRecvService";
    private Context mContext;

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {


        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String serviceId, CombWdBean combWdBean, String businessData, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X1TempData cardId:"+serviceId+",data:"+combWdBean+",skillParam:"+businessData);
            getBusinessTempData(combWdBean,callback);
        }

        @Override
        public void getBusiness2X2TempData(String serviceId, CombWdBean combWdBean, String businessData, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness2X2TempData cardId:"+serviceId+",data:"+combWdBean+",skillParam:"+businessData);
            getBusinessTempData(combWdBean,callback);
        }

        @Override
        public void getBusiness4X2TempData(String serviceId, CombWdBean combWdBean, String businessData, IBusinessCallback callback) {
            Logger.d(TAG, "getBusiness4X2TempData cardId:"+serviceId+",data:"+combWdBean+",skillParam:"+businessData);
            getBusinessTempData(combWdBean,callback);
        }

        @Override
        public String getServiceId() {
            return "cloudQuickJSService";
        }
    });


    public CloudQuickJSRecvService(Context context){
        mContext = context;
    }

    /**
     * Failure codes: 730 when no service matches the id, 731 when the service exists but isValid
     * is false; both return Bundle.EMPTY. Example of the size mapping: card size 42 passes 1 to
     * transform, 22 passes 2, and any other size, such as 21, passes 3.
     */
    private Bundle buildProtocol(String serviceId, CombWdBean combWdBean, LvExecuteResult lvExecuteResult) {
        CloudService cloudService = CloudServiceManager.getInstance().findCloudService(serviceId);
        Logger.d(TAG, "buildProtocol cloudService:" + GsonTool.toJson(cloudService));
        if (cloudService == null) {
            Logger.d(TAG, "buildProtocol cloudService is null");
            lvExecuteResult.update(730, "cloud service is empty, serviceId is " + serviceId);
            return Bundle.EMPTY;
        } else if (!cloudService.isValid()) {
            Logger.d(TAG, "buildProtocol cloudService is inValid");
            lvExecuteResult.update(731, "cloud service is invalid");
            return Bundle.EMPTY;
        } else {
            CloudServiceTransformer cloudServiceTransformer = new CloudServiceTransformer();
            if (combWdBean.getCardSize() == 42) {
                return cloudServiceTransformer.transform(1, cloudService, lvExecuteResult);
            } else if (combWdBean.getCardSize() == 22) {
                return cloudServiceTransformer.transform(2, cloudService, lvExecuteResult);
            }
            return cloudServiceTransformer.transform(3, cloudService, lvExecuteResult);
        }
    }

    private void getBusinessTempData(CombWdBean combWdBean, IBusinessCallback callback) {
        // Here serviceId means the aieId taken from the unique id, not the serviceId the handlers
        // received.
        String serviceId = WdBusinessService.getAieId(combWdBean.getUniqueId());
        LvExecuteResult lvExecuteResult = new LvExecuteResult();
        Bundle bean = buildProtocol(serviceId, combWdBean, lvExecuteResult);
        // Null and empty both count as failure. buildProtocol's own errors come back as
        // Bundle.EMPTY, and any error from the transformer is carried in lvExecuteResult, which
        // dispatchResult forwards.
        if (bean == null || bean.isEmpty()) {
            Logger.d(TAG, "getBusinessTempData bundle is null");
            //处理异常
            ResultDispatcher.instance.dispatchResult(lvExecuteResult, callback, combWdBean.getUniqueId());
        } else {
            combWdBean.setBundle("TEMP_QUICK", bean);
            // A second lookup supplies the switch key. If that lookup returns null, the key is an
            // empty string.
            combWdBean.getExtra().putString("switch_key", getSwitchKey(serviceId));
            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", combWdBean.getUniqueId());
        }
    }

    /**
     * Returns an empty string when no service matches the id. The log text repeats buildProtocol's
     * message.
     */
    private String getSwitchKey(String serviceId){
        String switchKey = "";
        CloudService cloudService = CloudServiceManager.getInstance().findCloudService(serviceId);
        if(cloudService == null){
            Logger.d(TAG, "buildProtocol cloudService is null");
        }else{
            switchKey = cloudService.getServiceKey();
        }
        return switchKey;
    }
}
