/*
 * Operations to save, check and clear a removed object of type T.
 */
package com.vivo.assistant.services.scene.cityrecommendation.manualremove;

public interface IManualRemove<T> {
    void clearRemoveObject();

    boolean hasRemoved(T t);

    void saveRemoveObject(T t);
}
