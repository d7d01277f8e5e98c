/*
 * One step of the event chain: takes the raw event string and a context.
 */
package app.event2;

import android.content.Context;

public interface EventHandler {
    void handle(String data, Context context);
}
