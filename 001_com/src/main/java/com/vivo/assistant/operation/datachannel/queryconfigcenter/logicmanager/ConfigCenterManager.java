/*
 * Hub for remote configuration. Business modules register an IBizConfigInfo under a key, and
 * observers subscribe per key through the base class observer list. Configuration JSON arrives
 * either from the HTTP POST sent by requestConfig or from push. Both paths read the top-level
 * "data" object. For each registered module key present in it, they pass that entry's JSON text to
 * every observer of the same key. Observers whose key has no registered module receive nothing, so
 * registerConfigModule must come before any delivery.
 */
package com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vivo.assistant.operation.OperationApplication;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.model.BaseConfigInfo;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.protocol.ConfigQueryRequest;
import com.vivo.assistant.operation.framework.base.basemanager.IBaseManagerCallback;
import com.vivo.assistant.operation.framework.base.basenetwork.httpengine.processor.OkHttpProcessor;
import com.vivo.assistant.operation.framework.base.logicmanager.BaseLogicManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util3.Logger;

public class ConfigCenterManager extends BaseLogicManager implements IConfigCenterManager {
    private static final String TAG = "ConfigCenterManager";
    /**
     * ConcurrentHashMap iterators are weakly consistent, so modules can register or unregister
     * while a response is iterating keys without a ConcurrentModificationException.
     */
    public ConcurrentHashMap<String, IBizConfigInfo> bizConfigInfoMap = new ConcurrentHashMap<>();


    @Override
    public void addConfigObserver(String key, IConfigObserver observer) {
        // Stored in the base class's keyed observer list, which getObservers reads back during
        // dispatch.
        addObserver(key, observer);
    }

    @Override
    public void init() {

    }

    @Override
    public void push(String message) {
        Logger.debug(TAG, "registerConfigModule  push  message=" + message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The message must be a JSON object: Gson's getAsJsonObject throws IllegalStateException
        // otherwise, and nothing here catches it.
        JsonObject tmp = new JsonParser().parse(message).getAsJsonObject();
        if (tmp == null) {
            return;
        }
        JsonElement codeElement = tmp.get("data");
        if (codeElement == null) {
            return;
        }
        // An explicit "data": null delivers nothing.
        if (codeElement.isJsonNull()) {
            return;
        }
        if (codeElement.isJsonObject()) {
            JsonObject dataObject = (JsonObject) tmp.get("data");
            if (dataObject == null) {
                return;
            }
            // 请求配置,完成遍历 各业务自己解析
            for (String key : bizConfigInfoMap.keySet()) {
                Logger.debug(TAG, "requestConfig response key=" + key);
                JsonElement data = dataObject.get(key);
                if (data != null) {
                    // toString gives compact JSON text, so each observer parses its own section.
                    String content = data.toString();
                    Logger.debug(TAG, "requestConfig  response result=" + content);
                    //这里开始把result  分发出去
                    List<Object> observers = getObservers(key);
                    if (observers != null) {
                        for (Object observer : observers) {
                            Logger.debug(TAG, "requestConfig response key=" + key + ",result=" + content);
                            ((IConfigObserver) observer).updateConfig(content);
                        }

                    }
                }
            }

        } else if (codeElement.isJsonArray()) {

        }
    }

    /**
     * 注册各业务的配置信息
     */
    @Override
    public void registerConfigModule(String key, IBizConfigInfo configCenterCallback) {

        // Replaces any module registered earlier under the same key.
        bizConfigInfoMap.put(key, configCenterCallback);
        Logger.debug(TAG, "registerConfigModule  key=" + key + "  config listsize=" + configCenterCallback);
    }

    @Override
    public void removeConfigObserver(String key, IConfigObserver observer) {
        removeObserver(key, observer);
    }

    @Override
    public void requestConfig(IConfigCenterCallback callback) {
        ConfigQueryRequest configQueryRequest = new ConfigQueryRequest(OperationApplication.getAppContext(), "POST");
        // The request body maps each module key to that module's config descriptors. Modules that
        // return null are left out of the request.
        Map<String, List<BaseConfigInfo>> bizMap = new HashMap<>();
        for (String s : bizConfigInfoMap.keySet()) {
            IBizConfigInfo configInfo = bizConfigInfoMap.get(s);
            if (configInfo != null) {
                List<BaseConfigInfo> baseConfigInfos = configInfo.loadBaseConfigInfo();
                if (baseConfigInfos != null) {
                    bizMap.put(s, baseConfigInfos);
                }
            }
        }
        configQueryRequest.bizMap = bizMap;
        sendRequest(configQueryRequest, new IBaseManagerCallback() {
            @Override
            public void onFailed(int responseCode, String content) {
                Logger.debug(TAG, "requestConfig  onFailed code = " + responseCode + " ; content = " + content);
            }

            @Override
            public void onSuccess(int responseCode, String content) {
                // Empty content ends here, with neither the callback nor any observer notified.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                Logger.debug(TAG, "requestConfig response content=" + content);
                if (callback != null) {
                    // The callback gets the full raw content before observer dispatch, always with
                    // REQUEST_SUCCESS as the code. On failure, onFailed above only logs, and the
                    // callback hears nothing.
                    callback.onSuccess(OkHttpProcessor.REQUEST_SUCCESS, content);
                }

                try {
                    JsonObject tmp = new JsonParser().parse(content).getAsJsonObject();
                    if (tmp == null) {
                        return;
                    }
                    // If "data" is not an object, including JSON null, the cast throws
                    // ClassCastException and the catch below handles it. A missing key returns
                    // null and stops here.
                    JsonObject dataObject = (JsonObject) tmp.get("data");
                    if (dataObject == null) {
                        return;
                    }
                    // 请求配置,完成遍历 各业务自己解析
                    for (String key : bizConfigInfoMap.keySet()) {
                        Logger.debug(TAG, "requestConfig response key=" + key);
                        JsonElement data = dataObject.get(key);
                        if (data != null) {
                            String result = data.toString();
                            Logger.debug(TAG, "requestConfig  response result=" + result);
                            //这里开始把result  分发出去
                            List observers = getObservers(key);
                            if (observers != null) {
                                for (IConfigObserver observer : (List<IConfigObserver>) observers) {
                                    observer.updateConfig(result);
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    // A parse or observer error stops dispatch. Observers already updated keep the
                    // content they received.
                    Logger.errorWithThrowable(TAG, "requestConfig Exception:", e);
                }

            }
        });
    }

    @Override
    public void uninit() {

    }

    /**
     * 注销各业务的配置信息
     */
    @Override
    public void unregisterConfigModule(String key, IBizConfigInfo configCenterCallback) {
        // Two-argument remove drops the entry only while the key still maps to this same instance,
        // so a module re-registered later under the same key survives.
        bizConfigInfoMap.remove(key, configCenterCallback);
        Logger.debug(TAG, "registerConfigModule  key=" + key + "  config listsize=" + configCenterCallback);
    }
}
