/*
 * Parses the event string as request data; for a request event it logs it and, for the two move-in
 * request types, queries the bind state through SydeToSdk. Any other event is handed to the switch
 * handler via next.
 */
package app.event2;

import android.content.Context;

import app.util.GsonTool2;
import app.util.RailwayLogTool;

import com.vivo.railwaysdk.common.EventType;
import com.vivo.railwaysdk.event.data.EventData;
import com.vivo.railwaysdk.event.data.RequestEventData;

import datacallback.RailwayStateCallback;

import java.util.Objects;

import railway.sdk.SydeToSdk;

public class RequestEventHandler extends BaseEventHandler {

    @Override
    public void handle(String data, Context context) {
        if (!isRequestEvent(data)) {
            RailwayLogTool.debug("DevAbstractEvent", "requestEvent intercept data:" + data);
            // The chain continues with the switch handler, then default.
            setNext(EventHandlerFactory.getHandler(EventType.EVENT_SWITCH));
            super.handle(data, context);
            return;
        }

        RailwayLogTool.debug("DevAbstractEvent", "requestEvent handle data:" + data);
        // An exception while reading the delay time is only logged, so the request-type switch
        // below still runs.
        try {
            // The cast holds because isRequestEvent just filled this.data through parseData with
            // RequestEventData.
            RequestEventData eventData = (RequestEventData) this.data;
            eventData.getDelayTime();
        } catch (Exception e) {
            RailwayLogTool.error("DevAbstractEvent", "getDelayTime err:" + e);
        }

        // Only the two move-in request types query the bind state; others do nothing. The callback
        // stores the result through updateSydeToBindState. A failure is only logged, so the
        // stored state is left as it was.
        switch (((RequestEventData) this.data).getRequestType()) {
            case "event_movein_assistant":
            case "event_movein_mirafen":
                SydeToSdk.querySydeToBindState(new RailwayStateCallback() {
                    @Override
                    public void callbackState(boolean isBind, String msg) {
                        RailwayLogTool.debug("DevAbstractEvent", "isBind : " + isBind + "--msg : " + msg);
                        // 更新包内绑卡状态
                        SydeToSdk.updateSydeToBindState(isBind);
                    }

                    @Override
                    public void callbackFailure(String startMsg) {
                        RailwayLogTool.warn("DevAbstractEvent", "callbackFailure : " + startMsg);
                    }
                });
                break;
        }
    }

    public EventData parseData(String data) {
        this.data = GsonTool2.fromJson(data, RequestEventData.class);
        return this.data;
    }

    /**
     * Parses as a side effect, overwriting this.data, which handle then reads; a null parse result
     * gives false, otherwise the event type must equal the string form of EVENT_REQUEST.
     */
    public boolean isRequestEvent(String data) {
        parseData(data);
        if (this.data == null) {
            return false;
        }
        return Objects.equals(this.data.getEventType(), EventType.EVENT_REQUEST.toString());
    }
}
