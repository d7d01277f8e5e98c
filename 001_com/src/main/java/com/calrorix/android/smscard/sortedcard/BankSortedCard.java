package com.calrorix.android.smscard.sortedcard;

/**
 * Bank cards label their fields freely ("可用余额", "本期账单金额" ...), so a listed key matches
 * every label that contains it.
 */
public class BankSortedCard extends SortedCard {

    @Override
    protected boolean matches(String key, String label) {
        return label != null && label.contains(key);
    }
}
