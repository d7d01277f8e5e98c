/*
 * Keeps MultiInfo entries in insertion order; the indexed addItem shifts later entries and throws
 * unless the index is within 0 to size.
 */
package com.vivo.assistant.controller.notification.model;

import java.util.ArrayList;

public class MultiItem {
    public ArrayList<MultiInfo> mItemsInfo = new ArrayList();

    public interface MultiInfo {
    }

    public void addItem(MultiInfo info) {
        this.mItemsInfo.add(info);
    }

    public void addItem(MultiInfo info, int index) {
        this.mItemsInfo.add(index, info);
    }
}
