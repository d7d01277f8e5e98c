/*
 * Lazily builds one handler per EventType and keeps it in a static map, so later lookups and the
 * chained handlers reuse the same instances along with their stored eventData.
 */
package app.railway.event;

import com.dorrelix.trainsdk.common.EventType;

import java.util.HashMap;

public class EventHandlerFactory {

    public static HashMap<EventType, EventHandler> handlerCache = new HashMap<>();

    public static EventHandler getHandler(EventType type){
        EventHandler eventHandler = handlerCache.get(type);
        if(eventHandler != null){
            return eventHandler;
        }
        // DEFAULT and any type without its own case get a DefaultEventHandler; a null type misses
        // the cache and then throws NullPointerException here.
        switch (type){
            case EVENT_SWITCH:
                eventHandler = new SwitchEventHandler();break;
            case EVENT_REFRESH:
                eventHandler = new RefreshEventHandler();break;
            case EVENT_REQUEST:
                eventHandler = new RequestEventHandler();break;
            case DEFAULT:
            default:
                eventHandler = new DefaultEventHandler();
        }
        handlerCache.put(type, eventHandler);
        return eventHandler;
    }
}
