/*
 * Supplies card content for services configured in the cloud. For each card size request, the id
 * derived from the card's unique id is used to look up a cloud service. buildProtocol turns that
 * service into a bundle chosen by card size. The bundle is stored on the card data under
 * TEMP_NORMAL together with the service key, and the callback then receives success. When no
 * usable service is found, the error code written into a per-request LvExecuteResult is forwarded
 * instead; the 4x2 handler also flags full-image backgrounds.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

import app.cloud.CloudServiceManager;

import app.cardtemp.transform.CloudServiceTransformer;

@Keep
public class CloudStaticRecvService {

    private static final String TAG = "CloudStaticRecvService";

    private Context mContext;

    public CloudStaticRecvService(Context context) {
        this.mContext = context;
    }

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public String getServiceId() {
            return "cloudStaticService";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness2X1TempData cardId:" + cardId + ",data:" + data + ",skillParam:" + skillParam);

            // The same derived id is used again for the switch key, so the bundle and the key both
            // come from one cloud service entry.
            String serviceId = WdBusinessService.getAieId(data.getUniqueId());
            LvExecuteResult executeResult = new LvExecuteResult();
            // Starts empty and is filled by buildProtocol or the transformer with an error code,
            // for example 730 when no service matches the id, so the early return below can
            // forward the reason.
            Bundle bundle = buildProtocol(serviceId, data, executeResult);
            // On a failed lookup or an invalid service, buildProtocol returns Bundle.EMPTY rather
            // than null, so isEmpty catches those cases while the null check guards the
            // transformer result.
            if (bundle == null || bundle.isEmpty()) {
                Logger.debug(TAG, "getBusiness2X1TempData bundle is null");
                ResultDispatcher.instance.dispatchResult(executeResult, businessCallback, data.getUniqueId());
                return;
            }

            //set bundle
            data.setBundle("TEMP_NORMAL", bundle);
            // Looked up after the bundle is stored; when no service is found for the id, an empty
            // string is written as the switch key.
            String switchKey = getSwitchKey(serviceId);
            data.getExtra().putString("switch_key", switchKey);

            ResultDispatcher.instance.invokeCallback(businessCallback, 200, "SUCCESS", data.getUniqueId());
        }

        @Override
        public void getBusiness2X2TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness2X2TempData cardId:" + cardId + ",data:" + data + ",skillParam:" + skillParam);

            String serviceId = WdBusinessService.getAieId(data.getUniqueId());
            LvExecuteResult executeResult = new LvExecuteResult();
            // Same steps as the 2x1 handler; the card size that buildProtocol reads from data
            // decides which layout selector reaches the transformer.
            Bundle bundle = buildProtocol(serviceId, data, executeResult);
            if (bundle == null || bundle.isEmpty()) {
                Logger.debug(TAG, "getBusiness2X2TempData bundle is null");
                ResultDispatcher.instance.dispatchResult(executeResult, businessCallback, data.getUniqueId());
                return;
            }

            //set bundle
            data.setBundle("TEMP_NORMAL", bundle);
            String switchKey = getSwitchKey(serviceId);
            data.getExtra().putString("switch_key", switchKey);

            ResultDispatcher.instance.invokeCallback(businessCallback, 200, "SUCCESS", data.getUniqueId());
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean data, String skillParam, IBusinessCallback businessCallback) {
            Logger.debug(TAG, "getBusiness4X2TempData cardId:" + cardId + ",data:" + data + ",skillParam:" + skillParam);

            String serviceId = WdBusinessService.getAieId(data.getUniqueId());
            LvExecuteResult executeResult = new LvExecuteResult();
            Bundle bundle = buildProtocol(serviceId, data, executeResult);
            if (bundle == null || bundle.isEmpty()) {
                Logger.debug(TAG, "getBusiness4X2TempData bundle is null");
                ResultDispatcher.instance.dispatchResult(executeResult, businessCallback, data.getUniqueId());
                return;
            }

            //set bundle
            data.setBundle("TEMP_NORMAL", bundle);
            String switchKey = getSwitchKey(serviceId);
            data.getExtra().putString("switch_key", switchKey);

            // The transformed bundle may carry a nested image bundle. When its allWidgetFull flag
            // is true, the extra imageBgInfo is set to true; otherwise that extra is left
            // untouched.
            Bundle imageData = bundle.getBundle("lv.service.card.imageData");
            if (imageData != null) {
                boolean isAllWidgetFull = imageData.getBoolean("lv.service.card.imageData.allWidgetFull");
                if (isAllWidgetFull) {
                    data.getExtra().putBoolean("imageBgInfo", true);
                }
            }

            ResultDispatcher.instance.invokeCallback(businessCallback, 200, "SUCCESS", data.getUniqueId());
        }

    });

    /**
     * 构建协议
     */
    private Bundle buildProtocol(String serviceId, CombWdBean data, LvExecuteResult executeResult) {
        // There are two failure paths, and each records a code before returning Bundle.EMPTY: 730
        // with the service id when the lookup finds nothing, and 731 when the service found
        // reports itself invalid.
        CloudService cloudService = CloudServiceManager.getInstance().findCloudService(serviceId);
        Logger.debug(TAG, "buildProtocol cloudService:" + GsonTool.toJson(cloudService));
        if (cloudService == null) {
            Logger.debug(TAG, "buildProtocol cloudService is null");
            executeResult.update(730, "CloudStatic:cloud service is empty, serviceId is " + serviceId);
            return Bundle.EMPTY;
        }

        if (!cloudService.isValid()) {
            Logger.debug(TAG, "buildProtocol cloudService is inValid");
            executeResult.update(731, "cloud service is invalid");
            return Bundle.EMPTY;
        }

        CloudServiceTransformer transformer = new CloudServiceTransformer();
        CombWdBean wdBean = data;
        // The transformer's first argument comes from the card size: 42 passes 1, 22 passes 2, and
        // any other value, such as 21, passes 3.
        if (wdBean.getCardSize() == 42) {
            return transformer.transform(1, cloudService, executeResult);
        } else if (wdBean.getCardSize() == 22) {
            return transformer.transform(2, cloudService, executeResult);
        } else {
            return transformer.transform(3, cloudService, executeResult);
        }
    }

    /**
     * Returns the key of the cloud service registered for the id, or an empty string when the
     * lookup finds none.
     */
    private String getSwitchKey(String serviceId) {
        CloudService cloudService = CloudServiceManager.getInstance().findCloudService(serviceId);
        if (cloudService == null) {
            Logger.debug(TAG, "buildProtocol cloudService is null");
            return "";
        }
        return cloudService.getServiceKey();
    }

}
