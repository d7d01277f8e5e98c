/*
 * Carries one incoming fetch (its id, schema, command, asking package and parameters) and times it
 * for the ServerTimeOffset statistics. onBegin must run before onEnd. onBegin stamps the start and
 * bumps the fetch count, and onEnd adds the elapsed time to the shared total. All fields except
 * the clock are fixed at creation through create.
 */
package com.vivo.vipc.internal.livedata;

import android.content.ContentValues;
import android.os.SystemClock;

import com.vivo.vipc.core.stats.ServerTimeOffset;

/**
 * One fetch request a consumer sent to this app's provider, with the time it took to answer.
 */
public class LiveDataFectchRequest {
    private final long fetchId;
    private final String schema;
    private final int cmd;
    private final String fromPkgName;
    private final ContentValues params;
    private long beginTime;
    private boolean ended;

    private LiveDataFectchRequest(long fetchId, String schema, int cmd, String fromPkgName, ContentValues params) {
        this.fetchId = fetchId;
        this.schema = schema;
        this.cmd = cmd;
        this.fromPkgName = fromPkgName;
        this.params = params;
    }

    public static LiveDataFectchRequest create(long fetchId, String schema, int cmd, String fromPkgName,
                                               ContentValues params) {
        return new LiveDataFectchRequest(fetchId, schema, cmd, fromPkgName, params);
    }

    /** Counts the request and starts its clock. */
    public void onBegin() {
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so the
        // difference taken in onEnd cannot jump when the clock is reset.
        beginTime = SystemClock.elapsedRealtime();
        ServerTimeOffset.fetchGetCount.incrementAndGet();
    }

    /** Stops the clock; counted once however often it is called. */
    public synchronized void onEnd() {
        if (ended) {
            return;
        }
        // The flag is set under this object's lock before the time is added, so a second onEnd
        // adds nothing.
        ended = true;
        // The total is a plain field shared by all requests, so the add runs under the
        // ServerTimeOffset class lock, the same lock the manager takes for its send timing.
        synchronized (ServerTimeOffset.class) {
            ServerTimeOffset.fetchDoneTotalTime += SystemClock.elapsedRealtime() - beginTime;
        }
    }

    public long getFetchId() {
        return fetchId;
    }

    public String getSchema() {
        return schema;
    }

    public int getCmd() {
        return cmd;
    }

    public String getFromPkgName() {
        return fromPkgName;
    }

    public ContentValues getParams() {
        return params;
    }
}
