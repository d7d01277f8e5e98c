package com.vivo.assistant.module;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.operation.IFunctionConfigModuleService;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.busapi.operation.model.ReduceReasonModel;
import com.vivo.assistant.busapi.service.IServiceContextInterface;
import com.vivo.assistant.busapi.service.ServiceCallback;

import java.util.List;
import java.util.Locale;

import app.log3.JoviLog;

/**
 * Service context interface: the reasons a user may give for seeing a suggested service less.
 * They come from the online function config "reduce_reason" (a ReduceReasonModel): reason codes
 * with their texts per language, the services each applies to, and the services that take none.
 */
@com.vivo.assistant.annotations.ModuleInit
public class ServiceModuleConfig implements IServiceContextInterface {
    private static final String TAG = "ServiceModuleConfig";
    private static final String CONFIG_KEY = "reduce_reason";

    /**
     * Answers at once on the calling thread: a map of reason code to text in the user's language;
     * empty when the service takes no reasons or no config is loaded.
     */
    @Override
    public void queryServiceReduceReason(String serviceId, ServiceCallback callback) {
        if (callback == null) {
            return;
        }
        ArrayMap<String, String> reasons = new ArrayMap<>();
        try {
            ReduceReasonModel model = loadModel();
            if (model != null) {
                fillReasons(model, serviceId, reasons);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "queryServiceReduceReason " + e.getMessage());
        }
        callback.onReasonList(reasons);
    }

    private ReduceReasonModel loadModel() {
        AppFrameApplication app = AppFrameApplication.getInstance();
        if (app == null || app.getServiceManager() == null) {
            return null;
        }
        IFunctionConfigModuleService service = app.getServiceManager().findService(IFunctionConfigModuleService.class);
        ArrayMap<String, ConfigModel> configs = service == null ? null : service.loadFunctionConfigs();
        ConfigModel config = configs == null ? null : configs.get(CONFIG_KEY);
        if (config == null || config.getValue() == null) {
            return null;
        }
        return new Gson().fromJson(config.getValue(), ReduceReasonModel.class);
    }

    private static void fillReasons(ReduceReasonModel model, String serviceId, ArrayMap<String, String> reasons) {
        if (model.getNotInvolved() != null && model.getNotInvolved().contains(serviceId)) {
            return;
        }
        List<String> codes = model.getReasonCode();
        List<String> texts = textsForLocale(model);
        if (codes == null || texts == null) {
            return;
        }
        // A service listed in service_config takes only its own reasons; any other takes all.
        List<String> allowed = model.getServiceConfig() == null ? null : model.getServiceConfig().get(serviceId);
        for (int i = 0; i < codes.size() && i < texts.size(); i++) {
            if (allowed == null || allowed.contains(codes.get(i))) {
                reasons.put(codes.get(i), texts.get(i));
            }
        }
    }

    private static List<String> textsForLocale(ReduceReasonModel model) {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return model.getReasonMsgEn();
        }
        String country = locale.getCountry();
        if ("HK".equals(country) || "MO".equals(country)) {
            return model.getReasonMsgHk();
        }
        if ("TW".equals(country)) {
            return model.getReasonMsgTw();
        }
        return model.getReasonMsgCn();
    }
}
