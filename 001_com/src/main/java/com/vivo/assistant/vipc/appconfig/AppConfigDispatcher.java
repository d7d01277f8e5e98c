/*
 * Turns a NotifyConfig into JSON and hands it to the shared AppConfigProxy. The result is reported
 * to the caller as a boolean.
 */
package com.vivo.assistant.vipc.appconfig;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.carduidata.bean.NotifyConfig;
import com.vivo.assistant.vipc.impl.IAppConfigDispatcher;

public class AppConfigDispatcher implements IAppConfigDispatcher {

    private static final String TAG = "AppConfigDispatcher";
    private AppConfigProxy mProxy;

    public AppConfigDispatcher(){
        // Gets the process-wide proxy singleton. The first call anywhere creates the proxy and
        // registers it.
        mProxy = AppConfigProxy.getAppConfigProxy(VivoAssistantApplication.getInstance());
    }

    @Override
    public boolean dispatcher(NotifyConfig config) {
        // Returns true once the proxy call returns. Any exception from serializing or from the
        // proxy is logged and gives false.
        try {
            mProxy.dispatcher(JsonUtils.toJson(config));
            return true;
        }catch (Exception e){
            LogUtils.e(TAG,"dispatcher e:"+e);
        }
        return false;
    }
}
