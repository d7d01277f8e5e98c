/*
 * Exposes sport tables again under the sport_velmevo authority. initUriMatcher adds four table
 * paths with single-row variants to the superclass's matcher, and onCreate swaps in
 * SportDatabaseHelper after super.onCreate(). getSqlCipherKey returns the transfer password, and
 * getTag gives this subclass its own tag string.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.sport.provider.SportProvider;

import velrerio.SportDatabaseHelper;

import app.velmevo.CompressTransferCommand;

/**
 * Sport data under its transfer authority, backed by the velrerio helper and the temporary
 * transfer password.
 */
public class TransferSportProvider extends SportProvider {
    @Override
    public String getTag() {
        return "TransferSportProvider";
    }

    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        // Codes 1 to 8 come in pairs: sport_today is 7 and sport_today/2 is 8, since "#" accepts
        // only a numeric segment.
        this.uriMatcher.addURI("com.vivo.assistant.sport_velmevo", "sport", 1);
        this.uriMatcher.addURI("com.vivo.assistant.sport_velmevo", "sport/#", 2);
        this.uriMatcher.addURI("com.vivo.assistant.sport_velmevo", "sport_history", 3);
        this.uriMatcher.addURI("com.vivo.assistant.sport_velmevo", "sport_history/#", 4);
        this.uriMatcher.addURI("com.vivo.assistant.sport_velmevo", "sport_report_list", 5);
        this.uriMatcher.addURI("com.vivo.assistant.sport_velmevo", "sport_report_list/#", 6);
        this.uriMatcher.addURI("com.vivo.assistant.sport_velmevo", "sport_today", 7);
        this.uriMatcher.addURI("com.vivo.assistant.sport_velmevo", "sport_today/#", 8);
    }

    @Override
    public String getSqlCipherKey() {
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        this.dbHelper = SportDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    @NonNull
    public String getAuthority() {
        // Kept as a literal equal to the one in initUriMatcher, so the two must change together.
        return "com.vivo.assistant.sport_velmevo";
    }
}
