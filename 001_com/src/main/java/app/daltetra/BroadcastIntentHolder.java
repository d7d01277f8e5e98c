/*
 * Keeps the IntentWrapper that setBroadcast builds from an index, an intent and a state. Each call
 * replaces the previous wrapper.
 */
package app.daltetra;

import android.content.Intent;

import com.vivo.intentionkit.action.rec.entity.IntentWrapper;

public class BroadcastIntentHolder {
    public IntentWrapper wrapper;

    public void setBroadcast(int index, Intent intent, int state) {
        wrapper = IntentWrapper.getBroadcast(index, intent, state);
    }

    public IntentWrapper getWrapper() {
        return wrapper;
    }
}
