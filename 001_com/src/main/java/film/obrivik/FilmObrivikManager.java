/*
 * A singleton holds notification ids mapped to FilmObriVik objects in a ConcurrentHashMap and
 * persists the map in a key-value store. load must run before any method that reads or writes
 * prefs, because it is where the store is obtained. load also replaces the map with the stored
 * JSON when that parses. putNotificationId and removeNotificationId change only memory until save
 * writes the JSON and reloads the map from it. Removed ids are kept under a separate string key to
 * which markNotificationRemoved only adds.
 */
package film.obrivik;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.film.data.FilmObriVik;

import app.flight.store.KvStorageManager;
import app.log3.JoviLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks film notification ids with their FilmObriVik in memory. It persists them as JSON, plus a
 * "$"-separated list of removed ids.
 */
public final class FilmObrivikManager {
    /**
     * Every id in the removed list is followed by this separator, so the list reads like "12$7$".
     */
    private static final String SPLITTER = "$";
    private static final String TAG = "ObrivikDataManager";
    /**
     * The double-checked locking in getInstance relies on this field being volatile.
     */
    public static volatile FilmObrivikManager instance;
    public KvStorageManager.KvStore prefs;
    /**
     * load and save replace this map as a whole. A caller that kept the map from
     * getNotificationIdMap may therefore hold one that is no longer current.
     */
    public ConcurrentHashMap<Integer, FilmObriVik> notificationIdMap = new ConcurrentHashMap();

    public static FilmObrivikManager getInstance() {
        if (instance == null) {
            synchronized (FilmObrivikManager.class) {
                if (instance == null) {
                    instance = new FilmObrivikManager();
                }
            }
        }
        return instance;
    }

    public ConcurrentHashMap<Integer, FilmObriVik> getNotificationIdMap() {
        return notificationIdMap;
    }

    public FilmObrivikManager() {

    }

    public void load() {
        this.prefs = KvStorageManager.getStore("com.vivo.assistant.film");
        String sentJson = this.prefs.getString("key_film_nt_id", "");

        if (!TextUtils.isEmpty(sentJson)) {
            JoviLog.debug("ObrivikDataManager", "init sentJson = " + sentJson);
            try {
                // A null parse result keeps the current map. A parse exception is logged and also
                // leaves the map unchanged.
                ConcurrentHashMap<Integer, FilmObriVik> storedMap = GsonTool.fromJsonType(sentJson, new TypeToken<ConcurrentHashMap<Integer, FilmObriVik>>() {
                }.getType());
                if (storedMap != null) {
                    this.notificationIdMap = storedMap;
                }
            } catch (Exception ex) {
                JoviLog.errorWithThrowable(TAG, "init exception: ", ex);
            }
        }
    }

    public boolean isNotificationRemoved(int notificationId) {
        String removedIds = this.prefs.getString("key_film_nt_removed_id", "");
        // With "12$7$", the tested string is "$12$7$". Id 7 matches "$7$", while id 1 or 2 matches
        // nothing.
        if (!TextUtils.isEmpty(removedIds)) {
            // Ids are stored as "id$id$...", so match whole entries only
            return (SPLITTER + removedIds).contains(SPLITTER + notificationId + SPLITTER);
        }
        return false;
    }

    public void markNotificationRemoved(int notificationId) {
        String removedIds = this.prefs.getString("key_film_nt_removed_id", "");
        if (TextUtils.isEmpty(removedIds)) {
            // New ids are prepended: id 12 first stores "12$", then id 7 stores "7$12$". Repeated
            // ids are not checked, so an id can appear twice.
            this.prefs.putString("key_film_nt_removed_id", notificationId + SPLITTER);
        } else {
            this.prefs.putString("key_film_nt_removed_id", notificationId + SPLITTER + removedIds);
        }
    }

    public void removeNotificationId(int notificationId) {
        this.notificationIdMap.remove(Integer.valueOf(notificationId));
    }

    public void putNotificationId(int notificationId, FilmObriVik obriVik) {
        this.notificationIdMap.put(Integer.valueOf(notificationId), obriVik);
    }

    /**
     * Serializes the map, then reads the stored string back and parses it again. After a
     * successful save, the field holds a new map built from the JSON. A parse failure keeps the
     * previous map.
     */
    public void save() {
        JoviLog.debug("ObrivikDataManager", "saveOrUpdateNotificationId before saveorupdate mNotificationIdMap size = " + this.notificationIdMap.size());

        try {
            String json = GsonTool.toJson(this.notificationIdMap);
            this.prefs.putString("key_film_nt_id", json);
        } catch (Exception ex) {
            JoviLog.error(TAG, "exception: " + ex);
        }


        String sentJson = this.prefs.getString("key_film_nt_id", "");

        if (!TextUtils.isEmpty(sentJson)) {
            JoviLog.debug("ObrivikDataManager", "saveOrUpdateNotificationId sentJson = " + sentJson);
            try {
                this.notificationIdMap = GsonTool.fromJsonType(sentJson, new TypeToken<ConcurrentHashMap<Integer, FilmObriVik>>() {
                }.getType());
            } catch (Exception ex) {
                JoviLog.errorWithThrowable("ObrivikDataManager", "exception: ", ex);
            }

            if (this.notificationIdMap != null) {
                JoviLog.debug("ObrivikDataManager", "saveOrUpdateNotificationId after saveorupdate mNotificationIdMap size = " + this.notificationIdMap.size());
            }
        }
    }
}
