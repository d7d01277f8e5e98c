/*
 * Packs this app's data into one zip in the files directory so it can be moved to another device,
 * and reports the result as an int code. execute keeps a fixed order: it saves the database key
 * and the system and calendar settings into preference files, merges the information database, and
 * inserts meetings whose ids it keeps. It then collects the files, zips them, and deletes the
 * temporary copies and those meetings. information.db and misc.db are swapped for reworked copies
 * that are queued in tempFiles. The codes are 1 for no consent or nothing to zip, 2 when the zip
 * exists, and 0 on failure.
 */
package app.velmevo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import app.auth.UiAuthUtils;
import app.calendar2.ComponentUtils;
import app.calendar2.FileUtils2;
import app.database.CipherConstants;
import app.brilaro.CipherUtils;
import app.brilaro.DbMerger;
import app.log3.JoviLog;
import app.log3.ZipHelper2;
import app.travel.BravoDexHelper;
import calendar2.CalendarManager;
import hotel.misc.MiscDbHelper;
import meeting.restore.MeetingTransferHelper;

import com.vivo.assistant.velmevo.Command;
import com.vivo.assistant.services.InternalModuleService;
import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompressTransferCommand implements Command {
    /**
     * Replaced by getInstance on every call after the first, so execute uses the latest caller's
     * context.
     */
    public Context context;
    /**
     * Absolute path of temp_transfer_file.zip in the files directory, the same path that
     * UnCompressTransferZipCommand extracts from.
     */
    public String destPath;
    public MiscDbHelper miscDbHelper;
    public BravoDexHelper infoDbHelper;
    /**
     * Copies made by handleInformationDb and handleMiscDb; the list is created lazily, so it stays
     * null when no copy was made, and deleteTempFiles accepts that null.
     */
    public List<File> tempFiles;

    public static volatile CompressTransferCommand instance;

    public CompressTransferCommand(Context appContext) {
        context = appContext;
        infoDbHelper = new BravoDexHelper(appContext);
        miscDbHelper = new MiscDbHelper(appContext);
        StringBuilder path = new StringBuilder();
        path.append(context.getFilesDir().getAbsolutePath());
        path.append(File.separator);
        path.append("temp_transfer_file.zip");
        destPath = path.toString();
    }

    /**
     * The first call builds the instance with its helpers; later calls keep those helpers and only
     * swap in the given context.
     */
    public static CompressTransferCommand getInstance(Context context) {
        if (instance == null) {
            instance = new CompressTransferCommand(context);
        }
        else {
            instance.context = context;
        }
        return instance;
    }

    @Override
    public int execute() {
        JoviLog.debug("CompressTransferFile", "=====execute=====");
        // Without guide consent nothing is written or collected, and 1 is returned.
        if (!UiAuthUtils.isGuideAgreed(context)) { //未授权
            return 1;
        }
        // The key file is written before collection because collectTransferFiles adds
        // temp_share_data to the zip only if it exists.
        createPasswordFile();

        // 保存基础设置信息
        saveSystemSettings();
        // Both settings steps run before collection: saveSystemSettings fills
        // temp_system_setting_data and this fills the default preferences, and
        // collectTransferFiles adds both files to the list.
        saveCalendarSettings();

        // 合并数据库
        DbMerger.mergeInformationDatabase(context);

        // 向日历数据库插入的日程，将向束己数据库插入的结果返回，从而在打包后把日程数据从日历数据库中删除
        ArrayList<Long> meetingsInsertedToDb = MeetingTransferHelper.insertMeetingsToDb();
        // fileList stays null if consent was withdrawn after the first check, and zipFiles then
        // returns 1.
        ArrayList<File> fileList = null;

        // 待转移的相关文件列表
        if (UiAuthUtils.isGuideAgreed(context)) {
            fileList = collectTransferFiles();
        }
        // Runs after the files are listed but before they are zipped, so the value it writes is in
        // the default preferences file when that file is packed.
        syncMeetingSelect();
        // 压缩文件夹内的文件
        int retCode = zipFiles(fileList, destPath);
        // The temporary copies and the inserted meetings are removed whatever code zipFiles
        // returned.
        deleteTempFiles(tempFiles);
        // 从日历数据库中删除日程
        MeetingTransferHelper.deleteMeetings(meetingsInsertedToDb);
        return retCode;
    }

    /**
     * Reads the key from "temp_share_data_velmevo". If flagged as encrypted, it is
     * Base64-decoded and AES-decrypted, and "" is returned when no cipher is available or
     * decryption fails. Unflagged values are returned as stored.
     */
    public static String getTempPassword(Context context) {
        SharedPreferences shareTemp = context.getSharedPreferences("temp_share_data_velmevo", Activity.MODE_PRIVATE);
        String tempPassword = shareTemp.getString("temp_pass","");
        boolean encryptResult = shareTemp.getBoolean("sql_encrypt_result", false);
        if (encryptResult) {
            byte[] password = null;
            try {
                SecurityKeyCipher cipher = SecurityKeyCipher.getInstance(context,
                        "AAAAfgAAAADe4fMKAAEAAAAEDmZvckNvbnN0cnVjdG9yEmNvbS52aXZvLmFzc2lzdGFudBBTdTJURXBwUHlNS2JqeTU0CUVuZm9yY2luZy17InByb3RlY3Rpb25UaHJlYWRNb2RlIjoxLCJzZWN1cml0eU1vZGUiOjE5NX0A");
                if (null == cipher) {
                    return "";
                }
                cipher.setCipherMode(4);
                password = cipher.aesDecrypt(Base64.decode(tempPassword, Base64.DEFAULT));
            } catch (SecurityKeyException e) {
                JoviLog.errorWithThrowable("CompressTransferFile", "getTransferSqlKey SecurityKeyException: ", e);
            } catch (Exception e) {
                JoviLog.errorWithThrowable("CompressTransferFile", "getTransferSqlKey Exception: ", e);
            }
            // The decrypted bytes become text in the platform default charset, which is UTF-8 on
            // Android and matches the encoding createPasswordFile uses.
            return password != null ? new String(password) : "";
        }
        return tempPassword;
    }
    /**
     * Saves the current database key into temp_share_data so that it can travel in the zip. When
     * encryption succeeds, the Base64 text of the AES result is stored with sql_encrypt_result set
     * to true. If any step throws, the plain key is stored with the flag set to false, so a reader
     * has to check the flag before using temp_pass.
     */
    public final void createPasswordFile() {
        // 备份此时的sql数据库密码，共享给新手机侧使用
        String sqlKey = CipherUtils.getSqlcipherKey();
        // Nothing is written while the key equals the waiting placeholder or is null, and
        // collectTransferFiles skips the file in the placeholder case.
        if (TextUtils.equals(sqlKey, CipherConstants.waitingCipherKey)) {
            return;
        }
        if (sqlKey != null) {
            SharedPreferences shareTemp = context.getSharedPreferences("temp_share_data", Activity.MODE_PRIVATE);
            byte[] encrypted = null;
            try {
                SecurityKeyCipher cipher = SecurityKeyCipher.getInstance(context,
                        "AAAAfgAAAADe4fMKAAEAAAAEDmZvckNvbnN0cnVjdG9yEmNvbS52aXZvLmFzc2lzdGFudBBTdTJURXBwUHlNS2JqeTU0CUVuZm9yY2luZy17InByb3RlY3Rpb25UaHJlYWRNb2RlIjoxLCJzZWN1cml0eU1vZGUiOjE5NX0A");
                cipher.setCipherMode(4);
                cipher = SecurityKeyCipher.getInstance(context,
                        "AAAAfgAAAADe4fMKAAEAAAAEDmZvckNvbnN0cnVjdG9yEmNvbS52aXZvLmFzc2lzdGFudBBTdTJURXBwUHlNS2JqeTU0CUVuZm9yY2luZy17InByb3RlY3Rpb25UaHJlYWRNb2RlIjoxLCJzZWN1cml0eU1vZGUiOjE5NX0A");
                encrypted = cipher.aesEncrypt(sqlKey.getBytes("UTF-8"), 1);
                // Base64 turns the binary ciphertext into a preference string; DEFAULT adds line
                // breaks, which Base64.decode accepts on the way back.
                encrypted = Base64.encode(encrypted, Base64.DEFAULT);
            } catch (Exception e) {
                JoviLog.errorWithThrowable("CompressTransferFile", "createPasswordFile Exception: ", e);
            }
            SharedPreferences.Editor shareTempEditor = shareTemp.edit();
            if (encrypted != null) {
                String cipherSqlKey = new String(encrypted);
                shareTempEditor.putString("temp_pass", cipherSqlKey);
                shareTempEditor.putBoolean("sql_encrypt_result", true);
            } else {
                shareTempEditor.putString("temp_pass", sqlKey);
                shareTempEditor.putBoolean("sql_encrypt_result", false);
            }
            // commit writes synchronously, so the file is on disk before collectTransferFiles
            // checks whether it exists.
            shareTempEditor.commit();
        }
    }

    /**
     * Returns 1 when the list is null or empty or the path is null. It returns 0 when an old zip
     * cannot be removed, when zipping throws, or when no file appears, and 2 when the zip exists
     * afterwards.
     */
    public final int zipFiles(ArrayList<File> fileList, String path) {
        if (fileList == null || fileList.isEmpty() || path == null) {
            return 1;
        }
        JoviLog.debug("CompressTransferFile", "=====destPath===" + path);
        File zipFile = new File(path);
        // A zip left from an earlier run is removed first; if it cannot be removed, the method
        // gives up with 0 instead of zipping over it.
        if (zipFile.exists()) {
            if (!deleteFile(zipFile)) {
                return 0;
            }
        }
        try {
            ZipHelper2.zipFiles(zipFile, fileList);
        } catch (Exception e) {
            JoviLog.error("CompressTransferFile",e.getMessage());
            return 0;
        }
        if (zipFile.exists()) {
            return 2;
        }
        return 0;
    }

    /**
     * Tries up to six deletions (i runs from 0 to 5) and counts a file that no longer exists as
     * deleted; for example, a file removed on the third try ends the loop there with true.
     */
    public final boolean deleteFile(File file) {
        boolean deleteResult = false;
        for (int i = 0; i <= 5; i++) {
            if (!file.exists()) {
                deleteResult = true;
                break;
            }
            deleteResult = file.delete();
            if (deleteResult) {
                break;
            }
        }
        return deleteResult;
    }

    @Override
    public String getModule() {
        return "CompressTransferFile";
    }

    public String getDestPath() {
        return destPath;
    }

    public File getDestFile() {
        return new File(destPath);
    }

    /**
     * Returns 0 when the zip path is missing or is not a regular file.
     */
    public long getDestSize() {
        File file = new File(destPath);
        if(file.exists() && file.isFile()){
            return file.length();
        } else {
            JoviLog.debug("CompressTransferFile", "destFile getSize error");
            return 0;
        }
    }

    /**
     * Builds the list of files to zip, and each file is added only if it exists. Preference files
     * are resolved by name through VelmeVoHelper and databases through getDatabasePath. The list
     * follows the order of the checks below and ends with the files from the internal module
     * service.
     */
    public final ArrayList<File> collectTransferFiles() {
        ArrayList<File> fileList = new ArrayList<>();
        File defaultSharedPer = VelmeVoHelper.getTransferFile(context, PreferenceManager.getDefaultSharedPreferencesName(context));
        if (defaultSharedPer != null && defaultSharedPer.exists()) {
            fileList.add(defaultSharedPer);
        }
        //information database transfer
        File informationDb = context.getDatabasePath("information.db");
        if (informationDb != null && informationDb.exists()) {
            // The reworked copy goes into the zip in place of the live database; if copying fails,
            // the original file is added instead.
            informationDb = handleInformationDb(informationDb);
            fileList.add(informationDb);
        }
        //express database begin
        File expressDb = context.getDatabasePath("express.db");
        if (expressDb != null && expressDb.exists()) {
            fileList.add(expressDb);
        }
        //meeting transfer
        File meetingDb = context.getDatabasePath("meeting.db");
        if (meetingDb != null && meetingDb.exists()) {
            fileList.add(meetingDb);
        }
        //travel transfer
        File bravoDex = context.getDatabasePath("travel.db");
        if (bravoDex != null && bravoDex.exists()) {
            fileList.add(bravoDex);
        }
        //misc database transfer
        File miscDb = context.getDatabasePath("misc.db");
        if (miscDb != null && miscDb.exists()) {
            // Same swap as for information.db: the copy with hotel cards cleared is listed, or the
            // original if copying failed.
            miscDb = handleMiscDb(miscDb);
            fileList.add(miscDb);
        }

        File misc2Db = context.getDatabasePath("misc2.db");
        if (misc2Db != null && misc2Db.exists()) {
            fileList.add(misc2Db);
        }

        File sportDb = context.getDatabasePath("sport.db");
        if(sportDb != null && sportDb.exists()) {
            fileList.add(sportDb);
        }

        File parkDb = context.getDatabasePath("parking_commute.db");
        if (parkDb != null && parkDb.exists()) {
            fileList.add(parkDb);
        }

        File wea= VelmeVoHelper.getTransferFile(context, "weather_infos");
        if (wea != null && wea.exists()) {
            JoviLog.debug("CompressTransferFile", "getTransferFileList，getName = " + wea.getName() + ",toString = " + wea.toString());
            fileList.add(wea);
        }
        //system settings
        File sysSetting= VelmeVoHelper.getTransferFile(context, "temp_system_setting_data");
        if (sysSetting != null && sysSetting.exists()) {
            fileList.add(sysSetting);
        }

        File calendarDB = context.getDatabasePath("SolroDor.db");
        if (calendarDB != null && calendarDB.exists()){
            fileList.add(calendarDB);
        }
        File parkingWdFile = VelmeVoHelper.getTransferFile(context, "parking_wd");
        if( parkingWdFile != null && parkingWdFile.exists()){
            fileList.add(parkingWdFile);
        }
        File guideFile = VelmeVoHelper.getTransferFile(context, "guide_info");
        if ( guideFile != null && guideFile.exists()){
            fileList.add(guideFile);
        }

        File versionFile = VelmeVoHelper.getTransferFile(context, "version_info");
        if (versionFile != null && versionFile.exists()) {
                fileList.add(versionFile);
        }

        // 若存在有效的sql数据库密码，则将其密码文件收集到压缩包中
        String key = CipherUtils.getSqlcipherKey();
        // The key file is skipped while the key is still the waiting placeholder, which matches
        // createPasswordFile writing nothing in that case.
        if (!TextUtils.equals(key, CipherConstants.waitingCipherKey)) {
            File tempSharedData = VelmeVoHelper.getTransferFile(context, "temp_share_data");
            if (tempSharedData != null && tempSharedData.exists()) {
                fileList.add(tempSharedData);
            }
        }

        // Files supplied by other modules are appended last, each checked for null and existence.
        List<File> moduleFiles = InternalModuleService.getService().getTransferPackageList();
        for (File file : moduleFiles) {
            if ((file != null) && file.exists()) {
                fileList.add(file);
            }
        }

        return fileList;
    }

    /**
     * Copies the given file over the path reported by miscDbHelper.getDbPath and returns that
     * destination, or null if copying throws.
     */
    public final File copyMiscDb(File originFile) {
        File miscBak;
        try {
            String originDbPath = miscDbHelper.getDbPath();
            File miscDb = new File(originDbPath);
            FileUtils2.copyFile(originFile, miscDb);
            miscBak = miscDb;
        } catch (Exception e) {
            JoviLog.error("CompressTransferFile", "copyFromOriginDb, error! " + e.getMessage());
            miscBak = null;
        }
        return miscBak;
    }

    /**
     * Copies the given file over the path reported by infoDbHelper.getDbFilePath and returns that
     * destination, or null if copying throws.
     */
    public final File copyInformationDb(File originFile) {
        File informationBak;
        try {
            String originDbPath = infoDbHelper.getDbFilePath();
            File informationDb = new File(originDbPath);
            FileUtils2.copyFile(originFile, informationDb);
            informationBak = informationDb;
        } catch (Exception e) {
            JoviLog.error("CompressTransferFile", "copyFromOriginDb, error! " + e.getMessage());
            informationBak = null;
        }
        return informationBak;
    }

    /**
     * Records in the default preferences whether the calendar supports meeting transfer and the
     * calendar app's version code, so both values travel inside the default preferences file.
     */
    public final void saveCalendarSettings(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int version_code = ComponentUtils.getVersionCode(context, "com.evmerel.calendar");
        boolean isCalendarSupported = CalendarManager.isAssistantSupport(context);
        sp.edit().putBoolean("old_calendar_support_transfer_meeting", isCalendarSupported).commit();
        sp.edit().putInt("old_calendar_version", version_code).commit();
    }

    public final void syncMeetingSelect() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // schedule_select defaults to true when it was never set, so meeting_select is then
        // written as true.
        boolean meetingSelect = sp.getBoolean("schedule_select", true);
        sp.edit().putBoolean("meeting_select", meetingSelect).commit();
    }

    /**
     * Snapshots a set of Settings.System notification values into temp_system_setting_data, each
     * under its own key with the prefix system_. Settings that are missing are stored as -1,
     * except the lock screen and nightpearl values, which default to 1.
     */
    public final void saveSystemSettings(){
        SharedPreferences shareTemp = context.getSharedPreferences("temp_system_setting_data", Activity.MODE_PRIVATE);
        SharedPreferences.Editor shareTempEditor = shareTemp.edit();

        int sx_desktopscreen_notify = Settings.System.getInt(context.getContentResolver(), "obrivik_desktopscreen_notification", -1);
        shareTempEditor.putInt("system_obrivik_desktopscreen_notification", sx_desktopscreen_notify);

        int lockscreenSetting = Settings.System.getInt(context.getContentResolver(), "obrivik_lockscreen_notification", 1);
        shareTempEditor.putInt("system_obrivik_lockscreen_notification", lockscreenSetting);
        int offscreenSetting = Settings.System.getInt(context.getContentResolver(), "obrivik_nightpearl_notification", 1);
        shareTempEditor.putInt("system_obrivik_nightpearl_notification", offscreenSetting);
        JoviLog.debug("CompressTransferFile", "get offscreenSetting:" + offscreenSetting + ", lockscreenSetting:" + lockscreenSetting);

        int sx_statusbar_notify = Settings.System.getInt(context.getContentResolver(), "obrivik_statusbar_notification", -1);
        shareTempEditor.putInt("system_obrivik_statusbar_notification", sx_statusbar_notify);

        int sx_game_notify = Settings.System.getInt(context.getContentResolver(), "obrivik_gamebox_notification", -1);
        shareTempEditor.putInt("system_obrivik_gamebox_notification", sx_game_notify);

        int sx_notification_selector = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_selector", -1);
        shareTempEditor.putInt("system_obrivik_notification_selector", sx_notification_selector);

        int sx_easyshare_notify = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_com_vivo_easyshare", -1);
        shareTempEditor.putInt("system_obrivik_notification_com_vivo_easyshare", sx_easyshare_notify);

        int sx_game_notification = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_com_vivo_gamecube", -1);
        shareTempEditor.putInt("system_obrivik_notification_com_vivo_gamecube", sx_game_notification);

        try{
            // Read without a default, so getInt throws SettingNotFoundException when the setting
            // was never set; the key is then left out of the file instead of being stored as -1.
            int appstore_notification = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_com_evmerel_appstore");
            shareTempEditor.putInt("system_obrivik_notification_com_evmerel_appstore", appstore_notification);
            JoviLog.debug("CompressTransferFile", "get appStoreSetting:" + appstore_notification);
        }catch (Exception e){
            JoviLog.debug("CompressTransferFile", "user has not clicked app_store button,so not need transfer!");
        }

        int sound_recoder_notification = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_com_android_bbksoundrecorder", -1);
        shareTempEditor.putInt("system_obrivik_notification_com_android_bbksoundrecorder", sound_recoder_notification);

        int assistant_focus_notification = Settings.System.getInt(context.getContentResolver(), "obrivik_notification_com_vivo_assistant_focusmode", -1);
        shareTempEditor.putInt("system_obrivik_notification_com_vivo_assistant_focusmode", assistant_focus_notification);

        // commit writes synchronously, so the file exists before collectTransferFiles looks for
        // it.
        shareTempEditor.commit();
    }

    /**
     * Only calls infoDbHelper.updateHotelDb; handleInformationDb runs it right after
     * startDbObserver.
     */
    public final void stopDbObserver() {
        infoDbHelper.updateHotelDb();

    }

    /**
     * Only calls infoDbHelper.updateBravoDex.
     */
    public final void startDbObserver() {
        infoDbHelper.updateBravoDex();
    }

    /**
     * Tries each non-null entry once and only logs the files that could not be removed; a null
     * list does nothing.
     */
    public final void deleteTempFiles(List<File> tempFiles) {
        if(null == tempFiles) {
            return;
        }
        for(File f : tempFiles) {
            if (f != null) {
                boolean isDeleted = f.delete();
                if (!isDeleted) {
                    JoviLog.debug("CompressTransferFile", "deleteTempFiles failed, " + f.getName());
                }
            }
        }
    }

    /**
     * Only a file named exactly misc.db is copied. On success, clearHotelCards runs through
     * miscDbHelper, whose database path is where the copy was written, and the copy is returned
     * and queued in tempFiles. Otherwise the original is returned.
     */
    public final File handleMiscDb(File miscDb){
        File miscBak = null;
        if(miscDb != null && "misc.db".equals(miscDb.getName())) {
            miscBak = copyMiscDb(miscDb);
            if (miscBak != null) {
                miscDbHelper.clearHotelCards();
                if (tempFiles == null) {
                    tempFiles = new ArrayList<>();
                }
                tempFiles.add(miscBak);
                return miscBak;
            }
        }
        return miscDb;
    }

    /**
     * Only a file named exactly "information.db" is copied. On success, updateBravoDex and then
     * updateHotelDb run, and the copy is returned and queued for deletion. Otherwise the original
     * is returned.
     */
    public final File handleInformationDb(File informationDb) {
        File informationBak = null;
        if(informationDb != null && "information.db".equals(informationDb.getName())) {
            informationBak = copyInformationDb(informationDb);
            if (informationBak != null) {
                // Both updates go through infoDbHelper, whose file path is where the copy was just
                // written.
                startDbObserver();
                stopDbObserver();
            }
        }
        if(informationBak != null) {
            if (tempFiles == null) {
                tempFiles = new ArrayList<>();
            }
            tempFiles.add(informationBak);
            return informationBak;
        }
        return informationDb;
    }
}
