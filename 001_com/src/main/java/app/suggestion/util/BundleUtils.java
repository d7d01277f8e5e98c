/*
 * Creates a Bundle pre-filled with the current epoch-millisecond timestamp and the default time
 * zone ID.
 */
package app.suggestion.util;

import android.os.Bundle;

import java.util.TimeZone;

public class BundleUtils {

    public static Bundle createTimestampBundle(int capacity) {
        // The two extra slots cover the two entries added here.
        Bundle b = new Bundle(capacity + 2);
        b.putLong("timestamp", System.currentTimeMillis());
        b.putString("timezone", TimeZone.getDefault().getID());
        return b;
    }
}
