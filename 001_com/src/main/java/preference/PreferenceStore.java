package preference;

import android.content.Context;
import android.content.SharedPreferences;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The named preferences files of the railway SDK (e.g. "crgecent_data"), one Store per name. The
 * short names the SDK code calls are kept: a Store's a reads a boolean, c a long, e a string; g
 * writes a boolean and i a string.
 */
public final class PreferenceStore {
    private static final ConcurrentHashMap<String, Store> STORES = new ConcurrentHashMap<>();
    private static volatile Context sContext;

    private PreferenceStore() {
    }

    /** Sets the context; a store read or written before this uses the SDK's app context. */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static Store getInstance(String name) {
        Store store = STORES.get(name);
        if (store == null) {
            store = new Store(name);
            Store old = STORES.putIfAbsent(name, store);
            if (old != null) {
                store = old;
            }
        }
        return store;
    }

    public static Store c(String name) {
        return getInstance(name);
    }

    public static Store get(String name) {
        return getInstance(name);
    }

    public static Store getStore(String name) {
        return getInstance(name);
    }

    /** One preferences file. */
    public static final class Store {
        private final String mName;

        private Store(String name) {
            mName = name;
        }

        private SharedPreferences prefs() {
            if (sContext == null) {
                init(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
            }
            return sContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
        }

        /** The boolean under key; false when missing. */
        public boolean a(String key) {
            return prefs().getBoolean(key, false);
        }

        /** The long under key; 0 when missing. */
        public long c(String key) {
            return getLong(key);
        }

        /** The string under key; null when missing. */
        public String e(String key) {
            return getString(key);
        }

        public void g(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }

        public void i(String key, String value) {
            putString(key, value);
        }

        public long getLong(String key) {
            return prefs().getLong(key, 0L);
        }

        public String getString(String key) {
            return prefs().getString(key, null);
        }

        public void putLong(String key, long value) {
            prefs().edit().putLong(key, value).apply();
        }

        public void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }
    }
}
