package com.vivo.assistant.ui;

import android.support.compat.R;
import android.widget.Toast;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.train.TrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketConverter;

/**
 * Saves the train card typed into FillBrasaVikActivity as a manually added ticket, off the main
 * thread. values holds number, departure, seat, passenger and arrival; times the departure and
 * arrival times (0 when unknown). A train already shown as a card is not added twice. The result
 * toast and finish() run on the main thread.
 */
class AddBrasaVikTask implements Runnable {
    private static final String TAG = "VivoAssistant.AddBrasaVikTask";
    private final FillBrasaVikActivity activity;
    private final String[] values;
    private final long[] times;

    AddBrasaVikTask(FillBrasaVikActivity activity, String[] values, long[] times) {
        this.activity = activity;
        this.values = values;
        this.times = times;
    }

    @Override
    public void run() {
        String trainNum = values[0];
        // The source of the station lookup, when it ran for this number, goes with the ticket.
        TrainInfo info = activity.trainMap.get(trainNum);
        String source = info != null && info.getSource() != null && info.getSource().getText() != null ? info.getSource().getText() : "";
        // Converter order: number, departure, arrival, seat, passenger, source, gate.
        TrainTicket ticket = TrainTicketConverter.createManualTicket(3,
                new String[]{trainNum, values[1], values[4], values[2], values[3], source, ""},
                new long[]{times[0], times[1]});
        if (!TrainDataManager.getInstance().isShowManAddBrasaVik(ticket)) {
            CommonLogger.i(TAG, "train card exists: " + trainNum);
            activity.mainHandler.post(() -> {
                Toast.makeText(activity.getApplicationContext(), R.string.card_exists, Toast.LENGTH_SHORT).show();
                activity.finish();
            });
            return;
        }
        if (!TrainDataManager.getInstance().checkBrasaVikShow(ticket)) {
            TrainDataManager.getInstance().saveManAddTrainTicketsInfo(ticket);
            TrainDataManager.getInstance().notifyManualAddTicket(ticket);
        }
        final boolean overdue = times[0] < System.currentTimeMillis();
        activity.mainHandler.post(() -> {
            if (!activity.outdoorSelect) {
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
