/*
 * A singleton VIPC server registered under the schema "schema_appconfig_proxy". process reads each
 * request's string payload as RequestData. Action 0 returns the full config and starts
 * initialization in the background. Every other action is handed to IAppConfigProducer.event.
 * Results are wrapped with the request's action and tag. An unparsable payload gives a
 * format-error response carrying the raw string, and any exception gives an "unknown error" one.
 */
package com.vivo.assistant.vipc.appconfig;

import android.content.Context;

import com.vivo.assistant.thread.ThreadManager;
import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.AppConfigInit;
import com.vivo.assistant.vipc.common.RequestData;
import com.vivo.assistant.vipc.common.VipcServer;
import com.vivo.assistant.vipc.impl.IAppConfigProducer;
import com.vivo.assistant.vipc.impl.ICardUIDataProducer;
import com.vivo.assistant.vipc.sdkservice.VipcServiceManager;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

public class AppConfigProxy extends VipcServer {

    private static final String TAG = "AppConfigProxy";
    /**
     * Declared volatile so the unlocked first check in getAppConfigProxy sees a fully constructed
     * instance.
     */
    private static volatile AppConfigProxy sInstance;

    public static AppConfigProxy getAppConfigProxy(Context context){
        if (sInstance != null) return sInstance;
        synchronized (AppConfigProxy.class){
            // The second check inside the lock means two racing first callers create and register
            // only one instance.
            if (sInstance != null) return sInstance;
            sInstance = new AppConfigProxy();
            sInstance.register();
            LogUtils.d(TAG, "getAppConfigProxy register schema :" +sInstance.getSchema());
        }
        return sInstance;
    }

    @Override
    public Response process(Param request) {
        RequestData requestData = null;
        try {
            String paramStr = request.getStringData();
            requestData = JsonUtils.fromJson(paramStr, RequestData.class);
            // Null means the payload did not parse into RequestData. The raw string is echoed back
            // in the error.
            if (requestData == null){
                return resultFormatError(paramStr);
            }
            LogUtils.i("schema_appconfig_proxy", "process request :"+requestData.toString());
            int action = requestData.getAction();
            // action 0 registers the home app config: return all config and initialize
            if (action == 0) {
                String result = VipcServiceManager.find(IAppConfigProducer.class).query();
                // The config is queried before initialization is scheduled. Since onAppConfigInit
                // only posts a task, the response does not wait for initialization to finish.
                onAppConfigInit(requestData.getData());
                return resultSucessData(requestData.getAction(), requestData.getTag(), result);
            }
            String result = VipcServiceManager.find(IAppConfigProducer.class).event(action, requestData.getData());
            return resultSucessData(requestData.getAction(), requestData.getTag(), result);
        }catch (Exception e){
            LogUtils.e(TAG,"process error  :"+e.getMessage());
            return resultFormatError("unknown error");
        }
    }

    public void  onAppConfigInit(String data){
        try {
            // Parsing and the card UI producer call run on the ThreadManager task. The surrounding
            // catch only covers posting the task, not errors inside run.
            ThreadManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    AppConfigInit appConfigInit = JsonUtils.fromJson(data, AppConfigInit.class);
                    VipcServiceManager.find(ICardUIDataProducer.class).onAppConfigInit(appConfigInit);
                }
            });
        }catch (Exception e){
            LogUtils.e(TAG, "onAppConfigInit e :"+e.getMessage());
        }
    }

    @Override
    public String getSchema() {
        return "schema_appconfig_proxy";
    }
}
