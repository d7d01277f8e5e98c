/*
 * Routes content URIs under the com.vivo.assistant.express authority to the tables of the express
 * database by filling the inherited uriMatcher, tableNames and idTableNames with matching integer
 * codes. Each path gets a list code and a "/#" code, where the row id is the last segment.
 * tableNames maps the list code to a table, and idTableNames maps the "/#" code to the same table.
 * The database helper comes from ExpressDatabaseHelper.getInstance and the SQLCipher key from
 * CipherUtils, while the remaining init hooks add nothing.
 */
package com.vivo.assistant.dbmanager.express.provider;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.brilaro.CipherUtils;
import com.vivo.assistant.dbmanager.base.providers.encrypt.BaseMigrateEncryptContentProvider;
import express.ExpressDatabaseHelper;

public class ExpressProvider extends BaseMigrateEncryptContentProvider<ExpressDatabaseHelper> {
    /**
     * The three control URIs are built on the same authority that getAuthority returns, and none
     * of their paths is registered in initUriMatcher below.
     */
    public static final Uri startMigrateUri =  Uri.parse("content://com.vivo.assistant.express/start_migrate");;
    public static final Uri endMigrateUri =  Uri.parse("content://com.vivo.assistant.express/end_migrate");;
    public static final Uri optimizeDatabaseSizeUri =  Uri.parse("content://com.vivo.assistant.express/optimize_database_size");;

    @Override
    public String getTag() {
        return "ExpressProvider";
    }

    @Override
    public void initMimeTypes() {
    }

    @Override
    public void initIdTableNames() {
        // Keys are the "/#" codes from initUriMatcher. The mail and phone entries break the
        // even-number pattern: mailregister/# is 16 and phoneregister/# is 15.
        idTableNames.put(2, "address");
        idTableNames.put(4, "alarmbean");
        idTableNames.put(6, "cabinet");
        idTableNames.put(8, "express");
        idTableNames.put(10, "expressbase");
        idTableNames.put(12, "expresshistory");
        idTableNames.put(16, "mailnoregister");
        idTableNames.put(15, "phoneregister");
    }

    @Override
    public void initTableNames() {
        // Keys are the list codes from initUriMatcher, used for a path without a row id. Paths and
        // table names differ here; for example, express/root is code 7 and maps to the express
        // table.
        tableNames.put(1, "address");
        tableNames.put(3, "alarmbean");
        tableNames.put(5, "cabinet");
        tableNames.put(7, "express");
        tableNames.put(9, "expressbase");
        tableNames.put(11, "expresshistory");
        tableNames.put(13, "mailnoregister");
        tableNames.put(14, "phoneregister");
    }

    @Override
    public void initSortOrders() {
    }

    @Override
    public void initUriMatcher() {
        // Runs the base class's registration before the table paths are added to the same
        // uriMatcher.
        super.initUriMatcher();
        uriMatcher.addURI("com.vivo.assistant.express", "express/address", 1);
        uriMatcher.addURI("com.vivo.assistant.express", "express/address/#", 2);
        uriMatcher.addURI("com.vivo.assistant.express", "express/alarmbean", 3);
        uriMatcher.addURI("com.vivo.assistant.express", "express/alarmbean/#", 4);
        uriMatcher.addURI("com.vivo.assistant.express", "express/cabinet", 5);
        uriMatcher.addURI("com.vivo.assistant.express", "express/cabinet/#", 6);
        uriMatcher.addURI("com.vivo.assistant.express", "express/root", 7);
        uriMatcher.addURI("com.vivo.assistant.express", "express/root/#", 8);
        uriMatcher.addURI("com.vivo.assistant.express", "express/base", 9);
        uriMatcher.addURI("com.vivo.assistant.express", "express/base/#", 10);
        uriMatcher.addURI("com.vivo.assistant.express", "express/history", 11);
        uriMatcher.addURI("com.vivo.assistant.express", "express/history/#", 12);
        uriMatcher.addURI("com.vivo.assistant.express", "express/mailregister", 13);
        uriMatcher.addURI("com.vivo.assistant.express", "express/mailregister/#", 16);
        uriMatcher.addURI("com.vivo.assistant.express", "express/phoneregister", 14);
        uriMatcher.addURI("com.vivo.assistant.express", "express/phoneregister/#", 15);
    }

    @Override
    public String getSqlCipherKey() {
        return CipherUtils.getSqlcipherKey();
    }

    @Override
    @NonNull
    public String getAuthority() {
        return "com.vivo.assistant.express";
    }

    @Override
    @NonNull
    public ExpressDatabaseHelper createDbHelper() {
        return ExpressDatabaseHelper.getInstance(getContext());
    }

    @Override
    public void initOptimizeDeleteCounts() {
    }

    @Override
    public void initOptimizeRowLimits() {
    }
}
