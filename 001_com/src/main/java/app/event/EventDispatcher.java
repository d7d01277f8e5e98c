package app.event;

import android.content.Context;

import app.railway.event.EventHandlerFactory;

import app.util5.JsonUtil2;

import com.dorrelix.trainsdk.common.EventType;
import com.dorrelix.trainsdk.event.data.EventData;

/**
 * Decodes incoming event envelopes and routes them to the matching
 * event-specific handler (via {@link EventHandlerFactory}).
 */
public class EventDispatcher {

    /** Deserialises {@code eventJson} and delegates handling to the correct handler. */
    public static void dispatchEvent(String eventJson, Context context) {
        EventData eventData = JsonUtil2.fromJson(eventJson, EventData.class);
        if (eventData == null) {
            // Unparseable payload — nothing we can safely act on
            return;
        }

        EventType eventType;
        try {
            eventType = EventType.valueOf(eventData.getEventType());
        } catch (IllegalArgumentException | NullPointerException e) {
            // Missing or unknown event type — dropped like an unparseable payload
            return;
        }
        EventHandlerFactory.getHandler(eventType).handleEvent(eventJson, context);
    }
}
