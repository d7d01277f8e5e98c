/*
 * Sends refresh, request and switch events through the base class, and throttles requests. Refresh
 * and request events are dropped when shouldIntercept is true or the ROM check fails; switch
 * events skip only the ROM check. Before a request is considered, overdue cards are deleted. For
 * request types 1 and 2, the number of remaining cards picks a minimum gap of 5 minutes or 6 hours
 * since lastRequestTime. Any other type bypasses that gap and instead re-arms a five-minute alarm.
 * This state lives in one lazily created shared instance.
 */
package norsabex.event;

import android.content.Intent;

import com.norsabex.flightsdk.common.EventType;
import com.norsabex.flightsdk.event.data.RefreshEventData;
import com.norsabex.flightsdk.event.data.SwitchEventData;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.flight.norsabex.ui.IUIService;
import com.vivo.ui.ICardBean;

import telvavia.CardManagerImpl;
import flight4.FlightDataManager;
import app.card6.FlightAlarmUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service4.NorsabexServiceManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NorsabexDefaultEvent extends BaseNorsabexEvent {
    private static final String TAG = "NorsabexDefaultEvent";
    /**
     * Created on the first getInstance call; the timing fields below persist across calls through
     * it.
     */
    public static NorsabexDefaultEvent instance;
    /**
     * Corrected time taken when the request alarm was last armed. The alarm is set for five
     * minutes (300000 ms) after it.
     */
    public long scheduledTime;
    /**
     * Wall-clock milliseconds of the last request of type 1 or 2 that was sent. Zero means none
     * yet, and that skips the throttle check.
     */
    public long lastRequestTime;

    public static NorsabexDefaultEvent getInstance() {
        if (instance == null) {
            synchronized (NorsabexDefaultEvent.class) {
                if (instance == null) {
                    instance = new NorsabexDefaultEvent();
                }
            }
        }
        return instance;
    }

    public final void scheduleRequestAlarm() {
        scheduledTime = FlightDataManager.getInstance().getCorrectedTime();
        Intent requestIntent = new Intent("com.vivo.assistant.action.action_flight_umtrip_request");
        requestIntent.setPackage("com.vivo.assistant");
        requestIntent.putExtra("requestTime", "5min");
        final int REQUEST_CODE = 0;
        // The alarm for this same intent and request code is cancelled before the new one is set.
        FlightAlarmUtils.cancelAlarm(requestIntent, REQUEST_CODE);
        FlightAlarmUtils.setAlarm(requestIntent,
                scheduledTime + TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES),
                REQUEST_CODE);
    }

    /**
     * 上报刷新事件
     */
    public void sendRefreshEvent(int refreshType, String before, String after, boolean changed) {
        if (shouldIntercept()) {
            JoviLog.debug(TAG, "the refresh is intercepted");
            return;
        }

        // Refresh events are sent only from ROM 14 (OS 4.0) on.
        if (!VersionSupportUtils.isRom14Version()) {
            JoviLog.warn(TAG, "refreshEvent isn't 4.0 rom version");
            return;
        }
        // The refresh type also goes in as the requestType string, but buildEvent reads that
        // string only for requests.
        RefreshEventData eventData = (RefreshEventData) buildEvent(EventType.EVENT_REFRESH, String.valueOf(refreshType));
        eventData.setRefreshType(refreshType);
        eventData.setBeforeValue(before);
        eventData.setAfterValue(after);
        eventData.setChange(changed);
        dispatchEvent(eventData);
    }

    /**
     * Deletes NORSABEX cards whose stored remove time is at or before now. If the UI service is
     * missing, the card stays until a later call.
     */
    public final void removeOverdueCards() {
        JoviLog.debug(TAG, "removeOverdueNorsabexCard ");
        List<ICardBean> cardBeans = CardManagerImpl.getInstance().getCards(
                1,
                2,
                "NORSABEX"
        );

        for (ICardBean iCardBean : cardBeans) {
            // The test uses <= against wall-clock time, so a card whose remove time equals now
            // counts as overdue.
            if (iCardBean.getLong("norsabex_card_remove_time") <= System.currentTimeMillis()) {
                JoviLog.debug(TAG, "removeOverdueNorsabexCard removeTime: " + iCardBean.getLong("norsabex_card_remove_time"));
                // The service is fetched once for each overdue card. When it is absent, that card
                // is only logged and skipped.
                IUIService uiService = (IUIService) NorsabexServiceManager.getInstance().getService(IUIService.class);
                if (uiService != null) {
                    JoviLog.debug(TAG, "remove: " + iCardBean.getString("norsabex_card_id"));
                    uiService.deleteNorsabexCard(iCardBean);
                }
            }
        }
    }

    /**
     * 上报请求事件
     */
    public void sendRequestEvent(int requestType) {
        if (shouldIntercept()) {
            JoviLog.debug(TAG, "the request is intercepted");
            return;
        }

        if (!VersionSupportUtils.isRom14Version()) {
            JoviLog.warn(TAG, "switchEvent isn't 4.0 rom version");
            return;
        }
        JoviLog.debug(TAG, "requestEvent requestType:" + requestType);
        /**
         * 先对卡片进行清除，然后再判断卡片个数
         * */
        removeOverdueCards();


        // Types other than 1 and 2 are dispatched at once and re-arm the alarm without touching
        // lastRequestTime.
        if (requestType != 1 && requestType != 2) {
            dispatchEvent(buildEvent(EventType.EVENT_REQUEST, String.valueOf(requestType)));
            scheduleRequestAlarm();
        } else {
            // Cards are read again here, after removeOverdueCards. At least one card sets a
            // five-minute gap; no cards set a six-hour gap.
            List<ICardBean> cardBeans = CardManagerImpl.getInstance().getCards(
                    1,
                    2,
                    "NORSABEX"
            );

            if (cardBeans.size() > 0) {
                // Math.abs also blocks when the clock was moved back inside the window. Example:
                // last sent at 10:00, now 10:03, gap 180000 < 300000, so the request is dropped;
                // at 10:05 it passes.
                if (lastRequestTime > 0 && Math.abs(System.currentTimeMillis() - lastRequestTime) < TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)) {
                    JoviLog.warn(TAG, "the request time less than 5min，lastRequestTime: "
                            + TimeUtils.formatElapsed(lastRequestTime));
                    return;
                } else {
                    // The timestamp is stored before dispatch, so a dispatch dropped for a missing
                    // service or callback still opens a new window.
                    lastRequestTime = System.currentTimeMillis();
                    dispatchEvent(buildEvent(EventType.EVENT_REQUEST, String.valueOf(requestType)));
                }
            } else {
                // Same test with a six-hour window (21600000 ms).
                if (lastRequestTime > 0 && Math.abs(System.currentTimeMillis() - lastRequestTime) < TimeUnit.MILLISECONDS.convert(6, TimeUnit.HOURS)) {
                    JoviLog.warn(TAG, "the request time less than 6h，lastRequestTime: "
                            + TimeUtils.formatElapsed(lastRequestTime));
                    return;
                } else {
                    lastRequestTime = System.currentTimeMillis();
                    dispatchEvent(buildEvent(EventType.EVENT_REQUEST, String.valueOf(requestType)));
                }
            }
        }
    }

    /**
     * 上报switch事件
     */
    public void sendSwitchEvent(String switchType, boolean isOn) {
        // There is no shouldIntercept check here, so switch events go out even when the SDK
        // reports it is disabled or unbound.
        JoviLog.debug(TAG, "switchEvent");
        if (!VersionSupportUtils.isRom14Version()) {
            JoviLog.warn(TAG, "switchEvent isn't 4.0 rom version");
            return;
        }
        // buildEvent ignores requestType for switch events, so an empty string is passed.
        SwitchEventData eventData = (SwitchEventData) buildEvent(EventType.EVENT_SWITCH, "");
        eventData.setOn(isOn);
        eventData.setSwitchType(switchType);
        dispatchEvent(eventData);
    }
}
