/*
 * Keeps the function config that the config center pushes to the "config" module. init registers
 * this object with the config center as both module and observer, and uninit removes both.
 * updateConfig parses a JSON array into a map keyed by each model's key. It caches that map in
 * memory, persists the raw string in StoreMgr and copies the video service model into system
 * settings. It then notifies the registered module observers, per-key listeners and whole-map
 * listeners. loadFunctionConfig serves the in-memory map, rebuilding it from the stored string
 * when the cache is empty.
 */
package com.vivo.assistant.operation.business.configs.logicmanager;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.operation.IFunctionConfigModuleServiceObserver;
import com.vivo.assistant.busapi.operation.model.ConfigArray;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;
import com.vivo.assistant.operation.OperationApplication;
import com.vivo.assistant.operation.business.wroldcup.IFucConfigListener;
import com.vivo.assistant.operation.commonutil.store.StoreMgr;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IBizConfigInfo;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IConfigObserver;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.model.BaseConfigInfo;
import com.vivo.assistant.operation.framework.base.logicmanager.BaseLogicManager;

import java.util.ArrayList;
import java.util.List;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import logicmanager.LogicManagers;

public class FunctionConfigsManager extends BaseLogicManager implements IBizConfigInfo, IFunctionConfigsManager, IConfigObserver {
    private static final String KEY_CONFIG_DATA = "configModel_data";
    private static final String KEY_OPERATION_CONFIG_OBSERVER = "key_operation_config_observer";
    private static final String MODULE_TAG = "config";
    private static final String TAG = "FunctionConfigsManager";
    private ConfigArray configModels;
    private List<IFucConfigListener> mFucListener = new ArrayList<>();

    /**
     * Every array element becomes a ConfigModel stored under its getKey(), so for two elements
     * with the same key the later one replaces the earlier. Only JsonSyntaxException is turned
     * into a null result; input that parses but is not an array makes getAsJsonArray throw, and
     * that exception reaches the caller.
     */
    private ArrayMap<String, ConfigModel> getConfigArrayMap(String config) {
        try {
            JsonArray json = new JsonParser().parse(config).getAsJsonArray();
            ArrayMap<String, ConfigModel> info = new ArrayMap<>();
            if (json != null) {
                for (JsonElement child : json) {
                    ConfigModel config_t = new Gson().fromJson(child, ConfigModel.class);
                    info.put(config_t.getKey(), config_t);
                }
            }
            return info;
        } catch (JsonSyntaxException e) {
            JoviLog.error(TAG, "getConfigArrayMap excp:" + e.getMessage());
            return null;
        }
    }

    /**
     * System settings are written only when the map has a "video_service_model" entry and an app
     * context is available. The switch-state notification fires only if the suggestion cache
     * reports video service support.
     */
    private void saveVideoServiceModel(ArrayMap<String, ConfigModel> info) {
        if (info != null && info.containsKey("video_service_model")) {
            String model = info.get("video_service_model").getValue();
            if (OperationApplication.getAppContext() != null) {
                Settings.System.putString(OperationApplication.getAppContext().getContentResolver(), "video_service_model", model);
                if (SuggestionConfigCache.getInstance().isSupportVideoService()) {
                    SwitchStateController.notifyHasSwitch(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
                }
            }
        }
    }

    /**
     * The list does not check for duplicates, so a listener added twice gets onFucChange twice per
     * update.
     */
    public void addFucConfigListener(IFucConfigListener listener) {
        this.mFucListener.add(listener);
    }

    @Override
    public void addFunctionConfigsObserver(IFunctionConfigModuleServiceObserver observer) {
        addObserver(KEY_OPERATION_CONFIG_OBSERVER, observer);
    }

    @Override
    public String getModuleName() {
        return "com.vivo.assistant.operation.functionconfigs";
    }

    @Override
    public void init() {
        LogicManagers.getConfigCenterManager().registerConfigModule(MODULE_TAG, this);
        LogicManagers.getConfigCenterManager().addConfigObserver(MODULE_TAG, this);
    }

    @Override
    public List<BaseConfigInfo> loadBaseConfigInfo() {
        return null;
    }

    @Override
    public ConfigModel loadFunctionConfig(String functionName) {
        // A null or empty name returns null before the cache is touched or loaded.
        if (TextUtils.isEmpty(functionName)) {
            JoviLog.info(TAG, "loadFunctionConfig invalid key=" + functionName);
            return null;
        }
        ArrayMap<String, ConfigModel> map = loadFunctionConfig();
        if (map != null) {
            return map.get(functionName);
        }
        JoviLog.info(TAG, "loadFunctionConfig map is empty.");
        return null;
    }

    @Override
    public ArrayMap<String, ConfigModel> loadFunctionConfig() {
        // The cache is rebuilt lazily, only when nothing is in memory and a stored string exists.
        // An empty or unparseable stored value returns null and leaves configModels null, so the
        // next call tries again.
        if (this.configModels == null && StoreMgr.contains(KEY_CONFIG_DATA)) {
            JoviLog.debug(TAG, "loadFunctionConfig configModels is null");
            String info = StoreMgr.getString(KEY_CONFIG_DATA);
            if (TextUtils.isEmpty(info)) {
                JoviLog.debug(TAG, "loadFunctionConfig config is empty");
                return null;
            }
            ArrayMap<String, ConfigModel> information = getConfigArrayMap(info);
            if (information == null) {
                JoviLog.debug(TAG, "loadFunctionConfig info is null");
                return null;
            }
            this.configModels = new ConfigArray(information);
        }
        if (this.configModels != null) {
            JoviLog.debug(TAG, "new updateConfig loadFunctionConfig=" + this.configModels.getInformation());
            return this.configModels.getInformation();
        }
        JoviLog.debug(TAG, "new updateConfig loadFunctionConfig null");
        return null;
    }

    public void removeFucConfigListener(IFucConfigListener listener) {
        this.mFucListener.remove(listener);
    }

    @Override
    public void removeFunctionConfigsObserver(IFunctionConfigModuleServiceObserver observer) {
        removeObserver(KEY_OPERATION_CONFIG_OBSERVER, observer);
    }

    @Override
    public void uninit() {
        LogicManagers.getConfigCenterManager().unregisterConfigModule(MODULE_TAG, this);
        LogicManagers.getConfigCenterManager().removeConfigObserver(MODULE_TAG, this);
    }

    @Override
    public void updateConfig(String config) {
        try {
            List<IFunctionConfigModuleServiceObserver> observerList;
            int i;
            ConfigModel info2;
            JoviLog.debug(TAG, "new updateConfig FunctionConfigsManager config=" + config);
            ArrayMap<String, ConfigModel> info = getConfigArrayMap(config);
            JoviLog.debug(TAG, "new updateConfig FunctionConfigsManager info=" + info);
            // An unparseable or empty config is ignored, leaving both the in-memory cache and the
            // stored string as they were.
            if (info == null || info.isEmpty()) {
                JoviLog.debug(TAG, "info is null");
                return;
            }
            // The cache and store are updated before any notification, so observers that call
            // loadFunctionConfig from their callbacks read the new data.
            this.configModels = new ConfigArray(info);
            StoreMgr.saveString(KEY_CONFIG_DATA, config);
            saveVideoServiceModel(info);
            observerList = (List) getObservers(KEY_OPERATION_CONFIG_OBSERVER);
            if (observerList != null) {
                JoviLog.debug(TAG, "new updateConfig FunctionConfigsManager observerList.size=" + observerList.size());
                for (IFunctionConfigModuleServiceObserver observer : observerList) {
                    observer.onConfigChange();
                }
            }
            // For each key, listeners whose getConfigKey matches are tried in list order until one
            // returns without throwing. For example, with listeners A and B both on key "x", B is
            // called only if A throws.
            for (i = 0; i < info.size(); i++) {
                String key = info.keyAt(i);
                info2 = info.valueAt(i);
                if (!TextUtils.isEmpty(key)) {
                    for (IFucConfigListener listener : this.mFucListener) {
                        if (listener != null && TextUtils.equals(listener.getConfigKey(), key)) {
                            try {
                                listener.onConfigChange(info2);
                                break;
                            } catch (Exception exception) {
                                JoviLog.errorWithThrowable(TAG, "onConfigChange error!", exception);
                            }
                        }
                    }
                }
            }
            // Every non-null listener receives the whole map, whatever key it registered for.
            for (IFucConfigListener listener2 : this.mFucListener) {
                if (listener2 != null) {
                    listener2.onFucChange(info);
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "updateConfig exception:" + e.getMessage());
        }
    }
}
