/*
 * Chooses the operate type for an incoming ticket. For a qualifying add (type 0), it returns 2
 * when the ticket looks like a change to a ticket already held as a card. regulateTrainTicket
 * returns -1 for null. It passes operateType through unchanged when ticketType is not 1 or
 * ticketIndexInSms is positive. Otherwise it scans TrainDataManager's card beans and uses
 * matchChangeTicket to test each one.
 */
package app.train;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.Iterator;

import log.AppLog;
import app.train.ticket.TrainDataManager;

public class TrainTicketOperateRegulator {
    /**
     * A change requires a non-empty order number equal on both tickets. With that, different
     * non-empty trip numbers mean a change. Otherwise start dates that are both non-empty and
     * different mean a change. For example, the same order number and trip on two different dates
     * gives true, while an empty date on either side gives false.
     */
    public static boolean matchChangeTicket(@NonNull TrainTicket newTicket, @NonNull TrainTicket existTicket) {
        if (TextUtils.isEmpty(newTicket.orderNumber) || !TextUtils.equals(newTicket.orderNumber, existTicket.orderNumber)) {
            AppLog.debug("TrainModule--TrainTicketOperateRegulator", "matchChangeTicket false,newTicket.orderNumber=" + newTicket.orderNumber + ",existTicket.orderNumber=" + existTicket.orderNumber);
            return false;
        } else if (!TextUtils.isEmpty(newTicket.tripNumber) && !TextUtils.isEmpty(existTicket.tripNumber) && !TextUtils.equals(newTicket.tripNumber, existTicket.tripNumber)) {
            AppLog.debug("TrainModule--TrainTicketOperateRegulator", "matchChangeTicket true,newTicket.tripNumber=" + newTicket.tripNumber + ",existTicket.tripNumber=" + existTicket.tripNumber);
            return true;
        } else {
            String startDate = newTicket.getStartDate();
            String existDate = existTicket.getStartDate();
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(existDate) || TextUtils.equals(startDate, existDate)) {
                AppLog.debug("TrainModule--TrainTicketOperateRegulator", "matchChangeTicket false,newTicket.orderNumber=" + newTicket.orderNumber + ",existTicket.orderNumber=" + existTicket.orderNumber);
                return false;
            }
            AppLog.debug("TrainModule--TrainTicketOperateRegulator", "matchChangeTicket true,startDate = " + startDate + ",existDate = " + existDate);
            return true;
        }
    }

    public static int regulateTrainTicket(TrainTicket ticket) {
        if (ticket == null) {
            return -1;
        }
        if (ticket.ticketType != 1) {
            AppLog.debug("TrainModule--TrainTicketOperateRegulator", "regulateTrainTicket,is manual ticket,tripNumber = " + ticket.tripNumber + ",operateType = " + ticket.operateType);
            return ticket.operateType;
        } else if (ticket.ticketIndexInSms > 0) {
            AppLog.debug("TrainModule--TrainTicketOperateRegulator", "regulateTrainTicket,ticketIndexInSms = " + ticket.ticketIndexInSms + ",tripNumber = " + ticket.tripNumber + ",operateType = " + ticket.operateType);
            return ticket.operateType;
        } else {
            int operateType = ticket.operateType;
            // Only add operations are checked against existing cards. Other types are returned as
            // they are.
            if (operateType == 0) {
                ArrayList<ICardBean> list = TrainDataManager.getInstance().getCardBeans();
                if (!list.isEmpty()) {
                    Iterator<ICardBean> it = list.iterator();
                    while (it.hasNext()) {
                        ICardBean iCardBean = it.next();
                        // The card payload is cast to TrainTicket, so a card holding another type
                        // throws ClassCastException. The first matching card sets type 2 and ends
                        // the scan.
                        if (iCardBean != null && iCardBean.getCardInfoSerializable() != null && matchChangeTicket(ticket, (TrainTicket) iCardBean.getCardInfoSerializable())) {
                            operateType = 2;
                            break;
                        }
                    }
                }
            }
            AppLog.debug("TrainModule--TrainTicketOperateRegulator", "regulateTrainTicket,tripNumber = " + ticket.tripNumber + ",operateType = " + operateType);
            return operateType;
        }
    }
}
