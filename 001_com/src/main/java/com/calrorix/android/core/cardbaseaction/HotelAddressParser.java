/*
 * Turns a card's hotel-name field into a single bubble that carries a navigation action, with that
 * name as both its matched words and its address. getBubbleFromCardbase reads the name from the
 * card's data map and hands it to createBubbleAsHotelName. It returns null when the card is null,
 * the map is null or empty, or the key is absent. The helper also returns null when the name is
 * empty.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.CommonAction;
import com.calrorix.android.smscard.CardBase;

import java.util.Map;

public class HotelAddressParser extends CardbaseBubbleCreator {

    private static final String HOTEL_NAME = "酒店名";

    private static final String HOTEL_BUTTON_TEXT = "酒店导航";

    private BubbleEntity createBubbleAsHotelName(String hotelName) {
        if (TextUtils.isEmpty(hotelName)) {
            return null;
        }

        // A name containing spaces is cut to its longest space-separated piece, and on a tie the
        // first piece wins because the comparison is strict. For example, "如家 快捷酒店 北京店" keeps
        // "快捷酒店". If the split yields no pieces, as for a name made only of spaces, the name stays
        // as it was.
        if (hotelName.contains(" ")) {
            String[] arr = hotelName.split(" ");
            if (arr != null && arr.length > 0) {
                int max = 0;
                String maxStr = "";
                for (String key : arr) {
                    if (key.length() > max) {
                        max = key.length();
                        maxStr = key;
                    }
                }
                if (!TextUtils.isEmpty(maxStr)) {
                    hotelName = maxStr;
                }
            }
        }
        BubbleEntity hotelBubble = new BubbleEntity();
        hotelBubble.setMatchedWords(hotelName);
        hotelBubble.setShowType(2);
        hotelBubble.setId("-3");
        // The action gets the shortened name as its address and a fixed button label, and is
        // attached to the bubble it was built from.
        ActionBase hotelAction = new CommonAction(hotelBubble);
        hotelAction.action = 10;
        hotelAction.address = hotelName;
        hotelAction.buttonText = HOTEL_BUTTON_TEXT;
        hotelBubble.addAction(hotelAction);

        return hotelBubble;
    }

    @Override
    public BubbleEntity getBubbleFromCardbase(CardBase cardBase) {
        if (cardBase == null) {
            return null;
        }
        Map<String, String> data = cardBase.getAllData();

        if (data != null && data.size() > 0) {
            if (data.containsKey(HOTEL_NAME)) {
                return createBubbleAsHotelName(data.get(HOTEL_NAME));
            }
        }

        return null;
    }

}
