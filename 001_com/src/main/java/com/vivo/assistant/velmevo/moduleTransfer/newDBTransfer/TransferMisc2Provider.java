/*
 * Exposes Misc2 tables again under the misc2_velmevo authority. initUriMatcher adds those paths to
 * the superclass's matcher, and onCreate replaces dbHelper with Misc2DatabaseHelper after
 * super.onCreate(). getSqlCipherKey returns the transfer password as the cipher key, and
 * getAuthority returns the same literal that the matcher entries use.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.misc2.provider.Misc2Provider;

import velrerio.Misc2DatabaseHelper;

import app.velmevo.CompressTransferCommand;

/**
 * Misc2 data under its transfer authority, backed by the velrerio helper and the temporary
 * transfer password.
 */
public class TransferMisc2Provider extends Misc2Provider {
    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        // Each path pairs a list code with the next number for a single row, so routeplane/5
        // matches 12. Codes 9 and 10 are not registered for this authority.
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "order_task", 1);
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "order_task/#", 2);
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "baidu_profile", 3);
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "baidu_profile/#", 4);
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "geofence", 5);
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "geofence/#", 6);
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "raw_routeplane", 7);
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "raw_routeplane/#", 8);
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "routeplane", 11);
        this.uriMatcher.addURI("com.vivo.assistant.misc2_velmevo", "routeplane/#", 12);
    }

    @Override
    public String getSqlCipherKey() {
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        // Set after super.onCreate(), so dbHelper holds this helper, not any the superclass
        // stored, once creation ends.
        this.dbHelper = Misc2DatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    @NonNull
    public String getAuthority() {
        return "com.vivo.assistant.misc2_velmevo";
    }
}
