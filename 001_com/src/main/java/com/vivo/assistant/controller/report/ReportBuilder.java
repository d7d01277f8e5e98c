package com.vivo.assistant.controller.report;

import android.content.Context;

import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.log.CommonLogger;

/**
 * Fills ReportData from a card and reports card and button clicks through StatisticsUtils.
 */
public class ReportBuilder {
    private static final String TAG = "ReportBuilder";
    /** The click source of the board outside the app. */
    private static final String FROM_HB = "hb";

    public ReportData buildReportData(NotificationCard card) {
        ReportData data = new ReportData();
        if (card == null) {
            return data;
        }
        data.cardId = card.getCardId();
        data.typeKey = card.getTypeKey();
        data.cardCode = card.getCardCode();
        data.reportInfo = getReportInfo(card);
        return data;
    }

    /**
     * The trip number of a travel card, empty for other cards.
     */
    public static String getReportInfo(NotificationCard card) {
        TravelTicket ticket = card == null ? null : card.getTravelInfo();
        return ticket == null || ticket.tripNumber == null ? "" : ticket.tripNumber;
    }

    /**
     * A button of a travel card, with the destination and its country.
     */
    public void reportButtonClick(ReportData data) {
        CommonLogger.d(TAG, "reportButtonClick " + data.btnName);
        StatisticsUtils.reportEvent(data.typeKey, data.cardCode, data.btnName, data.reportInfo,
                data.countryCode, data.endCity);
    }

    public void reportCardClick(ReportData data) {
        CommonLogger.d(TAG, "reportCardClick " + data.typeKey);
        StatisticsUtils.reportClick(data.typeKey, data.cardCode, data.btnName, data.reportInfo, data.jumpTo,
                FROM_HB.equals(data.clickFrom));
    }

    /**
     * A click on a card, made from the given source ("hb" for the board outside the app), that
     * jumps to jumpTo.
     */
    public void reportCard(Context context, ReportData data, String from, String jumpTo) {
        data.clickFrom = from;
        if (jumpTo != null) {
            data.jumpTo = jumpTo;
        }
        reportCardClick(data);
    }
}
