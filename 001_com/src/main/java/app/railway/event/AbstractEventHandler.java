/*
 * Base link of a handler chain: handleEvent forwards the raw event and context to the next handler
 * when one is set, and subclasses keep their last parsed event in eventData.
 */
package app.railway.event;

import android.content.Context;

import com.dorrelix.trainsdk.event.data.EventData;

public abstract class AbstractEventHandler implements EventHandler{

    public EventHandler next;

    public EventData eventData;

    public EventHandler setNext(EventHandler next){
        return this.next = next;
    }

    @Override
    public void handleEvent(String event, Context context) {
        if (next != null){
            next.handleEvent(event, context);
        }
    }
}
