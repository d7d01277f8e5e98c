/*
 * Contract for parsers that turn a sender number and SMS text into one card.
 */
package com.calrorix.android.core;

import com.calrorix.android.smscard.CardBase;

public interface CardBaseParserable {

    CardBase parseMessage(String phoneNumber, String sms);

}
