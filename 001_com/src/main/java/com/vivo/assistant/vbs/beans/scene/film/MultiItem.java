package com.vivo.assistant.vbs.beans.scene.film;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable container whose public mItemsInfo list, created empty by the constructor, collects
 * MultiInfo entries appended or inserted through addItem.
 */
public class MultiItem implements Serializable {
    private static final long serialVersionUID = 1;
    public ArrayList<MultiInfo> mItemsInfo;

    public interface MultiInfo {
    }

    public MultiItem() {
        this.mItemsInfo = new ArrayList<>();
    }

    public void addItem(MultiInfo multiInfo) {
        this.mItemsInfo.add(multiInfo);
    }

    /**
     * ArrayList.add(index, ...) accepts 0 through the current size; any other index throws
     * IndexOutOfBoundsException, and entries at or after the index shift right.
     */
    public void addItem(MultiInfo multiInfo, int index) {
        this.mItemsInfo.add(index, multiInfo);
    }

    public String toString() {
        return "MultiItem{mItemsInfo=" + this.mItemsInfo + '}';
    }

}
