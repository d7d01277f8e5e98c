/*
 * Serializable holder of a single key string, set only by the constructor.
 */
package com.vivo.assistant.model;

import java.io.Serializable;

public class PostCarrier implements Serializable {
    private String key;
    public PostCarrier(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
