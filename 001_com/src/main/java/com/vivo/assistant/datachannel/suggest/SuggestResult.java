/*
 * Result returned by a SuggestHandler. produce reads only values, which it serializes to JSON;
 * null values give an empty LiveData.
 */
package com.vivo.assistant.datachannel.suggest;

import android.content.ContentValues;

public class SuggestResult {

    public boolean success;

    public ContentValues values;

    public SuggestResult(boolean success) {
        this.success = success;
    }

    public ContentValues getValues() {
        return values;
    }

    public void setValues(ContentValues values) {
        this.values = values;
    }

    public static SuggestResult failure() {
        return new SuggestResult(false);
    }

    public static SuggestResult success() {
        return new SuggestResult(true);
    }


}
