/*
 * Builds map-navigation bubbles from a parsed SMS card. getBubblesFromCardbase chooses where
 * address strings come from by the prefix of the card's formatted type, then turns each string
 * into its own bubble through createBubbleAsAddress. Hotel ("09") and movie ("03") cards read
 * typed fields, but only when the card is the matching subclass. "0B" cards read the single "地址"
 * entry, and every other type scans all entries through getAddressKey. getBubbleFromCardbase
 * returns null, so callers must use the list method.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.CommonAction;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardHotel;
import com.calrorix.android.smscard.CardMovie;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardBaseAddressParser extends CardbaseBubbleCreator {

    /**
     * Never returns null. The index places the bubble within the message text, and the single
     * action carries button text, action code 10 and business type 1.
     */
    private BubbleEntity createBubbleAsAddress(String word, int index) {
        BubbleEntity result = null;
        result = new BubbleEntity();
        result.setFromMap(true);
        result.setMatchedWords(word);
        result.setId("-3");
        result.setShowType(2);
        result.setIndex(index);

        ActionBase normalAction = new CommonAction(result);
        normalAction.buttonText = "地图导航";
        normalAction.action = 10;
        normalAction.businessType = 1;
        result.addAction(normalAction);
        return result;
    }

    /**
     * Returns null when the card has no data and an empty list when no key matches. A key matches
     * if it merely contains "地点" or "地址", so compound keys count too, and values come out in the
     * map's own key order.
     */
    private List<String> getAddressKey(CardBase base) {
        Map<String, String> map = base.getAllData();
        if (map != null && map.size() > 0) {
            List<String> keys = new ArrayList<String>(map.size());
            for (String key : map.keySet()) {
                if (!key.contains("地点") && !key.contains("地址")) {
                    continue;
                }
                // A null value is skipped, but an empty value is still added, unlike the hotel and
                // movie branches, which skip empty values.
                String value = map.get(key);
                if (value != null) {
                    keys.add(value);
                }
            }
            return keys;
        } else {
            return null;
        }
    }

    @Override
    public BubbleEntity getBubbleFromCardbase(CardBase base) {
        return null;
    }

    @Override
    public List<BubbleEntity> getBubblesFromCardbase(CardBase base) {
        // The list is created up front so that every exit, including an empty type, returns an
        // empty list rather than null.
        List<BubbleEntity> list = new ArrayList<BubbleEntity>();
        List<String> address = new ArrayList<String>();

        String tag = base.getFormattedType();
        if (TextUtils.isEmpty(tag)) {
            return list;
        }

        // A "09" or "03" card that is not the matching subclass yields no addresses, because the
        // chain does not fall through to the generic key scan.
        if (tag.startsWith("09")) {// hotel
            if (base instanceof CardHotel) {
                CardHotel hotel = (CardHotel) base;
                if (hotel.getAddress() != null) {
                    String string = hotel.getAddress().getValue();
                    if (!TextUtils.isEmpty(string)) {
                        address.add(string);
                    }
                }
                if (hotel.getHotelName() != null) {
                    String string = hotel.getHotelName().getValue();
                    if (!TextUtils.isEmpty(string)) {
                        address.add(string);
                    }
                }
            }
        } else if (tag.startsWith("03")) {
            if (base instanceof CardMovie) {
                CardMovie info = (CardMovie) base;
                if (info.getCinema() != null) {
                    String string = info.getCinema().getValue();
                    if (!TextUtils.isEmpty(string)) {
                        address.add(string);
                    }
                }
                if (info.getCinemaAddrss() != null) {
                    String string = info.getCinemaAddrss().getValue();
                    if (!TextUtils.isEmpty(string)) {
                        address.add(string);
                    }
                }
            }
        } else if (tag.startsWith("0B")) {
            Map<String, String> kv = base.getAllData();
            if (!kv.isEmpty()) {
                // Only the exact key "地址" is read here, unlike the generic branch, which matches
                // any key containing it.
                String string = kv.get("地址");
                if (!TextUtils.isEmpty(string))
                    address.add(string);
            }
        } else {
            List<String> addressKeys = getAddressKey(base);
            if (addressKeys != null && addressKeys.size() > 0) {
                address.addAll(addressKeys);
            }
        }
        if (address != null && address.size() > 0) {
            for (String addr : address) {
                // indexOf gives the first occurrence, so duplicate addresses share one index, and
                // it gives -1 when the address is absent; an empty message forces index 1.
                // Example: message "到XX路1号取件" with address "XX路1号" gives index 1.
                BubbleEntity result = createBubbleAsAddress(addr, !TextUtils.isEmpty(base.getMessage()) ? base.getMessage().indexOf(addr) : 1);
                if (result != null) {
                    list.add(result);
                }
            }
        }
        return list;
    }
}
