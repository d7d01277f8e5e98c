/*
 * Serves meeting data under a second authority. The matcher gets that authority's paths, and
 * onCreate puts MeetingDatabaseHelper from the velrerio package into dbHelper after the superclass
 * runs. The cipher key comes from the transfer password.
 */
package com.vivo.assistant.velmevo.moduleTransfer.newDBTransfer;

import androidx.annotation.NonNull;

import com.vivo.assistant.dbmanager.meeting.provider.MeetingProvider;

import app.util3.Logger;

import velrerio.MeetingDatabaseHelper;

import app.velmevo.CompressTransferCommand;

/**
 * Meeting data served under the meeting transfer authority with the velrerio helper.
 */
public class TransferMeetingProvider extends MeetingProvider {
    @Override
    public void initUriMatcher() {
        super.initUriMatcher();
        // Codes for this authority start at 5; meeting_alerts/3 matches code 6 because "#" accepts
        // a numeric segment.
        this.uriMatcher.addURI("com.vivo.assistant.meeting_velmevo", "meeting_alerts", 5);
        this.uriMatcher.addURI("com.vivo.assistant.meeting_velmevo", "meeting_alerts/#", 6);
        this.uriMatcher.addURI("com.vivo.assistant.meeting_velmevo", "meetings", 7);
        this.uriMatcher.addURI("com.vivo.assistant.meeting_velmevo", "meetings/#", 8);
    }

    @Override
    public String getSqlCipherKey() {
        // Writes the same debug line as onCreate, so the log alone does not tell the two calls
        // apart.
        Logger.d("TransferMeetingProvider", "TransferMeetingProvider");
        return CompressTransferCommand.getTempPassword(getContext());
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        Logger.d("TransferMeetingProvider", "TransferMeetingProvider");
        this.dbHelper = MeetingDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    @NonNull
    public String getAuthority() {
        return "com.vivo.assistant.meeting_velmevo";
    }
}
