package com.vivo.assistant.vcorewdsdk.entity;

import androidx.annotation.Keep;

/**
 * Where a widget click jumps to: a mini program of the user id, at the path.
 */
@Keep
public class VCoreJump {
    private String userId;
    private String path;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
