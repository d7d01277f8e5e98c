/*
 * Concrete encrypted provider for authority com.vivo.assistant.solrodor exposing one table,
 * address_favorites_list, and also inheriting the optimize and migration paths. Code 1 addresses
 * the whole table, and code 2 addresses a single row by numeric id. Once the table reaches 100000
 * rows, the optimize path trims it by 5000 rows at a time. No MIME types or default sort orders
 * are registered, so getType returns null and unsorted queries keep SQLite's order.
 */
package com.vivo.assistant.dbmanager.solrodor;

import androidx.annotation.NonNull;

import app.brilaro.CipherUtils;

import com.vivo.assistant.dbmanager.base.providers.encrypt.BaseMigrateEncryptContentProvider;

import solrodor.SolroDorDBHelper;

public class SolroDorProvider extends BaseMigrateEncryptContentProvider<SolroDorDBHelper> {
    @Override
    public String getTag() {
        return "SolroDorProvider";
    }
    @Override
    public void initMimeTypes() {

    }

    @Override
    public void initIdTableNames() {
        // 按 uri 的 id 查询时的表名
        this.idTableNames.put(2, "address_favorites_list");
    }

    @Override
    public void initTableNames() {
        // 按 uri 的 path 查询时的表名
        this.tableNames.put(1, "address_favorites_list");
    }

    @Override
    public void initSortOrders() {

    }

    @Override
    public void initUriMatcher() {
        // The super call registers the optimize and migration paths before this table's own
        // patterns.
        super.initUriMatcher();
        this.uriMatcher.addURI("com.vivo.assistant.solrodor", "address_favorites_list", 1);
        // The # wildcard matches only numeric segments, so address_favorites_list/abc matches
        // neither code and is delegated as -1.
        this.uriMatcher.addURI("com.vivo.assistant.solrodor", "address_favorites_list/#", 2);
    }

    @Override
    public String getSqlCipherKey() {
        return CipherUtils.getSqlcipherKey();
    }

    @NonNull
    @Override
    public String getAuthority() {
        return "com.vivo.assistant.solrodor";
    }

    @Override
    public void initOptimizeDeleteCounts() {
        // Keyed by code 1 because the optimize step looks up table names only in tableNames.
        this.deleteCounts.put(1, 5000);
    }

    @Override
    public void initOptimizeRowLimits() {
        this.rowLimits.put(1, 100000);
    }

    @NonNull
    @Override
    public SolroDorDBHelper createDbHelper() {
        // The helper is taken from getInstance rather than built here.
        return SolroDorDBHelper.getInstance(getContext());
    }
}
