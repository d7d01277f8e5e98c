package com.vivo.vipc.common.database.action.delete;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.vipc.common.database.tables.NotificationTable;
import com.vivo.vipc.core.log.VipcLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appcontext.AppContextHolder;

/**
 * A delete on a provider's notification table, built as selection + conditions ("exactly where"),
 * run on a background thread, its row count handed to a callback.
 */
public class NotificationTableDeleteAction {
    private static final String TAG = "NotificationTableDeleteAction";

    /** Told how many rows the delete removed (-1 when it failed). */
    public interface Callback {
        void onActionResult(int actionId, int count);
    }

    private final Context context;
    private final Uri uri;
    private final int actionId;
    private final Callback callback;
    private final String pkgName;
    private final boolean notify;
    private String selection;
    private final List<String> selectionArgs = new ArrayList<>();
    private Runnable after;

    private NotificationTableDeleteAction(Context context, Uri uri, int actionId, Callback callback, String pkgName,
                                          String selection, String[] selectionArgs, boolean notify) {
        this.context = context;
        this.uri = uri;
        this.actionId = actionId;
        this.callback = callback;
        this.pkgName = pkgName;
        this.selection = selection;
        if (selectionArgs != null) {
            this.selectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        this.notify = notify;
    }

    public static NotificationTableDeleteAction create(Context context, Uri uri, int actionId, Callback callback,
                                                       String pkgName, String selection, String[] selectionArgs,
                                                       boolean notify) {
        return new NotificationTableDeleteAction(context, uri, actionId, callback, pkgName, selection, selectionArgs, notify);
    }

    /** Starts adding conditions that are ANDed to the selection. */
    public WhereBuilder beginBuildExactlyWhere() {
        return new WhereBuilder();
    }

    /** A task to run once the delete is done, before the callback. */
    public NotificationTableDeleteAction after(Runnable runnable) {
        this.after = runnable;
        return this;
    }

    public void executeOnBackgroundThread() {
        AppContextHolder.getThreadPool().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    /** Runs the delete on the calling thread; returns the removed row count, -1 on failure. */
    public int execute() {
        int count;
        try {
            String[] args = selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]);
            count = context.getContentResolver().delete(uri, selection, args);
            VipcLog.debug(TAG, "delete " + uri + " from " + pkgName + ", where " + selection + ", count=" + count);
            if (notify && count > 0) {
                AppContextHolder.notifyUri(context, uri);
            }
        } catch (Exception e) {
            VipcLog.error(TAG, "delete failed: " + e);
            count = -1;
        }
        if (after != null) {
            after.run();
        }
        if (callback != null) {
            callback.onActionResult(actionId, count);
        }
        return count;
    }

    private void and(String clause, String arg) {
        selection = TextUtils.isEmpty(selection) ? clause : "(" + selection + ") AND " + clause;
        selectionArgs.add(arg);
    }

    /** Conditions on the notification table's columns. */
    public class WhereBuilder {

        /** Only fetch answers whose expiry time is before the given time. */
        public WhereBuilder setMaxExpiredTime(long time) {
            and(NotificationTable.TYPE + "=?", String.valueOf(NotificationTable.TYPE_FETCH));
            and(NotificationTable.EXPIRED_TIME + "<?", String.valueOf(time));
            return this;
        }

        public NotificationTableDeleteAction endBuildExactlyWhere() {
            return NotificationTableDeleteAction.this;
        }
    }
}
