/*
 * Signals an authentication failure, optionally carrying an Intent that can resolve it; when that
 * Intent is present, getMessage returns a fixed credentials prompt instead of any stored message.
 */
package com.vivo.assistant.sms.volley;

import android.content.Intent;

public class AuthFailureError extends VolleyError {
    private Intent mResolutionIntent;

    public AuthFailureError(Intent intent) {
        this.mResolutionIntent = intent;
    }

    public AuthFailureError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public AuthFailureError() {
    }

    public AuthFailureError(String str) {
        super(str);
    }

    public AuthFailureError(String str, Exception exception) {
        super(str, exception);
    }

    public Intent getResolutionIntent() {
        return this.mResolutionIntent;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // Only the Intent constructor sets this field, so only those instances get the fixed text.
        if (this.mResolutionIntent != null) {
            return "User needs to (re)enter credentials.";
        }
        return message;
    }
}
