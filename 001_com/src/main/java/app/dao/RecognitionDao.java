/*
 * Routes three content URIs to queries, updates and inserts on a recognition table of numbers and
 * names, and seeds that table from a bundled asset. The constructor starts InitDatabaseTask, which
 * compares the asset's version with the one in default shared preferences and calls
 * importAssetFile on first run or when the asset is newer. Asset rows carry inline 1, and update
 * never changes those rows. A successful update, and any insert call with a non-null URI and
 * values, sends a change notification on the table URI with the number as a query parameter.
 */
package app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import app.log3.JoviLog;

import com.vivo.VivoAssistantApplication;

import db.tables.RecognitionTable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RecognitionDao {
    public static final Uri URI_DATA_ALL = Uri.parse("content://com.vivo.assistant.RecognitionDao/data_all");
    private static final String URI_BATCH = "content://com.vivo.assistant.RecognitionDao/query_batch";
    public static final Uri QUERY_BATCH = Uri.parse(URI_BATCH);
    private static final String TAG = "RecognitionDao";
    private static final String URI_AUTHORITY = "com.vivo.assistant.RecognitionDao";
    private static final String URI_PATH_NUMBER = "recognition";
    public static final Uri URI_DATA = Uri.parse("content://com.vivo.assistant.RecognitionDao/recognition");
    private static final int CODE_DATA = 1;
    private static final int CODE_DATA_ALL = 2;
    private static final int CODE_QUERY_BATCH = 3;
    /**
     * Registered paths map to codes 1 to 3; any other URI matches as -1, which no branch handles,
     * so query returns null and update returns 0.
     */
    public static final UriMatcher matcher = new UriMatcher(-1);
    public static volatile RecognitionDao instance = null;
    public Context context;

    static {
        matcher.addURI(URI_AUTHORITY, URI_PATH_NUMBER, CODE_DATA);
        matcher.addURI(URI_AUTHORITY, "data_all", CODE_DATA_ALL);
        matcher.addURI(URI_AUTHORITY, "query_batch", CODE_QUERY_BATCH);
    }

    public RecognitionDao(Context context) {
        this.context = context;
        // Each construction starts a new import task; getInstance builds only one instance.
        new InitDatabaseTask().execute(new Void[0]);
    }


    /**
     * Double-checked locking on the volatile field, with the application object as the context.
     */
    public static RecognitionDao getInstance() {
        if (instance == null) {
            synchronized (RecognitionDao.class) {
                if (instance == null) {
                    instance = new RecognitionDao(VivoAssistantApplication.getAppFrameApplication());
                }
            }
        }
        return instance;
    }

    // Each asset line is "number<TAB>name".
    public final void importAssetFile(String str) {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(this.context.getResources().getAssets().open(str));
            bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // A line without a tab makes split[1] throw, which ends the import in the catch
                // below; rows already inserted stay. Rows are inserted one call at a time, each
                // with inline 1.
                String[] split = readLine.split("\t");
                ContentValues contentValues = new ContentValues();
                contentValues.put("number", split[0]);
                contentValues.put("name", split[1]);
                contentValues.put("inline", Integer.valueOf(1));
                this.context.getContentResolver().insert(RecognitionTable.contentUri, contentValues);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "initDatabase", e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e2) {
                    JoviLog.errorWithThrowable(TAG, "reader.close:", e2);
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception e3) {
                    JoviLog.errorWithThrowable(TAG, "inputReader.close:", e3);
                }
            }
        }
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri uri2 = null;
        // Only the recognition URI (code 1) inserts; for other URIs the result is null, but the
        // change notification still goes out for the values' number.
        if (!(uri == null || contentValues == null)) {
            int match = matcher.match(uri);
            ContentResolver resolver = VivoAssistantApplication.getAppFrameApplication().getApplicationContext().getContentResolver();
            if (match == 1) {
                uri2 = resolver.insert(RecognitionTable.contentUri, contentValues);
            }
            notifyNumberChanged(contentValues.getAsString("number"));
        }
        return uri2;
    }

    public final void notifyNumberChanged(String str) {
        // Example: number "123" notifies the table URI with ?number=123 appended.
        this.context.getContentResolver().notifyChange(RecognitionTable.contentUri.buildUpon().appendQueryParameter("number", str).build(), null);
    }

    // Puts the number first in the selection arguments, keeping the caller's after it.
    private static String[] withNumberArg(String number, String[] args) {
        // Example: number "123" with args ["a"] gives ["123", "a"]. A null number becomes the text
        // "null" through String.valueOf.
        String[] result = new String[(args == null ? 0 : args.length) + 1];
        result[0] = String.valueOf(number);
        if (args != null) {
            System.arraycopy(args, 0, result, 1, args.length);
        }
        return result;
    }

    // Turns a comma-separated number list into placeholders and binds each entry; "?" entries take the caller's arguments in order.
    private static String numberListPlaceholders(String list, String[] args, List<String> bound) {
        // Example: list "'12', ?, 34" with args ["56", "x"] binds "12", "56", "34" and then the
        // leftover "x", and returns "?,?,?". Matching outer quotes are stripped and doubled inner
        // quotes collapse to one. A "?" with no argument left binds null. A null or blank list
        // returns an empty string and binds every caller argument.
        StringBuilder sb = new StringBuilder();
        int next = 0;
        if (list != null && !list.trim().isEmpty()) {
            for (String token : list.split(",")) {
                String item = token.trim();
                if ("?".equals(item)) {
                    bound.add(args != null && next < args.length ? args[next++] : null);
                } else {
                    char first = item.isEmpty() ? 0 : item.charAt(0);
                    if (item.length() >= 2 && (first == '\'' || first == '"') && item.charAt(item.length() - 1) == first) {
                        item = item.substring(1, item.length() - 1).replace(String.valueOf(first) + first, String.valueOf(first));
                    }
                    bound.add(item);
                }
                sb.append(sb.length() == 0 ? "?" : ",?");
            }
        }
        while (args != null && next < args.length) {
            bound.add(args[next++]);
        }
        return sb.toString();
    }

    /**
     * The selection parameter str is never used as SQL. Codes 1 and 2 bind it as the number, with
     * caller arguments after it; code 3 treats it as the number list. Codes 1 and 3 leave out rows
     * with inline 2, while code 2 includes them. Any failure is logged and returns null.
     */
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        int match = matcher.match(uri);
        ContentResolver resolver = VivoAssistantApplication.getAppFrameApplication().getApplicationContext().getContentResolver();
        switch (match) {
            case CODE_DATA /*1*/:
                try {
                    return resolver.query(RecognitionTable.contentUri, strArr, " number=? AND inline!=2", withNumberArg(str, strArr2), str2);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "resolver.query,URI_DATA:", e);
                    return null;
                }
            case CODE_DATA_ALL /*2*/:
                try {
                    return resolver.query(RecognitionTable.contentUri, strArr, " number=?", withNumberArg(str, strArr2), str2);
                } catch (Exception e2) {
                    JoviLog.errorWithThrowable(TAG, "resolver.query,URI_DATA_ALL:", e2);
                    return null;
                }
            case CODE_QUERY_BATCH /*3*/:
                try {
                    List<String> bound = new ArrayList<>();
                    String placeholders = numberListPlaceholders(str, strArr2, bound);
                    return resolver.query(RecognitionTable.contentUri, strArr, " inline!=2 AND number in (" + placeholders + ")", bound.toArray(new String[0]), str2);
                } catch (Exception e3) {
                    JoviLog.errorWithThrowable(TAG, "resolver.query,QUERY_BATCH:", e3);
                    return null;
                }
            default:
                return null;
        }
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        int i = 0;
        int match = matcher.match(uri);
        ContentResolver resolver = VivoAssistantApplication.getAppFrameApplication().getApplicationContext().getContentResolver();
        if (match == 1) {
            // As in query, str is bound as the number. Rows with inline 1, the asset rows, are
            // never changed.
            i = resolver.update(RecognitionTable.contentUri, contentValues, " number=? AND inline!=1", withNumberArg(str, strArr));
        }
        // A notification goes out only when at least one row changed.
        if (i > 0) {
            notifyNumberChanged(str);
        }
        return i;
    }

    public class InitDatabaseTask extends AsyncTask<Void, Void, Void> {
        public InitDatabaseTask() {
        }

        // Reimports the bundled "inline.<version>" asset when its version is newer than the stored one.
        @Override
        public Void doInBackground(Void... voidArr) {
            String str = "";
            try {
                int i = 0;

                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(RecognitionDao.this.context);
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                // Only the first root asset whose name starts with "inline" is used. Its version
                // is the text after the first dot, so "inline.7" gives 7. A name with no dot or a
                // non-numeric part throws; the outer catch logs it, and preferences stay
                // unchanged.
                String[] list = RecognitionDao.this.context.getResources().getAssets().list("");
                int length = list.length;
                String str2 = str;
                int i2 = 0;
                while (i2 < length) {
                    String str3 = list[i2];
                    JoviLog.debug(RecognitionDao.TAG, "file: " + str3);
                    if (str3.startsWith("inline")) {
                        i = Integer.valueOf(str3.split("\\.")[1]);
                        JoviLog.debug(RecognitionDao.TAG, "fileName: " + str3 + "  version: " + i);
                        str2 = str3;
                        break;
                    }
                    i2++;
                }
                // With a stored version, the old asset rows are deleted and reimported only for a
                // strictly higher version. On first run the import happens with no delete. If no
                // asset matched, the version written is 0.
                if (defaultSharedPreferences.contains("inline_version")) {
                    int i3 = defaultSharedPreferences.getInt("inline_version", 0);
                    JoviLog.debug(RecognitionDao.TAG, "oldVersion: " + i3 + "  version: " + i);
                    if (i > i3) {
                        RecognitionDao.this.context.getContentResolver().delete(RecognitionTable.contentUri, "inline='1'", null);
                        RecognitionDao.this.importAssetFile(str2);
                        edit.putInt("inline_version", i);
                    }
                } else {
                    RecognitionDao.this.importAssetFile(str2);
                    edit.putInt("inline_version", i);
                }
                // Nothing new is written when the version did not increase; apply saves the
                // version asynchronously.
                edit.apply();
                return null;
            } catch (Exception e) {
                JoviLog.errorWithThrowable(RecognitionDao.TAG, "AsyncInitDatabase exception ", e);
                return null;
            }
        }
    }
}
