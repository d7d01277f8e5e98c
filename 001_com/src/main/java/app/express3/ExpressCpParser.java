/*
 * Reads a JSON array of ExpressCPInfo entries from a raw resource once, when the singleton is
 * built, and keeps a map from each entry's skey to its fullname for getCpName to look up.
 * getInstance goes through the nested holder, so the constructor runs, together with the resource
 * read and the Gson parse, on first use of that holder class. getCpName only reads the map that
 * loadCpInfo filled. If nothing was read, or the parse hit a syntax error, the map stays null and
 * every lookup returns an empty string.
 */
package app.express3;

import android.text.TextUtils;

import app.util3.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.db.ExpressCPInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ExpressCpParser {
    public final String TAG;
    /**
     * Stays null until a parse returns a list. Keys are skey values and values are fullname
     * values. A later duplicate skey overwrites an earlier one.
     */
    public HashMap<String, String> cpNames;

    /**
     * The JVM initializes this nested class on first access, so INSTANCE is created lazily and
     * exactly once without explicit locking.
     */
    public static class SingletonHolder {
        public static final ExpressCpParser INSTANCE = new ExpressCpParser();

        public static ExpressCpParser getInstance() {
            return INSTANCE;
        }
    }

    public ExpressCpParser() {
        this.TAG = "ExpressCpParse";
        loadCpInfo();
    }

    public static final ExpressCpParser getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns the mapped fullname when cpId is present and its value is non-empty. Otherwise it
     * falls back to the value stored under "OTHER", which is null if the JSON has no such key. For
     * example, an unknown id "X" yields the OTHER name.
     */
    public String getCpName(String cpId) {
        if (this.cpNames == null) {
            return "";
        }
        if (this.cpNames.containsKey(cpId) && !TextUtils.isEmpty(this.cpNames.get(cpId))) {
            return this.cpNames.get(cpId);
        }
        return this.cpNames.get("OTHER");
    }

    public final void loadCpInfo() {
        InputStream rawFile = null;
        InputStreamReader rawReader = null;
        StringBuilder jsonBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            rawFile = ExpressApplication.getAppContext().getResources().openRawResource(R.raw.express_info_json);
            rawReader = new InputStreamReader(rawFile, "UTF-8");
            bufferedReader = new BufferedReader(rawReader);
            // Lines are joined with no separator. JSON parsing tolerates this because line breaks
            // are only whitespace between tokens.
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                jsonBuilder.append(line);
            }
            // Streams are closed innermost first. Each close has its own catch, so one failed
            // close does not skip the others.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger.getStackTraceString(e);
                }
            }
            if (rawReader != null) {
                try {
                    rawReader.close();
                } catch (IOException e) {
                    Logger.getStackTraceString(e);
                }
            }
            if (rawFile != null) {
                try {
                    rawFile.close();
                } catch (IOException e) {
                    Logger.errorWithThrowable(this.TAG, "close file", e);
                }
            }
        } catch (IOException readError) {
            // After a read error, any text already appended stays in jsonBuilder and is still
            // handed to the parse below.
            Logger.errorWithThrowable(this.TAG, "write file", readError);
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger.getStackTraceString(e);
                }
            }
            if (rawReader != null) {
                try {
                    rawReader.close();
                } catch (IOException e) {
                    Logger.getStackTraceString(e);
                }
            }
            if (rawFile != null) {
                try {
                    rawFile.close();
                } catch (IOException e) {
                    Logger.errorWithThrowable(this.TAG, "close file", e);
                }
            }
        } catch (Throwable t) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger.getStackTraceString(e);
                }
            }
            if (rawReader != null) {
                try {
                    rawReader.close();
                } catch (IOException e) {
                    Logger.getStackTraceString(e);
                }
            }
            if (rawFile != null) {
                try {
                    rawFile.close();
                } catch (IOException e) {
                    Logger.errorWithThrowable(this.TAG, "close file", e);
                }
            }
            // Anything other than an IOException is rethrown after cleanup. It then escapes the
            // constructor and, through it, the holder's static initialization.
            throw t;
        }
        // An empty resource skips parsing and leaves cpNames null.
        if (!TextUtils.isEmpty(jsonBuilder)) {
            try {
                ArrayList<ExpressCPInfo> cpInfo = (ArrayList) new Gson().fromJson(jsonBuilder.toString(), new TypeToken<ArrayList<ExpressCPInfo>>() {
                }.getType());
                // fromJson can yield null, for example for a JSON null literal, so the map is only
                // created when a list came back.
                if (cpInfo != null) {
                    this.cpNames = new HashMap();
                    Iterator<ExpressCPInfo> iterator = cpInfo.iterator();
                    while (iterator.hasNext()) {
                        ExpressCPInfo info = iterator.next();
                        this.cpNames.put(info.skey, info.fullname);
                    }
                }
            } catch (JsonSyntaxException e) {
                // Only syntax errors are caught here, and cpNames then keeps its earlier value.
                Logger.info(this.TAG, e.getMessage());
                Logger.getStackTraceString(e);
            }
        }
    }
}
