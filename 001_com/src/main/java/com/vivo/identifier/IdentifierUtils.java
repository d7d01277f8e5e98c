/*
 * Looks like a singleton API for device identifiers and a support check, but each method returns a
 * fixed value: every getter and getInstance return null, isSupported returns false, and init does
 * nothing. Callers must cope with a null instance and null identifiers.
 */
package com.vivo.identifier;

import android.content.Context;

public class IdentifierUtils {
    private class IdentifierThread extends Thread {
        @Override
        public void run() {

        }
    }

    private static class Holder {
        private static final IdentifierUtils INSTANCE = null;

    }

    public String getAAID() {
        return null;
    }

    public String getOAID() {
        return null;
    }

    public String getOAIDStatus() {
        return null;
    }

    public String getUDID() {
        return null;
    }

    public String getVAID() {
        return null;
    }

    public static IdentifierUtils getInstance() {
        return null;
    }

    public void init(Context context) {

    }

    private boolean initNewThread() {
        return false;
    }

    public boolean isSupported() {
        return false;
    }

    private boolean isExternal() {
        return false;
    }
}
