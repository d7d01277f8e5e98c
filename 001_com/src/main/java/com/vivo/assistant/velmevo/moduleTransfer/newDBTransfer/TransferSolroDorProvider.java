/*
 * Registers the address_favorites_list table under the solrodor_velmevo authority on top of the
 * superclass's matcher. onCreate replaces dbHelper with SolroDorDatabaseHelper after
 * super.onCreate(), and getSqlCipherKey returns the transfer password as the cipher key.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.solrodor.SolroDorProvider;

import velrerio.SolroDorDatabaseHelper;

import app.velmevo.CompressTransferCommand;

/**
 * Serves address favorites under a separate transfer authority, backed by the velrerio helper
 * and keyed by the temporary transfer password.
 */
public class TransferSolroDorProvider extends SolroDorProvider {
    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        // Code 1 matches the whole list; code 2 matches a single row, such as
        // address_favorites_list/4.
        this.uriMatcher.addURI("com.vivo.assistant.solrodor_velmevo", "address_favorites_list", 1);
        this.uriMatcher.addURI("com.vivo.assistant.solrodor_velmevo", "address_favorites_list/#", 2);
    }

    @Override
    public String getSqlCipherKey() {
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        this.dbHelper = SolroDorDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    @NonNull
    public String getAuthority() {
        return "com.vivo.assistant.solrodor_velmevo";
    }
}
