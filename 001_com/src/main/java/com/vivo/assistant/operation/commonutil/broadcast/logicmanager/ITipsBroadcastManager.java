/*
 * Manager contract for adding and removing operation broadcast observers, on top of the lifecycle
 * inherited from IBaseManager.
 */
package com.vivo.assistant.operation.commonutil.broadcast.logicmanager;

import com.vivo.assistant.operation.commonutil.broadcast.logicmanager.observer.IOperationBroadcastObserver;
import com.vivo.assistant.operation.framework.base.basemanager.IBaseManager;

public interface ITipsBroadcastManager extends IBaseManager{

    void addOperationBroadcastObserver(IOperationBroadcastObserver observer);

    void removeOperationBroadCastObserver(IOperationBroadcastObserver observer);

}
