package com.vivo.assistant.ui;

import android.support.compat.R;
import android.widget.Toast;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import app.card6.FlightUtils;
import flight4.FlightDataManager;

/**
 * Saves the flight typed into FillFlightCardActivity as a manually added ticket, off the main
 * thread. infos holds number, departure city, departure airport, arrival city and arrival airport;
 * times the departure and arrival. A flight already shown as a card on that day is not added
 * twice, and one that has already landed is not stored. The result toast and finish() run on the
 * main thread.
 */
class SaveFlightTask implements Runnable {
    private static final String TAG = "VivoAssistant.SaveFlightTask";
    /** The ticket type of a flight card filled in by hand. */
    private static final int TYPE_MANUAL = 2;
    private final FillFlightCardActivity activity;
    private final String[] infos;
    private final long[] times;

    SaveFlightTask(FillFlightCardActivity activity, String[] infos, long[] times) {
        this.activity = activity;
        this.infos = infos;
        this.times = times;
    }

    @Override
    public void run() {
        FlightTicket ticket = new FlightTicket();
        ticket.ticketType = TYPE_MANUAL;
        ticket.flightNumber = infos[0];
        ticket.startCity = infos[1];
        ticket.startAirport = infos[2];
        ticket.endCity = infos[3];
        ticket.endAirport = infos[4];
        ticket.startTime = times[0];
        ticket.endTime = times[1];
        if (FlightUtils.hasSameFlightCard(ticket)) {
            CommonLogger.i(TAG, "flight card exists: " + ticket.flightNumber);
            activity.handler.post(() -> Toast.makeText(activity.getApplicationContext(), R.string.card_exists, Toast.LENGTH_SHORT).show());
            return;
        }
        final boolean overdue = activity.isTimeExpired();
        if (!overdue) {
            FlightDataManager.getInstance().saveManAddTicketsInfo(ticket, "manual_card");
            FlightDataManager.getInstance().notifyTicketManualAdd(ticket);
        }
        activity.handler.post(() -> {
            if (!activity.outdoorSelected) {
                activity.onCardSwitchOff();
            } else if (overdue) {
                activity.onCardExpired();
            } else {
                activity.onCardAdded();
            }
            activity.finish();
        });
    }
}
