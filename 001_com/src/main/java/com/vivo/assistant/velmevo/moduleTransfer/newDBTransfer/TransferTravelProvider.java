/*
 * Exposes travel tables again under the travel_velmevo authority: flight subscriptions, flight and
 * train history, polymeric_info and tickets. initUriMatcher adds their paths to the superclass's
 * matcher, and onCreate replaces dbHelper with TravelDatabaseHelper. getSqlCipherKey returns the
 * transfer password, and getTag names this subclass.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.travel.provider.TravelProvider;

import velrerio.TravelDatabaseHelper;

import app.velmevo.CompressTransferCommand;

/**
 * Travel data under its transfer authority, backed by the velrerio helper and the temporary
 * transfer password.
 */
public class TransferTravelProvider extends TravelProvider {
    @Override
    public String getTag() {
        return "TransferTravelProvider";
    }

    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        // Codes start at 3, so 1 and 2 are not registered for this authority.
        // history_travel_train/11 gives 8, and travel_ticket on its own gives 11.
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "flight_subscribe", 3);
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "flight_subscribe/#", 4);
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "history_travel_flight", 5);
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "history_travel_flight/#", 6);
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "history_travel_train", 7);
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "history_travel_train/#", 8);
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "polymeric_info", 9);
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "polymeric_info/#", 10);
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "travel_ticket", 11);
        this.uriMatcher.addURI("com.vivo.assistant.travel_velmevo", "travel_ticket/#", 12);
    }

    @Override
    public String getSqlCipherKey() {
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        // Assigned after super.onCreate(), so the velrerio helper is the one left in dbHelper.
        this.dbHelper = TravelDatabaseHelper.getInstance(getContext());
        // Returning true tells the Android framework the provider loaded; the value is
        // unconditional and does not depend on whether the helper opened anything.
        return true;
    }

    @Override
    @NonNull
    public String getAuthority() {
        return "com.vivo.assistant.travel_velmevo";
    }
}
