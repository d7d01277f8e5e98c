/*
 * Keeps one process-wide wrapper over the private preferences file card_triggerd_time and saves a
 * long timestamp under a key the caller picks.
 */
package app.express.card;

import android.content.Context;
import android.content.SharedPreferences;

public class CardTriggerStore {

    public static CardTriggerStore prefsStore;
    public SharedPreferences prefs;

    public CardTriggerStore(Context context) {
        prefs = context.getSharedPreferences("card_triggerd_time", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context opens the preferences; once the instance exists, later
     * context arguments are ignored.
     */
    public static CardTriggerStore getInstance(Context context) {
        if (prefsStore == null) {
            synchronized (CardTriggerStore.class) {
                if (prefsStore == null) {
                    prefsStore = new CardTriggerStore(context);
                }
            }
        }
        return prefsStore;
    }


    public void putTriggeredTime(String key, long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, time);
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }

}
