/*
 * Implements the Storage interface as an in-memory key-value store held by whichever process owns
 * an authority. Each insert or take first asks isSelfProcess whether the authority contains the
 * current package name. If it does, the call reads or writes DataCache2 under the key
 * authority_keyWord. If it does not, the arguments are packed into a Bundle and sent to the owning
 * process's content provider through ContentProviderClient.call, naming put, putComplex, take or
 * takeComplex. On the owning side, call matches those method names and unpacks the Bundle into the
 * local cache methods, so both ends depend on the same name fields. Failures on the remote path
 * are logged and reported as false or null.
 */
package app.memory;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.vipc.databus.storage.Storage;
import org.brivirel.card.sdk.utils.LogUtils;

import appcontext.AppContextHolder;
import util.ArgumentChecker;

/**
 * 负责跨进程通信
 */
public class MmkvStorage implements Storage {
    /**
     * Built lazily in getInstance with double-checked locking; volatile makes the finished object
     * visible to threads on the unsynchronized path.
     */
    public static volatile MmkvStorage instance;
    public final String tag = "MmkvStorage";
    /**
     * Method names sent by the provider-calling methods and matched by the switch in call on the
     * receiving side; both processes must use identical strings.
     */
    public final String putMethod = "put";
    public final String putComplexMethod = "putComplex";
    public final String takeMethod = "take";
    public final String takeComplexMethod = "takeComplex";
    /**
     * Bundle keys for request arguments and replies; putByte, putComplex, getByte and getComplex
     * read back exactly these keys.
     */
    public final String keyName = "key";
    public final String schemaName = "schema";
    public final String authorityName = "authority";
    public final String dataName = "data";
    public final String extraName = "extra";
    public final String resultName = "result";

    /**
     * Used only to reach a ContentResolver for the remote path.
     */
    public Context context;

    public MmkvStorage(Context context) {
        this.context = context;
    }

    public static MmkvStorage getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (MmkvStorage.class) {
            if (instance != null) {
                return instance;
            }

            instance = new MmkvStorage(AppContextHolder.getContext());
            return instance;
        }
    }

    @Override
    public boolean insert(String authority, String schema, String keyWord, byte[] data) {
        if (isSelfProcess("insert", authority)) {
            return insertToCache(authority, schema, keyWord, data);
        } else {
            return insertByProvider(authority, schema, keyWord, data);
        }
    }

    /**
     * 如果代表自己的进程，直接操作缓存
     */
    private boolean insertToCache(String authority, String schema, String keyWord, byte[] data) {
        // Example: authority "a.b.provider" with keyWord "card" gives "a.b.provider_card"; schema
        // is only logged and not part of the key, so two schemas with the same authority and
        // keyword share one entry.
        String module = buildKey(authority, keyWord);
        DataCache2.getInstance().putBytesData(module, data);
        LogUtils.d(tag, "insert success authority=" + authority + ", schema=" + schema + ", keyWord=" + keyWord + ", data=" + data);
        // Always reports success, since DataCache2 gives no feedback on a put.
        return true;
    }

    /**
     * 如果代表其他进程，通过provider的call方法
     */
    private boolean insertByProvider(String authority, String schema, String keyWord, byte[] data) {
        Uri uri = ArgumentChecker.buildUri(authority, "mmkv");
        ContentProviderClient client = null;
        try {
            // The unstable variant means a provider process that dies surfaces as an exception,
            // caught below, instead of bringing this process down with it.
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            // Null when no provider is registered for the uri, e.g. the owning app is not
            // installed.
            if (client == null) {
                LogUtils.e(tag, "insertByProvider client=null, uri=" + uri);
                return false;
            }

            Bundle extras = new Bundle();
            extras.putString(authorityName, authority);
            extras.putString(schemaName, schema);
            extras.putString(keyName, keyWord);
            // Stored under dataName, the same key putByte reads on the receiving side.
            extras.putByteArray(dataName, data);
            Bundle bundle = client.call(putMethod, "mmkv", extras);
            if (bundle == null) {
                LogUtils.e(tag, "insertByProvider bundle=null, uri=" + uri);
                return false;
            }

            // getBoolean defaults to false when the reply lacks the result key, e.g. the empty
            // Bundle from call's default branch.
            boolean result = bundle.getBoolean(resultName);
            LogUtils.d(tag, "insertByProvider result=" + result + ", uri=" + uri
                    + ", authority=" + authority + ", schema=" + schema + ", keyWord=" + keyWord + ", data=" + data);
            return result;
        } catch (Throwable throwable) {
            LogUtils.e(tag, "insertByProvider authority=" + authority + ", schema=" + schema + ", throwable=" + throwable.getMessage());
            return false;
        } finally {
            // Release failures are caught here so an exception in the finally block cannot replace
            // the value already being returned.
            try {
                if (client != null) {
                    client.release();
                }
            } catch (Exception ex) {
                LogUtils.e(tag, "insertByProvider exception: " + ex.getMessage());
            }
        }
    }

    /******complex数据处理******/
    @Override
    public boolean insertComplex(String authority, String schema, String keyWord, Bundle complexData) {
        // Same routing as insert, but for Bundle payloads, which land in the complex cache.
        if (isSelfProcess("insertComplex", authority)) {
            return insertComplexToCache(authority, schema, keyWord, complexData);
        } else {
            return insertComplexByProvider(authority, schema, keyWord, complexData);
        }
    }

    private boolean insertComplexToCache(String authority, String schema, String keyWord, Bundle complexData) {
        String module = buildKey(authority, keyWord);
        DataCache2.getInstance().putComplexData(module, complexData);
        LogUtils.d(tag, "insertComplex success authority=" + authority + ", schema=" + schema + ", keyWord=" + keyWord + ", complexData=" + complexData);
        return true;
    }

    private boolean insertComplexByProvider(String authority, String schema, String keyWord, Bundle complexData) {
        Uri uri = ArgumentChecker.buildUri(authority, "mmkv");
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) {
                LogUtils.e(tag, "insertComplexByProvider client=null, uri=" + uri);
                return false;
            }

            Bundle extras = new Bundle();
            extras.putString(authorityName, authority);
            extras.putString(schemaName, schema);
            extras.putString(keyName, keyWord);
            // The Bundle travels as a Parcelable under extraName, where putComplex reads it back
            // with getParcelable.
            extras.putParcelable(extraName, complexData);
            Bundle bundle = client.call(putComplexMethod, "mmkv", extras);
            if (bundle == null) {
                LogUtils.e(tag, "insertComplexByProvider bundle=null, uri=" + uri);
                return false;
            }

            // As with byte data, a reply without the result key reads as false.
            boolean result = bundle.getBoolean(resultName);
            LogUtils.d(tag, "insertComplexByProvider result=" + result + ", uri=" + uri
                    + ", schema=" + schema + ", keyWord=" + keyWord + ", complexData=" + complexData);
            return result;
        } catch (Throwable throwable) {
            LogUtils.e(tag, "insertComplexByProvider authority=" + authority + ", schema=" + schema + ", throwable=" + throwable.getMessage());
            return false;
        } finally {
            try {
                if (client != null) {
                    client.release();
                }
            } catch (Exception ex) {
                LogUtils.e(tag, "insertComplexByProvider exception: " + ex.getMessage());
            }
        }
    }

    /**
     * The action text only labels the log line.
     */
    private boolean isSelfProcess(String action, String authority) {
        boolean isSelf = false;
        String currPkgName = ArgumentChecker.getPackageName();
        // An empty or null authority or package name leaves isSelf false, so such calls take the
        // provider path.
        if (!TextUtils.isEmpty(authority) && !TextUtils.isEmpty(currPkgName)) {
            // Substring test, not equality: with package "a.b", the authority "a.b.storage" counts
            // as this process.
            isSelf = authority.contains(currPkgName);
        }
        LogUtils.d(tag, action + " isSelfProcess=" + isSelf + ", authority=" + authority + ", current pkgName=" + currPkgName);
        return isSelf;
    }

    private String buildKey(String authority, String keyWord) {
        // String concatenation turns a null keyWord into the text "null", e.g. "auth_null".
        return authority + "_" + keyWord;
    }

    @Override
    public byte[] take(String authority, String schema, String keyWord) {
        if (isSelfProcess("query", authority)) {
            return queryFromCache(authority, schema, keyWord);
        } else {
            return queryByProvider(authority, schema, keyWord);
        }
    }

    private byte[] queryFromCache(String authority, String schema, String keyWord) {
        String module = buildKey(authority, keyWord);
        // Null for a key never stored, already evicted or already swept as expired.
        byte[] data = DataCache2.getInstance().getBytesData(module);
        LogUtils.d(tag, "query module=" + module + ", keyWord=" + keyWord + ", schema="
                + schema + ", from coreCache data=" + data);
        return data;
    }

    private byte[] queryByProvider(String authority, String schema, String keyWord) {
        Uri uri = ArgumentChecker.buildUri(authority, "mmkv");
        LogUtils.d(tag, "queryByProvider uri=" + uri + ", schema=" + schema + ", keyWord=" + keyWord);
        ContentProviderClient client = null;
        // Starts as null so every failure path, caught or early-returned, yields null, the same
        // result as a missing key.
        byte[] data = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) {
                LogUtils.e(tag, "queryByProvider client=null, uri=" + uri);
                return null;
            }

            Bundle extras = new Bundle();
            extras.putString(authorityName, authority);
            extras.putString(schemaName, schema);
            extras.putString(keyName, keyWord);
            Bundle bundle = client.call(takeMethod, "mmkv", extras);
            if (bundle == null) {
                LogUtils.e(tag, "queryByProvider bundle=null, uri=" + uri);
                return null;
            }
            // getByteArray gives null when the owning side had no data for the key.
            data = bundle.getByteArray(dataName);
        } catch (Throwable e) {
            LogUtils.e(tag, "queryByProvider authority=" + authority + ", schema=" + schema + ", throwable=" + e.getMessage());
        } finally {
            try {
                if (client != null) {
                    client.release();
                }
            } catch (Exception ex) {
                LogUtils.e(tag, "queryByProvider exception: " + ex.getMessage());
            }
        }
        return data;
    }

    /******complex数据处理******/
    @Override
    public Bundle takeComplex(String authority, String schema, String keyWord) {
        if (isSelfProcess("queryComplex", authority)) {
            return queryComplexFromCache(authority, schema, keyWord);
        } else {
            return queryComplexByProvider(authority, schema, keyWord);
        }
    }

    private Bundle queryComplexFromCache(String authority, String schema, String keyWord) {
        String module = buildKey(authority, keyWord);
        Bundle data = DataCache2.getInstance().getComplexData(module);
        LogUtils.d(tag, "queryComplex module=" + module + ", keyWord=" + keyWord
                + ", schema=" + schema + ", from complexCoreCache data=" + data);
        return data;
    }

    private Bundle queryComplexByProvider(String authority, String schema, String keyWord) {
        Uri uri = ArgumentChecker.buildUri(authority, "mmkv");
        LogUtils.d(tag, "queryComplexByProvider uri=" + uri + ", schema=" + schema + ", keyWord=" + keyWord);
        ContentProviderClient client = null;
        Bundle bundle = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) {
                LogUtils.e(tag, "queryComplexByProvider client=null, uri=" + uri);
                return null;
            }

            Bundle extras = new Bundle();
            extras.putString(authorityName, authority);
            extras.putString(schemaName, schema);
            extras.putString(keyName, keyWord);
            // The reply is returned as-is: getComplex on the owning side sends the stored Bundle
            // itself, or null when the key is absent.
            bundle = client.call(takeComplexMethod, "mmkv", extras);
        } catch (Throwable e) {
            LogUtils.e(tag, "queryComplexByProvider authority=" + authority + ", schema=" + schema + ", throwable=" + e.getMessage());
        } finally {
            try {
                if (client != null) {
                    client.release();
                }
            } catch (Exception ex) {
                LogUtils.e(tag, "queryComplexByProvider exception: " + ex.getMessage());
            }
        }
        return bundle;
    }

    @Override
    public Bundle call(String method, Bundle extra) {
        LogUtils.d(tag, "call " + method);
        switch (method) {
            case putMethod:
                return putByte(extra);
            case putComplexMethod:
                return putComplex(extra);
            case takeMethod:
                return getByte(extra);
            case takeComplexMethod:
                return getComplex(extra);
            default:
                // Unknown methods get an empty Bundle, which callers read as false for puts and
                // null data for takes.
                return new Bundle();
        }
    }

    private Bundle putByte(Bundle extra) {
        String authority = extra.getString(authorityName);
        String schema = extra.getString(schemaName);
        String keyWord = extra.getString(keyName);
        byte[] data = extra.getByteArray(dataName);
        // Stores straight into this process's cache without re-running isSelfProcess, so the
        // receiving process keeps the data whatever the authority text.
        boolean result = insertToCache(authority, schema, keyWord, data);
        Bundle bundle = new Bundle();
        bundle.putBoolean(resultName, result);
        return bundle;
    }

    private Bundle putComplex(Bundle extra) {
        String authority = extra.getString(authorityName);
        String schema = extra.getString(schemaName);
        String keyWord = extra.getString(keyName);
        Bundle data = extra.getParcelable(extraName);
        // Like putByte, writes locally with no routing check.
        boolean result = insertComplexToCache(authority, schema, keyWord, data);
        Bundle bundle = new Bundle();
        bundle.putBoolean(resultName, result);
        return bundle;
    }

    private Bundle getByte(Bundle extra) {
        String authority = extra.getString(authorityName);
        String schema = extra.getString(schemaName);
        String keyWord = extra.getString(keyName);
        // Reads only the local cache; a miss puts null under dataName, which the caller sees as
        // null.
        byte[] data = queryFromCache(authority, schema, keyWord);
        Bundle bundle = new Bundle();
        bundle.putByteArray(dataName, data);
        return bundle;
    }

    private Bundle getComplex(Bundle extra) {
        String authority = extra.getString(authorityName);
        String schema = extra.getString(schemaName);
        String keyWord = extra.getString(keyName);
        // The stored Bundle itself becomes the reply, or null on a miss, which
        // queryComplexByProvider passes straight back.
        Bundle bundle = queryComplexFromCache(authority, schema, keyWord);
        return bundle;
    }
}
