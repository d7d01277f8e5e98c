package com.calrorix.android.contacts.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.utils.TedSDKLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Data files come bundled in the assets and may be replaced by a downloaded copy in the files
 * directory. Each file's first line is its timestamp; the newer copy is the one read.
 */
public class NovoFileUtil {
    private static final String TAG = "NovoFileUtil";

    public static InputStream openLatestInputFile(Context context, String filename) {
        return openLatestInputFile(context, null, filename);
    }

    /**
     * The newer of the downloaded copy (files dir/folder/filename) and the asset (folder/filename);
     * the asset on a tie or when the copy is missing or unreadable. Null when neither opens. The
     * caller closes the stream.
     */
    public static InputStream openLatestInputFile(Context context, String folder, String filename) {
        if (context == null || TextUtils.isEmpty(filename)) {
            return null;
        }
        String relative = TextUtils.isEmpty(folder) ? filename : folder + File.separator + filename;
        File local = new File(context.getFilesDir(), relative);
        if (local.exists()) {
            try {
                long localTime = readTimestampFromStream(new FileInputStream(local));
                long assetTime = 0;
                try {
                    assetTime = readTimestampFromStream(context.getAssets().open(relative));
                } catch (IOException e) {
                    // no bundled copy: the downloaded one is the only one
                    assetTime = -1;
                }
                if (localTime > assetTime) {
                    return new FileInputStream(local);
                }
            } catch (IOException e) {
                TedSDKLog.e(TAG, "read local file failed: " + e.getMessage());
            }
        }
        try {
            return context.getAssets().open(relative);
        } catch (IOException e) {
            TedSDKLog.e(TAG, "open asset failed: " + relative);
        }
        return null;
    }

    /**
     * The timestamp on the first line of the stream; 0 when it is missing or not a number. The
     * stream is closed.
     */
    public static long readTimestampFromStream(InputStream inputStream) {
        if (inputStream == null) {
            return 0;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line = reader.readLine();
            if (line != null) {
                return Long.parseLong(line.trim());
            }
        } catch (IOException | NumberFormatException e) {
            TedSDKLog.e(TAG, "read timestamp failed: " + e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                } else {
                    inputStream.close();
                }
            } catch (IOException e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }
        return 0;
    }
}
