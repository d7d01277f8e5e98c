/*
 * Turns a parsed train card into action bubbles. For card types in the time lists it adds a
 * timetable link for the train number, a hotel-booking link for the arrival place and a
 * car-service link, in that order. For app types it asks CardBaseAppInfo for a button text,
 * package name and app name keyed by the card's sign, and adds an app-launch bubble when all three
 * are present. Each builder reads fields through getValue and fills a JSON template with values
 * passed through escapeJson, URL-encoding query values with encodeQuery first.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.CommonAction;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardBaseAppInfo;
import com.calrorix.android.utils.SmsShortUrlHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainTicketsParser extends CardbaseBubbleCreator {
    /**
     * These three lists hold the same six codes, so a card of any of these types is checked for
     * the train-number, hotel and car-service bubbles in that order.
     */
    private static String[] TRAIN_TIME_TYPE = new String[] {
            "06FF40FF",         //火车时间
            "06FF89FF",         //火车时间
            "06FF3DFF",         //火车时间
            "06FFA4FF",         //火车时间
            "06FFA6FF",         //火车时间
            "06FF3FFF"          //火车时间
    };

    private static String[] RESERVE_HOTEL_TYPE = new String[] {
            "06FF40FF",         //火车时间
            "06FF89FF",         //火车时间
            "06FF3DFF",         //火车时间
            "06FFA4FF",         //火车时间
            "06FFA6FF",         //火车时间
            "06FF3FFF"          //火车时间
    };

    private static String[] DIDI_TAXI_TYPE = new String[] {
            "06FF40FF",         //火车时间
            "06FF89FF",         //火车时间
            "06FF3DFF",         //火车时间
            "06FFA4FF",         //火车时间
            "06FFA6FF",         //火车时间
            "06FF3FFF"          //火车时间
    };

    /**
     * No code in this list appears in the three lists above, so an app bubble never comes together
     * with those three bubbles.
     */
    private static String[] TRAIN_APP_TYPE = new String[] {
            "06FF3AFF",         //火车app 了解详情
            "06FF3EFF",         //火车app
            "06FF41FF",         //火车app
            "06FFA5FF",         //火车app
            "06FFFFFF"          //火车app
    };


    private static final String TRAIN_NUMBER = "车次";
    private static final String ARRIVAL_POINT = "到达地";
    /**
     * Filled with the button text, package name and app name, each JSON-escaped.
     */
    private static final String TRAIN_APP_JSON =
            "{\"buttonText\":\"%s\",\"action\":\"6\",\"icon\":\"\",\"packageName\":\"%s\",\"appName\":\"%s\"}";
    private static final String DIDI_TAXI_JSON =
            "{\"buttonText\":\"用车服务\",\"action\":\"3\",\"service\":\"2\",\"icon\":\"\",\"url\":\"%s\"}";
    /**
     * Filled with the train number as the button-text prefix, the timetable base URL and the
     * URL-encoded train number as the un parameter.
     */
    private static final String TRAIN_NUMBER_JSON =
            "{\"buttonText\":\"%s时刻表\",\"action\":\"3\",\"icon\":\"\",\"url\":\"%s?un=%s\"}";
    /**
     * Filled with the hotel base URL and the URL-encoded arrival place as the city parameter.
     */
    private static final String ARRIVAL_POINT_JSON =
            "{\"buttonText\":\"酒店预订\",\"action\":\"3\",\"icon\":\"\",\"url\":\"%s?city=%s&bd_source=tdx\"}";


    @Override
    public BubbleEntity getBubbleFromCardbase(CardBase cardBase) {
        // Single-bubble lookup is not supported here, so callers get bubbles only through
        // getBubblesFromCardbase.
        return null;
    }

    @Override
    public List<BubbleEntity> getBubblesFromCardbase(CardBase cardBase) {
        List<BubbleEntity> list = new ArrayList<>();

        // cardBase must not be null here; the sign is needed only for the app bubble.
        String sign = cardBase.getSign();
        String strType = cardBase.getFormattedType();
        if (Arrays.asList(TRAIN_TIME_TYPE).contains(strType)) {             //火车车次
            BubbleEntity bubbleEntity = createBubbleAsTrainNumber(cardBase);
            if (bubbleEntity != null)
                list.add(bubbleEntity);
        }

        if (Arrays.asList(RESERVE_HOTEL_TYPE).contains(strType)) {          //火车-酒店
            BubbleEntity bubbleEntity = createBubbleAsArrivalPoint(cardBase);
            if (bubbleEntity != null)
                list.add(bubbleEntity);
        }

        if (Arrays.asList(DIDI_TAXI_TYPE).contains(strType)) {              //用车
            BubbleEntity bubbleEntity = createBubbleAsDidi(cardBase);
            if (bubbleEntity != null) {
                list.add(bubbleEntity);
            }
        }

        // An app bubble needs a non-null sign and an app-info list of exactly three entries; any
        // other case adds nothing.
        if (sign != null && Arrays.asList(TRAIN_APP_TYPE).contains(strType)) {        //火车APP
            List<String> infoList = CardBaseAppInfo.getAppInfo(sign);
            if (infoList != null && infoList.size() == 3) {                 // [0] buttonName [1] packageName [2] name
                BubbleEntity bubbleEntity = createBubbleAsApp(cardBase, infoList.get(0), infoList.get(1), infoList.get(2));
                if (bubbleEntity != null)
                    list.add(bubbleEntity);
            }
        }

        return list;
    }

    /**
     * Returns null when the train number is missing or empty.
     */
    private BubbleEntity createBubbleAsTrainNumber(CardBase cardBase) {
        String trainNumber = getValue(cardBase, TRAIN_NUMBER);
        if (TextUtils.isEmpty(trainNumber))
            return null;

        // Keeps the text before the first space, then the text before the first slash. For
        // example, "G101/G102 次" becomes "G101/G102" and then "G101".
        if (trainNumber.split(" ").length > 1 || trainNumber.split("/").length > 1) {
            if (trainNumber.contains(" ")) {
                trainNumber = trainNumber.split(" ")[0];
            }
            if (trainNumber.contains("/")) {
                trainNumber = trainNumber.split("/")[0];
            }
        }

        BubbleEntity bubbleEntity = new BubbleEntity();
        // Matched words drop 次, but the button text and query keep it: "K12次" gives matched words
        // "K12", button text "K12次时刻表" and un set to K12 followed by the encoded 次.
        bubbleEntity.setMatchedWords(trainNumber.replace("次", ""));
        bubbleEntity.setShowType(1);
        bubbleEntity.setId("190001");
        try {
            String url = SmsShortUrlHelper.getInstance().getTrainUrl();
            bubbleEntity.addAction(new CommonAction(bubbleEntity, String.format(TRAIN_NUMBER_JSON,
                    escapeJson(trainNumber), escapeJson(url), escapeJson(encodeQuery(trainNumber)))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bubbleEntity;
    }

    /**
     * Builds the app bubble with id 490003 and the button text as its matched words; it returns
     * null only for a null card.
     */
    private BubbleEntity createBubbleAsApp(CardBase cardBase, String buttonText, String packageName, String appName) {
        if (cardBase == null) {
            return null;
        }

        BubbleEntity bubbleEntity = new BubbleEntity();
        bubbleEntity.setShowType(1);
        bubbleEntity.setMatchedWords(buttonText);
        bubbleEntity.setId("490003");
        try {
            bubbleEntity.addAction(new CommonAction(bubbleEntity, String.format(TRAIN_APP_JSON,
                    escapeJson(buttonText), escapeJson(packageName), escapeJson(appName))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bubbleEntity;
    }

    /**
     * Returns null when the arrival place is missing; otherwise the bubble has id -12 and matched
     * words equal to the raw arrival place.
     */
    private BubbleEntity createBubbleAsArrivalPoint(CardBase cardBase) {
        String arrivalPoint = getValue(cardBase, ARRIVAL_POINT);
        if (TextUtils.isEmpty(arrivalPoint))
            return null;

        BubbleEntity bubbleEntity = new BubbleEntity();
        bubbleEntity.setMatchedWords(arrivalPoint);
        bubbleEntity.setShowType(1);
        bubbleEntity.setId("-12");
        try {
            String url = SmsShortUrlHelper.getInstance().getHotelUrl();
            String json = String.format(ARRIVAL_POINT_JSON, escapeJson(url), escapeJson(encodeQuery(arrivalPoint)));
            bubbleEntity.addAction(new CommonAction(bubbleEntity, json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bubbleEntity;
    }

    /**
     * Builds the car-service bubble with id -14 from the taxi URL of SmsShortUrlHelper, which is
     * inserted into the template as is.
     */
    private BubbleEntity createBubbleAsDidi(CardBase cardBase) {
        if (cardBase == null) {
            return null;
        }

        BubbleEntity bubbleEntity = new BubbleEntity();
        bubbleEntity.setShowType(1);
        bubbleEntity.setId("-14");

        try {
            String url = SmsShortUrlHelper.getInstance().getTaxiUrl();
            String json = String.format(DIDI_TAXI_JSON, url);
            bubbleEntity.addAction(new CommonAction(bubbleEntity, json));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bubbleEntity;
    }

    /**
     * Strips the surrounding quotes that JSONObject.quote adds, so that a"b becomes a\"b and fits
     * inside a quoted template field. Null stays null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Percent-encodes text for a query string, so "a b" becomes "a+b". UTF-8 is always supported
     * in Java, so the exception branch only rethrows it as unchecked.
     */
    private static String encodeQuery(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    //TODO：需有一个统一的存放此方法的地方
    private String getValue(CardBase cardBase, String key) {
        // Returns null for a null card, a missing key or an empty value, so callers need only one
        // emptiness check.
        if (cardBase == null) {
            return null;
        }

        Map<String, String> extraMap = cardBase.getAllData();
        String value = null;
        if (extraMap != null && extraMap.size() > 0 && extraMap.containsKey(key)) {
            value = extraMap.get(key);
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }
}
