/*
 * Runs the producer side of live data in this process. Producers are held in a concurrent map
 * keyed by schema; register also writes a row for the schema into the register table, and
 * unregisterAll deletes this package's rows. A fetch goes through onFetchRequestP, which runs
 * produce and store on an executor thread and then notifies a row URI carrying the fetch id.
 * notifyLiveDataChanged does the same on the caller's thread for a data-changed notice carrying
 * schema and command. produce turns exceptions and null into error data, and store writes the row,
 * encrypting the text when the producer and cipher allow it.
 */
package com.vivo.vipc.internal.livedata;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.vipc.common.database.tables.NotificationTable;
import com.vivo.vipc.common.database.tables.RegisterTable;
import com.vivo.vipc.common.database.constants.VipcDbConstants;
import com.vivo.vipc.common.utils.BuildInfo;
import com.vivo.vipc.core.log.VipcLog;
import com.vivo.vipc.core.stats.ServerTimeOffset;
import com.vivo.vipc.internal.crypt.CipherHolder;
import com.vivo.vipc.internal.database.VipcDatabaseHelper;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;
import com.vivo.vipc.livedata.NuwaViewListener;
import com.vivo.vipc.livedata.NuwaViewMeta;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import appcontext.AppContextHolder;

/**
 * Producer side of the live data: keeps the registered producers by schema, answers the fetch
 * requests that arrive through the VIPC provider, and stores and announces data-changed notices in
 * the notification table, where consumers read them.
 */
public class LiveDataMananger {
    private static final String TAG = "LiveDataMananger";
    /** Fetch answers are kept this long, then the clean-up job removes them. */
    private static final long FETCH_RESULT_TTL = 60 * 1000L;
    /** Error code when no producer serves the schema or it gives no data for the command. */
    public static final int ERROR_NO_DATA = -2;
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_EXPOSURE = "exposure";

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built manager.
     */
    private static volatile LiveDataMananger sInstance;
    /**
     * The map is concurrent because register runs on a caller's thread while executor threads read
     * producers in onFetchRequestP. There is one producer per schema, and a later register
     * replaces the earlier one.
     */
    private final Map<String, LiveDataProducer> producers = new ConcurrentHashMap<>();

    private LiveDataMananger() {
    }

    public static LiveDataMananger getInstance() {
        if (sInstance == null) {
            synchronized (LiveDataMananger.class) {
                if (sInstance == null) {
                    sInstance = new LiveDataMananger();
                }
            }
        }
        return sInstance;
    }

    /** Registers a producer under its schema (replacing one there) and records it in the register table. */
    public void register(Context context, LiveDataProducer producer) {
        String schema = producer.getSchema();
        // A producer with a null or empty schema is neither held nor written, because the schema
        // is the key of both the map and the register row.
        if (TextUtils.isEmpty(schema)) {
            VipcLog.warn(TAG, "register: producer without schema " + producer);
            return;
        }
        // The producer enters the map before the database write, so it answers fetches even if the
        // write below fails.
        producers.put(schema, producer);
        // Makes sure VipcDbConstants has its authority prefix, built from this package name,
        // before any row is written.
        ensureAuthority(context);
        try {
            SQLiteDatabase db = VipcDatabaseHelper.getInstance(context).getWritableDatabase();
            // Deleting by schema alone leaves at most one register row per schema, whatever
            // package the old row named.
            db.delete(VipcDbConstants.TABLE_REGISTER, RegisterTable.SCHEMA + "=?", new String[]{schema});
            ContentValues values = new ContentValues();
            values.put(RegisterTable.PKG_NAME, BuildInfo.getPackageName(context));
            values.put(RegisterTable.SCHEMA, schema);
            values.put(RegisterTable.VERSION, producer.getVersion());
            // unregisterAll compares its before argument against this wall-clock creation time.
            values.put(RegisterTable.CREATE_TIME, System.currentTimeMillis());
            db.insert(VipcDbConstants.TABLE_REGISTER, null, values);
        } catch (Exception e) {
            VipcLog.error(TAG, "register " + schema + " failed: " + e);
        }
    }

    /**
     * Removes this app's rows from the register table that were written before the given time
     * (all rows for Long.MAX_VALUE); with clearProducers the producers held here go too.
     */
    public void unregisterAll(Context context, long before, boolean clearProducers) {
        if (clearProducers) {
            producers.clear();
        }
        try {
            SQLiteDatabase db = VipcDatabaseHelper.getInstance(context).getWritableDatabase();
            // Example: before = 1000 deletes only this package's rows whose CREATE_TIME is below
            // 1000. Long.MAX_VALUE removes all of them.
            int rows = db.delete(VipcDbConstants.TABLE_REGISTER, RegisterTable.PKG_NAME + "=? AND "
                    + RegisterTable.CREATE_TIME + "<?", new String[]{BuildInfo.getPackageName(context), String.valueOf(before)});
            VipcLog.info(TAG, "unregisterAll rows=" + rows);
        } catch (Exception e) {
            VipcLog.error(TAG, "unregisterAll failed: " + e);
        }
    }

    public LiveDataProducer getProducer(String schema) {
        // A null schema gets null here instead of going to the map, because ConcurrentHashMap.get
        // throws on a null key.
        return schema == null ? null : producers.get(schema);
    }

    /**
     * Answers a fetch request on a background thread; false when no producer serves its schema
     * (the caller then ends the request).
     */
    public boolean onFetchRequestP(final Context context, final LiveDataFectchRequest request) {
        final LiveDataProducer producer = getProducer(request.getSchema());
        // Without a producer nothing is scheduled, and the request is not ended here.
        if (producer == null) {
            VipcLog.warn(TAG, "onFetchRequestP: no producer for " + request.getSchema());
            return false;
        }
        // Producing and storing leave the calling thread at once, so true only means the work was
        // queued.
        AppContextHolder.getExecutors().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // produce already turns failures into error data, so an error reply is still
                    // stored and announced to the consumer.
                    LiveData data = produce(context, producer, request.getCmd(), request.getParams());
                    long row = store(context, producer, NotificationTable.TYPE_FETCH, request.getCmd(),
                            request.getFetchId(), request.getFromPkgName(), data);
                    // insert gives -1 on failure, so only a real row id leads to a notice.
                    // Otherwise the consumer hears nothing and ends on its own timeout.
                    if (row > 0) {
                        ServerTimeOffset.fetchDoneOkCount.incrementAndGet();
                        // The row id goes last in the path because the consumer parses it with
                        // getLastPathSegment. fetchId lets the consumer match the reply to its
                        // waiting request, and it takes that branch before it looks at
                        // arg_livedata_action.
                        Uri uri = NotificationTable.getTableUri().buildUpon().appendPath(String.valueOf(row))
                                .appendQueryParameter("arg_trigger_action", "insert")
                                .appendQueryParameter("dbver", "3")
                                .appendQueryParameter("fetchId", String.valueOf(request.getFetchId()))
                                .build();
                        AppContextHolder.notifyUri(context, uri);
                    }
                } finally {
                    // In finally so the time is recorded even when produce or store throws. onEnd
                    // ignores a second call.
                    request.onEnd();
                }
            }
        });
        return true;
    }

    /** Asks the producer of the schema for new data of a command and announces it; false on failure. */
    public boolean notifyLiveDataChanged(Context context, String schema, int cmd) {
        LiveDataProducer producer = getProducer(schema);
        // Counted before the producer check, so attempts for unknown schemas count too.
        ServerTimeOffset.sendLiveDataCount.incrementAndGet();
        if (producer == null) {
            VipcLog.warn(TAG, "notifyLiveDataChanged: no producer for " + schema);
            return false;
        }
        // Timing starts after the producer lookup. The finally adds the elapsed time on every
        // return past this point, false ones included.
        long begin = SystemClock.elapsedRealtime();
        try {
            LiveData data = produce(context, producer, cmd, null);
            // Stored with fetchId 0 and no target package, since this notice answers no particular
            // fetch.
            long row = store(context, producer, NotificationTable.TYPE_CHANGED, cmd, 0, null, data);
            if (row <= 0) {
                return false;
            }
            // Unlike the fetch notice, this URI has no fetchId. It carries
            // arg_livedata_action=changed with schema and cmd, which LiveDataConsumer checks
            // before it calls its change listeners.
            Uri uri = NotificationTable.getTableUri().buildUpon().appendPath(String.valueOf(row))
                    .appendQueryParameter("arg_trigger_action", "insert")
                    .appendQueryParameter("arg_livedata_action", "changed")
                    .appendQueryParameter("schema", schema)
                    .appendQueryParameter("cmd", String.valueOf(cmd))
                    .appendQueryParameter("dbver", "3")
                    .build();
            AppContextHolder.notifyUri(context, uri);
            ServerTimeOffset.sendLiveDataOkCount.incrementAndGet();
            return true;
        } finally {
            // sendLiveDataTotalTime is a plain shared field, so the add runs under the
            // ServerTimeOffset class lock.
            synchronized (ServerTimeOffset.class) {
                ServerTimeOffset.sendLiveDataTotalTime += SystemClock.elapsedRealtime() - begin;
            }
        }
    }

    /** Hands a consumer's click or exposure of a Nuwa card to the producer's view listener. */
    public boolean receiveEvent(Context context, String fromPkgName, String schema, int cmd, String event,
                                ContentValues values) {
        LiveDataProducer producer = getProducer(schema);
        if (producer == null) {
            return false;
        }
        // The listener comes from the producer's Nuwa view meta for this command. Without a meta
        // or a listener, the event is dropped and false is returned.
        NuwaViewMeta meta = producer.getNuwaViewMeta(context, cmd);
        NuwaViewListener listener = meta == null ? null : meta.getNuwaViewListener();
        if (listener == null) {
            VipcLog.debug(TAG, "receiveEvent: no view listener for " + schema + "/" + cmd);
            return false;
        }
        // A missing values set becomes an empty one, so the getters below return null instead of
        // the call failing.
        ContentValues v = values != null ? values : new ContentValues();
        if (EVENT_CLICK.equals(event)) {
            listener.onClick(fromPkgName, cmd, v.getAsString("objectId"), v.getAsString("params"),
                    v.getAsString("provider"));
            return true;
        }
        if (EVENT_EXPOSURE.equals(event)) {
            // A missing isMulti counts as false.
            Boolean multi = v.getAsBoolean("isMulti");
            listener.onExposure(fromPkgName, cmd, multi != null && multi, v.getAsString("objectId"),
                    v.getAsString("params"));
            return true;
        }
        VipcLog.warn(TAG, "receiveEvent: unknown event " + event);
        return false;
    }

    /**
     * Never returns null: a producer exception or null result becomes ERROR_NO_DATA with a
     * message, so store and the consumer always get a row. Data without its own layout path then
     * takes the one from the command's Nuwa view meta, if there is one.
     */
    private LiveData produce(Context context, LiveDataProducer producer, int cmd, ContentValues params) {
        LiveData data;
        try {
            data = producer.produce(context, cmd, params);
        } catch (Exception e) {
            VipcLog.error(TAG, "produce " + producer.getSchema() + "/" + cmd + " failed: " + e);
            data = LiveData.obtain(ERROR_NO_DATA, "produce failed: " + e.getMessage());
        }
        if (data == null) {
            data = LiveData.obtain(ERROR_NO_DATA, "no data for cmd " + cmd);
        }
        NuwaViewMeta meta = producer.getNuwaViewMeta(context, cmd);
        if (meta != null && data.getNuwaLayoutPath() == null) {
            data.setNuwaLayoutPath(meta.getNuwaLayoutPath());
        }
        return data;
    }

    /** Writes the data into the notification table; the new row id, -1 on failure. */
    private long store(Context context, LiveDataProducer producer, int type, int cmd, long fetchId, String toPkgName,
                       LiveData data) {
        ensureAuthority(context);
        String text = data.getDataAsString();
        // Text is encrypted only when the producer is set to ENCRYPT_ENABLE, a cipher is set, and
        // there is text. The ENCRYPT column records the choice so that readRow on the consumer
        // side knows whether to decrypt.
        boolean encrypt = producer.isEncryptEnable() == LiveDataProducer.ENCRYPT_ENABLE
                && CipherHolder.getCipher() != null && text != null;
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(NotificationTable.TYPE, type);
        values.put(NotificationTable.PKG_NAME, BuildInfo.getPackageName(context));
        values.put(NotificationTable.SCHEMA, producer.getSchema());
        values.put(NotificationTable.CMD, cmd);
        values.put(NotificationTable.FETCH_ID, fetchId);
        values.put(NotificationTable.TO_PKG_NAME, toPkgName);
        values.put(NotificationTable.ERROR_CODE, data.getErrorCode());
        values.put(NotificationTable.ERROR_MESSAGE, data.getErrorMessage());
        values.put(NotificationTable.DATA, encrypt ? CipherHolder.encrypt(text) : text);
        values.put(NotificationTable.ENCRYPT, encrypt ? 1 : 0);
        values.put(NotificationTable.NUWA_LAYOUT_PATH, data.getNuwaLayoutPath());
        values.put(NotificationTable.VERSION, producer.getVersion());
        values.put(NotificationTable.CREATE_TIME, now);
        // Example: a fetch row stored at now = 100000 expires at 160000. Changed notices get 0.
        values.put(NotificationTable.EXPIRED_TIME, type == NotificationTable.TYPE_FETCH ? now + FETCH_RESULT_TTL : 0);
        try {
            SQLiteDatabase db = VipcDatabaseHelper.getInstance(context).getWritableDatabase();
            if (type == NotificationTable.TYPE_CHANGED) {
                // Only the newest notice of a schema and command is kept.
                db.delete(VipcDbConstants.TABLE_NOTIFICATION,
                        NotificationTable.TYPE + "=? AND " + NotificationTable.SCHEMA + "=? AND " + NotificationTable.CMD + "=?",
                        new String[]{String.valueOf(type), producer.getSchema(), String.valueOf(cmd)});
            }
            // The new row id, or -1 on an insert failure or an exception. Callers test this with
            // row > 0 or row <= 0.
            return db.insert(VipcDbConstants.TABLE_NOTIFICATION, null, values);
        } catch (Exception e) {
            VipcLog.error(TAG, "store " + producer.getSchema() + "/" + cmd + " failed: " + e);
            return -1;
        }
    }

    private static void ensureAuthority(Context context) {
        // Runs only while sAuthority is null or empty; once set, it is left alone.
        if (TextUtils.isEmpty(VipcDbConstants.sAuthority)) {
            VipcDbConstants.initAuthorityPrefix(BuildInfo.getPackageName(context));
        }
    }
}
