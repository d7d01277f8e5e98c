/*
 * Keeps byte arrays and Bundles under an authority-and-key pair, and for each call decides whether
 * to use the local DataCache2 directly or to forward the request through a content provider
 * reached by that authority. The public Storage methods (insert, insertComplex, take, takeComplex)
 * first ask isSelfProcess. When the authority contains this app's package name they use the local
 * helpers; otherwise they build a Uri, acquire a provider client and send a named call with an
 * argument Bundle. call is the receiving side of that exchange: it unpacks the same Bundle keys
 * and runs the local helpers, so both sides must agree on the method names and key strings held in
 * the fields.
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
 * 模块间通信，存储能力
 */
public class MemoryStorage implements Storage {
    public final String TAG = "MemoryStorage";

    /**
     * Set lazily by getInstance with double-checked locking; volatile makes a fully constructed
     * instance visible to threads that read it without taking the lock.
     */
    public static volatile MemoryStorage instance;
    /**
     * Used only to reach the ContentResolver on the provider paths; getInstance supplies it from
     * AppContextHolder.
     */
    public Context context;
    /**
     * Method names sent with client.call and matched in call; sender and receiver must use the
     * same strings, or the receiver's switch matches nothing and replies with an empty Bundle.
     * These are final fields initialised with literals, which makes them constant expressions and
     * lets call use them as case labels.
     */
    public final String PUT = "put";
    public final String PUT_COMPLEX = "putComplex";
    public final String TAKE = "take";
    public final String TAKE_COMPLEX = "takeComplex";
    /**
     * Bundle keys shared by both sides: EXTRA carries the complex Bundle, DATA carries the byte
     * array in both directions, and RESULT carries the boolean insert outcome.
     */
    public final String KEY = "key";
    public final String SCHEMA = "schema";
    public final String AUTHORITY = "authority";
    public final String DATA = "data";
    public final String EXTRA = "extra";
    public final String RESULT = "result";

    public MemoryStorage(Context context) {
        this.context = context;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance; the first check avoids locking once an instance exists.
     */
    public static MemoryStorage getInstance() {
        if (instance != null) return instance;
        synchronized (MemoryStorage.class) {
            if (instance != null) return instance;
            instance = new MemoryStorage(AppContextHolder.getContext());
        }
        return instance;
    }

    @Override
    public boolean insert(String authority, String schema, String keyWord, byte[] data) {
        // A local write when the authority names this app, otherwise a provider round trip whose
        // false return covers every failure.
        boolean isSelfProcess = isSelfProcess("insert", authority);
        return isSelfProcess ? insertData(authority, schema, keyWord, data)
                : insertDataByProvider(authority, schema, keyWord, data);
    }

    /**
     * Stores under authority + "_" + keyWord, so authority "com.example.app.memory" with keyWord
     * "weather" gives module "com.example.app.memory_weather". Schema is only logged, so writes
     * that differ only in schema share one module key. Always returns true, since nothing from
     * DataCache2 is checked.
     */
    public final boolean insertData(String authority, String schema, String keyWord, byte[] data) {
        String module = authority + "_" + keyWord;
        DataCache2.getInstance().putBytesData(module, data);
        LogUtils.d(TAG, "insert success authority=" + authority + ", schema=" + schema + ", keyWord=" + keyWord + ", data=" + data);
        return true;
    }

    /**
     * Sends PUT with authority, schema, key and bytes, and returns the RESULT boolean from the
     * reply. Returns false when no client can be acquired, when the reply is null, or when
     * anything throws; getBoolean also yields false when the reply lacks RESULT.
     */
    public final boolean insertDataByProvider(String authority, String schema, String keyWord, byte[] data) {
        final Uri uri = ArgumentChecker.buildUri(authority, "memory");
        ContentProviderClient client = null;
        try {
            // An unstable client lets the death of the provider's process surface here as a thrown
            // exception, which the catch below turns into false, instead of also taking this
            // process down.
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) {
                LogUtils.e(TAG, "insertByProvider client=null, uri=" + uri);
                return false;
            }
            final Bundle callInput = new Bundle();
            callInput.putString(AUTHORITY, authority);
            callInput.putString(SCHEMA, schema);
            callInput.putString(KEY, keyWord);
            callInput.putByteArray(DATA, data);
            final Bundle callOutput = client.call(PUT, "memory", callInput);
            if (callOutput == null) {
                LogUtils.e(TAG, "insertByProvider bundle=null, uri=" + uri);
                return false;
            }
            final boolean result = callOutput.getBoolean(RESULT);
            LogUtils.d(TAG, "insertByProvider result=" + result + ", uri=" + uri + ", authority=" + authority + ", schema=" + schema + ", keyWord=" + keyWord + ", data=" + data);
            return result;
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "insertByProvider authority=" + authority + ", schema=" + schema + ", throwable=" + throwable.getMessage());
            return false;
        } finally {
            // Release has its own try, so a failure while releasing is only logged and cannot
            // replace the value already returned from the try or catch block.
            try {
                if (client != null) {
                    client.release();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "insertByProvider exception: " + e.getMessage());
            }
        }
    }

    @Override
    public boolean insertComplex(String authority, String schema, String keyWord, Bundle complexData) {
        boolean isSelfProcess = isSelfProcess("insertComplex", authority);
        return isSelfProcess ? insertComplexData(authority, schema, keyWord, complexData)
                : insertComplexByProvider(authority, schema, keyWord, complexData);
    }

    public final boolean insertComplexData(String authority, String schema, String keyWord, Bundle complexData) {
        String module = authority + "_" + keyWord;
        DataCache2.getInstance().putComplexData(module, complexData);
        LogUtils.d(TAG, "insertComplex success authority=" + authority + ", schema=" + schema + ", keyWord=" + keyWord + ", complexData=" + complexData);
        return true;
    }

    /**
     * Same flow as insertDataByProvider, but sends PUT_COMPLEX with the Bundle stored as a
     * Parcelable under EXTRA.
     */
    public final boolean insertComplexByProvider(String authority, String schema, String keyWord, Bundle complexData) {
        final Uri uri = ArgumentChecker.buildUri(authority, "memory");
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) {
                LogUtils.e(TAG, "insertComplexByProvider client=null, uri=" + uri);
                return false;
            }
            final Bundle callInput = new Bundle();
            callInput.putString(AUTHORITY, authority);
            callInput.putString(SCHEMA, schema);
            callInput.putString(KEY, keyWord);
            callInput.putParcelable(EXTRA, complexData);
            final Bundle callOutput = client.call(PUT_COMPLEX, "memory", callInput);
            if (callOutput == null) {
                LogUtils.e(TAG, "insertComplexByProvider bundle=null, uri=" + uri);
                return false;
            }
            final boolean result = callOutput.getBoolean(RESULT);
            LogUtils.d(TAG, "insertComplexByProvider result=" + result + ", uri=" + uri + ", schema=" + schema + ", keyWord=" + keyWord + ", complexData=" + complexData);
            return result;
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "insertComplexByProvider authority=" + authority + ", schema=" + schema + ", throwable=" + throwable.getMessage());
            return false;
        } finally {
            try {
                if (client != null) {
                    client.release();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "insertComplexByProvider exception: " + e.getMessage());
            }
        }
    }

    @Override
    public byte[] take(String authority, String schema, String keyWord) {
        boolean isSelfProcess = isSelfProcess("query", authority);
        byte[] data = isSelfProcess ? queryData(authority, schema, keyWord)
                : queryDataByProvider(authority, schema, keyWord);
        return data;
    }

    /**
     * True only when both strings are non-empty and the authority contains the current package
     * name as a substring. For example, package "com.example.app" matches authority
     * "com.example.app.memory". A null or empty value on either side gives false, which sends the
     * request down the provider path.
     */
    public final boolean isSelfProcess(String method, String authority) {
        final String currentPackageName = ArgumentChecker.getCurrentPackageName();
        boolean isSelfProcess = false;
        if (!TextUtils.isEmpty(authority) && !TextUtils.isEmpty(currentPackageName)) {
            isSelfProcess = authority.contains(currentPackageName);
        }
        LogUtils.d(TAG, method + " isSelfProcess=" + isSelfProcess + ", authority=" + authority + ", current pkgName=" + currentPackageName);
        return isSelfProcess;
    }

    /**
     * Reads the same module key that insertData builds, and returns whatever DataCache2 holds,
     * which may be null when nothing was stored.
     */
    public final byte[] queryData(String authority, String schema, String keyWord) {
        String module = authority + "_" + keyWord;
        byte[] data = DataCache2.getInstance().getBytesData(module);
        LogUtils.d(TAG, "query module=" + module + ", keyWord=" + keyWord + ", schema=" + schema + ", from coreCache data=" + data);
        return data;
    }

    /**
     * Returns null when no client is available, when the reply is null, or when the call throws
     * (data keeps its initial null); otherwise returns the reply's DATA array.
     */
    public final byte[] queryDataByProvider(String authority, String schema, String keyWord) {
        final Uri uri = ArgumentChecker.buildUri(authority, "memory");
        byte[] data = null;
        LogUtils.d(TAG, "queryByProvider uri=" + uri + ", schema=" + schema + ", keyWord=" + keyWord);
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) {
                LogUtils.e(TAG, "queryByProvider client=null, uri=" + uri);
                return null;
            }
            final Bundle callInput = new Bundle();
            callInput.putString(AUTHORITY, authority);
            callInput.putString(SCHEMA, schema);
            callInput.putString(KEY, keyWord);
            final Bundle callOutput = client.call(TAKE, "memory", callInput);
            if (callOutput == null) {
                LogUtils.e(TAG, "queryByProvider bundle=null, uri=" + uri);
                return null;
            }
            data = callOutput.getByteArray(DATA);
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "queryByProvider authority=" + authority + ", schema=" + schema + ", throwable=" + throwable.getMessage());
        } finally {
            try {
                if (client != null) {
                    client.release();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "queryByProvider exception: " + e.getMessage());
            }
        }
        return data;
    }

    @Override
    public Bundle takeComplex(String authority, String schema, String keyWord) {
        boolean isSelfProcess = isSelfProcess("queryComplex", authority);
        Bundle data = isSelfProcess ? queryComplex(authority, schema, keyWord) : queryComplexByProvider(authority, schema, keyWord);
        return data;
    }

    public final Bundle queryComplex(String authority, String schema, String keyWord) {
        String module = authority + "_" + keyWord;
        Bundle data = DataCache2.getInstance().getComplexData(module);
        LogUtils.d(TAG, "queryComplex module=" + module + ", keyWord=" + keyWord + ", schema=" + schema + ", from complexCoreCache data=" + data);
        return data;
    }

    /**
     * Unlike the byte path, the whole reply Bundle is returned as the data, because call answers
     * TAKE_COMPLEX with the stored Bundle itself rather than wrapping it. Any failure leaves data
     * null.
     */
    public final Bundle queryComplexByProvider(String authority, String schema, String keyWord) {
        final Uri uri = ArgumentChecker.buildUri(authority, "memory");
        Bundle data = null;
        LogUtils.d(TAG, "queryComplexByProvider uri=" + uri + ", schema=" + schema + ", keyWord=" + keyWord);
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) {
                LogUtils.e(TAG, "queryComplexByProvider client=null, uri=" + uri);
                return null;
            }
            final Bundle callInput = new Bundle();
            callInput.putString(AUTHORITY, authority);
            callInput.putString(SCHEMA, schema);
            callInput.putString(KEY, keyWord);
            data = client.call(TAKE_COMPLEX, "memory", callInput);
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "queryComplexByProvider authority=" + authority + ", schema=" + schema + ", throwable=" + throwable.getMessage());
        } finally {
            try {
                if (client != null) {
                    client.release();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "queryComplexByProvider exception: " + e.getMessage());
            }
        }
        return data;
    }

    @Override
    public Bundle call(String method, Bundle args) {
        LogUtils.d(TAG, "call " + method);
        Bundle data = new Bundle();
        switch (method) {
            case PUT:
                String authority = args.getString(AUTHORITY);
                String schema = args.getString(SCHEMA);
                String keyWord = args.getString(KEY);
                byte[] bytes = args.getByteArray(DATA);
                boolean result = insertData(authority, schema, keyWord, bytes);
                // PUT and PUT_COMPLEX always reply true, because the local insert helpers never
                // return false.
                data.putBoolean(RESULT, result);
                break;
            case PUT_COMPLEX:
                authority = args.getString(AUTHORITY);
                schema = args.getString(SCHEMA);
                keyWord = args.getString(KEY);
                Bundle complexData = args.getParcelable(EXTRA);
                result = insertComplexData(authority, schema, keyWord, complexData);
                data.putBoolean(RESULT, result);
                break;
            case TAKE:
                authority = args.getString(AUTHORITY);
                schema = args.getString(SCHEMA);
                keyWord = args.getString(KEY);
                byte[] resultBytes = queryData(authority, schema, keyWord);
                data.putByteArray(DATA, resultBytes);
                break;
            case TAKE_COMPLEX:
                authority = args.getString(AUTHORITY);
                schema = args.getString(SCHEMA);
                keyWord = args.getString(KEY);
                Bundle resultBundle = queryComplex(authority, schema, keyWord);
                // Replaces the reply with the stored Bundle, so the sender receives the cached
                // entries directly; this is null when nothing is stored under the module.
                data = resultBundle;
                break;
        }
        return data;
    }
}
