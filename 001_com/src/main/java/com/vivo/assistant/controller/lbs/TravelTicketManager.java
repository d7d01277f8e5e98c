package com.vivo.assistant.controller.lbs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.controller.notification.NotificationBuilderFactory;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.db.dao.TravelTicketDao;
import com.vivo.assistant.services.scene.flight.CheckInInfo;
import com.vivo.assistant.services.scene.flight.CheckInSceneInfo;
import com.vivo.assistant.services.scene.flight.FlightSceneInfo;
import com.vivo.assistant.services.scene.flight.FlightSubscribe;
import com.vivo.assistant.vbs.beans.sms.ThirdSceneRespInfo;

import java.util.ArrayList;
import java.util.List;

import app.service2.SdkServiceRegistry;

/**
 * Keeps the flight and train tickets the scene services recognise (travel_ticket table) and
 * reminds the user before each departure: 8 hours before a flight, 12 hours before a train (the
 * ticket's remindTime, see TravelTicket.getRemindTime).
 *
 * The ticket's operateType, set when it was built from the scene, says what to do: 0 a new or
 * repeated ticket, 1 a refunded one, 2 a changed one (the original trip is marked changed), 3 a
 * cancelled one. Any other value is ignored.
 */
public class TravelTicketManager {
    private static final String TAG = "TravelTicketManager";
    /** The flight card's detail button (see FlightDockClickLogic). */
    private static final int ACTION_FLIGHT_DETAIL = 10;
    private static final String NOTIFY_TAG = "TRAVEL_TICKET";
    private static final String SAME_TRIP = "ticket_type = ? AND trip_number = ? AND start_time = ?";
    /** Tickets still to remind: new, delayed or changed (the new trip of a change), not yet reminded. */
    private static final String PENDING = "remind_state IN (?, ?, ?)";
    private static final String[] PENDING_STATES = {String.valueOf(TravelTicket.DEFAULT_STATE),
            String.valueOf(TravelTicket.DELAYED_STATE), String.valueOf(TravelTicket.REROUTED_STATE)};

    /**
     * Server time minus device time, in ms; 0 while the server time is unknown. Refreshed from
     * TimeManager each time the reminders are scheduled.
     */
    public static long timeOffset = 0;

    private static volatile TravelTicketManager sInstance;

    private final Context mContext;
    private final Handler mHandler;
    private final Runnable mRemindTask = new Runnable() {
        @Override
        public void run() {
            remindDueTickets();
        }
    };
    /** The third-party apps' reply info that came with the scene being added. */
    private ArrayList<ThirdSceneRespInfo> mThirdRespInfo;

    private TravelTicketManager() {
        mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        mHandler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class)
                .generateBusinessHandlerThread(TAG, "travel_ticket_thread").getLooper());
    }

    public static TravelTicketManager getInstance() {
        if (sInstance == null) {
            synchronized (TravelTicketManager.class) {
                if (sInstance == null) {
                    sInstance = new TravelTicketManager();
                }
            }
        }
        return sInstance;
    }

    public void setThirdRespInfo(ArrayList<ThirdSceneRespInfo> thirdRespInfo) {
        mThirdRespInfo = thirdRespInfo;
    }

    public void updateThirdRespInfo(ArrayList<ThirdSceneRespInfo> thirdRespInfo) {
        setThirdRespInfo(thirdRespInfo);
    }

    /** A flight ticket from a scene. */
    public void addTicket(TravelTicket ticket) {
        saveTicket(ticket);
    }

    /** A train ticket from a scene. */
    public void addTravelTicket(TravelTicket ticket) {
        saveTicket(ticket);
    }

    private synchronized void saveTicket(TravelTicket ticket) {
        if (ticket == null) {
            return;
        }
        // A ticket passed on by another app keeps that app as its source
        if (TextUtils.isEmpty(ticket.dataSource) && mThirdRespInfo != null && !mThirdRespInfo.isEmpty()
                && mThirdRespInfo.get(0) != null) {
            ticket.dataSource = mThirdRespInfo.get(0).getPackageName();
        }
        String[] sameTrip = {String.valueOf(ticket.ticketType), String.valueOf(ticket.tripNumber),
                String.valueOf(ticket.startTime)};
        TravelTicket stored = firstOf(TravelTicketDao.queryTickets(SAME_TRIP, sameTrip, null));
        LogUtils.i(TAG, "saveTicket operateType=" + ticket.operateType + " trip=" + ticket.tripNumber
                + " stored=" + (stored == null ? -1 : stored.ticketId));
        switch (ticket.operateType) {
            case 0:
                upsert(ticket, stored);
                break;
            case 1:
            case 3:
                // Refunded or cancelled: the stored trip keeps its row with the new state, and no
                // reminder is left for it.
                if (stored != null) {
                    ContentValues values = new ContentValues();
                    values.put("remind_state", ticket.operateType == 1 ? TravelTicket.REFUNDED_STATE : TravelTicket.CANCELLED_STATE);
                    values.put("operate_type", ticket.operateType);
                    values.put("refund_ticket", ticket.refundTicket);
                    values.put("remind_time", 0);
                    TravelTicketDao.update("_id = ?", new String[]{String.valueOf(stored.ticketId)}, values);
                    ticket.ticketId = stored.ticketId;
                    cancelNotification(stored.ticketId);
                }
                break;
            case 2:
                // Changed: the original trip is marked changed, the new trip is kept like a new ticket.
                if (!TextUtils.isEmpty(ticket.originalTripNumber)) {
                    ContentValues values = new ContentValues();
                    values.put("ticket_changed", TravelTicket.NOTIFIED_STATE);
                    values.put("remind_state", TravelTicket.NOTIFIED_STATE);
                    values.put("remind_time", 0);
                    String[] original = {String.valueOf(ticket.ticketType), ticket.originalTripNumber,
                            String.valueOf(ticket.originalStartTime)};
                    TravelTicketDao.update(SAME_TRIP, original, values);
                }
                upsert(ticket, stored);
                break;
            default:
                LogUtils.i(TAG, "saveTicket: nothing to do for operateType " + ticket.operateType);
                return;
        }
        startRemind();
    }

    /**
     * Inserts the ticket, or updates the stored row of the same trip. A stored trip that was
     * already reminded (or refunded, cancelled) keeps its remind state, so a repeated ticket does
     * not remind twice.
     */
    private void upsert(TravelTicket ticket, TravelTicket stored) {
        ContentValues values = TravelTicketDao.toContentValues(ticket);
        if (stored == null) {
            ticket.ticketId = (int) TravelTicketDao.insert(values);
            return;
        }
        if (stored.remindState == TravelTicket.NOTIFIED_STATE || stored.remindState == TravelTicket.REFUNDED_STATE
                || stored.remindState == TravelTicket.CANCELLED_STATE) {
            values.remove("remind_state");
            values.remove("remind_time");
        }
        ticket.ticketId = stored.ticketId;
        TravelTicketDao.update("_id = ?", new String[]{String.valueOf(stored.ticketId)}, values);
    }

    /** The other tickets bought on the same order (same order number), the ticket included. */
    public List<TravelTicket> getRelatedTickets(TravelTicket ticket) {
        if (ticket == null || TextUtils.isEmpty(ticket.orderNumber)) {
            return new ArrayList<>();
        }
        return TravelTicketDao.queryTickets("order_number = ?", new String[]{ticket.orderNumber}, null);
    }

    /**
     * Schedules the next reminder: the earliest pending ticket (PENDING) by remind time. Tickets
     * whose time passed while nothing was scheduled are reminded at once.
     */
    public void startRemind() {
        mHandler.removeCallbacks(mRemindTask);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scheduleNext();
            }
        });
    }

    final void scheduleNext() {
        syncTimeOffset();
        long now = System.currentTimeMillis() + timeOffset;
        TravelTicket next = firstOf(TravelTicketDao.queryTickets(PENDING + " AND remind_time > 0",
                PENDING_STATES, "remind_time ASC"));
        if (next == null) {
            LogUtils.i(TAG, "scheduleNext: no ticket to remind");
            return;
        }
        long delay = Math.max(0, next.remindTime - now);
        LogUtils.i(TAG, "scheduleNext: ticket " + next.ticketId + " in " + delay + " ms");
        mHandler.removeCallbacks(mRemindTask);
        mHandler.postDelayed(mRemindTask, delay);
    }

    final void remindDueTickets() {
        syncTimeOffset();
        long now = System.currentTimeMillis() + timeOffset;
        String[] args = {PENDING_STATES[0], PENDING_STATES[1], PENDING_STATES[2], String.valueOf(now)};
        List<TravelTicket> due = TravelTicketDao.queryTickets(PENDING + " AND remind_time > 0 AND remind_time <= ?",
                args, "remind_time ASC");
        for (TravelTicket ticket : due) {
            notifyDeparture(ticket);
            ContentValues values = new ContentValues();
            values.put("remind_state", TravelTicket.NOTIFIED_STATE);
            TravelTicketDao.update("_id = ?", new String[]{String.valueOf(ticket.ticketId)}, values);
        }
        scheduleNext();
    }

    private static void syncTimeOffset() {
        // TimeManager keeps -1 while the server time is unknown; the device clock is used then.
        timeOffset = TimeManager.timeOffset == -1 ? 0 : TimeManager.timeOffset;
    }

    /** Links a flight's tickets to its status subscription, so pushes for the code find them. */
    public void updateDocActions(FlightSubscribe flightSubscribe) {
        if (flightSubscribe == null || TextUtils.isEmpty(flightSubscribe.subscribeNo)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("sub_code", flightSubscribe.subscribeNo);
        int count = TravelTicketDao.update("trip_number = ? AND trip_date = ?",
                new String[]{String.valueOf(flightSubscribe.flightNo), String.valueOf(flightSubscribe.flightDate)}, values);
        LogUtils.i(TAG, "updateDocActions " + flightSubscribe.flightNo + " tickets=" + count);
    }

    /** A check-in pushed for a subscription: the seat is kept and the ticket counts as checked in. */
    public void handleCheckInInfo(CheckInSceneInfo checkInSceneInfo) {
        if (checkInSceneInfo == null || TextUtils.isEmpty(checkInSceneInfo.getSubCode())) {
            return;
        }
        ContentValues values = new ContentValues();
        CheckInInfo info = checkInSceneInfo.getData();
        if (info != null && !TextUtils.isEmpty(info.getSeatid())) {
            values.put("seat_number", info.getSeatid());
        }
        values.put("checkin_user_click", TravelTicket.CHECKIN_USER_STATE_DONE);
        int count = TravelTicketDao.update("sub_code = ?", new String[]{checkInSceneInfo.getSubCode()}, values);
        LogUtils.i(TAG, "handleCheckInInfo subCode=" + checkInSceneInfo.getSubCode() + " tickets=" + count);
    }

    /**
     * New flight data for a subscription (status, gates, times): the subscribed tickets take the
     * flight's fields, and keep their own ids, remind state and passenger data.
     */
    public void updateFlightInfo(String subCode, FlightSceneInfo flightSceneInfo) {
        if (TextUtils.isEmpty(subCode) || flightSceneInfo == null) {
            return;
        }
        TravelTicket fresh = new TravelTicket(TravelTicket.DEFAULT_STATE, flightSceneInfo);
        ContentValues values = new ContentValues();
        values.put("flight_status", fresh.flight_status);
        values.put("flight_status_code", fresh.flight_status_code);
        values.put("flight_sub_status", fresh.flight_sub_status);
        values.put("board_gate", fresh.boardingGate);
        values.put("ticket_check_number", fresh.ticketCheckNumber);
        values.put("arrive_gate", fresh.arriveGate);
        values.put("baggage_no", fresh.baggageNo);
        values.put("real_start_time", fresh.realStartTime);
        values.put("real_end_time", fresh.realEndTime);
        values.put("ready_start_time", fresh.readyStartTime);
        values.put("ready_end_time", fresh.readyEndTime);
        int count = TravelTicketDao.update("sub_code = ?", new String[]{subCode}, values);
        LogUtils.i(TAG, "updateFlightInfo subCode=" + subCode + " tickets=" + count);
    }

    /**
     * Starts navigation to the departure of a travel card's ticket, as the navigation deep link
     * does: type 0 a flight (its airport and terminal), 3 a train (its station). A non-empty
     * address replaces the one the ticket names.
     */
    public void handleTicketAction(NotificationCard card, int type, String address, boolean fromMirafen) {
        if (card == null || card.getTicket() == null) {
            LogUtils.i(TAG, "handleTicketAction no ticket");
            return;
        }
        com.vivo.assistant.vbs.beans.scene.flight.TravelTicket ticket = card.getTicket();
        String destination = address;
        String city;
        if (type == 0) {
            if (TextUtils.isEmpty(destination)) {
                // airport and terminal joined by a zero-width space
                destination = ticket.startAirport + "\u200b" + ticket.startTerminal;
            }
            city = ticket.startCity;
        } else {
            if (TextUtils.isEmpty(destination)) {
                destination = ticket.startCity;
            }
            String center = mContext.getString(R.string.app_common_train_center);
            String station = mContext.getString(R.string.trip_train_station);
            if (TextUtils.isEmpty(destination)) {
                destination = center;
            } else if (!destination.contains(center) && !destination.endsWith(station)) {
                destination = destination + station;
            }
            city = ticket.trainStartCity;
        }
        Intent intent = new Intent("com.vivo.assistant.start_navigation");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("destination_address", destination);
        intent.putExtra("destination_city", city);
        intent.putExtra("notification_id", card.getId());
        intent.putExtra("navigation_type", type);
        intent.putExtra("click_from_mirafen", fromMirafen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "handleTicketAction start navigation failed " + e.getMessage());
        }
    }

    /**
     * The check-in button of a flight card: the ticket is marked as checking in by the user, and
     * check-in goes on in the flight's detail (the card's detail button, action 10), where the
     * airline's check-in is offered.
     */
    public void handleFlightAction(NotificationCard card, boolean fromMirafen) {
        if (card == null || card.getTicket() == null) {
            LogUtils.i(TAG, "handleFlightAction no ticket");
            return;
        }
        ContentValues values = new ContentValues();
        values.put("checkin_user_click", TravelTicket.CHECKIN_USER_STATE_CLICK);
        int count = TravelTicketDao.update("_id = ?", new String[]{String.valueOf(card.getTicket().ticketId)}, values);
        LogUtils.i(TAG, "handleFlightAction fromMirafen=" + fromMirafen + " tickets=" + count);
        DockClickListener listener = card.getDockClickListener();
        ArrayList<ActionTag> actionTags = card.getActionTags();
        if (listener == null || actionTags == null) {
            return;
        }
        for (ActionTag tag : actionTags) {
            if (tag.getDockActionID() == ACTION_FLIGHT_DETAIL) {
                listener.onDockClicked(mContext, card, ACTION_FLIGHT_DETAIL, tag.getDockAction(), 2, null);
                return;
            }
        }
    }

    /** Debug: posts the departure notification of a stored ticket now. */
    public void simulateDepartureNotification(int ticketId) {
        TravelTicket ticket = firstOf(TravelTicketDao.queryTickets("_id = ?", new String[]{String.valueOf(ticketId)}, null));
        if (ticket != null) {
            notifyDeparture(ticket);
        }
    }

    /** Debug: posts the arrival notification of a stored ticket now. */
    public void simulateArrivalNotification(int ticketId) {
        TravelTicket ticket = firstOf(TravelTicketDao.queryTickets("_id = ?", new String[]{String.valueOf(ticketId)}, null));
        if (ticket != null) {
            postNotification(ticket.ticketId, ticket.tripNumber + " " + ticket.endCity,
                    ticket.getTicketArrivalTime());
        }
    }

    private void notifyDeparture(TravelTicket ticket) {
        postNotification(ticket.ticketId, ticket.tripNumber + " " + ticket.startCity + " - " + ticket.endCity,
                ticket.getTicketDepartureTime());
    }

    private void postNotification(int id, String title, String text) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification notification = NotificationBuilderFactory.getInstance(mContext).getBuilder()
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFY_TAG, id, notification);
    }

    private void cancelNotification(int id) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_TAG, id);
        }
    }

    /** Stops the scheduled reminder; startRemind schedules it again. */
    public void release() {
        mHandler.removeCallbacks(mRemindTask);
    }

    /** Stops reminding and drops the kept reply info. */
    public void destroy() {
        release();
        mThirdRespInfo = null;
    }

    private static TravelTicket firstOf(List<TravelTicket> tickets) {
        return tickets == null || tickets.isEmpty() ? null : tickets.get(0);
    }
}
