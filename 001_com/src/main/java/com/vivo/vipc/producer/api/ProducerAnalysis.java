/*
 * Gathers producer diagnostics. loadDbAnalysis counts rows through this app's own content provider
 * and reads the database file size from DatabaseConfig. analyse then copies the fetch and
 * live-data send counters from ServerTimeOffset. Database fields default to -1 when they cannot be
 * read, and counters default to 0. The manager argument is not read.
 */
package com.vivo.vipc.producer.api;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.vipc.core.db.DatabaseConfig;
import com.vivo.vipc.core.stats.ServerTimeOffset;
import com.vivo.vipc.common.utils.BuildInfo;

import java.io.File;

public class ProducerAnalysis {

    public static class AnalysisData {
        // 数据库文件
        public long dbfileSize;
        public long dbItemSize;
        public long dbItemExpireSize;

        // 数量信息
        public long mFetchGetCount;
        public long mFetchDoneOkCount;
        public long mFetchDoneTotalTime;
        public long mSendLiveDataCount;
        public long mSendLiveDataOKCount;
        public long mSendLiveDataTotalTime;


        /**
         * Database figures use -1 for a value that could not be read; counters start at 0 because
         * they are always copied.
         */
        public AnalysisData() {
            dbfileSize = dbItemSize = dbItemExpireSize = (long) -1;

            mFetchGetCount = mFetchDoneOkCount = mFetchDoneTotalTime = mSendLiveDataCount
                    = mSendLiveDataOKCount = mSendLiveDataTotalTime = (long) 0;
        }

        public String toString() {
            return "AnalysisData{" +
                    "dbfileSize=" + dbfileSize +
                    ", dbItemSize=" + dbItemSize +
                    ", dbItemExpireSize=" + dbItemExpireSize +
                    ", mFetchGetCount=" + mFetchGetCount +
                    ", mFetchDoneOkCount=" + mFetchDoneOkCount +
                    ", mFetchDoneTotalTime=" + mFetchDoneTotalTime +
                    ", mSendLiveDataCount=" + mSendLiveDataCount +
                    ", mSendLiveDataOKCount=" + mSendLiveDataOKCount +
                    ", mSendLiveDataTotalTime=" + mSendLiveDataTotalTime +
                    '}';
        }
    }

    /**
     * 使用contentprovider获取database信息
     */

    private void loadDbAnalysis(Context context, AnalysisData data) {
        // query db size or item count
        Uri uri = Uri.parse("content://" + BuildInfo.getPackageName(context) + ".vipc/notification/count").buildUpon().build();
        Cursor cursor = null;
        try {
            // With an empty selection every row is counted; the count is taken from column 0 of
            // the first row.
            String noFilter = "";
            cursor = context.getContentResolver().query(uri, null, noFilter, null, null);
            if ((cursor != null) && cursor.moveToNext()) {
                data.dbItemSize = cursor.getInt(0);
                cursor.close();
            }

            long curTime = System.currentTimeMillis();
            // Counts rows with type 2 whose expired_time is before now, e.g. curTime 1000 gives
            // "type=2 and expired_time < 1000".
            String expireFilter = "type=2 and expired_time < " + curTime;
            cursor = context.getContentResolver().query(uri, null, expireFilter, null, null);
            if ((cursor != null) && cursor.moveToNext()) {
                data.dbItemExpireSize = cursor.getInt(0);
                cursor.close();
            }
        } finally {
            // Covers the case where a query throws or returns no row, which skips the close inside
            // the try.
            if (cursor != null) {
                cursor.close();
            }
        }

        // The size stays -1 when no database file is configured or it is not on disk yet.
        File dbFile = DatabaseConfig.databaseFile;
        if (dbFile != null && dbFile.exists()) {
            data.dbfileSize = dbFile.length();
        }
    }

    public AnalysisData analyse(Context context, ProducerManager manager) {
        AnalysisData data = new AnalysisData();

        // Runs the two provider queries on the calling thread before the counters are copied.
        loadDbAnalysis(context, data);

        data.mFetchGetCount = ServerTimeOffset.fetchGetCount.longValue();
        data.mSendLiveDataCount = ServerTimeOffset.sendLiveDataCount.longValue();
        data.mSendLiveDataOKCount = ServerTimeOffset.sendLiveDataOkCount.longValue();

        data.mFetchDoneOkCount = ServerTimeOffset.fetchDoneOkCount.longValue();
        // The total times are plain static fields, read directly rather than through longValue
        // like the counters.
        data.mFetchDoneTotalTime = ServerTimeOffset.fetchDoneTotalTime;
        data.mSendLiveDataTotalTime = ServerTimeOffset.sendLiveDataTotalTime;

        return data;
    }
}
