/*
 * Builds the list of action bubbles for a hotel card, chosen by the card's formatted type: a
 * map-navigation bubble, a ride-service bubble, and an app bubble when the sender signature maps
 * to app details. Each bubble fills a JSON template with String.format and passes the text to a
 * CommonAction. On a JSONException the stack trace is printed and the bubble is still returned,
 * but with no action. The single-bubble entry point always returns null, so results come only from
 * getBubblesFromCardbase.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.CommonAction;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardBaseAppInfo;
import com.calrorix.android.utils.SmsShortUrlHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店类，添加导航功能
 */
public class HotelNavigationParser extends CardbaseBubbleCreator {

    /**
     * Address keys are tried in this order. The hotel name is the last fallback, so navigation can
     * target the name when no address field is filled.
     */
    private static String[] ARR_KEY = { "地址", "酒店地址", "酒店名" };
    /**
     * NAVIGATION_TYPE and TAXI_TYPE hold the same four codes, so any type that passes the
     * navigation check also passes the ride check.
     */
    private static String[] NAVIGATION_TYPE = { "09FF24FF", "09FF50FF", "09FF1BFF", "09FF23FF" };
    private static String[] TAXI_TYPE = { "09FF24FF", "09FF50FF", "09FF1BFF", "09FF23FF" };
    private static String[] HOTEL_APP_TYPE = { "09FFA9FF", "09FF24FF", "09FF1EFF", "09FF1DFF",
            "09FF50FF", "09FF1AFF", "09FF1BFF", "09FFFFFF" };
    /**
     * Each %s slot is filled by String.format, and of the inserted values only the address goes
     * through escapeJson first.
     */
    private static final String DIDI_TAXI_JSON = "{\"buttonText\":\"用车服务\",\"action\":\"3\",\"service\":\"2\",\"icon\":\"\",\"url\":\"%s\"}";
    private static final String HOTEL_NAVIGATION_JSON = "{\"buttonText\":\"地图导航\",\"action\":\"10\",\"icon\":\"\",\"addr\":\"%s\"}";
    private static final String HOTEL_APP_JSON = "{\"buttonText\":\"%s\",\"action\":\"6\",\"icon\":\"\",\"packageName\":\"%s\",\"appName\":\"%s\"}";

    @Override
    public List<BubbleEntity> getBubblesFromCardbase(CardBase cardBase) {
        // The checks run in a fixed order (navigation, ride, then app), and that is the order of
        // the returned list. A null bubble is skipped, and when nothing applies the list is empty
        // rather than null.
        List<BubbleEntity> bubbles = new ArrayList<BubbleEntity>();

        // getSign is called without a null check, so the card must be non-null here.
        String sign = cardBase.getSign();

        if (Arrays.asList(NAVIGATION_TYPE).contains(cardBase.getFormattedType())) {
            BubbleEntity bubble = createBubbleAsHotelAddr(cardBase);
            if (bubble != null) {
                bubbles.add(bubble);
            }
        }

        if (Arrays.asList(TAXI_TYPE).contains(cardBase.getFormattedType())) {
            BubbleEntity bubble = createBubbleAsDidi(cardBase);
            if (bubble != null) {
                bubbles.add(bubble);
            }
        }

        if (sign != null && Arrays.asList(HOTEL_APP_TYPE).contains(cardBase.getFormattedType())) {

            List<String> appInfo = CardBaseAppInfo.getAppInfo(sign);
            // The app details must be exactly three strings, used in order as button text, package
            // name and app name. Any other size, or a null list, adds no app bubble.
            if (appInfo != null && appInfo.size() == 3) {
                BubbleEntity bubble = createBubbleAsApp(cardBase, appInfo.get(0), appInfo.get(1),
                        appInfo.get(2));
                if (bubble != null) {
                    bubbles.add(bubble);
                }
            }
        }
        return bubbles;
    }

    private BubbleEntity createBubbleAsApp(CardBase card, String buttonStr, String packageName,
            String appName) {
        if (card == null) {
            return null;
        }

        BubbleEntity bubble = new BubbleEntity();
        bubble.setShowType(1);
        bubble.setId("490003");

        ActionBase action = null;
        try {
            action = new CommonAction(bubble, String.format(HOTEL_APP_JSON, buttonStr, packageName,
                    appName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (action != null) {
            bubble.addAction(action);
        }

        return bubble;
    }

    private BubbleEntity createBubbleAsDidi(CardBase cardBase) {
        if (cardBase == null) {
            return null;
        }

        BubbleEntity bubble = new BubbleEntity();
        bubble.setShowType(1);
        bubble.setId("-14");

        ActionBase action = null;

        try {
            // The ride URL comes from the shared SmsShortUrlHelper instance, not from the card;
            // the card is only checked for null.
            String taxiUrl = SmsShortUrlHelper.getInstance().getTaxiUrl();
            String actionJson = String.format(DIDI_TAXI_JSON, taxiUrl);
            action = new CommonAction(bubble, actionJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (action != null) {
            bubble.addAction(action);
        }
        return bubble;
    }

    private BubbleEntity createBubbleAsHotelAddr(CardBase cardBase) {
        // getValue has already turned empty values into null. A blank address therefore falls
        // through to the next key, and if all three are blank no bubble is made.
        String addr = getValueForKey(cardBase, ARR_KEY);
        if (TextUtils.isEmpty(addr)) {
            return null;
        }

        BubbleEntity bubble = new BubbleEntity();
        bubble.setMatchedWords(addr);
        bubble.setShowType(1);
        bubble.setId("-13");

        ActionBase action = null;
        try {
            action = new CommonAction(bubble, String.format(HOTEL_NAVIGATION_JSON, escapeJson(addr)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (action != null) {
            bubble.addAction(action);
        }
        return bubble;
    }

    @Override
    public BubbleEntity getBubbleFromCardbase(CardBase cardBase) {
        return null;
    }

    private static String escapeJson(String value) {
        // JSONObject.quote escapes the text and wraps it in double quotes. The outer quotes are
        // cut off because the template already supplies its own. For example, a"b becomes a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    private String getValue(CardBase card, String key) {
        if (card == null) {
            return null;
        }

        String value = null;
        Map<String, String> data = card.getAllData();
        if (data != null && data.size() > 0 && data.containsKey(key)) {
            value = data.get(key);
        }

        // Mapping empty strings to null lets getValueForKey treat blank and missing fields the
        // same way.
        value = TextUtils.isEmpty(value) ? null : value;
        return value;
    }

    private String getValueForKey(CardBase card, String[] keys) {
        for (String key : keys) {
            String value = getValue(card, key);
            if (value != null) {
                return value;
            }
        }

        return null;
    }
}
