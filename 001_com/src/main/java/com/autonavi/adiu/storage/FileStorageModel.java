package com.autonavi.adiu.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * File store of the identifier: one properties file in the app's files folder, one entry per
 * hashed key. Read failures give null, write failures are dropped.
 */
final class FileStorageModel {

    private static final String FILE_NAME = "adiu.dat";

    private FileStorageModel() {
    }

    private static File getFile(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    private static synchronized Properties load(Context context) {
        Properties properties = new Properties();
        File file = getFile(context);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (Exception ignore) {
            }
        }
        return properties;
    }

    static String readAdiuFile(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return load(context).getProperty(key);
    }

    static synchronized void writeAdiuFile(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }
        Properties properties = load(context);
        properties.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(getFile(context))) {
            properties.store(new java.io.OutputStreamWriter(out, StandardCharsets.UTF_8), null);
        } catch (Exception ignore) {
        }
    }

    static synchronized void clearAdiuFile(Context context) {
        if (context != null) {
            getFile(context).delete();
        }
    }
}
