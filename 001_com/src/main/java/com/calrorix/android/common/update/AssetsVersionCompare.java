/*
 * Decides, per resource type, whether the versions listed in the bundled assets file are newer
 * than the versions recorded in SharedPreferences, and records them once applied. isNewVersion
 * parses the assets file's first line (a type bit mask plus |-separated versions) and caches it in
 * a per-thread slot; updateVersion then consumes that cache, merges the type's version into the
 * stored record and writes the record back. On a thread with no prior isNewVersion call,
 * updateVersion finds no cached assets data, so at most the stored record is written back
 * unchanged. A type's version sits at the position given by counting the mask's set bits below
 * that type's bit.
 */
package com.calrorix.android.common.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.calrorix.android.common.update.config.UpdateConfig;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/*
 * 读取assets资源文件版本信息
 * version_recorder.txt首行格式: type\tversion|version|...
 * type为各资源文件类型的位组合, 各version按type中置位从低到高依次对应
 */
public enum AssetsVersionCompare {
    INSTANCE;

    private static final String TAG = AssetsVersionCompare.class.getSimpleName();
    private static final boolean DEBUG = UpdateConfig.DEBUG;

    private static final String VERSION_RECORDER = "version_recorder.txt";
        // 默认
    private static final String DEFAULT_VERSION = "v1.0.0";
        // 无变化，即不拷贝
    private static final String DONT_CHANGE = "ignore";
    /**
     * Zero means no usable record, so a stored mask of 0 reads as "nothing saved yet".
     */
    private static final int UNAVAILABLE_TYPE = 0;
    /**
     * Union of the four TYPE_ bits (1|2|4|8), used to validate the types callers pass in.
     */
    private static final int AVAILABLE_TYPE = 15;
    private static final String SHARED_FILE = "ted_assets";
    private static final String KEY_TYPES = "assets_file_type";
    private static final String KEY_VERSIONS = "assets_file_version";

    public static final int TYPE_VCARD = 0X00000001;
    public static final int TYPE_NUM_SEGMENT = 0X00000002;
    public static final int TYPE_YELLOW_BUBBLE = 0X00000004;
    public static final int TYPE_OFFLINE = 0X00000008;

    /**
     * Per-thread assets parse, set by compare and consumed, and then removed, by updateOldVersion,
     * so the two calls must run on the same thread.
     */
    private ThreadLocal<Pair<Integer, String[]>> newVersions = new ThreadLocal<Pair<Integer, String[]>>();
    /**
     * Per-thread pending record to persist, built by updateOldVersion and cleared by
     * setOldVersions.
     */
    private ThreadLocal<Pair<Integer, String[]>> oldVersions = new ThreadLocal<Pair<Integer, String[]>>();

    /**
     * Returns true only when the assets file gives this type a real version and either no record
     * is stored or the stored entry is strictly older; a stored record lacking the type yields
     * null, which compareVersion ranks below any version.
     */
    private boolean compare(Context context, int type, String token) {
        Pair<Integer, String[]> newVersions = getNewVersions(context);
        if (newVersions == null) return false;
        this.newVersions.set(newVersions);
        final String newVersion = getVersion(type, newVersions);
        boolean isNew = false;
        if (!TextUtils.isEmpty(newVersion) && !DONT_CHANGE.equals(newVersion)) {
            Pair<Integer, String[]> oldVersions = getOldVersions(context, token);
            if (oldVersions == null) {
                isNew = true;
            } else if (compareVersion(newVersion, getVersion(type, oldVersions)) > 0) {
                isNew = true;
            }
        }
        return isNew;
    }

    /**
     * Drops the leading character (the "v"), then compares dot-separated parts by length first and
     * text second, which orders digit strings numerically without parsing. Example: "v1.10" vs
     * "v1.9" gives part lengths 2 and 1, so the result is positive; "v1.0" vs "v1.0.1" ties on
     * both parts, then 2 - 3 makes it negative.
     */
    private static int compareVersion(String v1, String v2) {
        if (v1 == null || DONT_CHANGE.equals(v1)) return -1;
        v1 = v1.substring(1);
        if (v2 == null) return 1;
        v2 = v2.substring(1);
        String[] num1 = v1.split("\\.");
        String[] num2 = v2.split("\\.");
        int minLength = Math.min(num1.length, num2.length);
        int cmp = 0;
        for (int i = 0; i < minLength; ++i) {
            cmp = num1[i].length() - num2[i].length();
            if (cmp != 0) break;
            cmp = num1[i].compareTo(num2[i]);
            if (cmp != 0) break;
        }
        if (cmp == 0) {
            cmp = num1.length - num2.length;
        }
        return cmp;
    }

    private static String[] getDefaultVersions(int types) {
        // The bit count is only zero for a mask of 0, which gives an empty array.
        int num = Integer.bitCount(types);
        if (num <= 0) return new String[0];
        String[] versions = new String[num];
        for (int i = 0; i < num; ++i) {
            versions[i] = DEFAULT_VERSION;
        }
        return versions;
    }

    /**
     * Only the first line is read; a missing tab or a tab at position 0 rejects the line, and a
     * non-numeric type prefix is caught below, so any failure returns null. The result is not
     * stored in the thread-local here; compare does that.
     */
    private Pair<Integer, String[]> getNewVersions(Context context) {
        Pair<Integer, String[]> pair = newVersions.get();
        if (pair != null) return pair;
        if (context == null) return null;
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = context.getAssets().open(VERSION_RECORDER);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            final String line = reader.readLine();
            if (line == null) return null;
            final int index = line.indexOf("\t");
            if (index <= 0) return null;
            pair = Pair.create(Integer.valueOf(line.substring(0, index)), line.substring(index + 1).split("\\|"));
            return pair;
        } catch (FileNotFoundException e) {
            if (DEBUG) e.printStackTrace();
        } catch (IOException e) {
            if (DEBUG) e.printStackTrace();
        } catch (NumberFormatException e) {
            if (DEBUG) e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    if (DEBUG) e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    if (DEBUG) e.printStackTrace();
                }
            }
        }
        return null;
    }

    private Pair<Integer, String[]> getOldVersions(Context context, String token) {
        if (context == null) return null;
        // A blank token falls back to the default preferences file name.
        if (token == null || token.trim().isEmpty()) token = SHARED_FILE;
        SharedPreferences preferences = context.getSharedPreferences(token, Context.MODE_PRIVATE);
        int types = preferences.getInt(KEY_TYPES, UNAVAILABLE_TYPE);
        if (types == UNAVAILABLE_TYPE) return null;
        // A missing versions string splits into a single empty entry.
        String[] versions = preferences.getString(KEY_VERSIONS, "").split("\\|");
        return Pair.create(types, versions);
    }

    /**
     * Returns the entry at the position of mTypes among the set bits of pair.first, counted from
     * the low end (TYPE_OFFLINE in types 0b1010 reads index 1).
     * Returns null when mTypes is not a single bit contained in pair.first, or when the array is
     * too short.
     */
    private static String getVersion(final int mTypes, final Pair<Integer, String[]> pair) {
        if (isIllegalType(mTypes, pair.first)) return null;
        String result = null;
        // The loop runs i from 0 to 4, so only single-bit masks 1 through 16 match; isIllegalType
        // above has already required the bit to be in pair.first.
        for (int i = 0; i <= Integer.bitCount(AVAILABLE_TYPE); ++i) {
            if ((1 << i) == mTypes) {
                // Counts set bits below mTypes. Example: types 0b1011 and mTypes 0b1000 mask to
                // 0b0011, giving index 2.
                int index = Integer.bitCount(pair.first & (mTypes - 1));
                if (index < pair.second.length) {
                    result = pair.second[index];
                }
                break;
            }
        }
        return result;
    }

    private static boolean isIllegalType(final int mTypes, final int allTypes) {
        return ((allTypes & mTypes) != mTypes
                || mTypes == UNAVAILABLE_TYPE
                || Integer.bitCount(mTypes) > 1);
    }

    /**
     * Checks against the default preferences file.
     */
    public static boolean isNewVersion(Context mContext, int mTypes) {
        return isNewVersionWithToken(mContext, mTypes, SHARED_FILE);
    }

    public static boolean isNewVersionWithToken(Context mContext, int mTypes, String token) {
        // Rejects zero, multi-bit masks and bits outside the four known types before any I/O.
        if (isIllegalType(mTypes, AVAILABLE_TYPE))
            throw new RuntimeException("Unavailable assets file type");
        return INSTANCE.compare(mContext, mTypes, token);
    }

    /**
     * Writes whatever record is pending on this thread to the default file; with nothing pending
     * it only clears the slot.
     */
    public static void saveOldVersionModification(Context context) {
        INSTANCE.setOldVersions(context, SHARED_FILE);
    }

    private void setOldVersions(Context context, String token) {
        Pair<Integer, String[]> pair = oldVersions.get();
        try {
            if (pair == null
                    || pair.first == null
                    || pair.first == UNAVAILABLE_TYPE
                    || pair.second == null
                    || context == null) return;
            if (token == null || token.trim().isEmpty()) token = SHARED_FILE;
            SharedPreferences preferences = context.getSharedPreferences(token, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(KEY_TYPES, pair.first);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < pair.second.length; ++i) {
                if (i != 0) builder.append("|");
                builder.append(pair.second[i]);
            }
            editor.putString(KEY_VERSIONS, builder.toString());
            // apply commits in memory at once and writes to disk asynchronously.
            editor.apply();
        } finally {
            // Clearing in finally discards the pending record even when an early return skipped
            // the write, so each record is persisted at most once.
            oldVersions.remove();
        }
    }

    private void updateOldVersion(int mTypes) {
        Pair<Integer, String[]> pair = newVersions.get();
        if (pair == null) return;
        // Removed before any check, so a second update on this thread without a new compare
        // returns here.
        newVersions.remove();
        String version = getVersion(mTypes, pair);
        // An "ignore" entry leaves the record untouched.
        if (TextUtils.isEmpty(version) || DONT_CHANGE.equals(version)) return;
        Log.i(TAG, "updateOldVersion new version is " + version);
        Pair<Integer, String[]> oldPair = oldVersions.get();
        // With no pending or stored record, each type in the assets file starts at "v1.0.0" before this
        // type's version is applied.
        if (oldPair == null) {
            // The default array matches the assets mask, which already contains mTypes because
            // getVersion found it, so the in-place branch below handles this case.
            oldPair = Pair.create(pair.first, getDefaultVersions(pair.first));
            oldVersions.set(oldPair);
        } else {
            String oldVersion = getVersion(mTypes, oldPair);
            // Keeps the pending entry if it is already the same or newer.
            if (!TextUtils.isEmpty(oldVersion) && !DONT_CHANGE.equals(oldVersion)
                    && compareVersion(version, oldVersion) <= 0) {
                return;
            }
        }
        // The type is not yet in the cached record, so a slot is inserted at its position among
        // the set bits and later entries shift up by one. Example: old types 0b0101 with [a, b]
        // plus type 0b0010 gives 0b0111 with [a, version, b].
        if (isIllegalType(mTypes, oldPair.first)) {
            int newTypes = oldPair.first | mTypes;
            String[] array = new String[oldPair.second.length + 1];
            int at = Integer.bitCount(oldPair.first & (mTypes - 1));
            for (int i = 0; i < array.length; ++i) {
                if (i < at) {
                    // If the old array is shorter than the slot position, the gap is filled with
                    // the new version.
                    if (i < oldPair.second.length) {
                        array[i] = oldPair.second[i];
                    } else {
                        array[i] = version;
                    }
                } else if (i == at) {
                    array[i] = version;
                } else {
                    array[i] = oldPair.second[i - 1];
                }
            }
            oldVersions.set(Pair.create(newTypes, array));
            return;
        }

        // Walks the old mask from its lowest bit, counting set bits until it reaches mTypes' bit,
        // then overwrites that entry in place. Example: old 0b1011, mTypes 0b1000 skips bits 0 and
        // 1 (index 2), ignores cleared bit 2, and writes entry 2 at bit 3.
        int index = 0;
        char[] oldBinary = Integer.toBinaryString(oldPair.first).toCharArray();
        char[] newBinary = Integer.toBinaryString(mTypes).toCharArray();
        for (int i = 0; i < oldBinary.length; ++i) {
            if (oldBinary[oldBinary.length - 1 - i] == '0') continue;
            if (i < newBinary.length && newBinary[newBinary.length - 1 - i] == '1') {
                oldPair.second[index] = version;
                break;
            } else {
                index++;
            }
        }
    }

    public static void updateVersion(Context context, int mTypes) {
        updateVersionWithToken(context, mTypes, SHARED_FILE);
    }

    public static void updateVersionWithToken(Context context, int mTypes, String token) {
        // Seeds the pending record from storage only when this thread has none, so an unsaved
        // record built earlier on this thread is merged into rather than replaced.
        if (INSTANCE.oldVersions.get() == null) {
            Pair<Integer, String[]> stored = INSTANCE.getOldVersions(context, token);
            if (stored != null) INSTANCE.oldVersions.set(stored);
        }
        INSTANCE.updateOldVersion(mTypes);
        // Persists the merged record under the same token and clears the pending slot.
        INSTANCE.setOldVersions(context, token);
    }
}
