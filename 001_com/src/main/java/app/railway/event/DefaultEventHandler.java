/*
 * End of the handler chain: it forwards to any next handler, then logs that no handler matched,
 * since canHandle returns true for every event.
 */
package app.railway.event;

import android.content.Context;

import app.util5.Logger;

public class DefaultEventHandler extends AbstractEventHandler{
    @Override
    public void handleEvent(String event, Context context) {
        super.handleEvent(event, context);
        if(canHandle(event)){
            Logger.logDebug("DefaultDevEvent","the event don't have class to handle");
        }
    }

    public boolean canHandle(String event){
        return true;
    }
}
