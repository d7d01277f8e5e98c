/*
 * Link in a chain that runs refresh, then request, then switch, then default. This link parses the
 * event JSON as refresh data, and if its type string matches EVENT_REFRESH, asks RailwaySdk to
 * refresh the UI for certain refresh types. Any other event is passed on to the cached request
 * handler.
 */
package app.railway.event;

import android.content.Context;

import app.util5.JsonUtil2;
import app.util5.Logger;
import com.dorrelix.trainsdk.common.EventType;
import com.dorrelix.trainsdk.event.data.EventData;
import com.dorrelix.trainsdk.event.data.RefreshEventData;
import railway.RailwaySdk;

import java.util.Objects;

public class RefreshEventHandler extends AbstractEventHandler {
    @Override
    public void handleEvent(String event, Context context) {
        if(!isRefreshEvent(event)){
            Logger.logDebug("DevAbstractEvent","refreshEvent intercept");
            // The next link is fetched from the factory on every miss; after the first time, that
            // fetch is a map lookup.
            setNext(EventHandlerFactory.getHandler(EventType.EVENT_REQUEST));
            super.handleEvent(event, context);
            return;
        }
        RefreshEventData eventData1 = (RefreshEventData) eventData;
        Logger.logDebug("DevAbstractEvent","refreshEvent handle,requestType:" + eventData1.getRefreshType());
        // Types 1, 2 and 4 to 7 refresh the UI; 3 and any other value do nothing.
        switch (eventData1.getRefreshType()){
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
                RailwaySdk.refreshUI();
                break;
        }

    }

    /**
     * Parsing here fills eventData, which handleEvent then casts to RefreshEventData; a null parse
     * result counts as no match.
     */
    public boolean isRefreshEvent(String event){
        parseEventData(event);
        if(eventData == null){
            return false;
        }
        return Objects.equals(eventData.getEventType(), EventType.EVENT_REFRESH.toString());
    }

    public EventData parseEventData(String event){
        return eventData = JsonUtil2.fromJson(event, RefreshEventData.class);
    }
}
