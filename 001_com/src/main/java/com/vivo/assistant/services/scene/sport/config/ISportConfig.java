/*
 * Extends the common config contract with switches for the sport card and the sport tile.
 */
package com.vivo.assistant.services.scene.sport.config;

import com.vivo.assistant.base.IConfig;

public interface ISportConfig extends IConfig {

    boolean isCardEnable();

    boolean isCardShow();

    void setCardEnable(boolean enable);

    boolean isTileEnable();

    void setTileEnable(boolean enable);

}
