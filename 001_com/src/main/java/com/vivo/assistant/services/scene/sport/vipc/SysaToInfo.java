/*
 * Serializable holder of the assistant state, a SportHbInfo, a privacy flag and a model number,
 * filled through its setters and printed by toString. VERSION is fixed at 1, and getVERSION and
 * toString both use the literal 1 instead of reading the field.
 */
package com.vivo.assistant.services.scene.sport.vipc;

import com.vivo.assistant.ui.priberix.SportHbInfo;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class SysaToInfo implements Serializable {
    /**
     * Final and constant, so every instance carries the same value, and it is serialized along
     * with the other fields.
     */
    private final int VERSION = 1;
    private int assistantState;
    private SportHbInfo hbInfo;
    private boolean isPrivacy;
    private int model;

    public int getVERSION() {
        return 1;
    }

    public SportHbInfo getHbInfo() {
        return this.hbInfo;
    }

    public void setHbInfo(SportHbInfo hbInfo) {
        this.hbInfo = hbInfo;
    }

    public boolean isPrivacy() {
        return this.isPrivacy;
    }

    public void setPrivacy(boolean privacy) {
        this.isPrivacy = privacy;
    }

    public int getModel() {
        return this.model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getAssistantState() {
        return this.assistantState;
    }

    public void setAssistantState(int assistantState) {
        this.assistantState = assistantState;
    }

    @Override
    @NotNull
    public String toString() {
        return "SysaToInfo{VERSION=" + 1 + ", hbInfo=" + this.hbInfo + ", isPrivacy=" + this.isPrivacy + ", model=" + this.model + ", assistantState=" + this.assistantState + '}';
    }
}
