/*
 * Decides whether an incoming train ticket duplicates one already stored for the same trip and, if
 * so, whether the incoming ticket is kept or dropped. filterList runs filterSingle on each ticket.
 * filterSingle checks the required fields, loads stored candidates through TrainTicketDao and acts
 * on the first one that isDupTicket accepts. isDupTicket chains the order-info, start-info,
 * order-number and end-info checks. For that candidate, shouldDeleteTicket and shouldShowTicket
 * choose between two outcomes: return the new ticket carrying the stored id, sources and order
 * data, or write the merged source bits back to the stored row and return null. Tickets are
 * changed in place, and shouldShowTicket can itself delete rows and clear the stored ticket's
 * order fields.
 */
package app.train;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.ArrayList;
import java.util.List;

import log.AppLog;
import ticket.TrainTicketSourceUtils;
import train.TrainTicketDao;

public class TrainTicketFilter {
    /**
     * For tickets accepted by isFromOrderOrTongcheng or isFromSmsOrAgenda, the stored ticket's
     * deleted flag decides the result. Every other source yields false.
     */
    public static boolean shouldDeleteTicket(@NonNull TrainTicket ticket, @NonNull TrainTicket oldTicket) {
        if (TrainTicketSourceUtils.isFromOrderOrTongcheng(ticket) || TrainTicketSourceUtils.isFromSmsOrAgenda(ticket)) {
            AppLog.debug("TrainModule--TrainTicketFilter", "checkDeleteTicket1: oldTicket.ticketId = " + oldTicket.ticketId + ",oldTicket.deleted = " + oldTicket.deleted);
            return oldTicket.deleted;
        }
        AppLog.debug("TrainModule--TrainTicketFilter", "checkDeleteTicket2: oldTicket.ticketId =  " + oldTicket.ticketId + ">>>>false");
        return false;
    }

    /**
     * True means the end data cannot tell the tickets apart. A missing end city or a non-positive
     * end time on either side therefore counts as a match. Otherwise both of these must hold: the
     * end times are exactly equal, and one end city contains the other (isSameEndTime2 holds this
     * city result). For example, "Shanghai" and "Shanghai Hongqiao" match when their end times are
     * equal.
     */
    public static boolean isDupByEndInfo(@NonNull TrainTicket ticket, @NonNull TrainTicket oldTicket) {
        if (TextUtils.isEmpty(ticket.endCity) || ticket.endTime <= 0) {
            AppLog.debug("TrainModule--TrainTicketFilter", "checkDupOfEndInfo: newTicket's endInfo is empty");
            return true;
        } else if (TextUtils.isEmpty(oldTicket.endCity) || oldTicket.endTime <= 0) {
            AppLog.debug("TrainModule--TrainTicketFilter", "checkDupOfEndInfo: oldTicket's endInfo is empty");
            return true;
        } else {
            boolean isSameEndTime = ticket.endTime == oldTicket.endTime;
            boolean isSameEndTime2 = true;
            if (!(ticket.endCity.contains(oldTicket.endCity) || oldTicket.endCity.contains(ticket.endCity))) {
                isSameEndTime2 = false;
            }
            AppLog.debug("TrainModule--TrainTicketFilter", "checkDupOfEndInfo:isSameEndTime = " + isSameEndTime + ",isSameEndTime" + isSameEndTime2);
            if (isSameEndTime && isSameEndTime2) {
                return true;
            }
            return false;
        }
    }

    /**
     * False means the order data proves the tickets differ, and true means they may be the same.
     * If any order id or sequence is empty, only two tickets that both pass isFromTongcheng are
     * compared, by order id; any other pair passes. When all four fields are present, a different
     * id or sequence rules the pair out.
     */
    public static boolean isDupByOrderInfo(@NonNull TrainTicket ticket, @NonNull TrainTicket oldTicket) {
        boolean result;
        if (TextUtils.isEmpty(ticket.orderId) || TextUtils.isEmpty(oldTicket.orderId) || TextUtils.isEmpty(ticket.orderTicketSequence) || TextUtils.isEmpty(oldTicket.orderTicketSequence)) {
            if (TrainTicketSourceUtils.isFromTongcheng(ticket) && TrainTicketSourceUtils.isFromTongcheng(oldTicket)) {
                result = TextUtils.equals(ticket.orderId, oldTicket.orderId);
                AppLog.debug("TrainModule--TrainTicketFilter", "checkDupOfOrderInfo: ticket = " + ticket.orderId + ",old = " + oldTicket.orderId + ",result = " + result);
                return result;
            }
            return true;
        }
        AppLog.debug("TrainModule--TrainTicketFilter", "checkDupOfOrderInfo: ticket = " + ticket.orderId + "|" + ticket.orderTicketSequence + "|" + ticket.orderChangeType
                + ", old = " + oldTicket.orderId + "|" + oldTicket.orderTicketSequence + "|" + oldTicket.orderChangeType);
        result = !TextUtils.equals(ticket.orderId, oldTicket.orderId);
        boolean differentTicketSequence = !TextUtils.equals(ticket.orderTicketSequence, oldTicket.orderTicketSequence);
        if (result || differentTicketSequence) {
            return false;
        }
        if (!TextUtils.equals(ticket.orderId, oldTicket.orderId) || !TextUtils.equals(ticket.orderTicketSequence, oldTicket.orderTicketSequence)) {
            return true;
        }
        // Here the order id and sequence are equal on both tickets. The pair is ruled out only
        // when the new ticket has change type 1 and the stored one has 0. For example, new 1 and
        // old 0 gives false, while new 0 and old 1 gives true.
        return (ticket.orderChangeType != 1 || oldTicket.orderChangeType != 0) ? true : false;
    }

    /**
     * An empty order number on either side cannot disprove a match, so it counts as a duplicate.
     * Otherwise the two order numbers must be equal.
     */
    public static boolean isDupByOrderNumber(@NonNull TrainTicket ticket, @NonNull TrainTicket oldTicket) {
        if (TextUtils.isEmpty(ticket.orderNumber) || TextUtils.isEmpty(oldTicket.orderNumber)) {
            return true;
        }
        boolean result = TextUtils.equals(ticket.orderNumber, oldTicket.orderNumber);
        AppLog.debug("TrainModule--TrainTicketFilter", "checkDupOfOrderNumber: newTicket = " + ticket.orderNumber + ",oldTicket = " + oldTicket.orderNumber + ",result = " + result);
        return result;
    }

    /**
     * Expects non-null startCity and seatNumber on both tickets, because their methods are called
     * directly. Start cities match when either contains the other, so an empty city on one side
     * matches any city.
     */
    public static boolean isDupByStartInfo(@NonNull TrainTicket ticket, @NonNull TrainTicket oldTicket) {
        boolean result;
        boolean isSameStartStation = false;
        if (ticket.startCity.contains(oldTicket.startCity) || oldTicket.startCity.contains(ticket.startCity)) {
            isSameStartStation = true;
        }
        boolean isSameSeatNumber = false;
        if (ticket.seatNumber.isEmpty() && oldTicket.seatNumber.isEmpty()) {
            AppLog.debug("TrainModule--TrainTicketFilter", "checkDupOfStartInfo1: isSameStartStation = " + isSameStartStation + ",isSameSeatNumber = " + true);
            isSameSeatNumber = true;
        } else if (!ticket.seatNumber.isEmpty() && !oldTicket.seatNumber.isEmpty()) {
            if (ticket.seatNumber.trim().contains(oldTicket.seatNumber.trim()) || oldTicket.seatNumber.trim().contains(ticket.seatNumber.trim())) {
                isSameSeatNumber = true;
            }
            AppLog.debug("TrainModule--TrainTicketFilter", "checkDupOfStartInfo3: isSameStartStation = " + isSameStartStation + ",isSameSeatNumber = " + isSameSeatNumber);
        } else {
            result = ticket.seatNumber.trim().equals(oldTicket.seatNumber.trim());
            isSameSeatNumber = result;
            AppLog.debug("TrainModule--TrainTicketFilter", "checkDupOfStartInfo2: isSameStartStation = " + isSameStartStation + ",isSameSeatNumber = " + isSameSeatNumber);
        }
        result = isSameStartStation && isSameSeatNumber;
        return result;
    }

    /**
     * Applies the checks in a fixed order. Order info can rule a pair out first. A start-info
     * match then settles it as a duplicate. Otherwise differing order numbers rule it out, a
     * screen-sourced new ticket is accepted, and end info decides last. The end-info check is
     * reached only when the start info did not match.
     */
    public static boolean isDupTicket(@NonNull TrainTicket ticket, @NonNull TrainTicket oldTicket) {
        if (ticket == oldTicket) {
            AppLog.debug("TrainModule--TrainTicketFilter", "checkDupTicket:ticketId = " + ticket.ticketId + ",ticket == oldTicket,return true");
            return true;
        } else if (!isDupByOrderInfo(ticket, oldTicket)) {
            return false;
        } else {
            if (isDupByStartInfo(ticket, oldTicket)) {
                return true;
            }
            if (!isDupByOrderNumber(ticket, oldTicket)) {
                return false;
            }
            if (TrainTicketSourceUtils.isFromScreen(ticket)) {
                AppLog.debug("TrainModule--TrainTicketFilter", "checkDupTicket: exclude isFromScreen, checkDupOfEndInfo true");
                return true;
            }
            return isDupByEndInfo(ticket, oldTicket);
        }
    }

    /**
     * Operate type 2 counts as a delete only for tickets from the SMS, manual, screen or agenda
     * sources.
     */
    public static boolean isDeleteOperate(@NonNull TrainTicket ticket) {
        return ticket.operateType == 2 && (TrainTicketSourceUtils.isFromSms(ticket) || TrainTicketSourceUtils.isFromManual(ticket) || TrainTicketSourceUtils.isFromScreen(ticket) || TrainTicketSourceUtils.isFromAgenda(ticket));
    }

    /**
     * Operate type 0 counts as an add only for the same four sources that isDeleteOperate accepts.
     */
    public static boolean isAddOperate(@NonNull TrainTicket ticket) {
        return ticket.operateType == 0 && (TrainTicketSourceUtils.isFromSms(ticket) || TrainTicketSourceUtils.isFromManual(ticket) || TrainTicketSourceUtils.isFromScreen(ticket) || TrainTicketSourceUtils.isFromAgenda(ticket));
    }

    /**
     * For an add or delete from the four sources, a stored order-sourced ticket decides the
     * result. If it is deleted, its matching rows are removed and its order identity is cleared,
     * and the new ticket is shown. If it is not deleted, the new ticket is hidden. A deleted
     * stored ticket from another source lets the new ticket show. Otherwise only an add (type 0)
     * shows. Any other new ticket is shown unless both tickets are order-sourced, in which case
     * isSameOrderOrTongcheng decides.
     */
    public static boolean shouldShowTicket(@NonNull TrainTicket ticket, @NonNull TrainTicket oldTicket) {
        boolean result;
        if (isAddOperate(ticket) || isDeleteOperate(ticket)) {
            if (TrainTicketSourceUtils.isFromOrder(oldTicket) || TrainTicketSourceUtils.isFromTongcheng(oldTicket)) {
                if (oldTicket.deleted) {
                    AppLog.debug("TrainModule--TrainTicketFilter", "checkShowTicket:ticketId = " + oldTicket.ticketId + ",oldTicket is from order and need delete,return true");
                    deleteOldOrderTickets(oldTicket);
                    // The source is reset to 0 here. mergeTicketSource, which filterSingle calls
                    // next, then treats the 0 as 1.
                    oldTicket.ticketSource = 0;
                    oldTicket.orderId = "";
                    oldTicket.orderTicketSequence = "";
                    oldTicket.orderChangeType = 0;
                    return true;
                }
                AppLog.debug("TrainModule--TrainTicketFilter", "checkShowTicket: oldTicket is exist and from order,return false");
                return false;
            } else if (oldTicket.deleted) {
                AppLog.debug("TrainModule--TrainTicketFilter", "checkShowTicket: oldTicket is not from order but deleted,need show,return true");
                return true;
            } else {
                result = true;
                if (ticket.operateType != 0) {
                    result = false;
                }
                AppLog.debug("TrainModule--TrainTicketFilter", "checkShowTicket: oldTicket is not from order,operateType = " + ticket.operateType + ",whether needs to show current card,result = " + result);
                return result;
            }
        } else if (!TrainTicketSourceUtils.isFromOrderOrTongcheng(ticket) || !TrainTicketSourceUtils.isFromOrderOrTongcheng(oldTicket)) {
            return true;
        } else {
            result = TrainTicketSourceUtils.isSameOrderOrTongcheng(ticket, oldTicket);
            return result;
        }
    }

    /**
     * Removes every stored ticket with the same trip number and start time that isDupTicket judges
     * a duplicate of the given ticket. A null ticket does nothing.
     */
    public static void deleteOldOrderTickets(TrainTicket ticket) {
        if (ticket != null) {
            // double quotes inside the quoted SQL literal are escaped by doubling them
            String selection = "trip_number = \"" + String.valueOf(ticket.tripNumber).replace("\"", "\"\"") + "\" AND start_time = " + ticket.startTime;
            List<TrainTicket> oldList = TrainTicketDao.queryTicketsBySelection(selection, false);
            AppLog.debug("TrainModule--TrainTicketFilter", "deleteOldOrderTicketList: selection = " + selection + ",size = " + oldList.size());
            if (!oldList.isEmpty()) {
                for (TrainTicket oldTicket : oldList) {
                    if (isDupTicket(ticket, oldTicket)) {
                        AppLog.debug("TrainModule--TrainTicketFilter", "deleteOldOrderTicketList: deleteTicketId = " + oldTicket.ticketId);
                        TrainTicketDao.deleteTicketById(String.valueOf(oldTicket.ticketId));
                    } else {
                        AppLog.debug("TrainModule--TrainTicketFilter", "deleteOldOrderTicketList: failed cause stationInfo not match");
                    }
                }
            }
        }
    }

    /**
     * Returns null when the ticket is null, has an empty trip number or start city, has a
     * non-positive start time, or is dropped as a duplicate. In every other case it returns the
     * same ticket object, possibly updated.
     */
    public static TrainTicket filterSingle(TrainTicket ticket) {
        if (ticket == null) {
            AppLog.warn("TrainModule--TrainTicketFilter", "filterSingle: ticket is null");
            return null;
        } else if (TextUtils.isEmpty(ticket.tripNumber)) {
            AppLog.warn("TrainModule--TrainTicketFilter", "filterSingle: ticket.tripNumber is empty");
            return null;
        } else if (TextUtils.isEmpty(ticket.startCity)) {
            AppLog.warn("TrainModule--TrainTicketFilter", "filterSingle: ticket.startCity is empty");
            return null;
        } else if (ticket.startTime <= 0) {
            AppLog.warn("TrainModule--TrainTicketFilter", "filterSingle: ticket.startTime is 0L");
            return null;
        } else {
            // A missing or empty candidate list means nothing can be duplicated, so the ticket
            // passes unchanged.
            List<TrainTicket> oldList = TrainTicketDao.getOldTicketListForTrip(ticket);
            if (oldList == null || oldList.isEmpty()) {
                AppLog.warn("TrainModule--TrainTicketFilter", "filterSingleTrain: oldList is empty");
                return ticket;
            }
            AppLog.debug("TrainModule--TrainTicketFilter", "filterSingleTrain: ticket.source origin: "
                    + TrainTicketSourceUtils.getSourceLabels(ticket) + ",size = " + oldList.size());
            // Only the first candidate that isDupTicket accepts is acted on. Both of its branches
            // return, so later candidates are never examined.
            for (TrainTicket oldTicket : oldList) {
                if (oldTicket != null) {
                    boolean judgeDupTicket = isDupTicket(ticket, oldTicket);
                    AppLog.info("TrainModule--TrainTicketFilter", "filterSingleTrain: ticketId = "
                            + oldTicket.ticketId + ",judgeDupTicket = " + judgeDupTicket + ",deleted = " + oldTicket.deleted);
                    if (judgeDupTicket) {
                        // shouldShowTicket runs only when shouldDeleteTicket is false, because &&
                        // stops early. Its side effects on the stored ticket and database happen
                        // only in that case.
                        if (!shouldDeleteTicket(ticket, oldTicket) && shouldShowTicket(ticket, oldTicket)) {
                            mergeTicketSource(ticket, oldTicket);
                            // The kept ticket takes the stored ticket's id and any order data it
                            // lacks.
                            mergeOrderInfo(ticket, oldTicket);
                            AppLog.debug("TrainModule--TrainTicketFilter", "filterSingleTrain: return ticket,dup but not deleted,ticketId = "
                                    + ticket.ticketId + ",source merge = " + TrainTicketSourceUtils.getSourceLabels(ticket));
                            return ticket;
                        }
                        AppLog.info("TrainModule--TrainTicketFilter", "filterSingleTrain: ticketId = "
                                + oldTicket.ticketId + ",source merge = " + TrainTicketSourceUtils.getSourceLabels(ticket) + ",ticketSource = " + ticket.ticketSource);
                        // Drop path: the combined source bits are copied onto the stored ticket,
                        // its row is updated by id, and null tells filterList to skip this ticket.
                        mergeTicketSource(ticket, oldTicket);
                        oldTicket.ticketSource = ticket.ticketSource;
                        updateTicketSource(oldTicket);
                        return null;
                    }
                }
            }
            AppLog.debug("TrainModule--TrainTicketFilter", "filterSingleTrain: return ticket,not dup.old = none,tripNumber = "
                    + ticket.tripNumber + ",startCity = " + ticket.startCity);
            return ticket;
        }
    }

    @NonNull
    public static List<TrainTicket> filterList(List<TrainTicket> tickets) {
        // Always returns a new list, never null, in input order, without the tickets that
        // filterSingle rejected or dropped.
        List<TrainTicket> trainTicketsList = new ArrayList();
        if (tickets == null || tickets.isEmpty()) {
            AppLog.warn("TrainModule--TrainTicketFilter", "filterList: tickets is empty");
            return trainTicketsList;
        }
        for (TrainTicket ticket : tickets) {
            TrainTicket trainTicket = filterSingle(ticket);
            if (trainTicket != null) {
                trainTicketsList.add(trainTicket);
            }
        }
        return trainTicketsList;
    }

    /**
     * Leaves both tickets unchanged when both are order-sourced. A stored source of 0 or less is
     * first raised to 1 on the stored ticket itself.
     */
    public static void mergeTicketSource(@NonNull TrainTicket ticket, @NonNull TrainTicket oldTicket) {
        if (TrainTicketSourceUtils.isFromOrderOrTongcheng(ticket) && TrainTicketSourceUtils.isFromOrderOrTongcheng(oldTicket)) {
            AppLog.debug("TrainModule--TrainTicketFilter", "mergeTicketSource: same server source, not merge");
            return;
        }
        if (oldTicket.ticketSource <= 0) {
            oldTicket.ticketSource = 1;
        }
        // ticketSource is a bit set of sources
        if (TrainTicketSourceUtils.isFromOrderOrTongcheng(ticket) || TrainTicketSourceUtils.isFromOrderOrTongcheng(oldTicket)) {
            ticket.ticketSource |= oldTicket.ticketSource;
        } else {
            // When neither ticket is order-sourced, the bits are replaced rather than combined: an
            // SMS ticket gets 1, and any other ticket takes the stored value.
            ticket.ticketSource = TrainTicketSourceUtils.isFromSms(ticket) ? 1 : oldTicket.ticketSource;
        }
    }

    /**
     * Writes only the ticket_source column, for the row whose _id equals ticketId.
     */
    public static void updateTicketSource(@NonNull TrainTicket ticket) {
        String selection = "_id=" + ticket.ticketId;
        ContentValues values = new ContentValues();
        values.put("ticket_source", ticket.ticketSource);
        TrainTicketDao.updateTicketInfo(selection, values);
    }

    /**
     * Always takes the stored ticket's id. The order id and sequence are copied only when the new
     * ticket lacks them and the stored one has them. Change type 1 is kept when the new ticket has
     * 0; for example, new 0 and old 1 becomes 1, while new 1 is never lowered.
     */
    public static void mergeOrderInfo(@NonNull TrainTicket ticket, @NonNull TrainTicket oldTicket) {
        ticket.ticketId = oldTicket.ticketId;
        if (TextUtils.isEmpty(ticket.orderId) && !TextUtils.isEmpty(oldTicket.orderId)) {
            ticket.orderId = oldTicket.orderId;
        }
        if (TextUtils.isEmpty(ticket.orderTicketSequence) && !TextUtils.isEmpty(oldTicket.orderTicketSequence)) {
            ticket.orderTicketSequence = oldTicket.orderTicketSequence;
        }
        if (ticket.orderChangeType == 0 && oldTicket.orderChangeType == 1) {
            ticket.orderChangeType = oldTicket.orderChangeType;
        }
    }
}
