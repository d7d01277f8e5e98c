package com.vivo.railwaysdk.event.data;

import androidx.annotation.Keep;

/**
 * A switch event: which switch changed and whether it is now on.
 */
@Keep
public class SwitchEventData extends EventData {
    private String switchType;
    private boolean isOn;

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }
}
