/*
 * Contract for one chain link that receives a raw event string and Context.
 */
package app.railway.event;

import android.content.Context;

public interface EventHandler {

    void handleEvent(String event, Context context);

}
