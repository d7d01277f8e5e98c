package app.account2;

import android.content.Context;
import android.content.SharedPreferences;

import util.AppContext;

/**
 * The signed-in account's data (token, open id, the stored account fields) as AccountBase keeps
 * it, plus the Cache of the one open account event.
 */
public class AccountStore extends AccountBase {

    /**
     * The account event begun and not yet ended: its id (as the tracker stored it), its type (0
     * when none is open) and the key the id was stored with. Kept on disk so an event begun before
     * the process ended can still be ended.
     */
    public static final class Cache {
        private static final String PREFS = "account_event_cache";
        private static final String KEY_ID = "id";
        private static final String KEY_TYPE = "type";
        private static final String KEY_KEY = "key";

        private Cache() {
        }

        private static SharedPreferences prefs() {
            Context context = AppContext.getContext();
            return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        public static String getId() {
            SharedPreferences prefs = prefs();
            return prefs == null ? null : prefs.getString(KEY_ID, null);
        }

        public static void setId(String id) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putString(KEY_ID, id).apply();
            }
        }

        public static int getType() {
            SharedPreferences prefs = prefs();
            return prefs == null ? 0 : prefs.getInt(KEY_TYPE, 0);
        }

        public static void setType(int type) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putInt(KEY_TYPE, type).apply();
            }
        }

        public static String getKey() {
            SharedPreferences prefs = prefs();
            return prefs == null ? null : prefs.getString(KEY_KEY, null);
        }

        public static void setKey(String key) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putString(KEY_KEY, key).apply();
            }
        }

        /** Closes the open event: id, type and key are all dropped. */
        public static void clear() {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().clear().apply();
            }
        }
    }
}
