/*
 * Card data holding a title and two lists of FunctionJumpBean, one for the shrunk view and one for
 * the expanded view. All three are set at construction and read only through getters.
 */
package com.vivo.assistant.ui.priberix;

import com.vivo.assistant.model.renlelix.FunctionJumpBean;

import java.util.ArrayList;

/**
 * The type Function area hb info.
 */
public class RenleLixHbInfo extends BaseHbCardInfo{
    private ArrayList<FunctionJumpBean> mShrinkFunctionDataList;
    private ArrayList<FunctionJumpBean> mExpandFunctionDataList;
    private String mTitle;

    /**
     * The lists are stored as given, without copying, so the caller and the card share them.
     */
    public RenleLixHbInfo(String title, ArrayList<FunctionJumpBean> shrinkFunctionDataList,
            ArrayList<FunctionJumpBean> expandFunctionDataList) {
        this.mTitle = title;
        this.mShrinkFunctionDataList = shrinkFunctionDataList;
        this.mExpandFunctionDataList = expandFunctionDataList;
    }

    /**
     * Returns the stored list itself, so changes made through it change the card's data; the same
     * holds for the expanded list.
     */
    public ArrayList<FunctionJumpBean> getShrinkFunctionDataList() {
        return mShrinkFunctionDataList;
    }

    public ArrayList<FunctionJumpBean> getExpandFunctionDataList() {
        return mExpandFunctionDataList;
    }

    public String getTitle() {
        return mTitle;
    }
}
