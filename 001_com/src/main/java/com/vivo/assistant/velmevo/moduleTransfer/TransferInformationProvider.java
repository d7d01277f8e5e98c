package com.vivo.assistant.velmevo.moduleTransfer;

import com.vivo.assistant.db.InformationProvider;
import com.vivo.assistant.velmevo.VelmeVoUtil;

public class TransferInformationProvider extends InformationProvider {
    @Override
    protected String getDatabaseKey() {
        return VelmeVoUtil.getDatabaseKey(getContext());
    }

    @Override
    public boolean onCreate() {
        // Unlike the collector provider, super.onCreate() is never called here; the helper is
        // installed and creation always reports success.
        this.dbHelper = InformationDbHelper.getInstance(getContext());
        return true;
    }
}
