/*
 * Maps a card key to display settings. Every key yields a fresh DefaultConfig with the big and
 * small guide drawables set and isOperation false.
 */
package com.vivo.scenehiboard.operation;

import com.vivo.scenehiboard.R;

public class OperationConfig {
    /**
     * Both branches build a DefaultConfig, so the key never changes the result. A null key throws
     * NullPointerException because equals is called on it. Each call returns a new object, so
     * changing its fields affects only that caller.
     */
    public static BaseConfig getConfig(String cardKey) {
        BaseConfig baseConfig;
        if (cardKey.equals(MODULE_ID.DEFAULT_DAY.name())) {
            baseConfig = new DefaultConfig();
        } else {
            baseConfig = new DefaultConfig();
        }
        return baseConfig;
    }

    /**
     * Fields a subclass does not set stay at Java defaults: in DefaultConfig, imageText and
     * opsString remain 0.
     */
    public static class BaseConfig {
        public int imageBig;
        public int imageText;
        public boolean isOperation;
        public int imageSmall;
        public int opsString;
    }

    public static class DefaultConfig extends BaseConfig{
        public DefaultConfig(){
            imageBig = R.drawable.guide_mirafen_big;
            imageSmall = R.drawable.guide_card_small;
            isOperation = false;
        }
    }

    public enum MODULE_ID {
        DEFAULT_DAY
    }
}
