/*
 * Shortcut card holding three parallel lists of icons, titles and operated flags; a merge appends
 * another card's lists onto these.
 */
package com.vivo.assistant.entity;

import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortCutData implements ExpandedCardInfo, Serializable {
    public List<Integer> mIcons = new ArrayList();
    public List<Boolean> mOpered = new ArrayList();
    public List<String> mTitles = new ArrayList();

    /**
     * Appends to all three lists in the same order so that index i stays aligned. A null card or
     * another card type is ignored.
     */
    public void update(ExpandedCardInfo newCard) {
        if (newCard != null && (newCard instanceof ShortCutData)) {
            this.mIcons.addAll(((ShortCutData) newCard).mIcons);
            this.mTitles.addAll(((ShortCutData) newCard).mTitles);
            this.mOpered.addAll(((ShortCutData) newCard).mOpered);
        }
    }
}
