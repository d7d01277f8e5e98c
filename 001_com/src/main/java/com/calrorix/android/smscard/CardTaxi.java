package com.calrorix.android.smscard;

/**
 * Card of a taxi or ride-hailing message (main type 1); its fields are read through the CardBase
 * lookups.
 */
public class CardTaxi extends CardBase {

    @Override
    public String toString() {
        return "CardTaxi " + super.toString();
    }
}
