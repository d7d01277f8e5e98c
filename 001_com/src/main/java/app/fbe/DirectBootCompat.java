/*
 * Moves an app's shared_prefs, databases and files/mmkv contents from one Context's storage to
 * another in two phases, keeping flags and a failure counter in the "migrated_pref" preferences.
 * migrateData copies each source file into the matching target directory under its name plus
 * SPLIT_TAG, then sets the migrated flag. restoreData, run later on the target context, renames
 * each tagged file back to its plain name and sets the restored flag. Copies go through FileUtils
 * methods reached by reflection, so releases below Q make no copies. Callers read isMigrated,
 * isRestored and hasExceededMigrationCount to choose which phase to run.
 */
package app.fbe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileUtils;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.log3.JoviLog;

public class DirectBootCompat {
    private static final String MIGRATED_PREF = "migrated_pref";
    private static final String KEY_FBEXE_MIGRATED = "fbe_migrated"; // boolean
    private static final String KEY_FBEXE_RESTORED = "fbe_restored"; // boolean

    /**
     * Number of failed migrations: increaseMigrationCount raises it and hasExceededMigrationCount
     * compares it with MAX_COUNT.
     */
    private static final String KEY_FBEXE_MIGRATED_CNT = "fbe_migrated_count";

    /**
     * Counts 0, 1 and 2 allow another attempt; once three failures are stored,
     * hasExceededMigrationCount returns true.
     */
    private static final int MAX_COUNT = 3;//最大尝试次数

    /**
     * Marks a staged copy: "a.xml" is copied as "a.xml" + SPLIT_TAG and later renamed back by
     * restoreFiles. The list filters skip names already ending with it.
     */
    private static final String SPLIT_TAG="!@#$%^&*";


    public static boolean hasExceededMigrationCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(MIGRATED_PREF,
                Context.MODE_PRIVATE);
        int count=pref.getInt(KEY_FBEXE_MIGRATED_CNT, 0);
        JoviLog.debug("DirectBootCompat","beyondCount count="+count);
        return count>=MAX_COUNT;
    }

    public static void increaseMigrationCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(MIGRATED_PREF,
                Context.MODE_PRIVATE);
        int count=pref.getInt(KEY_FBEXE_MIGRATED_CNT, 0);
        JoviLog.debug("DirectBootCompat","increaseCount count="+count);
        // commit writes count + 1 synchronously, so the new value is stored before the method
        // returns.
        pref.edit().putInt(KEY_FBEXE_MIGRATED_CNT,count+1).commit();
    }


    public static void callFileUtilsMethod(String methodName, final File from, final File to) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Below Q this returns without copying or throwing, so migrateFiles leaves no staged files
        // on those releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            Class<?> mFileUtils = FileUtils.class;
            Method mMethod_ = mFileUtils.getDeclaredMethod(methodName, File.class, File.class);
            // The FileUtils methods are static, so the receiver is null. An exception thrown
            // inside them arrives wrapped in InvocationTargetException, and an unknown name gives
            // NoSuchMethodException.
            mMethod_.invoke(null, from, to);
        }

    }


    /**
     * commit is used so the flag is on disk at once; the migration thread kills the process right
     * after migrateData returns.
     */
    @SuppressLint("ApplySharedPref")
    public static void setMigrated(Context context, boolean migrated) {
        context.getSharedPreferences(MIGRATED_PREF, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_FBEXE_MIGRATED, migrated)
                .commit();
    }

    public static boolean isMigrated(Context context) {
        boolean migrated= context.getSharedPreferences(MIGRATED_PREF, Context.MODE_PRIVATE)
                .getBoolean(KEY_FBEXE_MIGRATED, false);
        JoviLog.debug("DirectBootCompat","isMigrated="+migrated);
        return migrated;
    }

    public static boolean isRestored(Context context) {
        boolean restored= context.getSharedPreferences(MIGRATED_PREF, Context.MODE_PRIVATE)
                .getBoolean(KEY_FBEXE_RESTORED, false);
        JoviLog.debug("DirectBootCompat","isRestored="+restored);
        return restored;
    }

    /**
     * apply writes in the background; the new value is visible to later reads in this process
     * right away.
     */
    public static void setRestored(Context context, boolean restored) {
        context.getSharedPreferences(MIGRATED_PREF, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_FBEXE_RESTORED, restored)
                .apply();
    }


    public static void migrateAppDataFiles(Context targetContext, Context sourceContext) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        File sourceMMKVF = new File(sourceContext.getFilesDir(), "mmkv");
        File targetMMKVF = new File(targetContext.getFilesDir(), "mmkv");

        // With no source mmkv directory there is nothing to move, and the method returns without
        // logging.
        if (!sourceMMKVF.isDirectory()) {
            return;
        }

        if (!targetMMKVF.exists()) {
            if (!targetMMKVF.mkdirs()) {
                JoviLog.info("DirectBootCompat","migrateAppDataFiles failure.");
                return;
            }
        }

        // Empty names and names that already carry SPLIT_TAG are dropped, so leftover staged
        // copies in the source are not copied again with a doubled suffix.
        String[] list = sourceMMKVF.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !(TextUtils.isEmpty(name) || name.endsWith(SPLIT_TAG));
            }
        });

        if (list != null && list.length > 0) {
            migrateFiles(targetMMKVF, sourceMMKVF, list);
        } else {
            JoviLog.info("DirectBootCompat","migrateAppDataFiles file list is null or empty");
        }

    }


    /**
     * 将sourceContext存储中的某些数据copy到targetContext存储
     */
    public static void migrateData(@NonNull Context targetContext, Context sourceContext) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Steps run as prefs, databases, then files. The migrated flag is set only if all three
        // return normally; an exception from any copy skips the remaining steps and leaves the
        // flag unset.
        JoviLog.debug("DirectBootCompat","migrateData targetContext="+targetContext+"/"+targetContext.isDeviceProtectedStorage()+
                ", sourceContext="+sourceContext+"/"+sourceContext.isDeviceProtectedStorage());
        migrateSharedPreferences(targetContext, sourceContext);
        migrateDatabases(targetContext, sourceContext);
        migrateAppDataFiles(targetContext, sourceContext);
        setMigrated(targetContext, true);
    }

    /**
     * The restore steps log per-file failures instead of throwing, so the restored flag is set
     * even when some renames did not happen.
     */
    public static void restoreData(@NonNull Context context) {
        restoreSharedPreferences(context);
        restoreDatabases(context);
        restoreAppDataFiles(context);
        setRestored(context, true);
    }

    public static void restoreAppDataFiles(Context context) {
        File data = new File(context.getFilesDir(), "mmkv");
        // listFiles returns null when the directory is missing. It lists every entry, but
        // restoreFiles acts only on names ending with SPLIT_TAG.
        File[] files = data.listFiles();
        if (files != null && files.length > 0) {
            restoreFiles(files);
        } else {
            JoviLog.info("DirectBootCompat","restoreAppDataFiles file list is null or empty");
        }
    }

    public static void migrateDatabases(Context targetContext, Context sourceContext) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        File sourceDBF = new File(sourceContext.getDataDir(), "databases");
        File targetDBF = new File(targetContext.getDataDir(), "databases");

        // Same staging as migrateAppDataFiles, applied to the databases directory under
        // getDataDir.
        if (!sourceDBF.isDirectory()) {
            return;
        }
        if (!targetDBF.exists()) {
            if (!targetDBF.mkdirs()) {
                return;
            }
        }
        String[] list = sourceDBF.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                JoviLog.debug("DirectBootCompat","migrateDatabases accept name : " + name);
                return !(TextUtils.isEmpty(name) || name.endsWith(SPLIT_TAG));
            }
        });
        if (list != null && list.length > 0) {
            migrateFiles(targetDBF, sourceDBF, list);
        } else {
            JoviLog.info("DirectBootCompat","migrateDatabases db list is null or empty");
        }
    }

    public static void restoreDatabases(Context context) {
        File data = new File(context.getDataDir(), "databases");
        File[] files = data.listFiles();
        if (files != null && files.length > 0) {
            restoreFiles(files);
        } else {
            JoviLog.info("DirectBootCompat","restoreDatabases database list is null or empty");
        }
    }

    public static void migrateSharedPreferences(Context targetContext, Context sourceContext) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        File sourceSPF = new File(sourceContext.getDataDir(), "shared_prefs");
        File targetSPF = new File(targetContext.getDataDir(), "shared_prefs");

        // Same staging for the shared preference files; the copies sit beside the live files until
        // restoreSharedPreferences renames them.
        if (!sourceSPF.isDirectory()) {
            return;
        }
        if (!targetSPF.exists()) {
            if (!targetSPF.mkdirs()) {
                return;
            }
        }
        String[] splist = sourceSPF.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                JoviLog.debug("DirectBootCompat","migrateSharedPreferences accept name : " + name);
                return !(TextUtils.isEmpty(name) || name.endsWith(SPLIT_TAG));
            }
        });
        if (splist != null && splist.length > 0) {
            migrateFiles(targetSPF, sourceSPF, splist);
        } else {
            JoviLog.info("DirectBootCompat","migrateSharedPreferences sp list is null or empty");
        }
    }

    /**
     * For each name, copies the content and then the permissions from the source file to the
     * tagged target file. The first failure throws out of the loop, so later names are not copied.
     */
    public static void migrateFiles(File targetSPF, File sourceSPF, String[] splist) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (null == splist) return;
        File splitFile;

        StringBuilder fileNameWithSplitTag = new StringBuilder();
        for (String fileName : splist) {
            JoviLog.info("DirectBootCompat","migrateFiles fileName="+fileName);
            // The one builder is cleared and refilled on each pass to form fileName + SPLIT_TAG.
            fileNameWithSplitTag.delete(0, fileNameWithSplitTag.length()).append(fileName).append(SPLIT_TAG);
            splitFile = new File(targetSPF, fileNameWithSplitTag.toString());
            File originFile = new File(sourceSPF, fileName);
            long start=SystemClock.elapsedRealtime();
            callFileUtilsMethod("copyFileOrThrow",originFile,splitFile);
            callFileUtilsMethod("copyPermissions",originFile,splitFile);

            long end= SystemClock.elapsedRealtime();
            // Turns elapsed milliseconds into seconds for the log; 1500 ms becomes 1.5.
            double floatCost=((end-start)*1.0)/1000;
            JoviLog.info("DirectBootCompat","migrateFiles "+originFile+" to "+splitFile+" cost seconds : "+floatCost);
        }
    }

    public static void restoreSharedPreferences(Context context) {
        File spf = new File(context.getDataDir(), "shared_prefs");
        File[] files = spf.listFiles();
        if (files != null && files.length > 0) {
            restoreFiles(files);
        } else {
            JoviLog.info("DirectBootCompat","restoreSharedPreferences sp list is null or empty");
        }
    }

    /**
     * For each tagged entry, strips the last SPLIT_TAG to get the plain name in the same directory
     * and moves the staged copy there. Untagged entries are left alone.
     */
    public static void restoreFiles(File[] list) {
        for (File f : list) {
            String name = f.getName();
            if (name.endsWith(SPLIT_TAG)) {
                String srcName = name.substring(0, name.lastIndexOf(SPLIT_TAG));

                File srcFile = new File(f.getParent(), srcName);
                long start=SystemClock.elapsedRealtime();
                try {
                    if(srcFile.exists()){
                        // A file already holding the plain name is renamed aside to name +
                        // "_unused" instead of being deleted, so the staged copy can take its
                        // name.
                        File unused=new File(srcFile.getParent(),srcFile.getName()+"_unused");
                        boolean renD=srcFile.renameTo(unused);
                        JoviLog.error("DirectBootCompat","restoreFiles already exist :"+srcFile+"===>"+renD);
                    }
                    // The rename is tried only when the plain name is free, and a failed rename is
                    // logged.
                    if(!srcFile.exists()&&!f.renameTo(srcFile)){
                        JoviLog.error("DirectBootCompat","restoreFiles error :"+srcName);
                    }else{
                        long end= SystemClock.elapsedRealtime();
                        double floatCost=((end-start)*1.0)/1000;
                        JoviLog.info("DirectBootCompat","restoreFiles "+f.getAbsolutePath()+"==>"+srcFile.getAbsolutePath()+
                                " cost seconds : "+floatCost);
                    }
                } catch (Exception ignored) {
                    JoviLog.error("DirectBootCompat","restoreFiles error :"+srcName);
                }
            }
        }
    }


}
