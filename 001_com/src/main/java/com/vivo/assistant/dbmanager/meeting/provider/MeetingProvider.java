/*
 * Exposes the meeting database through a content provider under the authority
 * com.vivo.assistant.meeting by filling in the hook methods of its encrypting base class. Two
 * tables, MeetingAlerts and Meeting, each get a collection path and an id path. The UriMatcher
 * codes registered in initUriMatcher are the keys for the table-name maps and for the per-table
 * delete counts and row limits, so a code changed in one place must change in all of them. The
 * cipher key comes from CipherUtils and the helper from a shared instance.
 */
package com.vivo.assistant.dbmanager.meeting.provider;

import meeting.MeetingDatabaseHelper;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.base.providers.encrypt.BaseMigrateEncryptContentProvider;

import app.brilaro.CipherUtils;

public class MeetingProvider extends BaseMigrateEncryptContentProvider<MeetingDatabaseHelper> {

    /**
     * Built on the same authority string that getAuthority returns, so the two must change
     * together.
     */
    public static final Uri startMigrateUri = Uri.parse("content://com.vivo.assistant.meeting/start_migrate");

    public static final Uri endMigrateUri = Uri.parse("content://com.vivo.assistant.meeting/end_migrate");
    
    @Override
    public String getTag() {
        return "MeetingProvider";
    }

    @Override
    public void initMimeTypes() {
    }

    @Override
    public void initIdTableNames() {
        // Even codes are the id paths (meeting_alerts/# is 6, meetings/# is 8); the odd codes in
        // initTableNames are the plain paths for the same two tables.
        idTableNames.put(6, "MeetingAlerts");
        idTableNames.put(8, "Meeting");
    }

    @Override
    public void initTableNames() {
        tableNames.put(5, "MeetingAlerts");
        tableNames.put(7, "Meeting");
    }

    @Override
    public void initSortOrders() {
    }

    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        uriMatcher.addURI("com.vivo.assistant.meeting", "meeting_alerts", 5);
        uriMatcher.addURI("com.vivo.assistant.meeting", "meeting_alerts/#", 6);
        uriMatcher.addURI("com.vivo.assistant.meeting", "meetings", 7);
        uriMatcher.addURI("com.vivo.assistant.meeting", "meetings/#", 8);
    }

    @Override
    public String getSqlCipherKey() {
        return CipherUtils.getSqlcipherKey();
    }

    @NonNull
    @Override
    public String getAuthority() {
        return "com.vivo.assistant.meeting";
    }

    @Override
    public void initOptimizeDeleteCounts() {
        // Keyed by the collection codes 5 and 7, not by the id codes 6 and 8.
        deleteCounts.put(5, 5000);
        deleteCounts.put(7, 5000);
    }

    @Override
    public void initOptimizeRowLimits() {
        rowLimits.put(5, 100000);
        rowLimits.put(7, 100000);
    }

    @NonNull
    @Override
    public MeetingDatabaseHelper createDbHelper() {
        return MeetingDatabaseHelper.getInstance(getContext());
    }

}
