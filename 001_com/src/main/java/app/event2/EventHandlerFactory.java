/*
 * Hands out one cached handler per event type, building it on first request; as handlers keep
 * their last parsed data, every caller of a type shares that instance and its state.
 */
package app.event2;

import com.vivo.railwaysdk.common.EventType;

import java.util.HashMap;

public class EventHandlerFactory {
    public static HashMap<EventType, EventHandler> handlers = new HashMap<>();

    public static EventHandler getHandler(EventType eventType) {
        EventHandler handler;
        handler = handlers.get(eventType);
        if (handler != null) {
            return handler;
        } else {
            // Types without their own handler, DEFAULT included, get a DefaultEvent.
            switch (eventType) {
                case EVENT_REQUEST:
                    handler = new RequestEventHandler();
                    break;
                case EVENT_SWITCH:
                    handler = new SwitchEventHandler();
                    break;
                case EVENT_REFRESH:
                    handler = new RefreshEventHandler();
                    break;
                default: // 其他的
                    handler = new DefaultEvent();
                    break;
            }
            // Stored under the requested type, so later calls return at the first lookup.
            handlers.put(eventType, handler);
        }
        return handler;
    }
}
