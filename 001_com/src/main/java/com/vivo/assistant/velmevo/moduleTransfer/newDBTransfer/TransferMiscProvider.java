/*
 * Exposes misc tables again under the misc_velmevo authority: film, hotel, their histories,
 * luckymoney and recognition. Paths are added to the superclass's matcher, and dbHelper is
 * replaced by MiscDatabaseHelper once super.onCreate() has run. The cipher key is the transfer
 * password from CompressTransferCommand.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.misc.provider.MiscProvider;

import velrerio.MiscDatabaseHelper;

import app.velmevo.CompressTransferCommand;

/**
 * Misc data under its transfer authority, backed by the velrerio helper and the temporary
 * transfer password.
 */
public class TransferMiscProvider extends MiscProvider {
    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        // Codes run 1 to 8, then 15, 16, 19 and 20. uriMatcher.match on film/42 gives 2, and codes
        // 9 to 14, 17 and 18 are not registered for this authority.
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "film", 1);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "film/#", 2);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "history_film", 3);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "history_film/#", 4);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "hotel", 5);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "hotel/#", 6);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "history_hotel", 7);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "history_hotel/#", 8);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "luckymoney", 15);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "luckymoney/#", 16);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "recognition", 19);
        this.uriMatcher.addURI("com.vivo.assistant.misc_velmevo", "recognition/#", 20);
    }

    @Override
    public String getSqlCipherKey() {
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        // Set after super.onCreate(), so dbHelper holds the velrerio helper once creation ends.
        this.dbHelper = MiscDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    @NonNull
    public String getAuthority() {
        return "com.vivo.assistant.misc_velmevo";
    }
}
