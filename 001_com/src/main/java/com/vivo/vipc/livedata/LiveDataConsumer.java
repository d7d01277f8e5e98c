/*
 * Talks, as a consumer, to one producer package about its live data. fetchData sends the request
 * as a ContentResolver update on the producer's fetch path, keeps a PendingFetch under a new fetch
 * id, and posts a timeout. The reply arrives as a change notice on the producer's notification
 * table, which a shared handler thread passes to onNotification. That method either completes the
 * pending fetch whose id the URI carries or, for changed inserts, reads the row and calls the
 * schema's listeners. Whichever of reply, send failure or dispose first removes a pending entry
 * delivers its result; the timeout also removes it, then calls the listener directly.
 */
package com.vivo.vipc.livedata;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.vipc.common.database.constants.VipcDbConstants;
import com.vivo.vipc.common.database.tables.NotificationTable;
import com.vivo.vipc.consumer.api.ConsumerManager;
import com.vivo.vipc.core.log.VipcLog;
import com.vivo.vipc.core.stats.ConsumerStatistics;
import com.vivo.vipc.core.stats.ServerTimeOffset;
import com.vivo.vipc.internal.crypt.CipherHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Consumer of another app's live data: fetches data of a command and listens for data-changed
 * notices, both through that app's VIPC provider ("<package>.vipc").
 */
public class LiveDataConsumer {
    private static final String TAG = "LiveDataConsumer";
    /** Error codes handed to GetListener with success false. */
    public static final int ERROR_SEND_FAILED = -1;
    public static final int ERROR_TIMEOUT = -4;
    public static final int ERROR_DISPOSED = -6;

    /**
     * Ids start from the wall-clock time at class load and grow by one per fetch, shared by every
     * consumer in the process.
     */
    private static final AtomicLong sFetchIds = new AtomicLong(System.currentTimeMillis());
    /**
     * One handler thread, created lazily under the class lock in handler(), serves the observers
     * and timeouts of all consumers.
     */
    private static Handler sHandler;

    private final Context context;
    private final String producerPkgName;
    /**
     * A concurrent map of copy-on-write lists, so onNotification can walk listeners on the handler
     * thread while other threads add more.
     */
    private final Map<String, List<LiveData.ChangedListener>> changeListeners = new ConcurrentHashMap<>();
    /**
     * Fetches awaiting a reply. Whoever removes an entry first is the only one that calls its
     * listener.
     */
    private final Map<Long, PendingFetch> pendingFetches = new ConcurrentHashMap<>();
    private ContentObserver observer;
    private boolean disposed;

    private static final class PendingFetch {
        final LiveData.GetListener listener;
        /**
         * Taken when the entry is built; finish uses it for the duration reported to
         * ConsumerStatistics.
         */
        final long beginTime = SystemClock.elapsedRealtime();

        PendingFetch(LiveData.GetListener listener) {
            this.listener = listener;
        }
    }

    private LiveDataConsumer(Context context, String producerPkgName) {
        Context app = context.getApplicationContext();
        // The application context is kept when available, so a passed Activity is not held by a
        // long-lived consumer.
        this.context = app != null ? app : context;
        this.producerPkgName = producerPkgName;
    }

    /** A consumer of the live data of the app with the given package. */
    public static LiveDataConsumer create(Context context, String producerPkgName) {
        LiveDataConsumer consumer = new LiveDataConsumer(context, producerPkgName);
        // Each consumer is added to ConsumerManager on creation and removed in dispose.
        ConsumerManager.getInstance().add(consumer);
        return consumer;
    }

    public String getProducerPkgName() {
        return producerPkgName;
    }

    /**
     * The thread is started once and never quit here, so every later call returns the same
     * handler.
     */
    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("vipc-consumer");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    private synchronized void observe() {
        // At most one observer per consumer, and none after dispose.
        if (observer != null || disposed) {
            return;
        }
        observer = new ContentObserver(handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                onNotification(uri);
            }
        };
        try {
            // notifyForDescendants is true so that notices on row URIs under the table, such as
            // <table>/<rowId>?fetchId=..., reach onChange.
            context.getContentResolver().registerContentObserver(NotificationTable.buildTabUri(producerPkgName),
                    true, observer);
        } catch (Exception e) {
            VipcLog.error(TAG, "observe " + producerPkgName + " failed: " + e);
            // Cleared on failure so that a later observe call tries again.
            observer = null;
        }
    }

    /** Listens for data-changed notices of a schema; the listener runs on the consumer thread. */
    public void addChangeListener(String schema, LiveData.ChangedListener listener) {
        if (TextUtils.isEmpty(schema) || listener == null) {
            return;
        }
        List<LiveData.ChangedListener> list = changeListeners.get(schema);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            changeListeners.put(schema, list);
        }
        list.add(listener);
        // The observer is registered only once a listener or a fetch needs it.
        observe();
    }

    /** Asks the producer for the data of a command; the listener is called once, with the data or an error. */
    public void fetchData(FetchRequest request, LiveData.GetListener listener) {
        ConsumerStatistics.fetchCount.incrementAndGet();
        // After dispose, the listener is called at once on the caller's thread with
        // ERROR_DISPOSED, and nothing is sent.
        if (disposed) {
            finish(0, new PendingFetch(listener), false, LiveData.obtain(ERROR_DISPOSED, "consumer disposed"));
            return;
        }
        // Observation must be in place before the update, or a reply notice that arrives first
        // would be missed.
        observe();
        final long fetchId = sFetchIds.incrementAndGet();
        final PendingFetch pending = new PendingFetch(listener);
        // The entry goes into the map before sending, because the reply can reach the handler
        // thread before update returns.
        pendingFetches.put(fetchId, pending);
        // Example: schema s and cmd 3 give the producer's fetch URI with bizId=s, cmd=3, this
        // package as fromPkgName, and the new fetchId. The request parameters travel as the
        // ContentValues of the update.
        Uri uri = Uri.parse("content://" + VipcDbConstants.getAuthority(producerPkgName) + "/"
                + VipcDbConstants.PATH_FETCH_LIVE_DATA).buildUpon()
                .appendQueryParameter("bizId", request.getSchema())
                .appendQueryParameter("cmd", String.valueOf(request.getCmd()))
                .appendQueryParameter("fromPkgName", context.getPackageName())
                .appendQueryParameter("fetchId", String.valueOf(fetchId))
                .build();
        int result;
        try {
            ContentValues params = request.getParams();
            // A result of 0 or less, or an exception such as a missing provider, counts as not
            // accepted.
            result = context.getContentResolver().update(uri, params != null ? params : new ContentValues(), null, null);
        } catch (Exception e) {
            VipcLog.error(TAG, "fetchData " + uri + " failed: " + e);
            result = 0;
        }
        if (result <= 0) {
            // The remove check covers a reply notice that has already completed the fetch.
            if (pendingFetches.remove(fetchId) != null) {
                finish(fetchId, pending, false, LiveData.obtain(ERROR_SEND_FAILED, "fetch request not accepted"));
            }
            return;
        }
        // Runs on the handler thread after the request's timeout, 5000 ms by default. It does
        // nothing if a reply or dispose removed the entry first.
        handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pendingFetches.remove(fetchId) != null) {
                    ConsumerStatistics.fetchTimeoutCount.incrementAndGet();
                    if (pending.listener != null) {
                        pending.listener.onGet(false, LiveData.obtain(ERROR_TIMEOUT, "fetch timeout"));
                    }
                }
            }
        }, request.getTimeoutMillis());
    }

    private void finish(long fetchId, PendingFetch pending, boolean success, LiveData data) {
        // Records the outcome and the time since the PendingFetch was built, then calls the
        // listener on the current thread. A null listener is allowed.
        ConsumerStatistics.onFetchEnd(success, SystemClock.elapsedRealtime() - pending.beginTime);
        if (pending.listener != null) {
            pending.listener.onGet(success, data);
        }
    }

    private void onNotification(Uri uri) {
        if (uri == null) {
            return;
        }
        long rowId;
        try {
            // The row id is the last path segment. URIs without a numeric one, such as the bare
            // table URI, are ignored.
            rowId = Long.parseLong(uri.getLastPathSegment());
        } catch (Exception e) {
            return;
        }
        String fetchIdString = uri.getQueryParameter("fetchId");
        // A fetchId marks a fetch reply and is handled here whatever the other parameters say. An
        // id that is not pending in this consumer (already timed out, or another consumer's) is
        // ignored.
        if (!TextUtils.isEmpty(fetchIdString)) {
            PendingFetch pending;
            try {
                pending = pendingFetches.remove(Long.parseLong(fetchIdString));
            } catch (NumberFormatException e) {
                pending = null;
            }
            if (pending != null) {
                // An unreadable row still completes the fetch, with ERROR_SEND_FAILED.
                LiveData data = readRow(rowId);
                if (data == null) {
                    data = LiveData.obtain(ERROR_SEND_FAILED, "fetch result not readable");
                }
                // Success follows the stored error code, so a producer's error reply arrives with
                // success false.
                finish(rowId, pending, data.isSuccess(), data);
            }
            return;
        }
        // Only changed inserts go on; any other notice without a fetchId is dropped.
        if (!"changed".equals(uri.getQueryParameter("arg_livedata_action"))
                || !"insert".equals(uri.getQueryParameter("arg_trigger_action"))) {
            return;
        }
        String schema = uri.getQueryParameter("schema");
        List<LiveData.ChangedListener> listeners = schema == null ? null : changeListeners.get(schema);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // Counted only when the schema has listeners.
        ServerTimeOffset.receiveCount.incrementAndGet();
        int cmd;
        try {
            cmd = Integer.parseInt(uri.getQueryParameter("cmd"));
        } catch (Exception e) {
            return;
        }
        // The row is read once, and the same LiveData goes to every listener of the schema.
        LiveData data = readRow(rowId);
        if (data == null) {
            return;
        }
        for (LiveData.ChangedListener listener : listeners) {
            listener.onChanged(cmd, data);
        }
    }

    /** Reads one notification row of the producer; null when it cannot be read. */
    private LiveData readRow(long rowId) {
        Uri rowUri = NotificationTable.buildTabUri(producerPkgName).buildUpon().appendPath(String.valueOf(rowId)).build();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(rowUri, new String[]{NotificationTable.ERROR_CODE,
                    NotificationTable.ERROR_MESSAGE, NotificationTable.DATA, NotificationTable.ENCRYPT,
                    NotificationTable.NUWA_LAYOUT_PATH}, null, null, null);
            // Columns are read by their position in the projection: 0 error code, 1 message, 2
            // data, 3 encrypt flag, 4 layout path.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String data = cursor.getString(2);
            // Decrypts with this process's cipher; if none is set, the stored text is passed on
            // unchanged.
            if (cursor.getInt(3) != 0) {
                data = CipherHolder.decrypt(data);
            }
            return LiveData.fromString(cursor.getInt(0), cursor.getString(1), data, cursor.getString(4));
        } catch (Exception e) {
            VipcLog.error(TAG, "readRow " + rowUri + " failed: " + e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Stops listening; pending fetches end with an error and later calls do nothing. */
    public synchronized void dispose() {
        // Set first under the lock, so an observe call waiting for the lock sees it and registers
        // nothing.
        disposed = true;
        changeListeners.clear();
        if (observer != null) {
            try {
                context.getContentResolver().unregisterContentObserver(observer);
            } catch (Exception e) {
                VipcLog.error(TAG, "dispose failed: " + e);
            }
            observer = null;
        }
        // Each entry is removed before it is finished, so a reply racing with dispose cannot call
        // the listener too.
        for (Long fetchId : pendingFetches.keySet()) {
            PendingFetch pending = pendingFetches.remove(fetchId);
            if (pending != null) {
                finish(fetchId, pending, false, LiveData.obtain(ERROR_DISPOSED, "consumer disposed"));
            }
        }
        // Dropped from ConsumerManager, matching the add in create.
        ConsumerManager.getInstance().remove(this);
    }
}
