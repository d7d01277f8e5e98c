/*
 * Supplies reminder settings for movie-ticket cards to BaseActionParser: the card types it
 * handles, the viewing-time key that gives the start time, the reminder text, an alarm value of 60
 * and a title built from the movie name, time and cinema. It lists no end-time keys;
 * getChildrenEndTime derives a later end from the end time it is given.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class MovieCardbaseActionParser extends BaseActionParser {

    private static final long ONE_POINT_FIVE_HOUR_S = 5400 * 1000L;

    private static final String TIPS = "观影提醒";

    private static final String[] MOVIES_TYPES = { "03FF11FF", "030211FF" };

    private static final String[] START_TIME_KEYS = { "观影时间" };

    private static final String[] TITLE_KEYS = { "电影名", "观影时间", "电影院" };

    /**
     * Adds 5,400,000 ms (1.5 hours) to the end time, and any input at or below that amount gives
     * -1. For example, 10,000,000 returns 15,400,000.
     */
    private long getMoveDownTime(long endTime) {
        if (endTime <= 5400 * 1000L) {
            return -1L;
        }
        return endTime + 5400 * 1000L;
    }

    @Override
    public long getAlarmTime() {
        return 60;
    }

    @Override
    public long getChildrenEndTime(long endTime) {
        return getMoveDownTime(endTime);
    }

    @Override
    public String getContext() {
        return TIPS;
    }

    @Override
    public String[] getEndTimeKeys() {
        return new String[0];
    }

    @Override
    public String[] getStartTimeKeys() {
        // A clone is returned so that callers cannot change the shared static array.
        return START_TIME_KEYS.clone();
    }

    /**
     * Returns null only when all three fields are empty. The time and cinema are joined with no
     * separator, so name X, time T and cinema Y give "X TY".
     */
    @Override
    public String getTitle(CardBase cardBase) {
        StringBuilder title = new StringBuilder();
        String movieTitle = getValueByKey(cardBase, TITLE_KEYS[0]);
        String timeTitle = getValueByKey(cardBase, TITLE_KEYS[1]);
        String addressTitle = getValueByKey(cardBase, TITLE_KEYS[2]);
        if (TextUtils.isEmpty(movieTitle) && (TextUtils.isEmpty(timeTitle) && TextUtils.isEmpty(addressTitle)))
            return null;

        if (!TextUtils.isEmpty(movieTitle)) {
            title.append(movieTitle);
            title.append(" ");
        }

        if (!TextUtils.isEmpty(timeTitle)) {
            title.append(timeTitle);
        }

        if (!TextUtils.isEmpty(addressTitle)) {
            title.append(addressTitle);
        }

        return title.toString();
    }

    @Override
    public String[] getTypes() {
        return MOVIES_TYPES.clone();
    }

    public boolean isAllDateEvent() {
        return false;
    }
}
