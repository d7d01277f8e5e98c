/*
 * Turns a parsed card of one of the listed movie types into up to three action bubbles: map
 * navigation to the cinema address, a movie-review search link built from the movie name, and a
 * car-service link. getBubblesFromCardbase checks the card type, calls the three builders in that
 * order and keeps the results that are not null. Each builder reads card fields through getValue,
 * fills a JSON template with values passed through escapeJson, and wraps the result in a
 * CommonAction. Values that go into a query string are first URL-encoded by encodeQuery.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.CommonAction;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.utils.SmsShortUrlHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieBubbleParser extends CardbaseBubbleCreator {
    /**
     * Key in the card's data map that holds the movie name; the review bubble is skipped when this
     * value is absent or empty.
     */
    private static String MOVIE_NAME = "电影名";
    /**
     * Filled with the review base URL and the URL-encoded movie name; for movie name "a b" the url
     * becomes "<base>?search_text=a+b&cat=1002#!/i!/ckDefault".
     */
    private static final String MOVIE_COMMENT_JSON =
            "{\"buttonText\":\"查看影评\",\"action\":\"3\",\"icon\":\"\",\"url\":\"%s?search_text=%s&cat=1002#!/i!/ckDefault\"}";
    private static final String HOTEL_NAVIGATION_JSON =
            "{\"buttonText\":\"地图导航\",\"action\":\"10\",\"icon\":\"\",\"addr\":\"%s\"}";
    private static final String DIDI_TAXI_JSON =
            "{\"buttonText\":\"用车服务\",\"action\":\"3\",\"service\":\"2\",\"icon\":\"\",\"url\":\"%s\"}";

    /**
     * Address keys are tried in this order, so the cinema address field wins and the cinema name
     * is used only when the address is missing or empty.
     */
    private static String[] ARR_KEY = {"影院地址", "电影院"};

    /**
     * Formatted card types this creator reacts to; a card of any other type yields an empty list.
     */
    private static String[] MOVIE_TYPE = new String[] {"03FF12FF", //电影
                                                       "03FF11FF", //电影
                                                       "030211FF", //电影
                                                       "03FF14FF", //电影
                                                       "03FF34FF", //电影
                                                       "030214FF", //电影

    };


    @Override
    public BubbleEntity getBubbleFromCardbase(CardBase cardBase) {
        // Single-bubble lookup is not supported here, so callers get bubbles only through
        // getBubblesFromCardbase.
        return null;
    }

    @Override
    public List<BubbleEntity> getBubblesFromCardbase(CardBase cardBase) {
        List<BubbleEntity> list = new ArrayList<>();
        // cardBase must not be null here, because getFormattedType is called before any null
        // check.
        String strType = cardBase.getFormattedType();
        // Bubble order is navigation, review, then car service; the car-service bubble is built
        // for every non-null card, so a matching card yields at least that one bubble.
        if(Arrays.asList(MOVIE_TYPE).contains(strType)) {
            BubbleEntity bubbleEntity = createBubbleAsHotelAddr(cardBase);
            if(bubbleEntity != null) {
                list.add(bubbleEntity);
            }

            String movieName = getValue(cardBase, MOVIE_NAME);                  // 影评
            bubbleEntity = creatBubbleAsComment(cardBase, movieName);
            if(bubbleEntity != null) {
                list.add(bubbleEntity);
            }

            bubbleEntity = createBubbleAsDidi(cardBase);                        //用车
            if(bubbleEntity != null) {
                list.add(bubbleEntity);
            }

        }
        return list;
    }


    /**
     * Returns null when the movie name is missing; otherwise the bubble has id 390001 and no
     * matched words. If building the action throws JSONException, the trace is printed and the
     * bubble is still returned.
     */
    private BubbleEntity creatBubbleAsComment(CardBase cardBase, String movieName) {
        if(cardBase == null  || movieName == null)
            return null;

        BubbleEntity bubbleEntity = new BubbleEntity();
        bubbleEntity.setShowType(1);
        bubbleEntity.setId("390001");

        try {
            String url = SmsShortUrlHelper.getInstance().getMovieUrl();
            bubbleEntity.addAction(new CommonAction(bubbleEntity,
                    String.format(MOVIE_COMMENT_JSON, escapeJson(url), escapeJson(encodeQuery(movieName)))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bubbleEntity;
    }

    /**
     * Returns null when neither address key has a value. Matched words are the raw address, while
     * the addr field gets the JSON-escaped copy.
     */
    private BubbleEntity createBubbleAsHotelAddr(CardBase cardBase) {
        String addr = getValueForKey(cardBase, ARR_KEY);

        if(TextUtils.isEmpty(addr))
            return null;

        BubbleEntity bubbleEntity = new BubbleEntity();
        bubbleEntity.setMatchedWords(addr);
        bubbleEntity.setShowType(1);
        bubbleEntity.setId("-13");
        try {
            bubbleEntity.addAction(new CommonAction(bubbleEntity, String.format(HOTEL_NAVIGATION_JSON, escapeJson(addr))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bubbleEntity;
    }
    /**
     * Builds the car-service bubble with id -14, the same id TrainTicketsParser uses, from the
     * taxi URL of SmsShortUrlHelper, which is inserted into the template as is.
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
     * Returns null for a null card, a missing key or an empty value, so callers only need a null
     * check.
     */
    private String getValue(CardBase cardBase, String key) {
        if (cardBase == null) {
            return null;
        }
        String value = null;
        Map<String, String> mapExtra = cardBase.getAllData();
        if (mapExtra != null && mapExtra.size() > 0 && mapExtra.containsKey(key)) {
            value = mapExtra.get(key);
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }

    /**
     * JSONObject.quote escapes the text and wraps it in double quotes, and the substring drops
     * those quotes so the result can sit inside a quoted template field. For input a"b, quote
     * gives "a\"b" and this returns a\"b. Null stays null.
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

    /**
     * Returns the first non-empty value in key order, or null when no key has one.
     */
    private String getValueForKey(CardBase cardBase, String[] arrKeys) {
        for (String strKey : arrKeys) {
            String value = getValue(cardBase, strKey);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
