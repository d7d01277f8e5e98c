/*
 * Bundles one request: the cmd, intention id and business action that route it, plus an optional
 * key-value payload. SuggestManager.send reads all four, and produce builds one for each incoming
 * request.
 */
package com.vivo.assistant.datachannel.suggest;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Command {

    public Cmd cmd;
    public IntentionId intentionId;
    public BusinessAction businessAction;

    /**
     * Optional payload. send replaces a null one with an empty set, then adds "intentionId" and
     * "businessAction" to this same object, so the caller's values gain those keys.
     */
    public ContentValues values;

    public Command(Cmd cmd, IntentionId intentionId, BusinessAction businessAction) {
        this.cmd = cmd;
        this.intentionId = intentionId;
        this.businessAction = businessAction;

    }

    public static Command create(@NonNull Cmd cmd, @NonNull IntentionId intentionId, @NonNull BusinessAction businessAction) {
        return new Command(cmd, intentionId, businessAction);
    }

    public BusinessAction getBusinessAction() {
        return businessAction;
    }

    public Cmd getCmd() {
        return cmd;
    }

    public ContentValues getValues() {
        return values;
    }

    public IntentionId getIntentionId() {
        return intentionId;
    }

    public void setValues(ContentValues values) {
        this.values = values;
    }

    /**
     * Receives success and the returned data string, or false and an error text when send rejects
     * the command.
     */
    public static interface ResultListener {
        public void result(boolean result, @Nullable String data);
    }
}
