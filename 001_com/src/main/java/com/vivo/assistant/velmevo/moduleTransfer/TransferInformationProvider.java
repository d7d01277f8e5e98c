/*
 * Information provider that takes its database key from CompressTransferCommand.getTempPassword
 * and, on create, installs InformationDatabaseHelper.getInstance as openHelper without calling
 * super.onCreate.
 */
package com.vivo.assistant.velmevo.moduleTransfer;

import com.vivo.assistant.db.InformationProvider;
import app.velmevo.CompressTransferCommand;
import velrerio.InformationDatabaseHelper;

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
