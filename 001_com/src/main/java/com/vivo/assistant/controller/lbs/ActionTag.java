/*
 * Holds a dock action name and numeric id, plus an optional intent code and a test phone string.
 * Instances are serializable and compare equal by name and id alone.
 */
package com.vivo.assistant.controller.lbs;

import android.text.TextUtils;

import java.io.Serializable;

public class ActionTag implements Serializable {
    private String dockAction;
    private int dockActionID;
    /**
     * Stays -1 when the two-argument constructor is used; only the three-argument constructor sets
     * it.
     */
    private int dockActionIntent = -1;
    private String testPhone = "";

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ActionTag)) {
            return false;
        }
        ActionTag tag = (ActionTag) o;
        // The intent code and test phone are left out of the comparison, so tags that differ only
        // in those count as equal. TextUtils.equals also treats two null names as equal.
        if (this.dockActionID == tag.dockActionID && TextUtils.equals(this.dockAction, tag.dockAction)) {
            return true;
        }
        return false;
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

    public String getTestPhone() {
        return this.testPhone;
    }

    public void setTestPhone(String testPhone) {
        this.testPhone = testPhone;
    }

    @Override
    public String toString() {
        return "ActionTag name: " + this.dockAction + " id: " + this.dockActionID;
    }

    public ActionTag(String dockAction, int dockActionID) {
        this.dockAction = dockAction;
        this.dockActionID = dockActionID;
    }

    public ActionTag(String dockAction, int dockActionID, int dockActionIntent) {
        this.dockAction = dockAction;
        this.dockActionID = dockActionID;
        this.dockActionIntent = dockActionIntent;
    }
}
