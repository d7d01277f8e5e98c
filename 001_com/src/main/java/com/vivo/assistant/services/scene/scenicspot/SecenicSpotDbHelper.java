/*
 * Installs a bundled scenic spot database file from the app assets into the app's database
 * directory. Construction compares a version stored in default shared preferences with
 * mLocalVesion and checks that the file exists; if either check fails, the asset is copied over
 * and existing files are replaced. After a successful copy the stored version is set to
 * mLocalVesion, and after a failure it is reset to 0, so the next construction tries again.
 */
package com.vivo.assistant.services.scene.scenicspot;

import android.content.Context;
import android.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.CollectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SecenicSpotDbHelper {
    private static final String LOGTAG = "SecenicSpotDbHelper";
    /**
     * Table and column names of the bundled database: per spot, an id, a name, the left-up and
     * right-down corner coordinates and the centre coordinates.
     */
    public static final String TABLE_NAME = "scenispot";
    public static final String CLOUMN_SECENIC_ID = "scenic_id";
    public static final String CLOUMN_SECENIC_NAME = "scenic_name";
    public static final String CLOUMN_SECENIC_LEFT_UP_LAT = "left_up_lat";
    public static final String CLOUMN_SECENIC_LEFT_UP_LONG = "left_up_long";
    public static final String CLOUMN_SECENIC_RIGHT_DOWN_LAT = "right_down_lat";
    public static final String CLOUMN_SECENIC_RIGHT_DOWN_LONG = "right_down_long";
    public static final String CLOUMN_SECENIC_CENTER_LAT = "center_lat";
    public static final String CLOUMN_SECENIC_CENTER_LON = "center_long";
    public static final String KEY_VERSION = "scenicspot_version";
    private static SecenicSpotDbHelper mSecenicSpotDbHelper = null;
    /**
     * Version of the bundled asset. Raising it forces one re-copy on the next construction, since
     * isNeedCopy compares the stored version against it.
     */
    private static int mLocalVesion = 1;
    private String mDirNameDbName = "scenicspot.db";
    private Context mContext;

    /**
     * Created lazily with the application context on the first call, which runs the copy check
     * synchronously on the calling thread.
     */
    public static SecenicSpotDbHelper newInstance() {
        if (mSecenicSpotDbHelper == null) {
            mSecenicSpotDbHelper = new SecenicSpotDbHelper(VivoAssistantApplication.getInstance().getApplicationContext());
        }
        return mSecenicSpotDbHelper;
    }

    /**
     * Construction runs initDataBase, so file I/O happens here.
     */
    public SecenicSpotDbHelper(Context context) {
        this.mContext = context;
        initDataBase();
    }

    /**
     * Runs cmdStr through sh -c so the caller's glob pattern expands, and blocks until the process
     * exits. The process is destroyed on every path; ordinary exceptions are logged and swallowed,
     * and other throwables are rethrown.
     */
    public static void execShellStr(String cmdStr) {
        String[] cmd = new String[]{"sh", "-c", cmdStr};
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            process.waitFor();
            if (process != null) {
                process.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (process != null) {
                process.destroy();
            }
        } catch (Throwable th) {
            if (process != null) {
                process.destroy();
            }
            throw th;
        }
    }

    /**
     * Deletes files matching scenicspot* in the database directory, or creates that directory,
     * then streams the asset db/scenicspot.db into place in 1 KB chunks. Returns true only when
     * the whole copy completed.
     */
    private boolean copyAppNameDatabase() {
        InputStream stream = null;
        FileOutputStream fos = null;
        boolean copied = false;
        try {
            File dbFile = this.mContext.getDatabasePath(this.mDirNameDbName);
            if (dbFile.exists()) {
                execShellStr("rm " + this.mContext.getDatabasePath("scenicspot*").getAbsolutePath());
            } else if (!dbFile.getParentFile().exists()) {
                dbFile.getParentFile().mkdir();
            }
            stream = this.mContext.getAssets().open("db/" + this.mDirNameDbName);
            fos = new FileOutputStream(dbFile.getAbsolutePath());
            byte[] buffer = new byte[1024];
            while (true) {
                int count = stream.read(buffer);
                // read returns -1 at end of stream, and the <= 0 test ends the loop there.
                if (count <= 0) {
                    break;
                }
                fos.write(buffer, 0, count);
            }
            fos.flush();
            copied = true;
        } catch (Exception e) {
            CommonLogger.e(LOGTAG, e.getMessage());
            execShellStr("rm " + this.mContext.getDatabasePath("scenicspot*").getAbsolutePath());
            PreferenceManager.getDefaultSharedPreferences(this.mContext).edit().putInt("scenicspot_version", 0).commit();
        } finally {
            CollectionUtils.close(fos);
            CollectionUtils.close(stream);
        }
        // The version is recorded only after a full copy, so an interrupted copy never looks
        // current.
        if (copied) {
            PreferenceManager.getDefaultSharedPreferences(this.mContext).edit().putInt("scenicspot_version", mLocalVesion).commit();
        }
        return copied;
    }

    private boolean initDataBase() {
        boolean copy_result = true;
        if (isNeedCopy()) {
            copy_result = copyAppNameDatabase();
        }
        CommonLogger.e(LOGTAG, "copyAppNameDatabase ====" + copy_result);
        return copy_result;
    }

    /**
     * True when the stored version is below mLocalVesion (e.g. stored 0, local 1) or when the file
     * is missing, so a deleted file is restored even at the current version.
     */
    private boolean isNeedCopy() {
        return (PreferenceManager.getDefaultSharedPreferences(this.mContext).getInt("scenicspot_version", 0) < mLocalVesion || !this.mContext.getDatabasePath(this.mDirNameDbName).exists()) ? true : false;
    }

    public String getDbName() {
        return this.mDirNameDbName;
    }
}
