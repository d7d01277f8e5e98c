/*
 * Parses the event string as refresh data; for a refresh event whose refresh type is 1, 2 or 4 to
 * 7 it asks SydeToSdk to refresh the UI, and any other event goes to the request handler.
 */
package app.event2;

import android.content.Context;

import app.util.GsonTool2;
import app.util.RailwayLogTool;

import com.vivo.railwaysdk.common.EventType;
import com.vivo.railwaysdk.event.data.EventData;
import com.vivo.railwaysdk.event.data.RefreshEventData;

import java.util.Objects;

import railway.sdk.SydeToSdk;

public class RefreshEventHandler extends BaseEventHandler {

    @Override
    public void handle(String data, Context context) {
        if (!isRefreshEvent(data)) {
            RailwayLogTool.debug("DevAbstractEvent", "refreshEvent intercept");
            // next is reset on each miss; from here the chain runs request, then switch, then
            // default, using the factory's cached handlers.
            setNext(EventHandlerFactory.getHandler(EventType.EVENT_REQUEST));
            super.handle(data, context);
            return;
        }

        RefreshEventData eventData = (RefreshEventData) this.data;
        RailwayLogTool.debug("DevAbstractEvent", "refreshEvent handle,requestType:" + eventData.getRefreshType());
        // Type 3 and all values outside 1 to 7 fall to default and do nothing.
        switch (eventData.getRefreshType()) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
                SydeToSdk.refreshSydeToUI();
                break;
            default:
                break;
        }
    }

    public EventData parseData(String data) {
        this.data = GsonTool2.fromJson(data, RefreshEventData.class);
        return this.data;
    }

    public boolean isRefreshEvent(String data) {
        parseData(data);
        // A null parse result counts as not a refresh event.
        if (this.data == null) {
            return false;
        }
        return Objects.equals(this.data.getEventType(), EventType.EVENT_REFRESH.toString());
    }
}
