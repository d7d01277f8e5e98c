/*
 * A serializable value that pairs a dock action name with an id, plus an intent code and a test
 * phone string.
 */
package com.vivo.assistant.train.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ActionTag implements Serializable {
    private String dockAction;
    private int dockActionID;
    /**
     * Stays -1 when the two-argument constructor is used.
     */
    private int dockActionIntent = -1;
    private String testPhone = "";

    public ActionTag(String dockAction, int dockActionID) {
        this.dockAction = dockAction;
        this.dockActionID = dockActionID;
    }

    public ActionTag(String dockAction, int dockActionID, int dockActionIntent) {
        this.dockAction = dockAction;
        this.dockActionID = dockActionID;
        this.dockActionIntent = dockActionIntent;
    }

    public String getDockAction() {
        return this.dockAction;
    }

    public int getDockActionID() {
        return this.dockActionID;
    }

    public int getDockActionIntent() {
        return this.dockActionIntent;
    }

    /**
     * Equality uses only the name and the id, so tags that differ in intent or test phone compare
     * equal. TextUtils.equals treats two null names as equal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ActionTag)) {
            return false;
        }
        ActionTag another = (ActionTag) obj;
        if (this.dockActionID != another.dockActionID || !TextUtils.equals(this.dockAction, another.dockAction)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the name's hash (0 when null) with the id, matching equals, so equal tags hash alike.
     */
    public int hashCode() {
        int result = this.dockAction != null ? this.dockAction.hashCode() : 0;
        return (result * 31) + this.dockActionID;
    }

    public String toString() {
        return "ActionTag name: " + this.dockAction + " id: " + this.dockActionID;
    }

    public void setTestPhone(String testPhone) {
        this.testPhone = testPhone;
    }

    public String getTestPhone() {
        return this.testPhone;
    }
}
