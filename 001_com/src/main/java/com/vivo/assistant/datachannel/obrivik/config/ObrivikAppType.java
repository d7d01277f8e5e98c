package com.vivo.assistant.datachannel.obrivik.config;

public interface ObrivikAppType {
    /**
     * Each source entry in LOCAL_OBRIVIK_CONFIG has type "1", this value in text form.
     */
    public final static int TYPE_ONE = 1;

}
