/*
 * Second link of the chain: it parses the event JSON as request data and, when its type string
 * matches EVENT_REQUEST, starts a railway data query or a bind-state check depending on the
 * request type. Anything else goes on to the cached switch handler. The parse result is kept in
 * eventData on the cached instance, so each call overwrites it.
 */
package app.railway.event;

import android.content.Context;

import app.railway.controller.RailwayController;
import app.util5.JsonUtil2;
import app.util5.Logger;
import com.dorrelix.trainsdk.common.EventType;
import com.dorrelix.trainsdk.event.data.EventData;
import com.dorrelix.trainsdk.event.data.RequestEventData;
import railway.RailwaySdk;
import train.sdk.api.StateCallback;

import java.util.Objects;

public class RequestEventHandler extends AbstractEventHandler {
    @Override
    public void handleEvent(String event, Context context) {
        if(!isRequestEvent(event)){
            Logger.logDebug("DevAbstractEvent","requestEvent intercept data:" + event);
            setNext(EventHandlerFactory.getHandler(EventType.EVENT_SWITCH));
            super.handleEvent(event, context);
            return;
        }
        Logger.logDebug("DevAbstractEvent","requestEvent handle data:" + event);

        // A failure reading the delay is logged, and the query continues with a null delay.
        String delayTime = null;
        try{
            delayTime = ((RequestEventData) eventData).getDelayTime();
        }catch (Exception e){
            Logger.logError("DevAbstractEvent","getDelayTime err:" + e);
        }
        String requestType = ((RequestEventData) eventData).getRequestType();
        // A null request type throws NullPointerException from this switch; unknown request types
        // do nothing.
        switch (requestType){
            case "event_ai_accurate_immediately":
            case "event_ai_accurate":
                // Both accurate variants run the real-time query and pass along the possibly null
                // delay.
                RailwayController.getInstance(context).queryRailwayDataByRealTime(delayTime);
                break;
            case "event_ai_vague":
                RailwayController.getInstance(context).queryRailwayDataByMin(3, "", context.getPackageName());
                break;
            case "event_poll_2":
                RailwayController.getInstance(context).queryRailwayDataByPoll();
                break;
            case "event_movein_assistant":
            case "event_movein_mirafen":
                // The bind-state result arrives through the callback. The bound flag becomes the
                // background sync setting, while a failure is only logged.
                RailwaySdk.queryBindState(new StateCallback() {
                    @Override
                    public void callbackState(boolean b, String msg) {
                        Logger.logDebug("DevAbstractEvent","isBind : " + b + "--msg : " + msg);
                        RailwaySdk.setBackgroundSync(b);
                    }

                    @Override
                    public void callbackFailure(String msg) {
                        Logger.logWarn("DevAbstractEvent", "callbackFailure : " + msg);
                    }
                });
                break;
        }
    }

    public boolean isRequestEvent(String event){
        parseEventData(event);
        if(eventData == null){
            return false;
        }
        return Objects.equals(eventData.getEventType(), EventType.EVENT_REQUEST.toString());
    }

    public EventData parseEventData(String event){
        return eventData = JsonUtil2.fromJson(event, RequestEventData.class);
    }
}
