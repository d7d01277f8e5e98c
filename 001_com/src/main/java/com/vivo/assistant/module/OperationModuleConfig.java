/*
 * Switches the heartbeat on or off based on the "heartbeat_strategy" function config, and answers
 * the cancel-locker query from MirafenStateManager. The constructor subscribes this object to
 * function-config changes, so every change reruns the heartbeat check.
 */
package com.vivo.assistant.module;

import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.baseapp.heartbeat.IHeartBeat;
import com.vivo.assistant.busapi.operation.IFunctionConfigModuleServiceObserver;
import com.vivo.assistant.busapi.operation.appinterface.IOperationModeContextInterface;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.operation.business.configs.logicmanager.FunctionConfigsManager;
import com.vivo.assistant.operation.framework.base.logicmanager.BaseLogicManagerPortal;

import org.brivirel.card.sdk.utils.LogUtils;
import app.service2.SdkServiceRegistry;
import app.transit.AppUtils;
import telvavia.MirafenStateManager;

@com.vivo.assistant.annotations.ModuleInit
public class OperationModuleConfig implements IOperationModeContextInterface, IFunctionConfigModuleServiceObserver {
    private static final String TAG = "OperationModuleConfig";
    private IModuleServiceManager serviceManager;

    public OperationModuleConfig(IModuleServiceManager iModuleServiceManager) {
        this.serviceManager = iModuleServiceManager;
        // Only registers the observer; enabledHeartbeat is not called here, so the heartbeat
        // setting is applied only when the first config change arrives.
        BaseLogicManagerPortal.getInstance()
                .findByLogicManagerClass(FunctionConfigsManager.class).addFunctionConfigsObserver(this);
    }

    @Override
    public void onConfigChange() {
        enabledHeartbeat();
    }

    /**
     * The config value is read as a minimum version code. With a value of "5000", the heartbeat is
     * enabled when AppUtils reports a version code of 5000 or more for the fixed package, and
     * disabled otherwise. A null model, a non-numeric value or a missing service throws inside the
     * try; the exception is logged and the heartbeat is left as it was.
     */
    private void enabledHeartbeat(){
        try {
            FunctionConfigsManager functionConfigsManager = BaseLogicManagerPortal.getInstance()
                    .findByLogicManagerClass(FunctionConfigsManager.class);
            ConfigModel configModel = functionConfigsManager.loadFunctionConfig("heartbeat_strategy");
            int minVersion = Integer.parseInt(configModel.getValue());
            SdkServiceRegistry.getService(IHeartBeat.class).setEnabled(AppUtils.getVersionCode("com.vivo.assistant") >= minVersion);
        }catch (Exception e){
            LogUtils.errorWithThrowable(TAG,e.getMessage() ,e);
        }
    }
    @Override
    public boolean isCancelLocker() {
        return MirafenStateManager.getInstance().isEnabled();
    }
}
