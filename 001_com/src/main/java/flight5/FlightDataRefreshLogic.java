/*
 * Schedules extra flight-status pulls around departure and makes sure milestone pulls fire once
 * per flight. After check-in is due, doRetry calls FlightSubscribeLogic.pullFlightMessage and
 * re-posts itself on the given Handler every 15 minutes while retryCount stays positive.
 * computeRetryCount sets that count from the time left before departure. The 12-hour and airport
 * triggers record a key per flight in a key-value store and pull only when that key is not set
 * yet.
 */
package flight5;

import android.os.Handler;

import app.card6.FlightUtils;
import app.flight.store.KvStorageManager;
import log.AppLog;
import telvavia.CardManagerImpl;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import usecase.AndroidUseCase;

public class FlightDataRefreshLogic extends AndroidUseCase {

    private static final String TAG = "FlightModule--FlightDataRefreshLogic";

    /**
     * This counts the pulls still to make in the current chain. doRetry decrements it, and the two
     * entry points reset it from computeRetryCount.
     */
    public final AtomicInteger retryCount = new AtomicInteger(4);
    /**
     * Once set, triggerCheckInOverdue ignores every later call, for any flight ID, on this
     * instance; nothing in this class clears it.
     */
    public volatile boolean triggered = false;
    public Handler handler;

    public KvStorageManager.KvStore prefs;


    /**
     * This is one shared Runnable instance, so removeCallbacks in doRetry can find and drop the
     * pending retry before a new one is posted.
     */
    public Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            doRetry();
        }
    };

    public FlightDataRefreshLogic(Handler handler) {
        this.handler = handler;
        // Keys in this store take the form "<flightId>_<trigger>", as written by markTriggered.
        this.prefs = KvStorageManager.getStore("flight_data_refresh_file_name");
    }

    public final void doRetry() {
        List<ICardBean> cardBeanList = FlightUtils.getFlightCardBeans();
        // When there are no flight cards left, the chain stops here without posting another retry.
        if (cardBeanList == null || cardBeanList.isEmpty()) {
            AppLog.debug(TAG, "[FlightGuarantee]doRetry--- cardBeanList is empty");
            return;
        }

        if (retryCount.get() > 0) {
            // The tag includes the current count. With a count of 4, the pulls are tagged
            // trigger_check_in_overdue4, 3, 2 and 1, 15 minutes apart, and the chain then stops at
            // 0.
            getUseCase(FlightSubscribeLogic.class).pullFlightMessage("trigger_check_in_overdue" + retryCount, "check_in_over");

            // Removing first keeps at most one retry pending on the handler when doRetry is
            // re-entered from refreshCheckInCard.
            handler.removeCallbacks(retryTask);
            handler.postDelayed(retryTask, 15 * 60 * 1000);
            retryCount.decrementAndGet();

        }
    }

    /**
     * This maps the time to departure onto a number of 15-minute pulls. For example, 40 minutes
     * ahead gives 4, 20 minutes gives 3, 10 minutes gives 2, exactly 0 gives 1. More than 45
     * minutes ahead, already departed, or a null ticket gives 0.
     */
    public final int computeRetryCount(FlightTicket mTicket) {
        int count = 0;
        if (mTicket != null) {
            long now = System.currentTimeMillis();
            long timeToDeparture = mTicket.getTicketDepartureTimeMillis() - now;

            if (timeToDeparture <= 45 * 60 * 1000) {
                if (timeToDeparture > 30 * 60 * 1000) {
                    count = 4;
                } else if (timeToDeparture > 15 * 60 * 1000) {
                    count = 3;
                } else if (timeToDeparture > 0) {
                    count = 2;
                } else if (timeToDeparture == 0) {
                    count = 1;
                }
            }
        }
        return count;
    }

    /**
     * 检查某个事件是否已经触发过
     *
     * @param uid     航程 UID
     * @param trigger 触发名（如 "trigger_12h", "trigger_start_airport"）
     */
    public final boolean isTriggered(int uid, String trigger) {
        return prefs.getBool(uid + "_" + trigger);
    }

    public final void markTriggered(int uid, String trigger) {
        prefs.putBool(uid + "_" + trigger, true);
    }


    /**
     * This starts the chain at most once per instance. It reads the ticket from the flight card
     * and does nothing when the card is missing or the computed count is 0.
     */
    public void triggerCheckInOverdue(int flightId) {
        String cardId = "FLIGHT_" + flightId;
        ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, cardId);

        if (iCardBean == null) {
            AppLog.debug(TAG, "[FlightGuarantee]triggerFromCheckInOverdue--- notification is null");
            return;
        }

        if (triggered) {
            return;
        }
        triggered = true;

        FlightTicket notification = (FlightTicket) iCardBean.getCardInfoSerializable();
        retryCount.set(computeRetryCount(notification));

        if (retryCount.get() > 0) {
            doRetry();
        }
    }


    /**
     * Like triggerCheckInOverdue but without the once-only guard, so each call restarts the count
     * and replaces any pending retry.
     */
    public void refreshCheckInCard(int flightId) {
        String cardId = "FLIGHT_" + flightId;
        ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, cardId);

        if (iCardBean == null) {
            AppLog.debug(TAG, "[FlightGuarantee]triggerFromCheckInOverdue--- iCardBean is null");
            return;
        }

        FlightTicket notification = (FlightTicket) iCardBean.getCardInfoSerializable();
        retryCount.set(computeRetryCount(notification));

        if (retryCount.get() > 0) {
            doRetry();
        }
    }


    public void triggerTwelveHours(int flightId) {
        if (!isTriggered(flightId, "trigger_12h")) {
            // The trigger is marked before firing, so a failure inside pullFlightMessage does not let
            // it fire again later.
            markTriggered(flightId, "trigger_12h");
            getUseCase(FlightSubscribeLogic.class).pullFlightMessage("trigger_12h", "trigger_12h");
        }
    }


    /**
     * Once per flight: the key stays set in the store, so later calls for the same flight ID do
     * nothing.
     */
    public void triggerStartAirport(int flightId) {
        if (!isTriggered(flightId, "trigger_start_airport")) {
            markTriggered(flightId, "trigger_start_airport");
            getUseCase(FlightSubscribeLogic.class).pullFlightMessage("trigger_start_airport", "arrive_departure_airport");
        }
    }


    public void triggerEndAirport(int flightId) {
        if (!isTriggered(flightId, "trigger_end_airport")) {
            markTriggered(flightId, "trigger_end_airport");
            getUseCase(FlightSubscribeLogic.class).pullFlightMessage("trigger_end_airport", "arrive_dest_airport");
        }
    }
}
