package com.vivo.assistant.services.scene.sleep.promotion;

/**
 * The server's answer whether a sleep promotion is running: data is true while it is.
 */
public class PromotionActivityResp {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
