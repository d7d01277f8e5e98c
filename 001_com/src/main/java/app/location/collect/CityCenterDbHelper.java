/*
 * Keeps a copy of the asset database db/centercity.db in the app's database directory and keeps it
 * current. Constructing the helper runs checkAndCopyDatabase. That method copies the file when it
 * is missing or when the version stored in the default SharedPreferences is lower than dbVersion.
 * A copy first deletes the old files through a shell rm with a wildcard and then streams the asset
 * to disk. It records dbVersion on success and resets the stored version to 0 on failure, so the
 * next construction tries again. getInstance lazily creates one helper from the application
 * context.
 */
package app.location.collect;

import android.content.Context;
import android.preference.PreferenceManager;

import com.vivo.assistant.location.AssistantLocationApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.brilaro.CursorUtils;
import app.util3.Logger;

public class CityCenterDbHelper {
    /**
     * Preference key that holds the dbVersion of the last complete copy.
     */
    private static final String SP_VERSION = "city_center_version";
    public static final String TAG = "CityCenterDbHelper-CityModule";
    public static volatile CityCenterDbHelper instance;
    public Context context;
    public String dbName = "centercity.db";
    /**
     * Raising this above the stored value forces a fresh copy the next time a helper is
     * constructed.
     */
    public int dbVersion = 12;

    public CityCenterDbHelper(Context context) {
        this.context = context;
        checkAndCopyDatabase();
    }

    public static void runShellCommand(String str) {
        // Only commands that begin with "rm" are run; any other string is ignored without a log
        // entry.
        if (str.startsWith("rm")) {
            Process process = null;
            try {
                try {
                    // The command is run through sh -c so the shell expands the "centercity*"
                    // wildcard in the path.
                    process = Runtime.getRuntime().exec(new String[]{"sh", "-c", str});
                    process.waitFor();
                } catch (Exception e) {
                    Logger.getStackTraceString(e);
                    // If exec itself failed there is no process to destroy, so the method returns
                    // here.
                    if (process == null) {
                        return;
                    }
                }
                process.destroy();
            } catch (Throwable th) {
                if (process != null) {
                    process.destroy();
                }
                throw th;
            }
        }
    }

    public static CityCenterDbHelper getInstance() {
        // Created on first call, and constructing it runs the database check and copy.
        if (instance == null) {
            instance = new CityCenterDbHelper(AssistantLocationApplication.appContext);
        }
        return instance;
    }

    public final boolean copyAssetDatabase() {
        boolean success = false;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            File databasePath = this.context.getDatabasePath(this.dbName);
            // An existing copy, together with every file in the database directory whose name
            // starts with "centercity", is removed before the new copy is written.
            if (databasePath.exists()) {
                StringBuilder append = new StringBuilder().append("rm ");
                runShellCommand(append.append(this.context.getDatabasePath("centercity*").getAbsolutePath()).toString());
            } else if (!databasePath.getParentFile().exists()) {
                // mkdir creates only the last directory level, not any missing parents.
                databasePath.getParentFile().mkdir();
            }
            inputStream = this.context.getAssets().open("db/" + this.dbName);
            fileOutputStream = new FileOutputStream(databasePath.getAbsolutePath());
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                // read returns -1 at the end of the asset; a 0 result also ends the copy.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            fileOutputStream.flush();
            success = true;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            // On any failure the partial files are removed and the stored version is set to 0, so
            // needsDatabaseUpdate reports true next time.
            runShellCommand("rm " + this.context.getDatabasePath("centercity*").getAbsolutePath());
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putInt(SP_VERSION, 0).commit();
        } finally {
            CursorUtils.closeQuietly(fileOutputStream);
            CursorUtils.closeQuietly(inputStream);
        }
        // The version is recorded only after the whole file has been written and flushed, so an
        // interrupted copy is retried.
        if (success) {
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putInt(SP_VERSION, this.dbVersion).commit();
        }
        return success;
    }

    public String getDbName() {
        return this.dbName;
    }

    public final boolean checkAndCopyDatabase() {
        // Starts as true so that "no copy needed" is reported as success.
        boolean copyAssetDatabase = true;
        if (needsDatabaseUpdate()) {
            copyAssetDatabase = copyAssetDatabase();
        }
        Logger.error(TAG, "copyAppNameDatabase ====" + copyAssetDatabase);
        return copyAssetDatabase;
    }

    public final boolean needsDatabaseUpdate() {
        // A missing key reads as 0, so with dbVersion 12 the first run copies; a stored 11 also
        // copies, while a stored 12 copies only if the file is missing.
        int i = PreferenceManager.getDefaultSharedPreferences(this.context).getInt(SP_VERSION, 0);
        boolean exists = this.context.getDatabasePath(this.dbName).exists();
        if (!exists) {
            return true;
        }
        if (this.dbVersion > i) {
            return true;
        }
        return false;
    }
}
