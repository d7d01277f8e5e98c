/*
 * Declares an island service's click, fill and switch-state operations.
 */
package com.vivo.assistant.recservice.island.scenes;

public interface IslandServiceOp {
    void click();

    void fill(ServiceFillCallback serviceFillCallback);

    boolean isSwitchOpen();
}
