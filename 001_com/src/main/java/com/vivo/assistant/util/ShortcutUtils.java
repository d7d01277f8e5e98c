package com.vivo.assistant.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Reports what the board sends along with its clicks for the data reports (the "data_report"
 * entries of the click data): a card seen on the board ("only_expose", at its 1-based place "loc",
 * or the half of the sport and skin card scrolled into view; once each per stay on the board) and
 * a card folded or unfolded ("oper", on the card of "oper_type_key", with the board's jump target
 * "jp_to"). clear() starts a new stay.
 */
public final class ShortcutUtils {
    private static final String TAG = "ShortcutUtils";
    /** The sport and skin tags of the sport and skin card: the click belongs to that part. */
    private static final int TAG_SPORT = 4005;
    private static final int TAG_SKIN = 4006;
    private static final Set<String> sExposed = new HashSet<>();

    private ShortcutUtils() {
    }

    public static void dispatchJump(Context context, ArrayList<NotificationCard> showCards, String cardCode,
                                    Bundle buttonData, String clickFrom, int sportSkinTag) {
        if (buttonData == null || !buttonData.getBoolean("data_report", false)) {
            return;
        }
        String typeKey = buttonData.getString("type_key");
        String code;
        if (sportSkinTag == TAG_SPORT || sportSkinTag == TAG_SKIN) {
            // The sport and skin card reports the half scrolled into view, under the code the click
            // was given for it.
            if (TextUtils.isEmpty(typeKey)) {
                typeKey = sportSkinTag == TAG_SKIN ? "SKIN_CHECK" : "SPORT";
            }
            code = cardCode;
        } else {
            code = getCardCode(showCards, typeKey, cardCode);
        }
        if (buttonData.getBoolean("only_expose", false)) {
            if (buttonData.getBoolean("invisible", false)) {
                return;
            }
            int loc = buttonData.getInt("loc", 0);
            synchronized (sExposed) {
                if (!sExposed.add(typeKey + "#" + code + "#" + loc)) {
                    return;
                }
            }
            CommonLogger.d(TAG, "expose " + typeKey + " loc=" + loc);
            StatisticsUtils.reportCardEvent(typeKey, code, "", String.valueOf(loc), null, false);
        } else if (buttonData.containsKey("oper")) {
            String operTypeKey = buttonData.getString("oper_type_key");
            CommonLogger.d(TAG, "oper " + buttonData.getString("oper") + " on " + operTypeKey);
            StatisticsUtils.reportClick(operTypeKey, getCardCode(showCards, operTypeKey, cardCode),
                    buttonData.getString("oper"), clickFrom, String.valueOf(buttonData.getInt("jp_to", 0)), true);
        }
    }

    /** Forgets the cards reported as seen, when the board is left. */
    public static void clear() {
        synchronized (sExposed) {
            sExposed.clear();
        }
    }

    /** The code of the shown card of that type, else the code by type, else the click's own. */
    private static String getCardCode(ArrayList<NotificationCard> showCards, String typeKey, String cardCode) {
        if (TextUtils.isEmpty(typeKey)) {
            return cardCode;
        }
        if (showCards != null) {
            for (NotificationCard card : showCards) {
                if (card != null && typeKey.equals(card.getTypeKey()) && !TextUtils.isEmpty(card.getCardCode())) {
                    return card.getCardCode();
                }
            }
        }
        String code = StatisticsUtils.getCardCodeByType(typeKey);
        return TextUtils.isEmpty(code) ? cardCode : code;
    }
}
