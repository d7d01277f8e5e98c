/*
 * Provides a generic base for reading content-provider rows into objects. A subclass turns the
 * current cursor row into one object in extractData, and find runs the query, walks every row and
 * collects the non-null results. findCount and isEmpty run the same kind of query but return only
 * the first column's int or whether any row came back. Each query method closes its cursor through
 * close in a finally block, and returns 0, null or true instead of throwing when the context,
 * resolver or query fails.
 */
package com.vivo.aivoice.recognizesdk.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import vivo.util.VLog;

public abstract class AbsModel<T> {
    private static String TAG = "AbsModel";
    public static final Executor THREAD_POOL_EXECUTOR;
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;
    private static final BlockingQueue<Runnable> mPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(10);

    static{
        // Five core threads, growing to at most 128, with idle extra threads ending after one
        // second. Extra threads start only once the 10-slot queue is full, and when both the queue
        // and all 128 threads are busy, DiscardOldestPolicy drops the oldest queued task to make
        // room.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, mPoolWorkQueue, new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Called once per row with the cursor already positioned on it; returning null makes find skip
     * that row.
     */
    public abstract T extractData(Context context, Cursor cursor);

    /**
     * Swallows any exception from close, so the finally blocks that call it can never throw; a
     * null argument does nothing.
     */
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Returns the int in column 0 of the first row, or 0 when the context or resolver is null, the
     * query returns nothing, or any exception occurs.
     */
    private int findCount(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                          String sortOrder) {
        Cursor cursor = null;
        try {
            if (context == null) {
                VLog.d(TAG, "context error!");
                return 0;
            }
            ContentResolver resolver = context.getContentResolver();
            if (resolver == null) {
                VLog.d(TAG, "resolver error!");
                return 0;
            }
            VLog.d(TAG, "start query");
            cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            VLog.d(TAG, "findCount error!", e);
        } finally {
            close(cursor);
        }
        return 0;
    }

    /**
     * 查询数据
     *
     * @param projection    查询参数
     * @param selection     查询条件
     */
    public List<T> find(Context context, Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            if (context == null) {
                VLog.d(TAG, "context error!");
                return null;
            }
            ContentResolver resolver = context.getContentResolver();
            if (resolver == null) {
                VLog.d(TAG, "resolver error!");
                return null;
            }
            VLog.d(TAG, "start query");
            cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            // moveToFirst is false for an empty cursor, so a query with no rows ends at the final
            // return null rather than returning an empty list.
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                List<T> data = new ArrayList<T>();
                do {
                    T t = extractData(context, cursor);
                    // Rows mapped to null are dropped, so the list can still be empty if every row
                    // mapped to null.
                    if (t != null) {
                        data.add(t);
                    }
                } while (cursor.moveToNext());
                return data;
            }
        } catch (Exception e) {
            // Any exception, including one thrown by extractData partway through, discards the
            // partial list and yields null.
            VLog.d(TAG, "find error!", e);
        } finally {
            close(cursor);
        }
        return null;
    }

    /**
     * 查询是否为空
     */
    public boolean isEmpty(Context context, Uri uri, String[] projection, String selection,
                           String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // A null context counts as empty; close(null) here does nothing.
        if (context == null) {
            close(cursor);
            return true;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            if (resolver == null) {
                return true;
            }
            cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            // Only a non-null cursor with at least one row reaches the return false below.
            if (cursor == null || cursor.getCount() <= 0) {
                return true;
            }
        } catch (Exception e) {
            VLog.d(TAG, "find error!", e);
            return true;
        } finally {
            close(cursor);
        }
        return false;
    }
}
