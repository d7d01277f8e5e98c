/*
 * Creates a credential-protected storage context from any context.
 */
package com.vivo.assistant.component.utils.fbe;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.fbe.CredentialStorageCompat;

public class JoviContextCompat extends ContextCompat {

    /**
     * Delegates to CredentialStorageCompat; callers get that context back in place of the one they
     * passed in.
     */
    public static Context getFbeContext(Context context) {
        return CredentialStorageCompat.createCredentialProtectedContext(context);
    }
}
