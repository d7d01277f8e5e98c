/*
 * Static facade over a single key-value store named "StoreMgr", whose objects are read back by
 * parsing the stored string with GsonTool. Two key schemes exist. getKey adds the app version
 * code, so data written by save can no longer be seen through get, contains or getValueByKey after
 * an upgrade. getOpCardKey uses only the class name, so saveOpData data stays visible across
 * versions through getDeletedOpData, containsOpData and getOpDataByKey. The string and boolean
 * helpers use the caller's key unchanged.
 */
package com.vivo.assistant.operation.commonutil.store;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.operation.OperationApplication;

import java.lang.reflect.Type;

import app.log3.SystemUtil2;
import app.util3.Logger;

import org.jetbrains.annotations.NotNull;

import app.flight.store.KvStorageManager;

/**
 * 基于 KV 存储的数据管理
 */

public class StoreMgr {
    private static final String TAG = "StoreMgr";
    /**
     * Cached version code, where 0 means not yet resolved. The field is public static, so callers
     * can set it themselves.
     */
    public static int versionCode;

    public StoreMgr() {
    }

    public static void clear() {
        KvStorageManager.getStore(TAG).clearAll();
    }

    public static boolean contains(Class pDataClass) {
        return KvStorageManager.getStore(TAG).containsKey(getKey(pDataClass));
    }

    public static boolean containsOpData(Class pDataClass) {
        return KvStorageManager.getStore(TAG).containsKey(getOpCardKey(pDataClass));
    }

    public static <T> T get(Class pDataClass) {
        String key = getKey(pDataClass);
        // The result is an unchecked cast to T. A value saved with saveOpData is not found here,
        // because the key schemes differ.
        return (T) GsonTool.fromJson(KvStorageManager.getStore(TAG).getString(key), pDataClass);
    }

    public static boolean getBoolean(String key) {
        return KvStorageManager.getStore(TAG).getBool(key);
    }

    public static <T> T getDeletedOpData(Class pDataClass) {
        String key = getOpCardKey(pDataClass);
        return (T) GsonTool.fromJson(KvStorageManager.getStore(TAG).getString(key), pDataClass);
    }

    /**
     * For example, class a.b.Foo at version 120 gets the key "a.b.Foo_120".
     */
    private static String getKey(Class clazz) {
        return clazz.getName() + "_" + getVersionCode();
    }

    private static String getOpCardKey(Class clazz) {
        return clazz.getName();
    }

    /**
     * pDataClass only picks the key. tType drives deserialization, so generic types such as
     * List<X> can be restored.
     */
    public static <T> T getOpDataByKey(Class pDataClass, Type tType) {
        String key = getOpCardKey(pDataClass);
        return GsonTool.fromJsonType(KvStorageManager.getStore(TAG).getString(key), tType);
    }

    public static String getString(String key) {
        return KvStorageManager.getStore(TAG).getString(key);
    }

    /**
     * Version-scoped counterpart of getOpDataByKey; it reads what save wrote for the current
     * version only.
     */
    public static <T> T getValueByKey(Class pDataClass, Type tType) {
        String key = getKey(pDataClass);
        return GsonTool.fromJsonType(KvStorageManager.getStore(TAG).getString(key), tType);
    }

    private static int getVersionCode() {
        // Resolved lazily on first use. If the lookup itself returns 0, it is queried again on
        // every call.
        if (versionCode == 0) {
            versionCode = SystemUtil2.getVersionCode(OperationApplication.getAppContext(), OperationApplication.getAppContext().getPackageName());
        }
        return versionCode;
    }

    public static <T> boolean save(Class pDataClass, T t) {
        String key = getKey(pDataClass);
        // Measures how long the put takes, only for the debug log.
        long currentTimeMillis = System.currentTimeMillis();
        boolean save = KvStorageManager.getStore(TAG).putObject(key, t);
        Logger.debug(TAG, "KV put use time=" + (System.currentTimeMillis() - currentTimeMillis));
        return save;
    }

    public static boolean saveBoolean(String key, boolean value) {
        return KvStorageManager.getStore(TAG).putBool(key, value);
    }

    public static <T> boolean saveOpData(Class pDataClass, T t) {
        String key = getOpCardKey(pDataClass);
        long currentTimeMillis = System.currentTimeMillis();
        boolean save = KvStorageManager.getStore(TAG).putObject(key, t);
        Logger.debug(TAG, "KV put use time=" + (System.currentTimeMillis() - currentTimeMillis));
        return save;
    }

    public static boolean saveString(String key, String value) {
        return KvStorageManager.getStore(TAG).putString(key, value);
    }

    /**
     * Checks the raw key as given, unlike contains(Class), which builds a versioned key.
     */
    public static boolean contains(@NotNull String key) {
        return KvStorageManager.getStore(TAG).containsKey(key);
    }
}
