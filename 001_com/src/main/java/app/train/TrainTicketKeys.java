/*
 * Builds a string key for a train ticket by joining twelve of its fields with "|" in a fixed
 * order; a null ticket gives null.
 */
package app.train;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

public class TrainTicketKeys {
    public static String buildTicketKey(TrainTicket ticket){
        if (ticket == null){
            return null;
        }
        // Two tickets share a key only when all twelve fields print the same; a null field prints
        // as "null", and changing the order or the set of fields changes every key built.
        return ticket.ticketId + "|"+ ticket.orderId + "|" + ticket.orderTicketSequence + "|" +
                ticket.orderChangeType + "|" + ticket.getTicketDepartureTime() + "|" +
                ticket.getTicketArrivalTime() + "|" + ticket.tripNumber + "|" +
                ticket.seatNumber + "|" + ticket.trainEndCity + "|" + ticket.operateType
                + "|" + ticket.travelStatus + "|" + ticket.changeTicket;
    }
}
