package com.calrorix.android.smscard;

/**
 * Card of a bank message (main type 15); its fields are read through the CardBase lookups and
 * sorted by the bank key list.
 */
public class CardBank extends CardBase {

    @Override
    public String toString() {
        return "CardBank " + super.toString();
    }
}
