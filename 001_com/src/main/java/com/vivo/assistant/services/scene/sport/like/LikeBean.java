package com.vivo.assistant.services.scene.sport.like;

/**
 * The server's answer to a like or unlike: its return code (0 done).
 */
public class LikeBean {
    private int retCode = -1;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
