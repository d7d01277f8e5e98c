/*
 * Receives lists of train tickets from an order data source and passes non-null lists to
 * TrainDataManager, which builds train cards asynchronously. Received and updated orders take the
 * same path; a null list is only logged.
 */
package train6;

import com.vivo.assistant.train.controller.train.order.ctrip.business.CtripOrderDataObserver;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.List;

import app.util3.Logger;

import app.train.ticket.TrainDataManager;

public class CtripOrderObserver implements CtripOrderDataObserver {
    @Override
    public void onCtripOrderReceived(List<TrainTicket> tickets) {
        // An empty list is still forwarded; only null is dropped.
        if (tickets != null) {
            Logger.debug("TrainModule--CtripCardPresenter", "onCtripOrderReceived,ticketList = " + tickets.toString());
            TrainDataManager.getInstance().createTrainCardsAsync(tickets);
            return;
        }
        Logger.debug("TrainModule--CtripCardPresenter", "onCtripOrderReceived: tickets is null");
    }

    @Override
    public void onCtripOrderUpdate(List<TrainTicket> tickets) {
        if (tickets != null) {
            Logger.debug("TrainModule--CtripCardPresenter", "onCtripOrderUpdate,ticketList = " + tickets.toString());
            TrainDataManager.getInstance().createTrainCardsAsync(tickets);
            return;
        }
        Logger.debug("TrainModule--CtripCardPresenter", "onCtripOrderUpdate: tickets is null");
    }
}
