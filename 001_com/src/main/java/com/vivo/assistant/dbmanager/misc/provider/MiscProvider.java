/*
 * Serves seven tables of the misc database through a content provider at com.vivo.assistant.misc:
 * film, hotel, their history tables, luckymoney, recognition and performance. Each table is
 * registered twice in the UriMatcher. The bare path gets an odd code and the path ending in a
 * numeric id gets the next even code, and those codes key tableNames and idTableNames
 * respectively. The same odd codes key the delete counts and row limits, which are set for only
 * five of the seven tables.
 */
package com.vivo.assistant.dbmanager.misc.provider;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.misc.MiscDatabaseHelper;

import com.vivo.assistant.dbmanager.base.providers.encrypt.BaseMigrateEncryptContentProvider;

import app.brilaro.CipherUtils;

public class MiscProvider extends BaseMigrateEncryptContentProvider<MiscDatabaseHelper> {

    public static final Uri startMigrateUri = Uri.parse("content://com.vivo.assistant.misc/start_migrate");

    public static final Uri endMigrateUri = Uri.parse("content://com.vivo.assistant.misc/end_migrate");

    /**
     * Besides the migrate pair, this provider publishes an optimize-database-size URI on the same
     * authority.
     */
    public static final Uri optimizeDatabaseSizeUri = Uri.parse("content://com.vivo.assistant.misc/optimize_database_size");

    @Override
    public String getTag() {
        return "MiscProvider";
    }

    @Override
    public void initMimeTypes() {
    }

    @Override
    public void initIdTableNames() {
        // For example, a URI ending in hotel/42 matches code 6 and resolves to hotel through this
        // map, while a plain hotel URI matches 5 and resolves through tableNames.
        idTableNames.put(2, "film");
        idTableNames.put(4, "history_film");
        idTableNames.put(6, "hotel");
        idTableNames.put(8, "history_hotel");
        idTableNames.put(16, "luckymoney");
        idTableNames.put(20, "recognition");
        idTableNames.put(22, "performance");
    }

    @Override
    public void initTableNames() {
        tableNames.put(1, "film");
        tableNames.put(3, "history_film");
        tableNames.put(5, "hotel");
        tableNames.put(7, "history_hotel");
        tableNames.put(15, "luckymoney");
        tableNames.put(19, "recognition");
        tableNames.put(21, "performance");

    }

    @Override
    public void initSortOrders() {

    }

    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        // The numbering jumps from 8 to 15 and from 16 to 19. A new table needs a code pair not
        // already used here, plus matching entries in both name maps.
        uriMatcher.addURI("com.vivo.assistant.misc", "film", 1);
        uriMatcher.addURI("com.vivo.assistant.misc", "film/#", 2);
        uriMatcher.addURI("com.vivo.assistant.misc", "history_film", 3);
        uriMatcher.addURI("com.vivo.assistant.misc", "history_film/#", 4);
        uriMatcher.addURI("com.vivo.assistant.misc", "hotel", 5);
        uriMatcher.addURI("com.vivo.assistant.misc", "hotel/#", 6);
        uriMatcher.addURI("com.vivo.assistant.misc", "history_hotel", 7);
        uriMatcher.addURI("com.vivo.assistant.misc", "history_hotel/#", 8);
        uriMatcher.addURI("com.vivo.assistant.misc", "luckymoney", 15);
        uriMatcher.addURI("com.vivo.assistant.misc", "luckymoney/#", 16);
        uriMatcher.addURI("com.vivo.assistant.misc", "recognition", 19);
        uriMatcher.addURI("com.vivo.assistant.misc", "recognition/#", 20);
        uriMatcher.addURI("com.vivo.assistant.misc", "performance", 21);
        uriMatcher.addURI("com.vivo.assistant.misc", "performance/#", 22);
    }

    @Override
    public String getSqlCipherKey() {
        return CipherUtils.getSqlcipherKey();
    }

    @NonNull
    @Override
    public String getAuthority() {
        return "com.vivo.assistant.misc";
    }

    @Override
    public void initOptimizeDeleteCounts() {
        deleteCounts.put(1, 5000);
        deleteCounts.put(3, 5000);
        // hotel is the only table here whose count is not 5000 (it is 9000). luckymoney and
        // performance get no entry, and they get no row limit below either.
        deleteCounts.put(5, 9000);
        deleteCounts.put(7, 5000);
        deleteCounts.put(19, 8000);
    }

    @Override
    public void initOptimizeRowLimits() {
        // Row limits cover the same five collection codes as the delete counts, each set to
        // 100000.
        rowLimits.put(1, 100000);
        rowLimits.put(3, 100000);
        rowLimits.put(5, 100000);
        rowLimits.put(7, 100000);
        rowLimits.put(19, 100000);
    }

    @NonNull
    @Override
    public MiscDatabaseHelper createDbHelper() {
        return MiscDatabaseHelper.getInstance(getContext());
    }

}
