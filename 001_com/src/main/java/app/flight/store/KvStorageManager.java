/*
 * Wraps MMKV behind a global switch and per-ID store handles so callers keep working when the
 * native storage cannot start. init must run before getStore for MMKV to be usable. A failure in
 * init, or in opening any store, clears the shared enable flag, and every KvStore created after
 * that holds a null handle. Each KvStore method checks that handle and, when it is null, returns
 * the given default, an empty value or false instead of touching MMKV.
 */
package app.flight.store;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;

import app.log3.JoviLog;

public class KvStorageManager {
    /**
     * Shared by all stores; once it is false, later KvStore constructors skip MMKV entirely.
     */
    public static boolean enable = true;
    public static boolean initialized = false;

    public static boolean isEnabled() {
        return enable;
    }

    public static void setEnable(boolean enabled) {
        enable = enabled;
    }

    public static KvStore getStore(String id) {
        return new KvStore(id);
    }

    /**
     * Returns early only when an earlier call succeeded; after a failure enable is false, so
     * calling init again retries MMKV.initialize.
     */
    public static void init(Context context) {
        try {
            if (initialized && enable) {
                return;
            }
            // Set before initializing, so a throwing initialize leaves initialized true but enable
            // false, which is exactly the state that lets a later call retry.
            initialized = true;
            MMKV.initialize(context.getApplicationContext());
            enable = true;
        } catch (Throwable t) {
            enable = false;
            JoviLog.errorWithThrowable("KVStorageManager", t.getMessage(), t);
        }
    }

    public static class KvStore {
        public MMKV mmkv;

        /**
         * When storage is disabled the handle stays null and the store behaves as empty, with no
         * exception reaching the caller.
         */
        public KvStore(String id) {
            if (!KvStorageManager.isEnabled()) {
                return;
            }
            try {
                this.mmkv = MMKV.mmkvWithID(id);
            } catch (Throwable t) {
                this.mmkv = null;
                // One store failing to open disables storage for every store created afterwards.
                KvStorageManager.setEnable(false);
                JoviLog.errorWithThrowable("KVStorageManager", t.getMessage(), t);
            }
        }

        public String[] getAllKeys() {
            MMKV mmkv = this.mmkv;
            if (mmkv == null) {
                return new String[0];
            }
            return mmkv.allKeys();
        }

        public void clearAll() {
            MMKV mmkv = this.mmkv;
            if (mmkv == null) {
                return;
            }
            mmkv.clearAll();
        }

        public boolean containsKey(String key) {
            MMKV mmkv = this.mmkv;
            if (mmkv == null) {
                return false;
            }
            return mmkv.containsKey(key);
        }

        public boolean getBool(String key) {
            return getBool(key, Boolean.FALSE);
        }

        /**
         * defValue is unboxed on both paths, so it must not be null even when the store is
         * unavailable; the same rule applies to getInt and getLong.
         */
        public boolean getBool(String key, Boolean defValue) {
            MMKV mmkv = this.mmkv;
            return mmkv == null ? defValue.booleanValue() : mmkv.decodeBool(key, defValue.booleanValue());
        }

        public byte[] getBytes(String key, byte[] defValue) {
            MMKV mmkv = this.mmkv;
            return mmkv == null ? defValue : mmkv.decodeBytes(key, defValue);
        }

        public Integer getInt(String key) {
            return getInt(key, 0);
        }

        public Integer getInt(String key, Integer defValue) {
            MMKV mmkv = this.mmkv;
            return mmkv == null ? defValue : Integer.valueOf(mmkv.decodeInt(key, defValue.intValue()));
        }

        public Long getLong(String key, Long defValue) {
            MMKV mmkv = this.mmkv;
            return mmkv == null ? defValue : Long.valueOf(mmkv.decodeLong(key, defValue.longValue()));
        }

        /**
         * Gives an empty string when the store is unavailable, but an open store uses MMKV's own
         * default for absent keys; getStringOrEmpty passes an empty default in both cases.
         */
        public String getString(String key) {
            MMKV mmkv = this.mmkv;
            return mmkv == null ? "" : mmkv.decodeString(key);
        }

        public String getStringOrEmpty(String key) {
            return getString(key, "");
        }

        public String getString(String key, String defValue) {
            MMKV mmkv = this.mmkv;
            return mmkv == null ? defValue : mmkv.decodeString(key, defValue);
        }

        public boolean putBool(String key, boolean value) {
            MMKV mmkv = this.mmkv;
            if (mmkv == null) {
                return false;
            }
            return mmkv.encode(key, value);
        }

        public boolean putBytes(String key, byte[] value) {
            MMKV mmkv = this.mmkv;
            if (mmkv == null) {
                return false;
            }
            return mmkv.encode(key, value);
        }

        /**
         * value is unboxed before writing, so a null Integer throws instead of returning false;
         * putLong has the same rule.
         */
        public boolean putInt(String key, Integer value) {
            MMKV mmkv = this.mmkv;
            if (mmkv == null) {
                return false;
            }
            return mmkv.encode(key, value.intValue());
        }

        public boolean putLong(String key, Long value) {
            MMKV mmkv = this.mmkv;
            if (mmkv == null) {
                return false;
            }
            return mmkv.encode(key, value.longValue());
        }

        /**
         * The object is converted to JSON by GsonTool and stored as a string; any exception from
         * conversion or writing is logged at debug level and reported as false.
         */
        public boolean putObject(String key, Object obj) {
            try {
                MMKV mmkv = this.mmkv;
                if (mmkv == null) {
                    return false;
                }
                return mmkv.encode(key, GsonTool.toJson(obj));
            } catch (Exception e) {
                JoviLog.debug("KVStorageManager", e.getMessage());
                return false;
            }
        }

        public boolean putString(String key, String value) {
            MMKV mmkv = this.mmkv;
            if (mmkv == null) {
                return false;
            }
            return mmkv.encode(key, value);
        }

        /**
         * Does nothing when the store is unavailable; otherwise the key is removed and commit() is
         * called on the returned editor.
         */
        public void remove(String key) {
            MMKV mmkv = this.mmkv;
            if (mmkv == null) {
                return;
            }
            mmkv.remove(key).commit();
        }
    }
}
