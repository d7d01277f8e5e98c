/*
 * Resolves a shared-preferences file by name through ZipUtil2, returning null for a null context
 * or for a null or empty name. getTransferFile is static, so no instance is needed to call it.
 */
package app.velmevo;

import android.content.Context;

import app.transit.ZipUtil2;

import java.io.File;

public class VelmeVoHelper {
    public static volatile VelmeVoHelper instance;

    public synchronized static VelmeVoHelper getInstance() {
        if (instance == null) {
            instance = new VelmeVoHelper();
        }
        return instance;
    }

    public static File getTransferFile(Context context, String transferFileName) {
        if (context == null || transferFileName == null || transferFileName.isEmpty()) {
            return null;
        }
        return ZipUtil2.getSharedPreferencesFile(context, transferFileName);
    }

}
