/*
 * Base for SMS parsers whose rule files live in the app's files directory; subclasses supply the
 * AC, index and database file names. init must run first. It stores the Context, places missing or
 * outdated files from assets, renames downloaded .updater copies of the AC and index files over
 * their base names, builds a SmsStandardParser from the config, AC and index paths, and opens a
 * CommonSmsDatabaseHelper. As a file-update listener, it names the .updater files it wants. After
 * a download it rebuilds the parser or flags the database, then notifies the registered
 * OnUpdateListener.
 */
package com.calrorix.android.core;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.ac.SmsStandardParser;
import com.calrorix.android.common.update.AssetsVersionCompare;
import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.contacts.bubble.CommonSmsDatabaseHelper;
import com.calrorix.android.contacts.common.util.AssetsHelper;
import com.calrorix.android.utils.TedSDKLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMessageParser implements
        FileUpdateHelper.OnFileUpdateListener {

    private static final String TAG = "AbstractMessageParser";

    private static final String CONFIG_FILE_NAME = "sms_standard_parser.conf";

    private static final String UPDATE_FILE_SUFFIX = ".updater";

    /**
     * Set by init. Every file method resolves names against this Context's files directory, so
     * none of them work before init.
     */
    protected Context context;

    /**
     * Stays null if the first construction attempt throws, and getAllCandidateIds treats that as
     * having no candidates.
     */
    protected SmsStandardParser smsStdParser;

    protected CommonSmsDatabaseHelper dbHelper;

    private SmsParserEngine.OnUpdateListener onUpdateListener;

    /**
     * Runs before the parser is built, so that each of the four files has been placed before
     * getAbsolutePath looks it up. A failed placement is only logged.
     */
    private void checkFiles() {
        moveFileIfNoExist(getConfigFile(), this.context);
        moveFileIfNoExist(getACFileName(), this.context);
        moveFileIfNoExist(getDBFileName(), this.context);
        moveFileIfNoExist(getIndexFileName(), this.context);
    }

    public abstract String getACFileName();

    private String getUpdateAcFileName() {
        return getACFileName() + UPDATE_FILE_SUFFIX;
    }

    public abstract String getIndexFileName();

    /**
     * 更新规则库名字,第一次引擎初始化时，直接从assets下面copy数据库包
     */
    public abstract String getDBFileName();

    private String getUpdateIndexFileName() {
        return getIndexFileName() + UPDATE_FILE_SUFFIX;
    }

    /**
     * 自动更新后，数据库包的名字
     */
    public String getUpdateDBName() {
        // Returns null when the subclass gives no database name, so getUpdateFileList can contain
        // a null entry.
        if(!TextUtils.isEmpty(getDBFileName())){
            return getDBFileName() + UPDATE_FILE_SUFFIX;
        }

        return null;
    }

    /**
     * Lists the update names in the order AC, index, database. For example, an AC file named a.dat
     * gives a.dat.updater as the first entry.
     */
    @Override
    public List<String> getUpdateFileList() {
        List<String> fileList = new ArrayList<String>(3);
        fileList.add(getUpdateAcFileName());
        fileList.add(getUpdateIndexFileName());
        fileList.add(getUpdateDBName());
        return fileList;
    }

    /**
     * Only the AC and index update files are renamed here, and a failed rename leaves the old file
     * in use. The database update name is instead passed to CommonSmsDatabaseHelper in initDB.
     */
    public void handleUpdateFile() {
        if (new File(context.getFilesDir(), getUpdateAcFileName()).exists()) {
            renameFile(context, getUpdateAcFileName(), getACFileName());
        }
        if (new File(context.getFilesDir(), getUpdateIndexFileName()).exists()) {
            renameFile(context, getUpdateIndexFileName(), getIndexFileName());
        }
    }

    public void init(Context context) {
        this.context = context;
        // The order matters: files must be placed before handleUpdateFile renames updates over
        // them and before initStandard resolves their paths.
        checkFiles();
        // 初始化AC
        initCardParser();
        // 初始化数据库
        initDB();
    }

    /**
     * reloadParser also calls this. Any exception is printed, so a failed rebuild does not reach
     * the download callback.
     */
    private void initCardParser(){
        try {
            handleUpdateFile();
            initStandard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDB(){
        this.dbHelper = new CommonSmsDatabaseHelper(this.context, getDBFileName(), getUpdateDBName());
    }

    public void reloadDB(){
        // Only sets a flag on the existing helper and creates no new one, so it relies on init
        // having created dbHelper.
        this.dbHelper.setDatabaseDownloaded(true);
    }

    /**
     * getAbsolutePath gives null for a missing file, and that null goes straight into the
     * constructor. If the constructor throws, the assignment is skipped and smsStdParser keeps its
     * previous value.
     */
    public void initStandard() {
        try {
            smsStdParser = new SmsStandardParser(getAbsolutePath(getConfigFile()),
                    getAbsolutePath(getACFileName()),
                    getAbsolutePath(getIndexFileName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the old file only when the new one already exists, so the old file stays until its
     * replacement is present.
     */
    public void dealWithDeprecatedFiles(String newName, String oldName) {
        File file = new File(context.getFilesDir(), oldName);
        if (file.exists()) {
            File newfile = new File(context.getFilesDir(), newName);
            if (newfile.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Returns an empty list when no parser exists. Otherwise it returns the list from parse in
     * place of the preallocated one.
     */
    public List<String> getAllCandidateIds(String address, String body) {
        List<String> candidateIds = new ArrayList<String>(1);
        if(smsStdParser != null){
            candidateIds = smsStdParser.parse(address, body);
        }
        return candidateIds;
    }

    public String getAbsolutePath(String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }

        return null;
    }

    /**
     * An existing file is also placed again when AssetsVersionCompare reports a newer version for
     * the argument 4.
     */
    private void moveFileIfNoExist(String fileName, Context context) {
        File file = new File(context.getFilesDir(), fileName);
        boolean movRet = false;

        if (!file.exists()
                || (AssetsVersionCompare.isNewVersion(context, 4))) {
            movRet = AssetsHelper.moveAssetsFile(context, fileName, context.getFilesDir().getAbsolutePath());
            if (movRet) {
                TedSDKLog.w(TAG, "move File sucess,fileName:" + fileName);
            } else {
                TedSDKLog.w(TAG, "move File fail,fileName:" + fileName);
            }
        }
    }

    /**
     * Returns false when the source is missing or File.renameTo fails. Callers in this class
     * ignore the result.
     */
    private static boolean renameFile(Context context, String oldName, String newName) {
        boolean rtn = false;
        File file = new File(context.getFilesDir(), oldName);
        if (file.exists()) {
            File newFile = new File(context.getFilesDir(), newName);
            rtn = file.renameTo(newFile);
        }
        return rtn;
    }

    public String getConfigFile() {
        return CONFIG_FILE_NAME;
    }

    @Override
    public void onFileDownloadCompleted(List<UpdateFileItem> files) {
        TedSDKLog.d(TAG, "onFileDownloadCompleted");
        // A null or empty list changes nothing and notifies no one.
        if (files == null || files.size() == 0)
            return;

        StringBuilder sb = new StringBuilder();
        sb.append("Download Files: ");
        List<String> fileNames = new ArrayList<String>(files.size());
        for (UpdateFileItem file : files) {
            fileNames.add(file.getFileName());
            sb.append(file.getFileName() + "\t");
        }
        TedSDKLog.d(TAG, sb.toString());

        boolean isCardChanged = false;

        if (fileNames.contains(getUpdateAcFileName())
                || fileNames.contains(getUpdateIndexFileName())) {
            reloadParser();
            isCardChanged = true;
        }

        // Trace: a list holding the AC or index update name rebuilds the parser and sets
        // isCardChanged. A list holding only the database update name calls reloadDB and still
        // notifies. A list holding none of the three names returns here without notifying.
        if(fileNames.contains(getUpdateDBName())){
            reloadDB();
        }else{
            if(!isCardChanged){
                return;
            }
        }

        /* 通知调用方规则库已更新 */
        if (this.onUpdateListener != null) {
            this.onUpdateListener.onDataUpdated();
        }

    }

    /**
     * Reruns handleUpdateFile before initStandard, so a freshly downloaded AC or index file is
     * renamed into place before the parser is rebuilt.
     */
    public void reloadParser() {
        TedSDKLog.d(TAG, "Reload AC Start..");
        initCardParser();
        TedSDKLog.d(TAG, "Reload AC End..");
    }

    public void setOnUpdateListener(SmsParserEngine.OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

}
