/*
 * Swaps the information provider's open helper for InformationDatabaseHelper from the velrerio
 * package and supplies the transfer password as the database key; onCreate does not call
 * super.onCreate(), so it sets only openHelper.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import com.vivo.assistant.db.InformationProvider;

import velrerio.InformationDatabaseHelper;

import app.velmevo.CompressTransferCommand;

public class TransferInformationProvider extends InformationProvider {
    @Override
    public String getDatabaseKey() {
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        this.openHelper = InformationDatabaseHelper.getInstance(getContext());
        return true;
    }
}
