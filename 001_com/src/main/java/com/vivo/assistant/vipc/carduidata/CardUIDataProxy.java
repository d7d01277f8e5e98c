/*
 * Answers VIPC requests sent to schema_carduidata_proxy by passing them to the ICardUIDataProducer
 * found through VipcServiceManager. A request body is RequestData JSON. Action 0 is a card query
 * gated by the server status code; any other action is forwarded as a UI event and acknowledged at
 * once.
 */
package com.vivo.assistant.vipc.carduidata;

import android.content.Context;

import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.carduidata.bean.QuerySchemas;
import com.vivo.assistant.vipc.common.RequestData;
import com.vivo.assistant.vipc.common.VipcServer;
import com.vivo.assistant.vipc.impl.ICardUIDataProducer;
import com.vivo.assistant.vipc.sdkservice.VipcServiceManager;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

public class CardUIDataProxy extends VipcServer {

    private static final String TAG = "CardUIDataProxy";
    /**
     * Lazily created with double-checked locking. volatile lets the unlocked first check see a
     * fully built instance, and register runs only once, inside the lock. The context argument is
     * not used.
     */
    private static volatile CardUIDataProxy sInstance;

    public static CardUIDataProxy getCardUIDataProxy(Context context) {
        if (sInstance != null) {
            return sInstance;
        } else {
            synchronized (CardUIDataProxy.class) {
                if (sInstance != null) {
                    return sInstance;
                } else {
                    sInstance = new CardUIDataProxy();
                    sInstance.register();
                    LogUtils.info(TAG,"getCardUIDataProxy register schema :"+sInstance.getSchema());
                }
            }
        }
        return sInstance;
    }

    @Override
    public Response process(Param param) {
        try {
            String str = param.getStringData();
            RequestData requestData = JsonUtils.fromJson(str, RequestData.class);
            // A body that does not parse into RequestData gets a format error echoing the raw
            // string.
            if (requestData == null) {
                return resultFormatError(str);
            }
            LogUtils.debug("schema_carduidata_proxy", "process request :" + requestData.toString());

            switch (requestData.getAction()) {
                case 0:
                    int status = getStatusCode();
                    // When the status is not enabled, a refusal is returned carrying the status
                    // code, and the producer is not queried.
                    if (enable(status)) {
                        QuerySchemas querySchemas = JsonUtils.fromJson(requestData.getData(), QuerySchemas.class);
                        String cardUIBeanJson = VipcServiceManager.find(ICardUIDataProducer.class).query(querySchemas.getSchemas());
                        return resultSucessData(requestData.getAction(), requestData.getTag(), cardUIBeanJson);
                    } else {
                        return resultStatusRefused(requestData.getAction(), requestData.getTag(), status);
                    }
                default:
                    // The event's boolean result is ignored, so success is reported even for
                    // unsupported actions.
                    VipcServiceManager.find(ICardUIDataProducer.class).event(requestData.getAction(), requestData.getData());
                    return resultSucess(requestData.getAction(), requestData.getTag());
            }

        } catch (Exception e) {
            // Any exception, including a query body with no usable schemas object, becomes a
            // generic format error.
            LogUtils.error(TAG, "process error  :" + e.getMessage());
            return resultFormatError("unknown error");
        }
    }

    @Override
    public String getSchema() {
        return "schema_carduidata_proxy";
    }
}
