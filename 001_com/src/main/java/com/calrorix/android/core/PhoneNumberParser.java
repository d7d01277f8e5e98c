/*
 * Scans message text with one combined pattern and emits a bubble per number, in text order, each
 * with a dial action. Matching never stops parsing.
 */
package com.calrorix.android.core;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.PhoneNumberAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds phone numbers in message text (mobile numbers, landlines with area code, 400/800 and
 * 95xxx service numbers) and turns each one into a bubble with a dial action.
 */
public class PhoneNumberParser implements BubbleParser {
    /**
     * The lookarounds reject matches inside longer digit runs, so "13812345678901" yields nothing.
     * The 95 alternative takes 5 to 8 digits in all.
     */
    public static final Pattern PATTERN_PHONE = Pattern.compile(
            "(?<![0-9])(?:(?:\\+?86[- ]?)?1[3-9][0-9]{9}|0[0-9]{2,3}-?[0-9]{7,8}|[48]00-?[0-9]{3}-?[0-9]{4}|95[0-9]{3,6})(?![0-9])");
    /**
     * volatile makes double-checked locking publish a fully built instance.
     */
    private static volatile PhoneNumberParser instance;

    private PhoneNumberParser() {
    }

    public static PhoneNumberParser getInstance() {
        if (instance == null) {
            synchronized (PhoneNumberParser.class) {
                if (instance == null) {
                    instance = new PhoneNumberParser();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isReturnIfMatched() {
        // A number does not end parsing.
        return false;
    }

    @Override
    public List<BubbleEntity> parseMessage(String msg, String phoneNumber) {
        // The result is never null; null text gives an empty list.
        List<BubbleEntity> bubbleList = new ArrayList<BubbleEntity>();
        if (msg == null) {
            return bubbleList;
        }
        Matcher matcher = PATTERN_PHONE.matcher(msg);
        while (matcher.find()) {
            String number = matcher.group(0);
            BubbleEntity bubble = new BubbleEntity();
            bubble.setId("-6");
            bubble.setMatchedWords(number);
            // This is the offset in msg, counted before separators are stripped.
            bubble.setIndex(matcher.start(0));
            bubble.setShowType(2);
            PhoneNumberAction act = new PhoneNumberAction(bubble);
            act.showType = 2;
            act.buttonText = "拨打电话";
            // "010-12345678" dials as "01012345678", and "+86 138..." keeps its plus: "+86138...".
            act.number = number.replace("-", "").replace(" ", "");
            bubble.addAction(act);
            bubbleList.add(bubble);
        }
        return bubbleList;
    }
}
