/*
 * Serializable tag that pairs a dock action string with an id, and also holds an intent code and a
 * test phone string. Equality and hashing use only the action and the id.
 */
package com.vivo.assistant.flight.controller;

import android.text.TextUtils;

import java.io.Serializable;

public class ActionTag implements Serializable {
    private String dockAction;
    private int dockActionID;
    private int dockActionIntent;
    private String testPhone;

    /**
     * Sets dockActionIntent to -1 and testPhone to the empty string; the three-argument
     * constructor sets dockActionIntent from its argument instead.
     */
    public ActionTag(String dockAction, int dockActionID) {
        this.dockActionIntent = -1;
        this.testPhone = "";
        this.dockAction = dockAction;
        this.dockActionID = dockActionID;
    }

    public ActionTag(String dockAction, int dockActionID, int dockActionIntent) {
        this.testPhone = "";
        this.dockAction = dockAction;
        this.dockActionID = dockActionID;
        this.dockActionIntent = dockActionIntent;
    }

    /**
     * dockActionIntent and testPhone are ignored, so tags that differ only in those fields are
     * equal. TextUtils.equals treats two null actions as equal.
     */
    public boolean equals(Object o) {
        boolean ret = false;
        if (o instanceof ActionTag) {
            ActionTag tag = (ActionTag) o;
            if (this.dockActionID == tag.dockActionID && TextUtils.equals(this.dockAction, tag.dockAction)) {
                ret = true;
            }
        }
        return ret;
    }

    public int hashCode() {
        // Uses the same two fields as equals. A null action counts as 0, so a null action with id
        // 5 hashes to 5, and action "a" (hash 97) with id 2 gives 97*31+2 = 3009.
        return (this.dockAction == null ? 0 : this.dockAction.hashCode()) * 31 + this.dockActionID;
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

    /**
     * Leaves out dockActionIntent and testPhone.
     */
    public String toString() {
        return "ActionTag name: " + this.dockAction + " id: " + this.dockActionID;
    }
}
