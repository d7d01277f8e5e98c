/*
 * Keeps a static registry of card models keyed by card key and answers lookups by card key, scene
 * service type or function select key. The registry is filled once, when the class initializes,
 * through ModelInitHelp calling back into registerModel. Validity, error and external-status
 * checks are delegated to the model itself. When a model's external status changes, the controller
 * pushes the new validity to the app config producer and has the permission emulator rebuild its
 * data. Function on/off state is read from the app config storage rather than from the models.
 */
package com.vivo.assistant.module;

import android.text.TextUtils;

import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.module.permission.PermissionConfig;
import com.vivo.assistant.module.permission.PermissionEmulator;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.AppConfigStorage;
import com.vivo.assistant.vipc.impl.IAppConfigProducer;
import com.vivo.assistant.vipc.sdkservice.VipcServiceManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ModuleController {
    public static final String TAG = "ModuleController";
    /**
     * Declared before the static block, so the map already exists when ModelInitHelp.init calls
     * registerModel during class initialization.
     */
    private static volatile Map<String, IModel> models = new HashMap<>();

    static {
        ModelInitHelp.init();
    }

    public static void registerModel(IModel model) {
        if (model != null) {
            // A null model is ignored; a second model with the same card key overwrites the first.
            models.put(model.getCardKey(), model);
        }
    }

    public static Collection<IModel> getModels() {
        // Returns the map's live values view, not a copy.
        return models.values();
    }

    public static IModel getModel(String cardKey) {
        return models.get(cardKey);
    }

    public static boolean isModelValid(String cardKey) {
        IModel model = getModel(cardKey);
        if (model == null) {
            return false;
        }
        return model.isModelValid();
    }

    public static boolean isModelError(String cardKey) {
        IModel model = getModel(cardKey);
        if (model != null) {
            return model.isError();
        }
        return false;
    }

    /**
     * Returns the first model with a matching scene type in HashMap iteration order. It logs an
     * error and returns null when no model matches.
     */
    public static IModel getModelBySceneType(int sceneType) {
        IModel tempModel = null;
        for (Map.Entry<String, IModel> entry : models.entrySet()) {
            if (entry.getValue().getSceneServiceType() == sceneType) {
                tempModel = entry.getValue();
                break;
            }
        }
        if (tempModel == null) {
            LogUtils.e(TAG, "getModelBySceneType null , sceneType : " + sceneType);
        }
        return tempModel;
    }

    public static IModel getModelBySelectKey(String selectKey) {
        IModel tempModel = null;
        for (Map.Entry<String, IModel> entry : models.entrySet()) {
            // TextUtils.equals treats two nulls as equal, so a null selectKey matches a model
            // whose select key is also null.
            if (TextUtils.equals(entry.getValue().getFunctionSelectKey(), selectKey)) {
                tempModel = entry.getValue();
                break;
            }
        }
        if (tempModel == null) {
            LogUtils.e(TAG, "getModelBySelectKey null , selectKey : " + selectKey);
        }
        return tempModel;
    }

    /**
     * Returns true only when the model reported a changed external status. By then that call has
     * already recomputed validity, so isModelValid here publishes the new value.
     */
    public static boolean updateModelDependStatus(String cardKey) {
        IModel model = getModel(cardKey);
        if (model == null || !model.updateDependExternalStatus()) {
            return false;
        }
        VipcServiceManager.find(IAppConfigProducer.class).updateSupportedChange(model.getFunctionSelectKey(), model.isModelValid());
        PermissionEmulator.getInstance().initCurrentPermissionInfos();
        return true;
    }

    public static boolean checkPermissionControlFunction(String functionSelectKey, String permissionKey) {
        IModel model = getModelBySelectKey(functionSelectKey);
        boolean isPermissionControl = false;
        if (model != null && model.getPermissionList().size() > 0) {
            Iterator<PermissionConfig> it = model.getPermissionList().iterator();
            while (it.hasNext()) {
                PermissionConfig config = it.next();
                // A match needs a valid config, the exact permission key and the control flag all
                // at once. A config that is only mustDepend does not count.
                if (config.isValid() && config.getPermissionKey().equals(permissionKey) && config.isPermissionControl()) {
                    isPermissionControl = true;
                    break;
                }
            }
        }
        LogUtils.d(TAG, "[checkFunctionPermissionMustDepend] functionSelectKey:" + functionSelectKey + " permissionKey:" + permissionKey + " isPermissionControl:" + isPermissionControl);
        return isPermissionControl;
    }

    public static boolean isFunctionOpen(String functionSelectKey) {
        LogUtils.d("");
        // A null or empty key is treated as closed without touching the config storage.
        if (TextUtils.isEmpty(functionSelectKey)) {
            return false;
        }
        return AppConfigStorage.getAppConfigStorage().isSceneOpen(functionSelectKey);
    }
}
