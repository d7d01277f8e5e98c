/*
 * Exposes the sport database through a content provider at com.vivo.assistant.sport, covering four
 * tables: sport, sport_history_table, sport_report_list and sport_today. Each table gets an odd
 * UriMatcher code for its plain path and the next even code for its id path. tableNames and
 * idTableNames map those codes back to table names. Only the sport table is given a delete count
 * and a row limit. The cipher key comes from CipherUtils and the helper from a shared instance.
 */
package com.vivo.assistant.dbmanager.sport.provider;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.base.providers.encrypt.BaseMigrateEncryptContentProvider;

import app.sport.db.SportDatabaseHelper;

import app.brilaro.CipherUtils;

public class SportProvider extends BaseMigrateEncryptContentProvider<SportDatabaseHelper> {

    public static final Uri startMigrateUri = Uri.parse("content://com.vivo.assistant.sport/start_migrate");

    public static final Uri endMigrateUri = Uri.parse("content://com.vivo.assistant.sport/end_migrate");

    public static final Uri optimizeDatabaseSizeUri = Uri.parse("content://com.vivo.assistant.sport/optimize_database_size");

    @Override
    public String getTag() {
        return "SportProvider";
    }

    @Override
    public void initMimeTypes() {
    }

    @Override
    public void initIdTableNames() {
        // The table for codes 3 and 4 is sport_history_table, although the URI path registered for
        // them is sport_history.
        idTableNames.put(2, "sport");
        idTableNames.put(4, "sport_history_table");
        idTableNames.put(6, "sport_report_list");
        idTableNames.put(8, "sport_today");
    }

    @Override
    public void initTableNames() {
        tableNames.put(1, "sport");
        tableNames.put(3, "sport_history_table");
        tableNames.put(5, "sport_report_list");
        tableNames.put(7, "sport_today");

    }

    @Override
    public void initSortOrders() {

    }

    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        uriMatcher.addURI("com.vivo.assistant.sport", "sport", 1);
        uriMatcher.addURI("com.vivo.assistant.sport", "sport/#", 2);
        uriMatcher.addURI("com.vivo.assistant.sport", "sport_history", 3);
        uriMatcher.addURI("com.vivo.assistant.sport", "sport_history/#", 4);
        uriMatcher.addURI("com.vivo.assistant.sport", "sport_report_list", 5);
        uriMatcher.addURI("com.vivo.assistant.sport", "sport_report_list/#", 6);
        uriMatcher.addURI("com.vivo.assistant.sport", "sport_today", 7);
        uriMatcher.addURI("com.vivo.assistant.sport", "sport_today/#", 8);
    }

    @Override
    public String getSqlCipherKey() {
        return CipherUtils.getSqlcipherKey();
    }

    @NonNull
    @Override
    public String getAuthority() {
        return "com.vivo.assistant.sport";
    }

    @Override
    public void initOptimizeDeleteCounts() {
        // Only code 1 gets a delete count (5000) and a row limit (100000); the other three tables
        // have neither.
        deleteCounts.put(1, 5000);
    }

    @Override
    public void initOptimizeRowLimits() {
        rowLimits.put(1, 100000);
    }

    @NonNull
    @Override
    public SportDatabaseHelper createDbHelper() {
        // Returns the helper's shared instance from getInstance rather than building a new one for
        // each provider.
        return SportDatabaseHelper.getInstance(getContext());
    }

}
