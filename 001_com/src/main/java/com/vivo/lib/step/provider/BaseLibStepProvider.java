/*
 * Mostly read-only content provider over the step_event_table of the step database. A subclass
 * supplies the UriMatcher. query sends code 1 to a paged event query and code 2 to a SUM of
 * stepCountIncrease, and starts StepEngine before either. update with code 1 removes a subscriber
 * from the notNotifiedObservers of matching events, writes the rows back and reports their time
 * range to StepObserverManager. Both entry points refuse to work until StepSdk is initialized, and
 * failures are logged and returned as null or -1.
 */
package com.vivo.lib.step.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import com.vivo.lib.step.StepSdk;
import com.vivo.lib.step.db.DBManager;
import com.vivo.lib.step.db.dao.StepEventDaoHelper;
import com.vivo.lib.step.db.entity.StepEventEntity;
import com.vivo.lib.step.service.StepEngine;

import app.step.StepObserverManager;

import app.util3.IntParser;
import app.util3.Logger;

import java.util.Arrays;
import java.util.List;

public abstract class BaseLibStepProvider extends ContentProvider {
    private static final String TG = "BaseLibStepProvider";
    /**
     * The table name doubles as the URI path; URI_STEP_SUM appends "_step_sum", giving
     * "step_event_table_step_sum".
     */
    public static final String URI_TABLE_STEP_EVENT = "step_event_table";
    public static final String URI_STEP_SUM = URI_TABLE_STEP_EVENT + "_step_sum";

    protected static final int CODE_STEP_EVENT = 1;
    /**
     * These are the match codes a subclass's UriMatcher must return: CODE_STEP_EVENT is 1 and
     * CODE_STEP_SUM is 2. Any other code makes query return null and update return -1.
     */
    protected static final int CODE_STEP_SUM = 1 + CODE_STEP_EVENT;
    /**
     * These URI query parameters page onQueryStepEvent; both end up in a SQLite LIMIT clause in
     * "offset,count" form.
     */
    public static final String URI_PARAM_COUNT = "COUNT";
    public static final String URI_PARAM_OFFSET = "OFFSET";

    /**
     * These URI query parameters drive update: FLAG_NOTIFIED must parse to a positive number, and
     * SUBSCRIBE_NAME must be non-empty and appear in the selection.
     */
    public static final String URI_PARAM_FLAG_NOTIFIED = "FLAG_NOTIFIED";
    public static final String URI_PARAM_SUBSCRIBE_NAME = "SUBSCRIBE_NAME";

    /**
     * 单次更新/查询最多获取的sqlite数量
     */
    public static final int MAX_COUNT = 1000;

    @Override
    public boolean onCreate() {
        Logger.debug(TG, "onCreate");
        return true;
    }

    @NonNull
    public abstract UriMatcher getUriMatcher();

    /**
     * Rows are not removed, inserted or typed through this provider: delete reports -1, and
     * getType and insert return null.
     */
    @Override
    public int delete(@NonNull final Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return -1;
    }

    @Override
    public String getType(@NonNull final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull final Uri uri, final ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, @Nullable String[] projection, @Nullable String selectionStr,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        if (!StepSdk.isInitialized()) {
            Logger.error(TG, "query1 failed StepSDK not init");
            return null;
        }
        int code = getUriMatcher().match(uri);
        if (Logger.isEnableLog()) {
            Logger.debug(TG, "query code=" + code + ",uri=" + uri + ",selection=" + selectionStr + ",sortOrder=" + sortOrder + "projection=" + Arrays.toString(projection));
        }
        // Any Throwable from the engine or the database is logged and turns into a null cursor.
        try {
            if (CODE_STEP_EVENT == code) {
                StepEngine.getInstance().start();
                return onQueryStepEvent(uri, projection, selectionStr, selectionArgs, sortOrder);
            } else if (CODE_STEP_SUM == code) {
                StepEngine.getInstance().start();
                return onQueryStepSum(selectionStr, selectionArgs);
            }
        } catch (Throwable throwable) {
            Logger.error(TG, "query", throwable);
        }
        return null;
    }

    /**
     * 查询总步数
     */
    private Cursor onQueryStepSum(String selection) {
        return onQueryStepSum(selection, null);
    }

    /**
     * 查询总步数
     */
    private Cursor onQueryStepSum(String selection, @Nullable String[] selectionArgs) {
        // Builds SELECT SUM(stepCountIncrease) FROM step_event_table WHERE selection, so the
        // cursor holds a single aggregate column. The projection and sortOrder passed to query are
        // not used on this path.
        final SupportSQLiteQuery query = SupportSQLiteQueryBuilder.builder(URI_TABLE_STEP_EVENT)
                .columns(new String[]{"SUM(stepCountIncrease)"})
                .selection(selection, selectionArgs)
                .create();
        Logger.debug(TG, "onQueryStepSum query=" + query.getSql());
        final Cursor cursor = DBManager.queryInStepDB(getContext(), query);
        return cursor;
    }

    /**
     * 查询事件
     */
    @Nullable
    private Cursor onQueryStepEvent(@NonNull final Uri uri, @Nullable String[] projection, @Nullable String selectionStr,
                                    @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SupportSQLiteQueryBuilder sqLiteQueryBuilder = SupportSQLiteQueryBuilder
                .builder(URI_TABLE_STEP_EVENT);
        // COUNT falls back to MAX_COUNT through parseIntOrDefault. A request above 1000 is
        // rejected with null instead of being clamped.
        int maxCount = IntParser.parseIntOrDefault(
                uri.getQueryParameter(URI_PARAM_COUNT), MAX_COUNT);
        if (maxCount > MAX_COUNT) {
            Logger.error(TG, "onQueryStepEvent0 error count=" + maxCount);
            return null;
        } else {
            int offset = IntParser.parseIntOrDefault(
                    uri.getQueryParameter(URI_PARAM_OFFSET), 0);
            // For example, OFFSET=200 and COUNT=50 give "200,50", so SQLite skips 200 rows and
            // returns at most 50. With neither parameter set, the limit is "0,1000".
            String limit = offset + "," + maxCount;
            sqLiteQueryBuilder.limit(limit);
        }
        sqLiteQueryBuilder.columns(projection);
        sqLiteQueryBuilder.selection(selectionStr, selectionArgs);
        sqLiteQueryBuilder.orderBy(sortOrder);
        final SupportSQLiteQuery query = sqLiteQueryBuilder.create();
        final Cursor cursor = DBManager.queryInStepDB(getContext(), query);
        Logger.debug(TG, "onQueryStepEvent1 " + query.getSql() + ", cursor=" + cursor);
        return cursor;
    }

    /**
     * 标记为已通知
     */
    @Override
    public int update(@NonNull final Uri uri, final ContentValues values, @Nullable String selectionStr,
                      @Nullable String[] selectionArgs) {
        if (!StepSdk.isInitialized()) {
            Logger.error(TG, "query1 failed StepSDK not init");
            return -1;
        }
        // Only CODE_STEP_EVENT is updatable. The ContentValues are only logged, because the change
        // applied comes from the URI parameters and the selection alone.
        int code = getUriMatcher().match(uri);
        if (Logger.isEnableLog()) {
            Logger.debug(TG, "query code=" + code + ",uri=" + uri + ",values=" + values + "projection="
                    + Arrays.toString(selectionArgs));
        }
        if (CODE_STEP_EVENT == code) {
            try {
                return onFlagStepEventNotified(uri, selectionStr, selectionArgs);
            } catch (Throwable throwable) {
                Logger.error(TG, "update ", throwable);
                return -1;
            }
        }
        return -1;
    }

    /**
     * 将符合条件的事件从该订阅方的未通知列表中移除
     */
    private int onFlagStepEventNotified(@NonNull Uri uri, String selection, String[] values) {
        // The flag is parsed with a default of 0, and anything not above 0 returns -1 before the
        // database is touched.
        int flag = IntParser.parseIntOrDefault(uri.getQueryParameter(URI_PARAM_FLAG_NOTIFIED), 0);
        if (flag <= 0) {
            return -1;
        }
        String subscribeName = uri.getQueryParameter(URI_PARAM_SUBSCRIBE_NAME);
        if (TextUtils.isEmpty(subscribeName)) {
            Logger.error(TG, "onQueryStepEvent1 error uri=" + uri);
            return -1;
        }
        if (TextUtils.isEmpty(selection)) {
            Logger.error(TG, "onQueryStepEvent2 error uri=" + uri + ",selection=" + selection);
            return -1;
        }
        // Both checks are plain substring tests on the selection text. For example, a selection
        // that does not contain the subscriber name is rejected with -1.
        if (!selection.contains(subscribeName)) {
            Logger.error(TG, "onQueryStepEvent3 error uri=" + uri + ",selection=" + selection);
            return -1;
        }
        if (!selection.contains("notNotifiedObservers")) {
            Logger.error(TG, "onQueryStepEvent4 error uri=" + uri + ",selection=" + selection);
            return -1;
        }
        // Matching events are loaded whole and ordered by eventCurrentTime, because each row is
        // rewritten in full by insertOrReplace below.
        SupportSQLiteQuery query = SupportSQLiteQueryBuilder.builder(URI_TABLE_STEP_EVENT)
                .selection(selection, values)
                .orderBy("eventCurrentTime")
                .create();
        List<StepEventEntity> list = StepEventDaoHelper.queryStepEventByDB(getContext(), query);
        // A null list counts as an error (-1), while an empty list returns 0. This lets callers
        // tell a failed read apart from a selection that matched nothing.
        if (list == null) {
            Logger.error(TG, "onQueryStepEvent5 error list=null,uri=" + uri + ",selection=" + selection);
            return -1;
        } else if (list.size() == 0) {
            Logger.error(TG, "onQueryStepEvent6 error no data update,uri=" + uri + ",selection=" + selection);
            return 0;
        }

        // Min and max start at opposite extremes so the first event sets both. For events at times
        // 500, 200 and 900, the loop ends with min 200 and max 900.
        long minEventCurrentTime = Long.MAX_VALUE;
        long maxEventCurrentTime = Long.MIN_VALUE;
        for (StepEventEntity entity : list) {
            entity.removeNotNotifiedObserver(subscribeName);
            long eventCurrentTime = entity.getEventCurrentTime();
            if (eventCurrentTime < minEventCurrentTime) {
                minEventCurrentTime = eventCurrentTime;
            }
            if (eventCurrentTime > maxEventCurrentTime) {
                maxEventCurrentTime = eventCurrentTime;
            }
        }

        // insertOrReplace writes the edited rows back, and a null id array is treated as failure.
        // StepObserverManager is told the notified range only after a successful write, and the
        // result is the number of ids returned.
        long[] succeedIds = DBManager.getStepEventRepository().insertOrReplace(list);
        if (succeedIds == null) {
            Logger.error(TG, "onFlagStepEventNotified7 failed update db:" + uri + ",selection="
                    + selection);
            return -1;
        }
        StepObserverManager.tryOnNotifySuccessEvent(subscribeName, minEventCurrentTime, maxEventCurrentTime);
        Logger.info(TG, "onFlagStepEventNotified8 " + uri + ",selection=" + selection + ";");
        return succeedIds.length;
    }
}
