/*
 * Wraps a single string fixed at construction and read back through getmInfo; no setter exists.
 */
package com.vivo.assistant.express.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SceneInfoEntity implements Serializable {
    private String mInfo;

    public SceneInfoEntity(String info){
        mInfo = info;
    }

    public String getmInfo() {
        return mInfo;
    }
}
