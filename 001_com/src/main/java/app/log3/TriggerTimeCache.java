/*
 * Keeps per-key trigger timestamps both in a memory map and in a private SharedPreferences file.
 * Reads check the map first and then the file. getInstance builds one shared instance from the
 * first Context passed and ignores later ones.
 */
package app.log3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class TriggerTimeCache {
    public static TriggerTimeCache instance;

    public HashMap<String, Long> triggerTimes = new HashMap<>();
    public SharedPreferences prefs;

    public static TriggerTimeCache getInstance(Context context) {
        if (instance == null) {
            synchronized (TriggerTimeCache.class) {
                if (instance == null) {
                    instance = new TriggerTimeCache(context);
                }
            }
        }
        return instance;
    }

    public TriggerTimeCache(Context context) {
        prefs = context.getSharedPreferences("card_triggerd_time", Context.MODE_PRIVATE);
    }

    public void saveTriggerTime(String field, long trigger) {
        triggerTimes.put(field, trigger);

        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(field, trigger);
        edit.apply();
    }

    public boolean hasTriggerTime(String field) {
        if (triggerTimes.containsKey(field)) {
            return true;
        }

        // -1 is the absence marker, so a saved -1 also counts as absent.
        return prefs.getLong(field, -1) != -1;
    }

    public long getTriggerTime(String field) {
        long time;
        if (triggerTimes.containsKey(field)) {
            time = triggerTimes.get(field);
        } else {
            time = prefs.getLong(field, -1);
        }
        // A missing or future time is replaced by the current time and saved, so a stored time an
        // hour ahead comes back as now.
        if (time == -1 || time > System.currentTimeMillis()) {
            time = System.currentTimeMillis();
            saveTriggerTime(field, time);
        }
        return time;
    }

    public void clearTriggerTime(String field) {
        triggerTimes.remove(field);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(field);
        edit.apply();
    }
}
