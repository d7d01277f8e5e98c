/*
 * Base for card-to-bubble creators: subclasses must supply the single-bubble method, and the list
 * method returns null unless overridden.
 */
package com.calrorix.android.core.cardbaseaction;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.smscard.CardBase;

import java.util.List;

abstract class CardbaseBubbleCreator {
    public CardbaseBubbleCreator() {}

    public abstract BubbleEntity getBubbleFromCardbase(CardBase base);
    public List<BubbleEntity> getBubblesFromCardbase(CardBase base) {
        return null;
    }
}
