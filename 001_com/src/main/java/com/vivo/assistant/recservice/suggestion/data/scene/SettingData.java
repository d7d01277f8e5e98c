/*
 * Keeps three display values for a service entry: two int states and whether a switch is shown.
 * The ints default to 0 and hasSwitch defaults to false until set. toString lists all three for
 * logs.
 */
package com.vivo.assistant.recservice.suggestion.data.scene;

import androidx.annotation.Keep;

@Keep
public class SettingData {
    private int serviceState; // 服务状态
    /**
     * No meaning is assigned here; the value is stored and printed as given.
     */
    private int textState;
    private boolean hasSwitch; // 是否展示开关

    public int getServiceState() {
        return serviceState;
    }

    public int getTextState() {
        return textState;
    }

    public boolean isHasSwitch() {
        return hasSwitch;
    }

    public void setHasSwitch(boolean hasSwitch) {
        this.hasSwitch = hasSwitch;
    }

    public void setServiceState(int serviceState) {
        this.serviceState = serviceState;
    }

    public void setTextState(int textState) {
        this.textState = textState;
    }

    @Override
    public String toString() {
        return "SettingData{" +
                "serviceState=" + serviceState +
                ", textState=" + textState +
                ", hasSwitch=" + hasSwitch +
                '}';
    }
}
