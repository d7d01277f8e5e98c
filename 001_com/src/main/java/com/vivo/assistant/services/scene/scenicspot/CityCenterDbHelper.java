/*
 * Copies the city center database from the app assets into the app's database directory so that it
 * can be queried. The single instance from newInstance runs initDataBase in its constructor, so
 * the check and copy happen once, on first use. isNeedCopy compares the version saved in default
 * shared preferences with mLocalVesion. The copy removes any old centercity files, streams the
 * asset in, and records the new version only on success.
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

public class CityCenterDbHelper {
    /**
     * Column and table names for queries; CenterCityManager repeats the same strings as literals.
     */
    public static final String CLOUMN_CITY_CENTER_LATITUDE = "latitude";
    public static final String CLOUMN_CITY_CENTER_LONGITUDE = "longitude";
    public static final String CLOUMN_CITY_NAME = "city_name";
    public static final String CLOUMN_CITY_PROVINCES = "provinces";
    public static final String KEY_VERSION = "city_center_version";
    private static final String LOGTAG = "CityCenterDbHelper-CityModule";
    public static final String TABLE_NAME = "city_enter";
    private static CityCenterDbHelper mCityCenterDbHelper = null;
    private Context mContext;
    private String mDirNameDbName = "centercity.db";
    /**
     * Raising this forces a fresh copy on devices that saved a lower version.
     */
    private int mLocalVesion = 10;

    private CityCenterDbHelper(Context context) {
        this.mContext = context;
        initDataBase();
    }

    public static CityCenterDbHelper newInstance() {
        if (mCityCenterDbHelper == null) {
            mCityCenterDbHelper = new CityCenterDbHelper(VivoAssistantApplication.getInstance().getApplicationContext());
        }
        return mCityCenterDbHelper;
    }

    public static void execShellStr(String cmd) {
        // Runs through sh -c so that the shell expands wildcards such as centercity*.
        String[] cmdStr = new String[]{"sh", "-c", cmd};
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmdStr);
            // Blocks until the command ends; the process is destroyed afterwards on every path.
            p.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
    }

    private boolean copyAppNameDatabase() {
        boolean flag = true;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File file = this.mContext.getDatabasePath(this.mDirNameDbName);
            if (file.exists()) {
                // Removes the old file together with any other centercity* files in the same
                // directory before rewriting it.
                execShellStr("rm " + this.mContext.getDatabasePath("centercity*").getAbsolutePath());
            } else if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            in = this.mContext.getAssets().open("db" + "/" + this.mDirNameDbName);
            out = new FileOutputStream(file.getAbsolutePath());
            // Copies in 1024-byte chunks until read returns 0 or -1.
            byte[] bytes = new byte[1024];
            while (true) {
                int length = in.read(bytes);
                if (length <= 0) {
                    break;
                }
                out.write(bytes, 0, length);
            }
            out.flush();
        } catch (Exception e) {
            CommonLogger.e(LOGTAG, e.getMessage());
            execShellStr("rm " + this.mContext.getDatabasePath("centercity*").getAbsolutePath());
            // Resetting the saved version to 0 makes isNeedCopy request the copy again on the next
            // start.
            PreferenceManager.getDefaultSharedPreferences(this.mContext).edit().putInt(KEY_VERSION, 0).commit();
            flag = false;
        } finally {
            CollectionUtils.close(out);
            CollectionUtils.close(in);
        }
        if (flag) {
            PreferenceManager.getDefaultSharedPreferences(this.mContext).edit().putInt(KEY_VERSION, this.mLocalVesion).commit();
        }
        return flag;
    }

    private boolean initDataBase() {
        boolean flag = true;
        if (isNeedCopy()) {
            flag = copyAppNameDatabase();
        }
        CommonLogger.e(LOGTAG, "copyAppNameDatabase ====" + flag);
        return flag;
    }

    public String getDbName() {
        return this.mDirNameDbName;
    }

    /**
     * A copy is needed when the file is missing, or when it exists and the saved version (0 if
     * unset) is below mLocalVesion; with a saved 10 and a local 10 no copy happens.
     */
    private boolean isNeedCopy() {
        int iVer = PreferenceManager.getDefaultSharedPreferences(this.mContext).getInt(KEY_VERSION, 0);
        File dbFile = this.mContext.getDatabasePath(this.mDirNameDbName);
        if (dbFile.exists()) {
            if (this.mLocalVesion > iVer) {
                return true;
            }
            return false;
        }
        return true;
    }
}
