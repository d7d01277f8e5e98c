/*
 * Declares paired init and uninit calls with no arguments or results.
 */
package com.vivo.assistant.operation.framework.base.basemanager;

public interface IBaseManager {
    void init();

    void uninit();
}
