/*
 * One shared instance sends refresh, request and switch payloads through the base class's
 * dispatch. Each send applies its gates, then a ROM version check, fills the typed payload and
 * dispatches it. Request events add per-type throttling kept in the two timestamp fields: a
 * seven-minute gap for AI requests and five minutes for move-in requests, which also purge expired
 * railway cards first.
 */
package railway.event;

import com.dorrelix.trainsdk.common.EventType;
import com.dorrelix.trainsdk.event.data.RefreshEventData;
import com.dorrelix.trainsdk.event.data.RequestEventData;
import com.dorrelix.trainsdk.event.data.SwitchEventData;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.train.railway.ui.IRailwayUIService;
import com.vivo.ui.ICardBean;

import app.calendar2.ComponentUtils;

import telvavia.CardManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.log3.TimeUtils;
import log.AppLog;

import locator.ServiceLocator;

public class RailwayDefaultEvent extends AbstractRailwayEvent {
    public static volatile RailwayDefaultEvent instance;
    private static final String TAG = "RailwayDefaultEvent";

    /**
     * AI相关
     */
    public static final String defaultParam = null;
    /**
     * Wall-clock times of the last move-in and last immediate AI request; 0 means none yet, which
     * turns the matching throttle off.
     */
    public long lastMoveInRequestTime;
    public long lastAiRequestTime;

    public static RailwayDefaultEvent getInstance() {
        if (instance == null) {
            synchronized (RailwayDefaultEvent.class) {
                if (instance == null) {
                    instance = new RailwayDefaultEvent();
                }
            }
        }
        return instance;
    }


    /**
     * Blocked when the SDK is disabled or unbound, or when the ROM version check fails; the
     * arguments are copied unchanged into the refresh payload.
     */
    public void sendRefreshEvent(int type, String beforeValue, String afterValue, boolean change) {
        if (isUnavailable()) {
            AppLog.debug(TAG, "the refresh is intercepted");
            return;
        }
        if (!VersionSupportUtils.isRom14Version()) {
            AppLog.warn(TAG, "refreshEvent isn't 4.0 rom version");
            return;
        }
        RefreshEventData refreshEvent = (RefreshEventData) createEvent(EventType.EVENT_REFRESH);
        refreshEvent.setRefreshType(type);
        refreshEvent.setBeforeValue(beforeValue);
        refreshEvent.setAfterValue(afterValue);
        refreshEvent.setChange(change);
        dispatch(refreshEvent);
    }


    //清除过期数据
    public final void removeOverdueCards() {
        AppLog.debug(TAG, "removeOverdueRailwayCard ");
        List<? extends ICardBean> cards =
                CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        for (ICardBean bean : cards) {
            // A card whose stored remove time is at or before now counts as expired; the UI
            // service is looked up per card, and if it is absent nothing is deleted.
            if (bean.getLong("railway_card_remove_time") <= System.currentTimeMillis()){
                AppLog.debug(TAG, "removeOverdueRailwayCard removeTime: "+bean.getLong("railway_card_remove_time"));
                IRailwayUIService uiService = (IRailwayUIService) ServiceLocator.getInstance().get(IRailwayUIService.class);
                if (uiService != null) {
                    AppLog.debug(TAG, "remove: "+bean.getString("railway_card_id"));
                    uiService.deleteRailwayCard(bean);
                }
            }
        }
    }


    /**
     * path becomes the payload's request param and param its delay time. The block and ROM checks
     * run before any throttle, so rejected requests leave the timestamps untouched.
     */
    public void sendRequestEvent(String type, String path, String param) {
        if (isRequestBlocked(type)) {
            AppLog.debug(TAG, "the request is intercepted");
            return;
        }
        if (!VersionSupportUtils.isRom14Version()) {
            AppLog.warn(TAG, "switchEvent isn't 4.0 rom version");
            return;
        }
        AppLog.debug(TAG, "requestEvent requestType:" + type);
        RequestEventData requestEvent = (RequestEventData) createEvent(EventType.EVENT_REQUEST);
        requestEvent.setRequestType(String.valueOf(type));
        requestEvent.setRequestParam(path);
        requestEvent.setDelayTime(param);
        switch (type) {
            case "event_ai_accurate":
            case "event_ai_vague":
                // 最少间隔7分钟
                if (lastAiRequestTime > 0 && Math.abs((System.currentTimeMillis() - lastAiRequestTime)) < TimeUnit.MILLISECONDS.convert(!ComponentUtils.isDebug ? 7 : 0, TimeUnit.MINUTES)) {
                    AppLog.warn(TAG, "the request time less than 7min，mLastAIERequestTime: " + TimeUtils.formatElapsed(lastAiRequestTime));
                    return;
                }
                dispatch(requestEvent);
                break;
            case "event_ai_accurate_immediately":
                lastAiRequestTime = System.currentTimeMillis();
                dispatch(requestEvent);
                break;
            case "event_movein_mirafen":
            case "event_movein_assistant":
                // 最少间隔5分钟
                removeOverdueCards();
                if (lastMoveInRequestTime > 0 && Math.abs((System.currentTimeMillis() - lastMoveInRequestTime)) < TimeUnit.MILLISECONDS.convert(!ComponentUtils.isDebug ? 5 : 0, TimeUnit.MINUTES)) {
                    AppLog.warn(TAG, "the request time less than 5min，lastRequestTime: " + TimeUtils.formatElapsed(lastMoveInRequestTime));
                    return;
                }
                // Stamped before dispatch, so a request that dispatch then drops for a missing
                // service or callback still starts a new five-minute window.
                lastMoveInRequestTime = System.currentTimeMillis();
                dispatch(requestEvent);
                break;
            default:
                dispatch(requestEvent);
                break;
        }
    }


    /**
     * Unlike the other sends, it applies only the ROM check, not the online or bound gates.
     */
    public void sendSwitchEvent(String type, boolean open) {
        AppLog.debug(TAG, "switchEvent");
        if (!VersionSupportUtils.isRom14Version()) {
            AppLog.warn(TAG, "switchEvent isn't 4.0 rom version");
            return;
        }
        SwitchEventData switchEvent = (SwitchEventData) createEvent(EventType.EVENT_SWITCH);
        switchEvent.setOn(open);
        switchEvent.setSwitchType(type);
        dispatch(switchEvent);
    }

}
