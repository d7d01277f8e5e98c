/*
 * Configures an encrypted, migratable content provider for travel data under the authority
 * com.vivo.assistant.travel. The URI matcher turns each path into a numeric code, and the same
 * codes key the table maps and the size-trimming settings, so a code added in one place must be
 * added in the others. An odd code addresses a whole table and the even code just above it
 * addresses one row by id. The database helper is the shared singleton, and the SQLCipher key
 * comes from CipherUtils.
 */
package com.vivo.assistant.dbmanager.travel.provider;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.base.providers.encrypt.BaseMigrateEncryptContentProvider;

import app.bravodex.TravelDatabaseHelper;

import app.brilaro.CipherUtils;

public class TravelProvider extends BaseMigrateEncryptContentProvider<TravelDatabaseHelper> {

    /**
     * These URIs use the same authority that getAuthority returns, so they resolve to this
     * provider.
     */
    public static final Uri startMigrateUri = Uri.parse("content://com.vivo.assistant.travel/start_migrate");
    public static final Uri endMigrateUri = Uri.parse("content://com.vivo.assistant.travel/end_migrate");

    public static final Uri optimizeDatabaseSizeUri = Uri.parse("content://com.vivo.assistant.travel/optimize_database_size");

    @Override
    public String getTag() {
        return "TravelProvider";
    }

    @Override
    public void initMimeTypes() {
    }

    @Override
    public void initIdTableNames() {
        // These are the row codes from the "/#" patterns; code 4 comes from path flight_subscribe
        // but maps to table flightsubscribe.
        idTableNames.put(4, "flightsubscribe");
        idTableNames.put(6, "history_travel_flight");
        idTableNames.put(8, "history_travel_train");
        idTableNames.put(10, "polymeric_info");
        idTableNames.put(12, "travel_ticket");
        idTableNames.put(16, "cityRecOptimizeTable");
    }

    @Override
    public void initTableNames() {
        tableNames.put(3, "flightsubscribe");
        tableNames.put(5, "history_travel_flight");
        tableNames.put(7, "history_travel_train");
        tableNames.put(9, "polymeric_info");
        tableNames.put(11, "travel_ticket");
        tableNames.put(15, "cityRecOptimizeTable");
    }

    @Override
    public void initSortOrders() {

    }

    @Override
    public void initUriMatcher() {
        // Runs the base registration first, then adds the travel paths; each code registered here
        // needs a matching key in tableNames or idTableNames.
        super.initUriMatcher();
        uriMatcher.addURI("com.vivo.assistant.travel", "flight_subscribe", 3);
        uriMatcher.addURI("com.vivo.assistant.travel", "flight_subscribe/#", 4);
        uriMatcher.addURI("com.vivo.assistant.travel", "history_travel_flight", 5);
        uriMatcher.addURI("com.vivo.assistant.travel", "history_travel_flight/#", 6);
        uriMatcher.addURI("com.vivo.assistant.travel", "history_travel_train", 7);
        uriMatcher.addURI("com.vivo.assistant.travel", "history_travel_train/#", 8);
        uriMatcher.addURI("com.vivo.assistant.travel", "polymeric_info", 9);
        uriMatcher.addURI("com.vivo.assistant.travel", "polymeric_info/#", 10);
        uriMatcher.addURI("com.vivo.assistant.travel", "travel_ticket", 11);
        uriMatcher.addURI("com.vivo.assistant.travel", "travel_ticket/#", 12);
        uriMatcher.addURI("com.vivo.assistant.travel", "cityRecOptimizeTable", 15);
        uriMatcher.addURI("com.vivo.assistant.travel", "cityRecOptimizeTable/#", 16);
    }

    @Override
    public String getSqlCipherKey() {
        return CipherUtils.getSqlcipherKey();
    }


    @NonNull
    @Override
    public String getAuthority() {
        return "com.vivo.assistant.travel";
    }

    @Override
    public void initOptimizeDeleteCounts() {
        // Trimming settings exist only for the two history tables and travel_ticket (codes 5, 7
        // and 11), keyed by their whole-table codes.
        deleteCounts.put(5, 5000);
        deleteCounts.put(7, 5000);
        deleteCounts.put(11, 8000);
    }

    @Override
    public void initOptimizeRowLimits() {
        rowLimits.put(5, 100000);
        rowLimits.put(7, 100000);
        rowLimits.put(11, 100000);
    }

    @NonNull
    @Override
    public TravelDatabaseHelper createDbHelper() {
        return TravelDatabaseHelper.getInstance(getContext());
    }

}
