/*
 * Singleton that sends refresh, request and switch events through the base dispatch path. Each
 * send is gated on the ROM version check, and refresh and request are also gated on SDK
 * availability. Move-in requests first prune expired railway cards and are throttled on
 * lastRequestTime. AI requests are throttled on lastAiRequestTime, which only the immediate AI
 * request sets. The timestamps live on the shared instance, so throttling holds across callers.
 */
package railway2;

import app.util3.Logger;
import app.log3.TimeUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.train.sydeto.ui.ISydeToUIService;
import com.vivo.railwaysdk.common.EventType;
import com.vivo.railwaysdk.event.data.RefreshEventData;
import com.vivo.railwaysdk.event.data.RequestEventData;
import com.vivo.railwaysdk.event.data.SwitchEventData;
import com.vivo.ui.ICardBean;

import telvavia.CardManagerImpl;

import app.calendar2.ComponentUtils;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import railway.service.ServiceRegistry;

public class SydeToDefaultEvent extends AbstractSydeToEvent {
    /**
     * Wall-clock millis of the last immediate AI request. It stays zero until one is sent, which
     * leaves accurate and vague requests unthrottled.
     */
    public long lastAiRequestTime;
    /**
     * Wall-clock millis of the last dispatched move-in request. Zero means none yet, so the first
     * one always goes out.
     */
    public long lastRequestTime;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile SydeToDefaultEvent instance = null;

    public static SydeToDefaultEvent getInstance() {
        if (instance == null) {
            synchronized (SydeToDefaultEvent.class) {
                if (instance == null) {
                    instance = new SydeToDefaultEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Dropped with a log when the SDK is unavailable or VersionSupportUtils.isRom14Version() is false.
     */
    public void sendRefreshEvent(int refreshType, String beforeValue, String afterValue, boolean isChange) {
        if (isUnavailable()) {
            Logger.debug("SydeToDefaultEvent", "the refresh is intercepted");
        } else if (!VersionSupportUtils.isRom14Version()) {
            Logger.warn("SydeToDefaultEvent", "refreshEvent isn't 4.0 rom version");
        } else {
            // The cast holds because createEventData returns a RefreshEventData for EVENT_REFRESH.
            RefreshEventData refreshEventData = (RefreshEventData) createEventData(EventType.EVENT_REFRESH);
            refreshEventData.setRefreshType(refreshType);
            refreshEventData.setBeforeValue(beforeValue);
            refreshEventData.setAfterValue(afterValue);
            refreshEventData.setChange(isChange);
            dispatchEvent(refreshEventData);
        }
    }

    public final void removeOverdueCards() {
        Logger.debug("SydeToDefaultEvent", "removeOverdueRailwayCard ");
        // Cards whose removal time is at or before now are deleted through the UI service, which
        // is looked up again for each expired card. Null entries are skipped, and nothing is
        // deleted if the service is absent.
        Iterator it = CardManagerImpl.getInstance().getCards(1, 2, "CHINA_RAILWAY").iterator();
        while (it.hasNext()) {
            ICardBean iCardBean = (ICardBean) it.next();
            if (iCardBean != null && iCardBean.getLong("china_railway_card_remove_time") <= System.currentTimeMillis()) {
                Logger.debug("SydeToDefaultEvent", "removeOverdueRailwayCard removeTime: " + iCardBean.getLong("china_railway_card_remove_time"));
                ISydeToUIService iSydeToUIService = (ISydeToUIService) ServiceRegistry.getInstance().get(ISydeToUIService.class);
                if (iSydeToUIService != null) {
                    Logger.debug("SydeToDefaultEvent", "remove: " + iCardBean.getString("china_railway_card_id"));
                    iSydeToUIService.deleteSydeToCard(iCardBean);
                }
            }
        }
    }

    /**
     * Dropped when unavailable or when isRom14Version() is false. requestType must be non-null, since the
     * switch on it throws NullPointerException on null.
     */
    public void sendRequestEvent(String requestType, String param, String delayTime) {
        if (isUnavailable()) {
            Logger.debug("SydeToDefaultEvent", "the request is intercepted");
        } else if (VersionSupportUtils.isRom14Version()) {
            Logger.debug("SydeToDefaultEvent", "requestEvent requestType:" + requestType);
            RequestEventData requestEventData = (RequestEventData) createEventData(EventType.EVENT_REQUEST);
            requestEventData.setRequestType(String.valueOf(requestType));
            requestEventData.setRequestParam(param);
            requestEventData.setDelayTime(delayTime);
            long j;
            // Throttling is switched off in debug builds.
            switch (requestType) {
                case "event_movein_assistant":
                case "event_movein_mirafen":
                    // Pruning runs before the throttle check, so it happens even when the request
                    // itself is dropped.
                    removeOverdueCards();
                    j = 0;
                    if (!ComponentUtils.debugEnabled) {
                        j = 5;
                    }
                    // Outside debug the window is 5 minutes, or 300000 ms. With a last request at
                    // t, a call at t+120000 is dropped and one at t+300000 is sent. The timestamp
                    // is updated only on dispatch. Math.abs also drops calls when the clock has
                    // moved back by less than the window.
                    if (this.lastRequestTime > 0 && Math.abs(System.currentTimeMillis() - this.lastRequestTime) < TimeUnit.MILLISECONDS.convert(j, TimeUnit.MINUTES)) {
                        Logger.warn("SydeToDefaultEvent", "the request time less than 5min，lastRequestTime: " + TimeUtils.formatElapsed(this.lastRequestTime));
                        return;
                    } else {
                        this.lastRequestTime = System.currentTimeMillis();
                        dispatchEvent(requestEventData);
                        return;
                    }
                case "event_ai_accurate":
                case "event_ai_vague":
                    // Accurate and vague requests read lastAiRequestTime but never update it. The
                    // 7-minute (420000 ms) window therefore always counts from the last immediate
                    // request.
                    if (this.lastAiRequestTime > 0) {
                        j = 0;
                        if (!ComponentUtils.debugEnabled) {
                            j = 7;
                        }
                        if (Math.abs(System.currentTimeMillis() - this.lastAiRequestTime) < TimeUnit.MILLISECONDS.convert(j, TimeUnit.MINUTES)) {
                            Logger.warn("SydeToDefaultEvent", "the request time less than 7min，mLastAIERequestTime: " + TimeUtils.formatElapsed(this.lastAiRequestTime));
                            return;
                        }
                    }
                    dispatchEvent(requestEventData);
                    return;
                case "event_ai_accurate_immediately":
                    // Sent without any throttle, and restarts the AI window for later accurate or
                    // vague requests.
                    this.lastAiRequestTime = System.currentTimeMillis();
                    dispatchEvent(requestEventData);
                    return;
                default:
                    dispatchEvent(requestEventData);
                    return;
            }
        } else {
            Logger.warn("SydeToDefaultEvent", "switchEvent isn't 4.0 rom version");
        }
    }

    /**
     * Checks only the ROM version, not SDK availability. dispatchEvent still drops the event when
     * the UI service or its callback is missing.
     */
    public void sendSwitchEvent(String switchType, boolean isOn) {
        Logger.debug("SydeToDefaultEvent", "switchEvent");
        if (VersionSupportUtils.isRom14Version()) {
            SwitchEventData switchEventData = (SwitchEventData) createEventData(EventType.EVENT_SWITCH);
            switchEventData.setOn(isOn);
            switchEventData.setSwitchType(switchType);
            dispatchEvent(switchEventData);
            return;
        }
        Logger.warn("SydeToDefaultEvent", "switchEvent isn't 4.0 rom version");
    }
}
