/*
 * Contract for forwarding a business action code with its values; the boolean tells whether the
 * forward was accepted.
 */
package com.vivo.assistant.datachannel.suggest;

import android.content.ContentValues;

public interface IDispatcher {
    public boolean dispatcher(int businessAction, ContentValues contentValues);
}
