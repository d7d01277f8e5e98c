package com.vivo.assistant.services.scene.skin;

import com.vivo.assistant.base.IConfig;

/**
 * The skin check switch, plus whether this phone supports the skin card at all (the skin app is
 * there and can detect).
 */
public interface ISkinCheckConfig extends IConfig {
    boolean isCardSupported();

    void setCardSupport(boolean support);
}
