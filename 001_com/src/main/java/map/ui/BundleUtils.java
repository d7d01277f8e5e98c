/*
 * Null-tolerant, exception-catching helpers for reading and writing Bundle values. Getters return
 * the caller's default, or null for lists, when the bundle is missing or a read throws. Putters
 * create a new Bundle when given null and always return the bundle they wrote to.
 */
package map.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.torviria.core.utils.VLogUtils;

import java.util.ArrayList;

/**
 * des:Bundle 部分业务的工具类
 */
public class BundleUtils {

    /**
     * A null bundle yields defaultValue; a missing key is also resolved to defaultValue by Bundle
     * itself.
     */
    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getBoolean(key, defaultValue);
        } catch (Exception e) {
            VLogUtils.e("VBundleUtils", "getBoolean: ", e);
        }
        return false;
    }

    public static double getDouble(Bundle bundle, String key, double defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getDouble(key, defaultValue);
        } catch (Exception e) {
            VLogUtils.e("VBundleUtils", "getInt: ", e);
        }
        return defaultValue;
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getInt(key, defaultValue);
        } catch (Exception e) {
            VLogUtils.e("VBundleUtils", "getInt: ", e);
        }
        return defaultValue;
    }

    /**
     * A stored null or a missing key both fall back to defaultValue, so the result is null only
     * when defaultValue is null.
     */
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, T defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            T value = bundle.getParcelable(key);
            // For example, with no entry under key and defaultValue d, getParcelable returns null
            // and the method returns d.
            return value == null ? defaultValue : value;
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * There is no default parameter: the result is null for a null bundle, a missing key or a
     * caught exception.
     */
    public static <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.getParcelableArrayList(key);
        } catch (Exception e) {
            VLogUtils.e("VBundleUtils", "getParcelableArrayList: ", e);
        }
        return null;
    }

    /**
     * Callers must use the returned bundle, because a null argument is replaced by a new Bundle
     * that the caller does not otherwise see.
     */
    public static Bundle putBoolean(Bundle bundle, String key, boolean value) {
        try {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean(key, value);
        } catch (Exception e) {
            VLogUtils.e("VBundleUtils", "putBoolean: ", e);
        }
        return bundle;
    }

    public static Bundle putDouble(Bundle bundle, String key, double value) {
        try {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putDouble(key, value);
        } catch (Exception e) {
            VLogUtils.e("VBundleUtils", "putInt: ", e);
        }
        return bundle;
    }

    public static Bundle putInt(Bundle bundle, String key, int value) {
        try {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt(key, value);
        } catch (Exception e) {
            VLogUtils.e("VBundleUtils", "putInt: ", e);
        }
        return bundle;
    }

    /**
     * Any exception from the write is swallowed without logging, and the bundle is returned either
     * way.
     */
    public static Bundle putParcelable(Bundle bundle, String key, Parcelable value) {
        try {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putParcelable(key, value);
        } catch (Exception e) {
        }
        return bundle;
    }

    /**
     * The list reference is handed to Bundle as given, with the same null-bundle replacement as
     * the other putters.
     */
    public static <T extends Parcelable> Bundle putParcelableArrayList(Bundle bundle, String key, ArrayList<T> value) {
        try {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putParcelableArrayList(key, value);
        } catch (Exception e) {
            VLogUtils.e("VBundleUtils", "putParcelableArrayList: ", e);
        }
        return bundle;
    }
}
