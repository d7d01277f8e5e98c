/*
 * Keeps an encrypted device id in up to three stores: a system setting, a file through
 * FileStorageModel, and a private SharedPreferences file, all under the key set by setStorageKey.
 * getAdius decrypts every store once, returns the distinct values with the preferred one first,
 * and caches that list. When some stores are empty or disagree, it posts a bit mask of those
 * stores with the preferred value to SyncHandler, which rewrites them through syncSetAdiu. setAdiu
 * writes all three stores directly. clear and getAdiu(String, int) hash their own key and ignore
 * the cached state.
 */
package com.autonavi.adiu.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.adiu.util.SecurityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AdiuStorageModel {
    /**
     * Bit flags for the settings store, the file and the preferences; they are or-ed into one
     * mask, and that mask is also the Message.what passed to SyncHandler.
     */
    public static final int TYPE_SETTING = 1; // bit1
    public static final int TYPE_SD = 1 << 4; // bit5
    public static final int TYPE_SP = 1 << 8; // bit9
    public static final String SP_NAME = "SharedPreferenceAdiu";

    private static volatile AdiuStorageModel instance;

    private final Context mContext;
    private final Handler mHandler;
    private String mKey;
    /**
     * Cached result of syncGetAdiu, reused only while its first entry is non-empty. It is not tied
     * to mKey, so changing the key does not drop it.
     */
    private List<String> mAdius;

    private AdiuStorageModel(@NonNull Context context) {
        this.mContext = context.getApplicationContext();
        // Handler built without a Looper argument binds to the constructing thread's Looper, so
        // getInstance must first be called from a thread that has one.
        mHandler = new SyncHandler(this);
    }

    public static AdiuStorageModel getInstance(Context context) {
        if (instance == null) {
            synchronized (AdiuStorageModel.class) {
                if (instance == null) {
                    instance = new AdiuStorageModel(context);
                }
            }
        }
        return instance;
    }

    private List<String> syncGetAdiu() {
        String settingAdiu = "";
        // Any exception from the settings read leaves settingAdiu empty.
        try {
            String adiu = Settings.System.getString(mContext.getContentResolver(), mKey);
            if (!TextUtils.isEmpty(adiu)) {
                settingAdiu = SecurityUtil.decryptAES(adiu);
            }
        } catch (Exception ignore) {
        }

        String fileAdiu = "";
        String fileAdiuEnc = FileStorageModel.readAdiuFile(mContext, mKey);
        if (!TextUtils.isEmpty(fileAdiuEnc)) {
            fileAdiu = SecurityUtil.decryptAES(fileAdiuEnc);
        }

        String spAdiu = "";
        String spAdiuEnc = mContext.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE).getString(mKey, null);
        if (!TextUtils.isEmpty(spAdiuEnc)) {
            spAdiu = SecurityUtil.decryptAES(spAdiuEnc);
        }

        // Example: settings holds A, the file holds B and preferences are empty. The result is [A,
        // B] and flag is TYPE_SD | TYPE_SP, so A is rewritten to the file and to preferences.
        List<String> result = new ArrayList<>(3);
        int flag = 0x00000000;
        if (!TextUtils.isEmpty(settingAdiu)) {
            result.add(settingAdiu);
            if (!TextUtils.isEmpty(fileAdiu)) {
                if (!TextUtils.equals(fileAdiu, settingAdiu)) {
                    result.add(fileAdiu);
                    flag = flag | TYPE_SD;
                }
            } else {
                flag = flag | TYPE_SD;
            }
            if (!TextUtils.isEmpty(spAdiu)) {
                if (!TextUtils.equals(spAdiu, settingAdiu)) {
                    // A preference value equal to the file value is not listed again, but
                    // preferences are still rewritten to match settings.
                    if (!TextUtils.equals(spAdiu, fileAdiu)) {
                        result.add(spAdiu);
                    }
                    flag = flag | TYPE_SP;
                }
            } else {
                flag = flag | TYPE_SP;
            }
            // flag stays zero only when both other stores already equal the settings value, in
            // which case no write is posted.
            if (flag > 0) {
                mHandler.sendMessage(mHandler.obtainMessage(flag, settingAdiu));
            }
        } else if (!TextUtils.isEmpty(fileAdiu)) {
            result.add(fileAdiu);
            if (!TextUtils.isEmpty(spAdiu)) {
                if (!TextUtils.equals(spAdiu, fileAdiu)) {
                    result.add(spAdiu);
                    flag = flag | TYPE_SP;
                }
            } else {
                flag = flag | TYPE_SP;
            }
            // Without a settings value the settings store is always rewritten, here with the file
            // value.
            flag = flag | TYPE_SETTING;
            mHandler.sendMessage(mHandler.obtainMessage(flag, fileAdiu));
        } else if (!TextUtils.isEmpty(spAdiu)) {
            result.add(spAdiu);
            // Only preferences hold an id, so the settings store and the file are refilled from
            // it.
            mHandler.sendMessage(mHandler.obtainMessage(TYPE_SETTING | TYPE_SD, spAdiu));
        } else {
            // Returning null when every store is empty leaves mAdius null, so the next getAdius
            // reads storage again.
            return null;
        }
        return result;

    }

    /**
     * Encrypts once and writes the same ciphertext to each store whose bit is set in the mask;
     * nothing is written if encryption yields an empty string. Preference writes use apply, which
     * commits to disk in the background.
     */
    private void syncSetAdiu(String adiu, int ADIU_TYPE) {
        String cipherAdiu = SecurityUtil.encryptAES(adiu);
        if (!TextUtils.isEmpty(cipherAdiu)) {
            if ((ADIU_TYPE & TYPE_SETTING) > 0) {
                try {
                    Settings.System.putString(mContext.getContentResolver(), mKey, cipherAdiu);
                } catch (Exception ignore) {
                }
            }
            if ((ADIU_TYPE & TYPE_SD) > 0) {
                FileStorageModel.writeAdiuFile(mContext, mKey, cipherAdiu);
            }
            if ((ADIU_TYPE & TYPE_SP) > 0) {
                SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = sp.edit();
                ed.putString(mKey, cipherAdiu);
                ed.apply();
            }
        }
    }

    /**
     * key is hashed here, unlike setStorageKey, which takes an already hashed key. Stores are
     * blanked with an empty string rather than removed, the file store is cleared without a key,
     * and mAdius is left as it is.
     */
    public void clear(String key, int ADIU_TYPE) {
        String newKey = SecurityUtil.string2MD5(key);
        if ((ADIU_TYPE & TYPE_SETTING) > 0) {
            try {
                Settings.System.putString(mContext.getContentResolver(), newKey, "");
            } catch (Exception ignore) {
            }
        }
        if ((ADIU_TYPE & TYPE_SD) > 0) {
            FileStorageModel.clearAdiuFile(mContext);
        }
        if ((ADIU_TYPE & TYPE_SP) > 0) {
            SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(newKey, "");
            ed.apply();
        }
    }

    /**
     * Checks the stores whose bits are set, in the order settings, file, preferences, and returns
     * the first non-empty decrypted value, or an empty string when none holds one.
     */
    public String getAdiu(String key, int ADIU_TYPE) {
        String newKey = SecurityUtil.string2MD5(key);
        if ((ADIU_TYPE & TYPE_SETTING) > 0) {
            try {
                String adiu = Settings.System.getString(
                        mContext.getContentResolver(), newKey);
                if (!TextUtils.isEmpty(adiu)) {
                    return SecurityUtil.decryptAES(adiu);
                }
            } catch (Exception ignore) {
            }
        }
        if ((ADIU_TYPE & TYPE_SD) > 0) {
            String adiuEnc = FileStorageModel.readAdiuFile(mContext, newKey);
            if (!TextUtils.isEmpty(adiuEnc)) {
                return SecurityUtil.decryptAES(adiuEnc);
            }
        }
        if ((ADIU_TYPE & TYPE_SP) > 0) {
            String adiuEnc = mContext.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE).getString(newKey, null);
            if (!TextUtils.isEmpty(adiuEnc)) {
                return SecurityUtil.decryptAES(adiuEnc);
            }
        }
        return "";
    }

    public List<String> getAdius() {
        // A cached list counts only when its first entry is non-empty.
        if (mAdius != null && mAdius.size() > 0 && !TextUtils.isEmpty(mAdius.get(0))) {
            return mAdius;
        }
        mAdius = syncGetAdiu();
        return mAdius;
    }

    /**
     * Updates the cached list only if one exists, leaving it with a single entry, then writes all
     * three stores from the calling thread.
     */
    public void setAdiu(String adiu) {
        if (mAdius != null) {
            mAdius.clear();
            mAdius.add(adiu);
        }
        syncSetAdiu(adiu, TYPE_SETTING | TYPE_SD | TYPE_SP);
    }

    public void setStorageKey(String key) {
        this.mKey = key;
    }

    /**
     * Holds the model through a weak reference, so a queued message does not keep the model alive.
     * Messages that arrive after the model is gone, or that carry no object, are dropped.
     */
    public static final class SyncHandler extends Handler {
        private final WeakReference<AdiuStorageModel> mReference;

        public SyncHandler(AdiuStorageModel reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            AdiuStorageModel reference = mReference.get();
            if (reference == null) {
                return;
            }
            if (msg == null || msg.obj == null) {
                return;
            }

            // what carries the store mask and obj carries the plain id, as built in syncGetAdiu.
            reference.syncSetAdiu((String) msg.obj, msg.what);
        }
    }
}
