/*
 * Base link of a handler chain: handle passes the raw event and context to next when one is set;
 * data holds a subclass's last parse.
 */
package app.event2;

import android.content.Context;

import com.vivo.railwaysdk.event.data.EventData;

public abstract class BaseEventHandler implements EventHandler {
    public EventHandler next;
    public EventData data;

    @Override
    public void handle(String data, Context context) {
        if (next != null) {
            next.handle(data, context);
        }
    }

    /**
     * Returns the linked handler, not this one.
     */
    public EventHandler setNext(EventHandler next) {
        this.next = next;
        return next;
    }
}
