/*
 * Implements SharedPreferences by forwarding to one private preferences file that is opened from
 * the SDK's app context. Opening is tried when the instance is built and again on each call while
 * the file is still unopened. Until it is open, reads return the caller's default, edit and getAll
 * return null, and writes are silently dropped. Listeners are kept in a list here, and one
 * internal listener on the real file passes each change to them, so registration works even before
 * the file opens.
 */
package telvavia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util3.Logger;
import app.service2.SdkServiceRegistry;

public class UiSharedPreferences implements SharedPreferences {
    public static volatile UiSharedPreferences instance;
    public SharedPreferences delegate;
    public final String prefsName = "assistant_name_ui_shared_preferences";
    /**
     * Outside listeners; copy-on-write lets changes be passed on while others register or
     * unregister.
     */
    public CopyOnWriteArrayList<OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArrayList();
    /**
     * Kept in a field because Android preferences hold change listeners only weakly; null entries
     * in the list are skipped.
     */
    public OnSharedPreferenceChangeListener changeListener = new OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences perferences, String key) {
            Iterator it = UiSharedPreferences.this.listeners.iterator();
            while (it.hasNext()) {
                OnSharedPreferenceChangeListener listener = (OnSharedPreferenceChangeListener) it.next();
                if (listener != null) {
                    listener.onSharedPreferenceChanged(perferences, key);
                }
            }
        }
    };

    /**
     * Static accessor for the listener list of a given instance.
     */
    public static CopyOnWriteArrayList getListeners(UiSharedPreferences uiSharedPreferences) {
        return uiSharedPreferences.listeners;
    }

    public static UiSharedPreferences getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (UiSharedPreferences.class) {
            instance = new UiSharedPreferences();
        }
        return instance;
    }

    /**
     * Opening may fail here when no app context exists yet; ensureInitialized retries later.
     */
    public UiSharedPreferences() {
        initSharedPreferences();
    }

    /**
     * Once the file is open this is a plain null check; while it is not, every call tries to open
     * it again.
     */
    public final boolean ensureInitialized() {
        if (this.delegate != null) {
            return true;
        }
        return initSharedPreferences();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. Locks on this instance so two threads opening at once both
     * finish before either returns.
     */
    public final boolean initSharedPreferences() {
        synchronized (this) {
            Logger.debug("UiSharedPreferences", "initSharedPreferences");
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            if (context != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(this.prefsName, 0);
                this.delegate = sharedPreferences;
                sharedPreferences.registerOnSharedPreferenceChangeListener(this.changeListener);
                return true;
            }
            Logger.debug("UiSharedPreferences", "context is null");
            return false;
        }
    }

    @Override
    public boolean contains(String s) {
        if (ensureInitialized()) {
            return this.delegate.contains(s);
        }
        return false;
    }

    /** Writes one boolean in the background; does nothing while the preferences cannot be opened. */
    public void putBoolean(String key, boolean value) {
        if (ensureInitialized()) {
            this.delegate.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Returns null while the file cannot be opened, so callers must check before chaining puts.
     */
    @Override
    public Editor edit() {
        if (ensureInitialized()) {
            return this.delegate.edit();
        }
        return null;
    }

    /**
     * Null rather than an empty map while the file cannot be opened.
     */
    @Override
    public Map<String, ?> getAll() {
        if (ensureInitialized()) {
            return this.delegate.getAll();
        }
        return null;
    }

    /**
     * Like every getter here, falls back to the caller's default when the file cannot be opened.
     */
    @Override
    public boolean getBoolean(String s, boolean b) {
        if (ensureInitialized()) {
            return this.delegate.getBoolean(s, b);
        }
        return b;
    }

    @Override
    public float getFloat(String s, float v) {
        if (ensureInitialized()) {
            return this.delegate.getFloat(s, v);
        }
        return v;
    }

    @Override
    public int getInt(String s, int i) {
        if (ensureInitialized()) {
            return this.delegate.getInt(s, i);
        }
        return i;
    }

    @Override
    public long getLong(String s, long v) {
        if (ensureInitialized()) {
            return this.delegate.getLong(s, v);
        }
        return v;
    }

    @Override
    @Nullable
    public String getString(String s, @Nullable String s1) {
        if (ensureInitialized()) {
            return this.delegate.getString(s, s1);
        }
        return s1;
    }

    @Override
    @Nullable
    public Set<String> getStringSet(String s, @Nullable Set<String> set) {
        if (ensureInitialized()) {
            return this.delegate.getStringSet(s, set);
        }
        return set;
    }

    /**
     * Only the local list changes, so this works before the file opens. The list allows
     * duplicates, so a listener added twice is called twice per change until removed twice.
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.listeners.add(onSharedPreferenceChangeListener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.listeners.remove(onSharedPreferenceChangeListener);
    }

    /**
     * commit writes synchronously and blocks the caller, unlike putBoolean's apply; the success
     * result is dropped.
     */
    public void commitBoolean(String s, @Nullable boolean b) {
        if (ensureInitialized()) {
            this.delegate.edit().putBoolean(s, b).commit();
        }
    }

    /**
     * Same blocking write as commitBoolean, for a long value.
     */
    public void commitLong(String s, @Nullable long v) {
        if (ensureInitialized()) {
            this.delegate.edit().putLong(s, v).commit();
        }
    }

    /**
     * Same blocking write, for a string.
     */
    public void commitString(String s, @Nullable String s1) {
        if (ensureInitialized()) {
            this.delegate.edit().putString(s, s1).commit();
        }
    }
}
