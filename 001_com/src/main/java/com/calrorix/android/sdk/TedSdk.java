/*
 * Reports the SDK's version data: a packed integer version, a fixed release date, and a version
 * string. The string is taken from the first line of an app asset and falls back to the built-in
 * "1.7.1". Every read error is swallowed.
 */
package com.calrorix.android.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.common.update.config.UpdateConfig;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TedSdk {
    private static final int BUILD_VERSION = 1;
    private static final boolean DEBUG = UpdateConfig.DEBUG;
    private static final int FEATURE_VERSION = 7;
    private static final int MAIN_VERSION = 1;
    private static final String RELEASE_DATE = "2018-06-01";
    private static final String VERSION_FILE = "version.txt";

    // Packs the version parts into one number, e.g. 1.7.1 -> 107001
    private static int getVersionNumber(int major, int feature, int build) {
        // The parts only stay separable while feature is below 100 and build is below 1000; larger
        // values spill into the next field.
        return (100000 * major) + (1000 * feature) + build;
    }

    public static int getVersionNumber() {
        // The arguments are literals, not the version constants, so editing those constants alone
        // does not change this result.
        return getVersionNumber(1, 7, 1);
    }

    public static String getReleaseDate() {
        return RELEASE_DATE;
    }

    public static String getVersion(Context context) {
        InputStream is = null;
        BufferedReader reader = null;
        // This default is returned when context is null, the asset is missing or unreadable, or
        // its first line is empty.
        String versionString = "1.7.1";

        if (context == null) {
            return versionString;
        }
        try {
            is = context.getApplicationContext().getAssets().open(VERSION_FILE);
            reader = new BufferedReader(new InputStreamReader(is));
            // Only the first line is used, and it is not trimmed or checked for format.
            String vStr = reader.readLine();
            if (!TextUtils.isEmpty(vStr)) {
                versionString = vStr;
            }
        } catch (FileNotFoundException fnf) {
            // Failures are printed only when DEBUG is set; otherwise they are silently ignored.
            if (DEBUG) {
                fnf.printStackTrace();
            }
        } catch (IOException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (NumberFormatException nf) {
            if (DEBUG) {
                nf.printStackTrace();
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                    if (DEBUG) {
                        closeError.printStackTrace();
                    }
                }
            }
            // Closing the stream separately covers the case where the asset opened but no reader
            // was created.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException closeError) {
                    if (DEBUG) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
        return versionString;
    }
}
