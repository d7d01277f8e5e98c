package util;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;

import java.util.UUID;

/**
 * Argument checks and the content URIs and signs the IPC code builds its requests with.
 */
public final class ArgumentChecker {
    private ArgumentChecker() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String checkStringNotNull(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static void checkNotMainThread(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** content://authority/path */
    public static Uri buildUri(String authority, String path) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
    }

    /** content://authority/path/schema, left open for query parameters. */
    public static Uri.Builder buildUri(String authority, String schema, String path) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(path).appendPath(schema);
    }

    public static Uri getUri(String authority, String path) {
        return buildUri(authority, path);
    }

    /** A new sign for one request of the schema: the schema and a random UUID. */
    public static String generateSign(String schema) {
        return schema + "_" + UUID.randomUUID();
    }

    public static String createSign(String schema) {
        return generateSign(schema);
    }

    public static String getCurrentPackageName() {
        return VivoAssistantApplication.getAppFrameApplication().getPackageName();
    }

    public static String getPackageName() {
        return getCurrentPackageName();
    }
}
