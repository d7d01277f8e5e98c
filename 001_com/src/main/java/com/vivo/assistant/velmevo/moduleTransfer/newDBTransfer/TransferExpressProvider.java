/*
 * Subclasses the express content provider so the same data can be reached under a second
 * authority, opened through a different database helper and unlocked with a different cipher key.
 * The framework calls onCreate, which replaces the superclass's dbHelper. initUriMatcher adds this
 * authority's paths after the superclass's own entries. getSqlCipherKey takes its key from
 * CompressTransferCommand.getTempPassword, and getAuthority returns the same authority literal
 * that the matcher entries use.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.express.provider.ExpressProvider;

import velrerio.ExpressDatabaseHelper;

import app.velmevo.CompressTransferCommand;

/**
 * Express provider exposed under its own transfer authority, using the velrerio helper and the
 * temporary transfer password.
 */
public class TransferExpressProvider extends ExpressProvider {
    @Override
    public void initUriMatcher() {
        // The superclass setup runs first so its entries stay in the matcher. Each table then gets
        // a collection path and a "/#" path, where "#" matches one numeric segment; for example,
        // express/address/7 gives code 2.
        super.initUriMatcher();
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/address", 1);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/address/#", 2);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/alarmbean", 3);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/alarmbean/#", 4);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/cabinet", 5);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/cabinet/#", 6);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/root", 7);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/root/#", 8);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/base", 9);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/base/#", 10);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/history", 11);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/history/#", 12);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/mailregister", 13);
        // The single-row mailregister path returns 16, while 14 and 15 belong to the phoneregister
        // pair below.
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/mailregister/#", 16);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/phoneregister", 14);
        this.uriMatcher.addURI("com.vivo.assistant.express_velmevo", "express/phoneregister/#", 15);
    }

    @Override
    public String getSqlCipherKey() {
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        // Assigned after super.onCreate(), so the velrerio helper is the one left in dbHelper.
        this.dbHelper = ExpressDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    @NonNull
    public String getAuthority() {
        return "com.vivo.assistant.express_velmevo";
    }
}
