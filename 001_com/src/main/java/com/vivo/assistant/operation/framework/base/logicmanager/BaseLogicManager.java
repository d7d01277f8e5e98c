/*
 * Abstract base that inherits all observer and request handling from BaseLogicManagerImpl.
 */
package com.vivo.assistant.operation.framework.base.logicmanager;

public abstract class BaseLogicManager extends BaseLogicManagerImpl {

}
