/*
 * Checks two train-ticket database rules through TrainTicketDao, both using tickets built from one
 * template. In the first test, a refund SMS that carries only a passenger name and a date is
 * checked against two stored tickets. Only the stored ticket without a passenger name may take
 * operate type 1; the one for the other passenger must not. In the second test, the same ticket
 * with no start station is inserted twice and must come back with the same id.
 */
package com.vivo.assistant.train.business.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import train.TrainTicketDao;
import velrerio.TravelDatabaseHelper;

/** A refund SMS for a train ticket (job C01) marks only the stored ticket it refunds. */
@RunWith(RobolectricTestRunner.class)
public class TrainSmsLogicTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Every ticket shares the trip number, start station and start time, so a match between
     * tickets rests on the order number, passenger name and seat given here.
     */
    private static TrainTicket ticket(String orderNumber, String passengerName, String seatNumber) {
        TrainTicket ticket = new TrainTicket();
        ticket.ticketType = 1;
        ticket.operateType = 0;
        ticket.tripNumber = "G101";
        ticket.startCity = "北京南";
        // A start time in epoch milliseconds; the refund SMS later derives its year, month and day
        // from it.
        ticket.startTime = 1_800_000_000_000L;
        ticket.orderNumber = orderNumber;
        ticket.passengerName = passengerName;
        ticket.seatNumber = seatNumber;
        return ticket;
    }

    @Test
    public void aRefundByNameLeavesTheOtherPassengersTicket() {
        // Dropping the helper's static instance means the DAO does not go on using a helper left
        // over from an earlier test.
        TravelDatabaseHelper.instance = null;
        // This stored ticket has an empty passenger name, while the next one names a different
        // passenger than the SMS.
        int unnamed = (int) TrainTicketDao.insertTrainTicket(ticket("E1", "", "03车05A号"));
        int other = (int) TrainTicketDao.insertTrainTicket(ticket("E2", "李四", "03车05B号"));

        // The SMS has a passenger name but an empty order number and seat, so the order number and
        // seat cannot tie it to a ticket.
        TrainTicket sms = ticket("", "张三", "");
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(sms.startTime);
        sms.startYear = day.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give months 1 to 12.
        sms.startMonth = day.get(Calendar.MONTH) + 1;
        sms.startDayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        TrainSmsLogic.checkIsValidRefundTicket(sms);

        // Values are read before the rows are deleted, and the rows are deleted before the
        // asserts, so they are removed even when an assert fails.
        int unnamedType = TrainTicketDao.queryTicketById(unnamed).operateType;
        int otherType = TrainTicketDao.queryTicketById(other).operateType;
        TrainTicketDao.deleteTicketById(String.valueOf(unnamed));
        TrainTicketDao.deleteTicketById(String.valueOf(other));
        // Operate type 1 is expected on the unnamed ticket and must not appear on the other
        // passenger's ticket.
        assertEquals(1, unnamedType);
        assertNotEquals(1, otherType);
    }

    @Test
    public void theSameTicketWithoutAStartStationIsStoredOnce() {
        TravelDatabaseHelper.instance = null;
        TrainTicket first = ticket("E3", "王五", "05车01A号");
        // startCity is null on both inserts, which is the case this test covers.
        first.startCity = null;
        int id = (int) TrainTicketDao.insertTrainTicket(first);
        TrainTicket again = ticket("E3", "王五", "05车01A号");
        again.startCity = null;
        int idAgain = (int) TrainTicketDao.insertTrainTicket(again);

        TrainTicketDao.deleteTicketById(String.valueOf(id));
        TrainTicketDao.deleteTicketById(String.valueOf(idAgain));
        // Equal ids mean the second insert returned the stored row's id instead of adding a copy;
        // deleting the same id twice is harmless here.
        assertEquals(id, idAgain);
    }
}
