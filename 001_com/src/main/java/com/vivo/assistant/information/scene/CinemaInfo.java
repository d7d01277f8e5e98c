/*
 * Holds cinema-scene data as a map from field name to text value, plus a detail type taken from a
 * message type code. Three fill overloads create the map on first use and add values from a
 * JSONObject, from a direct key/value pair, or from another CinemaInfo. The first two skip empty
 * keys or values; the third copies whatever the source returns. getCinemaInfoByKey reads values
 * back and returns "" for anything absent, and toString prints the map as key:value lines. Only
 * the three-argument constructor sets the detail type, which otherwise stays -1.
 */
package com.vivo.assistant.information.scene;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CinemaInfo extends SceneInfo {
    private static final String TAG = "CinemaInfo";
    /**
     * Detail-type values 0 to 7 that the three-argument constructor stores in mDetailTyp;
     * getDetailTyp returns one of these or -1.
     */
    public static final int TIME_REMINDER = 7;
    public static final int TICKET_PRESALE_COUPON = 6;
    public static final int TICKET_GIFT_CARD = 5;
    public static final int TICKET_COUPON = 4;
    public static final int TICKET_BOOKED_SUCCESS = 3;
    public static final int TICKET_BOOK_REMINDER = 2;
    public static final int MOVIE_REMINDER = 1;
    public static final int ISSUE_COUPON = 0;
    /**
     * Null until the first fill call. No stored value is ever null, because each fill path stores
     * either a non-empty string or a getter result that falls back to "".
     */
    private HashMap<String,String> mCinemaInfo;
    private int mDetailTyp = -1;
    /**
     * Key names for mCinemaInfo, passed to the fill methods and to getCinemaInfoByKey; the map
     * itself accepts any key, not only these.
     */
    public static final String VIEW_REMIND = "view_remind";
    public static final String DEAD_LINE = "dead_line";
    public static final String CONTENT = "content_for_buy";
    public static final String KEY_SIGN = "message_sign";
    public static final String TICKET_COUNT = "ticket_count";
    public static final String HALL = "hall";
    public static final String SEAT_NUMBER = "seat_number";
    public static final String KEY_VIEW_MOVIE_TIME = "view_movie_time";
    public static final String TAKE_TICKET_TIME = "take_ticket_time";
    public static final String TAKE_TICKET_ADDRESS  = "take_ticket_address";
    public static final String CINEMA_ADDRESS = "comema_address";
    public static final String KEY_COUPON_NUMBER = "coupon_number";
    public static final String CINEMA_SEARCH_RESULT_TYPE_ID = "type_id";
    public static final String CINEMA = "cinema";

    public static final String CINEMA_SEARCH_RESULT_MOVIE_NAME = "movie_name";
    public static final String CINEMA_SEARCH_RESULT_MOVIE_TYPE = "movie_type";
    public static final String CINEMA_SEARCH_RESULT_PHOTO_URL = "photo_url";
    public static final String CINEMA_SEARCH_RESULT_SCORE = "score";
    public static final String CINEMA_SEARCH_RESULT_PROTAGONISTS = "protagonists";
    public static final String CINEMA_SEARCH_RESULT_SYNOPSIS = "synopsis";
    public static final String CINEMA_SEARCH_RESULT_REGION = "region";
    public static final String CINEMA_SEARCH_RESULT_DIRECTOR = "director";
    public static final String CINEMA_SEARCH_RESULT_URL = "url";

    public void fillCinemaInfo(JSONObject jsonObject,String key){
        if (mCinemaInfo == null){
            mCinemaInfo = new HashMap<>();
        }
        if (jsonObject != null && !TextUtils.isEmpty(key)){
            // optString yields "" for an absent key, so the check below skips a missing field and
            // any earlier value for that key stays in place.
            String str = jsonObject.optString(key);
            if (!TextUtils.isEmpty(str)){
                mCinemaInfo.put(key,str);
            }
        }
    }

    public void fillCinemaInfo(String key, String value){
        if(mCinemaInfo == null){
            mCinemaInfo = new HashMap<>();
        }
        // An empty key or value is ignored rather than stored, so it cannot overwrite an existing
        // entry.
        if(!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)){
            mCinemaInfo.put(key, value);
        }
    }

    public void fillCinemaInfo(CinemaInfo cinemaInfo, String key){
        if(mCinemaInfo == null){
            mCinemaInfo = new HashMap<>();
        }

        if (cinemaInfo != null){
            // Unlike the other overloads, this stores whatever the source returns, including ""
            // when the source lacks the key, so it can replace an existing value with an empty
            // one; the key is not checked.
            String value = cinemaInfo.getCinemaInfoByKey(key);
            mCinemaInfo.put(key, value);

        }
    }

    public String getCinemaInfoByKey(String key){
       // Returns "" both before any fill call and for an unknown key, so callers can test the
       // result with TextUtils.isEmpty instead of checking for null.
       if (mCinemaInfo != null && mCinemaInfo.containsKey(key)){
           return mCinemaInfo.get(key);
       }
       return "";
    }
    public CinemaInfo(SCENE_FROM OtherAss_or_visual, SCENE_STATUS NOTIFY_or_DETAIL) {
        super(OtherAss_or_visual, NOTIFY_or_DETAIL, SCENE_TYPE.SCENE_TYPE_CINEMA);
    }

    public CinemaInfo(SCENE_FROM OtherAss_or_visual, SCENE_STATUS NOTIFY_or_DETAIL, int type) {
        super(OtherAss_or_visual, NOTIFY_or_DETAIL, SCENE_TYPE.SCENE_TYPE_CINEMA);
        // Maps the incoming message type code to this scene's detail type
        switch (type){
            case 39:
                mDetailTyp = ISSUE_COUPON;
                break;
            case 52:
                mDetailTyp = MOVIE_REMINDER;
                break;
            case 18:
                mDetailTyp = TICKET_BOOK_REMINDER;
                break;
            case 17:
                mDetailTyp = TICKET_BOOKED_SUCCESS;
                break;
            case 16:
                mDetailTyp = TICKET_COUPON;
                break;
            case 19:
                mDetailTyp = TICKET_GIFT_CARD;
                break;
            case 21:
                mDetailTyp = TICKET_PRESALE_COUPON;
                break;
            case 20:
                mDetailTyp = TIME_REMINDER;
                break;
            // Unrecognised codes, e.g. 40, leave mDetailTyp at -1.
            default:
                break;
        }
    }

    public int getDetailTyp(){
        return mDetailTyp;
    }

    @Override
    public String toString() {
        // mCinemaInfo is only created by a fill call; before that the result is empty.
        if (mCinemaInfo == null) {
            return "";
        }
        // HashMap iteration order is unspecified, so line order can differ from fill order; e.g.
        // two fields may print as "hall:3\nseat_number:5\n" or in the reverse order.
        Set<Map.Entry<String, String>> entryseSet = mCinemaInfo.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entryseSet.iterator();
        StringBuffer sb = new StringBuffer();
        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append(":").append(value).append("\n");
        }
        return sb.toString();
    }
}
