/*
 * Supplies reminder settings for train cards: several alternative start-time keys, the arrival
 * time as the end-time key, the ride reminder text and a title made of the train number, departure
 * time and station. getChildrenEndTime passes the end time through unchanged.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class TrainCardbaseActionParser extends BaseActionParser {

    private static final String TIPS = "乘车提醒";

    private static final String[] TRAIN_TYPES = { "06FF39FF", "06FF3DFF", "06FF3FFF", "06FF89FF", "06FF3EFF" };

    /**
     * Start-time keys, which run from departure times to refund and payout times.
     */
    private static final String[] START_TIME_KEYS = { "出发时间", "发车时间", "退票受理时间", "退票截止时间", "退款时间", "到账时间" };
    private static final String[] END_TIME_KEYS = { "到达时间" };

    private static final String[] TITLE_KEYS = { "车次", "出发时间", "发车时间", "出发地" };

    @Override
    public long getChildrenEndTime(long endTime) {
        return endTime;
    }

    @Override
    public String getContext() {
        return TIPS;
    }

    @Override
    public String[] getEndTimeKeys() {
        return END_TIME_KEYS.clone();
    }

    @Override
    public String[] getStartTimeKeys() {
        return START_TIME_KEYS.clone();
    }

    /**
     * The departure time falls back to the second time key when the first one is empty. Returns
     * null only when the number, time and station are all empty. Number G1, time T and station P
     * give "火车 G1 T P 出发"; any missing field is left out together with its space.
     */
    @Override
    public String getTitle(CardBase cardBase) {
        StringBuilder title = new StringBuilder();

        String code = getValueByKey(cardBase, TITLE_KEYS[0]);
        String fromTime = getValueByKey(cardBase, TITLE_KEYS[1]);
        if (TextUtils.isEmpty(fromTime)) {
            fromTime = getValueByKey(cardBase, TITLE_KEYS[2]);
        }
        String from = getValueByKey(cardBase, TITLE_KEYS[3]);
        if (TextUtils.isEmpty(code) && (TextUtils.isEmpty(fromTime) && TextUtils.isEmpty(from)))
            return null;
        title.append("火车");
        title.append(" ");

        if (!TextUtils.isEmpty(code)) {
            title.append(code);
            title.append(" ");
        }

        if (!TextUtils.isEmpty(fromTime)) {
            title.append(fromTime);
            title.append(" ");
        }

        if (!TextUtils.isEmpty(from)) {
            title.append(from);
            title.append(" ");
            title.append("出发");
        }

        return title.toString();
    }

    @Override
    public String[] getTypes() {
        return TRAIN_TYPES.clone();
    }

    public boolean isAllDateEvent() {
        return false;
    }
}
