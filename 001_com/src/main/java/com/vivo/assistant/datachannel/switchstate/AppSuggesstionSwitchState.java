package com.vivo.assistant.datachannel.switchstate;

import androidx.annotation.Keep;

/**
 * One app-suggestion switch as sent to other apps in the "switchState" JSON: the switch key and
 * its value as an int (1 on, 0 off).
 */
@Keep
public class AppSuggesstionSwitchState {
    private String key;
    private int value;

    public AppSuggesstionSwitchState() {
    }

    public AppSuggesstionSwitchState(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public int getValue() {
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "AppSuggesstionSwitchState{key='" + this.key + "', value=" + this.value + '}';
    }
}
