package com.vivo.assistant.services.scene.sport;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.log3.JoviLog;

/**
 * Keeps the sport pages' last server answers (records, week summaries) on disk, by key, so a page
 * can show them at once and while offline. Values are stored as serialized objects, one file per
 * key, in the app's cache folder.
 */
public class SportDataCache {
    private static final String TAG = "SportDataCache";
    private static final String DIR_NAME = "sport_data_cache";
    private static volatile SportDataCache sInstance;
    private final File mDir;

    private SportDataCache(Context context) {
        mDir = new File(context.getCacheDir(), DIR_NAME);
        if (!mDir.exists() && !mDir.mkdirs()) {
            JoviLog.error(TAG, "cannot create " + mDir);
        }
    }

    public static SportDataCache get(Context context) {
        if (sInstance == null) {
            synchronized (SportDataCache.class) {
                if (sInstance == null) {
                    sInstance = new SportDataCache(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return sInstance;
    }

    private File fileOf(String key) {
        // keys hold account ids; the file name only needs to be stable and safe
        return new File(mDir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    /** Stores the value under the key; a null value removes the key. */
    public synchronized void put(String key, Serializable value) {
        if (key == null) {
            return;
        }
        File file = fileOf(key);
        if (value == null) {
            remove(key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(key);
            out.writeObject(value);
        } catch (IOException e) {
            JoviLog.error(TAG, "put " + e.getMessage());
            file.delete();
        }
    }

    /** The value stored under the key, or null when none (or it cannot be read). */
    public synchronized Object getAsObject(String key) {
        if (key == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object storedKey = in.readObject();
            // two keys with the same file name: only the key's own value counts
            return key.equals(storedKey) ? in.readObject() : null;
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            JoviLog.error(TAG, "getAsObject " + e.getMessage());
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return key != null && fileOf(key).delete();
    }
}
