/*
 * Holds one service entry by uniqueId, with skill and UI params as untyped Object values that have
 * getters but no setters, so only code writing the fields directly can fill them.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

@Keep
public class ScreenServiceInfoV5 {
    private Object skillParams;
    private Object uiParams;
    private String uniqueId;

    public Object getSkillParams() {
        return this.skillParams;
    }

    public Object getUiParams() {
        return this.uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setUniqueId(String str) {
        this.uniqueId = str;
    }

}
