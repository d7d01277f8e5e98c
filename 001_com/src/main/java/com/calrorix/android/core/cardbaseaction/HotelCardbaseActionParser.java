/*
 * Configures a base action parser for hotel cards. The check-in time is the start key and the
 * check-out time is the end key. The title joins the check-in value and the hotel name. Array
 * getters return clones, so the static arrays stay unchanged.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class HotelCardbaseActionParser extends BaseActionParser {
    private static final String TIPS = "入住提醒";
    private static final String[] TITLE_KEYS = { "入住时间", "酒店名" };
    private static final String[] START_TIME_KEYS = { "入住时间" };
    private static final String[] END_TIME_KEYS = { "离店时间" };
    private static final String[] FLIGHT_TYPES = { "09FF1BFF", "09FF50FF" };

    @Override
    public String getContext() {
        return TIPS;
    }

    @Override
    public String[] getStartTimeKeys() {
        return START_TIME_KEYS.clone();
    }

    @Override
    public String[] getEndTimeKeys() {
        return END_TIME_KEYS.clone();
    }

    @Override
    public String getTitle(CardBase cardbase) {
        final int key_startTime = 0;
        final int key_hotel = 1;

        StringBuilder sb = new StringBuilder();

        String start = getValueByKey(cardbase, TITLE_KEYS[key_startTime]);

        String hotel = getValueByKey(cardbase, TITLE_KEYS[key_hotel]);

        // Returns null only when both values are empty. A check-in value T with hotel H gives "T
        // 入住 H". T alone leaves a trailing space, "T 入住 ", and H alone gives just "H".
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(hotel)) {
            return null;
        }

        if (!TextUtils.isEmpty(start)) {
            sb.append(start).append(" ");
            sb.append("入住").append(" ");
        }

        if (!TextUtils.isEmpty(hotel)) {
            sb.append(hotel);
        }

        return sb.toString();
    }

    @Override
    public String[] getTypes() {
        return FLIGHT_TYPES.clone();
    }

    public boolean isAllDateEvent() {
        return false;
    }

}
