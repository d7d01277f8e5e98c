/*
 * A process-wide singleton over one private SharedPreferences file, named by TIMER_FILE_NAME and
 * opened with the application context. The typed getters and setters wrap each access in
 * try/catch, so errors such as a type mismatch on a stored key become fallback values instead of
 * exceptions. Writes use apply, so they are asynchronous. putData and getData choose the typed
 * call from the runtime class name of the value.
 */
package com.vivo.assistant.operation.framework.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.assistant.operation.OperationApplication;

import log.AppLog;

public class OperationSharedPreferences {

    final private static String TAG = "CardSharedPreferences";

    public static final String TIMER_FILE_NAME = "card_record";
    public static final String SP_KEY_TRAIN_TIPS_STATUS = "sp_key_train_tips_status";
    public static final String SP_KEY_FLIGHT_TIPS_STATUS = "sp_key_flight_tips_status";
    public static final String SP_KEY_MAIN_TIPS_STATUS = "sp_key_main_tips_status";
    public static final String SP_KEY_MAIN_TIPS_NOT_FIRST_CREATE = "sp_key_main_tips_first_create";

    private SharedPreferences mSharedPreferences;

    /**
     * Holder idiom: INSTANCE is built the first time getInstance runs, and class initialisation
     * makes that thread-safe. OperationApplication's context must already exist at that point.
     */
    public static class SingletonHolder {//创建单例的实现方式
        private static final OperationSharedPreferences INSTANCE = new OperationSharedPreferences();

        private SingletonHolder() {
        }

        public static OperationSharedPreferences getInstance() {
            return INSTANCE;
        }
    }

    public final static OperationSharedPreferences getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Uses the application context so the singleton does not hold on to an Activity.
     */
    private OperationSharedPreferences() {
        Context context = OperationApplication.getAppContext().getApplicationContext();
        mSharedPreferences = context.getSharedPreferences(TIMER_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * If the key is missing, returns the current time and also saves it, so later calls return the
     * same first-seen timestamp. Example: a first call at 1000 ms stores and returns 1000, and a
     * later call at 5000 ms returns 1000. If the read itself throws, -1 is returned.
     */
    public long getSharedPreLong(String key) {
        long defaultV = System.currentTimeMillis();
        long flightCardCode = -1;
        try {
            flightCardCode = mSharedPreferences.getLong(key, defaultV);
            if (defaultV == flightCardCode) {
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putLong(key, defaultV);
                editor.apply();
            }
        } catch (Exception e) {
        }
        return flightCardCode;
    }

    /**
     * When the read throws, for example because the key holds a non-long, this returns -1 and not
     * the given default.
     */
    public long getSharedPreLong(String key, long code) {
        try {
            return mSharedPreferences.getLong(key, code);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * A missing key and a read failure both give false.
     */
    public boolean getBoolean(String ket) {
        try {
            return mSharedPreferences.getBoolean(ket, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null value fails when it is unboxed for putBoolean; the catch swallows that, and nothing
     * is written.
     */
    public void putBoolean(String key, Boolean value) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Returns def when the key is absent and null when the read throws.
     */
    public String getSharedPreString(String key, String def) {
        String sValue = null;
        try {
            sValue = mSharedPreferences.getString(key, def);
        } catch (Exception e) { }
        return sValue;
    }

    /**
     * Any exception is swallowed, so a failed write goes unreported.
     */
    public void updateSharedLong(String key, long code) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putLong(key, code);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public void updateSharedString(String key, String code) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, code);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Performs the same write as updateSharedString, but logs failures.
     */
    public void updatePageFromOp(String key, String code) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, code);
            editor.apply();
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "updatePageFromOp Exception:", e);
        }
    }

    /**
     * A missing key gives an empty string, while a read failure is logged and gives null, so
     * callers must handle both.
     */
    public String getPageFromOp(String key) {
        try {
            return mSharedPreferences.getString(key, "");
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "getPageFromOp Exception:", e);
        }
        return null;
    }

    /**
     * 按值的类型保存到 SharedPreferences
     */
    public boolean putData(String key, Object object) {
        boolean result = false;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Dispatches on the simple class name, so a null object throws NullPointerException before
        // the try. Any type outside the five cases matches nothing, so nothing is put, yet result
        // is still set to true.
        String typeName = object.getClass().getSimpleName();
        try {
            switch (typeName) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean) object);
                    break;
                case "Long":
                    editor.putLong(key, (Long) object);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) object);
                    break;
                case "String":
                    editor.putString(key, (String) object);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) object);
                    break;
            }
            result = true;
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "putData Exception:", e);
        }
        // apply runs whether or not the switch threw.
        editor.apply();
        return result;
    }

    /**
     * 按默认值的类型从 SharedPreferences 读取数据
     */
    public Object getData(String key, Object defaultValue) {
        Object result = null;
        // The default's class picks the getter, so pass 0L rather than 0 to read a long. A null
        // default throws NullPointerException, and an unsupported type returns null.
        String typeName = defaultValue.getClass().getSimpleName();
        try {
            switch (typeName) {
                case "Boolean":
                    result = mSharedPreferences.getBoolean(key, (Boolean) defaultValue);
                    break;
                case "Long":
                    result = mSharedPreferences.getLong(key, (Long) defaultValue);
                    break;
                case "Float":
                    result = mSharedPreferences.getFloat(key, (Float) defaultValue);
                    break;
                case "String":
                    result = mSharedPreferences.getString(key, (String) defaultValue);
                    break;
                case "Integer":
                    result = mSharedPreferences.getInt(key, (Integer) defaultValue);
                    break;
            }
        } catch (Exception e) {
            // Any read failure yields the Long 0L whatever the default's type, so callers that
            // cast the result should allow for it.
            result = 0L;
            AppLog.errorWithThrowable(TAG, "getData Exception:", e);
        }
        return result;
    }
}
