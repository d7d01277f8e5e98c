/*
 * Runs SharedPreferences operations described by SpCommitRequest. commit(SpCommitRequest) works on
 * the caller's thread: it opens the named file in private mode and acts on the request type.
 * Writes use Editor.commit, so they reach storage before it returns. enqueue, execute and
 * commit(Runnable) all hand work to one static single-thread executor shared by every instance, so
 * queued work runs one item at a time, in the order it was submitted. The context comes from the
 * caller or, when that is null, from the SDK registry.
 */
package com.vivo.assistant.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * Carries out preference requests: commit runs one on the calling thread (and gives what a read
 * asks for), enqueue / execute run work on one shared worker thread, in order, so writes from the
 * main thread do not block it.
 */
public class SpCommitter {
    private static final String TAG = "SpCommitter";
    /**
     * One worker thread for the whole process, at one below normal priority. It is never shut
     * down.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    });

    private final Context mContext;

    public SpCommitter() {
        this(null);
    }

    public SpCommitter(Context context) {
        Context target = context;
        // With no context given, the registry's ISdkContext supplies one. If that is absent too,
        // mContext stays null and every commit(SpCommitRequest) returns null.
        if (target == null) {
            ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
            target = sdkContext == null ? null : sdkContext.getAppContext();
        }
        // Prefers the application context, so a passed activity is not kept alive.
        mContext = target == null ? null
                : (target.getApplicationContext() != null ? target.getApplicationContext() : target);
    }

    public void enqueue(Runnable work) {
        // A null work item is dropped rather than submitted.
        if (work != null) {
            WORKER.execute(work);
        }
    }

    public void execute(Runnable work) {
        enqueue(work);
    }

    public void commit(Runnable work) {
        enqueue(work);
    }

    /**
     * Carries out the request now. A read gives the stored value (null when absent) or the whole
     * map; a write gives null.
     */
    @SuppressWarnings("unchecked")
    public Object commit(SpCommitRequest request) {
        if (request == null || mContext == null) {
            JoviLog.error(TAG, "commit: no request or context");
            return null;
        }
        SharedPreferences prefs = mContext.getSharedPreferences(request.prefsName, Context.MODE_PRIVATE);
        switch (request.type) {
            case SP_GET:
                // contains is checked first, so a missing key gives null. getAll keeps the stored
                // type: a value put as an int comes back as an Integer.
                return prefs.contains(request.key) ? prefs.getAll().get(request.key) : null;
            case SP_GET_MAP:
                return prefs.getAll();
            case SP_PUT: {
                SharedPreferences.Editor editor = prefs.edit();
                putValue(editor, request.key, request.value);
                editor.commit();
                return null;
            }
            case SP_PUT_MAP: {
                SharedPreferences.Editor editor = prefs.edit();
                // value must be a Map for this type. All entries go through one editor and one
                // commit, so they are stored together.
                for (Map.Entry<String, ?> entry : ((Map<String, ?>) request.value).entrySet()) {
                    putValue(editor, entry.getKey(), entry.getValue());
                }
                editor.commit();
                return null;
            }
            case SP_CLEAR:
                prefs.edit().remove(request.key).commit();
                return null;
            case SP_CLEAR_LIST: {
                SharedPreferences.Editor editor = prefs.edit();
                // A value that is not a List removes nothing but still commits. Each list item is
                // turned into a key with String.valueOf.
                if (request.value instanceof List) {
                    for (Object key : (List<?>) request.value) {
                        editor.remove(String.valueOf(key));
                    }
                }
                editor.commit();
                return null;
            }
            case SP_CLEAR_ALL:
                prefs.edit().clear().commit();
                return null;
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        // The checks run in this order. Any other type, such as a Double, is stored as its String
        // form, and a null value is skipped, leaving the key as it was.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value != null) {
            editor.putString(key, String.valueOf(value));
        }
    }
}
