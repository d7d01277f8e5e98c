/*
 * Static accessors that look up logic managers from the BaseLogicManagerPortal singleton. Each
 * getter passes the concrete manager class as the lookup key and returns the result typed as its
 * interface, so callers depend only on the interface. Nothing is cached here: every call repeats
 * the lookup. The getters share no state and need no particular call order.
 */
package logicmanager;

import androidx.annotation.NonNull;

import com.vivo.assistant.operation.business.configs.logicmanager.FunctionConfigsManager;
import com.vivo.assistant.operation.business.configs.logicmanager.IFunctionConfigsManager;
import com.vivo.assistant.operation.businessservice.operation.IOperationCoreManager;
import com.vivo.assistant.operation.businessservice.operation.OperationCoreManager;
import com.vivo.assistant.operation.commonutil.broadcast.logicmanager.ITipsBroadcastManager;
import com.vivo.assistant.operation.commonutil.broadcast.logicmanager.TipsBroadcastManager;
import com.vivo.assistant.operation.commonutil.jobschedule.logicmanager.IQueryJobScheduleManager;
import com.vivo.assistant.operation.commonutil.jobschedule.logicmanager.QueryJobSchedulerManager;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.ConfigCenterManager;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IConfigCenterManager;
import com.vivo.assistant.operation.framework.base.logicmanager.BaseLogicManagerPortal;

/**
 * 逻辑管理器管理类
 * @see BaseLogicManagerPortal
 */

public final class LogicManagers {

    @NonNull
    public static IOperationCoreManager getOperationCoreManager() {
        return BaseLogicManagerPortal.getInstance()
                .findByLogicManagerClass(OperationCoreManager.class);
    }

    @NonNull
    public static IFunctionConfigsManager getFunctionConfigsManager() {
        return BaseLogicManagerPortal.getInstance()
                .findByLogicManagerClass(FunctionConfigsManager.class);
    }

    @NonNull
    public static IConfigCenterManager getConfigCenterManager() {
        return BaseLogicManagerPortal.getInstance()
                .findByLogicManagerClass(ConfigCenterManager.class);
    }

    @NonNull
    public static IQueryJobScheduleManager getQueryJobScheduleManager() {
        return BaseLogicManagerPortal.getInstance()
                .findByLogicManagerClass(QueryJobSchedulerManager.class);
    }

    /**
     * A new manager is added by writing a getter of the same shape with its own class as the key.
     */
    @NonNull
    public static ITipsBroadcastManager getTipsBroadcastManager() {
        return BaseLogicManagerPortal.getInstance()
                .findByLogicManagerClass(TipsBroadcastManager.class);
    }
}
