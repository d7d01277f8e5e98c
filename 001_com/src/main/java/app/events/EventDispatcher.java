package app.events;

import android.content.Context;

import com.vivo.railwaysdk.common.EventType;
import com.vivo.railwaysdk.event.data.EventData;

import app.event2.EventHandlerFactory;

import app.util.GsonTool2;

public class EventDispatcher {

    /**
     * Parses only to read the event type; handlers receive the original json, not eventData. Input
     * that parses to null, or whose event type is missing or unknown, is dropped without notice.
     */
    public static void dispatch(String json, Context context) {
        final EventData eventData = GsonTool2.fromJson(json, EventData.class);
        if (eventData == null) {
            return;
        }

        final EventType eventType;
        try {
            eventType = EventType.valueOf(eventData.getEventType());
        } catch (IllegalArgumentException | NullPointerException e) {
            return;
        }
        EventHandlerFactory.getHandler(eventType).handle(json, context);
    }
}
