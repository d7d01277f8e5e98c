/*
 * Holds a title and two lists of FunctionJumpBean entries, one for the shrunk state and one for
 * the expanded state. All three are fixed at construction and only read afterwards.
 */
package com.vivo.assistant.ui.priberix;

import com.vivo.assistant.model.renlelix.FunctionJumpBean;

import java.util.ArrayList;

public class RenleLixHbInfo extends BaseHbCardInfo {
    private ArrayList<FunctionJumpBean> mExpandFunctionDataList;
    private ArrayList<FunctionJumpBean> mShrinkFunctionDataList;
    private String mTitle;

    /**
     * The lists are kept by reference, so later changes the caller makes to them show through the
     * getters. A null is stored as given.
     */
    public RenleLixHbInfo(String title, ArrayList<FunctionJumpBean> shrinkFunctionDataList, ArrayList<FunctionJumpBean> expandFunctionDataList) {
        this.mTitle = title;
        this.mShrinkFunctionDataList = shrinkFunctionDataList;
        this.mExpandFunctionDataList = expandFunctionDataList;
    }

    public ArrayList<FunctionJumpBean> getShrinkFunctionDataList() {
        return this.mShrinkFunctionDataList;
    }

    public ArrayList<FunctionJumpBean> getExpandFunctionDataList() {
        return this.mExpandFunctionDataList;
    }

    public String getTitle() {
        return this.mTitle;
    }
}
