/*
 * Passes log entries to one background HandlerThread named write_log. log() wraps a tag and text
 * in a LogMessage and posts it, and the handler on that thread hands each entry to
 * writeLogOnSDCard. writeLog formats a timestamped entry into a per-day file, but only while the
 * static flag set by setIfWriteFile is true.
 */
package com.calrorix.android.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogWriter {
    private static final int WRHITE_LOG = 1;

    private static final String TAG = LogWriter.class.getSimpleName();
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
    private static SimpleDateFormat DAY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    FileUtilities fileUtilities = new FileUtilities();
    private static boolean isWriteFile = false;// 是否需要将log写入文件

    private HandlerThread writeThread = new HandlerThread("write_log");
    private Handler writeHandler;

    private static LogWriter instance;

    /**
     * The thread is started before getLooper is called because a HandlerThread that is not running
     * has no looper for the handler to bind to.
     */
    private LogWriter() {
        writeThread.start();

        writeHandler = new Handler(writeThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // Only messages whose what equals WRHITE_LOG are treated as log entries; any other
                // message is ignored.
                if (msg.what == WRHITE_LOG) {
                    LogMessage message = (LogMessage) msg.obj;
                    writeLogOnSDCard(message.tag, message.msg);
                }
            }

        };
    }

    /**
     * The instance is created on the first call, and later calls return the same instance with its
     * thread.
     */
    public static LogWriter getInstance() {
        if (instance == null) {
            synchronized (LogWriter.class) {
                instance = new LogWriter();
            }
        }
        return instance;
    }

    private void writeLog(String tag, String msg) {
        if (isWriteFile) {
            long time = System.currentTimeMillis();
            // Each day gets its own file named sms_ plus the date as yyyy-MM-dd. Each entry holds
            // a millisecond timestamp, the tag, " : ", the text and a blank line.
            String fileUri = "sms_" + DAY_DATE_FORMAT.format(new Date(time));
            String timeString = DATE_FORMAT.format(new Date(time));
            String logString = timeString + "  " + tag + " : " + msg + "\n\n";

            fileUtilities.write(fileUri, logString);
        }
    }
    
    // 暂不写入SD卡
    private void writeLogOnSDCard(String tag, String msg) {
    }

    public void log(String tag, String msg) {
        Message message = new Message();
        LogMessage logMessage = new LogMessage();
        logMessage.tag = tag;
        logMessage.msg = msg;
        message.what = WRHITE_LOG;
        message.obj = logMessage;

        // Posting returns at once, and the writer thread handles entries one at a time in posting
        // order.
        writeHandler.sendMessage(message);
    }

    private static class LogMessage {
        String tag;
        String msg;
    }

    /**
     * The flag is static, so it affects every caller. writeLog reads it on every call, so a change
     * applies from the next entry.
     */
    public static void setIfWriteFile(boolean is) {
        isWriteFile = is;
    }
}
