/*
 * Lazily creates one shared instance whose constructor fills the static creator list.
 * getBubblesFromCardbase then passes a card to every creator in list order and joins their bubbles
 * into one list.
 */
package com.calrorix.android.core.cardbaseaction;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.smscard.CardBase;

import java.util.ArrayList;
import java.util.List;

public class ParserActionCreateHelper {
    private static final String TAG = "ParserActionCreateHelper";
    private static ParserActionCreateHelper instance;
    private static List<CardbaseBubbleCreator> creators;

    /**
     * List order decides the order of bubbles in the combined result: train, flight, movie,
     * carrier, then address.
     */
    private ParserActionCreateHelper() {
        creators = new ArrayList<>();
        creators.add(new TrainTicketsParser());
        creators.add(new FlightBubbleCreator());                 //机票
        creators.add(new MovieBubbleParser());
        creators.add(new CarrierBubbleParser());
        creators.add(new CardBaseAddressParser());             //地址
    }

    /**
     * Double-checked locking means the lock is taken only while the instance is still null.
     */
    public static ParserActionCreateHelper getInstance() {
        if(instance == null) {
            synchronized (ParserActionCreateHelper.class) {
                if(instance == null) {
                    instance = new ParserActionCreateHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null card; otherwise it returns a list that is empty when no creator
     * produces a bubble.
     */
    public List<BubbleEntity> getBubblesFromCardbase(CardBase cardBase) {
        if(cardBase == null)
            return null;
        List<BubbleEntity> list = new ArrayList<>();
        for(CardbaseBubbleCreator creator : creators) {
            List<BubbleEntity> bubbleList = creator.getBubblesFromCardbase(cardBase);
            if(bubbleList != null && bubbleList.size() > 0)
                list.addAll(bubbleList);
        }
        return list;
    }
}
