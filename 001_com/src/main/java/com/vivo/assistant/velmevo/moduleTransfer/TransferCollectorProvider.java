package com.vivo.assistant.velmevo.moduleTransfer;

import app.velmevo.CompressTransferCommand;
import com.vivo.assistant.services.collect.db.CollectorProvider;

public class TransferCollectorProvider extends CollectorProvider {
    @Override
    protected String getDatabaseKey() {
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        // Set after super.onCreate(), which installs the main collector helper, so this helper is
        // what remains in dbHelper.
        super.onCreate();
        this.dbHelper = CollectorDbHelper.getInstance(getContext());
        return this.dbHelper != null;
    }
}
