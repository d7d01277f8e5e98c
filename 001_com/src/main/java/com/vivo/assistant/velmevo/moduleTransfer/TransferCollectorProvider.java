package com.vivo.assistant.velmevo.moduleTransfer;

import com.vivo.assistant.velmevo.VelmeVoUtil;
import com.vivo.assistant.services.collect.db.CollectorProvider;

public class TransferCollectorProvider extends CollectorProvider {
    @Override
    protected String getDatabaseKey() {
        return VelmeVoUtil.getDatabaseKey(getContext());
    }

    @Override
    public boolean onCreate() {
        // The helper is assigned first, so it is already in place when super.onCreate() runs.
        this.dbHelper = CollectorDbHelper.getInstance(getContext());
        return super.onCreate();
    }
}
