/*
 * Client-side helper that asks the step provider, through the ContentResolver, for the sum of
 * steps between two times. It uses the authority it was built with, and StepEventDaoHelper forms
 * both the sum URI and the time selection.
 */
package com.vivo.lib.step.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.vivo.lib.step.db.dao.StepEventDaoHelper;

import app.util3.Logger;

public class StepSumQueryHelper {
    public final Context context;
    public final String authority;
    public final String callerTag;

    public StepSumQueryHelper(@NonNull String authority, @NonNull String callerTag, @NonNull Context context) {
        this.context = context;
        this.authority = authority;
        this.callerTag = callerTag;
    }

    /**
     * @return -1表示异常
     */
    public int getStepSum(long minTime, long maxTime) {
        final Uri uri = StepEventDaoHelper.createProviderStepSumUriBuilder(authority).build();
        String selection = StepEventDaoHelper.getSelection(minTime, maxTime);
        int stepSum;
        Cursor cursor = null;
        // Any failure, including a null cursor from the provider (which throws on moveToFirst), is
        // caught, logged and turned into -1. A non-null cursor is closed on both paths.
        try {
            cursor = context.getContentResolver().query(uri, null, selection, null,
                    "eventCurrentTime"
            );
            cursor.moveToFirst();
            stepSum = cursor.getInt(0);
        } catch (Exception e) {
            Logger.error("LibStepProviderHelper", "flagNotified", e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stepSum;
    }
}
