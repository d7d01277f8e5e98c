/*
 * Pairs a switch state with a list of BindInfo records; SyncBindInfoReturnData carries it as its
 * data.
 */
package com.vivo.assistant.express.bean.netbean;

import java.io.Serializable;
import java.util.ArrayList;

public class SwitchAndBindInfoData implements Serializable {
    /**
     * Starts at -1 rather than 0, so a state that was never set can be told apart from an explicit
     * 0.
     */
    private int switchState = -1;
    private ArrayList<BindInfo> subInfo;

    public ArrayList<BindInfo> getSubInfo() {
        return subInfo;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSubInfo(ArrayList<BindInfo> subInfo) {
        this.subInfo = subInfo;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }
}
