/*
 * Builds up to five bubbles for flight cards: flight status, hotel booking, destination guide,
 * airport car service and an app launcher chosen by the card's sign. getBubblesFromCardbase tests
 * the card's formatted type against one type list per bubble and appends each bubble its builder
 * returns. Builders fill JSON templates with URLs from SmsShortUrlHelper. Text placed inside JSON
 * strings goes through jsonEscape, and query values go through encodeParam. Where a builder
 * catches a JSONException from CommonAction, it prints the trace. The status, hotel, guide and
 * car-service builders then return null, so that bubble is simply left out.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.CommonAction;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardBaseAppInfo;
import com.calrorix.android.utils.SmsShortUrlHelper;
import com.calrorix.sdk.utils.TedAirportHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightBubbleCreator extends CardbaseBubbleCreator {

    private static final String FLIGHT_NO_KEY = "航班";
    private static final String ARRIVAL_CITY = "到达地";
    private static final String FLIGHT_APP_JSON = "{\"buttonText\":\"%s\",\"action\":\"6\",\"icon\":\"\",\"packageName\":\"%s\",\"appName\":\"%s\"}";
    private static final String FLIGHT_STATUS_JSON = "{\"buttonText\":\"航班动态\",\"action\":\"3\",\"icon\":\"\",\"url\":\"%s?flightno=%s\"}";
    private static final String HOTEL_BOOK_JSON = "{\"buttonText\":\"酒店预订\",\"action\":\"3\",\"icon\":\"\",\"url\":\"%s?city=%s&bd_source=tdx\"}";
    private static final String CITY_JSON = "{\"buttonText\":\"%s攻略\",\"action\":\"3\",\"icon\":\"\",\"url\":\"%s?q=%s&bd_source=tdx\"}";
    private static final String CAR_SERVICE_JSON = "{\"buttonText\":\"接送机服务\",\"service\":\"2\",\"action\":\"3\",\"icon\":\"\",\"url\":\"%s?bd_source=tdx\"}";

    /**
     * The guide, hotel and car-service arrays hold the same 23 codes. The status array lacks
     * "07FF8CFF", so that type gets every bubble except flight status.
     */
    private static String[] FLIGHT_APP_TYPE = new String[]{"07FFA7FF","07FF46FF","07FF45FF","07FF36FF","07FFFFFF", "070436FF"};
    private static String[] FLIGHT_STATUS_TYPE = new String[]{"07FF49FF", "07FF43FF", "07FF97FF", "07FFA8FF", "07FF37FF", "07FF0AFF", "07FF87FF", "070488FF", "07FF80FF",
            "070442FF", "070449FF", "07FF48FF", "070448FF", "070443FF", "070497FF", "07FF88FF", "070387FF", "070487FF", "07040AFF", "07FF74FF", "070474FF", "070437FF"};
    private static String[] CITY_VIEW_TYPE = new String[]{"07FF49FF", "07FF43FF", "07FF97FF", "07FFA8FF", "07FF37FF", "07FF0AFF", "07FF87FF", "070488FF", "07FF80FF",
            "070442FF", "070449FF", "07FF48FF", "070448FF", "070443FF", "070497FF", "07FF88FF", "070387FF", "070487FF", "07040AFF", "07FF74FF", "070474FF", "07FF8CFF", "070437FF"};
    private static String[] HOTEL_BOOK_TYPE = new String[]{"07FF49FF", "07FF43FF", "07FF97FF", "07FFA8FF", "07FF37FF", "07FF0AFF", "07FF87FF", "070488FF", "07FF80FF",
            "070442FF", "070449FF", "07FF48FF", "070448FF", "070443FF", "070497FF", "07FF88FF", "070387FF", "070487FF", "07040AFF", "07FF74FF", "070474FF", "07FF8CFF", "070437FF"};
    private static String[] CAR_SERVICE_TYPE = new String[]{"07FF49FF", "07FF43FF", "07FF97FF", "07FFA8FF", "07FF37FF", "07FF0AFF", "07FF87FF", "070488FF", "07FF80FF",
            "070442FF", "070449FF", "07FF48FF", "070448FF", "070443FF", "070497FF", "07FF88FF", "070387FF", "070487FF", "07040AFF", "07FF74FF", "070474FF", "07FF8CFF", "070437FF"};

    /**
     * Instance lists built over the static arrays so that contains can test membership with
     * equals.
     */
    private List<String> FLIGHT_LIST = Arrays.asList(FLIGHT_STATUS_TYPE);
    private List<String> CITY_LIST = Arrays.asList(CITY_VIEW_TYPE);
    private List<String> HOTEL_LIST = Arrays.asList(HOTEL_BOOK_TYPE);;
    private List<String> CAR_SERVICE_LIST = Arrays.asList(CAR_SERVICE_TYPE);;

    /**
     * JSONObject.quote escapes the text and wraps it in quotes, which the substring strips. For
     * example a"b becomes a\"b, and a null value becomes the text "null" through String.valueOf.
     */
    private static String jsonEscape(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Form-encodes the value as UTF-8, for example "上海" becomes "%E4%B8%8A%E6%B5%B7", and returns
     * an empty string if encoding fails. A null value is encoded as "null".
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Returns null only for a null card. The button text becomes the matched words, and the app
     * action uses action code 6.
     */
    private BubbleEntity createBubbleAsApp(CardBase base, String buttonText, String packageName, String appName) {
        BubbleEntity bubbleEntity = null;
        if (base == null) {
            return null;
        }
        bubbleEntity = new BubbleEntity();
        bubbleEntity.setShowType(1);
        bubbleEntity.setId("4900003");
        bubbleEntity.setMatchedWords(buttonText);
        try {
            bubbleEntity.addAction(new CommonAction(bubbleEntity, String.format(FLIGHT_APP_JSON, jsonEscape(buttonText), jsonEscape(packageName), jsonEscape(appName))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bubbleEntity;
    }

    /**
     * The URL from SmsShortUrlHelper is inserted without encoding, and the method returns null
     * when the action cannot be built.
     */
    private BubbleEntity getCarServiceBubble(CardBase base) {
        BubbleEntity bubbleEntity = new BubbleEntity();
        bubbleEntity.setId("2900002");
        bubbleEntity.setShowType(1);
        String json = null;
        try {
            json = String.format(CAR_SERVICE_JSON, SmsShortUrlHelper.getInstance().getCarServiceUrl());
            bubbleEntity.addAction(new CommonAction(bubbleEntity, json));
            return bubbleEntity;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The arrival value is swapped for the city that TedAirportHelper resolves from it, when one
     * is found. An empty result yields no bubble. The city appears twice: JSON-escaped in the
     * button text ("<city>攻略") and URL-encoded in the query.
     */
    private BubbleEntity getCityViewBubble(CardBase base) {
        Map<String, String> map = base.getAllData();
        if (map != null && map.size() > 0) {
            if (map.containsKey(ARRIVAL_CITY)) {
                String city = map.get(ARRIVAL_CITY);
                TedAirportHelper.PlaneTicketInfoParseEntity entity = TedAirportHelper.getInstance().getPlaneTicketInfoParseEntity(city);
                if (entity != null) {
                    city = entity.city;
                }
                if (TextUtils.isEmpty(city)) {
                    return null;
                }
                String json = String.format(CITY_JSON, jsonEscape(city),
                        SmsShortUrlHelper.getInstance().getCityViewUrl(), encodeParam(city));
                BubbleEntity bubbleEntity = new BubbleEntity();
                bubbleEntity.setId("50010");
                bubbleEntity.setShowType(1);
                bubbleEntity.setMatchedWords(city);
                try {
                    bubbleEntity.addAction(new CommonAction(bubbleEntity, json));
                    return bubbleEntity;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Requires the "航班" key. The flight number is URL-encoded into the status URL and kept as the
     * matched words.
     */
    private BubbleEntity getFlightStatus(CardBase base) {
        Map<String, String> map = base.getAllData();
        if (map != null && map.size() > 0) {
            if (map.containsKey(FLIGHT_NO_KEY)) {
                String flightNo = map.get(FLIGHT_NO_KEY);
                String json = String.format(FLIGHT_STATUS_JSON, SmsShortUrlHelper.getInstance().getFlightUrl(), encodeParam(flightNo));
                BubbleEntity bubbleEntity = new BubbleEntity();
                bubbleEntity.setId("2900001");
                bubbleEntity.setShowType(1);
                bubbleEntity.setMatchedWords(flightNo);
                try {
                    bubbleEntity.addAction(new CommonAction(bubbleEntity, json));
                    return bubbleEntity;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Resolves the city the same way as the guide bubble, but performs no empty check and sets no
     * matched words before encoding it into the booking URL.
     */
    private BubbleEntity getHotelBookBubble(CardBase base) {
        Map<String, String> map = base.getAllData();
        if (map != null && map.size() > 0) {
            if (map.containsKey(ARRIVAL_CITY)) {
                String city = map.get(ARRIVAL_CITY);
                TedAirportHelper.PlaneTicketInfoParseEntity entity = TedAirportHelper.getInstance().getPlaneTicketInfoParseEntity(city);
                if (entity != null) {
                    city = entity.city;
                }
                String json = String.format(HOTEL_BOOK_JSON, SmsShortUrlHelper.getInstance().getHotelUrl(), encodeParam(city));
                BubbleEntity bubbleEntity = new BubbleEntity();
                bubbleEntity.setId("-12");
                bubbleEntity.setShowType(1);
                try {
                    bubbleEntity.addAction(new CommonAction(bubbleEntity, json));
                    return bubbleEntity;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public BubbleEntity getBubbleFromCardbase(CardBase base) {
        return null;
    }

    @Override
    public List<BubbleEntity> getBubblesFromCardbase(CardBase base) {
        BubbleEntity bubbleEntity;
        List<BubbleEntity> bubbles = new ArrayList<BubbleEntity>();
        String sign = base.getSign();

        if(FLIGHT_LIST.contains(base.getFormattedType())) {
            bubbleEntity = getFlightStatus(base);
            if(bubbleEntity != null) {
                bubbles.add(bubbleEntity);
            }
        }
        if(HOTEL_LIST.contains(base.getFormattedType())) {
            bubbleEntity = getHotelBookBubble(base);
            if(bubbleEntity != null) {
                bubbles.add(bubbleEntity);
            }
        }
        if(CITY_LIST.contains(base.getFormattedType())) {
            bubbleEntity = getCityViewBubble(base);
            if(bubbleEntity != null) {
                bubbles.add(bubbleEntity);
            }
        }
        if(CAR_SERVICE_LIST.contains(base.getFormattedType())) {
            bubbleEntity = getCarServiceBubble(base);
            if(bubbleEntity != null) {
                bubbles.add(bubbleEntity);
            }
        }
        List<String> app;
        // Only cards with a sign and an app-capable type qualify. getAppInfo's three entries are
        // passed to createBubbleAsApp in order as button text, package name and app name.
        if (sign != null && Arrays.asList(FLIGHT_APP_TYPE).contains(base.getFormattedType())) {
            app = CardBaseAppInfo.getAppInfo(sign);
            if (app != null && app.size() == 3) {// app info array size is 3;
                bubbleEntity = createBubbleAsApp(base, app.get(0), app.get(1), app.get(2));
                if (bubbleEntity != null) {
                    bubbles.add(bubbleEntity);
                }
            }
        }
        return bubbles;
    }
}
