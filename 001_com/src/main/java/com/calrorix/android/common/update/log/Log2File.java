/*
 * Appends timestamped log lines to one text file per calendar day in a logs folder on external
 * storage. init must run first: it creates the folder and the executor, and until then both write
 * methods silently drop the message. write queues syncWrite on that executor, while syncWrite
 * formats and appends on the caller's thread.
 */
package com.calrorix.android.common.update.log;

import android.os.Environment;
import android.text.TextUtils;

import com.calrorix.android.common.update.safety.UpdateSafeExecutor;
import com.calrorix.android.common.update.util.FileHelper;
import com.calrorix.android.common.update.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log2File {

    private static final String TAG = Log2File.class.getCanonicalName();
    public static final String LOG_FILE_DIR = Environment.getExternalStorageDirectory() + File.separator + "TeddyUpdate" + File.separator + "logs" + File.separator;
    private static final String LOG_FILE_FORMAT_NAME = LOG_FILE_DIR + "%s_log.txt";

    /**
     * Only set by syncWrite; holds the path of the day file written last.
     */
    private static String currentLogFileName = null;
    private static UpdateSafeExecutor safeExecutor;

    public static void init() {
        FileUtil.ensurePathExists(LOG_FILE_DIR);
        safeExecutor = new UpdateSafeExecutor("UPDATE_MODULE_LOG2FILE");
    }

    public static void syncWrite(String tag, String content) {
        // Null or empty content writes nothing and does not touch the file.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Date date = new Date();
        // The day file name uses the yyyy_MM_dd pattern in the default time zone, so entries
        // written after midnight go to a new file.
        currentLogFileName = String.format(LOG_FILE_FORMAT_NAME,
                new SimpleDateFormat("yyyy_MM_dd").format(date));
        SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder buf = new StringBuilder();
        // Each line reads as the time, two spaces, then "tag: content" and a newline; an empty tag
        // falls back to this class's canonical name.
        buf.append(DATE_FORMAT.format(date) + "  ");
        if (TextUtils.isEmpty(tag)) {
            buf.append(TAG);
        } else {
            buf.append(tag);
        }
        buf.append(": ").append(content).append("\n");
        FileHelper.appendFileContent(currentLogFileName, buf.toString());
    }

    public static void write(final String tag, final String content) {
        if (safeExecutor != null) {
            safeExecutor.asyncExecute(new Runnable() {

                @Override
                public void run() {
                    syncWrite(tag, content);
                }
            });
        }
    }

    public static void write(final String content) {
        if (safeExecutor != null) {
            safeExecutor.asyncExecute(new Runnable() {

                @Override
                public void run() {
                    syncWrite(TAG, content);
                }
            });
        }
    }
}
