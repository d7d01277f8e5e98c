/*
 * Turns bubble results into cards. Two factories wrap a single matched entity and its button
 * action into a new card marked "converted". The first is for a courier number and the second for
 * a verification code. The third method adds a meeting time from an entity with ID "-4" to an
 * existing card, but only when the card lacks every time key.
 */
package com.calrorix.android.core;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.SmsEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.utils.TedSDKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BubbleToCardbaseConverter {

    private static final String TAG = "BubbleToCardbaseConverter";

    public BubbleToCardbaseConverter() {

    }

    private static final String COPY = "复制";

    private static final String CARRIER_TITLE = "快递通知";

    private static final String VERIFICATION_TITLE = "验证消息";

    private static final String CARRIER_NO = "快递单号";

    private static final String MESSAGE_CONTENT = "短信内容";

    private static final String[] MEETING_TIME_KEY_ARRAY = new String[]{"会议时间", "开始时间", "结束时间"};

    public static CardBase getCardBaseFromCourier(BubbleEntity item, ActionBase buttonAction, String originMessage) {
        CardBase cardBase = new CardBase();
        // Courier cards carry matched ID -2, and the title is only a key with an empty value.
        int cardId = Integer.parseInt("-2");
        cardBase.setMatchedId(cardId);

        Map<String, String> titles = new HashMap<>();
        titles.put(CARRIER_TITLE, "");
        cardBase.setTitle(titles);
        cardBase.mCardType = 28;

        Map<String, String> subTitles = new HashMap<>(1);
        String matchedWords = item.getMatchedWords();
        subTitles.put(CARRIER_NO, matchedWords);
        cardBase.setSubTitle(subTitles);

        cardBase.from = "converted";

        Map<String, String> extraData = new HashMap<>(1);
        extraData.put(MESSAGE_CONTENT, originMessage);
        cardBase.addData(extraData);

        cardBase.setFormattedType("0AFF25FF");

        List<ActionBase> actions = new ArrayList<>();
        actions.add(buttonAction);
        cardBase.setActions(actions);

        return cardBase;
    }

    public static CardBase getCardBaseFromVerification(BubbleEntity item, ActionBase buttonAction,
                                                       String originMessage) {
        TedSDKLog.d(TAG, "getCardBaseFromVerification Start");
        CardBase cardBase = new CardBase();

        int cardId = Integer.parseInt("-1");
        cardBase.setMatchedId(cardId);

        Map<String, String> titles = new HashMap<>();
        titles.put(VERIFICATION_TITLE, "");
        cardBase.setTitle(titles);
        cardBase.mCardType = 33;

        Map<String, String> subTitles = new HashMap<>();
        String matchedWords = item.getMatchedWords();
        // The subtitle key is the button text with "复制" removed: a button "复制验证码" gives the key
        // "验证码" with the matched code as its value.
        String subTitle = buttonAction.buttonText.replace(COPY, "");
        subTitles.put(subTitle, matchedWords);
        cardBase.setSubTitle(subTitles);

        cardBase.from = "converted";

        Map<String, String> extraData = new HashMap<>(1);
        extraData.put(MESSAGE_CONTENT, originMessage);
        cardBase.addData(extraData);

        cardBase.setFormattedType("0EFF76FF");

        List<ActionBase> actions = new ArrayList<>(1);
        actions.add(buttonAction);
        cardBase.setActions(actions);

        return cardBase;
    }

    /**
     * Returns the same card it receives, changed in place or not at all; either argument null
     * gives null.
     */
    public static CardBase getCardBaseFromDateReminder(SmsEntity smsEntity, CardBase smsCard) {
        if (smsEntity == null || smsCard == null) {
            return null;
        }

        // 如果数据内已经含有关键属性，则不进行任何处理
        Map<String, String> subTitles = smsCard.getSubTitle();
        // A time key found in either the subtitles or the data stops the method without changes.
        if (subTitles != null) {
            for (String str : MEETING_TIME_KEY_ARRAY) {
                if (subTitles.containsKey(str)) {
                    return smsCard;
                }
            }
        }

        // When getData returns null, no meeting time is added, even if an entity with ID "-4"
        // exists.
        Map<String, String> data = smsCard.getData();
        if (data != null) {
            for (String str : MEETING_TIME_KEY_ARRAY) {
                if (data.containsKey(str)) {
                    return smsCard;
                }
            }

            // Only the first entity with ID "-4" and non-empty matched words is used; it is stored
            // under the first key, "会议时间".
            List<BubbleEntity> extraEntities = smsEntity.getAllEntities();
            if (extraEntities != null && extraEntities.size() > 0) {
                for (BubbleEntity entity : extraEntities) {
                    if (entity != null
                            && "-4".equals(entity.getId())
                            && !TextUtils.isEmpty(entity.getMatchedWords())) {
                        /**
                         * key added HARDCODE, if changed, fix here also!
                         **/
                        data.put(MEETING_TIME_KEY_ARRAY[0], entity.getMatchedWords());
                        break;
                    }
                }
            }

        }

        return smsCard;
    }
}
