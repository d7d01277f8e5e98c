/*
 * Turns a card into a calendar reminder bubble by offering it to a fixed chain of BaseActionParser
 * instances. The first parser that returns a non-null CalenderInfo wins, and that info is
 * converted into a BubbleEntity. When no parser matches, the result is null. The list method is
 * not overridden, so it returns null here.
 */
package com.calrorix.android.core.cardbaseaction;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.CalenderInfo;
import com.calrorix.android.smscard.CardBase;

import java.util.ArrayList;
import java.util.List;

public class CardbaseTimeActionHelper extends CardbaseBubbleCreator {

    /**
     * Static and filled once in the static block, so all instances share it. Order matters because
     * the first match wins: a parser added earlier can shadow a later one for overlapping card
     * types.
     */
    private static List<BaseActionParser> baseActionParsers = new ArrayList<BaseActionParser>();

    static {
        baseActionParsers.add(new AttractionsTicketsCardbaseActionParser());
        baseActionParsers.add(new BankCreditCardbaseActionParser());
        baseActionParsers.add(new BankLoanCardbaseActionParser());
        baseActionParsers.add(new BusCardbaseActionParser());
        baseActionParsers.add(new CreditCardPointsCardbaseActionParser());
        baseActionParsers.add(new DailyPaymentCardbaseActionParser());
        baseActionParsers.add(new FlightCardbaseActionParser());
        baseActionParsers.add(new GrouponCardbaseActionParser());
        baseActionParsers.add(new HospitalRegistrationCardbaseActionParser());
        baseActionParsers.add(new HotelCardbaseActionParser());
        baseActionParsers.add(new MeetingNoticeCardbaseActionParser());
        baseActionParsers.add(new MovieCardbaseActionParser());
        baseActionParsers.add(new ReturnCarCardbaseActionParser());
        baseActionParsers.add(new TakeCarCardbaseActionParser());
        baseActionParsers.add(new TrainCardbaseActionParser());
    }

    public CalenderInfo createCalenderInfoFromCardbase(CardBase base) {
        CalenderInfo info = null;
        // info stays null when no parser recognises the card, and that null is what
        // getBubbleFromCardbase checks.
        for (BaseActionParser baseActionParser : baseActionParsers) {
            info = baseActionParser.parserCardbase(base);
            if (info != null) {
                break;
            }
        }
        return info;
    }

    @Override
    public BubbleEntity getBubbleFromCardbase(CardBase base) {
        CalenderInfo info = createCalenderInfoFromCardbase(base);
        if (info != null) {
            return info.toBubbleEntity();
        }
        return null;
    }
}
