package com.vivo.assistant.datachannel.obrivik.config;

public interface ObrivikSceneType {
    /**
     * Every scene in LOCAL_OBRIVIK_CONFIG has type "1", and none uses 2.
     */
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;

}
