/*
 * Translates a settings key into the card type string that key controls, using one static lookup
 * over fixed key literals with no state kept between calls.
 */
package app.card5;

import android.text.TextUtils;

import app.log3.JoviLog;

public final class CardTypeUtils {
    private static final String TAG = "CardTypeUtils";

    /**
     * 根据配置key获取卡片类型
     *
     * @param updateKey 配置项
     * @return 卡片类型
     */
    public static String getCardTypeByKey(String updateKey) {
        String cardType = null;
        // A null or empty key is logged and yields null before any comparison runs.
        if (TextUtils.isEmpty(updateKey)) {
            JoviLog.debug(TAG, "getCardTypeByKey: updateKey is null!");
            return null;
        }

        if ("work_select".equals(updateKey)) {
            cardType = "COMMUTE";
        } else if ("express_select".equals(updateKey)) {
            cardType = "EXPRESS";
        } else if ("film_select".equals(updateKey)) {
            cardType = "FILM";
        } else if ("meeting_select".equals(updateKey)) {
            cardType = "MEETING";
        } else if ("outdoor_select".equals(updateKey)) {
            cardType = "TRAVEL";
        } else if ("flight_select".equals(updateKey)) {
            cardType = "FLIGHT";
        } else if ("train_select".equals(updateKey)) {
            cardType = "TRAIN";
        } else if ("hotel_select".equals(updateKey)) {
            cardType = "HOTEL";
        } else if ("sport_select".equals(updateKey)
                   || "sport_card_switch".equals(updateKey)) {
            // Two different keys, sport_select and sport_card_switch, both map to SPORT.
            cardType = "SPORT";
        } else if ("parking_select".equals(updateKey)) {
            cardType = "PARKING";
        } else if ("envelope_select".equals(updateKey)) {
            cardType = "LUCKY_MONEY";
        } else if ("jovi_advice_city_switch_select".equals(updateKey)) {
            cardType = "CITY";
        } else if ("schedule_select".equals(updateKey)) {
            cardType = "SCHEDULE";
        }
        // Any key not matched above leaves cardType null, so callers get null both for unknown
        // keys and for empty ones.
        return cardType;
    }

}
