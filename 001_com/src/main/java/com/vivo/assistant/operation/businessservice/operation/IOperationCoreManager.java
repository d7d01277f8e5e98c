/*
 * Marker interface that puts the operation core manager under the base manager type.
 */
package com.vivo.assistant.operation.businessservice.operation;

import com.vivo.assistant.operation.framework.base.basemanager.IBaseManager;

public interface IOperationCoreManager extends IBaseManager {
}
